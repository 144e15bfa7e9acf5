/*
 * Shows a web page in a WebView and lets the user share it through OnekeyShare. initData reads the
 * page address, share title and share image from the launching intent's extras, then loads the
 * address. showShare reuses that same url field as the title link, the share link and the site
 * address. The back image finishes the activity through a ButterKnife click binding, while the
 * share image goes through this class's own onClick, registered in initView.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.example.jingjing.xiwanghaian.R;

public class DetailActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.detail_webView)
    WebView webView;
    @BindView(R.id.iv_detail_back)
    ImageView iv_back;
    @BindView(R.id.iv_write_share)
    ImageView iv_share;
    private String id;
    /**
     * Set only when the "type" extra is "apartment" or "writer", both of which read the
     * "detailUrl" extra; it is also the link handed to the share dialog.
     */
    private String url;

    private String shareTitle;
    private String shareImage;

    @Override
    protected void initView() {
        // Share clicks reach onClick below, unlike the back image, which is bound with @OnClick.
        iv_share.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebChromeClient(new WebChromeClient());
        WebSettings webSettings = webView.getSettings();
        // JavaScript is enabled so scripts in the loaded page run.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(false);//是否自适应屏幕
        webSettings.setLoadWithOverviewMode(false);
        webSettings.setDefaultTextEncodingName("utf-8");
        // Text is rendered at 80 percent of its default size.
        webSettings.setTextZoom(80);//设置Webview缩放
        webView.setWebViewClient(new WebViewClient());//防止因为该Webview中的链接而打开第三方浏览器
        webView.setWebViewClient(new WebViewClient());
        // Every extra is read through getExtras(), so the launching intent must carry a bundle or
        // these calls throw.
        id = getIntent().getExtras().getString("id");
        String type = getIntent().getExtras().getString("type");
        // Any type other than "apartment" or "writer", or no type at all, leaves url as it was
        // before loadUrl.
        if (!TextUtils.isEmpty(type)) {
            if (type.equals("apartment")) {
                url = getIntent().getExtras().getString("detailUrl");
            } else if (type.equals("writer")){
                url = getIntent().getExtras().getString("detailUrl");
            }
        }
        shareTitle=getIntent().getExtras().getString("shareTitle");
        shareImage=getIntent().getExtras().getString("shareImage");
        webView.loadUrl(url);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_detail;
    }
    @OnClick(R.id.iv_detail_back)
    public void click() {
        finish();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id==R.id.iv_write_share){
            showShare();
        }
    }
    private void showShare() {
        // The SDK is initialised on each share, before the OnekeyShare dialog is built.
        ShareSDK.initSDK(this);
        OnekeyShare oks = new OnekeyShare();
//关闭sso授权
        oks.disableSSOWhenAuthorize();
// title标题
        oks.setTitle(shareTitle);
// titleUrl是标题的网络链接
        oks.setTitleUrl(url);
// text是分享文本
        oks.setText("名家专栏");
// imageUrl是图片的网络路径
        oks.setImageUrl(shareImage);
        oks.setUrl(url);
// comment是对这条分享的评论
        oks.setComment("希望海岸");
// site是分享此内容的网站名称
        oks.setSite("希望海岸");
// siteUrl是分享此内容的网站地址
        oks.setSiteUrl(url);
// 启动分享GUI
        oks.show(this);
    }
}
