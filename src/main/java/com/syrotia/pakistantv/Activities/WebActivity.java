/*
 * Shows, in a full WebView with JavaScript turned on, the URL passed to this activity in the
 * "anchorUrl" intent extra.
 */
package com.syrotia.pakistantv.Activities;

import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.syrotia.pakistantv.R;

public class WebActivity extends AppCompatActivity {
    WebView webViewAgent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);

        Bundle bundle = getIntent().getExtras();
        webViewAgent = findViewById(R.id.webViewAgent);
        // A plain WebViewClient keeps link navigation inside this view; the chrome client handles
        // page dialogs and progress.
        webViewAgent.setWebViewClient(new WebViewClient());
        webViewAgent.setWebChromeClient(new WebChromeClient());
        webViewAgent.getSettings().setJavaScriptEnabled(true);
        webViewAgent.loadUrl(bundle.getString("anchorUrl"));
    }
}
