/*
 * Sets the status bar to the colorBackground resource when the view is initialised, on top of the
 * BaseActivity layout hooks, and leaves data loading empty.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.os.Build;
import android.view.Window;

import com.example.jingjing.xiwanghaian.R;

public class BaseStatusBarActivity extends BaseActivity{


    @Override
    public int getContentLayout() {
        return R.layout.activity_base;
    }

    @Override
    protected void initView() {
        setStatusBarColor(getResources().getColor(R.color.colorBackground));
    }

    @Override
    protected void initData() {

    }



    /**
     * in this function we can set status bar color
     * @param statusBarColor
     */
    private void setStatusBarColor(int statusBarColor) {
        // Window.setStatusBarColor exists only from API 21 (Lollipop), so older devices keep their
        // default bar colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(statusBarColor);
        }
    }
}
