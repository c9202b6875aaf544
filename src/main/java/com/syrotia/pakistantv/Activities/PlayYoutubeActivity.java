package com.syrotia.pakistantv.Activities;

import android.os.Bundle;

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

        PlayerActivity.play(findViewById(R.id.youtube_player_view),
                "https://www.youtube.com/embed/" + getIntent().getStringExtra("videoId") + "?autoplay=1");
    }
}
