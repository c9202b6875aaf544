/*
 * Runs the splash screen: it reads ad and app settings from the Firebase "FznTvConfig" node,
 * copies them into AdPrefs, then loads ads for the network the settings choose. With "admob" it
 * loads an app-open ad and shows it as soon as it arrives; with any other value it requests a
 * Facebook interstitial and fills the banner container. When an ad flow ends or fails, the spinner
 * is replaced by the watch button, or the next screen opens directly. If the settings mark the app
 * as blocked, a dialog that cannot be cancelled offers only the configured link.
 */
package com.syrotia.pakistantv.Activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.InsetDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.transition.TransitionManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.androidnetworking.AndroidNetworking;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.facebook.ads.Ad;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.safedk.android.utils.Logger;
import com.syrotia.pakistantv.R;
import com.syrotia.pakistantv.Utils.AdPrefs;
import com.syrotia.pakistantv.Utils.AnalyticsAgent;
import com.uxcam.UXCam;
import com.uxcam.datamodel.UXConfig;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import top.gardario.circularanim.CircularAnim;

public class SplashActivity extends AppCompatActivity implements MaxAdListener {

    /**
     * Holds the loaded app-open ad; isAdAvailable tests only this reference, and dismissing the ad
     * clears it.
     */
    private AppOpenAd appOpenAd = null;
    Button btnWatchNow;
    /**
     * Keeps "channels" until the config listener overwrites it; startMainActivity compares it with
     * "news" to pick the next screen.
     */
    String mode = "channels";
    String appUrl = "";
    /**
     * Stays "no" until config arrives; checkVersion treats any other value as blocked.
     */
    String isBlocked = "no";
    ProgressDialog progressDialog;
    /**
     * databaseReference carries the config listener that onDestroy removes; configRef is the new
     * child pushed by addDefaultConfig.
     */
    DatabaseReference databaseReference, configRef;
    private ValueEventListener configListener;
    /**
     * The blocked-app dialog, kept so later config updates can see it is already showing and not
     * open another.
     */
    AlertDialog alertDialog;
    private InterstitialAd interstitialAd;
    private InterstitialAdListener listener;
    private MaxInterstitialAd maxInterstitialAd;
    SpinKitView progressBar;
    private AdView bannerAd;
    AdPrefs adPrefs;

    FrameLayout adContainerView;
    LinearLayout layBottom;


    /**
     * Static, so it is shared by every instance of this activity; set true when the app-open ad
     * shows and false when one loads or is dismissed.
     */
    private static boolean isShowingAd = false;
    private long loadTime = 0;
    private AppOpenAd.AppOpenAdLoadCallback loadCallback;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        adContainerView = findViewById(R.id.adContainerView);
        layBottom = findViewById(R.id.layBottom);

        // The mediation provider is set on the SDK instance before initialization; the completion
        // callback is empty, so nothing here waits for it.
        AppLovinSdk.getInstance( SplashActivity.this ).setMediationProvider( "max" );
        AppLovinSdk.initializeSdk( SplashActivity.this, new AppLovinSdk.SdkInitializationListener() {
            @Override
            public void onSdkInitialized(final AppLovinSdkConfiguration configuration)
            {
            }
        } );

        // The agent is built with the screen name and not kept in a field.
        new AnalyticsAgent(this, "Splash Activity");
        progressBar = findViewById(R.id.progressBar);
        btnWatchNow = findViewById(R.id.btnWatchNow);

        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        // Until an ad flow finishes or the config read fails, the screen shows the spinner; those
        // paths reveal this button.
        btnWatchNow.setOnClickListener(view -> {
            startMainActivity();
        });

        startUxCam();

        // All three timeouts are five seconds on the client handed to AndroidNetworking.
        OkHttpClient okHttpClient = new OkHttpClient().newBuilder()
                .connectTimeout(5, TimeUnit.SECONDS)
                .readTimeout(5, TimeUnit.SECONDS)
                .writeTimeout(5, TimeUnit.SECONDS)
                .build();

        AndroidNetworking.initialize(this, okHttpClient);

        // Created before checkVersion because the config listener writes every setting into it.
        adPrefs = new AdPrefs(this);

        checkVersion();

    }

    private void checkVersion() {
        // Each child under this node is one config record.
        databaseReference = FirebaseDatabase.getInstance().getReference("FznTvConfig");
        // A value listener fires once with the current data and again on every change to the node,
        // so ads can reload and the blocked check can run again while the splash is open.
        configListener = databaseReference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // Every child overwrites the same prefs, so with two records the last one's values
                // win; with none, prefs keep earlier stored values and mode, appUrl and isBlocked
                // keep their current values.
                for (DataSnapshot db : snapshot.getChildren()) {
                    String facebookNative = db.child("facebookNative").getValue(String.class);
                    String facebookBanner = db.child("facebookBanner").getValue(String.class);
                    String facebookInterstitial = db.child("facebookInterstitial").getValue(String.class);
                    String admobNative = db.child("admobNative").getValue(String.class);
                    String admobBanner = db.child("admobBanner").getValue(String.class);
                    String admobInterstitial = db.child("admobInterstitial").getValue(String.class);
                    String admobAppOpen = db.child("admobAppOpen").getValue(String.class);
                    String adNetwork = db.child("adNetwork").getValue(String.class);
                    String currentMode = db.child("currentMode").getValue(String.class);
                    String currentVersion = db.child("currentVersion").getValue(String.class);
                    String currentAdNetwork = db.child("currentAdNetwork").getValue(String.class);
                    mode = db.child("mode").getValue(String.class);
                    appUrl = db.child("appUrl").getValue(String.class);
                    isBlocked = db.child("isBlocked").getValue(String.class);

                    adPrefs.setAdmobAppOpen(admobAppOpen);
                    adPrefs.setAdmobBanner(admobBanner);
                    adPrefs.setAdmobInterstitial(admobInterstitial);
                    adPrefs.setAdmobNative(admobNative);
                    adPrefs.setFacebookBanner(facebookBanner);
                    adPrefs.setFacebookInterstitial(facebookInterstitial);
                    adPrefs.setFacebookNative(facebookNative);
                    adPrefs.setAdNetwork(adNetwork);
                    adPrefs.setCurrentMode(currentMode);
                    adPrefs.setCurrentVersion(currentVersion);
                    adPrefs.setcurrentAdNetwork(currentAdNetwork);
                }

                // Only the exact version "1.6" switches the network: with adNetwork "admob" and
                // currentAdNetwork "facebook", this stores "facebook" and the Facebook branch runs
                // below.
                if(adPrefs.getCurrentVersion().equals("1.6"))
                {
                    adPrefs.setAdNetwork(adPrefs.getcurrentAdNetwork());
                }

                // Only the exact string "admob" picks the app-open path; any other value, such as
                // "facebook", takes the Facebook interstitial and banner path.
                if(adPrefs.getAdNetwork().equals("admob"))
                {
                    fetchAd();
                }
                else
                {
                    requestInterstitialAd(adPrefs.getFacebookInterstitial(),0);
                    loadBannerAd();
                }

                // A blocked app gets no extra step to move on; the update dialog is the only way
                // out.
                if (isBlocked.equals("no")) {
                    TransitionManager.beginDelayedTransition(layBottom);
                } else {
                    // Shows a new dialog only when none exists or the earlier one is no longer
                    // showing.
                    if (alertDialog != null) {
                        if (!alertDialog.isShowing()) {
                            showAppUrl(appUrl);
                        }
                    } else {
                        showAppUrl(appUrl);
                    }

                }
            }

            // If the read is cancelled, no ad is requested; the button is revealed so the user can
            // still continue.
            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                TransitionManager.beginDelayedTransition(layBottom);
                btnWatchNow.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                Toast.makeText(SplashActivity.this, "Failed to check app version", Toast.LENGTH_LONG).show();
            }

        });
    }

    /**
     * The config listener holds this activity, so it is removed once the splash is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        databaseReference.removeEventListener(configListener);
    }

    private void showAppUrl(String appUrl) {
        AlertDialog.Builder builder = new AlertDialog.Builder(SplashActivity.this);
        // Back presses and outside taps cannot dismiss it, so the update link is the only action
        // left.
        builder.setCancelable(false);

        LayoutInflater layoutInflater = LayoutInflater.from(SplashActivity.this);
        View view1 = layoutInflater.inflate(R.layout.update_app_dialog_lay, null);

        TextView tvUpdateNow = view1.findViewById(R.id.tvUpdateNow);

        tvUpdateNow.setOnClickListener(v -> {
            try {
                // Opens appUrl with whatever app handles ACTION_VIEW; if this throws, the trace is
                // printed and the dialog stays open.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(appUrl));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                logAndStartActivity(SplashActivity.this, intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });


        builder.setView(view1);
        // Stored in the field so checkVersion can tell whether it is still showing.
        alertDialog = builder.create();
        //turn background transparent with padding
        ColorDrawable colorDrawable = new ColorDrawable(Color.TRANSPARENT);
        // A transparent background inset 30 pixels on every side, so the custom layout floats with
        // a margin and no default frame.
        InsetDrawable inset = new InsetDrawable(colorDrawable, 30);

        alertDialog.getWindow().setBackgroundDrawable(inset);
        alertDialog.show();
    }

    private AdRequest getAdRequest() {
        // A default request with no extras.
        return new AdRequest.Builder().build();
    }

    public boolean isAdAvailable() {
        return appOpenAd != null;
    }

    /**
     * On dismissal the ad is cleared and the button appears, so the user taps to continue; when
     * there is no ad, the next screen opens at once.
     */
    public void showAdIfAvailable() {
        if (isAdAvailable()) {
            Log.d("appOp", "Will show ad.");

            FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    // Set the reference to null so isAdAvailable() returns false.
                    appOpenAd = null;
                    isShowingAd = false;

                    TransitionManager.beginDelayedTransition(layBottom);
                    btnWatchNow.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                }

                // The ad reference is not cleared here; the button is revealed as on dismissal.
                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    TransitionManager.beginDelayedTransition(layBottom);
                    btnWatchNow.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    isShowingAd = true;
                }
            };

            appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
            appOpenAd.show(SplashActivity.this);
        } else {

            startMainActivity();
        }
    }

    public void fetchAd() {

        // The callback must exist before load is called; a loaded ad is stored and shown
        // immediately, with no wait for user input.
        loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                Log.e("appOpen", "onAdFailedToLoad: " + loadAdError.toString());
                // Without an ad the user goes on through the button, as when one fails to show.
                TransitionManager.beginDelayedTransition(layBottom);
                btnWatchNow.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded(@NonNull AppOpenAd ad) {
                super.onAdLoaded(ad);
                isShowingAd = false;
                appOpenAd = ad;
                showAdIfAvailable();
            }
        };
        AdRequest request = getAdRequest();

        // The unit id comes from prefs, so it holds whatever the config listener stored last.
        AppOpenAd.load(SplashActivity.this, adPrefs.getAdmobAppOpen(), request,
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
    }



    private void startUxCam() {
        // Turns on automatic screen-name tagging and improved screen capture before the session
        // starts.
        UXConfig config = new UXConfig.Builder("YOUR_UXCAM_APP_KEY")
                .enableAutomaticScreenNameTagging(true)
                .enableImprovedScreenCapture(true)
                .build();

        UXCam.startWithConfiguration(config);
    }

    private void startMainActivity() {
        // Plays a full-screen circular reveal from the watch button in purpleLightClr and moves on
        // only when the animation ends.
        CircularAnim.fullActivity(SplashActivity.this, btnWatchNow)
                .colorOrImageRes(R.color.purpleLightClr)
                .go(new CircularAnim.OnAnimationEndListener() {
                    @Override
                    public void onAnimationEnd() {
                        // The splash finishes first so it leaves the back stack; the following
                        // start still runs from this activity. The next screen is ReadNewsActivity
                        // only when mode is exactly "news", and IntroActivity otherwise.
                        finish();
                        if (mode.equals("news"))
                            logAndStartActivity(SplashActivity.this, new Intent(SplashActivity.this, ReadNewsActivity.class));
                        else
                            logAndStartActivity(SplashActivity.this, new Intent(SplashActivity.this, IntroActivity.class));
                    }
                });
    }

    public void addDefaultConfig() {
        progressDialog = new ProgressDialog(SplashActivity.this);
        progressDialog.setCancelable(false);

        // push creates a new child with a generated key, so each call adds a record and leaves
        // existing ones in place.
        configRef = FirebaseDatabase.getInstance().getReference("FznTvConfig").push();

        progressDialog.setTitle("Please wait!");
        progressDialog.setMessage("Saving...");
        progressDialog.show();

        Map<String, Object> configMap = new HashMap<>();
        configMap.put("facebookNative", "YOUR_FACEBOOK_NATIVE_PLACEMENT_ID");
        configMap.put("facebookBanner", "YOUR_FACEBOOK_BANNER_PLACEMENT_ID");
        configMap.put("facebookInterstitial", "YOUR_FACEBOOK_INTERSTITIAL_PLACEMENT_ID");
        configMap.put("admobNative", "no");
        configMap.put("admobBanner", "ca-app-pub-3940256099942544/6300978111");
        configMap.put("admobInterstitial", "ca-app-pub-3940256099942544/1033173712");
        configMap.put("admobAppOpen", "ca-app-pub-3940256099942544/2247696110");
        configMap.put("appUrl", "no");
        configMap.put("isBlocked", "no");
        configMap.put("mode", "channels");
        configMap.put("adNetwork", "admob");

        // On failure the complete and failure listeners both run: the dialog is dismissed in both,
        // and the "Saved!" toast appears only on success.
        configRef.setValue(configMap).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
                progressDialog.dismiss();
                if (task.isSuccessful())
                    Toast.makeText(SplashActivity.this, "Saved!", Toast.LENGTH_SHORT).show();
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                progressDialog.dismiss();
                Toast.makeText(SplashActivity.this, "Failed! Please try again later.", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        // Shows the interstitial only if the SDK reports it ready on load.
        if (maxInterstitialAd.isReady()) {
            maxInterstitialAd.showAd();
        }
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {

    }

    @Override
    public void onAdHidden(MaxAd ad) {
        // Each ending, whether hidden, load failure or display failure, starts another load and
        // then opens the next screen.
        maxInterstitialAd.loadAd();
        startMainActivity();
    }

    @Override
    public void onAdClicked(MaxAd ad) {

    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        maxInterstitialAd.loadAd();
        startMainActivity();
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        maxInterstitialAd.loadAd();
        startMainActivity();
    }

    /**
     * This replaces the interstitialAd field on every call. Each error starts a new request with
     * the stored id, not the argument, and retryAttempt + 1, up to three retries.
     */
    public void requestInterstitialAd(String facebookInterstitialId, int retryAttempt) {
        interstitialAd = new InterstitialAd(this, facebookInterstitialId);
        // This local listener, not the listener field, is what gets attached; only a dismissal
        // moves on to the next screen.
        InterstitialAdListener listener = new InterstitialAdListener() {
            @Override
            public void onError(Ad ad, com.facebook.ads.AdError adError) {
                // Trace: the first call passes 0, and failures at attempts 0, 1 and 2 each retry,
                // while a failure at attempt 3 stops, making four requests at most.
                if (retryAttempt < 3) requestInterstitialAd(adPrefs.getFacebookInterstitial(), retryAttempt + 1);
            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                startMainActivity();
            }
        };

        // The listener is attached through the load config, so it covers only this request.
        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(listener)
                        .build());
    }

    public void loadBannerAd() {
        // A 50-dp-high banner using the Facebook banner id stored in prefs.
        bannerAd = new AdView(this, adPrefs.getFacebookBanner(), AdSize.BANNER_HEIGHT_50);

        // Find the Ad Container
        FrameLayout adContainer = findViewById(R.id.adContainerView);

        // Emptied first because the config listener can call this again, and banners would
        // otherwise pile up in the container.
        adContainer.removeAllViews();
        // Add the ad view to your activity layout
        adContainer.addView(bannerAd);

        bannerAd.loadAd();
    }


    /**
     * Logs a fixed message, does nothing for a null intent, and otherwise starts the intent from
     * the given activity.
     */
    static final void logAndStartActivity(SplashActivity splashActivity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/syrotia/pakistantv/Activities/SplashActivity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        splashActivity.startActivity(intent);
    }
    
}
