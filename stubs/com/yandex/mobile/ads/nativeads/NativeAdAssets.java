/* Stand-in for the Yandex Mobile Ads SDK (no registry here serves it): nothing leaves the machine. */
package com.yandex.mobile.ads.nativeads;

/** The assets of a blank ad: none. */
public class NativeAdAssets {
    public String getDomain() { return null; }

    public Float getRating() { return null; }
}
