/*
 * Reads a Yandex native ad's rating asset, discarding the returned value.
 */
package com.dravibex.gamelauncher.mobile_ads;

import com.yandex.mobile.ads.nativeads.NativeAd;

public class TestYandex {
    public void test(NativeAd showingNativeAd) {
      showingNativeAd.getAdAssets().getRating();
    }
}
