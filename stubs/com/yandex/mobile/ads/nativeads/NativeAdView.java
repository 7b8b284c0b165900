/* Stand-in for the Yandex Mobile Ads SDK (no registry here serves it): nothing leaves the machine. */
package com.yandex.mobile.ads.nativeads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A plain FrameLayout that keeps the ad bound to it and the binder that registers its asset views. */
public class NativeAdView extends FrameLayout {
    private NativeAd nativeAd;
    private NativeAdViewBinder binder;

    public NativeAdView(Context context, AttributeSet attrs) { super(context, attrs); }

    void bind(NativeAd ad, NativeAdViewBinder binder) {
        this.nativeAd = ad;
        this.binder = binder;
    }

    public NativeAd getNativeAd() { return nativeAd; }

    public NativeAdViewBinder getBinder() { return binder; }
}
