// Stand-in for the Google Mobile Ads SDK: what its ad formats share. Every request with an ad unit
// id loads; showing reports shown, then dismissed, on the main looper, and reads the callback only
// then, so one set right after show() still hears it.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public class StandInAds {
    static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static <AdT> void load(String adUnitId, AdT ad, AdLoadCallback<AdT> callback) {
        MAIN.post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) {
                callback.onAdFailedToLoad(new LoadAdError(LoadAdError.ERROR_CODE_INVALID_REQUEST, "Invalid ad unit id"));
            } else {
                callback.onAdLoaded(ad);
            }
        });
    }

    public interface Shown {
        FullScreenContentCallback callback();
    }

    public static void show(Shown ad) {
        MAIN.post(() -> {
            if (ad.callback() != null) ad.callback().onAdShowedFullScreenContent();
            MAIN.post(() -> {
                if (ad.callback() != null) ad.callback().onAdDismissedFullScreenContent();
            });
        });
    }
}
