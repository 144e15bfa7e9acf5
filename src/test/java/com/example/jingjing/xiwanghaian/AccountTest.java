/*
 * Drives the account screens end to end under Robolectric against the test server. Each test opens
 * activities, types into fields, clicks views and waits for the server's answers, then checks
 * toasts, alerts, started intents, stored preferences and the server's own records. The @Before
 * method logs a user in and stores its id, so every test starts signed in unless it clears
 * AppToken itself. Assertions read the shared user record after the app changes it on the server,
 * so that record has to be the one the server updates.
 */
package com.example.jingjing.xiwanghaian;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.example.jingjing.xiwanghaian.CustomView.ProtocalDialog;
import com.example.jingjing.xiwanghaian.CustomView.ProtocalDialog2;
import com.example.jingjing.xiwanghaian.activity.AboutUsActivity;
import com.example.jingjing.xiwanghaian.activity.AccountLoginActivity;
import com.example.jingjing.xiwanghaian.activity.BindMobileActivity;
import com.example.jingjing.xiwanghaian.activity.ChangePasswordActivity;
import com.example.jingjing.xiwanghaian.activity.FeedbackActivity;
import com.example.jingjing.xiwanghaian.activity.LoginActivity;
import com.example.jingjing.xiwanghaian.activity.ProtocalActivity;
import com.example.jingjing.xiwanghaian.activity.SettingActivity;
import com.example.jingjing.xiwanghaian.activity.X5WebActivity;
import com.example.jingjing.xiwanghaian.utils.MD5Util;
import com.example.jingjing.xiwanghaian.utils.PreferenceUtils;
import com.example.jingjing.xiwanghaian.utils.UserPreference;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Settings and what they open, the bound phone, the agreement pages and consent dialogs, login-only screens (jobs 6-9). */
public class AccountTest extends AppTest {
    /**
     * The logged-in user's record as logIn returns it; later assertions expect its mobile and
     * password fields to change when the app changes them, so it must stay the object the server
     * itself keeps.
     */
    private JsonObject me;

    /** A logged-in user as the app keeps one: the token and the userId (MainActivity), on a phone with a device id. */
    @Before
    public void loggedIn() {
        // The telephony service gets a fixed device id before logIn, so the id is already there
        // for login and for every request the test makes afterwards.
        TelephonyManager phone = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
        Shadows.shadowOf(phone).setDeviceId("860000000000001");
        me = logIn("13800000071", "secret1");
        // userId is the key the logout test expects to be gone afterwards, so it must be written
        // here for that check to mean anything.
        UserPreference.save("userId", me.get("id").getAsString());
    }

    @Test
    public void changeTheBoundPhoneFromSettings() throws Exception {
        // Settings is opened first so the bind screen can be built from the very intent Settings
        // started when its row was clicked.
        SettingActivity settings = open(SettingActivity.class, null);
        settings.findViewById(R.id.rl_setting_bind).performClick();
        BindMobileActivity bind = open(BindMobileActivity.class, startedOnly(settings, BindMobileActivity.class));
        assertTrue(shows(bind.getWindow().getDecorView(), "修改手机"));

        type(bind, R.id.et_new_phone, "13900000072");
        bind.findViewById(R.id.tv_send_verify_code).performClick();
        // Waits for two things: a code recorded on the server for the new number, because that
        // code is read back and typed later, and the success toast for sending it.
        waitFor(() -> server.lastCode("13900000072") != null && "验证码发送成功！".equals(toast()));
        type(bind, R.id.et_old_phone, "13800000071");
        // The code typed is the one the server issued, so the bind request passes the server's
        // check.
        type(bind, R.id.et_verify_code, server.lastCode("13900000072"));
        bind.findViewById(R.id.btn_bind_phone).performClick();
        waitFor(bind::isFinishing);
        assertEquals("绑定成功", toast());
        // Checks both the server record and a freshly opened Settings screen, which has to show
        // the new number as well.
        assertEquals("13900000072", me.get("mobile").getAsString());
        assertEquals("13900000072", text(open(SettingActivity.class, null), R.id.tv_phonenumber));
    }

    @Test
    public void bindPhoneChecks() throws Exception {
        // A second user already owns the target number, so the final bind is refused even with a
        // valid code.
        server.addUser("13900000073", "other");
        BindMobileActivity bind = open(BindMobileActivity.class, null);
        bind.findViewById(R.id.btn_bind_phone).performClick();
        // Each local check stops at an alert before any request is sent; alert() dismisses the
        // dialog so the next check can find a new one showing.
        assertEquals("请填写旧手机号", alert());
        type(bind, R.id.et_old_phone, "13800000071");
        bind.findViewById(R.id.btn_bind_phone).performClick();
        assertEquals("请填写新手机号", alert());
        type(bind, R.id.et_new_phone, "139000");
        bind.findViewById(R.id.tv_send_verify_code).performClick();
        // The format check runs when the code is requested, here with a partial six-digit number.
        assertEquals("手机号格式不正确", alert());
        type(bind, R.id.et_new_phone, "13900000073");
        bind.findViewById(R.id.btn_bind_phone).performClick();
        assertEquals("请填写验证码", alert());
        type(bind, R.id.et_verify_code, "000000");
        bind.findViewById(R.id.btn_bind_phone).performClick();
        // A code the server never issued is refused by the server, so this answer arrives as a
        // toast, not an alert.
        waitFor(() -> "验证码错误".equals(toast()));
        bind.findViewById(R.id.tv_send_verify_code).performClick();
        waitFor(() -> server.lastCode("13900000073") != null);
        type(bind, R.id.et_verify_code, server.lastCode("13900000073"));
        bind.findViewById(R.id.btn_bind_phone).performClick();
        waitFor(() -> ShadowToast.showedToast("该手机号已绑定其他账号"));
        // The refused bind leaves the stored number unchanged and the screen open.
        assertEquals("13800000071", me.get("mobile").getAsString());
        assertFalse(bind.isFinishing());
    }

    @Test
    public void settingsShowPhoneAndCacheClearTheCacheAboutAndChangePassword() throws Exception {
        // 5 * 1024 = 5120 bytes is 5.00 KB. The regex allows any two decimals after 5, so other
        // small cache files don't break the check. The file also gives clearing something to
        // delete.
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "images.bin");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[5 * 1024]);
        }
        PreferenceUtils.saveString("AppToken", ""); // signing in with the password keeps the phone Settings shows
        AccountLoginActivity account = open(AccountLoginActivity.class, null);
        type(account, R.id.et_number, "13800000071");
        type(account, R.id.et_password, "secret1");
        account.findViewById(R.id.btn_agreement).performClick();
        // The agreement button is clicked before login, as the test expects the login flow to
        // need.
        account.findViewById(R.id.btn_login).performClick();
        waitFor(account::isFinishing);
        SettingActivity settings = open(SettingActivity.class, null);
        assertEquals("13800000071", text(settings, R.id.tv_phonenumber));
        assertTrue(text(settings, R.id.tv_cache).matches("5\\.\\d\\dKB"));
        settings.findViewById(R.id.rl_cleanCache).performClick();
        // After clearing, the size reads 0.0 with no unit, and the file itself is gone.
        waitFor(() -> "0.0".equals(text(settings, R.id.tv_cache)));
        assertEquals("清理完成", toast());
        assertFalse(cached.exists());

        settings.findViewById(R.id.rl_aboutJoin).performClick();
        AboutUsActivity about = open(AboutUsActivity.class, startedOnly(settings, AboutUsActivity.class));
        assertTrue(shows(about.getWindow().getDecorView(), "版本 1.0"));

        settings.findViewById(R.id.rl_setting_pwd).performClick();
        // The password screen is built from the intent Settings started, like the other child
        // screens here.
        ChangePasswordActivity change = open(ChangePasswordActivity.class, startedOnly(settings, ChangePasswordActivity.class));
        type(change, R.id.et_old_password, "secret1");
        type(change, R.id.et_new_password, "secret2");
        type(change, R.id.et_ensure_password, "secret2");
        change.findViewById(R.id.btn_change_password).performClick();
        waitFor(change::isFinishing);
        assertEquals("密码修改成功", toast());
        // The server keeps the MD5 of the password, so the check compares hashes, not plain text.
        assertEquals(MD5Util.encrypt("secret2"), me.get("password").getAsString());
    }

    @Test
    public void changePasswordChecks() throws Exception {
        // Empty fields and a confirmation mismatch are caught locally with toasts. The wrong old
        // password is only caught by the server, after which the stored hash must still be the one
        // for secret1.
        ChangePasswordActivity change = open(ChangePasswordActivity.class, null);
        change.findViewById(R.id.btn_change_password).performClick();
        assertEquals("请输入密码", toast());
        type(change, R.id.et_old_password, "wrong");
        type(change, R.id.et_new_password, "secret2");
        type(change, R.id.et_ensure_password, "secret3");
        change.findViewById(R.id.btn_change_password).performClick();
        assertEquals("两次输入的密码不一致", toast());
        type(change, R.id.et_ensure_password, "secret2");
        change.findViewById(R.id.btn_change_password).performClick();
        waitFor(() -> "原密码错误".equals(toast()));
        assertFalse(change.isFinishing());
        assertEquals(MD5Util.encrypt("secret1"), me.get("password").getAsString());
    }

    @Test
    public void sendFeedbackLogOutAndDeleteTheAccount() throws Exception {
        SettingActivity settings = open(SettingActivity.class, null);
        settings.findViewById(R.id.feedback).performClick();
        FeedbackActivity feedback = open(FeedbackActivity.class, startedOnly(settings, FeedbackActivity.class));
        type(feedback, R.id.edittext_feedback, "希望增加更多学校的攻略");
        // The counter shows characters typed out of 200: the typed text is 11 characters long,
        // giving 11/200.
        assertEquals("11/200", text(feedback, R.id.feedback_wordNum));
        feedback.findViewById(R.id.btn_feedback).performClick();
        waitFor(feedback::isFinishing);
        assertEquals("提交成功", toast());
        assertEquals("希望增加更多学校的攻略", server.table("feedbacks").get(0).get("feedback").getAsString());
        // The user id is compared as JSON elements, so the stored value and the user's id must
        // match in JSON type as well as in value.
        assertEquals(me.get("id"), server.table("feedbacks").get(0).get("user_id"));

        // Saved so it can be put back after logout, to show that the server no longer accepts it.
        String token = PreferenceUtils.getString("AppToken", "");
        settings.findViewById(R.id.rl_log_out).performClick();
        // AppToken is only cleared once the logout request returns, so the test waits for it
        // before checking the rest.
        waitFor(() -> PreferenceUtils.getString("AppToken", "").isEmpty());
        assertTrue(settings.isFinishing());
        assertNull(UserPreference.read("userId", null));
        assertEquals(LoginActivity.class.getName(), started(settings).getComponent().getClassName());
        PreferenceUtils.saveString("AppToken", token); // the old token no longer works
        open(FeedbackActivity.class, null).findViewById(R.id.btn_feedback).performClick();
        waitFor(() -> "请先登录".equals(toast()));

        // another user deletes the account: asked first, then gone from the server
        JsonObject other = logIn("13800000074", "secret4");
        // After logIn switches to the second user, Settings acts for that account and not for the
        // first one.
        SettingActivity again = open(SettingActivity.class, null);
        again.findViewById(R.id.rl_logOff).performClick();
        // Cancelling closes the dialog and deletes nothing; the second click builds a new dialog,
        // which is why the latest dialog is fetched again.
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shows(ask.getWindow().getDecorView(), "确定注销账号吗"));
        ask.findViewById(R.id.dialog_negative).performClick();
        assertFalse(ask.isShowing());
        again.findViewById(R.id.rl_logOff).performClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.dialog_positive).performClick();
        waitFor(() -> "注销成功".equals(toast()));
        // Only the second user is removed: the first user's record is still in the server's list
        // and the token is cleared.
        assertNull(server.userByMobile("13800000074"));
        assertTrue(server.users().contains(me));
        assertEquals("", PreferenceUtils.getString("AppToken", ""));
        assertEquals(LoginActivity.class.getName(), started(again).getComponent().getClassName());
    }

    @Test
    public void agreementPagesAndConsentDialogs() throws Exception {
        PreferenceUtils.saveString("AppToken", "");
        LoginActivity login = open(LoginActivity.class, null);
        login.findViewById(R.id.tv_protocal).performClick();
        ProtocalActivity agreement = open(ProtocalActivity.class, startedOnly(login, ProtocalActivity.class));
        // The agreement link on the login screen opens a page whose web view loads the
        // regstatement page.
        assertEquals("https://app.example/detail/regstatement", loaded(agreement));

        // the consent dialog: its links open the pages, its buttons report the choice, Back can't skip it
        ProtocalDialog consent = new ProtocalDialog(login, R.style.MyDialog);
        // The counters prove that each button calls its listener exactly once.
        AtomicInteger agreed = new AtomicInteger(), refused = new AtomicInteger();
        consent.setOnAgreeClickListener(agreed::incrementAndGet);
        consent.setOnDisAgreeClickListener(refused::incrementAndGet);
        consent.show();
        TextView content = consent.findViewById(R.id.tv_protocal_content);
        assertTrue(content.getText().toString().contains("点击\"同意\"接受《用户协议》和《隐私协议》"));
        String[] pages = {"regstatement", "license", "permission"};
        ClickableSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class);
        // Three clickable spans are expected, matched to the three pages by index in the loop
        // below.
        assertEquals(3, links.length);
        for (int i = 0; i < links.length; i++) {
            links[i].onClick(content);
            Intent page = startedOnly(login, X5WebActivity.class);
            // Each link starts the web screen with a url extra ending in its page name, and that
            // screen loads exactly that url.
            assertEquals("http://new.coastapp.example/detail/" + pages[i], page.getStringExtra("url"));
            assertEquals(page.getStringExtra("url"), loaded(open(X5WebActivity.class, page)));
        }
        // A full Back press, down then up, must leave the dialog open, so consent can't be
        // skipped.
        consent.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        consent.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(consent.isShowing());
        consent.findViewById(R.id.tv_disAagree).performClick();
        consent.findViewById(R.id.tv_agree).performClick();
        assertEquals(1, refused.get());
        assertEquals(1, agreed.get());
        assertTrue(consent.isShowing()); // the listener closes it
        consent.close();
        assertFalse(consent.isShowing());

        ProtocalDialog2 notice = new ProtocalDialog2(login, R.style.MyDialog);
        notice.show();
        // The notice dialog shows the text asking for consent, and its button closes the dialog by
        // itself.
        assertTrue(shows(notice.getWindow().getDecorView(), "您需要同意《用户协议》和《隐私协议》才可以使用本软件哦!"));
        notice.findViewById(R.id.tv_know).performClick();
        assertFalse(notice.isShowing());
    }

    @Test
    public void aGuestIsSentToLoginAndA401LogsOut() throws Exception {
        PreferenceUtils.saveString("AppToken", "");
        // With no token, the guarded rows in Settings send the user to login, while log out only
        // shows a toast and starts nothing.
        SettingActivity settings = open(SettingActivity.class, null);
        settings.findViewById(R.id.feedback).performClick();
        assertEquals(LoginActivity.class.getName(), started(settings).getComponent().getClassName());
        settings.findViewById(R.id.rl_logOff).performClick();
        assertEquals(LoginActivity.class.getName(), started(settings).getComponent().getClassName());
        settings.findViewById(R.id.rl_log_out).performClick();
        assertEquals("请登录帐号", toast());
        assertNull(started(settings));

        // a token the server no longer knows: the answer 401 clears it and opens the login screen
        PreferenceUtils.saveString("AppToken", "Bearer expired");
        FeedbackActivity feedback = open(FeedbackActivity.class, null);
        type(feedback, R.id.edittext_feedback, "hello");
        feedback.findViewById(R.id.btn_feedback).performClick();
        waitFor(() -> "请先登录".equals(toast()));
        assertEquals("", PreferenceUtils.getString("AppToken", ""));
        // The login start is read from the application's queue of started activities, not from the
        // feedback activity's.
        Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The rejected request stored nothing on the server.
        assertTrue(server.table("feedbacks").isEmpty());
        assertTrue(ShadowToast.showedToast("请先登录"));
    }

    // ---- helpers ----

    private static String alert() {
        // Fails if the latest alert is not showing, then dismisses it and returns its message.
        // Dismissing matters: if the next action shows no new alert, this same dialog is returned
        // again and the isShowing check fails.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.dismiss();
        return Shadows.shadowOf(dialog).getMessage().toString();
    }

    /** The page the screen's web view (X5 over the system WebView) was told to load. */
    private static String loaded(Activity a) {
        // Reads the last URL handed to the first WebView found in the window.
        WebView web = find(a.getWindow().getDecorView());
        return Shadows.shadowOf(web).getLastLoadedUrl();
    }

    /**
     * Depth-first search with children in index order; the first WebView found wins, and null
     * comes back when there is none.
     */
    private static WebView find(View v) {
        if (v instanceof WebView) return (WebView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                WebView w = find(((ViewGroup) v).getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }
}
