/*
 * Runs phone-number sign-up: the user fills in number, area code, SMS code and a password twice,
 * and the screen posts them to the register endpoint through HttpManager. Asking for an SMS code
 * first passes checkEmpty, then a slider captcha in VerifyDialog; a match calls getVerifyCode,
 * which sends the code request and starts a one-second Timer that counts the send button down via
 * mhandler. Both replies return through callback, told apart by the HTTP_TAG constants. Fields
 * such as phone, country, num and yanzhenma are filled by the validators and read later by the
 * request builders, so call order matters.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.bean.RegisterBean;
import com.example.jingjing.xiwanghaian.http.HttpManager;
import com.example.jingjing.xiwanghaian.http.ResponseData;
import com.example.jingjing.xiwanghaian.utils.PhotoUtils;
import com.example.jingjing.xiwanghaian.utils.PreferenceUtils;
import com.example.jingjing.xiwanghaian.utils.RegexUtils;
import com.example.jingjing.xiwanghaian.utils.RoundedImageView;
import com.example.jingjing.xiwanghaian.utils.UserPreference;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.mcxtzhang.captchalib.SwipeCaptchaView;

import cz.msebera.android.httpclient.Header;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;
import com.example.jingjing.xiwanghaian.login.MyApplication;

public class RegisterActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Tags passed to HttpManager.request and echoed back to callback, which switches on them to
     * tell the send-code reply from the register reply.
     */
    public static final int HTTP_TAG_SEND_CODE = 100;
    public static final int HTTP_TAG_REGISTER = 101;
    /**
     * Request code for CountryActivity; onActivityResult matches it to copy the chosen country
     * into tv_country.
     */
    private static final int CODE_COUNTRY = 169;
    /**
     * getVerifyCode replaces this with a fresh Timer each time, because a cancelled Timer cannot
     * schedule again; clearTimer sets it to null.
     */
    private Timer timer = new Timer();
    /**
     * Created on the UI thread, so runnables posted from the Timer thread update the button there.
     */
    private Handler mhandler = new Handler();
    private String country;
    private String phone;
    private Bitmap bitmap;
    private String yanzhenma;
    private View view;
    private TextView tv_content;
    private Toast toast;
    private String password;
    private String ensure;
    /**
     * Area code sent with registration; stays 86 unless getNum has parsed the country text, which
     * happens only after a captcha match.
     */
    private String num = "86";
    private VerifyDialog verifyDialog;
    private TimerTask task;
    /**
     * Seconds left in the resend countdown; setButtonStatusOff decrements it once per tick and
     * setButtonStatusOn resets it to 60.
     */
    private int recLen = 60;
    private String code;
    @BindView(R.id.layout_root_register)
    LinearLayout layoutRootRegister;
    @BindView(R.id.roundedImageView_register)
    RoundedImageView roundedImageView;
    @BindView(R.id.et_register_num)
    EditText et_number;
    @BindView(R.id.btn_send_verify_code)
    Button btn_sendVerifyCode;
    @BindView(R.id.et_yanzhenma)
    EditText et_yanzhenma;
    @BindView(R.id.et_register_password)
    EditText et_password;
    @BindView(R.id.cb_eye_register)
    CheckBox cb_eyeRegister;
    @BindView(R.id.et_ensure)
    EditText et_sure;
    @BindView(R.id.cb_eye_register_ensure)
    CheckBox cb_eyeEnsure;
    @BindView(R.id.btn_register)
    Button btn_register;
    @BindView(R.id.btn_danxuan)
    CheckBox cb_accept;
    @BindView(R.id.iv_register_back)
    ImageView iv_back;
    @BindView(R.id.et_country)
    TextView tv_country;
    @BindView(R.id.rl_register_toCountry)
    RelativeLayout rl_toCountry;
    @BindView(R.id.tv_protocal)
    TextView tv_protocal;

    @Override
    public int getContentLayout() {
        return R.layout.activity_register;
    }

    @Override
    protected void initView() {
        // Pulling focus to the root layout keeps the edit fields unfocused when the screen opens.
        layoutRootRegister.requestFocus();
        // The single Toast that mToast reuses for every message, so mToast must not run before
        // initView.
        toast = new Toast(this);
    }

    @Override
    protected void initData() {
        et_number.setOnTouchListener(this);
        et_password.setOnTouchListener(this);
        et_sure.setOnTouchListener(this);
        et_yanzhenma.setOnTouchListener(this);

        tv_protocal.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        btn_register.setOnClickListener(this);
        btn_sendVerifyCode.setOnClickListener(this);

        cb_eyeEnsure.setOnCheckedChangeListener(this);
        cb_eyeRegister.setOnCheckedChangeListener(this);
        // The agreement box starts ticked; requestData refuses to register while it is unchecked.
        cb_accept.setChecked(true);

        roundedImageView.setOnClickListener(this);
        rl_toCountry.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_protocal:
                Intent intent = new Intent(this, ProtocalActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_register_back:
                finish();
                break;
            case R.id.btn_register:
                requestData();
                break;
            case R.id.rl_register_toCountry:
                Intent intent1 = new Intent(this, CountryActivity.class);
                startActivityForResult(intent1, CODE_COUNTRY);
                break;
            case R.id.btn_send_verify_code:
                // checkEmpty returns true when something is missing or malformed, so the captcha
                // dialog opens only for a valid phone and a non-empty area code.
                boolean isEmpty = checkEmpty();
                if (!isEmpty) {
                    showVerifyDialog();
                }
                break;
            case R.id.roundedImageView_register:
                PhotoUtils.pickPhoto(this);
                break;
        }
    }

    private void showVerifyDialog() {
        // A new dialog on each press, so each attempt starts with a fresh captcha; the field lets
        // getVerifyCode dismiss it.
        verifyDialog = new VerifyDialog(this);
        verifyDialog.show();
    }

    /**
     * 检查手机号、区号不能为空，且手机号格式正确
     *
     * @return 有空项或格式错误时返回 true
     */
    private boolean checkEmpty() {
        // Stores the untrimmed phone and the country text in fields that getVerifyCode and getNum
        // read after the captcha succeeds.
        phone = et_number.getText().toString();
        country = tv_country.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            mToast("请输入手机号");
            return true;
        } else if (!RegexUtils.isPhone(phone)) {
            mToast("手机号格式不正确");
            return true;
        } else if (TextUtils.isEmpty(country)) {
            mToast("请选择区号");
            return true;
        }
        return false;
    }

    private void requestData() {
        // Checks stop at the first problem with one toast, in this order: phone, SMS code,
        // password, confirmation, match, agreement. Phone format and area code are not rechecked
        // here; they are checked only before the captcha.
        phone = et_number.getText().toString().trim();
        yanzhenma = et_yanzhenma.getText().toString().trim();
        password = et_password.getText().toString().trim();
        ensure = et_sure.getText().toString().trim();

        if (TextUtils.isEmpty(phone)) {
            mToast("请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(yanzhenma)) {
            mToast("请输入验证码");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            mToast("请输入密码");
            return;
        }
        if (TextUtils.isEmpty(ensure)) {
            mToast("请输入确认密码");
            return;
        }

        // Compared after trimming, so passwords differing only in leading or trailing spaces count
        // as equal, and the trimmed value is what gets sent and saved.
        if (!password.equals(ensure)) {
            mToast("两次密码不一致");
            return;
        }
        if (!cb_accept.isChecked()) {
            mToast("请勾选用户协议和隐私条款");
            return;
        }
        doRegister(phone, password);
    }

    /**
     * Reads yanzhenma and num from fields rather than parameters, so requestData must have run
     * first; the reply arrives in callback under HTTP_TAG_REGISTER.
     */
    private void doRegister(String phone, String pwd) {
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", phone);
        params.put("password", pwd);
        params.put("areaCode", num);
        params.put("code", yanzhenma);
        HttpManager.request("api/auth/register", params, HTTP_TAG_REGISTER, this);
    }

    private void mToast(String message) {
        // Inflates a fresh layout per message and swaps it into the shared Toast, shown 100 px
        // above the bottom edge.
        view = LayoutInflater.from(this).inflate(R.layout.layout_toast, null);
        tv_content = (TextView) view.findViewById(R.id.tv_content);
        tv_content.setText(message);
        toast.setDuration(toast.LENGTH_SHORT);
        toast.setGravity(Gravity.BOTTOM, 0, 100);
        toast.setView(view);
        toast.show();
    }

    /**
     * 滑块成功后核对成功后获取验证码
     */
    private void getVerifyCode() {
        // Runs from the captcha's matchSuccess, so verifyDialog is always set here by
        // showVerifyDialog.
        verifyDialog.dismiss();
        // country was filled by checkEmpty before the dialog opened; getNum copies the digits
        // after '+' into num for the later register call.
        if (country != null)
            getNum();
        TelephonyManager tManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        @SuppressLint("MissingPermission") String cpuSerial = tManager.getDeviceId();
        sendVerifyCode(phone, cpuSerial);

        // Each tick runs on the Timer thread and posts to mhandler. Trace: the first tick shows
        // '60s' and leaves recLen 59; the tick that shows '1s' leaves recLen 0, so the same
        // runnable calls setButtonStatusOn at once, about 59 seconds after sending.
        task = new TimerTask() {
            public void run() {
                mhandler.post(new Runnable() {
                    public void run() {
                        setButtonStatusOff();
                        if (recLen < 1) {
                            setButtonStatusOn();
                        }
                    }
                });
            }
        };

        // Stops any earlier countdown before starting a new one, so a second send does not leave
        // the old timer ticking.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        timer.schedule(task, 0, 1000);
    }

    private void sendVerifyCode(String phone, String cpuSerial) {
        HashMap<String, String> params = new HashMap<>();
        // Only the mobile number goes in the request; the reply comes back in callback under
        // HTTP_TAG_SEND_CODE.
        params.put("mobile", phone);
        HttpManager.request("api/auth/sendCode", params, HTTP_TAG_SEND_CODE, this);
    }

    /**
     * 将发送验证码按钮置为不可用状态
     */
    private void setButtonStatusOff() {
        // Shows the current value, then decrements it: with recLen 60 the text becomes '60s' and
        // recLen 59. Making the button unclickable blocks resends during the countdown.
        btn_sendVerifyCode.setText(String.format("%ss", recLen--));
        btn_sendVerifyCode.setClickable(false);
        btn_sendVerifyCode.setTextColor(Color.parseColor("#000000"));
    }

    /**
     * 将发送验证码按钮置为可用状态
     */
    private void setButtonStatusOn() {
        // Cancels whichever Timer getVerifyCode last created; recLen goes back to 60 so the next
        // send starts a full countdown.
        timer.cancel();
        btn_sendVerifyCode.setText("重新发送");
        btn_sendVerifyCode.setTextColor(Color.parseColor("#000000"));
        recLen = 60;
        btn_sendVerifyCode.setClickable(true);
    }

    @Override
    public void callback(ResponseData data, int tag) {
        // BaseActivity's handling runs first, then the tag picks the branch; an error on either
        // request shows the server's message.
        super.callback(data, tag);
        switch (tag) {
            case HTTP_TAG_SEND_CODE:
                if (data.isErrorCaught()) {
                    mToast(data.getErrorMessage());
                } else {
                    mToast("验证码发送成功！");
                }
                break;
            case HTTP_TAG_REGISTER:
                if (data.isErrorCaught()) {
                    mToast(data.getErrorMessage());
                } else {
                    RegisterBean bean = data.getData(RegisterBean.class);
                    bindData(bean);
                }
                break;
        }
    }

    private void bindData(RegisterBean bean) {
        // The stored value joins type and token with a space, e.g. type 'Bearer' and token 'abc'
        // give 'Bearer abc'.
        String token = bean.getAccess_token();
        String type = bean.getToken_type();
        String login_token = type + " " + token;
        PreferenceUtils.saveString("AppToken", login_token);

        UserPreference.save("userId", bean.getUserId()); // read by sendImage below
        UserPreference.save("phoneNum", phone);
        UserPreference.save("password", password);
        UserPreference.save("pwd", password);

        // Avatar upload runs only if a cropped image was picked, and only after userId is saved,
        // since sendImage reads it from UserPreference.
        if (bitmap != null)
            sendImage(bitmap);
        Intent intent = new Intent();
        // Implicit broadcast; only receivers registered for this same action string get it.
        intent.setAction("action.refreshCaiFu");
        sendBroadcast(intent);
        mToast("注册成功");
        // Countdown stopped before leaving; this method does not call finish, so this screen is
        // not closed here.
        clearTimer();
        startActivity(new Intent(this, MainActivity.class));
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Only ACTION_DOWN matters: the touched field gets a visible cursor. Returning false
        // leaves the event unconsumed, so the EditText still takes focus and places the cursor as
        // usual.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            switch (view.getId()) {
                case R.id.et_register_num:
                    et_number.setCursorVisible(true);
                    break;
                case R.id.et_yanzhenma:
                    et_yanzhenma.setCursorVisible(true);
                    break;
                case R.id.et_register_password:
                    et_password.setCursorVisible(true);
                    break;
                case R.id.et_ensure:
                    et_sure.setCursorVisible(true);
                    break;
            }
        }
        return false;
    }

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

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        switch (compoundButton.getId()) {
            case R.id.cb_eye_register:
                // Checked shows the password as plain text, unchecked masks it; each box controls
                // only its own field.
                if (b) {
                    et_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    et_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                break;
            case R.id.cb_eye_register_ensure:
                if (b) {
                    et_sure.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    et_sure.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                break;
        }
    }

    /**
     * 设置头像
     *
     * @param picdata 裁剪结果
     */
    private void setImageToHeadView(Intent picdata) {
        // The crop result carries the bitmap in the 'data' extra; it is kept in bitmap for
        // sendImage after registration. With no extras the previous avatar stays.
        Bundle extras = picdata.getExtras();
        if (extras != null) {
            bitmap = extras.getParcelable("data");
            roundedImageView.setImageBitmap(bitmap);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null data intent returns before any branch and also skips the super call below.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case 160://选择相册图片
                PhotoUtils.cropRawPhoto(this, data.getData(), 130);
                break;
            case 162: // 显示裁剪后的头像
                setImageToHeadView(data);
                break;
            case CODE_COUNTRY:
                Bundle bundle = data.getExtras();
                // This local shadows the field; the field is refreshed from tv_country only when
                // checkEmpty runs.
                String country = bundle.getString("country");
                if (country != null) {
                    tv_country.setText(country);
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void sendImage(Bitmap bitmap) {
        // userId must already be saved by bindData. The image is sent as Base64 text of PNG bytes;
        // PNG is lossless, so the quality value 60 has no effect, and Base64.DEFAULT wraps the
        // text with line breaks.
        String userId = UserPreference.read("userId", null);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 60, baos);
        byte[] bty = baos.toByteArray();
        String encodeString = new String(Base64.encodeToString(bty, Base64.DEFAULT));
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.add("userId", userId);
        params.add("avatar", encodeString);
        // Posts directly with AsyncHttpClient instead of HttpManager, to the current base URL;
        // success is ignored and only failure shows a toast.
        client.post(MyApplication.getInstance().getCurrentBaseUrl() + "api/user/uploadAvatar", params,  new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                mToast("头像设置失败");
            }
        });
    }

    /**
     * Non-static inner class so the captcha callbacks can call getVerifyCode. Flow: drag the
     * SeekBar and release; matchCaptcha decides, success disables the bar and requests the SMS
     * code, failure resets captcha and bar for another try.
     */
    class VerifyDialog extends Dialog {
        private Context context;
        SwipeCaptchaView mSwipeCaptchaView;
        SeekBar mSeekBar;
        private TextView content;
        public VerifyDialog(@NonNull Context context) {
            super(context);
            this.context = context;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.verify_dialog);

            mSwipeCaptchaView = (SwipeCaptchaView) findViewById(R.id.swipeCaptchaView);
            mSeekBar = (SeekBar) findViewById(R.id.dragBar);
            content = (TextView) findViewById(R.id.tv_content);
            // The change button draws a new captcha and re-enables the bar that a previous success
            // disabled.
            findViewById(R.id.btnChange).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mSwipeCaptchaView.createCaptcha();
                    mSeekBar.setEnabled(true);
                    mSeekBar.setProgress(0);
                }
            });
            mSwipeCaptchaView.setOnCaptchaMatchCallback(new SwipeCaptchaView.OnCaptchaMatchCallback() {
                @Override
                public void matchSuccess(SwipeCaptchaView swipeCaptchaView) {
                    Toast.makeText(context, "验证成功", Toast.LENGTH_SHORT).show();
                    mSeekBar.setEnabled(false);
                    getVerifyCode();
                }

                @Override
                public void matchFailed(SwipeCaptchaView swipeCaptchaView) {
                    Toast.makeText(context, "验证错误，请再次验证", Toast.LENGTH_SHORT).show();
                    swipeCaptchaView.resetCaptcha();
                    mSeekBar.setProgress(0);
                }
            });
            mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // The hint hides as soon as the bar is off its end position; progress is
                    // forwarded so the captcha piece follows the drag.
                    if (seekBar.getProgress() != seekBar.getMax()) {
                        content.setVisibility(View.INVISIBLE);
                    }
                    mSwipeCaptchaView.setCurrentSwipeValue(progress);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    // The max is set to the captcha's swipe range on each touch, so bar progress
                    // maps one-to-one to the piece offset.
                    mSeekBar.setMax(mSwipeCaptchaView.getMaxSwipeValue());
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    // Releasing the bar is the only point where the position is checked.
                    mSwipeCaptchaView.matchCaptcha();
                }
            });
            // The puzzle image is set last, after the callbacks are in place.
            mSwipeCaptchaView.setImageResource(R.mipmap.icon_verify_cover);
        }
    }

    public String getNum() {
        // Takes everything after the first '+': 'China +86' gives '86'. With no '+', indexOf
        // returns -1 and the whole text is kept. Requires country to be non-null.
        num = country.substring(country.indexOf("+") + 1, country.length());
        return num;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so the Timer thread does not keep posting button updates after the
        // screen is gone.
        clearTimer();

    }
}
