/* Stand-in for the Google Mobile Ads SDK (no registry here serves it): nothing leaves the machine. */
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.AdListener;

/** A blank ad: no text, image or rating. A click on its view is reported to its loader's listener. */
public class NativeAd {
    private final AdListener adListener;

    public NativeAd(AdListener adListener) { this.adListener = adListener; }

    void click() {
        if (adListener != null) adListener.onAdClicked();
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }

    public abstract static class Image {
        public abstract Drawable getDrawable();
    }

    public String getHeadline() { return null; }

    public String getBody() { return null; }

    public String getCallToAction() { return null; }

    public Image getIcon() { return null; }

    public Double getStarRating() { return null; }

    public String getAdvertiser() { return null; }

    public void destroy() {}
}
