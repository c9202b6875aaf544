// Stand-in for the Google Mobile Ads SDK: a banner size; the stand-in banner shows nothing, so it
// carries no dimensions.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize();
    }
}
