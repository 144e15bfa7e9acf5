/*
 * Loads one fixed web page into an X5WebView, with JavaScript on and pinch zoom allowed but no
 * on-screen zoom buttons.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.utils.X5WebView;
import com.tencent.smtt.sdk.WebSettings;

public class ProtocalActivity extends AppCompatActivity {
    private X5WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_protocal);
        webView = findViewById(R.id.webview_protocal);
        WebSettings webSettings =webView.getSettings();
        // Raises the minimum font size 8 above the value the settings report, so small page text
        // renders larger.
        webSettings.setMinimumFontSize(webSettings.getMinimumFontSize() + 8);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);//允许缩放
        webSettings.setBuiltInZoomControls(true); //原网页基础上缩放
        webSettings.setDisplayZoomControls(false); // 隐藏放大缩小按钮
        webView.loadUrl("https://app.example/detail/regstatement");
    }
}
