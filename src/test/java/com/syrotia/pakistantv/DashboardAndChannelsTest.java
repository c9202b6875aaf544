/*
 * Robolectric tests that drive the real activities against a local BackendServer, started before
 * each test and stopped after it. loadedDashboard waits for the pager's adapter, the test's signal
 * that channels have arrived. pageItems reads each page's list size. The tests cover the category
 * grid and its interstitial gate, the dashboard's cache and navigation sync, the offline error
 * dialog, the rate prompt, channel taps and their intent extras, the all-channels filter and the
 * connectivity check. Delays are advanced with TestSupport.idleFor, and waitUntil polls a
 * condition.
 */
package com.syrotia.pakistantv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.afollestad.materialdialogs.DialogAction;
import com.airbnb.lottie.LottieAnimationView;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.syrotia.pakistantv.Activities.AllChannelsActivity;
import com.syrotia.pakistantv.Activities.CategoryActivity;
import com.syrotia.pakistantv.Activities.DashboardActivity;
import com.syrotia.pakistantv.Activities.PlayChannelActivity;
import com.syrotia.pakistantv.Activities.PlayYoutubeActivity;
import com.syrotia.pakistantv.Adapters.ChannelAgentsAdapter;
import com.syrotia.pakistantv.Models.ChannelAgent;
import com.syrotia.pakistantv.Models.RateUsDialog;
import com.syrotia.pakistantv.Utils.AdPrefs;
import com.syrotia.pakistantv.Utils.ChannelHelper;
import com.syrotia.pakistantv.Utils.Utilsrate;
import com.syrotia.pakistantv.db.DbHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import example.backend.BackendServer;

/** Categories, the dashboard and its pages, channel taps, all channels and the connection check. */
@RunWith(RobolectricTestRunner.class)
public class DashboardAndChannelsTest {
    /**
     * Application from Robolectric's environment, used to reach the ad prefs and the channel
     * database.
     */
    Context app = RuntimeEnvironment.getApplication();
    BackendServer backend;

    @Before
    public void setUp() throws Exception {
        // Tests that stop the server and start another reassign this field, so tearDown acts on
        // the latest one.
        backend = TestSupport.startBackend();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * setup() runs create, start and resume. The method then waits for the pager adapter before
     * the dashboard is handed back.
     */
    private DashboardActivity loadedDashboard() {
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        ViewPager pager = dashboard.findViewById(R.id.viewPager);
        TestSupport.waitUntil(() -> pager.getAdapter() != null);
        return dashboard;
    }

    /**
     * Selects the page first, then reads its fragment's list. Page 1 keeps it under recyclerNews
     * and the others under recyclerSports; for example, pageItems(pager, 2) counts recyclerSports
     * on the sports page.
     */
    private static int pageItems(ViewPager pager, int page) {
        pager.setCurrentItem(page);
        View view = ((FragmentPagerAdapter) pager.getAdapter()).getItem(page).getView();
        RecyclerView list = view.findViewById(page == 1 ? R.id.recyclerNews : R.id.recyclerSports);
        return list.getAdapter().getItemCount();
    }

    @Test
    public void categoriesToggleSelectionThenInterstitialLeadsToDashboard() {
        new AdPrefs(app).setAdmobInterstitial("interstitial-unit");
        CategoryActivity categories = Robolectric.buildActivity(CategoryActivity.class).setup().get();
        RecyclerView grid = categories.findViewById(R.id.recyler);
        // Nine categories are laid out in a grid of three columns.
        assertEquals(9, grid.getAdapter().getItemCount());
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());

        View first = grid.getLayoutManager().findViewByPosition(0);
        // One tap shows the selection overlay and a second hides it. The row is looked up again by
        // position after idling, because the tap rebinds it.
        first.performClick();
        TestSupport.idleFor(10);
        View overlay = grid.getLayoutManager().findViewByPosition(0).findViewById(R.id.lrnbackselect);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        grid.getLayoutManager().findViewByPosition(0).performClick();
        TestSupport.idleFor(10);
        assertEquals(View.GONE, grid.getLayoutManager().findViewByPosition(0).findViewById(R.id.lrnbackselect).getVisibility());

        // Next shows a "Loading ad" progress dialog. Nothing has started at 1900 ms, but the
        // dashboard has by 2100 ms, so the ad step ends between the two.
        categories.findViewById(R.id.btnnext).performClick();
        assertEquals("Loading ad", shadowOf((ProgressDialog) ShadowDialog.getLatestDialog()).getTitle());
        TestSupport.idleFor(1900);
        assertNull("the ad comes first", shadowOf(categories).getNextStartedActivity());
        TestSupport.idleFor(200);
        assertEquals(DashboardActivity.class.getName(), shadowOf(categories).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void facebookInterstitialIsShownBeforeDashboard() {
        // With the network set to "fb" and a Facebook placement stored, the dashboard still starts
        // within 2100 ms of the tap.
        AdPrefs prefs = new AdPrefs(app);
        prefs.setAdNetwork("fb");
        prefs.setFacebookInterstitial("fb-interstitial");
        CategoryActivity categories = Robolectric.buildActivity(CategoryActivity.class).setup().get();
        TestSupport.idleFor(10);
        categories.findViewById(R.id.btnnext).performClick();
        TestSupport.idleFor(2100);
        assertEquals(DashboardActivity.class.getName(), shadowOf(categories).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void dashboardCachesChannelsAndKeepsPagesNavigationAndTitleInStep() {
        DashboardActivity dashboard = loadedDashboard();
        // Category 0 returns all nine channels the backend served, now stored in the database.
        assertEquals(9, new DbHelper(app).getChannels(0).size());
        assertTrue(((FrameLayout) dashboard.findViewById(R.id.adContainerView)).getChildAt(0) instanceof com.google.android.gms.ads.AdView);

        ViewPager pager = dashboard.findViewById(R.id.viewPager);
        BottomNavigationView bottom = dashboard.findViewById(R.id.bottom_navigation);
        // Page 0 lists nine channels; pages 1 and 2 list three each.
        assertEquals(9, pageItems(pager, 0));
        assertEquals(3, pageItems(pager, 1));
        assertEquals(3, pageItems(pager, 2));

        // Bottom navigation and the pager stay in step both ways. Selecting Headlines moves to
        // page 1 and sets the title; moving the pager to 2 selects Sports.
        bottom.setSelectedItemId(R.id.menuHeadlines);
        assertEquals(1, pager.getCurrentItem());
        assertEquals("Headlines", dashboard.getSupportActionBar().getTitle().toString());
        pager.setCurrentItem(2);
        assertEquals(R.id.menuSports, bottom.getSelectedItemId());
        assertEquals("Sports", dashboard.getSupportActionBar().getTitle().toString());

        // Share sends an ACTION_SEND intent and leaves the pager on page 2. The same item works
        // from the options menu too.
        bottom.findViewById(R.id.menuShare).performClick();
        Intent share = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Pakistan TV live."));
        assertEquals(2, pager.getCurrentItem());
        shadowOf(dashboard).clickMenuItem(R.id.menuShare);
        assertEquals(Intent.ACTION_SEND, shadowOf(dashboard).getNextStartedActivity().getAction());
    }

    @Test
    public void unreachableBackendWithEmptyCacheOffersRetryAndDismiss() throws Exception {
        // With the backend down and nothing cached, the dashboard shows a MaterialDialog that
        // cannot be cancelled.
        backend.stop();
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        TestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        MaterialDialog error = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertFalse(shadowOf(error).isCancelable());

        // A new backend is started before the positive button is pressed, so the retry succeeds
        // and page 0 gets nine channels.
        backend = TestSupport.startBackend();
        error.getActionButton(DialogAction.POSITIVE).performClick();
        ViewPager pager = dashboard.findViewById(R.id.viewPager);
        TestSupport.waitUntil(() -> pager.getAdapter() != null);
        assertEquals(9, pageItems(pager, 0));

        // With the backend down again, the cache filled by the retry serves the second dashboard.
        // assertSame checks that no newer dialog was created.
        backend.stop();
        DashboardActivity second = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        TestSupport.waitUntil(() -> ((ViewPager) second.findViewById(R.id.viewPager)).getAdapter() != null);
        assertSame("the cache serves offline, with no new dialog", error, ShadowDialog.getLatestDialog());
        // Storing an empty list leaves no channels to fall back on, so the third dashboard shows a
        // new error dialog. Its negative button finishes the activity.
        new DbHelper(app).addChannels(new ArrayList<>());
        DashboardActivity third = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        TestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != error && ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.NEGATIVE).performClick();
        assertTrue(third.isFinishing());
    }

    /**
     * Finds the dialog by its "rateus" tag and waits for the star animation to load. It then idles
     * 5 s and gives the star bar a 500 by 50 layout, so touch x values land on it.
     */
    private static RateUsDialog ratePrompt(DashboardActivity dashboard) {
        RateUsDialog rate = (RateUsDialog) dashboard.getSupportFragmentManager().findFragmentByTag("rateus");
        LottieAnimationView stars = rate.getView().findViewById(R.id.lottieRatingBar);
        TestSupport.waitUntil(() -> stars.getComposition() != null);
        TestSupport.idleFor(5000);
        stars.layout(0, 0, 500, 50);
        return rate;
    }

    /**
     * Sends only an ACTION_DOWN at the given x and 10 px down, then idles 5 s for the dialog to
     * react.
     */
    private static void tapStars(RateUsDialog rate, float x) {
        rate.getView().findViewById(R.id.lottieRatingBar)
                .dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 10, 0));
        TestSupport.idleFor(5000);
    }

    @Test
    public void ratePromptComesOnALaterLoadAndStarsDecideRateButtonOrThanks() {
        // The first dashboard load shows no prompt; a later load does.
        DashboardActivity first = loadedDashboard();
        TestSupport.idleFor(10);
        assertNull(first.getSupportFragmentManager().findFragmentByTag("rateus"));

        DashboardActivity later = loadedDashboard();
        TestSupport.idleFor(10);
        RateUsDialog rate = ratePrompt(later);
        // A touch at x 450, near the right end of the 500-wide bar, shows the rate button, and
        // clicking it removes the dialog. On a later load, x 50 near the left end gives a thanks
        // toast and marks the rating as obtained.
        tapStars(rate, 450);
        View rateButton = rate.getView().findViewById(R.id.rate);
        assertEquals(View.VISIBLE, rateButton.getVisibility());
        rateButton.performClick();
        TestSupport.idleFor(1000);
        assertFalse(rate.isAdded());

        DashboardActivity again = loadedDashboard();
        TestSupport.idleFor(10);
        tapStars(ratePrompt(again), 50);
        assertEquals("Thanks for your feedback", ShadowToast.getTextOfLatestToast());
        assertTrue(Utilsrate.ratingObtained(again));
    }

    @Test
    public void channelTapsOpenThePlayerAndEverySixthShowsAnInterstitialFirst() {
        new AdPrefs(app).setAdmobInterstitial("interstitial-unit");
        DashboardActivity dashboard = loadedDashboard();
        ViewPager pager = dashboard.findViewById(R.id.viewPager);
        RecyclerView all = ((FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView().findViewById(R.id.recyclerSports);
        TestSupport.idleFor(10);

        // Position 0 holds an HLS channel. Tapping its name opens PlayChannelActivity with id,
        // name, link, category and views as extras.
        all.getLayoutManager().findViewByPosition(0).findViewById(R.id.tvAgentName).performClick();
        Intent play = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(PlayChannelActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("PTV News", play.getStringExtra("channel_name"));
        assertEquals("https://streams.example/live/ptv-news.m3u8", play.getStringExtra("channel_link"));
        assertEquals(1, play.getIntExtra("channel_id", 0));
        assertEquals(1, play.getIntExtra("channel_category", 0));
        assertEquals("123", play.getStringExtra("channel_views"));

        // Scrolls so position 7 is laid out before it is looked up. Its card opens
        // PlayYoutubeActivity with the video id extracted from the link.
        all.scrollToPosition(7);
        TestSupport.idleFor(10);
        all.getLayoutManager().findViewByPosition(7).findViewById(R.id.cardChannelAgent).performClick();
        Intent youtube = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(PlayYoutubeActivity.class.getName(), youtube.getComponent().getClassName());
        assertEquals("dQw4w9WgXcQ", youtube.getStringExtra("videoId"));

        // This tap goes through the interstitial. No activity starts at once; after 10 ms the
        // player for Ten Sports starts.
        all.getLayoutManager().findViewByPosition(6).findViewById(R.id.ivThumbnailAgent).performClick();
        assertNull("the interstitial comes first", shadowOf(dashboard).getNextStartedActivity());
        TestSupport.idleFor(10);
        assertEquals("Ten Sports", shadowOf(dashboard).getNextStartedActivity().getStringExtra("channel_name"));
    }

    @Test
    public void facebookInterstitialThatFailsToLoadIsNotRequestedAgainAtOnce() {
        // No Facebook placement is stored, so every interstitial request fails.
        CategoryActivity categories = Robolectric.buildActivity(CategoryActivity.class).setup().get();
        // With no stored placement the load fails. assertSettles checks that the failure does not
        // set off another request at once.
        categories.requestInterstitialAd("", 0);
        TestSupport.assertSettles();

        new AdPrefs(app).setAdNetwork("fb");
        // Building the adapter with the network set to "fb" is checked the same way.
        new ChannelAgentsAdapter(app, new ArrayList<>(), null);
        TestSupport.assertSettles();
    }

    @Test
    public void allChannelsListsOnlyTheRequestedTypeFromTheCache() {
        // Two cached channels, in categories 1 and 12. AllChannelsActivity asked for type 12 lists
        // only one.
        ArrayList<ChannelAgent> cached = new ArrayList<>();
        cached.add(new ChannelAgent(1, "PTV News", "a.png", "https://streams.example/a.m3u8", 1, "5"));
        cached.add(new ChannelAgent(2, "PTV Sports", "b.png", "https://streams.example/b.m3u8", 12, "7"));
        new DbHelper(app).addChannels(cached);

        Activity all = Robolectric.buildActivity(AllChannelsActivity.class,
                new Intent(app, AllChannelsActivity.class).putExtra("type", 12)).setup().get();
        RecyclerView list = all.findViewById(R.id.recyclerChannels);
        assertEquals(1, list.getAdapter().getItemCount());

        // A read that fails before a cursor exists gives an empty list.
        new DbHelper(app).getWritableDatabase().execSQL("DROP TABLE channels");
        assertTrue(new DbHelper(app).getChannels(12).isEmpty());
    }

    @Test
    public void connectionCheckTellsActiveNetworkFromNone() {
        assertTrue(ChannelHelper.checkConnectionStatus(app));
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Robolectric starts with an active network; clearing it makes the check return false.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertFalse(ChannelHelper.checkConnectionStatus(app));
    }
}
