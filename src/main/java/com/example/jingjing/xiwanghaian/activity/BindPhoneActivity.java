/*
 * Binds a phone number to the userId held in UserPreference and reports the result on the same
 * screen. The user can pick a country through CountryActivity, whose result string fills num and
 * countryName. Sending a code checks the number, posts it with num and the device id through the
 * Retrofit Service, and starts a once-a-second countdown on the send link using timer, task and
 * mhandler. Binding posts the phone, hashed password, code and userId to user/bindMobile. Success
 * replaces the form with a masked-number panel, and every reply stops the countdown and broadcasts
 * action.refreshCaiFu. Pressing back clears the stored userId and closes the screen.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.example.jingjing.xiwanghaian.CustomView.EaseAlertDialog;
import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.bean.VerifyBean;
import com.example.jingjing.xiwanghaian.http.HttpManager;
import com.example.jingjing.xiwanghaian.http.IRequestCallBack;
import com.example.jingjing.xiwanghaian.http.ResponseData;
import com.example.jingjing.xiwanghaian.service.Service;
import com.example.jingjing.xiwanghaian.utils.MD5Util;
import com.example.jingjing.xiwanghaian.utils.RegexUtils;
import com.example.jingjing.xiwanghaian.utils.UserPreference;
import com.example.jingjing.xiwanghaian.utils.Utils;
import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import com.example.jingjing.xiwanghaian.login.MyApplication;

public class BindPhoneActivity extends BaseActivity implements View.OnClickListener {

    private GoogleApiClient client;

    @BindView(R.id.et_bind_verifyCode)
    EditText etBindVerifyCode;

    @BindView(R.id.tv_bind_send_verify_code)
    TextView tvBindSendVerifyCode;

    @BindView(R.id.btn_bind)
    Button btnBind;

    @BindView(R.id.et_bind_phone)
    EditText etBindPhone;

    @BindView(R.id.et_bind_password)
    EditText etBindPassword;

    @BindView(R.id.tv_bind_country)
    TextView tvBindCountry;

    @BindView(R.id.tv_bind_code)
    TextView tvBindCode;

    @BindView(R.id.tv_bind_pnone)
    TextView tvBindPnone;

    @BindView(R.id.btn_enter)
    Button btnEnter;

    @BindView(R.id.framlayout_bind)
    FrameLayout framlayoutBind;

    @BindView(R.id.ll_bind_root)
    LinearLayout llBindRoot;

    /**
     * Countdown ticks are posted here so the view changes leave the Timer's own thread.
     */
    private Handler mhandler = new Handler() ;
    /**
     * Null until the first send and again after clearTimer; a new Timer is made on each send.
     */
    private Timer timer;
    /**
     * Seconds left in the resend countdown; lowered on each tick and reset to 60 by
     * setButtonStatusOn.
     */
    private int recLen = 60;

    /**
     * Request code for CountryActivity, matched in onActivityResult.
     */
    private static final int CODE_COUNTRY = 0X20;

    private String num="86";   //国家的电话编码
    private String countryName="中国"; //国家名称
    /**
     * Set only from CountryActivity's result as name, '+', dialing code; getNum and getCountryName
     * split it at the '+', so "中国+86" gives 中国 and 86.
     */
    private String country; //国家名字+国家的编码
    private Service service;
    private String phone;
    /**
     * Kept so clearTimer can cancel the task as well as the timer.
     */
    private TimerTask task;

    @Override
    public int getContentLayout() {
        return R.layout.activity_bind_phone;
    }


    @Override
    protected void initView() {
        // Both panels start as form shown and result panel hidden; requestData swaps them on
        // success.
        framlayoutBind = (FrameLayout) findViewById(R.id.framlayout_bind);
        llBindRoot = (LinearLayout) findViewById(R.id.ll_bind_root);
        llBindRoot.setVisibility(View.VISIBLE);
        framlayoutBind.setVisibility(View.GONE);

        btnBind.setOnClickListener(this);
        tvBindCountry.setOnClickListener(this);
        tvBindSendVerifyCode.setOnClickListener(this);
        btnEnter.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(MyApplication.getInstance().getCurrentBaseUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        service = retrofit.create(Service.class);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_bind_country:
                Intent intent =new Intent(BindPhoneActivity.this,CountryActivity.class);
                startActivityForResult(intent,CODE_COUNTRY);
                break;
            case R.id.tv_bind_send_verify_code:
                sendVerifyCode();
                break;
            case R.id.btn_bind:
                // 绑定手机号
                bindPhone();
                break;
            // Opens MainActivity without finishing this screen.
            case R.id.btn_enter:
                startActivity(new Intent(this,MainActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * The number must be non-empty and pass RegexUtils.isPhone before anything is sent. The code
     * request then goes out and the countdown begins at once, independent of the reply.
     */
    private void sendVerifyCode() {
        String verifyPhone = etBindPhone.getText().toString().trim();
        if (TextUtils.isEmpty(verifyPhone)) {
            new EaseAlertDialog(this, "请填写手机号").show();
            return;
        }
        if (!RegexUtils.isPhone(verifyPhone)) {
            new EaseAlertDialog(this, "手机号格式不正确").show();
            return;
        }

        requestVerifyData(verifyPhone);

        task = new TimerTask() {
            public void run() {
                mhandler.post(new Runnable() {
                    public void run() {
                        setButtonStatusOff();
                        // The tick that shows 1s leaves recLen at 0 and resets the button in the
                        // same tick.
                        if (recLen < 1) {
                            setButtonStatusOn();
                        }
                    }
                });
            }
        };
        // The first tick is scheduled with no delay, so the button turns unclickable right after
        // the send.
        timer= new Timer();
        timer.schedule(task, 0, 1000);
    }

    // 倒计时中，显示剩余秒数并禁用按钮
    private void setButtonStatusOff() {
        tvBindSendVerifyCode.setText(recLen-- + "s");
        tvBindSendVerifyCode.setClickable(false);
        tvBindSendVerifyCode.setTextColor(Color.parseColor("#000000"));
    }

    // 关闭计时器
    private void setButtonStatusOn() {
        timer.cancel();
        tvBindSendVerifyCode.setText("重新发送");
        tvBindSendVerifyCode.setTextColor(Color.parseColor("#000000"));
        recLen = 60;
        tvBindSendVerifyCode.setClickable(true);
    }

    /**
     * Without a country choice num stays "86"; once a country is chosen, num is re-read from
     * country before each request.
     */
    private void requestVerifyData(String verifyPhone) {
        if(country!=null){
            num = getNum();
        }
        TelephonyManager tm = (TelephonyManager) this.getSystemService(TELEPHONY_SERVICE);
        String devid =  tm.getDeviceId();
        service.postVerifyCode(verifyPhone, num, devid).enqueue(new Callback<VerifyBean>() {
            @Override
            public void onResponse(Call<VerifyBean> call, Response<VerifyBean> response) {
                // Status 1 means the code was sent. Any other status shows the server's message,
                // and a missing body shows nothing.
                if(response==null) return;
                if(response.body() !=null){
                    if(response.body().getStatus() == 1){
                        Toast.makeText(BindPhoneActivity.this, "发送成功", Toast.LENGTH_SHORT).show();
                    }else{
                        String message = response.body().getMessage();
                        Toast.makeText(BindPhoneActivity.this, message, Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<VerifyBean> call, Throwable t) {
                // Reached on network or conversion failure, not on a non-1 status.
                Toast.makeText(BindPhoneActivity.this, "请求数据失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Checks phone, code and password in that order and stops at the first empty one; unlike
     * sendVerifyCode it does not run the phone regex.
     */
    private void bindPhone() {
        // 绑定手机号
        phone = etBindPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            new EaseAlertDialog(this, "请填写手机号").show();
            return;
        }

        String verifyCode = etBindVerifyCode.getText().toString().trim();
        if (TextUtils.isEmpty(verifyCode)) {
            new EaseAlertDialog(this, "请填写验证码").show();
            return;
        }

        String password = etBindPassword.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            new EaseAlertDialog(this, "请填写登录密码").show();
            return;
        }

        requestData( phone,  password,  verifyCode);
    }

    /**
     * The password is sent as MD5Util.encrypt's output rather than as typed, together with the
     * saved userId, under request code 101.
     */
    private void requestData(final String phone, String password, String verifyCode) {
        showProgress(btnBind,"正在绑定......");

        String userId = UserPreference.read("userId",null);
        String encryptPassword = MD5Util.encrypt(password);
        Map<String,String> params = new HashMap<>();
        params.put("mobile",phone);
        params.put("password",encryptPassword);
        params.put("validateCode",verifyCode);
        params.put("userId",userId);
        HttpManager.request("user/bindMobile", params, 101, new IRequestCallBack() {
            @Override
            public void callback(ResponseData responseData, int requestCode) {
                if (responseData.isErrorCaught()) {
                    Utils.showToast(responseData.getErrorMessage());
                    // Resets only a countdown that was started, so the button reads 重新发送 and can
                    // be tapped again.
                    if (timer != null) {
                        setButtonStatusOn();
                    }
                }else {
                    Toast.makeText(BindPhoneActivity.this, "绑定成功", Toast.LENGTH_SHORT).show();
                    // Swaps the form for the result panel that shows the masked number.
                    llBindRoot.setVisibility(View.GONE);
                    framlayoutBind.setVisibility(View.VISIBLE);
                    UserPreference.save("phoneNum",phone);
                    showPhone(phone);
                }
                // Runs on success and on error: the countdown stops and action.refreshCaiFu is
                // broadcast either way.
                clearTimer();
                Intent intent = new Intent();
                intent.setAction("action.refreshCaiFu");
                sendBroadcast(intent);
            }
        });
    }

    /**
     * Nulls both fields after cancelling, so the timer check in requestData and a later onDestroy
     * see no timer; a second call does nothing.
     */
    private void clearTimer() {
        if(task!=null){
            task.cancel();
            task=null;
        }if(timer!=null){
            timer.cancel();
            timer=null;
        }
    }

    /**
     * Keeps indexes 0–2 and 7 onward and stars 3–6, so 12345678901 becomes 123****8901. An empty
     * number, or one of 6 characters or fewer, leaves the text unchanged.
     */
    private void showPhone(String s) {
        if(!TextUtils.isEmpty(s)) {
            if (s.length() > 6) {
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < s.length(); i++) {
                    char c = s.charAt(i);
                    if (i >= 3 && i <= 6) {
                        builder.append('*');
                    } else {
                        builder.append(c);
                    }
                }
                tvBindPnone.setText(builder.toString());
            }
        }
    }

    /**
     * Takes everything after the first '+' and also overwrites num; country must be non-null.
     */
    public String getNum() {
        num = country.substring(country.indexOf("+")+1, country.length());
        return num;
    }

    /**
     * Takes everything before the first '+' and overwrites countryName. country must contain '+';
     * otherwise substring(0, -1) throws StringIndexOutOfBoundsException.
     */
    public String getCountryName() {
        countryName = country.substring(0, country.indexOf("+"));
        return countryName;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 按后退键时清空已保存的userId
            UserPreference.save("userId","");
            finish();
            // Returning true keeps the default back handling from also running.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null Intent, as when CountryActivity returns no result, leaves the current country in
        // place.
        if (data == null) {
            return;
        }
        switch (requestCode){
            case CODE_COUNTRY:
                Bundle bundle = data.getExtras();
                country = bundle.getString("country");
                if (country != null) {
                    // Updates the shown code and name together; num changes too, so the next code
                    // request uses the new dialing code.
                    tvBindCode.setText(getNum());
                    tvBindCountry.setText(getCountryName());
                }
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so no more ticks are scheduled once the screen is gone.
        clearTimer();
    }

}
