/* Stand-in for the Google Mobile Ads SDK (no registry here serves it): nothing leaves the machine. */
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {}

    public void onAdFailedToShowFullScreenContent(AdError adError) {}

    public void onAdShowedFullScreenContent() {}

    /** A full-screen ad reports itself shown, then dismissed: there is no screen to hold it. */
    public static void showAndDismiss(FullScreenContentCallback callback) {
        if (callback == null) return;
        if (MobileAds.showsFail) {
            callback.onAdFailedToShowFullScreenContent(new AdError(0, "Ad failed to show.", "com.google.android.gms.ads"));
            return;
        }
        callback.onAdShowedFullScreenContent();
        callback.onAdDismissedFullScreenContent();
    }
}
