/*
 * Resolves the launcher activity through the package manager instead of naming a class, then
 * builds it through its full lifecycle. It lets queued main-thread work run for a second of
 * simulated time, draws the window's decor view into a bitmap and saves it as a PNG.
 */
package com.dravibex.gamelauncher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start in its host (README): Robolectric boots MyApplication, then the activity that
 * the manifest's MAIN/LAUNCHER intent resolves to, as a launcher would, and the screen goes to
 * target/start-screen.png. Not part of the test suite (its name does not end in Test).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    @Test
    public void start() throws Exception {
        // Content providers are not started here by themselves, so this one is started by hand to
        // initialize ProcessLifecycleOwner before the application and activity run.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // If the manifest declares no MAIN/LAUNCHER activity in this package, resolved is null and
        // the next line throws.
        ResolveInfo resolved = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launcher, 0);
        launcher.setClassName(resolved.activityInfo.packageName, resolved.activityInfo.name);
        Class<? extends Activity> main = Class.forName(resolved.activityInfo.name).asSubclass(Activity.class);
        // setup() runs create, start, resume and visible, so the decor view is attached and laid
        // out; createBitmap below throws on a zero width or height.
        Activity activity = Robolectric.buildActivity(main, launcher).setup().get();
        // Runs main-looper tasks posted within one second of simulated time, such as delayed UI
        // work, so they show in the capture.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The relative path resolves against the working directory, and the target folder must
        // already exist or the stream fails to open.
        File out = new File("target/start-screen.png");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Started " + resolved.activityInfo.name + "; screen written to " + out.getAbsolutePath());
    }
}
