/*
 * Application subclass that sets up push, sharing, image loading, the web view core and the chat
 * SDK when the process starts, and acts as a static access point for the rest of the app.
 * getInstance returns the object assigned in onCreate. getCurrentBaseUrl and getToken read values
 * saved through PreferenceUtils, and HttpManager reads both on every request. onLoginTokenInvalid,
 * called by ResponseData when the server returns code 401, logs out and opens the login screen.
 */
package com.example.jingjing.xiwanghaian.login;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.support.multidex.MultiDex;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.framework.ShareSDK;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.example.jingjing.xiwanghaian.activity.LoginActivity;
import com.example.jingjing.xiwanghaian.utils.LoginHelper;
import com.example.jingjing.xiwanghaian.utils.PreferenceUtils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.easeui.controller.EaseUI;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.tencent.smtt.sdk.QbSdk;

public class MyApplication extends Application {
    /**
     * Created in onCreate; getRequestQueue returns null before that.
     */
    private  static RequestQueue requestQueue;
    private static MyApplication application;

    private LoginHelper loginHelper;
    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first so that getInstance already works during the SDK setup below.
        application = this;
        loginHelper = new LoginHelper();
        initRequestQueue();
        Fresco.initialize(this);
        //初始化
        ShareSDK.initSDK(getApplicationContext());
        //极光
        JPushInterface.setDebugMode(true);//测试状态
        // Debug mode is switched on just before this init call, so push logging stays verbose.
        JPushInterface.init(this);
        //图片加载器
        initImageLoader();
//TBS
        initTBS();
        // 环信
        EMOptions options = new EMOptions();
        // 不同意
        options.setAcceptInvitationAlways(false);
        // Auto login is off, so the chat session starts only when the app logs in itself; with
        // invitations not auto-accepted, each one must be accepted explicitly.
        options.setAutoLogin(false);
        // Messages are kept when leaving a group.
        options.setDeleteMessagesAsExitGroup(false);
        // 初始化
        EMClient.getInstance().init(this, options);
        EMClient.getInstance().setDebugMode(true);

        // The UI kit is given the same options, after the chat client has been set up.
        EaseUI.getInstance().init(this,options);
        EMClient.getInstance().setDebugMode(true);
    }
    private void initTBS(){
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {

            @Override
            public void onViewInitFinished(boolean arg0) {
                //x5內核初始化完成的回调，为true表示x5内核加载成功，否则表示x5内核加载失败，会自动切换到系统内核。
                Log.i("TAG"," onViewInitFinished is *********************2"+arg0);
            }

            @Override
            public void onCoreInitFinished() {
            }
        };
        //x5内核初始化接口
        QbSdk.setDownloadWithoutWifi(true);
        // Initialisation is asynchronous. Allowing downloads without Wi-Fi lets the core download
        // over mobile data. onViewInitFinished reports false when the X5 core failed to load, and
        // the system web view is then used.
        QbSdk.initX5Environment(getApplicationContext(),  cb);

    }
    private void initImageLoader() {
        // The memory cache is an LRU of 2 * 1024 * 1024 = 2097152 bytes. Disk cache is 50 MB,
        // capped at 100 files named by hash code, and three loader threads run at NORM_PRIORITY -
        // 1 = 4 in FIFO order.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
                .memoryCacheExtraOptions(480, 800)
                // max width, max height，即保存的每个缓存文件的最大长宽
                .threadPoolSize(3)
                // 线程池内加载的数量
                .threadPriority(Thread.NORM_PRIORITY - 1)
                .tasksProcessingOrder(QueueProcessingType.FIFO)
                .denyCacheImageMultipleSizesInMemory()
                .memoryCache(new LruMemoryCache(2 * 1024 * 1024))
                .memoryCacheSize(2 * 1024 * 1024)
                .memoryCacheSizePercentage(13)
                .discCacheSize(50 * 1024 * 1024)
                .discCacheFileCount(100)// 缓存的文件数量
                .discCacheFileNameGenerator(new HashCodeFileNameGenerator())
                .imageDownloader(new BaseImageDownloader(this))
                .defaultDisplayImageOptions(DisplayImageOptions.createSimple())
                .writeDebugLogs().build();
        ImageLoader.getInstance().init(config);
    }

    private void initRequestQueue() {
        requestQueue = Volley.newRequestQueue(getApplicationContext());
    }
/**
 * 返回请求队列，可以添加请求
 */
    public static RequestQueue getRequestQueue(){
        return requestQueue;
    }

    public static MyApplication getInstance() {
        return application;
    }
    /**
     * Used whenever no "currentBaseUrl" preference has been saved.
     */
    private static final String DEFAULTBASEURI="https://new.service-host.example/";
    //获取服务器url
    public  String getCurrentBaseUrl() {
        return PreferenceUtils.getString("currentBaseUrl", DEFAULTBASEURI);
    }
    /**
     * Gives an empty string when no token has been stored.
     */
    public String getToken() {
        // 因为token几乎在所有的请求参数里都要传，因此写个方法存取
        return PreferenceUtils.getString("AppToken", "");
    }
    /**
     * This can run on a background thread through ResponseData. FLAG_ACTIVITY_NEW_TASK is needed
     * because the Activity is started from the application context rather than from an Activity.
     */
    public void onLoginTokenInvalid() {
        // 如果登录状态失效，那么跳转到登录界面
        loginHelper.logOut();
        Intent i = new Intent(this, LoginActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
    }
//为了解决dex的问题
    @Override
    protected void attachBaseContext(Context base) {
        // Runs before onCreate, so classes in secondary dex files can be loaded when onCreate
        // touches the SDKs.
        super.attachBaseContext(base);
        //分包
        MultiDex.install(this);
    }
}
