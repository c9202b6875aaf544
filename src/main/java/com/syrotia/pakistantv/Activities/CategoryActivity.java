/*
 * Shows a three-column grid of category images and, when the next button is pressed, tries an
 * interstitial ad before opening DashboardActivity. onCreate preloads the interstitial for the
 * network that AdPrefs names ("admob" or "fb"). show() waits two seconds behind a progress dialog
 * and then calls showInterstitialAd(). That method either goes to the dashboard and finishes this
 * activity at once, or leaves that step to the ad's close callback. The fb ad lives in
 * interstitialAdFb, which requestInterstitialAd replaces on each load attempt.
 */
package com.syrotia.pakistantv.Activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.syrotia.pakistantv.Adapters.CategoryAdapter;
import com.syrotia.pakistantv.R;
import com.syrotia.pakistantv.Utils.AdPrefs;
import com.syrotia.pakistantv.Utils.AdmobAgent;

import java.util.ArrayList;

public class CategoryActivity extends AppCompatActivity {
    int clickedIndex = 0;
    AdPrefs prefs;
    private InterstitialAd interstitialAdFb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);

        prefs = new AdPrefs(this);

        // Loading before any click gives the ad time to be ready when showInterstitialAd runs. A
        // network value other than these two strings skips preloading.
        if (prefs.getAdNetwork().equals("admob")) new AdmobAgent(this).interstitialAdLoad(this, prefs.getAdmobInterstitial());
        else if (prefs.getAdNetwork().equals("fb")) {
            // Exceptions from building or loading the fb ad are swallowed, so the grid still
            // appears without an ad.
            try {
                requestInterstitialAd(prefs.getFacebookInterstitial(), 0);
            } catch (Exception ignored) {

            }
        }


        findViewById(R.id.btnnext).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v1) {
                show();
            }
        });
        RecyclerView recyler=findViewById(R.id.recyler);
        recyler.setHasFixedSize(true);

        GridLayoutManager layoutManager= new GridLayoutManager(CategoryActivity.this,3);
        recyler.setLayoutManager(layoutManager);

        // Drawable ids in display order; with a span of 3, the nine entries fill three rows.
        ArrayList<Integer> img=new ArrayList<Integer>();

        img.add(R.drawable.catimg1);
        img.add(R.drawable.catimg2);
        img.add(R.drawable.catimg3);
        img.add(R.drawable.catimg4);
        img.add(R.drawable.catimg5);
        img.add(R.drawable.catimg6);
        img.add(R.drawable.catimg7);
        img.add(R.drawable.catimg8);
        img.add(R.drawable.catimg9);

        CategoryAdapter cat = new CategoryAdapter(CategoryActivity.this,img);
        recyler.setAdapter(cat);
    }

    void show() {
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Loading ad");
        progressDialog.setMessage("please wait..");
        progressDialog.show();
        // A 2000 ms countdown with 500 ms ticks. Only onFinish acts, so the ad attempt starts
        // about two seconds after the dialog appears.
        CountDownTimer countDownTimer = new CountDownTimer(2000, 500) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                showInterstitialAd();
            }
        };
        countDownTimer.start();
    }


    void showInterstitialAd() {
        // The admob branch passes the navigate-and-finish step as a callback, and AdmobAgent
        // decides when it runs.
        if (prefs.getAdNetwork().equals("admob")) new AdmobAgent(this).interstitialAdShow(this, () -> {
            startActivity(new Intent(this, DashboardActivity.class));
            finish();
        }, prefs.getAdmobInterstitial());
        else if (prefs.getAdNetwork().equals("fb")) {
            // A fb ad that has not finished loading sends the user straight to the dashboard. A
            // loaded one defers navigation to onInterstitialDismissed.
            if (interstitialAdFb.isAdLoaded()) {
                clickedIndex = 1;
                interstitialAdFb.show();
            } else {
                startActivity(new Intent(this, DashboardActivity.class));
                finish();
            }
        } else {
            startActivity(new Intent(this, DashboardActivity.class));
            finish();
        }
    }

    /**
     * Each call replaces interstitialAdFb with a new instance. A failed load requests again with
     * the same unit id and nextAdIndex one higher, up to three times.
     */
    public void requestInterstitialAd(String fbUnitId, int nextAdIndex) {
        interstitialAdFb = new InterstitialAd(this, fbUnitId);

        // Create listeners for the Interstitial Ad
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // For a shown fb ad, the move to the dashboard happens only here, once the user
                // closes the ad.
                startActivity(new Intent(CategoryActivity.this, DashboardActivity.class));
                finish();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Traced from the onCreate call with 0: failures at indexes 0, 1 and 2 each start
                // another load, and a failure at 3 stops, so at most four loads run. Each retry
                // reads the unit id from prefs again.
                if (nextAdIndex < 3) requestInterstitialAd(prefs.getFacebookInterstitial(), nextAdIndex + 1);
            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback

            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        };

        interstitialAdFb.loadAd(
                interstitialAdFb
                        .buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());
    }
}
