/*
 * Drives the ad code through AdNetworkRouter, AdmobHelp, YandexAdManager and the app-open manager
 * on a 360x640dp screen, checking which network serves each kind of ad. The test SDK's
 * MobileAds.loadsFail and showsFail flags make loads or shows fail. Tests follow a load with idle
 * or waitFor, because results arrive on later main-looper or background work. Network choice comes
 * from the detector cache written at app start, so a test that needs another choice rewrites the
 * cache and runs onCreate again.
 */
package com.dravibex.gamelauncher.mobile_ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dravibex.gamelauncher.AppTestCase;
import com.dravibex.gamelauncher.MainActivityModel;
import com.dravibex.gamelauncher.MyApplication;
import com.dravibex.gamelauncher.R;
import com.dravibex.gamelauncher.entities.AppOpenAdManager;
import com.dravibex.gamelauncher.model.SharedPreference;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@Config(qualifiers = "w360dp-h640dp")
public class AdsTest extends AppTestCase {
    /**
     * Cast to MyApplication to reach its appOpenAdManager field.
     */
    private final MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();

    /** A plain activity to show ads on. */
    private Activity screen() {
        // Registered as the current activity in MainActivityModel before any ad call that takes no
        // activity.
        Activity activity = start(com.dravibex.hide_notification.MainActivity.class);
        MainActivityModel.getInstance().setCurrentActivity(activity);
        return activity;
    }

    @Test
    public void startHereChoosesAdmobAndLoadsItsFirstInterstitial() throws Exception {
        // At start, with no Russian result cached, the router chooses AdMob, and after idling its
        // first interstitial is loaded.
        assertTrue(AdNetworkRouter.getInstance().isInitialized());
        assertTrue(AdNetworkRouter.getInstance().isAdMob());
        idle(100);
        assertNotNull(AdmobHelp.getInstance().adInterstitialAd);
        // the IP lookup fails here; the local result stands and is cached without a second choice
        waitFor(() -> app.getSharedPreferences("ru_detector_cache", Context.MODE_PRIVATE).contains("source"));
        idle(100);
        assertEquals("LOCAL_FALLBACK", app.getSharedPreferences("ru_detector_cache", Context.MODE_PRIVATE).getString("source", ""));
        // The failed lookup does not switch networks, so Yandex is never set up.
        assertFalse(YandexAdManager.getInstance().isInitialized());
    }

    @Test
    public void russianCacheChoosesYandexForEveryKindOfAd() throws Exception {
        // after the start's own detection has cached its result
        waitFor(() -> app.getSharedPreferences("ru_detector_cache", Context.MODE_PRIVATE).contains("source"));
        // A fresh Russian result with score 6 is written over the start's own result, and onCreate
        // runs again so the router reads it.
        app.getSharedPreferences("ru_detector_cache", Context.MODE_PRIVATE).edit().putBoolean("is_russia", true)
                .putInt("score", 6).putLong("timestamp_ms", System.currentTimeMillis()).commit();
        app.onCreate();
        assertTrue(AdNetworkRouter.getInstance().isYandex());
        assertTrue(YandexAdManager.getInstance().isInitialized());
        Activity activity = screen();
        idle(100);
        // Kept to prove the router's interstitial does not touch the AdMob one.
        Object admobInterstitial = AdmobHelp.getInstance().adInterstitialAd;

        boolean[] closed = {false};
        AdNetworkRouter.getInstance().showInterstitialAd(activity, () -> closed[0] = true);
        // With Yandex chosen the close callback has already run when the call returns, and the
        // AdMob interstitial is unchanged.
        assertTrue(closed[0]);
        assertSame(admobInterstitial, AdmobHelp.getInstance().adInterstitialAd);

        LinearLayout container = new LinearLayout(activity);
        AdNetworkRouter.getInstance().showNativeAds(activity, container, AdmobHelp.NativeAdType.NORMAL);
        idle(100);
        // The native ad is inflated from the Yandex layout, found by its title view.
        assertNotNull(container.getChildAt(0).findViewById(R.id.yandex_ad_title));

        AdNetworkRouter.getInstance().showAppOpenAdIfAvailable(activity);
        // The first show finds no app-open ad and starts a load, which becomes available only
        // after idling.
        assertFalse(AdNetworkRouter.getInstance().isAppOpenAdAvailable());
        idle(100);
        assertTrue(AdNetworkRouter.getInstance().isAppOpenAdAvailable());
        AdNetworkRouter.getInstance().showAppOpenAdIfAvailable(activity);
        // The second show uses the loaded ad: afterwards none is showing and none is held.
        assertFalse(AdNetworkRouter.getInstance().isShowingAd());
        assertFalse(AdNetworkRouter.getInstance().isAppOpenAdAvailable());
    }

    @Test
    public void interstitialShowsAndClosesAndAFailedLoadIsRetriedOnTheNextShow() {
        screen();
        idle(100);
        boolean[] closed = {false};
        // Set before the show, so the load that follows dismissal fails and leaves the
        // interstitial null.
        MobileAds.loadsFail = true; // the reload after dismissal fails
        AdmobHelp.getInstance().showInterstitialAd(() -> closed[0] = true);
        assertTrue(closed[0]);
        idle(100);
        assertNull(AdmobHelp.getInstance().adInterstitialAd);
        closed[0] = false;
        MobileAds.loadsFail = false;
        AdmobHelp.getInstance().showInterstitialAd(() -> closed[0] = true);
        // With no ad held the callback runs at once, and the show starts a new load that succeeds
        // after idling.
        assertTrue(closed[0]); // at once: no ad
        idle(100);
        assertNotNull(AdmobHelp.getInstance().adInterstitialAd);
    }

    @Test
    public void interstitialsThatFailToShowStillCloseAndAreDropped() {
        Activity activity = screen();
        // Loads the boost interstitial next to the regular one, so both can be shown with failing
        // shows.
        AdmobHelp.getInstance().loadInterstitialAdBoost(activity);
        idle(100);
        Object failed = AdmobHelp.getInstance().adInterstitialAd;
        assertNotNull(AdmobHelp.getInstance().adInterstitialAdBoost);
        MobileAds.showsFail = true;
        boolean[] closed = {false, false};
        AdmobHelp.getInstance().showInterstitialAd(() -> closed[0] = true);
        AdmobHelp.getInstance().showInterstitialAdBoost(activity, () -> closed[1] = true);
        // A failed show still runs each close callback, so callers never wait on an ad that did
        // not appear.
        assertTrue(closed[0] && closed[1]);
        assertNull(AdmobHelp.getInstance().adInterstitialAdBoost);
        idle(100);
        assertNotNull(AdmobHelp.getInstance().adInterstitialAd);
        // The regular interstitial that failed to show is replaced by a newly loaded one, while
        // the boost one is only dropped.
        assertNotSame(failed, AdmobHelp.getInstance().adInterstitialAd);
    }

    @Test
    public void admobNativeAdOfEachTypeIsBoundBlank() throws Exception {
        Activity activity = screen();
        for (AdmobHelp.NativeAdType type : AdmobHelp.NativeAdType.values()) {
            // Clears the cached ad of this type so the load below cannot be skipped.
            AdmobHelp.getInstance().setNativeAds(type, null);
            boolean[] loaded = {false};
            AdmobHelp.getInstance().loadNativeAds(activity, type, () -> loaded[0] = true);
            waitFor(() -> loaded[0]);
            LinearLayout container = new LinearLayout(activity);
            AdmobHelp.getInstance().showNativeAds(activity, container, type);
            NativeAdView adView = (NativeAdView) container.getChildAt(0);
            assertSame(AdmobHelp.getInstance().getNativeAds(type), adView.getNativeAd());
            // The loaded ad's body, call-to-action and star rating views stay invisible, while the
            // icon is shown with a drawable.
            assertEquals(View.INVISIBLE, adView.getBodyView().getVisibility());
            assertEquals(View.INVISIBLE, adView.getCallToActionView().getVisibility());
            assertEquals(View.INVISIBLE, adView.getStarRatingView().getVisibility());
            assertEquals(View.VISIBLE, adView.getIconView().getVisibility());
            assertNotNull(((ImageView) adView.getIconView()).getDrawable());
            // a 640dp screen counts as small, with a 212dp media view
            assertEquals((int) (212 * activity.getResources().getDisplayMetrics().density + 0.5f),
                    adView.getMediaView().getLayoutParams().height);
        }
    }

    @Test
    public void clickingAnAdmobNativeAdLoadsAFreshOne() throws Exception {
        Activity activity = screen();
        boolean[] loaded = {false};
        AdmobHelp.getInstance().loadNativeAds(activity, AdmobHelp.NativeAdType.NORMAL, () -> loaded[0] = true);
        waitFor(() -> loaded[0]);
        LinearLayout container = new LinearLayout(activity);
        AdmobHelp.getInstance().showNativeAds(activity, container, AdmobHelp.NativeAdType.NORMAL);
        loaded[0] = false;
        // A click starts a new load, and once it completes the stored ad differs from the one in
        // the view.
        container.getChildAt(0).performClick();
        waitFor(() -> loaded[0]);
        assertNotSame(((NativeAdView) container.getChildAt(0)).getNativeAd(), AdmobHelp.getInstance().getNativeAds(AdmobHelp.NativeAdType.NORMAL));
    }

    @Test
    public void admobNativeAdIsNotShownWhenTheLoadFails() throws Exception {
        Activity activity = screen();
        MobileAds.loadsFail = true;
        AdmobHelp.getInstance().loadNativeAds(activity, AdmobHelp.NativeAdType.EXIT, null);
        // The sleep and idle let the failed load finish on both background and main threads before
        // the show.
        Thread.sleep(200);
        idle(100);
        LinearLayout container = new LinearLayout(activity);
        AdmobHelp.getInstance().showNativeAds(activity, container, AdmobHelp.NativeAdType.EXIT);
        // With no ad held, nothing is added to the container.
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void yandexNativeAdLoadsOnTheFirstShowAndAppearsOnceLoaded() {
        Activity activity = screen();
        LinearLayout container = new LinearLayout(activity);
        activity.addContentView(container, new LinearLayout.LayoutParams(-1, -2));
        YandexAdManager.getInstance().showNativeAds(activity, container, AdmobHelp.NativeAdType.EXIT);
        // The first show only starts a load, so the container stays empty until idling.
        assertEquals(0, container.getChildCount());
        idle(100);
        com.yandex.mobile.ads.nativeads.NativeAdView adView = (com.yandex.mobile.ads.nativeads.NativeAdView) container.getChildAt(0);
        assertNotNull(adView.getNativeAd());
        // The title view is the one bound as the "title" asset, and rating and domain are hidden.
        assertSame(adView.findViewById(R.id.yandex_ad_title), adView.getBinder().getAssetView("title"));
        assertEquals(View.GONE, adView.findViewById(R.id.yandex_ad_rating).getVisibility());
        assertEquals(View.GONE, adView.findViewById(R.id.yandex_ad_domain).getVisibility());

        // the ad is used once: another container gets a fresh one
        LinearLayout second = new LinearLayout(activity);
        activity.addContentView(second, new LinearLayout.LayoutParams(-1, -2));
        YandexAdManager.getInstance().showNativeAds(activity, second, AdmobHelp.NativeAdType.EXIT);
        idle(100);
        Object fresh = ((com.yandex.mobile.ads.nativeads.NativeAdView) second.getChildAt(0)).getNativeAd();
        assertNotNull(fresh);
        assertNotSame(adView.getNativeAd(), fresh);
    }

    private Object heldAppOpenAd() throws Exception {
        // Reads the private appOpenAd field of the manager, since the test needs the held ad's
        // identity.
        Field ad = AppOpenAdManager.class.getDeclaredField("appOpenAd");
        ad.setAccessible(true);
        return ad.get(app.appOpenAdManager);
    }

    @Test
    public void appOpenAdShowsOnForegroundOnceThePrivacyPolicyIsAccepted() throws Exception {
        start(com.dravibex.hide_notification.MainActivity.class);
        // Without an accepted privacy policy the app creates no app-open manager.
        assertNull(app.appOpenAdManager); // no acceptance: no app-open ad
        // Stopping every activity sends the app to the background, so the next start is a return
        // to the foreground.
        stopAll();

        // Accepting the policy takes effect on the next start, which loads an ad because none is
        // held.
        app.getSharedPreferences(SharedPreference.PREFS_NAME, Context.MODE_PRIVATE).edit().putString("PRIVACY_POLICY", "accepted").commit();
        start(com.dravibex.hide_notification.MainActivity.class); // to the foreground: none held yet, one is loaded
        assertTrue(app.appOpenAdManager.isAdAvailable());
        Object first = heldAppOpenAd();
        stopAll();

        start(com.dravibex.hide_notification.MainActivity.class); // to the foreground again: shown, used up, replaced
        assertFalse(app.appOpenAdManager.isShowingAd);
        // The held ad was shown and replaced by a new load, so the reference differs.
        assertNotSame(first, heldAppOpenAd());
    }
}
