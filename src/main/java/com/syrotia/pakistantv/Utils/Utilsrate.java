/*
 * Reads and writes two boolean flags, rating obtained and first launch, in the same private
 * preferences file that AdPrefs uses. Each overloaded pair shares one key: the one-argument form
 * reads it and the two-argument form stores it with apply().
 */
package com.syrotia.pakistantv.Utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public class Utilsrate {

    private static final String PREFS_NAME = "FznTvAdPrefs";

    public static boolean ratingObtained(Activity activity) {
        SharedPreferences settings;
        boolean rating;

        settings = activity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // Stays false until ratingObtained(activity, true) has been stored.
        rating = settings.getBoolean("ratingObtained", false);

        return rating;
    }

    public static boolean firstLaunch(Activity activity) {
        SharedPreferences settings;
        boolean firstLaunch;

        settings = activity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // Defaults to true, so a fresh install counts as a first launch until
        // firstLaunch(activity, false) is written.
        firstLaunch = settings.getBoolean("firstLaunch1", true);

        return firstLaunch;
    }

    public static void ratingObtained(Activity activity, boolean rating) {
        SharedPreferences settings;
        SharedPreferences.Editor editor;

        settings = activity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        editor = settings.edit();

        editor.putBoolean("ratingObtained", rating);
        editor.apply();
    }

    public static void firstLaunch(Activity activity, boolean firstLaunch) {
        SharedPreferences settings;
        SharedPreferences.Editor editor;

        settings = activity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        editor = settings.edit();

        editor.putBoolean("firstLaunch1", firstLaunch);
        // apply() writes to disk asynchronously, but a later read of the same file sees the new
        // value at once.
        editor.apply();
    }
}
