/* Stand-in for the Yandex Mobile Ads SDK (no registry here serves it): nothing leaves the machine. */
package com.yandex.mobile.ads.nativeads;

/** A blank ad: no text, image or rating. Binding registers the binder's asset views on its NativeAdView. */
public class NativeAd {
    private final NativeAdAssets assets = new NativeAdAssets();
    public NativeAdAssets getAdAssets() { return assets; }

    public void bindNativeAd(NativeAdViewBinder binder) {
        binder.getNativeAdView().bind(this, binder);
    }

    /** A blank ad is never clicked nor seen: no event reaches the listener. */
    public void setNativeAdEventListener(NativeAdEventListener listener) {}
}
