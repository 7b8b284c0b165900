package com.dravibex.gamelauncher;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.multidex.MultiDexApplication;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.dravibex.gamelauncher.entities.AppOpenAdManager;
import com.dravibex.gamelauncher.mobile_ads.AdNetworkRouter;
import com.dravibex.gamelauncher.mobile_ads.AdmobHelp;
import com.dravibex.gamelauncher.mobile_ads.YandexAdManager;
import com.dravibex.gamelauncher.model.SharedPreference;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/** Application class that initializes, loads and show ads when activities change states. */
public class MyApplication extends MultiDexApplication
    implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
  /**
   * Set in onCreate, so getInstance returns null before the application is created.
   */
  private static MyApplication sInstance;
  public boolean hasLaunchAnotherApp = false;
  SharedPreference sharedPreference = null;
  /**
   * Recomputed from the stored privacy-policy acceptance on every start, so open ads begin without
   * a restart once acceptance is recorded.
   */
  private boolean firstInstall = true;

  public static MyApplication getInstance() {
    return sInstance;
  }

  static {
    // Runs once at class load, before any activity inflates vector drawables.
    AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
  }

  public Activity currentActivity;

  public AppOpenAdManager appOpenAdManager;

  /** Interface definition for a callback to be invoked when an app open ad is complete. */
  public interface OnShowAdCompleteListener {
    void onShowAdComplete();
  }

  @Override
  public void onCreate() {
    super.onCreate();
    registerActivityLifecycleCallbacks(this);
    sInstance = this;
    sharedPreference = new SharedPreference(this);
    AdmobHelp.getInstance().firebaseAnalytics = FirebaseAnalytics.getInstance(this);
    firstInstall = sharedPreference.getPrivacyPolicyAcceptance().equals("");

    // ON_START here fires when the whole process comes to the foreground, not per activity.
    ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    // On first install the manager is not created. The start handlers below create it lazily.
    if (!firstInstall) initOpenAd();
    // RecyclerViewMoreAppAdapter shows icons through Universal Image Loader.
    ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    // The detector picks the ad network; the chosen network's SDK starts here.
    AdNetworkRouter.getInstance().init(this, (application, callable) -> {
      if (AdNetworkRouter.getInstance().isYandex()) {
        YandexAdManager.getInstance().init(application, callable);
      } else {
        AdmobHelp.getInstance().init(application, callable);
      }
    });
  }

  public void initOpenAd() {
    appOpenAdManager = new AppOpenAdManager();
  }
  /** LifecycleObserver method that shows the app open ad when the app moves to foreground. */
  @OnLifecycleEvent(Lifecycle.Event.ON_START)
  protected void onMoveToForeground() {
    firstInstall = sharedPreference.getPrivacyPolicyAcceptance().equals("");
    if (!firstInstall) {
      // Show the ad (if available) when the app moves to foreground.
      if (appOpenAdManager == null) initOpenAd();
      // currentActivity is only set in onActivityStarted after acceptance, so it can still be null
      // at this point.
      appOpenAdManager.showAdIfAvailable(currentActivity);
    }
  }

  /** ActivityLifecycleCallback methods. */
  @Override
  public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

  @Override
  public void onActivityStarted(Activity activity) {
    firstInstall = sharedPreference.getPrivacyPolicyAcceptance().equals("");
    if (!firstInstall) {
      if (appOpenAdManager == null) initOpenAd();
      // Updates the currentActivity only when an ad is not showing.
      if (!appOpenAdManager.isShowingAd) {
        currentActivity = activity;
      }
    }
  }

  @Override
  public void onActivityResumed(Activity activity) {}

  @Override
  public void onActivityStopped(Activity activity) {}

  @Override
  public void onActivityPaused(Activity activity) {}

  @Override
  public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {}

  @Override
  public void onActivityDestroyed(Activity activity) {}
}
