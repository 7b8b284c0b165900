/* Stand-in for the Yandex Mobile Ads SDK (no registry here serves it): nothing leaves the machine. */
package com.yandex.mobile.ads.common;

public class AdRequestConfiguration {
    public static class Builder {
        public Builder(String adUnitId) {}

        public AdRequestConfiguration build() { return new AdRequestConfiguration(); }
    }
}
