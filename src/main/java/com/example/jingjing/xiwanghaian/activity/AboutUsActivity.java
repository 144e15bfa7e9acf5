/*
 * Sets the title and back button, then fills the version line from the package manager's record
 * for this app.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import com.example.jingjing.xiwanghaian.R;

/**
 * 关于我们: a static page with the app name and the installed version.
 */
public class AboutUsActivity extends BaseActivity {

    @Override
    public int getContentLayout() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("关于我们");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        try {
            // Looks up this app's own package. NameNotFoundException is checked, so it must be
            // caught; if it occurs, the version text keeps whatever the layout holds.
            String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            ((TextView) findViewById(R.id.tv_about_version)).setText("版本 " + versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
