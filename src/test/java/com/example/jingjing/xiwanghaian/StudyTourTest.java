/*
 * Drives the study-tour screens: a swipeable stack of tour cards, each opening a detail screen
 * with a web page, a paid sign-up form and, for some tours, a shareable bargain. The two tours
 * come from the server's "studies" table; the second allows bargaining and the first does not,
 * which the tests use to show and hide the bargain button. Touches are MotionEvents dispatched on
 * the card panel, the sign-up form is the latest dialog found through ShadowDialog, and results
 * are checked in the server tables "study_applies" and "study_bargains" and in the shares
 * collected by OnekeyShare.shared.
 */
package com.example.jingjing.xiwanghaian;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.example.jingjing.xiwanghaian.activity.LearnActivity;
import com.example.jingjing.xiwanghaian.activity.LearnDetailActivity;
import com.example.jingjing.xiwanghaian.activity.LoginActivity;
import com.example.jingjing.xiwanghaian.utils.GlobalHelper;
import com.example.jingjing.xiwanghaian.utils.PreferenceUtils;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.wechat.friends.Wechat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static server.StandInServer.obj;

/** Study tours: the cards (LearnActivity / CardFragment) and a tour's detail (LearnDetailActivity). */
public class StudyTourTest extends AppTest {

    @Before
    public void tours() {
        // Rows are inserted in order, so London is the first card and Sydney the second; Sydney's
        // bargaining_status 1 shows the bargain button and its fees 20000 and 500 appear in the
        // form.
        server.insert("studies", obj("title", "London Summer", "sub_title", "Two weeks in London", "logo", "",
                "bargaining_status", 0, "detailUrl", "http://tours.example/1", "study_fee", "18000", "apply_fee", "300", "bg_logo", ""));
        server.insert("studies", obj("title", "Sydney Winter", "sub_title", "Three weeks in Sydney", "logo", "",
                "bargaining_status", 1, "detailUrl", "http://tours.example/2", "study_fee", "20000", "apply_fee", "500", "bg_logo", ""));
    }

    /** The cards screen as the home grid opens it, once the first card shows. */
    private View openCards() throws Exception {
        final LearnActivity learn = open(LearnActivity.class, null);
        final ViewGroup panel = learn.findViewById(R.id.image_slide_panel);
        // The cards load asynchronously; waits until the first tour's card is on top.
        waitFor(() -> panel.getChildCount() > 0 && shows(top(panel), "London Summer"));
        later(100);
        return panel;
    }

    private static View top(ViewGroup panel) {
        // The last child is drawn over the others, so it is the visible card.
        return panel.getChildAt(panel.getChildCount() - 1);
    }

    /** A finger on the card panel moving by dx (0 = a tap); then the card's animation runs. */
    private static void finger(View panel, float dx) {
        long t = SystemClock.uptimeMillis();
        // Touches start at the panel's centre.
        float x = panel.getWidth() / 2f, y = panel.getHeight() / 2f;
        panel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // A MOVE halfway along is sent only when dx is non-zero, so dx 0 is a plain DOWN/UP tap at
        // one point.
        if (dx != 0) panel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x + dx / 2, y, 0));
        panel.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x + dx, y, 0));
        later(500);
    }

    /** Swipes the first card away and taps the second: the detail screen it opens. */
    private LearnDetailActivity secondTour() throws Exception {
        View panel = openCards();
        // Dragging left by half the panel's width sends London away, leaving Sydney on top.
        finger(panel, -panel.getWidth() / 2f);
        assertTrue(shows(top((ViewGroup) panel), "Sydney Winter"));
        finger(panel, 0);
        // The panel's context is the LearnActivity, so its started intents hold the detail screen
        // the tap opened.
        Intent next = started((Activity) panel.getContext());
        assertEquals(LearnDetailActivity.class.getName(), next.getComponent().getClassName());
        return open(LearnDetailActivity.class, next);
    }

    /** Opens the sign-up form once the tour's fees have arrived (the form shows the price), fills it and pays. */
    private static Dialog signUpForm(final LearnDetailActivity detail, String name, String phone) throws Exception {
        // The fees arrive after the screen opens; each try opens the form and, if its price has no
        // "￥" yet, dismisses it and tries again, so one form is left open at the end.
        waitFor(() -> {
            detail.findViewById(R.id.btn_apply).performClick();
            Dialog shown = ShadowDialog.getLatestDialog();
            if (shows(shown.findViewById(R.id.tv_learn_price), "￥")) return true;
            shown.dismiss();
            return false;
        });
        Dialog form = ShadowDialog.getLatestDialog();
        ((EditText) form.findViewById(R.id.et_apply_name)).setText(name);
        ((EditText) form.findViewById(R.id.et_apply_phone)).setText(phone);
        form.findViewById(R.id.btn_pay).performClick();
        return form;
    }

    @Test
    public void swipeOpenReadSignUpAndShareABargain() throws Exception {
        JsonObject me = logIn("13800000001", "secret1");
        final LearnDetailActivity detail = secondTour();
        // The web view loads the second tour's detailUrl.
        assertEquals("http://tours.example/2", Shadows.shadowOf((WebView) detail.findViewById(R.id.learn_webView)).getLastLoadedUrl());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_learn_next).getVisibility());
        final TextView apply = detail.findViewById(R.id.btn_apply);
        assertEquals("我要报名", apply.getText().toString());

        final Dialog form = signUpForm(detail, "Li Lei", "13900000001");
        // The price comes from study_fee and the remark from apply_fee.
        assertTrue(shows(form.findViewById(R.id.tv_learn_price), "￥20000"));
        assertTrue(shows(form.findViewById(R.id.tv_remark), "报名费￥500"));
        // After payment the form closes and the apply button turns into a disabled "已报名".
        waitFor(() -> !form.isShowing());
        assertEquals("已报名", apply.getText().toString());
        assertFalse(apply.isEnabled());
        JsonObject row = server.table("study_applies").get(0);
        assertEquals("Li Lei", row.get("name").getAsString());
        assertEquals("13900000001", row.get("phone").getAsString());
        // The sign-up row is tied to the logged-in user's id.
        assertEquals(me.get("id").getAsString(), row.get("user_id").getAsString());

        // Emptying the collected shares makes index 0 this bargain's share.
        OnekeyShare.shared.clear();
        detail.findViewById(R.id.tv_learn_next).performClick();
        waitFor(() -> !OnekeyShare.shared.isEmpty());
        HashMap<String, String> share = OnekeyShare.shared.get(0);
        String code = server.table("study_bargains").get(0).get("url_code").getAsString();
        // The shared link carries the url_code of the bargain row just created.
        assertTrue(share.get("url").endsWith("bargain.html?urlCode=" + code));
        assertEquals(Wechat.NAME, share.get("platform"));
    }

    @Test
    public void signUpAndBargainNeedALoginAndTheFormNeedsNameAndPhone() throws Exception {
        // Logged out, both the sign-up and the bargain button start the login screen.
        LearnDetailActivity detail = secondTour();
        detail.findViewById(R.id.btn_apply).performClick();
        assertEquals(LoginActivity.class.getName(), started(detail).getComponent().getClassName());
        detail.findViewById(R.id.tv_learn_next).performClick();
        assertEquals(LoginActivity.class.getName(), started(detail).getComponent().getClassName());

        // a lapsed session: the server's 401 logs the user out and opens the login screen
        PreferenceUtils.saveString("AppToken", "Bearer lapsed");
        final Dialog lapsed = signUpForm(detail, "Li Lei", "13900000001");
        waitFor(() -> !lapsed.isShowing());
        // This login screen is read from the application's started activities rather than the
        // detail screen's, and the user is left logged out.
        Intent login = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertFalse(GlobalHelper.isLoggedIn());

        logIn("13800000001", "secret1");
        // A name of one space is refused like an empty one.
        signUpForm(detail, " ", "13900000001").dismiss();
        assertEquals("请输入姓名", toast());
        signUpForm(detail, "Li Lei", "");
        assertEquals("请输入手机号", toast());
        later(200);
        // After both refusals no sign-up reached the server.
        assertTrue(server.table("study_applies").isEmpty());
        // a tour without bargaining has no bargain button
        View panel = openCards();
        // A tap on the first card opens London, whose bargaining_status 0 hides the bargain
        // button.
        finger(panel, 0);
        LearnDetailActivity first = open(LearnDetailActivity.class, started((Activity) panel.getContext()));
        assertEquals(View.GONE, first.findViewById(R.id.tv_learn_next).getVisibility());
    }

    @Test
    public void aSecondSignUpIsRefusedAndASignedUpTourShowsSo() throws Exception {
        logIn("13800000001", "secret1");
        LearnDetailActivity detail = secondTour();
        Intent stale = detail.getIntent(); // the card was read before signing up
        final Dialog form = signUpForm(detail, "Li Lei", "13900000001");
        waitFor(() -> !form.isShowing());

        // The copied intent still holds the card as read before signing up, so the screen offers
        // sign-up again and the server's refusal "您已报名" is reached.
        LearnDetailActivity again = open(LearnDetailActivity.class, new Intent(stale));
        final Dialog second = signUpForm(again, "Li Lei", "13900000001");
        waitFor(() -> !second.isShowing());
        assertEquals("您已报名", toast());
        assertEquals(1, server.table("study_applies").size());

        // cards read now say signed up: the button says so and opens no form
        LearnDetailActivity signed = secondTour();
        TextView apply = signed.findViewById(R.id.btn_apply);
        assertEquals("已报名", apply.getText().toString());
        // Clicking the signed-up button shows no new dialog and starts no screen.
        Dialog shown = ShadowDialog.getLatestDialog();
        apply.performClick();
        assertEquals(shown, ShadowDialog.getLatestDialog());
        assertNull(started(signed));
    }
}
