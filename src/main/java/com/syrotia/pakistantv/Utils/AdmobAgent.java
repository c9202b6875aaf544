package com.syrotia.pakistantv.Utils;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Loads and shows the AdMob interstitial. The loaded ad is static, because callers load with one
 * instance and show with another.
 */
public class AdmobAgent {
    private static InterstitialAd interstitialAd;

    public AdmobAgent(Activity activity) {
    }

    public void interstitialAdLoad(Activity activity, String unitId) {
        InterstitialAd.load(activity, unitId, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd ad) {
                interstitialAd = ad;
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                interstitialAd = null;
            }
        });
    }

    /**
     * Runs onClosed when the ad is dismissed or fails to show, and at once when no ad is loaded.
     * A shown ad is used up, so the next one is requested with unitId when it closes.
     */
    public void interstitialAdShow(Activity activity, Runnable onClosed, String unitId) {
        InterstitialAd ad = interstitialAd;
        if (ad == null) {
            onClosed.run();
            return;
        }
        interstitialAd = null;
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                interstitialAdLoad(activity, unitId);
                onClosed.run();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                onClosed.run();
            }
        });
        ad.show(activity);
    }
}
