/* Stand-in for the Yandex Mobile Ads SDK (no registry here serves it): nothing leaves the machine. */
package com.yandex.mobile.ads.nativeads;

import android.content.Context;

import com.yandex.mobile.ads.common.MobileAds;

public class NativeAdLoader {
    private NativeAdLoadListener listener;

    public NativeAdLoader(Context context) {}

    public void setNativeAdLoadListener(NativeAdLoadListener listener) { this.listener = listener; }

    public void loadAd(NativeAdRequestConfiguration configuration) {
        MobileAds.deliver(() -> listener.onAdLoaded(new NativeAd()), listener::onAdFailedToLoad);
    }
}
