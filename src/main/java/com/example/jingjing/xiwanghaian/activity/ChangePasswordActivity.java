/*
 * Checks three password fields on the device and, if they pass, sends the old and new password in
 * one request. Only a success response closes the screen; an error shows its message and leaves
 * the typed fields in place.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.constant.IprotocolConstants;
import com.example.jingjing.xiwanghaian.http.HttpManager;
import com.example.jingjing.xiwanghaian.http.IRequestCallBack;
import com.example.jingjing.xiwanghaian.http.ResponseData;
import com.example.jingjing.xiwanghaian.utils.Utils;

import java.util.HashMap;

/**
 * 修改密码: the old password and the new one typed twice go to api/user/modifyPassword (the
 * signed-in user comes from the token), under the keys of the older user/resetPassword call.
 */
public class ChangePasswordActivity extends BaseActivity implements View.OnClickListener {

    private EditText et_old, et_new, et_ensure;

    @Override
    public int getContentLayout() {
        return R.layout.activity_change_password;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("修改密码");
        et_old = (EditText) findViewById(R.id.et_old_password);
        et_new = (EditText) findViewById(R.id.et_new_password);
        et_ensure = (EditText) findViewById(R.id.et_ensure_password);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.btn_change_password).setOnClickListener(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View v) {
        // The back arrow is handled first. The only other click registered here is the change
        // button, which runs the checks below.
        if (v.getId() == R.id.iv_back) {
            finish();
            return;
        }
        // Values are trimmed, so a field of only spaces counts as empty, and spaces at either end
        // are never sent.
        String oldPassword = et_old.getText().toString().trim();
        String newPassword = et_new.getText().toString().trim();
        if (oldPassword.isEmpty() || newPassword.isEmpty()) {
            Utils.showToast("请输入密码");
        } else if (!newPassword.equals(et_ensure.getText().toString().trim())) {
            Utils.showToast("两次输入的密码不一致");
        } else {
            HashMap<String, String> map = new HashMap<>();
            map.put("password", oldPassword);
            map.put("newPassword", newPassword);
            // The request code 100 is passed through but the callback does not read it.
            HttpManager.request(IprotocolConstants.KEY_MODIFY_PWD, map, 100, new IRequestCallBack() {
                @Override
                public void callback(ResponseData data, int requestCode) {
                    if (data.isErrorCaught()) {
                        Utils.showToast(data.getErrorMessage());
                    } else {
                        Utils.showToast("密码修改成功");
                        finish();
                    }
                }
            });
        }
    }
}
