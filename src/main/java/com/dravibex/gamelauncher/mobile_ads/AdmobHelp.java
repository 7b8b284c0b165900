/*
 * Manages Google Mobile Ads through one shared, lazily created instance. init configures the SDK
 * and starts preloading the full interstitial and the app-open ad. Two interstitial slots, full
 * and boost, each cache one loaded ad in a field that is cleared once the ad is shown, dismissed
 * or fails. Their show methods either display the cached ad and call the AdCloseListener later, or
 * call it at once, so callers continue either way. Native ads are loaded per NativeAdType into
 * separate fields; showNativeAds picks a layout by type and screen height and fills it through
 * populateUnifiedNativeAdView.
 */
package com.dravibex.gamelauncher.mobile_ads;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.dravibex.gamelauncher.MainActivityModel;
import com.dravibex.gamelauncher.MyApplication;
import com.dravibex.gamelauncher.R;
import com.dravibex.gamelauncher.entities.AppOpenAdManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

public class AdmobHelp {
    /**
     * Never assigned in this class, yet the boost interstitial and native ad paths call logEvent
     * on it, so it must be set before those methods run or they throw a NullPointerException.
     */
    public FirebaseAnalytics firebaseAnalytics;
    private static AdmobHelp instance = null;
    private NativeAd nativeAd;
    public int countToReLoadAds = 0;
    public boolean hasUsedToolboxAd = true;

    public enum NativeAdType {
        NORMAL, TOOLBOX, EXIT, RESULT, LAUNCH
    }

    public interface NativeAdsListenerCustom {
        void onNativeAdFinishLoading();
    }

    public static List<AdView> adViewList = new ArrayList<>();
    public AppOpenAdManager appOpenManager;

    /**
     * One listener shared by both interstitial slots: each show of a cached ad replaces it, and
     * the dismissal callbacks invoke whichever listener was stored last.
     */
    private AdCloseListener adCloseListener;
    /**
     * Non-null only while a loaded full interstitial is waiting to be shown; it is cleared when
     * the ad shows, is dismissed or fails to load.
     */
    InterstitialAd adInterstitialAd;
    InterstitialAd adInterstitialAdBoost;
    private AdLoader adLoader;
    private NativeAd nativeAdNormal;
    private NativeAd nativeAdToolbox;
    private NativeAd nativeAdExit;
    private NativeAd nativeAdResult;
    /**
     * Stays true until the first RESULT native ad has loaded.
     */
    public boolean isNativeResultAdLoadFirstTime = true;
    /**
     * Set when the last full interstitial load failed; showInterstitialAd starts a new load only
     * while this is true.
     */
    private boolean isloadfail = false;
    private boolean isloadfailBoost = false;
    private boolean isReloaded = false;
    /**
     * Returned by getBannerToShow for positions 1, 2 and 3.
     */
    public static AdView baseBannerAd1;
    public static AdView baseBannerAd2;
    public static AdView baseBannerAd3;

    /**
     * Ad unit ids are static and mutable, and each load call reads them when it runs, so a changed
     * value affects later requests only.
     */
    public static String interstitial_full_ad_id = "YOUR_INTERSTITIAL_FULL_AD_UNIT_ID";
    public static String ad_unit_id_open_app_ad_id = "YOUR_OPEN_APP_AD_UNIT_ID";
    public static String native_ad_id = "YOUR_NATIVE_AD_UNIT_ID";
    public static String banner_ad_id = "YOUR_BANNER_AD_UNIT_ID";
    public static String admob_native_result_ad_id = "YOUR_NATIVE_RESULT_AD_UNIT_ID";
    public static String admob_native_toolbox_ad_id = "YOUR_NATIVE_TOOLBOX_AD_UNIT_ID";
    public static String admob_native_exit_ad_id = "YOUR_NATIVE_EXIT_AD_UNIT_ID";
    public static String admob_medium_banner_ad_id = "YOUR_MEDIUM_BANNER_AD_UNIT_ID";
   public static String interstitial_boost_ad_id = "YOUR_INTERSTITIAL_BOOST_AD_UNIT_ID";


    public static long timeLoad = 0;
    public static long TimeReload = 60000L;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static AdmobHelp getInstance() {
        if (instance == null) {
            instance = new AdmobHelp();
        }
        return instance;
    }

    /**
     * Private, so getInstance is the only way to obtain an instance.
     */
    private AdmobHelp() {
    }

    /**
     * The application must be a MyApplication, since it is cast below. The callable runs only
     * after SDK initialization completes, and any exception it throws is printed and swallowed.
     * The request configuration and the interstitial load do not wait for that callback.
     */
    public void init(Application application, Callable callable) {
        // Private preferences file from which the AD_CONTENT rating is read.
        SharedPreferences preferences = application.getSharedPreferences("GAME_LAUNCHER_APP", Context.MODE_PRIVATE);

        MobileAds.initialize(application, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                if (callable != null) {
                    try {
                        callable.call();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        // max ad content rating decides whether only safe ads or all ads are shown
        String rateContent = preferences.getString("AD_CONTENT", "G");
        // Requests from devices whose ids are in this list are served test ads.
        List<String> testDeviceIds = Arrays.asList("8FF751F42DF5F14ED773B7D424BF3EEF", "9A7B8C3AB85EDD82C3607E83D6A97EB3", "0AF4D57E71788A821704A0E20104BA49", "6F1E989C5AD4DBE372C90AB3CA3DB21A", "6ABA8AA853D1850BF5DAA17ABDA25150", "66C6E94B55E38631C91D90007704F5AE", "805A44474EFA6466D0C6466B6AF149BA", "3F334BF61959D469A4BEDED4972F38E1", "d8bd04b9-03aa-4fa2-937a-90903762a3d1","B3EEABB8EE11C2BE770B684D95219ECB");
        RequestConfiguration requestConfiguration = new RequestConfiguration.Builder()
                .setMaxAdContentRating(rateContent)
                .setTestDeviceIds(testDeviceIds)
                .build();
        // The configuration applies to requests made after this call, so it is set before the
        // interstitial load below.
        MobileAds.setRequestConfiguration(requestConfiguration);
        loadInterstitialAd(application);
        // Throws ClassCastException if the application is not a MyApplication.
        MyApplication myApplication = ((MyApplication) application);
        // The app-open ad is loaded against the application's current activity, and only when a
        // manager exists.
        if (myApplication.appOpenAdManager != null) {
            myApplication.appOpenAdManager.loadAd(myApplication.currentActivity);
        }
    }

    private void loadInterstitialAd(Context context) {
        // A cached ad is kept as it is, so calling this again while an ad is ready does not
        // replace it.
        if (adInterstitialAd != null) {
            return;
        }
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(context, interstitial_full_ad_id, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // A successful load clears the failure flag, so showInterstitialAd stops
                        // retrying.
                        adInterstitialAd = interstitialAd;
                        isloadfail = false;
                        adInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // The field is cleared before the listener runs, so a show call
                                // made from inside the listener takes the immediate-callback path.
                                // The next load starts here, after the listener, and only when a
                                // listener has been set.
                                adInterstitialAd = null;
                                if (adCloseListener != null) {
                                    adCloseListener.onAdClosed();
                                    loadInterstitialAd(context);
                                }
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                                // Handled as a dismissal: the ad is dropped and the caller goes on.
                                onAdDismissedFullScreenContent();
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Cleared as soon as the ad appears, so a show call while it is on
                                // screen calls the listener at once instead of showing the same ad
                                // again.
                                adInterstitialAd = null;
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Marks the failure, so the next showInterstitialAd call starts a new
                        // load.
                        adInterstitialAd = null;
                        isloadfail = true;
                    }
                });
    }

    /**
     * Same cache-and-clear pattern as the full interstitial, but with its own slot, ad unit id and
     * failure flag, and a Firebase event with count 1 at every stage. Dismissal does not reload; a
     * new load starts only from showInterstitialAdBoost after a failed load, or from a direct
     * call.
     */
    public void loadInterstitialAdBoost(Context context) {
        if (adInterstitialAdBoost != null) {
            return;
        }
        AdRequest adRequest = new AdRequest.Builder().build();
        Bundle bundle = new Bundle();
        bundle.putInt("count", 1);
        firebaseAnalytics.logEvent("loadInterstitialAd_Boost", bundle);
        InterstitialAd.load(context, interstitial_boost_ad_id, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("count", 1);
                        firebaseAnalytics.logEvent("InterstitialAdLoaded_Boost", bundle);
                        adInterstitialAdBoost = interstitialAd;
                        isloadfailBoost = false;
                        adInterstitialAdBoost.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                adInterstitialAdBoost = null;
                                Bundle bundle = new Bundle();
                                bundle.putInt("count", 1);
                                firebaseAnalytics.logEvent("InterstitialAdDismissed_Boost", bundle);
                                if (adCloseListener != null) {
                                    adCloseListener.onAdClosed();
                                }
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                                Bundle bundle = new Bundle();
                                bundle.putInt("count", 1);
                                firebaseAnalytics.logEvent("InterstitialAdFailedToShow_Boost", bundle);
                                // A failure to show clears the slot and calls the listener
                                // directly, so the caller continues as if the ad had been
                                // dismissed.
                                adInterstitialAdBoost = null;
                                if (adCloseListener != null) {
                                    adCloseListener.onAdClosed();
                                }
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                Bundle bundle = new Bundle();
                                bundle.putInt("count", 1);
                                firebaseAnalytics.logEvent("InterstitialAdShowedContent_Boost", bundle);
                                adInterstitialAdBoost = null;
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("count", 1);
                        firebaseAnalytics.logEvent("InterstitialAdFailedToLoad_Boost", bundle);
                        adInterstitialAdBoost = null;
                        isloadfailBoost = true;
                    }
                });
    }


    /**
     * Does nothing, and never calls the listener, when MainActivityModel has no current activity.
     * If an ad is cached, the listener fires later on dismissal or a failure to show. Otherwise it
     * fires at once, so callers always continue, and a reload starts only if the last load failed.
     * A load that is still in progress is not duplicated.
     */
    public void showInterstitialAd(AdCloseListener adCloseListener) {
        if (MainActivityModel.getInstance().currentActivity != null) {
            if (adInterstitialAd != null) {
                this.adCloseListener = adCloseListener;
                adInterstitialAd.show(MainActivityModel.getInstance().currentActivity);
            } else {
                if (isloadfail) {
                    loadInterstitialAd(MainActivityModel.getInstance().currentActivity);
                }
                adCloseListener.onAdClosed();
            }
        }
    }

    /**
     * Unlike showInterstitialAd, this shows on the given activity and does not check for a current
     * activity. On the path with no cached ad, the listener is called directly, so it must not be
     * null.
     */
    public void showInterstitialAdBoost(Activity activity, AdCloseListener adCloseListener) {
        if (adInterstitialAdBoost != null) {
            this.adCloseListener = adCloseListener;
            adInterstitialAdBoost.show(activity);
        } else {
            if (isloadfailBoost) {
                loadInterstitialAdBoost(activity);
            }
            adCloseListener.onAdClosed();
        }
    }

    /**
     * Only positions 1 to 3 are recognised. There is no fallback: for example, position 2 with
     * baseBannerAd2 unset returns null, not another banner, and any other position also returns
     * null.
     */
    public AdView getBannerToShow(int bannerPosition) {
        if (bannerPosition == 1 && baseBannerAd1 != null) {
            return baseBannerAd1;
        }
        if (bannerPosition == 2 && baseBannerAd2 != null) {
            return baseBannerAd2;
        }
        if (bannerPosition == 3 && baseBannerAd3 != null) {
            return baseBannerAd3;
        }
        return null;
    }

    private AdSize getAdSize(Activity mActivity) {
        Display display = mActivity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        int widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        int adWidth = (int) (widthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(mActivity, adWidth);
    }


    /**
     * LAUNCH has no case of its own and falls through to the default branch.
     */
    public String getNativeAdId(NativeAdType nativeAdType) {
        switch (nativeAdType) {
            case NORMAL:
                return native_ad_id;
            case EXIT:
                return admob_native_exit_ad_id;
            case TOOLBOX:
                return admob_native_toolbox_ad_id;
            case RESULT:
                return admob_native_result_ad_id;
            default:
                return "";
        }
    }

    /**
     * Returns null for a type whose ad has not loaded yet. LAUNCH falls to the default branch, so
     * the launch screen shows the NORMAL ad.
     */
    public NativeAd getNativeAds(NativeAdType nativeAdType) {
        switch (nativeAdType) {
            case NORMAL:
                return nativeAdNormal;
            case EXIT:
                return nativeAdExit;
            case TOOLBOX:
                return nativeAdToolbox;
            case RESULT:
                return nativeAdResult;
            default:
                return nativeAdNormal;
        }
    }

    /**
     * LAUNCH matches no case, so an ad loaded for that type is not stored.
     */
    public void setNativeAds(NativeAdType nativeAdType, NativeAd nativeAd) {
        switch (nativeAdType) {
            case NORMAL:
                nativeAdNormal = nativeAd;
                break;
            case EXIT:
                nativeAdExit = nativeAd;
                break;
            case TOOLBOX:
                nativeAdToolbox = nativeAd;
                break;
            case RESULT:
                nativeAdResult = nativeAd;
                break;
            default:
                break;
        }

    }

    /**
     * The loader is built and the request is made on a new background thread. A loaded ad is
     * stored in its type's slot, and the optional listener is then notified; any exception it
     * throws is printed and swallowed. A failed load is only logged and never retried, while a
     * click starts a fresh load of the same type.
     */
    public void loadNativeAds(Activity mActivity, NativeAdType nativeAdType, NativeAdsListenerCustom adsListener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The field is reset to null right after loadAds, so it holds a loader only while
                // one is being built and its request issued.
                if (adLoader == null) {

                    adLoader = new AdLoader.Builder(mActivity, getNativeAdId(nativeAdType))
                            .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {

                                @Override
                                public void onNativeAdLoaded(@NonNull NativeAd nativeAd) {
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("count", 1);
                                    firebaseAnalytics.logEvent("NativeAd_" + nativeAdType.toString() + "_Loaded", bundle);
                                    setNativeAds(nativeAdType, nativeAd);
                                    // The enum names are plain letters, so this regex match acts
                                    // as an equality check on the type.
                                    if (nativeAdType.name().matches(NativeAdType.RESULT.name())) {
                                        isNativeResultAdLoadFirstTime = false;
                                    }
                                    try {
                                        if (adsListener != null) {
                                            adsListener.onNativeAdFinishLoading();
                                        }

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                }
                            })
                            .withAdListener(new AdListener() {
                                @Override
                                public void onAdFailedToLoad(LoadAdError errorCode) {
                                    System.out.println("onAdFailedToLoad" + errorCode.toString());
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("count", 1);
                                    firebaseAnalytics.logEvent("NativeAd_" + nativeAdType.toString() + "_FailedToLoad", bundle);
                                }

                                @Override
                                public void onAdClicked() {
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("count", 1);
                                    firebaseAnalytics.logEvent("NativeAd_" + nativeAdType.toString() + "_Clicked", bundle);
                                    // The field is already cleared, so the reload builds a new
                                    // loader, which logs LoadNativeAd_ itself.
                                    loadNativeAds(mActivity, nativeAdType, adsListener);
                                }
                            })
                            .build();


                    Bundle bundle = new Bundle();
                    bundle.putInt("count", 1);
                    firebaseAnalytics.logEvent("LoadNativeAd_" + nativeAdType.toString(), bundle);
                    // The count of 1 requests a single native ad.
                    adLoader.loadAds(new AdRequest.Builder().build(), 1);
                    adLoader = null;
                }
            }
        }).start();
    }

    /**
     * Screen height in dp is heightPixels divided by density; for example, 2000 px at density
     * 2.625 gives about 761.9 dp, which is above 750, so the screen is not small. A null container
     * is ignored, and a container that already has children is left untouched, so a shown ad is
     * not replaced. When no ad is cached, the container is emptied.
     */
    public void showNativeAds(Activity mActivity, LinearLayout linearLayout, NativeAdType nativeAdType) {
        DisplayMetrics displayMetrics = mActivity.getResources().getDisplayMetrics();
        float dpHeight = displayMetrics.heightPixels / displayMetrics.density;
        boolean isSmall = true;
        if (dpHeight > 750) {
            isSmall = false;

        }
        if (linearLayout != null) {
            if (linearLayout.getChildCount() > 0) {
                return;
            }
            NativeAd nativeAdShow = getNativeAds(nativeAdType);
            if (nativeAdShow != null) {
                // Layout choice: NORMAL or TOOLBOX on a small screen use the small layout; TOOLBOX
                // on a larger screen uses the toolbox layout. EXIT and LAUNCH use their own
                // layouts at any size, and RESULT or a larger-screen NORMAL keep the default
                // layout.
                NativeAdView adView = (NativeAdView) mActivity.getLayoutInflater().inflate(R.layout.ad_unified, null);
                if ((nativeAdType.name().matches(NativeAdType.NORMAL.name())||nativeAdType.name().matches(NativeAdType.TOOLBOX.name())) && isSmall) {
                    adView = (NativeAdView) mActivity.getLayoutInflater().inflate(R.layout.ad_unified_small_screen, null);
                }
                if (nativeAdType.name().matches(NativeAdType.TOOLBOX.name()) && !isSmall) {
                    adView = (NativeAdView) mActivity.getLayoutInflater().inflate(R.layout.ad_unified_toolbox, null);
                }
                if (nativeAdType.name().matches(NativeAdType.EXIT.name())) {
                    adView = (NativeAdView) mActivity.getLayoutInflater().inflate(R.layout.ad_unified_exit_dialog, null);
                }
                if (nativeAdType.name().matches(NativeAdType.LAUNCH.name())) {
                    adView = (NativeAdView) mActivity.getLayoutInflater().inflate(R.layout.native_ad_lauch_screen, null);
                }
                populateUnifiedNativeAdView(nativeAdShow, adView, isSmall, dpHeight, displayMetrics.density);
                linearLayout.removeAllViews();
                linearLayout.addView(adView);
            } else {
                linearLayout.removeAllViews();
            }
        }
    }

    /**
     * The inflated layout must contain an ad_media MediaView, since its layout params are read
     * without a null check. On small screens taller than 600 dp, the media height becomes 212 dp
     * in pixels, rounded to the nearest pixel; for example, density 2.0 gives 212 × 2 + 0.5 =
     * 424.5, which is cast to 424.
     */
    private void populateUnifiedNativeAdView(NativeAd nativeAd, NativeAdView adView, boolean isSmall, float dpHeight, float dpscale) {
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        ViewGroup.LayoutParams layoutParams = mediaView.getLayoutParams();
        if (isSmall && dpHeight>600) {
            layoutParams.height = (int) (212 * dpscale + 0.5f);
        }
        mediaView.setImageScaleType(ImageView.ScaleType.FIT_XY);
        // Registering each asset view with the NativeAdView lets the SDK attribute clicks and
        // impressions to it.
        adView.setMediaView(mediaView);
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
        // Each asset view is optional: a layout without that id yields null and is skipped. A
        // missing asset is hidden with INVISIBLE, so it keeps its space in the layout.
        if (adView.getHeadlineView() != null) {
            ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        }
        if (adView.getBodyView() != null) {
            if (nativeAd.getBody() == null) {
                adView.getBodyView().setVisibility(View.INVISIBLE);
            } else {
                adView.getBodyView().setVisibility(View.VISIBLE);
                ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
            }
        }
        if (adView.getCallToActionView() != null) {
            if (nativeAd.getCallToAction() == null) {
                adView.getCallToActionView().setVisibility(View.INVISIBLE);
            } else {
                adView.getCallToActionView().setVisibility(View.VISIBLE);
                ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
            }
        }
        // Unlike the other assets, a missing icon is replaced by a placeholder drawable rather
        // than hidden.
        if (adView.getIconView() != null) {
            if (nativeAd.getIcon() == null) {
                adView.getIconView().setVisibility(View.VISIBLE);
                ((ImageView) adView.getIconView()).setImageResource(R.drawable.place_holder);
            } else {
                ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
                adView.getIconView().setVisibility(View.VISIBLE);
            }
        }
        if (adView.getStarRatingView() != null) {
            if (nativeAd.getStarRating() == null) {
                adView.getStarRatingView().setVisibility(View.INVISIBLE);
            } else {
                ((RatingBar) adView.getStarRatingView())
                        .setRating(nativeAd.getStarRating().floatValue());
                adView.getStarRatingView().setVisibility(View.VISIBLE);
            }
        }
        if (adView.getAdvertiserView() != null) {
            if (nativeAd.getAdvertiser() == null) {
                adView.getAdvertiserView().setVisibility(View.INVISIBLE);
            } else {
                ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
                adView.getAdvertiserView().setVisibility(View.VISIBLE);
            }
        }
        // Attached last, after every asset view has been registered and filled.
        adView.setNativeAd(nativeAd);
    }


    public void destroyNative() {
        if (nativeAd != null) {
            nativeAd.destroy();
        }
    }

    /**
     * Fired when an interstitial is dismissed or fails to show, or immediately when none is ready
     * to show.
     */
    public interface AdCloseListener {
        void onAdClosed();
    }
}
