// Stand-in for the AppLovin MAX SDK: an interstitial. It loads on the main looper; showAd reports
// displayed, then hidden.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;

public class MaxInterstitialAd implements MaxAd {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private MaxAdListener listener;
    private boolean ready;

    /**
     * Both arguments are ignored here; the real SDK requests ads for that unit id.
     */
    public MaxInterstitialAd(String adUnitId, Activity activity) {
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        MAIN.post(() -> {
            ready = true;
            listener.onAdLoaded(this);
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd() {
        ready = false;
        MAIN.post(() -> {
            listener.onAdDisplayed(this);
            MAIN.post(() -> listener.onAdHidden(this));
        });
    }
}
