/* Stand-in for the Yandex Mobile Ads SDK (no registry here serves it): nothing leaves the machine. */
package com.yandex.mobile.ads.interstitial;

import android.app.Activity;

public class InterstitialAd {
    private InterstitialAdEventListener listener;

    public void setAdEventListener(InterstitialAdEventListener listener) { this.listener = listener; }

    /** Reports itself shown, then dismissed: there is no screen to hold it. */
    public void show(Activity activity) {
        if (listener == null) return;
        listener.onAdShown();
        listener.onAdDismissed();
    }
}
