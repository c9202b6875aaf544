/*
 * Builds PlayChannelActivity from intents carrying the channel extras, with a local backend
 * started for each test. The HLS test checks the labels, the view count in the cache, the
 * fullscreen dialog, the control toggles and play/pause icons, and playback after a stop. It also
 * checks the banner, the related channels and leaving fullscreen. The other tests stop the backend
 * to reach the unavailable-stream path, or pass YouTube and other links to see them forwarded to
 * PlayYoutubeActivity and PlayerActivity.
 */
package com.syrotia.pakistantv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.Player;
import com.syrotia.pakistantv.Activities.PlayChannelActivity;
import com.syrotia.pakistantv.Activities.PlayYoutubeActivity;
import com.syrotia.pakistantv.Activities.PlayerActivity;
import com.syrotia.pakistantv.Models.ChannelAgent;
import com.syrotia.pakistantv.Utils.AdPrefs;
import com.syrotia.pakistantv.db.DbHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import example.backend.BackendServer;

/** Playing a channel, the YouTube and link players, and the related channels. */
@RunWith(RobolectricTestRunner.class)
public class PlayChannelTest {
    Context app = RuntimeEnvironment.getApplication();
    BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = TestSupport.startBackend();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Every intent built here carries views "123" and the same image. The id, name, link and
     * category vary, and the link decides which player is used.
     */
    private Intent channel(int id, String name, String link, int category) {
        return new Intent(app, PlayChannelActivity.class)
                .putExtra("channel_id", id)
                .putExtra("channel_name", name)
                .putExtra("channel_image", "https://backend.example/public/chanel_image/a.png")
                .putExtra("channel_link", link)
                .putExtra("channel_category", category)
                .putExtra("channel_views", "123");
    }

    /**
     * Reads which drawable resource the image was created from, so icons can be compared by
     * resource id.
     */
    private static int iconOf(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void hlsChannelPlaysFullscreenWithControlsRelatedChannelsAndBanner() {
        // The channel is cached with views "5". After the screen opens, the cached count reads
        // "123", the same as the views shown.
        ArrayList<ChannelAgent> cached = new ArrayList<>();
        cached.add(new ChannelAgent(1, "PTV News", "a.png", "https://streams.example/live/ptv-news.m3u8", 1, "5"));
        new DbHelper(app).addChannels(cached);
        // A stored banner unit is what puts the banner AdView into the ad container below.
        new AdPrefs(app).setAdmobBanner("banner-unit");

        ActivityController<PlayChannelActivity> controller = Robolectric.buildActivity(PlayChannelActivity.class,
                channel(1, "PTV News", "https://streams.example/live/ptv-news.m3u8", 1)).setup();
        PlayChannelActivity play = controller.get();
        assertEquals("PTV News", ((TextView) play.findViewById(R.id.tvAgentName)).getText().toString());
        // Category 1 shows as "News", and the views label is the count followed by " - Views".
        assertEquals("News", ((TextView) play.findViewById(R.id.channel_category)).getText().toString());
        assertEquals("123 - Views", ((TextView) play.findViewById(R.id.tvChannelViews)).getText().toString());
        assertEquals("123", new DbHelper(app).getChannels(0).get(0).getViews());
        // The activity opens the player fullscreen at once, in a dialog.
        assertTrue("opened fullscreen", ShadowDialog.getLatestDialog().isShowing());

        // The player and its controls are in the fullscreen dialog now, not under the activity's views.
        TestSupport.waitUntil(() -> play.live_badge.getVisibility() == View.VISIBLE);
        // Each tap on the player container toggles the controls.
        play.playerContainer.performClick();
        assertEquals(View.VISIBLE, play.mPlayerControls.getVisibility());
        play.playerContainer.performClick();
        assertEquals(View.GONE, play.mPlayerControls.getVisibility());
        // The pause icon shows while playing. A tap pauses and switches to the play icon; a second
        // tap resumes.
        ImageView playPause = play.playPause;
        assertEquals(R.drawable.ic_pause, iconOf(playPause));
        playPause.performClick();
        assertFalse(play.player.getPlayWhenReady());
        assertEquals(R.drawable.ic_play_button_stream, iconOf(playPause));
        playPause.performClick();
        assertTrue(play.player.getPlayWhenReady());
        assertEquals(R.drawable.ic_pause, iconOf(playPause));
        // Leaving the app and coming back plays the same stream on.
        controller.pause().stop().restart().resume();
        // After pause, stop, restart and resume, the player is ready and set to play again.
        assertEquals(Player.STATE_READY, play.player.getPlaybackState());
        assertTrue(play.player.getPlayWhenReady());

        FrameLayout banner = play.findViewById(R.id.adContainerView);
        assertTrue(banner.getChildAt(0) instanceof com.google.android.gms.ads.AdView);
        assertEquals(View.VISIBLE, banner.getVisibility());

        // The backend serves two related channels. The list needs a measure and layout before
        // child 0 exists, and tapping it switches the screen to Geo News.
        RecyclerView related = play.findViewById(R.id.recyclerView);
        TestSupport.waitUntil(() -> related.getAdapter() != null && related.getAdapter().getItemCount() == 2);
        related.measure(0, 0);
        related.layout(0, 0, 1080, 1000);
        related.getChildAt(0).performClick();
        assertEquals("Geo News", ((TextView) play.findViewById(R.id.tvAgentName)).getText().toString());

        // Leaving fullscreen puts the player container back under touchListener and closes the
        // dialog. Up then finishes the activity.
        play.fullScreenSmallScreen.performClick();
        assertSame(play.findViewById(R.id.touchListener), play.playerContainer.getParent());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        shadowOf(play).clickMenuItem(android.R.id.home);
        assertTrue("up finishes", play.isFinishing());
    }

    @Test
    public void unreadableStreamRetriesThenReportsAndRelatedShowsError() {
        // With the backend stopped, the stream cannot load, and the error layout replaces the
        // related list.
        backend.stop();
        PlayChannelActivity play = Robolectric.buildActivity(PlayChannelActivity.class,
                channel(9, "Offline Channel", "https://streams.example/live/offline.m3u8", 3)).setup().get();
        TestSupport.waitUntil(() -> play.findViewById(R.id.error_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, play.findViewById(R.id.recyclerView).getVisibility());

        // Waits for a dialog that has a standard message view. It reports the stream as
        // unavailable, and the retry count is back at 0 by then.
        TestSupport.waitUntil(() -> {
            Dialog latest = ShadowDialog.getLatestDialog();
            return latest != null && latest.findViewById(android.R.id.message) != null;
        });
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("Stream is currently not available", message.getText().toString());
        assertEquals(0, play.getRetryCount());
    }

    @Test
    public void youtubeAndOtherLinksGoToTheirPlayers() {
        // A YouTube watch link makes the activity start PlayYoutubeActivity and finish. That
        // activity loads the embed URL with autoplay.
        PlayChannelActivity youtube = Robolectric.buildActivity(PlayChannelActivity.class,
                channel(8, "Highlights", "https://www.youtube.com/watch?v=dQw4w9WgXcQ", 12)).setup().get();
        Intent toYoutube = shadowOf(youtube).getNextStartedActivity();
        assertEquals(PlayYoutubeActivity.class.getName(), toYoutube.getComponent().getClassName());
        assertTrue(youtube.isFinishing());
        PlayYoutubeActivity youtubePlayer = Robolectric.buildActivity(PlayYoutubeActivity.class, toYoutube).setup().get();
        WebView embed = youtubePlayer.findViewById(R.id.youtube_player_view);
        assertEquals("https://www.youtube.com/embed/dQw4w9WgXcQ?autoplay=1", shadowOf(embed).getLastLoadedUrl());

        // Any other link goes to PlayerActivity, whose web view loads the link unchanged.
        PlayChannelActivity other = Robolectric.buildActivity(PlayChannelActivity.class,
                channel(10, "Radio", "https://radio.example/live.mp3", 7)).setup().get();
        Intent toPlayer = shadowOf(other).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), toPlayer.getComponent().getClassName());
        PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class, toPlayer).setup().get();
        assertEquals("https://radio.example/live.mp3", shadowOf((WebView) player.findViewById(R.id.webview)).getLastLoadedUrl());
    }
}
