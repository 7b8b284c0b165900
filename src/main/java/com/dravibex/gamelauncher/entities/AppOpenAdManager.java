package com.dravibex.gamelauncher.entities;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.dravibex.gamelauncher.mobile_ads.AdmobHelp;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

/**
 * The AdMob app-open ad: what YandexAdManager does for Yandex's. One ad is held at a time and
 * lasts 4 hours; it is shown once, and a new one is loaded after it is dismissed or fails to show.
 */
public class AppOpenAdManager {
    private static final String LOG_TAG = "AppOpenAdManager";
    private static final long AD_TTL_HOURS = 4;

    private AppOpenAd appOpenAd = null;
    private boolean isLoadingAd = false;
    /** True from the show call until the ad is dismissed or fails to show. */
    public boolean isShowingAd = false;
    private long loadTime = 0;

    public AppOpenAdManager() {
    }

    /** Does nothing while a load is under way or a fresh ad is held. */
    public void loadAd(Context context) {
        if (isLoadingAd || isAdAvailable()) {
            return;
        }
        isLoadingAd = true;
        AdRequest request = new AdRequest.Builder().build();
        AppOpenAd.load(context, AdmobHelp.ad_unit_id_open_app_ad_id, request,
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        appOpenAd = ad;
                        isLoadingAd = false;
                        loadTime = new Date().getTime();
                        Log.d(LOG_TAG, "App open ad loaded.");
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        isLoadingAd = false;
                        Log.d(LOG_TAG, "App open ad failed to load: " + loadAdError);
                    }
                });
    }

    public boolean isAdAvailable() {
        return appOpenAd != null && new Date().getTime() - loadTime < AD_TTL_HOURS * 60 * 60 * 1000;
    }

    /** Shows the held ad; with none, starts a load instead. */
    public void showAdIfAvailable(Activity activity) {
        if (isShowingAd) {
            Log.d(LOG_TAG, "The app open ad is already showing.");
            return;
        }
        if (!isAdAvailable()) {
            Log.d(LOG_TAG, "The app open ad is not ready yet.");
            loadAd(activity);
            return;
        }
        appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                appOpenAd = null;
                isShowingAd = false;
                loadAd(activity);
            }

            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                appOpenAd = null;
                isShowingAd = false;
                Log.d(LOG_TAG, "App open ad failed to show: " + adError.getMessage());
                loadAd(activity);
            }

            @Override
            public void onAdShowedFullScreenContent() {
                Log.d(LOG_TAG, "App open ad shown.");
            }
        });
        isShowingAd = true;
        appOpenAd.show(activity);
    }
}
