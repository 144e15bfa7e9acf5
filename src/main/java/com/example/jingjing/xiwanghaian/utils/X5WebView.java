/*
 * Sets up a Tencent X5 WebView for in-app pages: a client that loads every clicked link into this
 * same view, and JavaScript and DOM storage turned on.
 */
package com.example.jingjing.xiwanghaian.utils;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * Tencent X5 WebView with JavaScript on; links open inside the view instead of a browser.
 */
public class X5WebView extends WebView {

    /**
     * The only constructor takes an AttributeSet, the form used when the view is inflated from a
     * layout.
     */
    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                // Returning true tells the view that this code has handled the URL, after loadUrl
                // has started it.
                return true;
            }
        });
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
    }
}
