package com.syrotia.pakistantv.Activities;

import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.syrotia.pakistantv.R;

/**
 * Plays a channel link that is neither HLS nor YouTube (the "link" extra) in a web view.
 */
public class PlayerActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);

        play(findViewById(R.id.webview), getIntent().getStringExtra("link"));
    }

    /** Plays the page at url in webView, starting media without a tap. */
    static void play(WebView webView, String url) {
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        webView.loadUrl(url);
    }
}
