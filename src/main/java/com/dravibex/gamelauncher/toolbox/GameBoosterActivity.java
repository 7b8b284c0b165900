/*
 * Turns this screen into a timed memory-boost display. On creation it draws edge to edge under
 * transparent system bars and stores the status and navigation bar heights in the shared
 * MainActivityModel. It then asks the system to stop background processes of other apps, and plays
 * a five-second sequence that reveals four rows and a Done button. The fourth row shows the free
 * memory measured at that moment. Tapping Done runs the callback given to showDialogBoosting,
 * which finishes the activity and requests an interstitial ad. ButterKnife must bind the views
 * after setContentView and before any view field is used.
 */
package com.dravibex.gamelauncher.toolbox;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravibex.gamelauncher.Const;
import com.dravibex.gamelauncher.MainActivityModel;
import com.dravibex.gamelauncher.R;
import com.dravibex.gamelauncher.entities.AnimationClass;
import com.dravibex.gamelauncher.mobile_ads.AdmobHelp;

import java.util.List;
import java.util.concurrent.Callable;

public class GameBoosterActivity extends AppCompatActivity {
    @BindView(R.id.ln1)
    LinearLayout ln1;

    @BindView(R.id.ln2)
    LinearLayout ln2;

    @BindView(R.id.ln3)
    LinearLayout ln3;
    @BindView(R.id.ln4)
    LinearLayout ln4;
    @BindView(R.id.txtTask4)
    TextView txt4;
    @BindView(R.id.tv_toolbar)
    TextView tvToolbar;
    @BindView(R.id.imgLoading)
    ImageView imgLoading;
    @BindView(R.id.framePlay)
    FrameLayout framePlay;
    @BindView(R.id.vProgress)
    FrameLayout vProgress;
    @BindView(R.id.btnDone)
    Button btnDone;
    @BindView(R.id.screen)
    View screen;

    /**
     * onCreate overwrites navigationBarSize and statusBarSize on this shared instance each time
     * the activity is created.
     */
    MainActivityModel mainActivityModel = MainActivityModel.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets content draw behind the status and navigation bars, so the bars overlay the layout.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        // The translucent flags are cleared because setStatusBarColor and setNavigationBarColor
        // below take effect only when those flags are off.
        setWindowFlag(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                        | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
                ,
                false
        );
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getWindow().setNavigationBarColor(Color.TRANSPARENT);

        // Portrait is locked on every API level except 26 (O).
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // Both heights come from resources and configuration only, so they can be measured before
        // the layout is inflated.
        mainActivityModel.navigationBarSize = getNavBarHeight(this);
        mainActivityModel.statusBarSize = getStatusBarHeight();

        setContentView(R.layout.game_booster_activity);
        ButterKnife.bind(this);
        // The bottom padding equal to the navigation bar height keeps content above a bar that
        // LAYOUT_HIDE_NAVIGATION lets overlap it.
        screen.setPadding(0, 0, 0, mainActivityModel.navigationBarSize);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S_V2) {
            screen.setFitsSystemWindows(true);
        }
        tvToolbar.setText("GAME BOOSTER");
        // Both kill passes run on the main thread before the animation starts. killAllApp walks
        // every installed app, so its cost grows with the number installed.
        killRunningApps();
        killAllApp();
        // The callback runs only when Done is tapped. It finishes the activity first and then
        // requests an ad with an empty close listener. It returns null to satisfy Callable.
        showDialogBoosting(() -> {
            finish();
            AdmobHelp.getInstance().showInterstitialAd(new AdmobHelp.AdCloseListener() {
                @Override
                public void onAdClosed() {

                }
            });
            return null;
        });
    }

    /**
     * getIdentifier returns 0 when the platform has no such dimen, and the method then returns 0.
     */
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }
    /**
     * Returns 0 when the device reports a permanent menu key and no back key. Otherwise it picks a
     * platform dimen: navigation_bar_height in portrait, navigation_bar_height_landscape on a
     * landscape tablet, and navigation_bar_width on a landscape phone. For example, a phone in
     * landscape gets the width of a side bar rather than a height.
     */
    public int getNavBarHeight(Context context) {
        int result = 0;
        boolean hasMenuKey = ViewConfiguration.get(context).hasPermanentMenuKey();
        boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);

        if (hasBackKey || !hasMenuKey) {
            Resources resources = context.getResources();

            int orientation = resources.getConfiguration().orientation;
            boolean isTablet = isTablet(context);

            int resourceId;
            if (isTablet) {
                resourceId = resources.getIdentifier(orientation == Configuration.ORIENTATION_PORTRAIT ? "navigation_bar_height" : "navigation_bar_height_landscape", "dimen", "android");
            } else {
                resourceId = resources.getIdentifier(orientation == Configuration.ORIENTATION_PORTRAIT ? "navigation_bar_height" : "navigation_bar_width", "dimen", "android");
            }
            if (resourceId > 0) {
                result = resources.getDimensionPixelSize(resourceId);
            }
        }
        return result;
    }

    /**
     * The mask isolates the size bits of screenLayout, so large and xlarge screens both count as
     * tablets.
     */
    private boolean isTablet(Context context) {
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * Six posts run on the calling thread's looper at fixed offsets from this call: the spinner at
     * 100 ms, rows one to three at 1000, 2000 and 3000 ms, row four with the memory figure at 4000
     * ms, and the Done button at 5000 ms. Each step clears the previous row's animation before it
     * shows the next row.
     */
    void showDialogBoosting(Callable onFinish) {
        // INVISIBLE rather than GONE keeps each row's space in the layout, so rows appear in place
        // without shifting others.
        ln1.setVisibility(View.INVISIBLE);
        ln2.setVisibility(View.INVISIBLE);
        ln3.setVisibility(View.INVISIBLE);
        ln4.setVisibility(View.INVISIBLE);

        Animation scaleUp = AnimationUtils.loadAnimation(this, R.anim.scaleup);
        vProgress.startAnimation(scaleUp);
        new Handler().postDelayed(() -> {
            imgLoading.setVisibility(View.VISIBLE);
            Animation myAnim = AnimationUtils.loadAnimation(GameBoosterActivity.this, R.anim.rotate);
            imgLoading.startAnimation(myAnim);
        }, 100);

        new Handler().postDelayed(() -> {
            ln1.setVisibility(View.VISIBLE);
            ln1.startAnimation(AnimationClass.inFromLeftAnimation());

        }, 1000);
        new Handler().postDelayed(() -> {
            ln1.clearAnimation();
            ln2.setVisibility(View.VISIBLE);
            ln2.startAnimation(AnimationClass.inFromLeftAnimation());
        }, 2000);

        new Handler().postDelayed(() -> {
            ln2.clearAnimation();
            ln3.setVisibility(View.VISIBLE);
            ln3.startAnimation(AnimationClass.inFromLeftAnimation());
        }, 3000);

        new Handler().postDelayed(() -> {
            ln3.clearAnimation();
            ln4.setVisibility(View.VISIBLE);
            // Memory is read at 4000 ms, after both kill passes in onCreate have already returned.
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
            activityManager.getMemoryInfo(memoryInfo);
            // 1048576 = 1024 x 1024 bytes per MiB. With 1.5 GiB available, 1536 is shown.
            long availableMegs = memoryInfo.availMem / 1048576L;
            // No separator is added between the number and the two string resources on either side
            // of it.
            txt4.setText(getString(R.string.main_boosted) + String.valueOf(availableMegs) + getString(R.string.main_memory_available));
            ln4.startAnimation(AnimationClass.inFromLeftAnimation());
        }, 4000);
        new Handler().postDelayed(() -> {
            ln4.clearAnimation();
            btnDone.setVisibility(View.VISIBLE);
            Animation anim = AnimationClass.bounce(this);
            btnDone.setAnimation(anim);
            btnDone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clicks are disabled on the first tap so a second tap does not run onFinish
                    // again. An exception from the callback is printed and swallowed.
                    btnDone.setClickable(false);
                    if (onFinish != null) {
                        try {
                            onFinish.call();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }
            });

            // All three callbacks are empty, so the listener reacts to no animation event.
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }, 5000);
    }

    /**
     * Each reported process is handled inside its own try, so a failure such as an unknown package
     * only skips that entry. Every process except the one named Const.PACKAGE_NAME is killed by
     * pid. killBackgroundProcesses is then called for the first package in each entry, with no
     * such exception.
     */
    private void killRunningApps() {
        final PackageManager pm = getPackageManager();
        ActivityManager mActivityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> procInfos = mActivityManager.getRunningAppProcesses();
        if (procInfos != null) {
            for (final ActivityManager.RunningAppProcessInfo runningAppProcessInfo : procInfos) {
                // Skipping empty package lists keeps pkgList[0] below from throwing.
                if (runningAppProcessInfo.pkgList.length == 0) {
                    continue;
                }
                try {
                    PackageInfo pkg = pm.getPackageInfo(runningAppProcessInfo.pkgList[0], PackageManager.GET_ACTIVITIES);
                    // The comparison uses the process name, not a package name, so a process with
                    // a suffixed name is not matched.
                    if (!runningAppProcessInfo.processName.equals(Const.PACKAGE_NAME)) {
                        android.os.Process.killProcess(runningAppProcessInfo.pid);
                    }
                    mActivityManager.killBackgroundProcesses(pkg.packageName);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Requests every installed app with flags 0 and skips system apps and this app's own package.
     * There is no try here, so an exception ends the loop and reaches onCreate.
     */
    void killAllApp() {
        PackageManager packageManager = getPackageManager();
        List<ApplicationInfo> appProcesses = packageManager.getInstalledApplications(0);
        ActivityManager mActivityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        String myPackage = getApplicationContext().getPackageName();
        for (ApplicationInfo appProcess : appProcesses) {
            boolean isSystem = (appProcess.flags & ApplicationInfo.FLAG_SYSTEM) == ApplicationInfo.FLAG_SYSTEM;
            if (!isSystem && !appProcess.packageName.equals(myPackage))
                mActivityManager.killBackgroundProcesses(appProcess.packageName);
        }
    }

    /**
     * Changing the params object alone does not affect the window; setAttributes applies it. For
     * example, with both translucent bits and on=false, flags &= ~bits clears just those two bits
     * and leaves all others as they were.
     */
    private void setWindowFlag(final int bits, boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }
}
