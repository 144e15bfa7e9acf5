/*
 * Shows the practice layout, applies the immersive layout in initView and loads no data.
 */
package com.example.jingjing.xiwanghaian.activity;

import com.example.jingjing.xiwanghaian.R;

public class PracticeActivity extends BaseActivity {

    @Override
    protected void initView() {
        setImmerseLayout();
    }

    @Override
    protected void initData() {

    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_practice;
    }
}
