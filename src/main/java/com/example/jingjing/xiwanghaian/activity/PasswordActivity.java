/*
 * Lets a user reset a forgotten password by phone. The user picks a country, asks for an SMS code,
 * then submits the code with a new password typed twice. getVerifyCode sends the code request,
 * stores the area code for the chosen country label in num, and starts a one-second Timer. Each
 * tick is posted through mhandler to the main thread and counts the send button down from 60.
 * requestData later sends the phone, password, code and that stored num to the reset endpoint, and
 * closes the screen on success. onDestroy cancels any countdown still running.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.http.HttpManager;
import com.example.jingjing.xiwanghaian.http.IRequestCallBack;
import com.example.jingjing.xiwanghaian.http.ResponseData;
import com.example.jingjing.xiwanghaian.utils.Utils;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

/**
 * The activity is its own listener for field touches, the two eye check boxes and clicks; initData
 * registers each view with it.
 */
public class PasswordActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener, View.OnTouchListener, View.OnClickListener {
    @BindView(R.id.iv_password_back)
    ImageView iv_back;
    @BindView(R.id.btn_send_verify_code_find)
    Button btn_send_verify_code;
    @BindView(R.id.et_phone_find)
    EditText et_phone;
    @BindView(R.id.et_yanzhenma_find)
    EditText et_verify_code;
    @BindView(R.id.et_password_pw)
    EditText et_password; //输入密码
    @BindView(R.id.cb_eye_password)
    CheckBox cb_eye_password; //显示密码
    @BindView(R.id.et_password_ensure)
    EditText et_ensure; //确认密码
    @BindView(R.id.cb_eye_ensure)
    CheckBox cb_eye_ensure; //显示密码
    @BindView(R.id.btn_modification)
    Button btn_modification; //修改密码按钮
    @BindView(R.id.et_country_find)
    TextView et_country; //国家
    /**
     * A new Timer is created on each code request and cancelled when the countdown ends or the
     * activity is destroyed.
     */
    private Timer timer;
    /**
     * The Handler is built with the activity on the main thread, so work posted to it runs there.
     * Timer ticks arrive on the Timer's own thread and must go through it to change views.
     */
    private Handler mhandler = new Handler();
    /**
     * Seconds left in the countdown. Each tick shows the value and then decrements it, and
     * setButtonStatusOn resets it to 60.
     */
    private int recLen = 60;
    private String phone;
    /**
     * Request code that ties the country picker opened in onClick to the result handled in
     * onActivityResult.
     */
    private final static int CODE_COUNTRY_REQUEST = 0xaa;  // 跳转到修改国家列表需要的
    /**
     * country is the label read at the last code request. num is the area code sent with the
     * reset; it stays 86 until getNum replaces it.
     */
    private String country, num = "86";
    /**
     * Kept so clearTimer can cancel the pending ticks as well as the Timer.
     */
    private TimerTask task;

    @Override
    public int getContentLayout() {
        return R.layout.activity_password;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        et_phone.setOnTouchListener(this);
        et_password.setOnTouchListener(this);
        et_ensure.setOnTouchListener(this);
        et_verify_code.setOnTouchListener(this);
        // Both eye boxes share onCheckedChanged, which picks the field to change by the box's id.
        cb_eye_ensure.setOnCheckedChangeListener(this);
        cb_eye_password.setOnCheckedChangeListener(this);
        // Back, submit, send-code and the country label all route to onClick.
        iv_back.setOnClickListener(this);
        btn_modification.setOnClickListener(this);
        btn_send_verify_code.setOnClickListener(this);
        et_country.setOnClickListener(this);
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Only the initial press matters; it makes the pressed field's cursor visible.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            switch (view.getId()) {
                case R.id.et_country_find:
                    et_country.setCursorVisible(true);
                    break;
                case R.id.et_phone_find:
                    et_phone.setCursorVisible(true);
                    break;
                case R.id.et_password_pw:
                    et_password.setCursorVisible(true);
                    break;
                case R.id.et_password_ensure:
                    et_ensure.setCursorVisible(true);
                    break;
                case R.id.et_yanzhenma_find:
                    et_verify_code.setCursorVisible(true);
                    break;
            }
        }
        // Returning false leaves the event unconsumed, so the field still gets its normal focus
        // and keyboard handling.
        return false;
    }

    /**
     * 显示密码的点击事件
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // When checked, HideReturnsTransformationMethod shows the password as plain text; when
        // unchecked, PasswordTransformationMethod masks it again.
        switch (compoundButton.getId()) {
            case R.id.cb_eye_password:
                if (b) {
                    et_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    et_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                break;
            case R.id.cb_eye_ensure:
                if (b) {
                    et_ensure.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    et_ensure.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                break;
        }
    }

    /**
     * 一起点击的方法
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.et_country_find:
                // The picker's choice comes back through onActivityResult under
                // CODE_COUNTRY_REQUEST.
                Intent intent = new Intent(this, CountryActivity.class);
                startActivityForResult(intent, CODE_COUNTRY_REQUEST);
                break;
            case R.id.iv_password_back:
                finish();
                break;
            case R.id.btn_send_verify_code_find:
                getVerifyCode();
                break;
            case R.id.btn_modification:
                // The verification code is taken untrimmed, while both passwords are trimmed
                // before they are compared.
                String resultCode = et_verify_code.getText().toString();
                if (TextUtils.isEmpty(resultCode)){
                    Toast.makeText(this,"验证码为空",Toast.LENGTH_SHORT).show();
                    return;
                }
                String password = et_password.getText().toString().trim();
                String ensure = et_ensure.getText().toString().trim();
                // Only equality is checked here. For example "abc " and "abc" match after
                // trimming, and two empty fields also match and are sent.
                if (password.equals(ensure)) {
                    requestData(password, resultCode);
                } else {
                    Toast.makeText(this, "两次密码不一致", Toast.LENGTH_SHORT).show();
                }
                break;
        }

    }

    private void requestData(String password, String verifyCode) {
        // The phone is re-read from the field at submit time. areaCode uses num as last set by
        // getVerifyCode, or 86 if no code was requested on this screen.
        phone = et_phone.getText().toString();
        Map<String, String> params = new HashMap<>();
        params.put("mobile", phone);
        params.put("password", password);
        params.put("code", verifyCode);
        params.put("areaCode", num);
        HttpManager.request("api/auth/forget", params, 100, new IRequestCallBack() {
            @Override
            public void callback(ResponseData data, int requestType) {
                // On error the server message is shown and the screen stays open for another try.
                if (data.isErrorCaught()) {
                    //错误！
                    Utils.showToast(data.getErrorMessage());
                } else {
                    JSONObject jsonObject  = data.getJsonResult();
                    // optString gives an empty string when the response has no model key, so the
                    // toast can be blank but the screen still closes.
                    String  mode = jsonObject.optString("model");
                    Toast.makeText(PasswordActivity.this, mode, Toast.LENGTH_SHORT).show();
                    finish();
                }
            }
        });
    }

    /**
     * 获取验证码
     */
    private void getVerifyCode() {
        // An empty phone stops here, before any request is sent or the countdown starts.
        phone = et_phone.getText().toString();
        country = et_country.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(PasswordActivity.this, "请输入手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        // The code request carries only the mobile number. The area code is worked out afterwards
        // and kept in num for the later reset request.
        sendVerifyCode(phone);
        num = getNum();

        // Each tick runs on the Timer thread, so it posts its view changes to the main thread
        // through mhandler.
        task = new TimerTask() {
            @Override
            public void run() {
                mhandler.post(new Runnable() {
                    public void run() {
                        // With recLen starting at 60, the button reads 60s at time 0 and 1s on the
                        // sixtieth tick. recLen is then 0, so the same tick turns the button back
                        // on and the 1s label is replaced at once.
                        setButtonStatusOff();
                        if (recLen < 1) {
                            setButtonStatusOn();
                        }
                    }
                });
            }
        };
        timer = new Timer();
        // The first tick runs at once (delay 0), then one follows every 1000 ms.
        timer.schedule(task, 0, 1000);
    }

    /**
     * 发送验证码
     */
    private void sendVerifyCode(String mobile) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        // The answer only drives a toast; the countdown has already started whether the send
        // succeeds or fails.
        HttpManager.request("api/auth/sendCode", params, 100, new IRequestCallBack() {
            @Override
            public void callback(ResponseData data, int requestType) {
                if (data.isErrorCaught()) {
                    Toast.makeText(PasswordActivity.this, data.getErrorMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(PasswordActivity.this, "验证码发送成功！", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 倒计时中，验证码按钮不可点击
     */
    private void setButtonStatusOff() {
        // recLen-- is a post-decrement, so the number shown is the value before this tick counts
        // down.
        btn_send_verify_code.setText(String.format("%ss", recLen--));
        // Disabling clicks stops a second request and a second Timer while the countdown runs.
        btn_send_verify_code.setClickable(false);
        btn_send_verify_code.setTextColor(Color.parseColor("#FFFFFF"));
    }

    /**
     * 倒计时结束，验证码按钮恢复可点击
     */
    private void setButtonStatusOn() {
        // Cancelling stops further ticks, and resetting recLen lets the next request count from 60
        // again.
        timer.cancel();
        btn_send_verify_code.setText("重新发送");
        btn_send_verify_code.setTextColor(Color.parseColor("#FFFFFF"));
        recLen = 60;
        btn_send_verify_code.setClickable(true);
    }

    /**
     * 跳转到国家列表 获取国家信息
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null Intent, as when the picker closes without setting a result, leaves the label
        // unchanged; resultCode is not checked.
        if (data == null)
            return;
        if (requestCode == CODE_COUNTRY_REQUEST) {
            Bundle extras = data.getExtras();
            String country = extras.getString("country");
            // A missing country extra also leaves the label as it was.
            if (country != null) {
                et_country.setText(country);
            }
        }

    }
    /**
     * 获取区号的方法
     */

    public String getNum() {
        // CountryActivity answers "name+code" (e.g. "中国+86"), read here as the "name -code" labels
        // below. An unmatched label takes the code after "+". Codes shared by several
        // countries, such as "1", map to the same value.
        switch (country.replace("+", " -")) {
            // Example: the label "日本+81" becomes "日本 -81", matches the case below and sets num to
            // 81.
            case "中国 -86":
                num = "86";
                break;
            case "美国 -1":
                num = "1";
                break;
            case "英国 -44":
                num = "44";
                break;
            case "加拿大 -1":
                num = "1";
                break;
            case "意大利 -39":
                num = "39";
                break;
            case "法国 -33":
                num = "33";
                break;
            case "澳大利亚 -63":
                num = "63";
                break;
            case "新加坡 -65":
                num = "65";
                break;
            case "香港 -852":
                num = "852";
                break;
            case "马来西亚 -60":
                num = "60";
                break;
            case "新西兰 -64":
                num = "64";
                break;
            case "西班牙 -34":
                num = "34";
                break;
            case "德国 -49":
                num = "49";
                break;
            case "日本 -81":
                num = "81";
                break;
            case "韩国 -82":
                num = "82";
                break;
            case "俄罗斯 -7":
                num = "7";
                break;
            case "迪拜 -971":
                num = "971";
                break;
            default:
                // indexOf returns -1 when the label has no plus, so the whole label becomes num;
                // "X+123" gives 123.
                num = country.substring(country.indexOf("+") + 1, country.length());
                break;
        }
        // The result is stored in num as well as returned, which is what requestData later sends
        // as areaCode.
        return num;

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the countdown here keeps ticks from posting view updates after the activity is
        // gone.
        clearTimer();
    }
    /**
     * Each reference is cancelled only if it is set and then nulled, so a repeated call does
     * nothing.
     */
    private void clearTimer() {
        if (task != null) {
            task.cancel();
            task = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
