// Stand-in for the Meta Audience Network SDK: what its ads share. A request with a placement id
// loads, on the main looper; one without fails.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * Nothing is fetched: on the main looper a non-empty placement id loads, a null or empty one
 * errors; the real SDK asks its servers.
 */
public abstract class StandInAd<L extends AdListener> implements Ad {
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

    public LoadAdConfigBuilder<L> buildLoadAdConfig() {
        return new LoadAdConfigBuilder<>();
    }

    public void loadAd(LoadAdConfig<L> config) {
        listener = config.listener;
        MAIN.post(() -> {
            if (placementId == null || placementId.isEmpty()) {
                if (listener != null) listener.onError(this, new AdError("No fill"));
                return;
            }
            loaded = true;
            if (listener != null) listener.onAdLoaded(this);
        });
    }

    public static class LoadAdConfig<L> {
        final L listener;

        LoadAdConfig(L listener) {
            this.listener = listener;
        }
    }

    public static class LoadAdConfigBuilder<L> {
        private L listener;

        public LoadAdConfigBuilder<L> withAdListener(L listener) {
            this.listener = listener;
            return this;
        }

        public LoadAdConfig<L> build() {
            return new LoadAdConfig<>(listener);
        }
    }
}
