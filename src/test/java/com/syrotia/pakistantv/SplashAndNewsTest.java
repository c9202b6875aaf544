/*
 * Robolectric tests that drive SplashActivity against an in-process Firebase database. Each splash
 * test pushes one config child under FznTvConfig, starts the splash, and advances the main looper.
 * It then checks the saved ad preferences, whether the spinner or the Watch Now button shows, and
 * any dialogs, toasts and started intents. setUp resets the database singleton through
 * TestSupport, so each test begins with a new instance. The last tests cover the intro's next
 * button, and the news list filled from a BackendServer started by TestSupport, ending with
 * WebActivity loading the chosen article.
 */
package com.syrotia.pakistantv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syrotia.pakistantv.Activities.CategoryActivity;
import com.syrotia.pakistantv.Activities.IntroActivity;
import com.syrotia.pakistantv.Activities.ReadNewsActivity;
import com.syrotia.pakistantv.Activities.SplashActivity;
import com.syrotia.pakistantv.Activities.WebActivity;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import example.backend.BackendServer;

/** Splash with the remote config, the seeding of the config, the intro and news mode. */
@RunWith(RobolectricTestRunner.class)
public class SplashAndNewsTest {
    /**
     * Replaced in setUp before every test; readErrorShowsButtonAndToast takes it offline so the
     * splash's read fails.
     */
    FirebaseDatabase database;
    DatabaseReference config;

    @Before
    public void setUp() throws Exception {
        database = TestSupport.freshDatabase();
        // Every test writes its config with push() under this reference, so each write adds a new
        // child instead of overwriting the last one.
        config = database.getReference("FznTvConfig");
    }

    /**
     * Fixed ad unit ids and app URL, with the three values the tests vary; isBlocked is the string
     * "yes" or "no", not a boolean.
     */
    private Map<String, Object> configChild(String adNetwork, String mode, String isBlocked) {
        Map<String, Object> child = new HashMap<>();
        child.put("admobAppOpen", "app-open-unit");
        child.put("admobBanner", "banner-unit");
        child.put("facebookBanner", "fb-banner");
        child.put("facebookInterstitial", "fb-interstitial");
        child.put("adNetwork", adNetwork);
        child.put("mode", mode);
        child.put("isBlocked", isBlocked);
        child.put("appUrl", "https://play.example/app");
        return child;
    }

    /**
     * setup() runs create, start and resume; the 100 ms of looper time then lets the database
     * answer and the ad callbacks that are posted to the main looper run before anything is
     * asserted.
     */
    private SplashActivity startSplash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TestSupport.idleFor(100);
        return splash;
    }

    @Test
    public void admobConfigStoresIdsAndShowsAppOpenAdThenButton() {
        config.push().setValue(configChild("admob", "channels", "no"));
        SplashActivity splash = startSplash();

        Context app = RuntimeEnvironment.getApplication();
        // The default of null makes a missing write fail the comparison, so this proves the splash
        // copied the id into the FznTvAdPrefs preferences.
        assertEquals("app-open-unit", app.getSharedPreferences("FznTvAdPrefs", 0).getString("admobAppOpen", null));
        // The app-open ad was loaded, shown and dismissed: the spinner gives way to the button.
        assertEquals(View.GONE, splash.findViewById(R.id.progressBar).getVisibility());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.btnWatchNow).getVisibility());

        // Ads that fail to load: without the app-open ad the spinner gives way to the button, and
        // a Facebook interstitial is not requested again and again.
        Map<String, Object> noAds = configChild("admob", "channels", "no");
        // Dropping these keys gives a config with no app-open or interstitial unit ids.
        noAds.remove("admobAppOpen");
        noAds.remove("facebookInterstitial");
        config.push().setValue(noAds);
        SplashActivity failed = startSplash();
        assertEquals(View.GONE, failed.findViewById(R.id.progressBar).getVisibility());
        // An empty unit id; assertSettles runs at most 1000 looper tasks and fails if work is
        // still queued, which catches a request that is resent on every failure.
        failed.requestInterstitialAd("", 0);
        TestSupport.assertSettles();
    }

    @Test
    public void currentVersionMakesCurrentAdNetworkWinAndTakesFacebookPath() {
        Map<String, Object> child = configChild("admob", "channels", "no");
        // adNetwork stays "admob", yet the network asserted below is "fb", so with currentVersion
        // set the currentAdNetwork value is the one stored.
        child.put("currentVersion", "1.6");
        child.put("currentAdNetwork", "fb");
        config.push().setValue(child);
        SplashActivity splash = startSplash();

        assertEquals("fb", new com.syrotia.pakistantv.Utils.AdPrefs(splash).getAdNetwork());
        FrameLayout banner = splash.findViewById(R.id.adContainerView);
        // The banner container's first child must be a Facebook AdView, not an AdMob banner.
        assertTrue(banner.getChildAt(0) instanceof com.facebook.ads.AdView);
        // No app-open ad on this path: the spinner stays until the user goes on.
        assertEquals(View.VISIBLE, splash.findViewById(R.id.progressBar).getVisibility());
    }

    @Test
    public void blockedAppShowsOneUpdateDialogThatOpensAppUrl() {
        // isBlocked "yes" is what brings up the update dialog.
        config.push().setValue(configChild("fb", "channels", "yes"));
        SplashActivity splash = startSplash();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Back press on a dialog that is not cancelable leaves it showing.
        dialog.onBackPressed();
        assertTrue("not cancelable", dialog.isShowing());

        dialog.findViewById(R.id.tvUpdateNow).performClick();
        // The click opens appUrl from the config as an ACTION_VIEW intent.
        Intent view = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://play.example/app", view.getDataString());

        // A second blocked config while the splash is still alive must not stack another dialog:
        // the shown-dialog count stays at 1.
        config.push().setValue(configChild("fb", "channels", "yes"));
        TestSupport.idleFor(100);
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void readErrorShowsButtonAndToast() {
        // With the database offline the config read fails, which is the toast path.
        database.goOffline();
        SplashActivity splash = startSplash();

        assertEquals("Failed to check app version", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, splash.findViewById(R.id.progressBar).getVisibility());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.btnWatchNow).getVisibility());
    }

    @Test
    public void watchNowRevealsThenOpensIntroOrNewsByMode() {
        config.push().setValue(configChild("fb", "channels", "no"));
        // The controller is kept so the splash can be destroyed later in this test.
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity splash = controller.get();
        TestSupport.idleFor(100);
        splash.findViewById(R.id.btnWatchNow).performClick();
        // A full second of looper time lets any posted or delayed navigation run before the
        // started intent is read.
        TestSupport.idleFor(1000);
        assertEquals(IntroActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // Once the finished splash is gone, later config changes no longer reach it.
        controller.pause().stop().destroy();
        config.push().setValue(configChild("fb", "channels", "yes"));
        TestSupport.idleFor(100);
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());

        // Mode "news" instead of "channels" makes Watch Now open ReadNewsActivity instead of
        // IntroActivity.
        config.push().setValue(configChild("fb", "news", "no"));
        SplashActivity newsSplash = startSplash();
        newsSplash.findViewById(R.id.btnWatchNow).performClick();
        TestSupport.idleFor(1000);
        assertEquals(ReadNewsActivity.class.getName(), shadowOf(newsSplash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void addDefaultConfigSeedsAConfigThatTheSplashPicksUp() {
        SplashActivity splash = startSplash();
        // The written default config reaches the running splash through its database listener,
        // which stores the app-open id checked below.
        splash.addDefaultConfig();
        TestSupport.idleFor(100);

        assertEquals("Saved!", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Must match the app-open id that addDefaultConfig writes.
        assertEquals("ca-app-pub-3940256099942544/2247696110",
                new com.syrotia.pakistantv.Utils.AdPrefs(splash).getAdmobAppOpen());
    }

    @Test
    public void introNextOpensCategories() {
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        intro.findViewById(R.id.btnmext).performClick();
        assertEquals(CategoryActivity.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void newsListsBackendArticlesAndOpensOneInWebActivity() throws Exception {
        // Points the networking client at the local backend; it is stopped in finally so a failed
        // assertion does not leave it running.
        BackendServer backend = TestSupport.startBackend();
        try {
            ReadNewsActivity news = Robolectric.buildActivity(ReadNewsActivity.class).setup().get();
            RecyclerView list = news.findViewById(R.id.recyclerNews);
            // The answer comes back on an OkHttp thread and is posted to the main looper, so this
            // loop runs the looper until both articles are in, for up to 10 seconds.
            TestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 2);
            // A RecyclerView creates no item views until it is measured and laid out; 1080 by 1920
            // gives room for the items.
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
            View first = list.getChildAt(0);
            assertEquals("Monsoon rains expected across Punjab", ((TextView) first.findViewById(R.id.tvAnchorTitle)).getText().toString());

            first.performClick();
            Intent open = shadowOf(news).getNextStartedActivity();
            assertEquals(WebActivity.class.getName(), open.getComponent().getClassName());
            // The intent from the click is fed to a new WebActivity to see which URL its WebView
            // loads.
            WebActivity web = Robolectric.buildActivity(WebActivity.class, open).setup().get();
            WebView page = web.findViewById(R.id.webViewAgent);
            assertEquals("https://backend.example/news/monsoon", shadowOf(page).getLastLoadedUrl());
        } finally {
            backend.stop();
        }
    }
}
