/*
 * Drives the sign-in screens end to end under Robolectric against the test server `server`:
 * registration, SMS-code and password login, third-party sign-in with phone binding, password
 * reset, and the refusal toasts each screen shows. Each test opens activities with open(), clicks
 * their views, and follows each started intent either into the next open() or back to the opener
 * through receiveResult. Code requests pass a swipe captcha dialog, which requestCode answers by
 * sliding the bar to the gap, then reading the code the server stored for that mobile. Success is
 * checked on both sides: a saved "AppToken" starting with "Bearer " and the user row the server
 * holds.
 */
package com.example.jingjing.xiwanghaian;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;

import com.example.jingjing.xiwanghaian.activity.AccountLoginActivity;
import com.example.jingjing.xiwanghaian.activity.BindPhoneActivity;
import com.example.jingjing.xiwanghaian.activity.CountryActivity;
import com.example.jingjing.xiwanghaian.activity.LoginActivity;
import com.example.jingjing.xiwanghaian.activity.MainActivity;
import com.example.jingjing.xiwanghaian.activity.PasswordActivity;
import com.example.jingjing.xiwanghaian.activity.ProtocalActivity;
import com.example.jingjing.xiwanghaian.activity.RegisterActivity;
import com.example.jingjing.xiwanghaian.activity.SettingActivity;
import com.example.jingjing.xiwanghaian.bean.VerifycodeBean;
import com.example.jingjing.xiwanghaian.login.HttpResponeCallBack;
import com.example.jingjing.xiwanghaian.net.RequestManager;
import com.example.jingjing.xiwanghaian.utils.MD5Util;
import com.example.jingjing.xiwanghaian.utils.PreferenceUtils;
import com.example.jingjing.xiwanghaian.utils.UserPreference;
import com.google.gson.JsonObject;
import com.mcxtzhang.captchalib.SwipeCaptchaView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static server.StandInServer.obj;

/** Register, code and password login, WeChat/QQ sign-in with phone binding, password reset (jobs 1-5). */
public class SignInTest extends AppTest {

    /**
     * These three rows are what every country pick sees; pickCountry waits for exactly three
     * adapter rows, so adding or removing one here makes that wait never succeed.
     */
    @Before
    public void countries() {
        server.insert("countries", obj("regionName", "中国", "areaCode", "86"));
        server.insert("countries", obj("regionName", "美国", "areaCode", "1"));
        server.insert("countries", obj("regionName", "泰国", "areaCode", "66"));
    }

    /**
     * Third-party sign-in reads its account from "sharesdk."-prefixed system properties, which
     * live for the whole JVM; clearing them here keeps one test's account from reaching the next
     * test.
     */
    @After
    public void noStandInAccounts() {
        for (String key : System.getProperties().stringPropertyNames()) {
            if (key.startsWith("sharesdk.")) System.clearProperty(key);
        }
    }

    @Test
    public void registerWithCountryCodeAvatarAndSmsCode() throws Exception {
        // A null intent opens the screen the way a launch with no extras would.
        LoginActivity login = open(LoginActivity.class, null);
        login.findViewById(R.id.tv_login_register).performClick();
        // The register screen is opened with the very intent the login screen started, so any
        // extras it carries reach RegisterActivity.
        RegisterActivity reg = open(RegisterActivity.class, startedOnly(login, RegisterActivity.class));

        reg.findViewById(R.id.tv_protocal).performClick();
        startedOnly(reg, ProtocalActivity.class);

        reg.findViewById(R.id.rl_register_toCountry).performClick();
        // The picked row's label is region name plus "+" plus area code, so "美国+1" is the US row
        // inserted in countries().
        pickCountry(reg, "美国+1");
        assertEquals("美国+1", text(reg, R.id.et_country));

        // avatar: pick from the album, then the crop screen hands back the bitmap
        reg.findViewById(R.id.roundedImageView_register).performClick();
        // The avatar takes two results in a row: answering the ACTION_PICK with an image URI makes
        // the screen start a crop intent, whose answer carries a 40×40 bitmap under "data".
        ShadowActivity.IntentForResult pick = forResult(reg);
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        Shadows.shadowOf(reg).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        ShadowActivity.IntentForResult crop = forResult(reg);
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        Shadows.shadowOf(reg).receiveResult(crop.intent, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888)));

        type(reg, R.id.et_register_num, "13800000011");
        // Returns the code the server issued for this number after the captcha was passed.
        String code = requestCode(reg, R.id.btn_send_verify_code, "13800000011");
        type(reg, R.id.et_yanzhenma, code);
        type(reg, R.id.et_register_password, "secret1");
        type(reg, R.id.et_ensure, "secret1");
        reg.findViewById(R.id.btn_register).performClick();

        // The register reply arrives later, so the saved token is polled rather than read once.
        waitFor(() -> PreferenceUtils.getString("AppToken", "").startsWith("Bearer "));
        assertEquals(MainActivity.class.getName(), started(reg).getComponent().getClassName());
        JsonObject user = server.userByMobile("13800000011");
        // The server stored area code "1" from the picked row rather than any default.
        assertEquals("1", user.get("area_code").getAsString());
        // The server keeps the password as MD5Util.encrypt of the text, so the same function gives
        // the expected value.
        assertEquals(MD5Util.encrypt("secret1"), user.get("password").getAsString());
        // The avatar upload finishes separately from registration; its stored URL is polled until
        // it points under files/avatar/ on the server.
        waitFor(() -> user.get("user_logo").getAsString().startsWith(server.url() + "files/avatar/"));
    }

    @Test
    public void codeLoginAfterCaptchaWithResendCountdown() throws Exception {
        // An existing account, so the code login finds a user for this number.
        server.addUser("13800000021", "secret1");
        LoginActivity login = open(LoginActivity.class, null);
        type(login, R.id.et_phone_number, "13800000021");
        String code = requestCode(login, R.id.btn_send_verify_code, "13800000021");

        Button resend = login.findViewById(R.id.btn_send_verify_code);
        // Once a code is sent the button turns into a countdown; seeing "59s" shows it has ticked,
        // and it stays unclickable while counting.
        waitFor(() -> resend.getText().toString().equals("59s"));
        assertFalse(resend.isClickable());

        type(login, R.id.et_verify_code_login, code);
        // Without ticking the protocol box the login is refused with a toast, as
        // codeAndPasswordLoginChecks shows.
        login.findViewById(R.id.btn_agree_protocol).performClick();
        login.findViewById(R.id.btn_login).performClick();
        waitFor(login::isFinishing);
        assertTrue(PreferenceUtils.getString("AppToken", "").startsWith("Bearer "));
        assertEquals(MainActivity.class.getName(), started(login).getComponent().getClassName());
        // lastCode returns null once a login has consumed the code, so the same code cannot log in
        // twice.
        assertNull(server.lastCode("13800000021")); // the code is used up
        // The settings screen shows the mobile, proving the login saved the user's phone locally.
        assertEquals("13800000021", text(open(SettingActivity.class, null), R.id.tv_phonenumber));
    }

    @Test
    public void passwordLoginWithPasswordShownOrHidden() throws Exception {
        server.addUser("13800000022", "secret2");
        LoginActivity login = open(LoginActivity.class, null);
        login.findViewById(R.id.tv_account_login).performClick();
        AccountLoginActivity account = open(AccountLoginActivity.class, startedOnly(login, AccountLoginActivity.class));

        type(account, R.id.et_number, "13800000022");
        type(account, R.id.et_password, "secret2");
        EditText password = account.findViewById(R.id.et_password);
        // cb_eye toggles: the first click shows the text (HideReturnsTransformationMethod), the
        // second masks it again.
        account.findViewById(R.id.cb_eye).performClick();
        assertTrue(password.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        account.findViewById(R.id.cb_eye).performClick();
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);

        account.findViewById(R.id.btn_agreement).performClick();
        account.findViewById(R.id.btn_login).performClick();
        waitFor(account::isFinishing);
        assertTrue(PreferenceUtils.getString("AppToken", "").startsWith("Bearer "));
        assertEquals(MainActivity.class.getName(), started(account).getComponent().getClassName());
    }

    @Test
    public void wechatSignInBindsAPhoneAndQqSignInOfABoundAccountEntersTheApp() throws Exception {
        // The platform's reply is built from sharesdk.<platform>.<field> properties; this account
        // has no phone.
        System.setProperty("sharesdk.Wechat.openid", "wx-openid-1");
        System.setProperty("sharesdk.Wechat.nickname", "海岸");
        System.setProperty("sharesdk.Wechat.sex", "1");
        LoginActivity login = open(LoginActivity.class, null);
        login.findViewById(R.id.login_weixin).performClick();
        // With no phone on the account the app goes to phone binding; the start is polled because
        // the sign-in completes asynchronously.
        Intent next = waitForStart(login);
        assertEquals(BindPhoneActivity.class.getName(), next.getComponent().getClassName());
        // Before any binding the server has already created a row for this openid, its id is saved
        // as userId and a token is saved.
        JsonObject wx = server.find("users", "wx_openid", "wx-openid-1");
        assertEquals("海岸", wx.get("nick_name").getAsString());
        assertEquals(wx.get("id").getAsString(), UserPreference.read("userId", null));
        assertTrue(PreferenceUtils.getString("AppToken", "").startsWith("Bearer "));

        BindPhoneActivity bind = open(BindPhoneActivity.class, next);
        bind.findViewById(R.id.tv_bind_country).performClick();
        pickCountry(bind, "美国+1");
        // The bind screen splits the picked row: the area code goes to tv_bind_code and the region
        // name to tv_bind_country.
        assertEquals("1", text(bind, R.id.tv_bind_code));
        assertEquals("美国", text(bind, R.id.tv_bind_country));
        type(bind, R.id.et_bind_phone, "13800000031");
        bind.findViewById(R.id.tv_bind_send_verify_code).performClick();
        // No captcha is swiped here: pressing the bind screen's send button is enough for the
        // server to store a code.
        waitFor(() -> server.lastCode("13800000031") != null);
        type(bind, R.id.et_bind_verifyCode, server.lastCode("13800000031"));
        type(bind, R.id.et_bind_password, "secret3");
        bind.findViewById(R.id.btn_bind).performClick();
        // framlayout_bind appears on success and shows the number masked as first three digits,
        // four stars, last four.
        waitFor(() -> bind.findViewById(R.id.framlayout_bind).isShown());
        assertEquals("138****0031", text(bind, R.id.tv_bind_pnone));
        // wx was looked up before binding and is checked again without a new lookup, so it is the
        // row object the server updates.
        assertEquals("13800000031", wx.get("mobile").getAsString());
        assertEquals(MD5Util.encrypt("secret3"), wx.get("password").getAsString());
        bind.findViewById(R.id.btn_enter).performClick();
        assertEquals(MainActivity.class.getName(), started(bind).getComponent().getClassName());

        // QQ: an account that has a phone goes straight in
        PreferenceUtils.saveString("AppToken", "");
        // An account that has both a phone and this qq_openid, so QQ sign-in needs no binding.
        server.addUser("13800000032", "secret4").addProperty("qq_openid", "qq-openid-2");
        System.setProperty("sharesdk.QQ.openid", "qq-openid-2");
        System.setProperty("sharesdk.QQ.nickname", "海岸二");
        System.setProperty("sharesdk.QQ.gender", "男");
        System.setProperty("sharesdk.QQ.city", "青岛");
        System.setProperty("sharesdk.QQ.province", "山东");
        System.setProperty("sharesdk.QQ.figureurl_2", "");
        LoginActivity again = open(LoginActivity.class, null);
        again.findViewById(R.id.login_QQ).performClick();
        assertEquals(MainActivity.class.getName(), waitForStart(again).getComponent().getClassName());
        // After going straight to the main screen the login screen finishes itself.
        assertTrue(again.isFinishing());
        assertTrue(PreferenceUtils.getString("AppToken", "").startsWith("Bearer "));
        // userId is the existing account's id, so the QQ sign-in matched it instead of creating a
        // user.
        assertEquals(server.userByMobile("13800000032").get("id").getAsString(), UserPreference.read("userId", null));
        assertEquals("13800000032", text(open(SettingActivity.class, null), R.id.tv_phonenumber));
    }

    @Test
    public void resetForgottenPasswordWithSmsCodeUnderTheAccountsCountryCode() throws Exception {
        // The account lives under area code 66, so the reset screen finds it only under that code.
        server.addUser("13800000041", "old-secret").addProperty("area_code", "66");
        AccountLoginActivity account = open(AccountLoginActivity.class, null);
        account.findViewById(R.id.tv_forgetPassword).performClick();
        PasswordActivity reset = open(PasswordActivity.class, startedOnly(account, PasswordActivity.class));

        reset.findViewById(R.id.et_country_find).performClick();
        pickCountry(reset, "泰国+66"); // a country getNum() does not list
        // The reset screen shows the whole picked row, not just the code.
        assertEquals("泰国+66", text(reset, R.id.et_country_find));
        type(reset, R.id.et_phone_find, "13800000041");
        reset.findViewById(R.id.btn_send_verify_code_find).performClick();
        waitFor(() -> server.lastCode("13800000041") != null);
        type(reset, R.id.et_yanzhenma_find, server.lastCode("13800000041"));
        type(reset, R.id.et_password_pw, "new-secret");
        type(reset, R.id.et_password_ensure, "new-secret");
        reset.findViewById(R.id.btn_modification).performClick();
        waitFor(reset::isFinishing);
        assertEquals("密码修改成功", toast());
        // The new password is stored hashed, replacing old-secret.
        assertEquals(MD5Util.encrypt("new-secret"), server.userByMobile("13800000041").get("password").getAsString());
    }

    @Test
    public void codeAndPasswordLoginChecks() throws Exception {
        server.addUser("13800000051", "secret5");
        LoginActivity login = open(LoginActivity.class, null);
        // Each check fails before any captcha: an empty number, then a malformed one.
        login.findViewById(R.id.btn_send_verify_code).performClick();
        assertEquals("请输入你的手机号", toast());
        type(login, R.id.et_phone_number, "12345");
        login.findViewById(R.id.btn_send_verify_code).performClick();
        assertEquals("手机号格式不正确", toast());
        // No dialog was ever shown, so neither refused request reached the captcha.
        assertNull(ShadowDialog.getLatestDialog());

        // a swipe that misses the gap sends no code
        type(login, R.id.et_phone_number, "13800000051");
        login.findViewById(R.id.btn_send_verify_code).performClick();
        idle();
        Dialog captcha = ShadowDialog.getLatestDialog();
        SwipeCaptchaView view = captcha.findViewById(R.id.swipeCaptchaView);
        // Half the gap position lands off the gap: the captcha stays up, a retry toast shows and
        // the server stores no code.
        swipe(captcha, (Integer) ReflectionHelpers.getField(view, "gapX") / 2);
        assertEquals("验证错误，请再次验证", toast());
        assertTrue(captcha.isShowing());
        assertNull(server.lastCode("13800000051"));

        // A code the server never issued; the first click is refused for the unticked protocol
        // box, the second reaches the server.
        type(login, R.id.et_verify_code_login, "000000");
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("请勾选用户协议和隐私条款", toast());
        login.findViewById(R.id.btn_agree_protocol).performClick();
        login.findViewById(R.id.btn_login).performClick();
        waitFor(() -> "登录失败".equals(toast()));
        // "登录失败" is the latest toast, so the server's reason is looked up in the toast history
        // instead.
        assertTrue(ShadowToast.showedToast("验证码错误"));
        assertFalse(login.isFinishing());

        // The empty password is refused on the screen itself, before the agreement box is even
        // ticked.
        AccountLoginActivity account = open(AccountLoginActivity.class, null);
        type(account, R.id.et_number, "13800000051");
        account.findViewById(R.id.btn_login).performClick();
        assertEquals("密码不能为空", toast());
        type(account, R.id.et_password, "wrong");
        account.findViewById(R.id.btn_agreement).performClick();
        account.findViewById(R.id.btn_login).performClick();
        waitFor(() -> "登录失败".equals(toast()));
        assertTrue(ShadowToast.showedToast("手机号或密码错误"));
        // A failed password login leaves no token saved.
        assertEquals("", PreferenceUtils.getString("AppToken", ""));

        // a WeChat sign-in that fails, then a logged-in user opening the login screen goes to the app
        login.findViewById(R.id.login_weixin).performClick();
        waitFor(() -> "授权失败".equals(toast()));
        // After logIn a freshly opened login screen starts the main screen at once.
        logIn("13800000052", "secret6");
        LoginActivity loggedIn = open(LoginActivity.class, null);
        assertEquals(MainActivity.class.getName(), started(loggedIn).getComponent().getClassName());
    }

    @Test
    public void registerAndResetChecks() throws Exception {
        server.addUser("13800000061", "secret7");
        RegisterActivity reg = open(RegisterActivity.class, null);
        // The register checks come in this order: phone, code, matching passwords, then the
        // server's code check, then the duplicate-number check.
        reg.findViewById(R.id.btn_register).performClick();
        assertEquals("请输入手机号", toast());
        type(reg, R.id.et_register_num, "13800000061");
        reg.findViewById(R.id.btn_register).performClick();
        assertEquals("请输入验证码", toast());
        type(reg, R.id.et_yanzhenma, "123456");
        type(reg, R.id.et_register_password, "a1");
        type(reg, R.id.et_ensure, "a2");
        reg.findViewById(R.id.btn_register).performClick();
        assertEquals("两次密码不一致", toast());
        type(reg, R.id.et_ensure, "a1");
        reg.findViewById(R.id.btn_register).performClick();
        // "123456" is not a code the server issued, so the server refuses it.
        waitFor(() -> "验证码错误".equals(toast()));
        type(reg, R.id.et_yanzhenma, requestCode(reg, R.id.btn_send_verify_code, "13800000061"));
        reg.findViewById(R.id.btn_register).performClick();
        // Even with a valid code a registered number is refused, and the server still holds only
        // the one user.
        waitFor(() -> "该手机号已注册".equals(toast()));
        assertEquals(1, server.users().size());

        // reset: a +1 account is not found under the default 86; the two passwords must match
        server.userByMobile("13800000061").addProperty("area_code", "1");
        PasswordActivity reset = open(PasswordActivity.class, null);
        reset.findViewById(R.id.btn_send_verify_code_find).performClick();
        // The toast text is read straight from the shadow here.
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(reset, R.id.et_phone_find, "13800000061");
        // The reset screen sends its code with no captcha to swipe.
        reset.findViewById(R.id.btn_send_verify_code_find).performClick();
        waitFor(() -> server.lastCode("13800000061") != null);
        type(reset, R.id.et_yanzhenma_find, server.lastCode("13800000061"));
        type(reset, R.id.et_password_pw, "b1");
        type(reset, R.id.et_password_ensure, "b2");
        reset.findViewById(R.id.btn_modification).performClick();
        // The mismatch is caught on the screen before any request.
        assertEquals("两次密码不一致", toast());
        type(reset, R.id.et_password_ensure, "b1");
        reset.findViewById(R.id.btn_modification).performClick();
        waitFor(() -> "该手机号未注册".equals(toast()));
        // The refused reset leaves the screen open and the stored hash of secret7 unchanged.
        assertFalse(reset.isFinishing());
        assertEquals(MD5Util.encrypt("secret7"), server.userByMobile("13800000061").get("password").getAsString());
    }

    // ---- what a person does on these screens ----

    /** The screen the activity started for a result (taken off both lists of started screens). */
    private static ShadowActivity.IntentForResult forResult(Activity a) {
        // Popping the for-result request and asserting started(a) equal to it consumes the same
        // intent from the plain started list too, so a later started(a) sees the next screen, not
        // this one.
        ShadowActivity.IntentForResult request = Shadows.shadowOf(a).getNextStartedActivityForResult();
        assertEquals(request.intent, started(a));
        return request;
    }

    private static Intent waitForStart(Activity a) throws Exception {
        // The one-slot array lets the lambda keep the intent it saw; started() consumes it, so the
        // value has to be kept from the same call that found it non-null.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = started(a)) != null);
        return next[0];
    }

    /** Taps the send-code button, slides the captcha piece onto the gap and answers the SMS code sent. */
    private String requestCode(Activity a, int button, String mobile) throws Exception {
        // idle() runs the pending main-looper work so the captcha dialog exists before
        // getLatestDialog reads it.
        a.findViewById(button).performClick();
        idle();
        Dialog captcha = ShadowDialog.getLatestDialog();
        SwipeCaptchaView view = captcha.findViewById(R.id.swipeCaptchaView);
        swipe(captcha, (Integer) ReflectionHelpers.getField(view, "gapX")); // where the gap is drawn
        // A swipe onto the gap closes the captcha; only then is the code requested.
        assertFalse(captcha.isShowing());
        // Waits for both the stored code and the success toast, so the code is read only after the
        // screen has handled the reply.
        waitFor(() -> server.lastCode(mobile) != null && "验证码发送成功！".equals(toast()));
        return server.lastCode(mobile);
    }

    @Test
    public void aPostWithAPayloadStringSendsItAsTheBody() throws Exception {
        final String[] got = new String[1];
        server.route("user/upload", false, r -> {
            got[0] = r.str("data");
            return StandInServer.ok(null);
        });
        RequestManager.postImage(server.url(), "user/upload", "data=abc", VerifycodeBean.class, new HttpResponeCallBack() {
            public void onResponeStart(String tag) {
            }

            public void onLoading(String requestTag, long progress, long total) {
            }

            public void onSuccess(String requestTag, Object data) {
            }

            public void onFailure(String requestTag, Throwable t, int errorNo, String strMsg) {
            }
        });
        waitFor(() -> got[0] != null);
        assertEquals("abc", got[0]);
    }

    /**
     * Brackets setProgress with start and stop tracking calls on the bar's own listener, as a real
     * drag would, so the captcha reacts to the release.
     */
    private static void swipe(Dialog captcha, int to) {
        SeekBar bar = captcha.findViewById(R.id.dragBar);
        SeekBar.OnSeekBarChangeListener drag = Shadows.shadowOf(bar).getOnSeekBarChangeListener();
        drag.onStartTrackingTouch(bar);
        bar.setProgress(to);
        drag.onStopTrackingTouch(bar);
        // Runs the work the release posted, such as a toast or the dialog closing, before the
        // caller asserts.
        idle();
    }

    /** The country list the activity opened: picks the row and hands it back. */
    private void pickCountry(Activity from, String row) throws Exception {
        ShadowActivity.IntentForResult request = forResult(from);
        assertEquals(CountryActivity.class.getName(), request.intent.getComponent().getClassName());
        CountryActivity countries = open(CountryActivity.class, request.intent);
        ListView list = countries.findViewById(R.id.listView_country);
        // The list fills asynchronously; waiting for all three countries from countries() keeps
        // the search below from reading a half-filled adapter.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        int position = 0;
        while (!row.equals(list.getAdapter().getItem(position))) position++;
        // Clicks the row with its own view, passing the position as the item id too.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        assertTrue(countries.isFinishing());
        // The country screen's result code and data are handed to the opener by hand, then idle()
        // runs what onActivityResult posted.
        Shadows.shadowOf(from).receiveResult(request.intent, Shadows.shadowOf(countries).getResultCode(),
                Shadows.shadowOf(countries).getResultIntent());
        idle();
    }
}
