/*
 * Base for the app's screens. onCreate sets the layout from getContentLayout, registers the
 * activity with AppManager, binds views, then calls initView and initData in that order; onDestroy
 * undoes the binding and the registration. It also supplies a default request callback that stops
 * when the activity is finishing, helpers for a translucent status bar and for hiding the
 * keyboard, and one reusable loading popup.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.http.IRequestCallBack;
import com.example.jingjing.xiwanghaian.http.ResponseData;
import com.example.jingjing.xiwanghaian.utils.AppManager;

public abstract class BaseActivity extends AppCompatActivity implements IRequestCallBack {
    /**
     * Set in onCreate and released in onDestroy; the bound view fields are null after that.
     */
    protected Unbinder mUnbinder;
    protected Context mContext;
    /**
     * Created on the first showProgress and reused by later calls, so each activity has one
     * loading popup.
     */
    PopupWindow popupWindow = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding, because the bindings look views up in the window.
        setContentView(getContentLayout());
        AppManager.getAppManager().addActivity(this);
        mContext = this;
        mUnbinder = ButterKnife.bind(this);
        // initView runs before initData, so subclasses can set listeners before their data code
        // uses the views.
        initView();
        initData();
    }

    protected abstract void initView();

    protected abstract void initData();

    protected void setImmerseLayout() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    protected void setImmerseLayout(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // Padded by the status bar height because the translucent bar lets content draw
            // beneath it.
            view.setPadding(0, getStatusBarHeight(getBaseContext()), 0, 0);
        }
    }

    /**
     * 得到通知栏高度
     */
    private int getStatusBarHeight(Context context) {
        int result = 0;
        int resourceId = context.getResources()
                .getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the resource does not exist, and the height then stays 0.
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onDestroy() {
        // Fields are nulled before the superclass teardown, and the activity is removed from
        // AppManager's list last.
        mUnbinder.unbind();
        super.onDestroy();
        AppManager.getAppManager().removeActivity(this);
    }

    @Override
    public void callback(ResponseData responseData, int requestCode) {
        // A reply that arrives after finish() has been called is dropped here.
        if (isFinishing()) { // 如果宿主Activity已经销毁，就要停止操作
            return;
        }
        // 子类重写该方法处理请求返回
    }

    public abstract int getContentLayout();

    public void hideKeyboard(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        Window window = activity.getWindow();
        // The mode changes only when it was set to show the keyboard; any other mode is left as it
        // is.
        if (window.getAttributes().softInputMode == WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        }
    }

    public void showProgress(View host, String contentText) {
        if (popupWindow == null) {
            popupWindow = new PopupWindow(
                    WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }
        // A fresh content view is inflated on each call, so the popup always shows the latest
        // text.
        View view = LayoutInflater.from(BaseActivity.this).inflate(R.layout.loading, null);
        TextView tvContent = view.findViewById(R.id.tv_popup_content);
        tvContent.setText(contentText);
        popupWindow.setContentView(view);
        // host must be attached to a window for the popup to show; the popup fills the screen from
        // the top.
        popupWindow.showAtLocation(host, Gravity.TOP, 0, 0);
    }

    public void hideProgress() {
        // Does nothing when no popup was ever created.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }
}
