/*
 * Single-page web viewer: the address comes from the launching intent's "网址" extra, JavaScript is
 * enabled, and the back card acts like the system back action.
 */
package com.ralverel.gjx.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;


import com.google.android.material.card.MaterialCardView;
import com.ralverel.gjx.BaseActivity;
import com.ralverel.gjx.R;

/**
 * Shows the page whose address comes in the "网址" extra.
 */
public class BrowserActivity extends BaseActivity {
    private MaterialCardView fanhui;
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browser);
        fanhui = findViewById(R.id.fanhui);
        webView = findViewById(R.id.webView);
        // onBackPressed is not overridden, so this closes the screen rather than stepping back
        // through the WebView's history.
        fanhui.setOnClickListener(v -> onBackPressed());
        webView.getSettings().setJavaScriptEnabled(true);
        // links open inside this screen
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("网址"));
    }
}
