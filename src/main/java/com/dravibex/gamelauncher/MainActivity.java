/*
 * Builds the launcher's main screen and fills its game grid from the shared MainActivityModel.
 * onCreate binds the views, registers this activity with the model, wires the grid adapter to the
 * model's game list and loads a native ad. Once remote config completes, it starts MyService and
 * scans the installed apps on a background thread. Slot 0 of the game list holds an Add tile, an
 * entry with a null package name, which opens a picker that edits a temporary copy and, on OK,
 * replaces and saves the list. The DND switch's permission flow resumes through onActivityResult,
 * which runs the callables held by the hide_notification module.
 */
package com.dravibex.gamelauncher;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.dravibex.gamelauncher.adapter.ItemAdapterForRC;
import com.dravibex.gamelauncher.adapter.ItemRCAdapter;
import com.dravibex.gamelauncher.adapter.OnRecyclerViewItemListener;
import com.dravibex.gamelauncher.entities.AppItem;
import com.dravibex.gamelauncher.mobile_ads.AdNetworkRouter;
import com.dravibex.gamelauncher.mobile_ads.AdmobHelp;
import com.dravibex.gamelauncher.model.CustomApplicationInfo;
import com.dravibex.gamelauncher.model.SharedPreference;
import com.dravibex.gamelauncher.toolbox.GameBoosterActivity;
import com.dravibex.gamelauncher.toolbox.circularprogressindicator.CircularProgressIndicator;
import com.dravibex.hide_notification.AskPermission;
import com.dravibex.hide_notification.utils.SystemUtil;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.gson.Gson;
import com.skyfishjy.library.RippleBackground;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The launcher screen: the boost button, the game grid with its Add tile, the switch that hides
 * notifications while a game is in front, and a native ad. MyService's notification opens it with
 * the extra "boost", which goes straight to the Game Booster.
 */
public class MainActivity extends LocalizedAppCompatActivity {
    // Set by MainActivity_ViewBinding
    FrameLayout frameBoost;
    RelativeLayout frameBoostN;
    BottomNavigationView bottomNavigationView;
    FrameLayout bg_boost;
    FrameLayout bg_boostN;
    RecyclerView gvApp;
    ImageView imgBoost;
    ImageView imgBoostN;
    ImageView imgLoading;
    ImageView imgLoadingN;
    ImageView imgBGLoading;
    ImageView imgBGLoadingN;
    FrameLayout vRam;
    FrameLayout vRamN;
    FrameLayout vProgress;
    FrameLayout vProgressN;
    TextView txtStart;
    TextView txtStartN;
    TextView txtTask1;
    TextView txtTask2;
    TextView txtTask3;
    TextView txtTask4;
    TextView txtTask1N;
    TextView txtTask2N;
    TextView txtTask3N;
    TextView txtTask4N;
    CircularProgressIndicator prg_ram_used;
    CircularProgressIndicator prg_ram_usedN;
    TextView tv_ram_used;
    TextView tv_ram_usedN;
    TextView privacy_policy;
    TextView privacy_policyN;
    CircularProgressIndicator prgStorageUsed;
    CircularProgressIndicator prgMemoryUsed;
    TextView tvMemoryUsed;
    TextView tvStorageUsed;
    LinearLayout nativeAdContainer;
    ImageView iv_alert;
    SwitchCompat sc_dnd;
    LinearLayout ll_doNotDisturb;
    RippleBackground contentBoost;
    View screen;

    /**
     * LaunchResult reads launchingApp from this same singleton, so whatever is set here before
     * LoadingActivity starts decides which app is launched.
     */
    MainActivityModel mainActivityModel = MainActivityModel.getInstance();
    Gson gson = new Gson();
    /**
     * Built over the model's game list; both the picker's OK button and the app scan call
     * setListGameBoost and then notifyDataSetChanged on this adapter.
     */
    ItemAdapterForRC gvAppAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        mainActivityModel.initPACore(this);
        mainActivityModel.setCurrentActivity(this);

        // The boost extra opens the Game Booster on top, but the rest of onCreate still runs, so
        // the grid is built behind it.
        if (getIntent().getBooleanExtra("boost", false)) {
            openGameBooster();
        }
        frameBoost.setOnClickListener(v -> openGameBooster());

        // The column count comes from the isTablet resource: 6 columns on tablets, 4 otherwise.
        gvApp.setLayoutManager(new GridLayoutManager(this, getResources().getBoolean(R.bool.isTablet) ? 6 : 4));
        gvAppAdapter = new ItemAdapterForRC(this, mainActivityModel.listGameBoost);
        gvAppAdapter.onItemListener(new OnRecyclerViewItemListener() {
            @Override
            public void onClick(int position) {
                // The position indexes the model's game list, where the Add tile is recognised by
                // its null package name rather than by its slot.
                CustomApplicationInfo app = mainActivityModel.listGameBoost.get(position);
                if (app.getPackageName() == null) {
                    showAppPicker();
                } else {
                    // The chosen app must be stored in the model before LoadingActivity starts,
                    // because LaunchResult builds its launch intent from the model's launchingApp.
                    mainActivityModel.setLaunchingApp(app);
                    startActivity(new Intent(MainActivity.this, LoadingActivity.class));
                }
            }

            @Override
            public void onLongClick(int position) {
            }
        });
        gvApp.setAdapter(gvAppAdapter);

        initDoNotDisturb();

        // showNativeAds is passed as the completion callback of loadNativeAds, so showing the ad
        // waits for its load.
        AdNetworkRouter.getInstance().loadNativeAds(this, AdmobHelp.NativeAdType.NORMAL,
                () -> AdNetworkRouter.getInstance().showNativeAds(this, nativeAdContainer, AdmobHelp.NativeAdType.NORMAL));

        // The service start and the app scan wait for remote config because the first-install path
        // of the scan reads listPubPopular, which fetchParam sets. First install is detected as an
        // empty privacy-policy acceptance.
        fetchParam(() -> {
            startService(new Intent(this, MyService.class));
            getInstalledApps(mainActivityModel.sharedPreference.getPrivacyPolicyAcceptance().equals(""));
            return null;
        });
    }

    private void openGameBooster() {
        startActivity(new Intent(this, GameBoosterActivity.class));
    }

    /**
     * The picker of all installed apps; the grid's games start marked. Confirming makes the marked
     * apps the grid's games, after the Add tile, and saves them.
     */
    private void showAppPicker() {
        // Copying first lets the picker edit a working list without touching the grid. remove(0)
        // drops the Add tile from slot 0, so a grid of [Add, A, B] gives a working list of [A, B].
        List<CustomApplicationInfo> games = new ArrayList<>(mainActivityModel.listGameBoost);
        games.remove(0);
        mainActivityModel.setListAppPickedTemp(games);

        RecyclerView rvPicker = new RecyclerView(this);
        rvPicker.setLayoutManager(new LinearLayoutManager(this));
        ItemRCAdapter pickerAdapter = new ItemRCAdapter(this, mainActivityModel.listAllApp);
        pickerAdapter.onItemListener(new OnRecyclerViewItemListener() {
            @Override
            public void onClick(int position) {
                CustomApplicationInfo app = mainActivityModel.listAllApp.get(position);
                CustomApplicationInfo picked = null;
                // A tap toggles the app by package name, ignoring case. For example, with a
                // working list of [A, B], tapping B removes it and tapping C appends it.
                for (CustomApplicationInfo info : mainActivityModel.listAppPickedTemp) {
                    if (info.getPackageName().equalsIgnoreCase(app.getPackageName())) {
                        picked = info;
                        break;
                    }
                }
                if (picked != null) {
                    mainActivityModel.listAppPickedTemp.remove(picked);
                } else {
                    mainActivityModel.listAppPickedTemp.add(app);
                }
                pickerAdapter.notifyItemChanged(position);
            }

            @Override
            public void onLongClick(int position) {
            }
        });
        rvPicker.setAdapter(pickerAdapter);

        // Cancel only closes the dialog: the game list and the saved favourites stay as they were,
        // and the next opening rebuilds the working list from the grid.
        new AlertDialog.Builder(this)
                .setTitle("Add games")
                .setView(rvPicker)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    // A fresh empty entry goes first so the Add tile stays in slot 0; for example,
                    // picks [A, C] give [Add, A, C].
                    List<CustomApplicationInfo> gameList = new ArrayList<>();
                    gameList.add(new CustomApplicationInfo());
                    gameList.addAll(mainActivityModel.listAppPickedTemp);
                    mainActivityModel.setListGameBoost(gameList);
                    // Only the real picks are saved, never the Add tile, so getApp later returns
                    // plain package names that the next scan matches against installed apps.
                    List<String> packageNames = new ArrayList<>();
                    for (CustomApplicationInfo info : mainActivityModel.listAppPickedTemp) {
                        packageNames.add(info.getPackageName());
                    }
                    mainActivityModel.sharedPreference.saveApp(this, packageNames);
                    gvAppAdapter.notifyDataSetChanged();
                })
                .show();
    }

    /**
     * sc_dnd shows the stored DND state. Turned on, it asks for usage access, then for
     * notification-listener access, and stores the state on once both are granted.
     */
    private void initDoNotDisturb() {
        SharedPreference sharedPreference = mainActivityModel.sharedPreference;
        // The stored state is applied before the listener is attached, so restoring it does not
        // start the permission flow.
        sc_dnd.setChecked(sharedPreference.getDNDState(this));
        sc_dnd.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Turning the switch off clears the stored state at once, with no permission step.
            if (!isChecked) {
                sharedPreference.setDNDState(this, false);
                return;
            }
            try {
                // The asks are nested: notification access is requested only from the usage-access
                // callback, and the DND state is saved only from the innermost callback. If either
                // access is not granted, the stored state stays off.
                AskPermission.askPermissionUsageSetting(this, () -> {
                    AskPermission.askPermissionNotificationSetting(this, () -> {
                        sharedPreference.setDNDState(this, true);
                        return null;
                    });
                    return null;
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Back from the usage-access (112) or notification-access (114) settings: the pending
     * AskPermission callback runs once that access is granted.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each request code is checked against its own access, so coming back from settings
        // without granting runs nothing.
        boolean granted = (requestCode == 112 && SystemUtil.isUsageAccessAllowed(this))
                || (requestCode == 114 && SystemUtil.isNotificationListenerEnabled(this));
        if (granted) {
            // Every pending callable runs, not only the one for this request code. The loop walks
            // over a copy, so callables that change the shared list while running don't disturb
            // it, and one that throws is logged while the rest still run.
            for (Callable<Void> callable : new ArrayList<>(com.dravibex.hide_notification.MainActivity.callables)) {
                try {
                    callable.call();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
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
        // Each entry in the default list is a package-name prefix, which getInstalledApps matches
        // with a substring test.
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
        // With a 3600-second minimum interval, a fetch made within an hour of the last one is
        // served from the cached values instead of the server.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(3600) // 1hour
                .build();
        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);

        // The complete listener runs on failure too; the getters then return the last activated
        // values or the defaults.
        mFirebaseRemoteConfig.fetchAndActivate().addOnCompleteListener((task) -> {
            mainActivityModel.setVersionCode((int) mFirebaseRemoteConfig.getDouble(Const.VERSION_CODE_KEY));
            // The value is parsed as a JSON array of publisher prefixes. Arrays.asList gives a
            // fixed-size list, so listPubPopular can be read but not resized.
            mainActivityModel.setListPubPopular(Arrays.asList(gson.fromJson(mFirebaseRemoteConfig.getString(Const.POPULAR_PUBLISHERS_KEY), String[].class)));

            int percentRam = (int) mFirebaseRemoteConfig.getDouble(Const.PERCENT_RAM_KEY);
            int timeCheckRam = (int) mFirebaseRemoteConfig.getDouble(Const.TIME_CHECK_RAM_KEY);
            // A new instance works here because saveNum takes the context as an argument; the
            // numbers land in the same GAME_LAUNCHER_APP file that the model's instance uses.
            SharedPreference sharedPreference = new SharedPreference();
            sharedPreference.saveNum(this, "PERCENT_RAM", percentRam);
            sharedPreference.saveNum(this, "TIME_CHECK_RAM", timeCheckRam);

            String featureBanner = mFirebaseRemoteConfig.getString(Const.FEATURE_BANNER_KEY);
            // Gson fills FeatureBanner's private url, destination and type fields by reflection,
            // from the JSON keys of the same names.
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
     * Slot 0 of the result always holds an empty CustomApplicationInfo, even when no app matches.
     * The scan runs on a single background thread; listAllApp and the game list are replaced on
     * the main thread, where the grid is told that its list changed.
     */
    private void getInstalledApps(boolean isFirstInstall) {
        List<CustomApplicationInfo> appList = new ArrayList<>();
        appList.add(new CustomApplicationInfo());
        // The installed-app list and the saved favourites are read on the calling thread, which is
        // the main thread for a Task listener with no executor. Only the label and icon loading
        // run on the background thread.
        final List<ApplicationInfo> applicationInfoList = getPackageManager().getInstalledApplications(0);
        ArrayList<String> listAppFavorite = mainActivityModel.sharedPreference.getApp(this);
        ExecutorService service = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());
        service.execute(new Runnable() {
            @Override
            public void run() {
                List<CustomApplicationInfo> allApps = new ArrayList<>();
                for (ApplicationInfo applicationInfo : applicationInfoList) {
                    if (!isSystemPackage(applicationInfo) && !applicationInfo.packageName.equals(Const.PACKAGE_NAME)) {
                        // skip system apps and this app
                        CustomApplicationInfo app = new CustomApplicationInfo();
                        app.setLabel(applicationInfo.loadLabel(getPackageManager()).toString());
                        app.setIcon(applicationInfo.loadIcon(getPackageManager()));
                        app.setPackageName(applicationInfo.packageName);
                        app.setApplicationInfo(applicationInfo);
                        allApps.add(app);

                        // Favourites are appended in installed-app order, not in saved order. For
                        // example, saved [B, A] with A installed before B gives [Add, A, B].
                        if (listAppFavorite != null) {
                            for (int i = 0; i < listAppFavorite.size(); i++) {
                                // The break keeps one favourite from being added more than once.
                                if (applicationInfo.packageName.equals(listAppFavorite.get(i))) {
                                    appList.add(app);
                                    break;
                                }
                            }
                        }

                        // contains compares by identity here, because CustomApplicationInfo has no
                        // equals of its own. It is therefore true only when the favourite loop
                        // just added this same object, which keeps an app from being added twice.
                        if (isFirstInstall && !appList.contains(app)) {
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
                // Results are published through the main looper because the adapter and the model
                // lists are only touched on that thread; until then the grid keeps its previous
                // list.
                handler.post(() -> {
                    mainActivityModel.setListAllApp(allApps);
                    mainActivityModel.setListGameBoost(appList);
                    gvAppAdapter.notifyDataSetChanged();
                });
            }
        });
    }

    /**
     * Counts both preinstalled and updated system apps as system.
     */
    private boolean isSystemPackage(ApplicationInfo applicationInfo) {
        // The OR mask tests both flags in one step. For example, a user app with neither flag
        // gives 0 and is kept.
        return ((applicationInfo.flags & (ApplicationInfo.FLAG_SYSTEM | ApplicationInfo.FLAG_UPDATED_SYSTEM_APP)) > 0);
    }


    private FirebaseRemoteConfig mFirebaseRemoteConfig;
}
