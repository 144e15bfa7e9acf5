/*
 * Loads the page named by the launching Intent's "url" string extra into an X5WebView. initView
 * finds the view, and initData reads the extra and calls loadUrl, so the view must be found before
 * the data step runs.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.os.Bundle;

import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.utils.X5WebView;

public class X5WebActivity extends BaseActivity {

    private X5WebView webView;
    private String url;

    @Override
    public int getContentLayout() {
        return R.layout.activity_x5_web;
    }

    @Override
    protected void initView() {
        webView = (X5WebView) findViewById(R.id.webview);
    }

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        url = bundle.getString("url");
        webView.loadUrl(url);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        finish();

    }
}
