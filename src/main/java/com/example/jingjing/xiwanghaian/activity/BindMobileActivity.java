/*
 * Lets a logged-in user replace the phone number bound to the account stored under userId. Tapping
 * the send link validates the new number, asks the server to text a code to it, and starts a
 * one-second Timer whose ticks are posted to mhandler to count recLen down on the link. Tapping
 * the bind button checks the three fields and posts the new number, the code and userId to
 * user/bindMobile. On success the number is saved as phoneNum and the screen closes. onDestroy
 * stops the timer and drops any queued ticks.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.jingjing.xiwanghaian.CustomView.EaseAlertDialog;
import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.http.HttpManager;
import com.example.jingjing.xiwanghaian.http.IRequestCallBack;
import com.example.jingjing.xiwanghaian.http.ResponseData;
import com.example.jingjing.xiwanghaian.service.Service;
import com.example.jingjing.xiwanghaian.utils.RegexUtils;
import com.example.jingjing.xiwanghaian.utils.UserPreference;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import com.example.jingjing.xiwanghaian.login.MyApplication;

/**
 * 绑定手机
 */
public class BindMobileActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_back)
    ImageView iv_back;

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.tv_next)
    TextView tv_next;

    @BindView(R.id.et_old_phone)
    EditText et_oldPhone;

    @BindView(R.id.et_new_phone)
    EditText et_newPhone;

    @BindView(R.id.et_verify_code)
    EditText et_verifyCode;

    @BindView(R.id.btn_bind_phone)
    Button btn_bindPhone;

    @BindView(R.id.tv_send_verify_code)
    TextView tv_sendVerifyCode;

    /**
     * Retrofit service built in initData against the application's current base URL; the requests
     * below go through HttpManager instead.
     */
    private Service service;

    private String code;

    /**
     * Created with the activity; timer ticks post through it so the view updates run on the
     * handler's thread rather than on the Timer's background thread.
     */
    private Handler mhandler = new Handler() ;
    /**
     * Replaced on every send, because a cancelled java.util.Timer cannot schedule again.
     */
    private Timer timer = new Timer();

    /**
     * Seconds left in the resend countdown; setButtonStatusOff lowers it once per tick and
     * setButtonStatusOn puts it back to 60.
     */
    private int recLen = 60;

    @Override
    public int getContentLayout() {
        return R.layout.activity_bind_mobile;
    }

    @Override
    protected void initView() {
        tv_title.setText("修改手机");
        tv_next.setVisibility(View.GONE);

        iv_back.setOnClickListener(this);
        btn_bindPhone.setOnClickListener(this);
        tv_sendVerifyCode.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        UserPreference.read("userId",null);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(MyApplication.getInstance().getCurrentBaseUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        service = retrofit.create(Service.class);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_send_verify_code:
                getVerifyCode();
                break;
            case R.id.btn_bind_phone:
                bindPhone();
                break;
        }
    }

    /**
     * Fields are checked in the order old number, new number, code, and the first empty one shows
     * a dialog and stops. The old number only has to be filled in; it is not sent. On success the
     * callback records the new number under phoneNum before finishing.
     */
    private void bindPhone() {
        String oldPhone = et_oldPhone.getText().toString().trim();
        if (TextUtils.isEmpty(oldPhone)) {
            new EaseAlertDialog(this,"请填写旧手机号").show();
            return;
        }

        String newPhone = et_newPhone.getText().toString();
        if (TextUtils.isEmpty(newPhone)) {
            new EaseAlertDialog(this, "请填写新手机号").show();
            return;
        }

        String verifyCode = et_verifyCode.getText().toString();
        if (TextUtils.isEmpty(verifyCode)) {
            new EaseAlertDialog(this,"请填写验证码").show();
            return;
        }

        final String mobile = newPhone.trim();
        Map<String ,String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("validateCode", verifyCode.trim());
        params.put("userId", UserPreference.read("userId", null));
        HttpManager.request("user/bindMobile", params, 0, new IRequestCallBack() {
            @Override
            public void callback(ResponseData responseData, int requestCode) {
                if (responseData.isErrorCaught()) {
                    Toast.makeText(mContext, responseData.getErrorMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mContext, "绑定成功", Toast.LENGTH_SHORT).show();
                    UserPreference.save("phoneNum", mobile);
                    finish();
                }
            }
        });
    }

    /**
     * The code request goes out before the countdown starts, and the countdown runs whether or not
     * the request succeeds.
     */
    private void getVerifyCode() {
        String newPhone = et_newPhone.getText().toString().trim();
        if (TextUtils.isEmpty(newPhone)) {
            new EaseAlertDialog(this, "请填写新手机号").show();
            return;
        }
        if (!RegexUtils.isPhone(newPhone)) {
            new EaseAlertDialog(this, "手机号格式不正确").show();
            return;
        }
        requestVerifyData(newPhone);

        TimerTask task = new TimerTask() {
            public void run() {
                mhandler.post(new Runnable() {
                    public void run() {
                        setButtonStatusOff();
                        // Trace: tick k shows 60−k, and recLen becomes 59−k. At k = 59 the link
                        // reads 1s, recLen reaches 0, and the same tick restores the link, so the
                        // countdown lasts about 59 seconds.
                        if (recLen < 1) {
                            setButtonStatusOn();
                        }
                    }
                });
            }
        };
        // Cancelling first stops any countdown left from an earlier tap, so two tasks never
        // decrement recLen together.
        timer.cancel();
        timer= new Timer();
        timer.schedule(task, 0, 1000);
    }

    /**
     * Sends the number with the TelephonyManager device id as dev to api/auth/sendCode; the
     * outcome is reported only by a toast.
     */
    private void requestVerifyData(String newPhone) {
        TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        String uid_dev = tm.getDeviceId();
        Map<String ,String> params = new HashMap<>();
        params.put("mobile",newPhone);
        params.put("dev",uid_dev);
        HttpManager.request("api/auth/sendCode",params,0, new IRequestCallBack() {
            @Override
            public void callback(ResponseData responseData, int requestCode) {
                if (!responseData.isErrorCaught()) {
                    Toast.makeText(mContext,"验证码发送成功！",Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mContext, responseData.getErrorMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void setButtonStatusOff() {
        // Post-decrement shows the current value and then lowers it, so the first tick reads 60s.
        tv_sendVerifyCode.setText(recLen--+"s");
        tv_sendVerifyCode.setClickable(false);
        tv_sendVerifyCode.setTextColor(Color.parseColor("#000000"));
    }

    private void setButtonStatusOn() {
        // Stops further ticks before the link becomes clickable again; the next send creates a
        // fresh Timer.
        timer.cancel();
        tv_sendVerifyCode.setText("重新发送");
        tv_sendVerifyCode.setTextColor(Color.parseColor("#000000"));
        recLen = 60;
        tv_sendVerifyCode.setClickable(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields through BindMobileActivity_ViewBinding once the base onCreate
        // has run.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // Both calls are needed: cancelling the timer stops new ticks, and
        // removeCallbacksAndMessages(null) drops ticks already queued on the handler, which would
        // otherwise touch views after destroy.
        timer.cancel();
        mhandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
