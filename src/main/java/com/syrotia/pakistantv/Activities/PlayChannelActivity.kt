/*
 * Shows one TV channel chosen from the intent extras and plays it when its link contains m3u8;
 * YouTube watch links go to PlayYoutubeActivity and any other link goes to PlayerActivity. An m3u8
 * link is prepared as an HLS source in an ExoPlayer whose view container moves between the normal
 * layout and a full-screen dialog. A POST request fetches related channels into a two-column grid.
 * Picks from that grid arrive through the Otto bus, which is registered only between onResume and
 * onPause, and go back through playVideo. PlayerListener drives the spinner and live badge and
 * retries playback after errors; a banner from AdMob or Facebook fills the ad container, chosen by
 * AdPrefs.
 */
package com.syrotia.pakistantv.Activities

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.JSONObjectRequestListener
import com.applovin.mediation.ads.MaxAdView
import com.applovin.mediation.ads.MaxInterstitialAd
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelection
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.trackselection.TrackSelector
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.BandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.squareup.otto.Subscribe
import com.squareup.picasso.MemoryPolicy
import com.squareup.picasso.Picasso
import com.syrotia.pakistantv.Adapters.SuggestedChannelsAdapter
import com.syrotia.pakistantv.Models.ChannelAgent
import com.syrotia.pakistantv.R
import com.syrotia.pakistantv.Utils.AdPrefs
import com.syrotia.pakistantv.Utils.AnalyticsAgent
import com.syrotia.pakistantv.Utils.AppUtils
import com.syrotia.pakistantv.db.DbHelper
import com.uxcam.UXCam
import com.uxcam.datamodel.UXConfig

import org.json.JSONObject

class PlayChannelActivity : AppCompatActivity() {
    /**
     * Counts player errors since the last reset: the error handler retries while it is below 3,
     * and showError sets it back to 0.
     */
    var retryCount = 0
    lateinit var channel_name: TextView
    lateinit var channel_views: TextView
    lateinit var channel_category: TextView
    lateinit var playerContainer: RelativeLayout
    lateinit var thumbnail1: ImageView
    lateinit var playPause: ImageView
    lateinit var fullScreenSmallScreen: ImageView
    /**
     * The single listener instance that playPrimaryStream attaches to the player; it is an inner
     * class, so it reads and updates this activity's views and fields.
     */
    var playerListener = PlayerListener()
    /**
     * True while playerContainer sits inside mFullScreenDialog; the corner button reads it to
     * decide between opening and closing full screen.
     */
    var mExoPlayerFullscreen = false
    /**
     * Mirrors whether the overlay mPlayerControls is visible; both full-screen transitions reset
     * it to false when they hide the overlay.
     */
    var isControlsActive = false
    /**
     * Holds the last playWhenReady value this code set, not the real player state, so buffering or
     * an error does not change it; the play/pause button flips from it.
     */
    var isPlaying = false
    /**
     * The channel currently on screen; set in onCreate, replaced after each bus selection, and
     * read by pause, resume and the error retry.
     */
    internal var channelAgent: ChannelAgent? = null
    var adViewAM: AdView? = null
    lateinit var live_badge: TextView
    lateinit var mPlayerControls: View
    lateinit var mFullScreenDialog: Dialog
    lateinit var prefs: AdPrefs
    lateinit var bannerAd: AdView
    lateinit var playerView: PlayerView
    lateinit var progressBar: ProgressBar
    private var interstitialAd: MaxInterstitialAd? = null
    private var bannerAdFb: com.facebook.ads.AdView? = null
    private var thumbnailPicasso: Picasso? = null
    var adContainerView: FrameLayout? = null
    var adViewMax: MaxAdView? = null
    lateinit var player: SimpleExoPlayer
    /**
     * The meter's bandwidth estimate feeds adaptive track selection, which picks among the
     * stream's variants; the resulting trackSelector is handed to the player in onCreate.
     */
    internal var bandwidthMeter: BandwidthMeter = DefaultBandwidthMeter()
    internal var videoTrackSelectionFactory: TrackSelection.Factory = AdaptiveTrackSelection.Factory(bandwidthMeter)
    internal var trackSelector: TrackSelector = DefaultTrackSelector(videoTrackSelectionFactory)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_play_channel)
        supportActionBar!!.setBackgroundDrawable(resources.getDrawable(R.drawable.purple_grad_bg_sharp))
        AnalyticsAgent(this, "LinkChannel")
        prefs = AdPrefs(this)
        startUxCam()
        adViewAM = findViewById(R.id.adView)
        adContainerView = findViewById(R.id.adContainerView)
        // Only the value "admob" selects the adaptive AdMob banner; any other value loads the
        // Facebook banner into the same container.
        if (prefs.adNetwork.equals("admob")) loadBannerAdsApp(adContainerView!!) else loadBannerAd()
        channel_views = findViewById(R.id.tvChannelViews)
        channel_category = findViewById(R.id.channel_category)
        channel_name = findViewById(R.id.tvAgentName)
        thumbnail1 = findViewById(R.id.thumbnail1)
        live_badge = findViewById(R.id.live_badge)
        progressBar = findViewById(R.id.progress)
        playPause = findViewById(R.id.playPause)
        fullScreenSmallScreen = findViewById(R.id.fullScreenSmallScreen)
        playerContainer = findViewById(R.id.playerContainer)
        // The lateinit dialog must be created here, before openFullScreen runs at the end of
        // onCreate; touching it earlier would throw UninitializedPropertyAccessException.
        initFullscreenDialog()
        mPlayerControls = findViewById(R.id.playerControls)
        // The player has to exist before playerView is bound to it and before playVideo prepares a
        // source on it.
        player = ExoPlayerFactory.newSimpleInstance(this, trackSelector)
        playerView = findViewById(R.id.playerview)
        playerView.setPlayer(player)
        title = "Playing"
        playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL)
        // The extras are read with !! and then parsed by Integer.parseInt, so a missing bundle or
        // a non-numeric id or category throws and the screen fails to open; for example,
        // channel_id "42" becomes 42.
        val agentId = intent.extras!!["channel_id"].toString()
        val channelViews = intent.extras!!["channel_views"].toString()
        val categoryId = intent.extras!!["channel_category"].toString()
        channelAgent = ChannelAgent(
                Integer.parseInt(agentId),
                intent.getStringExtra("channel_name"),
                intent.getStringExtra("channel_image"),
                intent.getStringExtra("channel_link"),
                Integer.parseInt(categoryId),
                channelViews
        )
        val db = DbHelper(this)
        db.updateChannel(channelAgent)
        // A tap on the player area toggles the overlay controls and keeps isControlsActive in step
        // with their visibility.
        playerContainer.setOnClickListener {
            if (!isControlsActive) {
                mPlayerControls.visibility = View.VISIBLE
                isControlsActive = true
            } else {
                mPlayerControls.visibility = View.GONE
                isControlsActive = false
            }
        }
        // Pausing only clears playWhenReady, so the prepared source stays in the player and
        // playback continues from its buffer when resumed.
        playPause.setOnClickListener {
            if (isPlaying) {
                isPlaying = false
                player.playWhenReady = false
                playPause.setImageResource(R.drawable.ic_play_button_stream)
            } else {
                isPlaying = true
                player.playWhenReady = true
                playPause.setImageResource(R.drawable.ic_pause)
            }
        }
        fullScreenSmallScreen.setOnClickListener {
            if (mExoPlayerFullscreen) closeFullscreenDialog() else openFullScreen()
        }
        val actionBar = supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)
        // Unlike the corner button, this button only ever enters full screen.
        findViewById<Button>(R.id.fullScreen).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                openFullScreen()
            }
        })
        val mRecyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        // The grid has two columns; its adapter is attached later, when loadRelatedChannels gets a
        // response.
        mRecyclerView.layoutManager = GridLayoutManager(this, 2)
        // playVideo runs first, so for an m3u8 link the stream is already preparing when the
        // screen switches straight to full screen.
        playVideo(channelAgent!!)
        openFullScreen()
    }

    private fun startUxCam() {
        val uxConfig = UXConfig.Builder("YOUR_UXCAM_APP_KEY")
            .enableAutomaticScreenNameTagging(true)
            .enableImprovedScreenCapture(true)
            .build()
        UXCam.startWithConfiguration(uxConfig)
    }


    override fun onBackPressed() {
        finish()
    }

    /**
     * The dialog uses a full-screen theme with no title bar. Back inside it finishes the whole
     * activity instead of returning to the normal layout.
     */
    private fun initFullscreenDialog() {
        mFullScreenDialog = object : Dialog(
                this@PlayChannelActivity,
                android.R.style.Theme_Black_NoTitleBar_Fullscreen
        ) {
            override fun onBackPressed() {
                finish()
            }
        }
    }

    /**
     * Every menu item, including the up arrow enabled in onCreate, closes the screen.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        finish()
        return super.onOptionsItemSelected(item)
    }

    /**
     * A new HLS source is built for each call with its own bandwidth meter and a user agent of
     * "Pakistan TV". prepare replaces whatever source the player held, and playback starts at
     * once.
     */
    fun playPrimaryStream(url: String) {
        val bandwidthMeter = DefaultBandwidthMeter()
        val dataSourceFactory = DefaultDataSourceFactory(
                this,
                Util.getUserAgent(this, "Pakistan TV"),
                bandwidthMeter
        )
        val primaryUri = Uri.parse(url)
        val primarySource: MediaSource = HlsMediaSource.Factory(dataSourceFactory).createMediaSource(primaryUri)
        player.prepare(primarySource)
        player.addListener(playerListener)
        player.playWhenReady = true
        isPlaying = true
    }

    /**
     * Reverses openFullScreen: it shows the layout controls and action bar, forces portrait, moves
     * the container back into touchListener, dismisses the dialog and hides the corner button.
     */
    fun closeFullscreenDialog() {
        findViewById<View>(R.id.layControls).visibility = View.VISIBLE
        if (supportActionBar != null) {
            supportActionBar!!.show()
        }
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        (playerContainer.parent as ViewGroup).removeView(playerContainer)
        // A view must be detached before another parent can add it, or addView throws. The cast
        // above expects the container to have a parent, which openFullScreen provides by placing
        // it in the dialog.
        findViewById<RelativeLayout>(R.id.touchListener).addView(playerContainer)
        mExoPlayerFullscreen = false
        mFullScreenDialog.dismiss()
        fullScreenSmallScreen.visibility = View.GONE
        if (isControlsActive) {
            mPlayerControls.visibility = View.GONE
            isControlsActive = false
        }
    }

    /**
     * Detaches playerContainer from wherever it sits and places it in the full-screen dialog,
     * filling it in both directions. It then shows the dialog with the exit icon on the corner
     * button.
     */
    fun openFullScreen() {
        findViewById<View>(R.id.layControls).visibility = View.GONE
        if (playerContainer.parent != null) {
            (playerContainer.parent as ViewGroup).removeView(playerContainer)
        }
        mFullScreenDialog.addContentView(
                playerContainer,
                ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                )
        )
        mExoPlayerFullscreen = true
        val window = mFullScreenDialog.window
        // Keeps the display awake only while the dialog window is showing.
        window!!.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        mFullScreenDialog.show()
        fullScreenSmallScreen.visibility = View.VISIBLE
        fullScreenSmallScreen.setImageResource(R.drawable.ic_exit_fullscreen)
        // Rotation and hiding the action bar happen only from portrait; when already in landscape,
        // just the container move and dialog display apply.
        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            supportActionBar?.hide()
            if (isControlsActive) {
                mPlayerControls.visibility = View.GONE
                isControlsActive = false
            }
        }
    }

    /**
     * Stops the player and clears retryCount, so a later error gets a fresh set of retries. The
     * dialog cannot be dismissed by back or an outside tap; its OK button only closes it.
     */
    fun showError() {
        progressBar.visibility = View.GONE
        live_badge.visibility = View.GONE
        player.stop()
        retryCount = 0
        val builder = AlertDialog.Builder(this)
        builder.setMessage("Stream is currently not available")
        builder.setCancelable(false)
        builder.setPositiveButton("OK") { dialogInterface, i -> }
        builder.show()
    }

    /**
     * Only m3u8 channels keep the player in use here; other links have already been handed to
     * another screen.
     */
    fun pause() {
        if (isM3U8(channelAgent!!.link)) {
            player.playWhenReady = false
        }
    }

    fun resume() {
        if (isM3U8(channelAgent!!.link)) {
            player.playWhenReady = true
        }
    }

    /**
     * The bus is unregistered here and registered again in onResume, so channel selections are
     * handled only while this screen is in the foreground.
     */
    override fun onPause() {
        super.onPause()
        AppUtils.getBus().unregister(this)
        pause()
        if (adViewAM != null) {
            adViewAM!!.pause()
        }
    }

    override fun onResume() {
        super.onResume()
        resume()
        AppUtils.getBus().register(this)
        if (adViewAM != null) {
            adViewAM!!.resume()
        }
    }

    /**
     * Matches the text anywhere in the link, not only as an extension; for example, a link ending
     * in live.m3u8?token=1 counts as HLS.
     */
    fun isM3U8(s: String): Boolean {
        return s.contains("m3u8")
    }

    /**
     * Shows the channel's name, category, view count and thumbnail, then decides where playback
     * happens. Both non-HLS branches start another screen and finish this one.
     */
    internal fun playVideo(channelAgent: ChannelAgent) {
        val builder = Picasso.Builder(this)
        // A failed thumbnail load only prints its stack trace; the rest of playVideo goes on.
        builder.listener(Picasso.Listener { picasso, uri, e -> e.printStackTrace() })
        val built = builder.build()
        // Each call builds its own Picasso. The one before is shut down, so its threads end and a
        // late load of the old thumbnail is dropped.
        thumbnailPicasso?.shutdown()
        thumbnailPicasso = built
        // NO_CACHE and NO_STORE skip reading from and writing to Picasso's memory cache, so each
        // call fetches the image again; fit scales it to the ImageView's size.
        built.load(channelAgent.drawable).fit()
                .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).into(thumbnail1)
        channel_name.text = channelAgent.channelName
        channel_category.text = AppUtils.getChannelCategory(channelAgent.category)
        channel_views.setText(channelAgent.views + " - Views")

        if (isM3U8(channelAgent.link)) {
            playerView.visibility = View.VISIBLE
            playPrimaryStream(channelAgent.link)
            loadRelatedChannels(channelAgent)
        } else if (channelAgent.link.startsWith("https://www.youtube.com/watch?v=")) {
            val lines =
                    channelAgent.link.split("https://www.youtube.com/watch?v=")
            val intent = Intent(this@PlayChannelActivity, PlayYoutubeActivity::class.java)
            intent.putExtra("videoId", lines[1].substringBefore("&"))
            startActivity(intent)
            // Finishing here means back from the new screen does not return to this one.
            finish()
        } else {
            val intent = Intent(this@PlayChannelActivity, PlayerActivity::class.java)
            intent.putExtra("link", channelAgent.link)
            startActivity(intent)
            finish()
        }
    }

    fun pausePlayer() {
        player.playWhenReady = false
    }

    /**
     * Otto calls this for each ChannelAgent posted on AppUtils' bus. The old channel's link
     * decides whether to pause, so the field is replaced only after playVideo has used the new
     * one.
     */
    @Subscribe
    fun onChannelSelected(channelAgent: ChannelAgent) {
        if (isM3U8(this@PlayChannelActivity.channelAgent!!.link)) {
            pausePlayer()
        }
        playVideo(channelAgent)
        this.channelAgent = channelAgent
    }

    /**
     * Shows the spinner and clears the current suggestions before the request; clearing the error
     * layout first lets a retry after a failure show the grid again.
     */
    fun loadRelatedChannels(channelAgent: ChannelAgent) {
        findViewById<View>(R.id.progress1).visibility = View.VISIBLE
        val mChannelAgents = ArrayList<ChannelAgent>()
        var adapter = findViewById<RecyclerView>(R.id.recyclerView).adapter as SuggestedChannelsAdapter?
        adapter?.clear()
        if (findViewById<View>(R.id.error_layout).visibility == View.VISIBLE) {
            findViewById<View>(R.id.error_layout).visibility = View.GONE
            findViewById<View>(R.id.recyclerView).visibility = View.VISIBLE
        }
        // Posts the channel id as a form parameter; the response is read from its "result" array.
        AndroidNetworking.post("https://streams.example/public/api/getRelatedChannels")
                .setTag("Channels")
                .addBodyParameter("channel_id", channelAgent.id.toString())
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsJSONObject(object : JSONObjectRequestListener {
                    override fun onResponse(response: JSONObject) {
                        Log.e("relatedRes", response.toString())
                        findViewById<View>(R.id.progress1).visibility = View.GONE
                        if (findViewById<View>(R.id.error_layout).visibility == View.VISIBLE) {
                            findViewById<View>(R.id.error_layout).visibility = View.GONE
                        }
                        // Each entry becomes a ChannelAgent. Its image name is appended to a fixed
                        // image base path, while the link, category id and view text are copied as
                        // they arrive.
                        val channelsArray = response.getJSONArray("result")
                        val size = channelsArray.length()
                        for (i in 0 until size) {
                            val channelObject = channelsArray.getJSONObject(i)
                            val channelAgentN = ChannelAgent(
                                    channelObject.getInt("channel_id"),
                                    channelObject.getString("channel_name"),
                                    "https://streams.example/public/chanel_image/" + channelObject.getString(
                                            "channel_image"
                                    ),
                                    channelObject.getString("channel_link"),
                                    channelObject.getInt("channel_category_id"),
                                    channelObject.getString("channel_views")
                            )
                            mChannelAgents.add(channelAgentN)
                        }
                        // Each response installs a new adapter rather than updating the old one,
                        // so the grid shows exactly this response's channels.
                        adapter = SuggestedChannelsAdapter(
                                mChannelAgents,
                                this@PlayChannelActivity
                        )
                        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
                    }

                    // On failure the grid is hidden and the error layout is shown; the next
                    // loadRelatedChannels call swaps them back.
                    override fun onError(anError: ANError) {
                        findViewById<View>(R.id.progress1).visibility = View.GONE
                        findViewById<View>(R.id.error_layout).visibility = View.VISIBLE
                        findViewById<View>(R.id.recyclerView).visibility = View.GONE
                    }
                })
    }

    /**
     * Builds an adaptive AdMob banner with the unit id from prefs. The container is made visible
     * only once an ad loads, and load failures are only logged.
     */
    fun loadBannerAdsApp(adContainerView: FrameLayout) {
        val adView = AdView(this)
        adView.adUnitId = prefs.admobBanner
        // Clearing the container first means repeated calls replace the banner instead of stacking
        // several.
        adContainerView.removeAllViews()
        adContainerView.addView(adView)
        val adSize = getAdSize(this@PlayChannelActivity)
        adView.adSize = adSize
        val adRequest = AdRequest.Builder().build()
        adView.loadAd(adRequest)
        adView.adListener = object : AdListener() {
            override fun onAdFailedToLoad(adError: LoadAdError) {
                super.onAdFailedToLoad(adError)
                Log.e("admobBanner", "onAdFailedToLoad: $adError")
            }

            override fun onAdLoaded() {
                super.onAdLoaded()
                Log.e("admobBanner", "onAdLoaded: ")
                adContainerView.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Converts the screen width from pixels to dp for the adaptive banner; for example, 1080
     * pixels at density 2.75 gives 392.7, truncated to 392.
     */
    private fun getAdSize(activity: Activity): AdSize {
        val display = activity.windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)
        val density = outMetrics.density
        val adWidth = (outMetrics.widthPixels / density).toInt()
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth)
    }

    /**
     * Landscape hides the layout controls and action bar, and portrait shows them; other
     * orientation values change nothing.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            findViewById<View>(R.id.layControls).visibility = View.GONE
            supportActionBar?.hide()
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            findViewById<View>(R.id.layControls).visibility = View.VISIBLE
            supportActionBar?.show()
        }
    }

    /**
     * Loads a Facebook banner 50 dp tall into the same container the AdMob path uses, with the
     * placement id from prefs.
     */
    fun loadBannerAd() {
        // Instantiate a AdView object.
        bannerAdFb = com.facebook.ads.AdView(
                this,
                prefs.facebookBanner,
                com.facebook.ads.AdSize.BANNER_HEIGHT_50
        )

        // Find the Ad Container
        val adContainer: FrameLayout = findViewById(R.id.adContainerView)

        // Add the ad view to your activity layout
        adContainer.removeAllViews()
        adContainer.addView(bannerAdFb)

        // Request an ad
        bannerAdFb!!.loadAd()
    }

    /**
     * After release the player cannot be prepared again, so it is released only when the screen
     * goes away; onPause and onResume pause and resume it in between.
     */
    override fun onDestroy() {
        super.onDestroy()
        // Dismissing the dialog before the activity's window goes away avoids a dialog outliving
        // the window it belongs to.
        mFullScreenDialog.dismiss()
        thumbnailPicasso?.shutdown()
        player.stop()
        player.release()
    }

    /**
     * Turns player events into UI changes: loading and buffering show the spinner and hide the
     * live badge, ready does the opposite, and errors retry or report.
     */
    inner class PlayerListener : Player.EventListener {
        override fun onTimelineChanged(timeline: Timeline, manifest: Any?, reason: Int) {}
        override fun onTracksChanged(
                trackGroups: TrackGroupArray,
                trackSelections: TrackSelectionArray
        ) {
        }

        /**
         * Each branch flips the spinner and live badge in opposite directions, posting the change
         * to the main thread.
         */
        override fun onLoadingChanged(isLoading: Boolean) {
            if (isLoading) {
                runOnUiThread {
                    progressBar.visibility = View.VISIBLE
                    live_badge.visibility = View.GONE
                }
            } else {
                runOnUiThread {
                    live_badge.visibility = View.VISIBLE
                    progressBar.visibility = View.GONE
                }
            }
        }

        /**
         * Only READY and BUFFERING change the views; IDLE and ENDED leave the spinner, badge and
         * button as they are.
         */
        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            when (playbackState) {
                Player.STATE_READY -> {
                    playPause.setImageResource(R.drawable.ic_pause)
                    runOnUiThread {
                        live_badge.visibility = View.VISIBLE
                        progressBar.visibility = View.GONE
                    }
                }
                Player.STATE_BUFFERING -> {
                    progressBar.visibility = View.VISIBLE
                    live_badge.visibility = View.GONE
                }
            }
        }

        override fun onRepeatModeChanged(repeatMode: Int) {}
        override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {}
        /**
         * The retries reprepare the current channel through playVideo. With retryCount starting at
         * 0, errors one to three each retry, and the fourth shows the error dialog, which also
         * resets the count.
         */
        override fun onPlayerError(error: ExoPlaybackException) {
            error.printStackTrace()
            runOnUiThread {
                // Retry playback a few times before reporting the stream as unavailable
                if (retryCount < 3) {
                    pausePlayer()
                    playVideo(channelAgent!!)
                    retryCount++
                } else if (!this@PlayChannelActivity.isFinishing) {
                    playPause.setImageResource(R.drawable.ic_play_button_stream)
                    showError()
                }
            }
        }

        override fun onPositionDiscontinuity(reason: Int) {}
        override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {}
        override fun onSeekProcessed() {}
    }
}
