/*
 * Stores ad unit IDs, the chosen ad network, an app version string and a mode string as key/value
 * strings in the private preferences file "FznTvAdPrefs", which Utilsrate also reads and writes.
 * Each setter writes one key through the instance's shared editor and applies it at once. Each
 * getter reads the same key back with a fixed fallback, so a value set here is visible to any
 * later AdPrefs opened on the same file.
 */
package com.syrotia.pakistantv.Utils;

import android.content.Context;
import android.content.SharedPreferences;

public class AdPrefs {
    SharedPreferences sharedPreferences;
    /**
     * One editor is made per instance and reused by every setter; apply() updates the in-memory
     * values at once and writes to disk in the background.
     */
    SharedPreferences.Editor editor;

    public AdPrefs(Context context) {
        String MyPREFERENCES = "FznTvAdPrefs";
        sharedPreferences = context.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
    }

    /* **********************Facebook Starts***************************************** */

    public void setFacebookNative(String native_ad_id) {
        editor.putString("facebookNative", native_ad_id);
        editor.apply();
    }

    public void setFacebookBanner(String banner_ad_id) {
        editor.putString("facebookBanner", banner_ad_id);
        editor.apply();
    }

    public void setFacebookInterstitial(String interstitial_ad_id) {
        editor.putString("facebookInterstitial", interstitial_ad_id);
        editor.apply();
    }

    /* **********************Admob Starts***************************************** */

    public void setAdmobNative(String native_ad_id) {
        editor.putString("admobNative", native_ad_id);
        editor.apply();
    }

    public void setAdmobBanner(String banner_ad_id) {
        editor.putString("admobBanner", banner_ad_id);
        editor.apply();
    }

    public void setAdmobInterstitial(String interstitial_ad_id) {
        editor.putString("admobInterstitial", interstitial_ad_id);
        editor.apply();
    }
    public void setAdmobAppOpen(String app_open_ad_id){
        editor.putString("admobAppOpen", app_open_ad_id);
        editor.apply();
    }

    public void setAdNetwork(String status) {
        editor.putString("adNetwork", status);
        editor.apply();
    }

    public String getFacebookNative() {
        // An ID key that was never set reads back as an empty string; every Facebook and AdMob
        // getter here uses the same fallback.
        return sharedPreferences.getString("facebookNative", "");
    }

    public String getAdNetwork() {
        // Returns "admob" until setAdNetwork stores another value; any string is accepted.
        return sharedPreferences.getString("adNetwork", "admob");
    }

    public String getFacebookBanner() {
        return sharedPreferences.getString("facebookBanner", "");
    }

    public String getFacebookInterstitial() {
        return sharedPreferences.getString("facebookInterstitial", "");
    }

    /* ***********************Admob************************ */
    public String getAdmobNative() {
        return sharedPreferences.getString("admobNative", "");
    }

    public String getAdmobBanner() {
        return sharedPreferences.getString("admobBanner", "");
    }

    public String getAdmobInterstitial() {
        return sharedPreferences.getString("admobInterstitial", "");
    }
    public String getAdmobAppOpen(){
        return sharedPreferences.getString("admobAppOpen","");
    }
    /*********Current Version of App***************************/

    public void setCurrentVersion(String currentVersion) {
        editor.putString("CurrentVersion", currentVersion);
        editor.apply();
    }

    public String getCurrentVersion() {
        // Falls back to "1.1" when no version has been stored.
        return sharedPreferences.getString("CurrentVersion", "1.1");
    }


    //  Current mode, "news" by default
    public void setCurrentMode(String news){
        editor.putString("currentMode",news);
        editor.apply();
    }

    public String getCurrentMode(){
        // Returns "news" until setCurrentMode stores a value.
        return sharedPreferences.getString("currentMode","news");
    }

    public void setcurrentAdNetwork(String name){
        editor.putString("currentAdNetwork",name);
        editor.apply();
    }

    public String getcurrentAdNetwork(){
        // Uses a different key from getAdNetwork and defaults to "fb", so the two can hold
        // different values at the same time.
        return sharedPreferences.getString("currentAdNetwork","fb");
    }
}
