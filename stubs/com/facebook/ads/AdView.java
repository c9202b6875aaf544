// Stand-in for the Meta Audience Network SDK: a banner view; it shows nothing of its own.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout implements Ad {
    private final StandInAd<AdListener> ad;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        ad = new StandInAd<AdListener>(placementId) {
        };
        setMinimumHeight((int) (adSize.getHeight() * context.getResources().getDisplayMetrics().density));
    }

    @Override
    public String getPlacementId() {
        return ad.getPlacementId();
    }

    public void loadAd() {
        ad.load(null);
    }
}
