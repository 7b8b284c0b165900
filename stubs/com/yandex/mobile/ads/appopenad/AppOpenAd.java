/* Stand-in for the Yandex Mobile Ads SDK (no registry here serves it): nothing leaves the machine. */
package com.yandex.mobile.ads.appopenad;

import android.app.Activity;

public class AppOpenAd {
    private AppOpenAdEventListener listener;

    public void setAdEventListener(AppOpenAdEventListener listener) { this.listener = listener; }

    /** Reports itself shown, then dismissed: there is no screen to hold it. */
    public void show(Activity activity) {
        if (listener == null) return;
        listener.onAdShown();
        listener.onAdDismissed();
    }
}
