/*
 * Runs the sign-in screen: a phone-and-password form plus QQ and WeChat sign-in, each ending with
 * a stored token and a move to the main screen. initView skips the screen when a login already
 * exists. initData wires the click, touch and checkbox listeners and builds the Retrofit client
 * that the WeChat path needs. A password login first passes checkEmpty, which also fills the phone
 * and password fields; doLogin then sends the request, and callback hands the reply to bindData.
 * Social logins go from the ShareSDK listener to verifyWchat or verifyQQ and then to
 * bindSocialData, which may go to BindPhoneActivity first.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.bean.LoginBean;
import com.example.jingjing.xiwanghaian.bean.UserBean;
import com.example.jingjing.xiwanghaian.bean.UserTableBean;
import com.example.jingjing.xiwanghaian.bean.WChatBean;
import com.example.jingjing.xiwanghaian.http.HttpManager;
import com.example.jingjing.xiwanghaian.http.IRequestCallBack;
import com.example.jingjing.xiwanghaian.http.ResponseData;
import com.example.jingjing.xiwanghaian.service.Service;
import com.example.jingjing.xiwanghaian.utils.GlobalHelper;
import com.example.jingjing.xiwanghaian.utils.PreferenceUtils;
import com.example.jingjing.xiwanghaian.utils.RegexUtils;
import com.example.jingjing.xiwanghaian.utils.UserPreference;
import com.example.jingjing.xiwanghaian.utils.Utils;

import db.DBTools;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import com.example.jingjing.xiwanghaian.login.MyApplication;

/**
 * Acts as its own touch, click and HTTP callback target, so the wired views and the password
 * request all report back to the methods below.
 */
public class AccountLoginActivity extends BaseActivity implements View.OnTouchListener, View.OnClickListener {

    @BindView(R.id.et_number)
    EditText et_number;
    @BindView(R.id.et_password)
    EditText et_password;
    /**
     * Trimmed phone number, filled by checkEmpty and read later by doLogin and bindData; it stays
     * null until the login button is first pressed.
     */
    private String phone;
    /**
     * Trimmed password, set together with phone in checkEmpty.
     */
    private String password;
    @BindView(R.id.cb_eye)
    CheckBox cb_eye;
    @BindView(R.id.btn_login)
    Button btn_login;
    @BindView(R.id.login_facebook)
    ImageView login_facebook;
    @BindView(R.id.login_QQ)
    ImageView login_QQ;
    @BindView(R.id.login_weixin)
    ImageView login_weixin;
    @BindView(R.id.tv_login_register)
    TextView tv_register;
    @BindView(R.id.tv_forgetPassword)
    TextView tv_forgetPassword;
    @BindView(R.id.layout_root_login)
    RelativeLayout layoutRootLogin;
    @BindView(R.id.tv_protocal)
    TextView tv_protocal;
    @BindView(R.id.password_layout)
    RelativeLayout password_layout;
    @BindView(R.id.login_back)
    ImageView login_back;
    @BindView(R.id.btn_agreement)
    CheckBox btn_agreement;
    private int KEY_SUCCESS = 1;
    /**
     * One Toast reused by mToast; it is created in initView, so mToast needs initView to have run
     * past the logged-in check.
     */
    private Toast toast;
    private View view;
    private TextView tv_content;
    /**
     * Request tag 0x65 (101) that callback matches to pick out the password login reply; verifyQQ
     * uses tag 100 with its own callback, so the two never collide.
     */
    public static final int HTTP_TAG_LOGIN = 0x65;


    private static final int MSG_LOGIN = 2;
    private UserBean userBean;
    private DBTools dbTools;
    private UserTableBean bean;

    //网络请求的变量
    private Service service;
    /**
     * Built in initData from the base URL current at that moment; verifyWchat needs it, so it
     * relies on initData having run.
     */
    private Retrofit retrofit;

    @Override
    protected void initView() {
        // Paired with ShareSDK.stopSDK in onDestroy.
        ShareSDK.initSDK(this);
        // 如果已经登录，直接进入主页面
        if (GlobalHelper.isLoggedIn()) {
            startActivity(new Intent(this, MainActivity.class));
            // finish alone would not stop the rest of this method, so return skips the focus and
            // toast setup.
            finish();
            return;
        }
        // Moving focus to the root layout keeps it off the input fields when the screen opens, as
        // long as the layout lets the root take focus.
        layoutRootLogin.requestFocus();
        toast = new Toast(this);
        Intent intent = getIntent();
        // An optional message passed by whoever started this screen, shown once as a short toast.
        String resumeLogin = intent.getStringExtra("resumeLogin");
        if (resumeLogin != null) {
            Toast.makeText(AccountLoginActivity.this, resumeLogin, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void initData() {
        retrofit = new Retrofit.Builder()
                .baseUrl(MyApplication.getInstance().getCurrentBaseUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        userBean = new UserBean();
        tv_register.setOnClickListener(this);
        tv_forgetPassword.setOnClickListener(this);
        et_number.setOnTouchListener(this);
        et_password.setOnTouchListener(this);
        tv_protocal.setOnClickListener(this);
        // The agreement text gets its colored part from getClickableSpan; the tap itself is
        // handled by onClick for the whole view.
        tv_protocal.setText(getClickableSpan());
        tv_forgetPassword.setOnClickListener(this);
        login_back.setOnClickListener(this);
        login_facebook.setOnClickListener(this);
        login_QQ.setOnClickListener(this);
        login_weixin.setOnClickListener(this);
        // Checked shows the password as plain text; unchecked masks it again.
        cb_eye.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    et_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    et_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });
        btn_login.setOnClickListener(this);
    }

    private SpannableString getClickableSpan() {
        String content = "我已阅读并同意“用户协议和隐私条款”";
        SpannableString spannable = new SpannableString(content);
        // Indices 7 to 18 (end exclusive) cover the opening quote through the closing quote of
        // this 18-character string, so only the quoted agreement title is colored; for example, 我
        // is index 0 and the quote “ is index 7.
        spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#53b50a")), 7, 18,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_account_login;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only a press shows the cursor; returning false lets the field still handle the touch as
        // usual, so focus and caret placement still happen.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            switch (v.getId()) {
                case R.id.et_password:
                    et_password.setCursorVisible(true);
                    break;
                case R.id.et_number:
                    et_number.setCursorVisible(true);
                    break;
            }
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        // One Intent shared by the register and forget-password branches; the other branches
        // ignore it.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.tv_login_register: //注册
                intent.setClass(this, RegisterActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_forgetPassword: //忘记密码
                intent.setClass(this, PasswordActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_login: //登录
                // checkEmpty returns true when a check fails, so the request goes out only when
                // all of them pass.
                if (!checkEmpty()) {
                    doLogin();
                }
                break;
            case R.id.login_back://返回键
                finish();
                break;
            case R.id.login_facebook://facebook登录
                // The Facebook button only shows a notice that the feature is not available.
                Toast.makeText(mContext, "该功能未开放", Toast.LENGTH_SHORT).show();
                break;
            case R.id.login_QQ://QQ登录
                qqLogin();
                break;
            case R.id.login_weixin://微信登录
                wechatLogoin();
                break;
            case R.id.tv_protocal://用户协议
                startActivity(new Intent(this, ProtocalActivity.class));
                break;
        }
    }

    private void doLogin() {
        // The progress indicator is hidden again in callback.
        showProgress(btn_login, "正在登录中......");
        HashMap<String, String> params = new HashMap<>();
        // phone and password come from the checkEmpty call that just passed.
        params.put("mobile", phone);
        params.put("password", password);
        // The area code is fixed, so every number is sent with code 86.
        params.put("areaCode", "86");
        // Passing this routes the reply to callback below with tag HTTP_TAG_LOGIN.
        HttpManager.request("api/auth/login", params, HTTP_TAG_LOGIN, this);

    }

    @Override
    public void callback(ResponseData data, int requestTag) {
        super.callback(data, requestTag);
        hideProgress();
        // Replies with other tags pass through untouched after super.callback has seen them.
        if (requestTag == HTTP_TAG_LOGIN) {
            hideProgress();
            // On error, both the server's message and a generic failure toast appear.
            if (data.isErrorCaught()) {
                Utils.showToast(data.getErrorMessage());
                Toast.makeText(mContext, "登录失败", Toast.LENGTH_SHORT).show();
            } else {
                LoginBean loginBean = data.getData(LoginBean.class);
                bindData(loginBean);
            }
        }
    }

    /**
     * 保存登录信息并进入主页
     *
     * @param data
     */
    private void bindData(LoginBean data) {
        // 保存数据
        String token = data.getAccess_token();
        // Stored as token type, a space and the token; for example, type T and token xyz give "T
        // xyz". bindSocialData stores the same format under the same key.
        PreferenceUtils.saveString("AppToken", data.getToken_type() + " " + token);
        // The number saved is the one typed on this screen, not one returned by the server.
        UserPreference.save("phoneNum", phone);
        // 关闭登面, 开启新界面
        startActivity(new Intent(this, MainActivity.class));
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        // 通知刷新首页
        Intent intent = new Intent();
        // Broadcast so any receiver for this action reloads its data after login.
        intent.setAction("action.refreshCaiFu");
        sendBroadcast(intent);
        // Finished after the new screen starts, so back does not return to the login form.
        finish();
    }

    /**
     * 微信登录
     */
    private void wechatLogoin() {
        Platform weibo = ShareSDK.getPlatform(AccountLoginActivity.this, Wechat.NAME);
        // Removing an existing authorization makes the user authorize again, so onComplete
        // receives a new user map.
        if (weibo.isAuthValid()) {
            weibo.removeAccount();
        }
        weibo.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> map) {
                //map是用户登录后所有信息的逻辑集合
                final String openid = (String) map.get("openid");
                final String nickname = (String) map.get("nickname");
                final String country = (String) map.get("country");
                final String province = (String) map.get("province");
                final String city = (String) map.get("city");
                final String headimgurl = (String) map.get("headimgurl");
                // sex arrives as an Integer in the map and is unboxed here.
                final int sex = (Integer) map.get("sex");
                verifyWchat(openid, nickname, country, province, city, headimgurl, sex);
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                Toast.makeText(mContext, "授权失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel(Platform platform, int i) {
                Toast.makeText(mContext, "授权取消", Toast.LENGTH_SHORT).show();
            }
        });
        weibo.SSOSetting(true);
        // Starts authorization and a user-info request; the result arrives in one of the three
        // listener methods above.
        weibo.showUser(null);
    }

    /**
     * QQ登录
     */
    private void qqLogin() {
        Platform qq = ShareSDK.getPlatform(AccountLoginActivity.this, QQ.NAME);
        if (qq.isAuthValid()) {
            qq.removeAccount();
        }
        qq.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> map) {
                //map是用户登录后所有信息的逻辑集合
                System.out.println(map);
                // The id and name come from the platform's stored record rather than from the map.
                final String openId = platform.getDb().getUserId();
                final String nickname = platform.getDb().getUserName();
                final String address = (String) map.get("city");
                final String province = (String) map.get("province");
                String sex = (String) map.get("gender");
                final String figureurl = (String) map.get("figureurl_2");
                // QQ supplies no country here, so an empty string is sent.
                final String country = "";
                verifyQQ(nickname, address, province, country, sex, openId, figureurl);
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                Toast.makeText(mContext, "授权失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel(Platform platform, int i) {
                Toast.makeText(mContext, "授权取消", Toast.LENGTH_SHORT).show();
            }
        });
        qq.SSOSetting(false);
        qq.showUser(null);
    }

    /**
     * 微信登录成功后的验证
     *
     * @param openid
     * @param nickname
     * @param country
     * @param province
     * @param city
     * @param headimgurl
     * @param sex
     */
    private void verifyWchat(String openid, String nickname, String country, String province, String city, String headimgurl, int sex) {
        // 1 和 2 互换，其余值原样提交
        int gender = sex;
        // 1 and 2 are swapped, e.g. sex 1 is sent as gender 2, while 0 or any other value passes
        // through unchanged.
        if (sex == 1) {
            gender = 2;
        } else if (sex == 2) {
            gender = 1;
        }
        // Needs retrofit from initData; a new Service proxy is made on each call.
        service = retrofit.create(Service.class);
        service.postToken(openid, nickname, country, province, city, headimgurl, gender)
                .enqueue(new Callback<WChatBean>() {

                    @Override
                    public void onResponse(Call<WChatBean> call, Response<WChatBean> response) {
                        // The progress indicator is hidden in both outcomes; a reply without a
                        // body or data changes nothing else on screen.
                        hideProgress();
                        if (response != null && response.body() != null) {
                            WChatBean.DataBean data = response.body().getData();
                            if (data != null) {
                                bindSocialData(data);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<WChatBean> call, Throwable t) {
                        hideProgress();
                        Toast.makeText(mContext, "登录失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * 微信、QQ登录成功后保存登录信息，未绑定手机时先绑定手机，否则进入主页
     */
    private void bindSocialData(WChatBean.DataBean data) {
        // Same "type token" format and key as bindData, so later requests read one value whichever
        // way the user signed in.
        PreferenceUtils.saveString("AppToken", data.getToken_type() + " " + data.getAccess_token());
        int isBindMobile = data.getIsBindMobile();
        UserPreference.save("userId", data.getUserId()); //存入userId
        // 0 means no phone is bound yet; BindPhoneActivity opens while this screen stays open
        // underneath, so back returns to the login form.
        if (isBindMobile == 0) {
            Intent intent = new Intent(AccountLoginActivity.this, BindPhoneActivity.class);
            startActivity(intent);
            overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        } else {
            // Only the bound branch saves the phone number, notifies refresh receivers and
            // finishes.
            UserPreference.save("phoneNum", data.getMobile());
            Intent intent = new Intent(AccountLoginActivity.this, MainActivity.class);
            startActivity(intent);
            overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
            Intent intent1 = new Intent();
            intent1.setAction("action.refreshCaiFu");
            sendBroadcast(intent1);
            finish();
        }
    }

    private void verifyQQ(String nickname, String address, String province, String country, String sex, final String openId, final String figureurl) {
        // QQ gender text maps to 1 for 女, 2 for 男 and 0 for anything else, e.g. "男" is sent as
        // "2".
        int gender = 0;
        if (sex.equals("女")) {
            gender = 1;
        } else if (sex.equals("男")) {
            gender = 2;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("openid", openId);
        params.put("nickname", nickname);
        params.put("country", country);
        params.put("province", province);
        params.put("city", address);
        params.put("sex", String.valueOf(gender));
        params.put("figureurl_qq_2", figureurl);
        // Tag 100 goes to this anonymous callback, not to callback above, and unlike the WeChat
        // path no progress indicator is involved.
        HttpManager.request("api/user/qqloginAndRegister", params, 100, new IRequestCallBack() {
            @Override
            public void callback(ResponseData data, int requestTag) {
                if (data.isErrorCaught()) {
                    Utils.showToast(data.getErrorMessage());
                } else {
                    bindSocialData(data.getData(WChatBean.DataBean.class));
                }
            }
        });
    }

    /**
     * 检查输入的手机号和密码是否合法
     */
    private boolean checkEmpty() {
        // Side effect: fills phone and password for doLogin, trimmed of surrounding spaces.
        phone = et_number.getText().toString().trim();
        password = et_password.getText().toString().trim();
        // Checks run in order and stop at the first failure, so only one message shows; true means
        // invalid and false means the form may be sent.
        if (TextUtils.isEmpty(phone)) {
            mToast("请输入你的手机号");
            return true;
        }
        if (!RegexUtils.isPhone(phone)) {
            mToast("手机号格式不正确");
            return true;
        }
        if (TextUtils.isEmpty(password)) {
            mToast("密码不能为空");
            return true;
        }
        // The agreement box must be ticked even when both inputs are valid.
        if (!btn_agreement.isChecked()) {
            mToast("请勾选用户协议和隐私条款");
            return true;
        }
        return false;
    }

    /**
     * 自定义轻量级toast
     *
     * @param str
     */
    private void mToast(String str) {
        // A fresh view is inflated on each call and set on the shared toast, so each message
        // replaces the previous toast's content.
        view = LayoutInflater.from(this).inflate(R.layout.layout_toast, null);
        tv_content = (TextView) view.findViewById(R.id.tv_content);
        tv_content.setText(str);
        toast.setDuration(Toast.LENGTH_SHORT);
        // Shown at the bottom, 50 pixels up from the edge.
        toast.setGravity(Gravity.BOTTOM, 0, 50);
        toast.setView(view);
        toast.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases what ShareSDK.initSDK set up in initView.
        ShareSDK.stopSDK(this);
    }
}
