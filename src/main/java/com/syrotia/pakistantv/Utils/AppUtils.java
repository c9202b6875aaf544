/*
 * Holds shared constants and helpers: API endpoint URLs, numeric channel category codes, one
 * process-wide Otto event bus, a lookup from category code to label, and activity launching.
 * shareApp builds a plain-text send intent and passes it to logAndStartActivity.
 */
package com.syrotia.pakistantv.Utils;

import android.content.Context;
import android.content.Intent;

import com.safedk.android.utils.Logger;
import com.squareup.otto.Bus;

public class AppUtils {
    public static final String URL_CHANNEL = "https://api.example/public/api/getChannels";
    public static final String RELATED_CHANNELS_URL = "https://api.example/public/api/getRelatedChannels";

    /**
     * getBus returns this single static bus, so every caller posts to and subscribes on the same
     * instance.
     */
    private static Bus bus = new Bus();

    //  Channels Categories
    public static final int ALL_CHANNEL = 0;
    /**
     * The codes are not contiguous. DbHelper.getChannels compares them with the stored category
     * column, and 0 selects every row there.
     */
    public static final int NEWS_CHANNEL = 1;
    public static final int DRAMA_CHANNEL = 2;
    public static final int ENTERTAINMENT_CHANNEL = 3;
    public static final int REGIONAL_CHANNEL = 10;
    public static final int RELIGION_CHANNEL = 7;
    public static final int SPORTS_CHANNEL = 12;


    public static void shareApp(Context context, String url) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, url);
        sendIntent.setType("text/plain");
        logAndStartActivity(context, sendIntent);
    }

    public static Bus getBus() {
        return bus;
    }

    public static String getChannelCategory(int categoryNumber) {
        // A code with no case, such as ALL_CHANNEL (0) or an unknown 4, returns this empty string.
        String category = "";

        switch (categoryNumber) {

            case NEWS_CHANNEL:
                category = "News";
                break;

            case DRAMA_CHANNEL:
                category = "Drama";
                break;

            case ENTERTAINMENT_CHANNEL:
                category = "Entertainment";
                break;

            case RELIGION_CHANNEL:
                category = "Religion";
                break;

            case SPORTS_CHANNEL:
                category = "Sports";
                break;

            case REGIONAL_CHANNEL:
                category = "Regional";
                break;

        }
        return category;
    }

    public static void logAndStartActivity(Context context, Intent intent) {
        // The fixed message is logged before the null check, so it appears even when no activity
        // is started.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
