/*
 * Base class for the Robolectric tests. start drives an activity through setup and records its
 * controller, and stopProcess tears every one of them down after each test. stopProcess also
 * clears the fake ad SDK failure flags, destroys the shared ImageLoader and replaces four
 * singletons by reflection, so each test begins with fresh app state. idle advances the paused
 * main looper's clock, while waitFor mixes looper time with real sleeps for work done on other
 * threads. installApp registers a package with a launcher activity in the shadow PackageManager.
 */
package com.dravibex.gamelauncher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.dravibex.gamelauncher.mobile_ads.AdNetworkRouter;
import com.dravibex.gamelauncher.mobile_ads.AdmobHelp;
import com.dravibex.gamelauncher.mobile_ads.YandexAdManager;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Robolectric set-up shared by the tests: the ProcessLifecycleOwner provider that Robolectric does
 * not create, fresh app-wide singletons for each test, and activities stopped after it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    /**
     * Holds the controllers for activities started through start, in start order. stopAll empties
     * it.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void startProcess() {
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
    }

    /** Stops every started activity: the app goes to the background. */
    protected void stopAll() {
        for (ActivityController<?> c : started) {
            // Activities already destroyed, such as one a test destroyed itself, are skipped so
            // their lifecycle is not driven a second time.
            if (!c.get().isDestroyed()) c.pause().stop().destroy();
        }
        started.clear();
        idle(1000); // ProcessLifecycleOwner delays ON_PAUSE/ON_STOP by 700 ms
    }

    @After
    public void stopProcess() throws Exception {
        stopAll();
        // These static flags on the fake ad SDKs make loads or shows fail. Resetting them to false
        // stops one test's failure mode from carrying into the next.
        com.google.android.gms.ads.MobileAds.loadsFail = false;
        com.google.android.gms.ads.MobileAds.showsFail = false;
        com.yandex.mobile.ads.common.MobileAds.loadsFail = false;
        // ImageLoader is a process-wide singleton. Destroying it lets the next test initialise it
        // again.
        ImageLoader.getInstance().destroy();
        renew(MainActivityModel.class, "instance");
        renew(AdmobHelp.class, "instance");
        renew(AdNetworkRouter.class, "sInstance");
        renew(YandexAdManager.class, "sInstance");
    }

    /**
     * Swaps a static singleton field for a new object built through the class's no-arg
     * constructor, private or not. It throws NoSuchMethodException or NoSuchFieldException, and so
     * fails the teardown, if the class lacks either.
     */
    private static void renew(Class<?> type, String field) throws Exception {
        Constructor<?> constructor = type.getDeclaredConstructor();
        constructor.setAccessible(true);
        Field f = type.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, constructor.newInstance());
    }

    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start, post-create, resume and visible.
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        started.add(c);
        // 100 ms of looper time lets work posted during start-up run before the test looks at the
        // activity.
        idle(100);
        return c.get();
    }

    protected <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    protected static void idle(long millis) {
        // The looper's clock moves forward by millis, and every task that falls due in that span
        // runs on the test thread.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper until the condition holds (background threads hand work to it). */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Runs at most 250 rounds, each with 20 ms of looper time and a 20 ms real sleep, giving
        // about 5 s of each before giving up.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            idle(20);
            Thread.sleep(20);
        }
        // The condition is checked once more after the loop, so a result reached during the last
        // round still passes.
        if (!condition.getAsBoolean()) throw new AssertionError("condition not reached");
    }

    /** Installs a non-system app with a launcher activity. */
    protected static void installApp(String packageName, String label) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        // The launcher activity is named after the package, for example "org.example.notes.Main".
        ComponentName main = new ComponentName(packageName, packageName + ".Main");
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(main);
        try {
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(main, filter);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
