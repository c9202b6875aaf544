// Stand-in for the Meta Audience Network SDK: a native ad's assets.
package com.facebook.ads;

import android.content.Context;

public class NativeAd extends StandInAd<NativeAdListener> {
    public NativeAd(Context context, String placementId) {
        super(placementId);
    }

    public NativeLoadAdConfigBuilder buildLoadAdConfig() {
        return new NativeLoadAdConfigBuilder();
    }

    public void loadAd(NativeLoadAdConfig config) {
        load(config.listener);
    }

    public String getAdvertiserName() {
        return "Test ad";
    }

    public String getAdBodyText() {
        return "Placement " + getPlacementId();
    }

    public String getAdCallToAction() {
        return "Open";
    }

    public static class NativeLoadAdConfig {
        final NativeAdListener listener;

        NativeLoadAdConfig(NativeAdListener listener) {
            this.listener = listener;
        }
    }

    public static class NativeLoadAdConfigBuilder {
        private NativeAdListener listener;

        public NativeLoadAdConfigBuilder withAdListener(NativeAdListener listener) {
            this.listener = listener;
            return this;
        }

        public NativeLoadAdConfig build() {
            return new NativeLoadAdConfig(listener);
        }
    }
}
