/* Stand-in for the Google Mobile Ads SDK (no registry here serves it): nothing leaves the machine. */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;

public class AdLoader {
    private final NativeAd.OnNativeAdLoadedListener nativeListener;
    private final AdListener adListener;

    private AdLoader(Builder builder) {
        nativeListener = builder.nativeListener;
        adListener = builder.adListener;
    }

    public void loadAd(AdRequest request) {
        loadAds(request, 1);
    }

    /** Each load hands a blank native ad (no text, image or rating) to the listener. */
    public void loadAds(AdRequest request, int count) {
        for (int i = 0; i < count; i++) {
            MobileAds.deliver(() -> nativeListener.onNativeAdLoaded(new NativeAd(adListener)), error -> {
                if (adListener != null) adListener.onAdFailedToLoad(error);
            });
        }
    }

    public static class Builder {
        private NativeAd.OnNativeAdLoadedListener nativeListener;
        private AdListener adListener;

        public Builder(Context context, String adUnitId) {}

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            nativeListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        public AdLoader build() { return new AdLoader(this); }
    }
}
