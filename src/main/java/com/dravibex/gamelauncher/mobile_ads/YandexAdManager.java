/*
 * Wraps the Yandex Mobile Ads SDK behind one shared instance that loads, caches and shows
 * app-open, interstitial and native ads. Each format keeps its loaded ad in a field. Load methods
 * fill that field from SDK callbacks, show methods consume and clear it, and event listeners start
 * the next load. The app-open ad expires four hours after loading, and the full interstitial
 * reloads itself after each dismissal. Each native slot fills one container and is then fetched
 * again, and a set of in-flight native types stops the show path from sending duplicate requests.
 */
package com.dravibex.gamelauncher.mobile_ads;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.dravibex.gamelauncher.R;
import com.yandex.mobile.ads.appopenad.AppOpenAd;
import com.yandex.mobile.ads.appopenad.AppOpenAdEventListener;
import com.yandex.mobile.ads.appopenad.AppOpenAdLoadListener;
import com.yandex.mobile.ads.appopenad.AppOpenAdLoader;
import com.yandex.mobile.ads.common.AdError;
import com.yandex.mobile.ads.common.AdRequestConfiguration;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.common.MobileAds;
import com.yandex.mobile.ads.interstitial.InterstitialAd;
import com.yandex.mobile.ads.interstitial.InterstitialAdEventListener;
import com.yandex.mobile.ads.interstitial.InterstitialAdLoadListener;
import com.yandex.mobile.ads.interstitial.InterstitialAdLoader;
import com.yandex.mobile.ads.nativeads.MediaView;
import com.yandex.mobile.ads.nativeads.NativeAd;
import com.yandex.mobile.ads.nativeads.NativeAdEventListener;
import com.yandex.mobile.ads.nativeads.NativeAdLoadListener;
import com.yandex.mobile.ads.nativeads.NativeAdLoader;
import com.yandex.mobile.ads.nativeads.NativeAdRequestConfiguration;
import com.yandex.mobile.ads.nativeads.NativeAdView;
import com.yandex.mobile.ads.nativeads.NativeAdViewBinder;

import java.util.Date;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Callable;

public class YandexAdManager {

    private static final String TAG = "YandexAdManager";

    // App Open — TTL 4 giờ
    private static final long APP_OPEN_AD_TTL_HOURS = 4;

    // ---------- Singleton ----------
    private static YandexAdManager sInstance;

    /**
     * Creates the single instance on the first call. The private constructor below allows no other
     * way to get one, so every caller shares the same cached ads and flags.
     */
    public static YandexAdManager getInstance() {
        if (sInstance == null) {
            sInstance = new YandexAdManager();
        }
        return sInstance;
    }

    private YandexAdManager() {}

    // ---------- Ad Unit IDs ----------
    // Đặt Ad Unit ID thật từ Yandex Console vào đây.
    public static String YANDEX_APP_OPEN_ID        = "R-M-XXXXXXXX-4"; // ← thay bằng app open id thật
    public static String YANDEX_INTERSTITIAL_FULL_ID = "R-M-XXXXXXXX-3"; // ← thay bằng interstitial full
    public static String YANDEX_INTERSTITIAL_BOOST_ID = "R-M-XXXXXXXX-3"; // ← thay bằng interstitial boost
    public static String YANDEX_NATIVE_NORMAL_ID   = "R-M-XXXXXXXX-2"; // ← thay bằng native normal
    public static String YANDEX_NATIVE_RESULT_ID   = "R-M-XXXXXXXX-2"; // ← thay bằng native result/launch
    public static String YANDEX_NATIVE_TOOLBOX_ID  = "R-M-XXXXXXXX-2"; // ← thay bằng native toolbox
    public static String YANDEX_NATIVE_EXIT_ID     = "R-M-XXXXXXXX-2"; // ← thay bằng native exit

    // ---------- State ----------
    private AppOpenAd mAppOpenAd;
    /**
     * Set when an app-open request starts and cleared by either load callback. Together with
     * isAppOpenAdAvailable, it keeps loadAppOpenAd to one request at a time.
     */
    private boolean mIsLoadingAppOpen = false;
    /**
     * Public so callers can read it. It is set just before show and again in onAdShown, and
     * cleared only on dismissal or on a failed show.
     */
    public  boolean isShowingAd = false;
    /**
     * Wall-clock milliseconds from Date, taken when the app-open ad loads. It stays 0 until the
     * first load, when the ad field is still null anyway.
     */
    private long    mAppOpenLoadTime = 0;

    /**
     * Each field holds a loaded interstitial until it is shown. Null means not loaded yet, failed,
     * or already consumed, and the load methods return early while it is non-null.
     */
    private InterstitialAd mInterstitialFull;
    private InterstitialAd mInterstitialBoost;
    /**
     * Records whether the last load, or the last show, of each interstitial failed. The show
     * methods start a retry only when this flag is true.
     */
    private boolean mLoadFailFull  = false;
    private boolean mLoadFailBoost = false;

    /**
     * One cached native ad per slot. LAUNCH and RESULT both read and write mNativeResult, so those
     * two types share a single ad.
     */
    private NativeAd mNativeNormal;
    private NativeAd mNativeResult;
    private NativeAd mNativeToolbox;
    private NativeAd mNativeExit;

    /**
     * Holds the native types whose load was started from showNativeAds. Both load callbacks remove
     * the type, so a failed load does not block later attempts.
     */
    private final Set<AdmobHelp.NativeAdType> mLoadingNativeTypes = new HashSet<>();

    /**
     * Set only inside the SDK initialization callback, so isInitialized reads false until the SDK
     * reports it is ready.
     */
    private boolean mIsInitialized = false;

    // ==========================================================
    //  INIT
    // ==========================================================

    public void init(Application context, Callable callable) {
        // The completion lambda runs when the SDK finishes setting up. The caller's callable runs
        // only then, and any exception it throws is printed, not passed on.
        MobileAds.initialize(context, () -> {
            mIsInitialized = true;
            Log.d(TAG, "Yandex Mobile Ads SDK initialized.");
            if (callable != null) {
                try {
                    callable.call();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Requested right away, not inside the initialization callback, so this first full
        // interstitial load runs alongside SDK setup.
        loadInterstitialFull(context);
    }

    // ==========================================================
    //  APP OPEN AD
    // ==========================================================

    public void loadAppOpenAd(Context context) {
        // Returns early while a request is in flight or a fresh ad is cached, so repeated calls
        // from show paths and listeners don't stack requests. An expired ad does not block a
        // reload.
        if (mIsLoadingAppOpen || isAppOpenAdAvailable()) return;
        mIsLoadingAppOpen = true;

        // The application context is used here, so an Activity passed in from
        // showAppOpenAdIfAvailable is not handed to the loader.
        AppOpenAdLoader loader = new AppOpenAdLoader(context.getApplicationContext());
        loader.setAdLoadListener(new AppOpenAdLoadListener() {
            @Override
            public void onAdLoaded(AppOpenAd appOpenAd) {
                mAppOpenAd = appOpenAd;
                mIsLoadingAppOpen = false;
                // The load time feeds the TTL check in isAppOpenAdAvailable. For example, an ad
                // loaded at 10:00 counts as available until just before 14:00.
                mAppOpenLoadTime = new Date().getTime();
                Log.d(TAG, "App Open Ad loaded.");
            }

            @Override
            public void onAdFailedToLoad(AdRequestError error) {
                // Only the loading flag is cleared and mAppOpenAd is left as it was. Nothing
                // retries until the next show or load call.
                mIsLoadingAppOpen = false;
                Log.w(TAG, "App Open Ad failed to load: " + error.getCode() + " – " + error.getDescription());
            }
        });

        AdRequestConfiguration config =
                new AdRequestConfiguration.Builder(YANDEX_APP_OPEN_ID).build();
        loader.loadAd(config);
    }

    /**
     * Shows the cached app-open ad if it is fresh. Otherwise it starts a load and returns without
     * showing, and the caller gets no callback in that case.
     */
    public void showAppOpenAdIfAvailable(final Activity activity) {
        if (isShowingAd) {
            Log.d(TAG, "App Open Ad already showing.");
            return;
        }

        // An expired ad counts as missing here, so it is replaced by a new load instead of being
        // shown.
        if (!isAppOpenAdAvailable()) {
            Log.d(TAG, "App Open Ad not ready — loading.");
            loadAppOpenAd(activity);
            return;
        }

        // The listener is attached on each show, so the dismissal and failure callbacks reload
        // using this activity.
        mAppOpenAd.setAdEventListener(new AppOpenAdEventListener() {
            @Override
            public void onAdShown() {
                isShowingAd = true;
                Log.d(TAG, "App Open Ad shown.");
            }

            @Override
            public void onAdFailedToShow(AdError error) {
                // The ad must be cleared before loadAppOpenAd, because that method's guard returns
                // early while isAppOpenAdAvailable is true.
                mAppOpenAd = null;
                isShowingAd = false;
                Log.w(TAG, "App Open Ad failed to show: " + error.getDescription());
                loadAppOpenAd(activity);
            }

            @Override
            public void onAdDismissed() {
                mAppOpenAd = null;
                isShowingAd = false;
                Log.d(TAG, "App Open Ad dismissed.");
                loadAppOpenAd(activity);
            }

            @Override
            public void onAdClicked() {
                Log.d(TAG, "App Open Ad clicked.");
            }

            @Override
            public void onAdImpression(ImpressionData impressionData) {}
        });

        // Set before show, so a second call that arrives before onAdShown is turned away by the
        // check at the top.
        isShowingAd = true;
        mAppOpenAd.show(activity);
    }

    public boolean isAppOpenAdAvailable() {
        // False when the ad is null or when its load time is older than APP_OPEN_AD_TTL_HOURS.
        return mAppOpenAd != null && wasLoadedWithinHours(mAppOpenLoadTime, APP_OPEN_AD_TTL_HOURS);
    }

    // ==========================================================
    //  INTERSTITIAL
    // ==========================================================

    public void loadInterstitialFull(Context context) {
        // A cached, unshown ad skips the load. The field is set only in onAdLoaded and cleared by
        // the show listener.
        if (mInterstitialFull != null) return;

        InterstitialAdLoader loader = new InterstitialAdLoader(context);
        loader.setAdLoadListener(new InterstitialAdLoadListener() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                mInterstitialFull = interstitialAd;
                mLoadFailFull = false;
                Log.d(TAG, "Interstitial FULL loaded.");
            }

            @Override
            public void onAdFailedToLoad(AdRequestError error) {
                mInterstitialFull = null;
                // Marks the failure, so the next showInterstitialAd call retries the load instead
                // of only reporting closed.
                mLoadFailFull = true;
                Log.w(TAG, "Interstitial FULL failed: " + error.getCode() + " – " + error.getDescription());
            }
        });

        AdRequestConfiguration config =
                new AdRequestConfiguration.Builder(YANDEX_INTERSTITIAL_FULL_ID).build();
        loader.loadAd(config);
    }

    /**
     * Same flow as loadInterstitialFull, using the boost ID, field and failure flag. Nothing in
     * this class reloads boost after a dismissal. It loads again only when a caller asks or a show
     * finds the failure flag set.
     */
    public void loadInterstitialBoost(Context context) {
        if (mInterstitialBoost != null) return;

        InterstitialAdLoader loader = new InterstitialAdLoader(context);
        loader.setAdLoadListener(new InterstitialAdLoadListener() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                mInterstitialBoost = interstitialAd;
                mLoadFailBoost = false;
                Log.d(TAG, "Interstitial BOOST loaded.");
            }

            @Override
            public void onAdFailedToLoad(AdRequestError error) {
                mInterstitialBoost = null;
                mLoadFailBoost = true;
                Log.w(TAG, "Interstitial BOOST failed: " + error.getCode() + " – " + error.getDescription());
            }
        });

        AdRequestConfiguration config =
                new AdRequestConfiguration.Builder(YANDEX_INTERSTITIAL_BOOST_ID).build();
        loader.loadAd(config);
    }

    /**
     * Shows the full interstitial if one is cached. Otherwise it reports closed at once so the
     * caller can go on, and reloads only when the last load or show failed. A load that is simply
     * still pending does not trigger a second request.
     */
    public void showInterstitialAd(Activity activity, AdmobHelp.AdCloseListener listener) {
        if (mInterstitialFull != null) {
            // A new listener is built for each show, so it closes this caller's listener and
            // reloads with this activity.
            mInterstitialFull.setAdEventListener(buildInterstitialListener(activity, listener, true));
            mInterstitialFull.show(activity);
        } else {
            Log.w(TAG, "Interstitial FULL not ready.");
            if (mLoadFailFull) loadInterstitialFull(activity);
            if (listener != null) listener.onAdClosed();
        }
    }

    /**
     * Mirrors showInterstitialAd for the boost slot. Its listener is built with isFull false, so
     * dismissal does not start a reload.
     */
    public void showInterstitialAdBoost(Activity activity, AdmobHelp.AdCloseListener listener) {
        if (mInterstitialBoost != null) {
            mInterstitialBoost.setAdEventListener(buildInterstitialListener(activity, listener, false));
            mInterstitialBoost.show(activity);
        } else {
            Log.w(TAG, "Interstitial BOOST not ready.");
            if (mLoadFailBoost) loadInterstitialBoost(activity);
            if (listener != null) listener.onAdClosed();
        }
    }

    // ==========================================================
    //  NATIVE AD
    // ==========================================================

    public void loadNativeAds(Context context, AdmobHelp.NativeAdType type,
                              AdmobHelp.NativeAdsListenerCustom listener) {
        // A type with no mapped ad unit returns here without loading and without calling the
        // listener.
        String adUnitId = getNativeAdUnitId(type);
        if (adUnitId == null) return;

        NativeAdLoader loader = new NativeAdLoader(context);
        loader.setNativeAdLoadListener(new NativeAdLoadListener() {
            @Override
            public void onAdLoaded(NativeAd nativeAd) {
                // The loaded ad replaces whatever was cached in the slot, and the in-flight mark
                // is cleared before the listener runs.
                setNativeAd(type, nativeAd);
                mLoadingNativeTypes.remove(type);
                Log.d(TAG, "Native ad loaded for slot: " + type);
                if (listener != null) listener.onNativeAdFinishLoading();
            }

            @Override
            public void onAdFailedToLoad(AdRequestError error) {
                // On failure the slot is emptied and the mark cleared, but the listener is not
                // called. A container waiting in showNativeAds stays empty until showNativeAds is
                // called again.
                setNativeAd(type, null);
                mLoadingNativeTypes.remove(type);
                Log.w(TAG, "Native ad failed for " + type + ": " + error.getDescription());
            }
        });

        NativeAdRequestConfiguration config =
                new NativeAdRequestConfiguration.Builder(adUnitId).build();
        loader.loadAd(config);
    }

    /**
     * Fills an empty container with the slot's cached native ad. If none is cached, it starts one
     * load for the slot and fills the container when the ad arrives. A container that already has
     * children is left alone, which also makes the deferred retry do nothing if the container was
     * filled in the meantime.
     */
    public void showNativeAds(Activity activity, LinearLayout container, AdmobHelp.NativeAdType type) {
        if (container == null || container.getChildCount() > 0) return;

        NativeAd nativeAd = getNativeAd(type);
        if (nativeAd == null) {
            // While a request for this type is in flight, this call returns without attaching its
            // container. Only the container whose call started the load is filled when it
            // finishes.
            if (mLoadingNativeTypes.contains(type)) {
                Log.d(TAG, "Native ad already loading for: " + type + " — waiting.");
                return;
            }
            mLoadingNativeTypes.add(type);

            loadNativeAds(activity, type, new AdmobHelp.NativeAdsListenerCustom() {
                @Override
                public void onNativeAdFinishLoading() {
                    mLoadingNativeTypes.remove(type);
                    // Posted to the main looper so the view work runs on the UI thread. On
                    // re-entry the slot now holds the loaded ad, so the display branch below runs.
                    new Handler(Looper.getMainLooper()).post(() -> {
                        if (container.getChildCount() == 0) {
                            showNativeAds(activity, container, type);
                        }
                    });
                }
            });
            return;
        }
        // Used once: the slot is cleared, so the next container gets a fresh load.
        setNativeAd(type, null);

        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        // Height in dp is pixels divided by density. For example, 1600 px at density 2.0 gives 800
        // dp, a regular screen, while 1400 px gives 700 dp and picks the small layout for NORMAL
        // and TOOLBOX.
        float heightDp = dm.heightPixels / dm.density;
        boolean isSmallScreen = heightDp <= 750;

        int layoutRes = resolveNativeLayout(type, isSmallScreen);

        LayoutInflater inflater = activity.getLayoutInflater();
        // Inflated with the container as parent, for layout params only, without attaching. The
        // cast expects each resolved layout's root to be a NativeAdView.
        NativeAdView adView = (NativeAdView) inflater.inflate(layoutRes, container, false);
        container.removeAllViews();
        container.addView(adView);

        // Binding runs on a later pass of the view's message queue, after the view has been added
        // to the container.
        adView.post(() -> {
            bindNativeAd(nativeAd, adView, type);
            Log.d(TAG, "Native ad shown: " + type + " (layout=" + layoutRes + ")");
        });
    }

    /** Bind native ad assets vào layout yandex_native_ad*.xml */
    private void bindNativeAd(NativeAd nativeAd, NativeAdView adView, AdmobHelp.NativeAdType type) {
        // Each asset view is looked up by ID. A layout that lacks one gets null, and that asset is
        // then left out of the binder.
        MediaView   mediaView  = adView.findViewById(R.id.yandex_ad_media);
        TextView    title      = adView.findViewById(R.id.yandex_ad_title);
        TextView    body       = adView.findViewById(R.id.yandex_ad_body);
        TextView    domain     = adView.findViewById(R.id.yandex_ad_domain);
        TextView    sponsored  = adView.findViewById(R.id.yandex_ad_sponsored);
        Button      cta        = adView.findViewById(R.id.yandex_ad_cta);
        ImageView   icon       = adView.findViewById(R.id.yandex_ad_icon);
        // The rating bar is not passed to the binder; it is filled by hand after binding succeeds.
        RatingBar   rating     = adView.findViewById(R.id.yandex_ad_rating);
        ImageView   feedback   = adView.findViewById(R.id.yandex_ad_feedback);

        NativeAdViewBinder.Builder binderBuilder = new NativeAdViewBinder.Builder(adView);

        // Set các view reference đúng tên với Yandex API
        if (title      != null) binderBuilder.setTitleView(title);
        if (cta        != null) binderBuilder.setCallToActionView(cta);
        if (domain     != null) binderBuilder.setDomainView(domain);
        if (sponsored  != null) binderBuilder.setSponsoredView(sponsored);
        if (feedback   != null) binderBuilder.setFeedbackView(feedback);
        if (mediaView  != null) binderBuilder.setMediaView(mediaView);
        if (body       != null) binderBuilder.setBodyView(body);
        if (icon       != null) binderBuilder.setIconView(icon);

        NativeAdViewBinder binder = binderBuilder.build();

        try {
            // Any exception from binding, asset reads or listener setup is logged by the catch
            // below. The view already added to the container stays there.
            nativeAd.bindNativeAd(binder);

            // Ẩn domain nếu không có giá trị
            if (domain != null) {
                String d = nativeAd.getAdAssets().getDomain();
                domain.setVisibility((d != null && !d.isEmpty()) ? View.VISIBLE : View.GONE);
            }

            // Tự hiện rating nếu có
            if (rating != null) {
                Float r = nativeAd.getAdAssets().getRating();
                // A null or zero rating hides the bar. For example, 4.5 is set on the bar and
                // shown, while 0 hides it.
                if (r != null && r > 0) {
                    rating.setRating(r);
                    rating.setVisibility(View.VISIBLE);
                } else {
                    rating.setVisibility(View.GONE);
                }
            }

            // The listener only logs; clicks and impressions have no other effect in this class.
            nativeAd.setNativeAdEventListener(new NativeAdEventListener() {
                @Override
                public void onAdClicked() {
                    Log.d(TAG, "Native ad clicked: " + type);
                }

                @Override
                public void onLeftApplication() {}

                @Override
                public void onReturnedToApplication() {}

                @Override
                public void onImpression(ImpressionData impressionData) {
                    Log.d(TAG, "Native ad impression: " + type);
                }
            });

        } catch (Exception e) {
            Log.e(TAG, "bindNativeAd failed for " + type + ": " + e.getMessage());
        }
    }

    // ==========================================================
    //  HELPERS
    // ==========================================================

    private int resolveNativeLayout(AdmobHelp.NativeAdType type, boolean isSmallScreen) {
        // EXIT has its own layout and LAUNCH and RESULT share one. NORMAL, TOOLBOX and any
        // unmatched type use the size-dependent default.
        switch (type) {
            case EXIT:
                return R.layout.yandex_native_ad_exit;
            case LAUNCH:
            case RESULT:
                return R.layout.yandex_native_ad_launch;
            case NORMAL:
            case TOOLBOX:
            default:
                return isSmallScreen ? R.layout.yandex_native_ad_small : R.layout.yandex_native_ad;
        }
    }

    /**
     * The null default makes loadNativeAds skip a type that has no ad unit.
     */
    private String getNativeAdUnitId(AdmobHelp.NativeAdType type) {
        switch (type) {
            case EXIT:    return YANDEX_NATIVE_EXIT_ID;
            case LAUNCH:
            case RESULT:  return YANDEX_NATIVE_RESULT_ID;
            case NORMAL:  return YANDEX_NATIVE_NORMAL_ID;
            case TOOLBOX: return YANDEX_NATIVE_TOOLBOX_ID;
            default:      return null;
        }
    }

    /**
     * LAUNCH and RESULT read the same field, so an ad loaded for one can be shown for the other.
     */
    private NativeAd getNativeAd(AdmobHelp.NativeAdType type) {
        switch (type) {
            case EXIT:    return mNativeExit;
            case LAUNCH:
            case RESULT:  return mNativeResult;
            case NORMAL:  return mNativeNormal;
            case TOOLBOX: return mNativeToolbox;
            default:      return null;
        }
    }

    /**
     * Types with no case are ignored here, matching the null that getNativeAd returns for them.
     */
    private void setNativeAd(AdmobHelp.NativeAdType type, NativeAd ad) {
        switch (type) {
            case EXIT:    mNativeExit    = ad; break;
            case LAUNCH:
            case RESULT:  mNativeResult  = ad; break;
            case NORMAL:  mNativeNormal  = ad; break;
            case TOOLBOX: mNativeToolbox = ad; break;
        }
    }

    /**
     * Builds the listener for one show. isFull picks which field and failure flag it clears, and
     * whether dismissal starts a reload.
     */
    private InterstitialAdEventListener buildInterstitialListener(
            Activity activity, AdmobHelp.AdCloseListener listener, boolean isFull) {
        String tag = isFull ? "FULL" : "BOOST";
        return new InterstitialAdEventListener() {
            @Override
            public void onAdShown() {
                // The field is cleared as soon as the ad shows, so a show call made while it is on
                // screen finds no ad and cannot show it twice.
                if (isFull) mInterstitialFull = null;
                else        mInterstitialBoost = null;
                Log.d(TAG, "Interstitial " + tag + " shown.");
            }

            @Override
            public void onAdFailedToShow(AdError error) {
                // Recorded as a failure, so the next show call starts a new load.
                if (isFull) { mInterstitialFull = null; mLoadFailFull = true; }
                else        { mInterstitialBoost = null; mLoadFailBoost = true; }
                Log.w(TAG, "Interstitial " + tag + " failed to show: " + error.getDescription());
                // The caller's listener gets onAdClosed on failure too, so callers get a close
                // signal whether or not the ad showed.
                if (listener != null) listener.onAdClosed();
            }

            @Override
            public void onAdDismissed() {
                if (isFull) {
                    mInterstitialFull = null;
                    // Only the full slot reloads after dismissal, keeping a full interstitial on
                    // the way for the next call.
                    loadInterstitialFull(activity);
                } else {
                    mInterstitialBoost = null;
                }
                Log.d(TAG, "Interstitial " + tag + " dismissed.");
                if (listener != null) listener.onAdClosed();
            }

            @Override
            public void onAdClicked() {
                Log.d(TAG, "Interstitial " + tag + " clicked.");
            }

            @Override
            public void onAdImpression(ImpressionData impressionData) {}
        };
    }

    /**
     * Compares elapsed milliseconds with the hours converted to milliseconds. For example, 4 hours
     * is 14,400,000 ms, so an ad loaded 14,399,999 ms ago is still valid and one loaded exactly
     * 14,400,000 ms ago is not.
     */
    private boolean wasLoadedWithinHours(long loadTime, long hours) {
        long dateDiff = new Date().getTime() - loadTime;
        long millisDiff = hours * 60 * 60 * 1000;
        return dateDiff < millisDiff;
    }

    // ---------- Getters ----------
    public boolean isInitialized() { return mIsInitialized; }
}
