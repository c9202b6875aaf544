// Stand-in for the Meta Audience Network SDK: what its ads share. A request with a placement id
// loads, on the main looper; one without fails. Every ad is used once: it loads once.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

abstract class StandInAd<L extends AdListener> implements Ad {
    static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String placementId;
    boolean loaded;
    L listener;

    StandInAd(String placementId) {
        this.placementId = placementId;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    void load(L adListener) {
        listener = adListener;
        MAIN.post(() -> {
            if (placementId == null || placementId.isEmpty()) {
                if (listener != null) listener.onError(this, new AdError("No fill"));
                return;
            }
            loaded = true;
            if (listener != null) listener.onAdLoaded(this);
        });
    }
}
