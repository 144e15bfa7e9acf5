/*
 * Shows the study-loan criteria screen and lets the user call a hotline. It extends
 * AppCompatActivity directly and binds its views with ButterKnife in onCreate, after
 * setContentView. Tapping call_layout checks the CALL_PHONE permission: if it is granted the
 * dialer opens at once, otherwise the permission is requested. onRequestPermissionsResult then
 * either opens the dialer or shows a toast.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.jingjing.xiwanghaian.R;

public class LoanActivity extends AppCompatActivity implements View.OnClickListener {

    protected Unbinder mUnbinder;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_next)
    TextView tvNext;
    /**
     * onRequestPermissionsResult matches this code to recognise the answer to the call-permission
     * request.
     */
    public static final int REQUEST_CALL_PERMISSION = 10111;//拨打电话的请求code

    private String phoneNumber = "4001234567";//需要拨打的电话号码


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loan);
        // bind has to come after setContentView, because it finds the annotated views in the
        // layout that has just been set.
        mUnbinder = ButterKnife.bind(this);
        ivBack.setOnClickListener(this);
        tvTitle.setText("留学生贷款准入标准");
        tvNext.setVisibility(View.GONE);
        View layout = findViewById(R.id.call_layout);
        layout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.call_layout:
                // When the permission is missing the request is already sent and this returns;
                // dialing then happens in onRequestPermissionsResult.
                if (!checkReadPermission(Manifest.permission.CALL_PHONE, REQUEST_CALL_PERMISSION)) {
                    return;
                }
                callPhone(phoneNumber);
                break;
        }
    }

    /**
     * 拨打电话（跳转到拨号界面，用户手动点击拨打）
     */
    public void callPhone(String phoneNum) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        startActivity(intent);
    }


    // 检查是否已获得指定权限，未获得则发起请求
    public boolean checkReadPermission(String permission, int requestCode) {
        // Returns true only when the permission is already granted; false means a permission
        // request was just started.
        boolean flag = true;
        if (ContextCompat.checkSelfPermission(this, permission)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
            flag = false;
        }
        return flag;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CALL_PERMISSION) {
            // The toast appears only for a non-empty result whose first entry is denied. An empty
            // result falls through to the else branch and calls callPhone.
            if (permissions.length != 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "请允许拨号权限后再试", Toast.LENGTH_SHORT).show();
            } else {
                callPhone(phoneNumber);
            }
        }
    }
}
