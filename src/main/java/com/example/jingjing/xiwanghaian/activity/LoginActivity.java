/*
 * Runs phone-and-code login and WeChat and QQ social login, and leaves for MainActivity when a
 * session already exists. Sending a code first needs a valid phone number and a solved slider
 * captcha in VerifyDialog. On captcha success, getVerifyCode sends the code and starts a 60-second
 * resend countdown that a Timer drives and mhandler moves onto the main thread. Code login and
 * code sending reply through callback, told apart by HTTP_TAG_LOGIN and HTTP_TAG_SEND_CODE. Social
 * logins post the platform profile to the server, and bindSocialData stores the returned token and
 * then routes to phone binding or the main screen.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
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
import com.mcxtzhang.captchalib.SwipeCaptchaView;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import com.example.jingjing.xiwanghaian.login.MyApplication;

public class LoginActivity extends BaseActivity implements View.OnTouchListener, View.OnClickListener {

    private int KEY_SUCCESS = 1;

    /**
     * Area code digits, default "86"; getVerifyCode replaces it from country through getNum only
     * when country is non-null.
     */
    private String num = "86";
    /**
     * One shared Toast, created in initView, whose view mToast replaces on every message; mToast
     * needs it to be non-null.
     */
    private Toast toast;
    @BindView(R.id.et_phone_number)
    EditText et_phone_number;
    @BindView(R.id.verify_code_layout)
    LinearLayout verify_code_layout;
    @BindView(R.id.et_verify_code_login)
    EditText et_verify_code_login;
    @BindView(R.id.btn_send_verify_code)
    Button btn_sendVerifyCode;         //发送验证码
    @BindView(R.id.tv_login_register)
    TextView tv_register;      //注册
    @BindView(R.id.tv_protocal)
    TextView tv_protocal;
    @BindView(R.id.tv_account_login)
    TextView tv_account_login;
    @BindView(R.id.btn_login)
    Button btn_login;
    private TextView tv_content;
    private View view;
    private VerifyDialog verifyDialog;
    private Timer timer;
    /**
     * Built with no looper argument while the activity is being constructed on the main thread, so
     * runnables posted from the Timer thread run on the UI thread and can touch the button.
     */
    private Handler mhandler = new Handler();
    private TimerTask task;
    /**
     * Seconds left on the resend countdown; setButtonStatusOff shows it and then decrements it,
     * and setButtonStatusOn sets it back to 60.
     */
    private int recLen = 60;
    @BindView(R.id.btn_agree_protocol)
    CheckBox btn_agree_protocol;
    @BindView(R.id.login_weixin)
    ImageView login_weixin;     //微信登陆
    @BindView(R.id.login_QQ)
    ImageView login_QQ;       //QQ登陆
    @BindView(R.id.login_facebook)
    ImageView login_facebook;   //Facebook登陆
    @BindView(R.id.layout_root_login)
    RelativeLayout layoutRootLogin;

    /**
     * Request tags passed to HttpManager and handed back to callback so it can tell a login reply
     * (101) from a send-code reply (100).
     */
    public static final int HTTP_TAG_LOGIN = 101;
    private static final int MSG_LOGIN = 2;
    public static final int HTTP_TAG_SEND_CODE = 100;
    private String country;
    private Service service;
    private Retrofit retrofit;
    private UserTableBean bean;


    @Override
    protected void initView() {
        ShareSDK.initSDK(this);
        // An existing session skips this screen entirely; the return stops the focus, toast and
        // extra handling below from running on a finishing activity.
        if(GlobalHelper.isLoggedIn()) {
            startActivity(new Intent(LoginActivity.this, MainActivity.class));
            finish();
            return;
        }
        // Giving focus to the root layout keeps the phone field from taking focus when the screen
        // opens; onTouch turns the cursor on when the user taps it.
        layoutRootLogin.requestFocus();
        toast = new Toast(this);//初始化toast对象

        // An optional message passed by the caller, shown once as a plain system toast when
        // present.
        String resumeLogin = getIntent().getStringExtra("resumeLogin");
        if(resumeLogin != null) {
            Toast.makeText(LoginActivity.this, resumeLogin, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void initData() {
        // Used only by the WeChat path in verifyWchat; code login, code sending and QQ login go
        // through HttpManager.
        retrofit = new Retrofit.Builder()
                .baseUrl(MyApplication.getInstance().getCurrentBaseUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        tv_register.setOnClickListener(this);
        et_phone_number.setOnTouchListener(this);

        tv_protocal.setOnClickListener(this);
        tv_protocal.setText(getClickableSpan());
        tv_account_login.setOnClickListener(this);
        btn_login.setOnClickListener(this);
        btn_sendVerifyCode.setOnClickListener(this);
        login_facebook.setOnClickListener(this);
        login_QQ.setOnClickListener(this);
        login_weixin.setOnClickListener(this);

    }

    /**
     * 协议文字中“用户协议和隐私条款”部分高亮显示
     */
    private SpannableString getClickableSpan() {
        SpannableString spanableInfo = new SpannableString("我已阅读并同意“用户协议和隐私条款”");
        // Offsets 7 to 18 cover the part of the 18-character string from the opening quote through
        // the closing quote, so only the quoted agreement title is coloured; changing the text
        // means recounting both offsets.
        spanableInfo.setSpan(new ForegroundColorSpan(Color.parseColor("#53b50a")), 7, 18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spanableInfo;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN && view.getId() == R.id.et_phone_number) {
            et_phone_number.setCursorVisible(true);
        }
        // Returning false leaves the touch unconsumed, so the EditText still handles focus and
        // cursor placement as usual.
        return false;
    }

    @Override
    public void onClick(View view) {
        // Only the register branch uses this Intent; the other branches build their own.
        Intent intent = new Intent();

        switch (view.getId()) {
            case R.id.tv_account_login:
                startActivity(new Intent(LoginActivity.this, AccountLoginActivity.class));
                break;

            case R.id.tv_protocal:
                startActivity(new Intent(LoginActivity.this, ProtocalActivity.class));
                break;

            case R.id.tv_login_register:
                intent.setClass(this, RegisterActivity.class);
                startActivity(intent);
                break;

            // After a valid number, the code is not sent yet: the captcha dialog must be solved
            // first, and its success callback calls getVerifyCode.
            case R.id.btn_send_verify_code: {
                if (!checkPhoneEmpty()) {
                    showVerifyDialog();
                }
            }
            break;

            case R.id.login_facebook: {
                Toast.makeText(mContext, "该功能未开放", Toast.LENGTH_SHORT).show();
            }
            break;

            case R.id.login_QQ: {
                qqLogin();
            }
            break;

            case R.id.login_weixin: {
                wechatLogoin();
            }
            break;

            case R.id.btn_login: {
                // checkEmpty returns true when a check fails and has already shown a message, so
                // login runs only when every check passes.
                if (!checkEmpty()) {
                    doLogin();
                }
            }
            break;

            default:
                break;
        }
    }


    /**
     * Returns true on a problem, like checkEmpty, but checks only the number and not the code or
     * the agreement box, because sending a code needs neither.
     */
    private boolean checkPhoneEmpty() {
        String phoneNumber = et_phone_number.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNumber)) {
            mToast("请输入你的手机号");
            return true;
        } else if (!RegexUtils.isPhone(phoneNumber)) {
            mToast("手机号格式不正确");
            return true;
        }
        return false;
    }

    private void showVerifyDialog() {
        verifyDialog = new VerifyDialog(this);
        verifyDialog.show();
    }

    private void doLogin() {
        // The progress state stays until callback calls hideProgress for HTTP_TAG_LOGIN.
        showProgress(btn_login, "正在登录中......");
        String phone = et_phone_number.getText().toString().trim();
        String code = et_verify_code_login.getText().toString().trim();

        HashMap<String, String> reqParams = new HashMap<>();
        // The area code sent is always "86" here, whatever num holds.
        reqParams.put("areaCode", "86");
        reqParams.put("mobile", phone);
        reqParams.put("code", code);
        HttpManager.request("api/auth/codeLogin", reqParams, HTTP_TAG_LOGIN, LoginActivity.this);
    }

    /**
     * Checks only that the field is non-empty, because the format was already checked by
     * checkPhoneEmpty before the captcha dialog opened.
     */
    private void sendVerifyCode() {

        String phoneNumber = et_phone_number.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNumber)) {
            mToast("请输入你的手机号");
            return;
        }

        HashMap<String, String> reqParams = new HashMap<>();
        reqParams.put("mobile", phoneNumber);
        reqParams.put("areaCode", "86");
        HttpManager.request("api/auth/sendCode", reqParams, HTTP_TAG_SEND_CODE, LoginActivity.this);
    }

    @Override
    public void callback(ResponseData data, int requestCode) {
        // The base class handles the response first; after that, progress is hidden for every tag
        // before the switch runs.
        super.callback(data, requestCode);
        hideProgress();
        switch (requestCode) {
            case HTTP_TAG_SEND_CODE: {
                if (data.isErrorCaught()) {
                    Utils.showToast(data.getErrorMessage());
                } else {
                    mToast("验证码发送成功！");
                }
            }
            break;

            case HTTP_TAG_LOGIN:
                hideProgress();
                if(!data.isErrorCaught()) {
                    // A successful reply is parsed as LoginBean and handed to bindData, which
                    // stores the session and leaves this screen.
                    bindData(data.getData(LoginBean.class));
                }else {
                    Utils.showToast(data.getErrorMessage());
                    Toast.makeText(mContext, "登录失败", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    private void bindData(LoginBean loginBean) {
        String access_token = loginBean.getAccess_token();
        // The stored value is the token type and the access token joined by one space; for
        // example, type "T" and token "x" give "T x".
        PreferenceUtils.saveString("AppToken", loginBean.getToken_type() + " " + access_token);
        UserPreference.save("phoneNum", et_phone_number.getText().toString().trim());
        startActivity(new Intent(LoginActivity.this, MainActivity.class));
        // Overrides the animation of the MainActivity transition started just before; it has to
        // follow startActivity to apply to that transition.
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);

        Intent intent=new Intent();
        // Notifies any receiver registered for "action.refreshCaiFu" that a login happened; it is
        // sent before this activity finishes.
        intent.setAction("action.refreshCaiFu");
        sendBroadcast(intent);
        LoginActivity.this.finish();
    }

    private void wechatLogoin() {
        Platform wechat = ShareSDK.getPlatform(this, Wechat.NAME);
        // An existing authorization is removed first, so showUser always goes through a fresh
        // authorization and onComplete gets the current profile map.
        if (wechat.isAuthValid()) {
            //取消授权
            wechat.removeAccount();
        }
//设置授权成功后各种回调
        wechat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> map) {

                String openid = (String) map.get("openid");
                String nickname = (String) map.get("nickname");
                String country = (String) map.get("country");
                String province = (String) map.get("province");
                String city = (String) map.get("city");
                String headimgurl = (String) map.get("headimgurl");
                // The sex value comes from the map as a boxed number and is unboxed here; the 1/2
                // swap happens in verifyWchat.
                int sex = (int) map.get("sex");

                // Only onComplete moves the login on; the error and cancel callbacks just show a
                // message and leave the screen as it is.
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
//关闭sso授权
        wechat.SSOSetting(true);
//所有的准备工作完成后，执行正式的授权动作
        wechat.showUser(null);
    }

    private void qqLogin() {
        Platform qq = ShareSDK.getPlatform(this, QQ.NAME);
        if (qq.isAuthValid()) {
            //取消授权,一钟授权后可能无法进行其它操作。
            qq.removeAccount();
        }
//设置授权成功后各种回调
        qq.setPlatformActionListener(new PlatformActionListener() {

            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> map) {
                System.out.println(map);
                // The id and name come from the platform's stored account data, while city,
                // province, gender and avatar come from the result map; country is passed as an
                // empty string.
                String openId = platform.getDb().getUserId();
                String nickname = platform.getDb().getUserName();
                String cityStr = (String) map.get("city");
                String provinceStr = (String) map.get("province");
                String gender = (String)map.get("gender");
                String iconUrl= (String)map.get("figureurl_2");

                verifyQQ(nickname,cityStr,provinceStr,"",gender,openId,iconUrl);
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
//启用sso授权
        qq.SSOSetting(false);
//所有的准备工作完成后，执行正式的授权动作
        qq.showUser(null);
    }

    private void verifyWchat(String openid, String nickname, String country, String province, String city, String headimgurl, int sex) {
        // Swaps 1 and 2 so the value follows the coding verifyQQ builds, where 1 is "女" and 2 is
        // "男"; any other value, such as 0, is sent unchanged.
        if (sex == 1) {
            sex = 2;
        } else if (sex == 2) {
            sex = 1;
        }
        service = retrofit.create(Service.class);
        // Sent through the Retrofit service built in initData against the current base URL; the
        // reply arrives asynchronously in the callback below.
        Call<WChatBean> call = service.postToken(openid, nickname, country, province, city, headimgurl, sex);
        call.enqueue(new retrofit2.Callback<WChatBean>() {
            @Override
            public void onResponse(Call<WChatBean> call, Response<WChatBean> response) {
                hideProgress();

                // An empty response, body or data field ends the flow silently after hiding
                // progress, with no message and no navigation.
                if(response == null || response.body() == null || response.body().getData() == null) return;
                bindSocialData(response.body().getData());
            }

            @Override
            public void onFailure(Call<WChatBean> call, Throwable t) {
                hideProgress();
                Toast.makeText(mContext, "登录失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    // 微信、QQ登录成功：保存登录信息，未绑定手机时先绑定手机，否则进入主页
    private void bindSocialData(WChatBean.DataBean bean) {
        // Stored in the same "AppToken" format bindData uses, type plus space plus token, so both
        // login paths leave the same session value behind.
        PreferenceUtils.saveString("AppToken", bean.getToken_type() + " " + bean.getAccess_token());
        int isBindMobile =bean.getIsBindMobile();
        // The user id is saved on both branches; the phone number is saved only when the server
        // says one is already bound.
        UserPreference.save("userId",bean.getUserId());
        // An isBindMobile of 0 opens BindPhoneActivity without finishing this activity or sending
        // the refresh broadcast; any other value counts as bound and continues to the main screen
        // like code login.
        if (isBindMobile == 0) {
            Intent intent = new Intent(LoginActivity.this, BindPhoneActivity.class);
            startActivity(intent);

            overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        } else {
            UserPreference.save("phoneNum", bean.getMobile());
            Intent intent = new Intent(LoginActivity.this, MainActivity.class);

            startActivity(intent);
            overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);

            Intent intent1=new Intent();
            intent1.setAction("action.refreshCaiFu");
            sendBroadcast(intent1);

            LoginActivity.this.finish();
        }
    }

    private void verifyQQ(String nickname, String cityStr,String provinceStr,String countryStr ,String gender,String openId,String iconUrl) {
        int sex;
        // "女" maps to 1, "男" to 2 and anything else to 0, the same coding verifyWchat produces for
        // WeChat.
        if (gender.equals("女")) {
            sex = 1;
        }else if(gender.equals("男")) {
            sex = 2;
        }else{
            sex = 0;
        }

        HashMap<String, String> requestParams = new HashMap<>();
        requestParams.put("openid", openId);
        requestParams.put("nickname", nickname);
        requestParams.put("country",countryStr);
        requestParams.put("province",provinceStr);
        requestParams.put("city", cityStr);
        requestParams.put("sex", String.valueOf(sex));
        requestParams.put("figureurl_qq_2", iconUrl);


        // The reply goes to the anonymous callback given here, which ignores requestCode and
        // passes successful data straight to bindSocialData.
        HttpManager.request("api/user/qqloginAndRegister", requestParams, 100, new IRequestCallBack() {
            @Override
            public void callback(ResponseData data, int requestCode) {
                if(data.isErrorCaught()) {
                    Utils.showToast(data.getErrorMessage());
                }else {
                    bindSocialData(data.getData(WChatBean.DataBean.class));
                }
            }
        });
    }

    private boolean checkEmpty() {
        String phoneNumber = et_phone_number.getText().toString().trim();
        String verifyCode = et_verify_code_login.getText().toString().trim();
        // The checks run in order and stop at the first failure with its own message: empty
        // number, bad number format, empty code, then the agreement box left unchecked.
        if (TextUtils.isEmpty(phoneNumber)) {
            mToast("请输入你的手机号");
            return true;
        } else if (!RegexUtils.isPhone(phoneNumber)) {
            mToast("手机号格式不正确");
            return true;
        }else if (TextUtils.isEmpty(verifyCode)) {
            mToast("验证码不能为空");
            return true;
        } else if (!btn_agree_protocol.isChecked()) {
            mToast("请勾选用户协议和隐私条款");
            return true;
        }else {
            return false;
        }
    }

    private void mToast(String msg) {
        // A new toast view is inflated on every call and set on the shared toast, with bottom
        // gravity and a vertical offset of 50.
        view = LayoutInflater.from(this).inflate(R.layout.layout_toast, null);
        tv_content = (TextView) view.findViewById(R.id.tv_content);
        tv_content.setText(msg);

        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.BOTTOM, 0, 50);
        toast.setView(view);
        toast.show();
    }

    private void getVerifyCode() {
        // Closing the captcha dialog comes first, then the code request, then the countdown, all
        // from the captcha success callback.
        verifyDialog.dismiss();
        if (country != null) {
            num = getNum();
        }
        sendVerifyCode();
        //每秒刷新一次重发按钮的倒计时
        task = new TimerTask() {
            @Override
            public void run() {
                mhandler.post(new Runnable() {
                    @Override
                    public void run() {
                        setButtonStatusOff();
                        // Checked after setButtonStatusOff has decremented recLen. The tick that
                        // shows "1s" leaves it at 0, so the same runnable restores the button
                        // straight away, and the last label seen before "重新发送" is "2s".
                        if (recLen < 1) {
                            setButtonStatusOn();
                        }
                    }
                });
            }
        };
        timer = new Timer();
        // A delay of 0 makes the first tick, showing "60s", run at once; later ticks come every
        // 1000 ms on the Timer thread.
        timer.schedule(task, 0, 1000);
    }

    public String getNum() {
        // Keeps everything after the first "+"; for example "China +86" gives "86". Without a "+",
        // indexOf returns -1, the start index becomes 0, and the whole string is kept.
        num = country.substring(country.indexOf("+") + 1, country.length());
        return num;
    }

    private void setButtonStatusOff() {
        // The post-decrement shows the current value before lowering it; for example, recLen 60
        // shows "60s" and leaves 59.
        btn_sendVerifyCode.setText(String.format("%ss", recLen--));
        btn_sendVerifyCode.setClickable(false);
        btn_sendVerifyCode.setTextColor(Color.parseColor("#ffffff"));
    }

    private void setButtonStatusOn() {
        // Cancelling the timer stops further ticks; the field still points to the cancelled timer
        // until clearTimer nulls it.
        timer.cancel();
        btn_sendVerifyCode.setText("重新发送");
        btn_sendVerifyCode.setTextColor(Color.parseColor("#ffffff"));
        recLen = 60;
        btn_sendVerifyCode.setClickable(true);
    }

    private void clearTimer() {
        // Both null checks are needed because the activity can be destroyed before any countdown
        // has started.
        if (task != null) {
            task.cancel();
            task = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }


    /**
     * A slider captcha that gates code sending. Dragging the SeekBar moves the captcha piece,
     * releasing it asks the captcha view to match, and success calls the outer getVerifyCode,
     * which also dismisses this dialog.
     */
    class VerifyDialog extends Dialog {
        private Context context;

        public VerifyDialog(Context context) {
            super(context);
            this.context = context;
        }

        SwipeCaptchaView mSwipeCaptchaView;
        SeekBar mSeekBar;
        private TextView content;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.verify_dialog);
            mSwipeCaptchaView = (SwipeCaptchaView) findViewById(R.id.swipeCaptchaView);
            mSeekBar = (SeekBar) findViewById(R.id.dragBar);
            content = (TextView) findViewById(R.id.tv_content);
            findViewById(R.id.btnChange).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A new puzzle also re-enables the SeekBar, which a success disables, and
                    // moves it back to the start.
                    mSwipeCaptchaView.createCaptcha();
                    mSeekBar.setEnabled(true);
                    mSeekBar.setProgress(0);
                }
            });
            mSwipeCaptchaView.setOnCaptchaMatchCallback(new SwipeCaptchaView.OnCaptchaMatchCallback() {
                @Override
                public void matchSuccess(SwipeCaptchaView swipeCaptchaView) {
                    Toast.makeText(context, "验证成功", Toast.LENGTH_SHORT).show();
                    // Disabling the bar stops further drags from moving the piece again.
                    mSeekBar.setEnabled(false);
                    getVerifyCode();
                }

                @Override
                public void matchFailed(SwipeCaptchaView swipeCaptchaView) {
                    Toast.makeText(context, "验证错误，请再次验证", Toast.LENGTH_SHORT).show();
                    // A failed match resets the piece and the bar so the same puzzle can be tried
                    // again.
                    swipeCaptchaView.resetCaptcha();
                    mSeekBar.setProgress(0);
                }
            });
            mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                    // The hint text is hidden once the bar moves away from its maximum position.
                    if (seekBar.getProgress() != seekBar.getMax()) {
                        content.setVisibility(View.INVISIBLE);
                    }
                    mSwipeCaptchaView.setCurrentSwipeValue(progress);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    // The bar's maximum is reset to the captcha's swipe range at the start of each
                    // drag, so progress values map directly to swipe offsets.
                    mSeekBar.setMax(mSwipeCaptchaView.getMaxSwipeValue());
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    // Matching happens only when the drag is released; the match callback set
                    // above handles the outcome.
                    mSwipeCaptchaView.matchCaptcha();
                }
            });
            mSwipeCaptchaView.setImageResource(R.mipmap.icon_verify_cover);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the social SDK started in initView and cancels any running countdown, so no tick
        // is posted after the activity is gone.
        ShareSDK.stopSDK(this);
        clearTimer();
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_login;
    }

}
