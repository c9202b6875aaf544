// Stand-in for the Meta Audience Network SDK: a native ad's assets.
package com.facebook.ads;

import android.content.Context;

public class NativeAd extends StandInAd<NativeAdListener> {
    public NativeAd(Context context, String placementId) {
        super(placementId);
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
}
