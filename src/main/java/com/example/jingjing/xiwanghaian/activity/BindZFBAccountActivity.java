/*
 * Lets the user view and submit the real name and Alipay account linked to their profile. On
 * startup, initData asks "api/user/alipay" for any saved binding, and bindData copies it into the
 * two input fields. The commit button trims both fields and stops with a toast at the first empty
 * one; otherwise bindAccount posts them to "api/user/updateAlipay". Only the commit request shows
 * a progress indicator, and its callback hides it again.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.bean.BindAccountInfo;
import com.example.jingjing.xiwanghaian.http.HttpManager;
import com.example.jingjing.xiwanghaian.http.IRequestCallBack;
import com.example.jingjing.xiwanghaian.http.ResponseData;
import com.example.jingjing.xiwanghaian.utils.Utils;

import java.util.HashMap;

public class BindZFBAccountActivity  extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_next)
    TextView tv_next;

    private EditText et_name;
    private EditText et_account;
    private TextView tv_commit;

    @Override
    protected void initView() {
        tv_title.setText("支付宝绑定");
        tv_next.setVisibility(View.GONE);
        et_name = (EditText) findViewById(R.id.et_alipay_name);
        et_account = (EditText) findViewById(R.id.et_alipay_account);
        tv_commit = (TextView) findViewById(R.id.tv_commit);
        tv_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name is checked before the account, so with both fields empty only the name
                // prompt appears; because of the trim, input of only spaces counts as empty.
                String name = et_name.getText().toString().trim();
                if (TextUtils.isEmpty(name)){
                    Utils.showToast("请输入姓名");
                    return;
                }

                String account = et_account.getText().toString().trim();
                if (TextUtils.isEmpty(account)){
                    Utils.showToast("请输入支付宝账号");
                    return;
                }

                bindAccount(name,account);
            }
        });

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void bindAccount(String name,String account) {
        // The progress view is anchored to the commit button and is hidden at the start of the
        // callback, on success and on error alike.
        showProgress(tv_commit,"正在加载中...");
        final HashMap<String,String> map = new HashMap<>();
        map.put("real_name",name);
        map.put("alipay_account",account);
        HttpManager.request("api/user/updateAlipay", map, 110, new IRequestCallBack() {
            @Override
            public void callback(ResponseData response, int errorCode) {
                hideProgress();
                if (response.isErrorCaught()) {
                    Utils.showToast(response.getErrorMessage());
                } else {
                    Utils.showToast("提交成功");
                }
            }
        });
    }

    @Override
    protected void initData() {
        requestAccountData();
    }

    private void requestAccountData() {
        final HashMap<String,String> map = new HashMap<>();
        HttpManager.request("api/user/alipay", map, 110, new IRequestCallBack() {
            @Override
            public void callback(ResponseData response, int errorCode) {
                if (response.isErrorCaught()) {
                    // A failure whose result code is 100001 passes silently with no toast; any
                    // other failure shows the server's message.
                    if (response.getResultCode()!=100001) {
                        Utils.showToast(response.getErrorMessage());
                    }
                } else {
                    BindAccountInfo bindAccountInfo = response.getData(BindAccountInfo.class);
                    bindData(bindAccountInfo);
                }
            }
        });
    }

    private void bindData(BindAccountInfo bindAccountInfo) {
        String real_name = bindAccountInfo.getReal_name();
        String alipay_account = bindAccountInfo.getAlipay_account();
        // The name is copied only together with a non-empty account, so a stored name without an
        // account leaves both fields as they were.
        if (!TextUtils.isEmpty(alipay_account)) {
            et_name.setText(real_name);
            et_account.setText(alipay_account);
        }
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_bind_zfbaccount;
    }
}
