// Stand-in for the Meta Audience Network SDK: an interstitial. show() reports displayed, then
// dismissed, on the main looper.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd extends StandInAd<InterstitialAdListener> {
    public InterstitialAd(Context context, String placementId) {
        super(placementId);
    }

    public boolean show() {
        if (!loaded) return false;
        loaded = false;
        MAIN.post(() -> {
            listener.onInterstitialDisplayed(this);
            MAIN.post(() -> listener.onInterstitialDismissed(this));
        });
        return true;
    }
}
