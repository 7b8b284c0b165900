/* Stand-in for the Yandex Mobile Ads SDK (no registry here serves it): nothing leaves the machine. */
package com.yandex.mobile.ads.appopenad;

import android.content.Context;

import com.yandex.mobile.ads.common.AdRequestConfiguration;
import com.yandex.mobile.ads.common.MobileAds;

public class AppOpenAdLoader {
    private AppOpenAdLoadListener listener;

    public AppOpenAdLoader(Context context) {}

    public void setAdLoadListener(AppOpenAdLoadListener listener) { this.listener = listener; }

    public void loadAd(AdRequestConfiguration configuration) {
        MobileAds.deliver(() -> listener.onAdLoaded(new AppOpenAd()), listener::onAdFailedToLoad);
    }
}
