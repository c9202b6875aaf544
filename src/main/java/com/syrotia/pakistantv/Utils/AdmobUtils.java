/*
 * nativeAd and nativeAdSmall differ only in the layout they pass to admobNative. admobNative loads
 * an ad with an AdLoader and fills the inflated NativeAdView's headline, body and call-to-action.
 * requestNativeAd does the same with a Facebook NativeAd and its own layout. Failures are not
 * reported: the container keeps whatever it held, and the caller gets no callback.
 */
package com.syrotia.pakistantv.Utils;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.syrotia.pakistantv.R;

/**
 * Native ads: AdMob ones into a FrameLayout, Facebook ones into a NativeAdLayout. Each call
 * requests a new ad and replaces what the container held once it loads.
 */
public class AdmobUtils {

    /** The flag is part of the callers' signature; both pass false and it changes nothing here. */
    public static void nativeAd(Activity activity, FrameLayout container, String unitId, boolean flag) {
        admobNative(activity, container, unitId, R.layout.lay_admob_native_normal);
    }

    public static void nativeAdSmall(Activity activity, FrameLayout container, String unitId, boolean flag) {
        admobNative(activity, container, unitId, R.layout.lay_admob_native_small);
    }

    /**
     * Takes only a Context, so the Activity passed to the public methods is used here just as a
     * Context.
     */
    private static void admobNative(Context context, FrameLayout container, String unitId, int layout) {
        new AdLoader.Builder(context, unitId).forNativeAd(ad -> {
            // The container is passed as parent so its layout params apply, with attachToRoot
            // false. The view is added only after the old content is removed below.
            NativeAdView adView = (NativeAdView) LayoutInflater.from(context).inflate(layout, container, false);
            TextView headline = adView.findViewById(R.id.ad_headline);
            TextView body = adView.findViewById(R.id.ad_body);
            Button callToAction = adView.findViewById(R.id.ad_call_to_action);
            headline.setText(ad.getHeadline());
            body.setText(ad.getBody());
            callToAction.setText(ad.getCallToAction());
            // Registering the asset views with the NativeAdView lets the ad SDK handle taps and
            // impressions on them. setNativeAd is called last, once those views are set.
            adView.setHeadlineView(headline);
            adView.setBodyView(body);
            adView.setCallToActionView(callToAction);
            adView.setNativeAd(ad);
            // Clearing first means repeated calls never stack ads; only the most recently loaded
            // one stays.
            container.removeAllViews();
            container.addView(adView);
        }).build().loadAd(new AdRequest.Builder().build());
    }

    public static void requestNativeAd(Context context, NativeAdLayout nativeAdLayout, String placementId) {
        // A new NativeAd is made on each call. The listener reads its texts through this captured
        // object, not the Ad parameter.
        NativeAd nativeAd = new NativeAd(context, placementId);
        nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(new NativeAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                View adView = LayoutInflater.from(context).inflate(R.layout.native_ad_layout, nativeAdLayout, false);
                ((TextView) adView.findViewById(R.id.native_ad_title)).setText(nativeAd.getAdvertiserName());
                ((TextView) adView.findViewById(R.id.native_ad_body)).setText(nativeAd.getAdBodyText());
                ((Button) adView.findViewById(R.id.native_ad_call_to_action)).setText(nativeAd.getAdCallToAction());
                // Same replace-not-append rule as the AdMob path.
                nativeAdLayout.removeAllViews();
                nativeAdLayout.addView(adView);
            }

            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            // Errors are ignored, so a failed load leaves the layout's current content in place.
            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        }).build());
    }
}
