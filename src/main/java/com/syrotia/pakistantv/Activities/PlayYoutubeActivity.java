package com.syrotia.pakistantv.Activities;

import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.syrotia.pakistantv.R;

/**
 * Plays the YouTube video given by the "videoId" extra in its embed page.
 */
public class PlayYoutubeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_youtube);

        WebView youtubePlayerView = findViewById(R.id.youtube_player_view);
        youtubePlayerView.setWebViewClient(new WebViewClient());
        youtubePlayerView.setWebChromeClient(new WebChromeClient());
        youtubePlayerView.getSettings().setJavaScriptEnabled(true);
        youtubePlayerView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        youtubePlayerView.loadUrl("https://www.youtube.com/embed/" + getIntent().getStringExtra("videoId") + "?autoplay=1");
    }
}
