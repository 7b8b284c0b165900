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
import android.os.Looper;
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

import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.gson.Gson;
import com.dravibex.gamelauncher.Const;
import com.dravibex.gamelauncher.FeatureBanner;
import com.dravibex.gamelauncher.MainActivityModel;
import com.dravibex.gamelauncher.R;
import com.dravibex.gamelauncher.entities.AnimationClass;
import com.dravibex.gamelauncher.entities.AppItem;
import com.dravibex.gamelauncher.mobile_ads.AdmobHelp;
import com.dravibex.gamelauncher.model.CustomApplicationInfo;
import com.dravibex.gamelauncher.model.SharedPreference;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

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
    ImageView imgLoadingd;
    @BindView(R.id.framePlay)
    FrameLayout framePlay;
    @BindView(R.id.vProgress)
    FrameLayout vProgress;
    @BindView(R.id.btnDone)
    Button btnDone;
    @BindView(R.id.screen)
    View screen;

    MainActivityModel mainActivityModel = MainActivityModel.getInstance();
    Gson gson = new Gson();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        // Clearing the translucent flags is needed for the transparent status and navigation bar
        // colours set next to take effect; the layout flags above still draw content behind both
        // bars.
        setWindowFlag(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                        | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
                ,
                false
        );
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getWindow().setNavigationBarColor(Color.TRANSPARENT);

        // The portrait lock is requested on every API level except 26 (Android 8.0).
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // Both bar sizes are read before setContentView; the navigation bar height becomes the
        // bottom padding of the root view below.
        mainActivityModel.navigationBarSize = getNavBarHeight(this);
        mainActivityModel.statusBarSize = getStatusBarHeight();

        setContentView(R.layout.game_booster_activity);
        ButterKnife.bind(this);
        screen.setPadding(0, 0, 0, mainActivityModel.navigationBarSize);
        // API 32 and above also let the root view fit the system windows, on top of the manual
        // bottom padding.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S_V2) {
            screen.setFitsSystemWindows(true);
        }
        tvToolbar.setText("GAME BOOSTER");
        // Both kill passes run before the animation starts, so the memory figure shown four
        // seconds later reflects their effect.
        killRunningApps();
        killAllApp();
        // Runs once, when Done is pressed: the activity is finished, then the interstitial is
        // requested. The close callback does nothing, and the Callable must return a value, so
        // null.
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
     * Returns the platform status bar height in pixels, or 0 when the dimen resource is absent.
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
     * Returns 0 on devices with a permanent menu key and no back key. In landscape a tablet reads
     * the landscape height, but a phone reads the bar's width, since the value used depends on the
     * orientation at call time.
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
     * SIZE_LARGE and SIZE_XLARGE both count as tablet.
     */
    private boolean isTablet(Context context) {
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * Returns without calling onFinish when no FirebaseApp has been initialised.
     */
    private void fetchParam(Callable onFinish) {
        List<FirebaseApp> firebaseApps = FirebaseApp.getApps(this);
        if (firebaseApps.isEmpty()) {
            return;
        }
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        // default value
        Map<String, Object> defaultConfigMap = new HashMap<>();
        // Defaults apply until a fetch activates remote values. The list keys are JSON strings, so
        // "[]" parses to an empty array rather than null.
        defaultConfigMap.put(Const.MORE_APPS_KEY, "[]");
        defaultConfigMap.put(Const.POPULAR_PUBLISHERS_KEY, "[\"com.supercell\", \"com.zynga\", \"com.miniclip\", \"com.ketchapp\", \"net.wargaming\",\n" +
                "            \"com.sgn\", \"com.zeptolab\", \"com.mediocre\", \"com.yodo1\", \"com.fdgentertainment\",\n" +
                "            \"com.imangi\", \"com.backflipstudios\", \"com.rovio\", \"com.wooga\", \"es.socialpoint\",\n" +
                "            \"com.superevilmegacorp\", \"com.gamevil\", \"jp.gree\", \"com.tinyco\", \"com.kiloo\",\n" +
                "            \"com.disney\", \"com.dena\", \"com.square_enix\", \"com.etermax\", \"com.scopely\",\n" +
                "            \"com.pocketgems\", \"com.sega\", \"com.Seriously\", \"com.outfit7\", \"com.halfbrick\",\n" +
                "            \"com.glu\", \"com.blizzard\", \"com.netmarble\", \"com.nexon\", \"jp.coloplni\", \"com.king\",\n" +
                "            \"jp.gungho\", \"com.com2us\", \"com.igg\", \"com.elex\", \"com.wb\", \"com.noodlecake\",\n" +
                "            \"com.mojang\", \"net.sampledev\", \"io.demouser\", \"com.telltalegames\", \"com.chillingo\",\n" +
                "            \"com.kabam\", \"com.gameloft\", \"com.ubisoft\", \"com.ea\", \"com.bscotch\",\n" +
                "            \"com.rockstargames\", \"com.namcobandaigames\", \"com.FireproofStudios\", \"pl.idreams\",\n" +
                "            \"com.pikpok\", \"com.frogmind\", \"com.flaregames\", \"com.nitrome\", \"com.nekki\",\n" +
                "            \"com.coffeestainstudios\", \"com.divmob\", \"com.droidhen\", \"com.garena\", \"com.vng\" ]");

        defaultConfigMap.put(Const.FEATURE_APPS_KEY, "[]");
        defaultConfigMap.put(Const.FEATURE_BANNER_KEY, "{\"url\":\"http://banner.example/mcpe/banner/banner.jpg\",\"destination\":\"https://www.facebook.com/000000000000000/posts/000000000000000/\",\"type\":\"facebook\"}");
        // Numbers are later read back with getDouble and cast to int, so 85 stays 85 and a remote
        // 85.9 becomes 85.
        defaultConfigMap.put(Const.PERCENT_RAM_KEY, 85);
        defaultConfigMap.put(Const.TIME_CHECK_RAM_KEY, 15);
        defaultConfigMap.put(Const.VERSION_CODE_KEY, 1);
        defaultConfigMap.put(Const.SHOW_OPEN_AD_KEY, false);

        mFirebaseRemoteConfig.setDefaultsAsync(defaultConfigMap);
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(3600) // 1hour
                .build();
        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);

        // The complete listener runs on failure too; the getters then return the last activated
        // values or the defaults.
        mFirebaseRemoteConfig.fetchAndActivate().addOnCompleteListener((task) -> {
            mainActivityModel.setVersionCode((int) mFirebaseRemoteConfig.getDouble(Const.VERSION_CODE_KEY));
            mainActivityModel.setListPubPopular(Arrays.asList(gson.fromJson(mFirebaseRemoteConfig.getString(Const.POPULAR_PUBLISHERS_KEY), String[].class)));

            int percentRam = (int) mFirebaseRemoteConfig.getDouble(Const.PERCENT_RAM_KEY);
            int timeCheckRam = (int) mFirebaseRemoteConfig.getDouble(Const.TIME_CHECK_RAM_KEY);
            SharedPreference sharedPreference = new SharedPreference();
            sharedPreference.saveNum(this, "PERCENT_RAM", percentRam);
            sharedPreference.saveNum(this, "TIME_CHECK_RAM", timeCheckRam);

            String featureBanner = mFirebaseRemoteConfig.getString(Const.FEATURE_BANNER_KEY);
            mainActivityModel.setFeatureBanner(gson.fromJson(featureBanner, FeatureBanner.class));

            String featureApps = mFirebaseRemoteConfig.getString(Const.FEATURE_APPS_KEY);
            AppItem[] featureSrcApps = gson.fromJson(featureApps, AppItem[].class);

            String moreApps = mFirebaseRemoteConfig.getString(Const.MORE_APPS_KEY);
            AppItem[] moreSrcApps = gson.fromJson(moreApps, AppItem[].class);

            mainActivityModel.setListMoreApp(Arrays.asList(moreSrcApps));
            mainActivityModel.setListFeatureApp(Arrays.asList(featureSrcApps));
            // onFinish is called only after every model field above has been set; its exceptions
            // are logged, not rethrown.
            if (onFinish != null) {
                try {
                    onFinish.call();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Plays a fixed timeline: spinner at 100 ms, rows 1 to 4 at 1 s steps, Done at 5 s. Each step
     * clears the previous row's animation before starting the next. The Handlers are created on
     * the main thread, so every step runs there.
     */
    void showDialogBoosting(Callable onFinish) {
        ln1.setVisibility(View.INVISIBLE);
        ln2.setVisibility(View.INVISIBLE);
        ln3.setVisibility(View.INVISIBLE);
        ln4.setVisibility(View.INVISIBLE);

        Animation a = AnimationUtils.loadAnimation(this, R.anim.scaleup);
        vProgress.startAnimation(a);
        new Handler().postDelayed(() -> {
            imgLoadingd.setVisibility(View.VISIBLE);
            Animation myAnim = AnimationUtils.loadAnimation(GameBoosterActivity.this, R.anim.rotate);
            imgLoadingd.startAnimation(myAnim);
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
            ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
            ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
            activityManager.getMemoryInfo(mi);
            // 1048576 = 1024 x 1024 bytes per MiB. With 4 GiB total and 1.5 GiB available, 4096 -
            // 1536 = 2560 is shown.
            long availableMegs = mi.availMem / 1048576L;
            long totalMegs = mi.totalMem / 1048576L;
            txt4.setText(getString(R.string.main_boosted) + String.valueOf(totalMegs - availableMegs) + getString(R.string.main_memory_available));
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
                    // Disabling the button after the listener is set stops repeated taps, so
                    // onFinish runs only once.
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
     * Empty pkgList entries are skipped; only the first package of each process is looked up. A
     * lookup or kill failure is caught per process, so the loop goes on with the rest.
     */
    private void killRunningApps() {
        final PackageManager pm = getPackageManager();
        ActivityManager mActivityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> procInfos = mActivityManager.getRunningAppProcesses();
        if (procInfos != null) {
            for (final ActivityManager.RunningAppProcessInfo runningAppProcessInfo : procInfos) {
                if (runningAppProcessInfo.pkgList.length == 0) {
                    continue;
                }
                try {
                    PackageInfo pkg = pm.getPackageInfo(runningAppProcessInfo.pkgList[0], PackageManager.GET_ACTIVITIES);
                    // The process whose name equals Const.PACKAGE_NAME is never killed.
                    if (!runningAppProcessInfo.processName.equals(Const.PACKAGE_NAME)) {
                        android.os.Process.killProcess(runningAppProcessInfo.pid);
                    }
                    ((ActivityManager) getSystemService(ACTIVITY_SERVICE)).killBackgroundProcesses(pkg.packageName);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Skips apps flagged FLAG_SYSTEM and this app's own package; updated system apps without that
     * flag are not excluded here.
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
     * Slot 0 of the result always holds an empty CustomApplicationInfo, even when no app matches.
     * The scan runs on a single background thread, so listAllApp and the game list are filled off
     * the main thread.
     */
    private void getInstalledApps(boolean isFirstInstall) {
        List<CustomApplicationInfo> appList = new ArrayList<>();
        appList.add(new CustomApplicationInfo());
        final List<ApplicationInfo> applicationInfoList = getPackageManager().getInstalledApplications(0);
        ArrayList<String> listAppFavorite = mainActivityModel.sharedPreference.getApp(this);
        ExecutorService service = Executors.newSingleThreadExecutor();
        new Handler(Looper.getMainLooper());
        service.execute(new Runnable() {
            @Override
            public void run() {
                for (ApplicationInfo applicationInfo : applicationInfoList) {
                    if (!isSystemPackage(applicationInfo) && !applicationInfo.packageName.equals(Const.PACKAGE_NAME)) {
                        // skip system apps and this app
                        CustomApplicationInfo app = new CustomApplicationInfo();
                        app.setLabel(applicationInfo.loadLabel(getPackageManager()).toString());
                        app.setIcon(applicationInfo.loadIcon(getPackageManager()));
                        app.setPackageName(applicationInfo.packageName);
                        app.setApplicationInfo(applicationInfo);
                        mainActivityModel.listAllApp.add(app);

                        if (listAppFavorite != null) {
                            for (int i = 0; i < listAppFavorite.size(); i++) {
                                // The break keeps one favourite from being added more than once.
                                if (applicationInfo.packageName.equals(listAppFavorite.get(i))) {
                                    appList.add(app);
                                    break;
                                }
                            }
                        }

                        if (isFirstInstall) {
                            for (int i = 0; i < mainActivityModel.listPubPopular.size(); i++) {
                                // contains is a substring match, so a publisher prefix matches any
                                // package that includes it. Matches are also saved as favourites,
                                // but only on first install.
                                if (applicationInfo.packageName.contains(mainActivityModel.listPubPopular.get(i))) {
                                    appList.add(app);
                                    mainActivityModel.sharedPreference.addApp(getApplicationContext(), applicationInfo.packageName);
                                    break;
                                }
                            }
                        }
                    }
                }
                mainActivityModel.setListGameBoost(appList);
            }
        });
    }

    /**
     * Counts both preinstalled and updated system apps as system.
     */
    private boolean isSystemPackage(ApplicationInfo applicationInfo) {
        return ((applicationInfo.flags & (ApplicationInfo.FLAG_SYSTEM | ApplicationInfo.FLAG_UPDATED_SYSTEM_APP)) > 0);
    }

    /**
     * Sets or clears only the given bits and leaves other window flags untouched.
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

    private FirebaseRemoteConfig mFirebaseRemoteConfig;
}
