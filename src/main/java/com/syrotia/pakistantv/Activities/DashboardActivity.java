/*
 * Hosts the main screen: a ViewPager of three channel fragments kept in step with a bottom
 * navigation bar, a banner ad, and a rate prompt. onCreate places the banner for the network in
 * AdPrefs. loadChannels then posts to the backend, parses the "result" array into ChannelAgent
 * objects, stores them through DbHelper, and only then builds the pager in setupDashboardHelpers.
 * When the request fails, channels already in the database are used; with none stored, a blocking
 * dialog offers a retry or an exit. The activity also receives the AppLovin banner callbacks, all
 * of which are empty.
 */
package com.syrotia.pakistantv.Activities;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdkUtils;
import com.facebook.ads.AdView;
import com.github.javiersantos.materialstyleddialogs.MaterialStyledDialog;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.syrotia.pakistantv.Adapters.ChannelPagerAdapter;
import com.syrotia.pakistantv.Frags.MainFrag;
import com.syrotia.pakistantv.Frags.NewsFrag;
import com.syrotia.pakistantv.Frags.SportFrag;
import com.syrotia.pakistantv.Models.ChannelAgent;
import com.syrotia.pakistantv.Models.RateUsDialog;
import com.syrotia.pakistantv.R;
import com.syrotia.pakistantv.Utils.AdPrefs;
import com.syrotia.pakistantv.Utils.AnalyticsAgent;
import com.syrotia.pakistantv.Utils.AppUtils;
import com.syrotia.pakistantv.Utils.Utilsrate;
import com.syrotia.pakistantv.db.DbHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class DashboardActivity extends AppCompatActivity implements MaxAdViewAdListener {
    ViewPager viewPager;
    BottomNavigationView bottomNavigationView;
    DbHelper dbHelper;
    ChannelPagerAdapter channelPagerAdapter;
    /**
     * Text given to AppUtils.shareApp by both the bottom bar and the options menu.
     */
    String shareMsgAndUrl = "Pakistan TV live. \nhttps://play.google.com/store/apps/details?id=com.syrotia.pakistantv";
    ReviewManager reviewManager;

    MaxAdView maxAdView;

    AdPrefs prefs;
    FrameLayout adContainerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);

        // getSupportActionBar() is used without a null check here and in the listeners, so the
        // theme must provide an action bar.
        getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.purple_grad_bg_sharp));

        reviewManager = ReviewManagerFactory.create(this);

        new AnalyticsAgent(this, "DashboardActivity");

        prefs = new AdPrefs(this);

        adContainerView = findViewById(R.id.adContainerView);

        // Every value other than "admob", including "fb" and unknown ones, gets the fixed-height
        // banner from loadBannerAd.
        if (prefs.getAdNetwork().equals("admob")) initAdmobCollapsible();
        else loadBannerAd();

        dbHelper = new DbHelper(this);
        viewPager = findViewById(R.id.viewPager);
        bottomNavigationView = findViewById(R.id.bottom_navigation);

        // The pager is not built here. It waits for the loadChannels callbacks, so no fragments
        // show until the request returns.
        loadChannels();
    }

    /**
     * Called only from the loadChannels callbacks. The order in which fragments are added fixes
     * pager positions 0 home, 1 headlines and 2 sports, and both listeners below rely on that
     * order.
     */
    private void setupDashboardHelpers() {
        //add fragment to pager adapter
        channelPagerAdapter = new ChannelPagerAdapter(getSupportFragmentManager());
        channelPagerAdapter.addFragment(new MainFrag());
        channelPagerAdapter.addFragment(new NewsFrag());
        channelPagerAdapter.addFragment(new SportFrag());

        viewPager.setAdapter(channelPagerAdapter);

        // Bar and pager drive each other: a tap moves the pager, and onPageSelected then reselects
        // the same item and title. Returning true also marks the share item as selected, even
        // though it leaves the pager where it was.
        bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.menuHome:
                        viewPager.setCurrentItem(0);
                        getSupportActionBar().setTitle("Pakistan TV");
                        break;

                    case R.id.menuHeadlines:
                        viewPager.setCurrentItem(1);
                        getSupportActionBar().setTitle("Headlines");
                        break;

                    case R.id.menuSports:
                        viewPager.setCurrentItem(2);
                        getSupportActionBar().setTitle("Sports");
                        break;

                    case R.id.menuShare:
                        AppUtils.shareApp(DashboardActivity.this, shareMsgAndUrl);
                        break;
                }
                return true;
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the bar in step when the user swipes instead of tapping. Positions outside
                // 0 to 2 change nothing.
                switch (position) {
                    case 0:
                        bottomNavigationView.setSelectedItemId(R.id.menuHome);
                        getSupportActionBar().setTitle("Pakistan TV");
                        break;

                    case 1:
                        bottomNavigationView.setSelectedItemId(R.id.menuHeadlines);
                        getSupportActionBar().setTitle("Headlines");
                        break;

                    case 2:
                        bottomNavigationView.setSelectedItemId(R.id.menuSports);
                        getSupportActionBar().setTitle("Sports");
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void loadChannels() {
        // Filled inside the callback, so each call, including a retry from the error dialog,
        // starts from an empty list.
        ArrayList<ChannelAgent> channels = new ArrayList<>();
        AndroidNetworking.post("https://backend.example/public/api/getChannels")
                .addBodyParameter("c", String.valueOf(0))
                .setTag("LoadChannelAgents")
                .setPriority(Priority.HIGH)
                .build()
                .getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);

                            // The body must be an object holding a "result" array. A missing key
                            // or field throws, and the catch absorbs it, so one bad row leaves
                            // nothing saved and the pager unbuilt.
                            JSONArray jsonArray = jsonObject.getJSONArray("result");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject1 = jsonArray.getJSONObject(i);

                                // The image field holds only a file name; the full image address
                                // comes from prefixing the backend image path.
                                ChannelAgent channelAgent = new ChannelAgent(
                                        jsonObject1.getString("channel_name"),
                                        "https://backend.example/public/chanel_image/" + jsonObject1.getString("channel_image"),
                                        jsonObject1.getString("channel_link")
                                );
                                channelAgent.setId(jsonObject1.getInt("channel_id"));
                                channelAgent.setCategory(jsonObject1.getInt("channel_category_id"));
                                channelAgent.setViews(jsonObject1.getString("channel_views"));

                                channels.add(channelAgent);
                            }

                            //add channels to DB
                            dbHelper.addChannels(channels);

                            // Runs after addChannels, and the rows stored by addChannels are what
                            // onError falls back to on a later failed request.
                            setupDashboardHelpers();

                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            // Runs after both success and parse failure. The prompt appears only
                            // when no rating is recorded and this is not the first launch, and the
                            // first-launch flag is then cleared, so a new install can see it at
                            // the earliest on a later response.
                            if (!Utilsrate.ratingObtained(DashboardActivity.this) && !Utilsrate.firstLaunch(DashboardActivity.this))
                                rate();
                            Utilsrate.firstLaunch(DashboardActivity.this, false);
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        // Uses stored channels when there are any. The dialog cannot be cancelled,
                        // so the user must either retry, which repeats the whole request, or
                        // dismiss, which closes the activity.
                        if (dbHelper.getChannels(AppUtils.ALL_CHANNEL).size() == 0) {
                            new MaterialStyledDialog.Builder(DashboardActivity.this)
                                    .setTitle("Error")
                                    .setDescription("Problem occurred while connecting to server")
                                    .setIcon(android.R.drawable.stat_notify_error)
                                    .setHeaderColor(R.color.purple_500)
                                    .setPositiveText("Try again")
                                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                            loadChannels();
                                        }
                                    })
                                    .setNegativeText("Dismiss")
                                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                            finish();
                                        }
                                    })
                                    .setCancelable(false)
                                    .show();
                        } else setupDashboardHelpers();
                    }
                });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.home_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Repeats the bottom bar's share action; other items fall through to the default handling.
        if (item.getItemId() == R.id.menuShare) {
            AppUtils.shareApp(DashboardActivity.this, shareMsgAndUrl);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * On accept, asks the Play review API for a ReviewInfo and, if that succeeds, launches the
     * in-app review flow. Rating is marked as obtained when the flow completes, whatever happened
     * inside it, because the API does not report whether a review was left. Cancel does nothing,
     * so the prompt can return later.
     */
    private void rate() {
        RateUsDialog rateUsDialog = new RateUsDialog();
        rateUsDialog.setOnRate(() -> {
            Task<ReviewInfo> request = reviewManager.requestReviewFlow();
            request.addOnCompleteListener(task -> {
                if (task.isSuccessful()) {
                    //Received Token
                    Task<Void> flow = reviewManager.launchReviewFlow(this, task.getResult());
                    flow.addOnCompleteListener(task1 -> {
                        //Completed
                        Utilsrate.ratingObtained(this, true);
                    });
                }
            });
        });
        rateUsDialog.setOnCancel(() -> {

        });
        rateUsDialog.show(getSupportFragmentManager(), "rateus");
    }

    /**
     * The banner is as wide as its container and as tall as the adaptive banner height converted
     * from dp to px. It is added to the adContainer view, and its callbacks come to this activity.
     */
    public void loadMaxBannerAd() {
        maxAdView = new MaxAdView(getResources().getString(R.string.applovin_banner), DashboardActivity.this);
        maxAdView.setListener(this);
        int width = ViewGroup.LayoutParams.MATCH_PARENT; // Stretch to the width of the screen
        int height = AppLovinSdkUtils.dpToPx(this, MaxAdFormat.BANNER.getAdaptiveSize(this).getHeight());
        maxAdView.setLayoutParams(new FrameLayout.LayoutParams(width, height));
        maxAdView.setExtraParameter("adaptive_banner", "true");

        ((ViewGroup) findViewById(R.id.adContainer)).addView(maxAdView);

        maxAdView.loadAd();
    }

    /**
     * The adaptive banner replaces whatever adContainerView held, and uses the unit id from
     * AdPrefs and the size from getAdmobAdSize.
     */
    private void initAdmobCollapsible() {
        com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(this);
        adView.setAdUnitId(prefs.getAdmobBanner());
        AdSize adSize = getAdmobAdSize();
        adView.setAdSize(adSize);

        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        Bundle extras = new Bundle();
        extras.putString("collapsible", "bottom");

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    public AdSize getAdmobAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // The adaptive size API expects a width in dp: for example, 1080 px at density 3.0 gives
        // 360 dp.
        int adWidth = (int) (widthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    private AdView bannerAd;

    public void loadBannerAd() {
        // A fixed 50 dp fb banner. removeAllViews keeps a repeat call from stacking banners in the
        // container.
        bannerAd = new AdView(this, prefs.getFacebookBanner(), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        // Find the Ad Container
        FrameLayout adContainer = findViewById(R.id.adContainerView);

        // Add the ad view to your activity layout
        adContainer.removeAllViews();
        adContainer.addView(bannerAd);

        // Request an ad
        bannerAd.loadAd();
    }

    /**
     * Load, display and failure events of the AppLovin banner are all ignored, so a failed load
     * leaves its container empty with no retry.
     */
    @Override
    public void onAdLoaded(MaxAd ad) {

    }

    @Override
    public void onAdDisplayed(MaxAd ad) {

    }

    @Override
    public void onAdHidden(MaxAd ad) {

    }

    @Override
    public void onAdClicked(MaxAd ad) {

    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {

    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {

    }

    @Override
    public void onAdExpanded(MaxAd ad) {

    }

    @Override
    public void onAdCollapsed(MaxAd ad) {

    }
}
