/* Stand-in for the Yandex Mobile Ads SDK (no registry here serves it): nothing leaves the machine. */
package com.yandex.mobile.ads.nativeads;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

public class NativeAdViewBinder {
    private final NativeAdView nativeAdView;
    private final Map<String, View> assetViews;

    private NativeAdViewBinder(Builder builder) {
        nativeAdView = builder.nativeAdView;
        assetViews = builder.assetViews;
    }

    public NativeAdView getNativeAdView() { return nativeAdView; }

    /** The view registered for an asset: "title", "body", "call_to_action", "domain", "sponsored", "feedback", "media" or "icon". */
    public View getAssetView(String asset) { return assetViews.get(asset); }

    /**
     * This stub's builder keeps only eight asset setters, while the Yandex SDK builder also offers
     * setters such as setAgeView, setRatingView and setWarningView.
     */
    public static class Builder {
        private final NativeAdView nativeAdView;
        private final Map<String, View> assetViews = new HashMap<>();

        public Builder(NativeAdView nativeAdView) { this.nativeAdView = nativeAdView; }

        public Builder setTitleView(TextView view) { return put("title", view); }
        public Builder setBodyView(TextView view) { return put("body", view); }
        public Builder setCallToActionView(Button view) { return put("call_to_action", view); }
        public Builder setDomainView(TextView view) { return put("domain", view); }
        public Builder setSponsoredView(TextView view) { return put("sponsored", view); }
        public Builder setFeedbackView(ImageView view) { return put("feedback", view); }
        public Builder setMediaView(MediaView view) { return put("media", view); }
        public Builder setIconView(ImageView view) { return put("icon", view); }

        private Builder put(String asset, View view) {
            assetViews.put(asset, view);
            return this;
        }

        public NativeAdViewBinder build() { return new NativeAdViewBinder(this); }
    }
}
