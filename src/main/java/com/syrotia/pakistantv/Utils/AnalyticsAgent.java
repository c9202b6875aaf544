/*
 * Logs one Firebase Analytics select-content event on construction, with the given screen name
 * under the "screen_name" parameter.
 */
package com.syrotia.pakistantv.Utils;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public class AnalyticsAgent {

    private FirebaseAnalytics firebaseAnalytics;

    public AnalyticsAgent(Context context, String screen) {

        firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        Bundle bundle = new Bundle();
        bundle.putString("screen_name", screen);
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
    }

}
