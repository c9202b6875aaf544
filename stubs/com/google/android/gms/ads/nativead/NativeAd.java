// Stand-in for the Google Mobile Ads SDK: a native ad's assets.
package com.google.android.gms.ads.nativead;

public class NativeAd {
    private final String adUnitId;

    public NativeAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getHeadline() {
        return "Test ad";
    }

    public String getBody() {
        return "Ad unit " + adUnitId;
    }

    public String getCallToAction() {
        return "Open";
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }
}
