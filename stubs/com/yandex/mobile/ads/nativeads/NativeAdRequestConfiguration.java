/* Stand-in for the Yandex Mobile Ads SDK (no registry here serves it): nothing leaves the machine. */
package com.yandex.mobile.ads.nativeads;

public class NativeAdRequestConfiguration {
    public static class Builder {
        public Builder(String adUnitId) {}

        public NativeAdRequestConfiguration build() { return new NativeAdRequestConfiguration(); }
    }
}
