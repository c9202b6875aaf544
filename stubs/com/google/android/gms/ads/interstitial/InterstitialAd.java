// Stand-in for the Google Mobile Ads SDK: an interstitial ad.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.StandInAds;

public class InterstitialAd {
    private FullScreenContentCallback callback;

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback loadCallback) {
        StandInAds.load(adUnitId, new InterstitialAd(), loadCallback);
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    /**
     * Displays nothing: the callback just hears shown, then dismissed.
     */
    public void show(Activity activity) {
        StandInAds.show(() -> callback);
    }
}
