/*
 * Exercises the Q&A features under Robolectric with the test server: the newest and reward lists
 * with paging, a failing refresh and retry, and asking with images, labels and a coin reward. It
 * also covers reading, answering, reporting and accepting on a question page, deleting by swipe in
 * my questions, and the refusals for empty input, no login and too few coins. Questions are
 * created through the asking screen by ask(), so the test data goes through the same path the app
 * uses. Coins are set directly on the user record returned by logIn and read back from it after
 * spending.
 */
package com.example.jingjing.xiwanghaian;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.example.jingjing.xiwanghaian.CustomView.SwipeListView;
import com.example.jingjing.xiwanghaian.CustomView.XListView;
import com.example.jingjing.xiwanghaian.activity.LoginActivity;
import com.example.jingjing.xiwanghaian.activity.MainActivity;
import com.example.jingjing.xiwanghaian.activity.MyQuestionActivity;
import com.example.jingjing.xiwanghaian.activity.NewQuestionActivity;
import com.example.jingjing.xiwanghaian.activity.QueryDetailActivity;
import com.example.jingjing.xiwanghaian.activity.RechargeActivity;
import com.example.jingjing.xiwanghaian.activity.ReportActivity;
import com.example.jingjing.xiwanghaian.utils.PreferenceUtils;
import com.google.gson.JsonObject;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;


import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The Q&A tab: the newest and reward lists, a question's page, asking, my questions. */
public class QaTest extends AppTest {
    @Test
    public void newestAndRewardListsPageRetryShowImagesAndOpen() throws Exception {
        // Enough coins for eleven one-row rewards.
        logIn("13800000001", "secret1").addProperty("coin_num", 100);
        // Eleven per list, one more than the page of ten, so each list has a second page. Only the
        // last newest question has images.
        for (int i = 1; i <= 11; i++) ask("最新问题" + i, 0, i == 11 ? new String[]{"a", "b"} : new String[0]);
        for (int i = 1; i <= 11; i++) ask("悬赏问题" + i, 1);
        MainActivity main = open(MainActivity.class, null);
        ((RadioGroup) main.findViewById(R.id.rg_main)).getChildAt(1).performClick();
        idle();

        XListView newest = main.findViewById(R.id.lv_query_listView);
        // The first page holds ten rows, and getChildAt(1) is taken as the newest question, which
        // the assertions on "最新问题11" below rely on.
        waitFor(() -> rows(newest) == 10);
        assertTrue(shows(newest, "最新问题11") && !shows(newest, "悬赏问题"));
        ViewGroup thumbs = newest.getChildAt(1).findViewById(R.id.ll_imageGroup);
        assertEquals(2, thumbs.getChildCount());
        // Tapping the second thumbnail opens a pager dialog at position "2/2".
        thumbs.getChildAt(1).performClick();
        Dialog pager = ShadowDialog.getLatestDialog();
        assertTrue(pager.isShowing() && shows(pager.getWindow().getDecorView(), "2/2"));
        pager.dismiss();
        newest.getChildAt(1).performClick();
        Intent detail = started(main);
        assertEquals(QueryDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(server.find("questions", "content", "最新问题11").get("id").getAsString(), detail.getStringExtra("id"));
        // A row of the newest list passes Visibility true.
        assertTrue(detail.getBooleanExtra("Visibility", false));

        // Loading more brings in the eleventh question.
        more(newest);
        waitFor(() -> rows(newest) == 11);
        // A new question is asked, then the base URL kept in preferences is pointed at a path that
        // fails with 404, so the pull-to-refresh fails.
        ask("最新问题12", 0);
        PreferenceUtils.saveString("currentBaseUrl", server.url() + "down/");
        pull(newest);
        later(2000);
        // The failure shows the error layout and a toast with the status.
        waitFor(() -> main.findViewById(R.id.home_error_layout).isShown());
        assertEquals("服务异常 - 404", toast());
        // With the base URL restored, tapping the error layout retries: the first page is back to
        // ten rows, and the new question sits in the top row.
        PreferenceUtils.saveString("currentBaseUrl", server.url());
        main.findViewById(R.id.home_error_layout).performClick();
        waitFor(() -> rows(newest) == 10 && !main.findViewById(R.id.home_error_layout).isShown());
        assertTrue(shows(newest.getChildAt(1), "最新问题12"));
        more(newest);                                                      // the footer is back after the last page
        // Twelve newest questions now exist, so the second page adds the remaining two.
        waitFor(() -> rows(newest) == 12);

        // The reward tab shows only rewarded questions, newest first.
        main.findViewById(R.id.radiobutton2_request).performClick();
        idle();
        XListView reward = main.findViewById(R.id.lv_XS_listView);
        waitFor(() -> rows(reward) == 10);
        assertTrue(shows(reward.getChildAt(1), "悬赏问题11") && !shows(reward, "最新问题"));
        more(reward);
        waitFor(() -> rows(reward) == 11);
        PreferenceUtils.saveString("currentBaseUrl", server.url() + "down/");
        pull(reward);
        later(2000);
        // Here the failed refresh is checked by its toast alone.
        waitFor(() -> "服务异常 - 404".equals(toast()));
        PreferenceUtils.saveString("currentBaseUrl", server.url());
        // A plain pull after the base URL is restored reloads the first page.
        pull(reward);
        later(2000);
        waitFor(() -> rows(reward) == 10);
        reward.getChildAt(1).performClick();
        detail = started(main);
        assertEquals(server.find("questions", "content", "悬赏问题11").get("id").getAsString(), detail.getStringExtra("id"));
        assertTrue(detail.getBooleanExtra("Visibility", false)); // no accepting on another's question
    }

    @Test
    @SuppressWarnings("unchecked")
    public void askWithImagesLabelsAndReward() throws Exception {
        JsonObject me = logIn("13800000001", "secret1");
        // 20 coins, so the reward of 5 chosen below leaves 15.
        me.addProperty("coin_num", 20);
        NewQuestionActivity ask = open(NewQuestionActivity.class, null);
        ((EditText) ask.findViewById(R.id.et_content_question)).setText("英国签证要多久？");

        RecyclerView grid = ask.findViewById(R.id.recyclerView_query);
        // Two images are picked first, then a third; the picker's limit is checked after each
        // pick.
        pickImages(ask, grid, "a", "b");
        assertEquals(3, ImagePicker.getInstance().getSelectLimit());
        waitUploads(2);
        pickImages(ask, grid, "c");
        assertEquals(1, ImagePicker.getInstance().getSelectLimit());
        ask.findViewById(R.id.btn_submit).performClick(); // before the uploads are back: not sent yet
        idle();
        // Submitting while an upload is pending is refused with a dialog, and no question reaches
        // the server.
        assertEquals("图片未上传完成", Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        assertTrue(server.table("questions").isEmpty());
        waitUploads(3);
        assertEquals(3, grid.getChildCount()); // three images, no add cell any more
        // Tapping the first image opens the delete preview with all picked images.
        grid.getChildAt(0).performClick();
        Intent preview = Shadows.shadowOf(ask).getNextStartedActivityForResult().intent;
        assertEquals(ImagePreviewDelActivity.class.getName(), preview.getComponent().getClassName());
        ArrayList<ImageItem> kept = (ArrayList<ImageItem>) preview.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
        kept.remove(0); // deleted on the preview screen
        Shadows.shadowOf(ask).receiveResult(preview, ImagePicker.RESULT_CODE_BACK, new Intent().putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, kept));
        // Two images remain, both already uploaded.
        waitUploads(2);
        assertEquals(3, grid.getChildCount()); // two images and the add cell again

        // Four labels are tapped, but only three are allowed. The fourth, "交通", is refused with a
        // toast, and only the first three become chips.
        ask.findViewById(R.id.tv_tag_more).performClick();
        View tags = latestPopup().getContentView();
        for (String tag : new String[]{"语言考试", "签证", "生活", "交通"}) tap(tags, tag);
        assertEquals("最多添加3个标签", toast());
        tap(tags, "确定");
        ViewGroup chips = ask.findViewById(R.id.ll_labels_add);
        assertEquals(3, chips.getChildCount());
        assertTrue(shows(chips, "签证") && !shows(chips, "交通"));

        // Four rows down the wheel, confirmed, shows 5 in the reward row.
        chooseReward(ask, 4, R.id.btn_positive);
        assertTrue(shows(ask.findViewById(R.id.rl_reward), "5"));
        chooseReward(ask, 2, R.id.btn_cancel); // turned, then cancelled: 5 stays

        ask.findViewById(R.id.btn_submit).performClick();
        waitFor(ask::isFinishing);
        assertEquals("发布成功", toast());
        JsonObject q = server.find("questions", "content", "英国签证要多久？");
        // The stored question carries amount 5, the reward flag, the two kept images and the three
        // labels in tap order, and the 5 coins are taken from the 20.
        assertEquals("5", q.get("amount").getAsString());
        assertEquals("1", q.get("is_reward").getAsString());
        assertEquals(2, q.getAsJsonArray("images").size());
        assertEquals("[\"语言考试\",\"签证\",\"生活\"]", q.get("labels").toString());
        assertEquals(15, me.get("coin_num").getAsInt());
    }

    @Test
    public void readAnswerReportAndAcceptOwnQuestion() throws Exception {
        JsonObject asker = logIn("13800000001", "secret1");
        // Ten coins cover the one-coin reward.
        asker.addProperty("coin_num", 10);
        ask("哪所学校好？", 1, "a", "b");
        String id = server.find("questions", "content", "哪所学校好？").get("id").getAsString();
        // Logging in as a second user makes the answers and the report come from someone other
        // than the asker.
        JsonObject answerer = logIn("13800000002", "secret2");

        Intent fromList = new Intent().putExtra("Visibility", true).putExtra("id", id); // as the newest list opens it
        QueryDetailActivity page = open(QueryDetailActivity.class, fromList);
        waitFor(() -> shows(page.findViewById(R.id.textView_content), "哪所学校好？"));
        // A new question reads "未解决".
        assertTrue(shows(page.findViewById(R.id.tv_detial_resolve), "未解决"));
        ViewGroup images = page.findViewById(R.id.ll_detial_imageGroup);
        assertEquals(2, images.getChildCount());
        // As in the list, a tapped image opens the pager dialog at its position.
        images.getChildAt(1).performClick();
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "2/2"));
        ShadowDialog.getLatestDialog().dismiss();

        EditText box = page.findViewById(R.id.et_query_comment);
        ListView answers = page.findViewById(R.id.listView_queryDetail);
        // After each send, the wait needs the box cleared, the count label at n, and the list at
        // min(n, 10): for example 10 rows after the eleventh answer, while the count reads 11.
        for (int i = 1; i <= 11; i++) { // each once the page shows the answer before
            box.setText("回答" + i);
            page.findViewById(R.id.btn_query_send).performClick();
            final int n = i;
            waitFor(() -> box.length() == 0 && String.valueOf(n).equals(((TextView) page.findViewById(R.id.tv_commentNum)).getText().toString())
                    && answers.getAdapter().getCount() == Math.min(n, 10));
        }
        later(100);
        // The answerer sees no "采纳" control on someone else's question.
        assertTrue(shows(answers, "回答10") && !shows(answers, "采纳"));
        ((ScrollView) page.findViewById(R.id.sv_detial_scrollView)).scrollTo(0, 100000);
        waitFor(() -> answers.getAdapter().getCount() == 11);
        later(100);
        assertTrue(shows(answers, "回答11"));

        ReportActivity report = tapOpen(page, page.findViewById(R.id.tv_query_report), ReportActivity.class);
        ListView reasons = report.findViewById(R.id.listView_report);
        // A report without a reason is refused with a toast.
        report.findViewById(R.id.btn_report).performClick();
        assertEquals("请选择举报原因", toast());
        idle();
        // The reason at list position 1 is chosen, and it is stored as report_type "2".
        reasons.performItemClick(reasons.getChildAt(1), 1, 1);
        report.findViewById(R.id.btn_report).performClick();
        waitFor(() -> "举报成功".equals(toast()));
        assertEquals(1, server.table("question_reports").size());
        assertEquals("2", server.find("question_reports", "question_id", id).get("report_type").getAsString());

        // Saving the asker's token switches the user without the login screen, so my questions and
        // accepting act as the owner.
        PreferenceUtils.saveString("AppToken", server.tokenFor(asker));
        MyQuestionActivity mine = open(MyQuestionActivity.class, null);
        ListView myList = mine.findViewById(R.id.lv_my_question);
        waitFor(() -> myList.getChildCount() == 1);
        QueryDetailActivity own = tapOpen(mine, myList.getChildAt(0), QueryDetailActivity.class);
        ListView ownAnswers = own.findViewById(R.id.listView_queryDetail);
        // The owner's page shows the first ten answers and the reward of 1.
        waitFor(() -> ownAnswers.getAdapter().getCount() == 10 && shows(own.findViewById(R.id.tv_detial_reward), "1"));
        // Accepting the first row, "回答1", first asks for confirmation in a dialog.
        ownAnswers.getChildAt(0).findViewById(R.id.tv_accept).performClick();
        View confirm = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(shows(confirm, "是否采纳该回答"));
        confirm.findViewById(R.id.dialog_positive).performClick();
        waitFor(() -> shows(own.findViewById(R.id.tv_detial_resolve), "已解决"));
        assertEquals("采纳成功", toast());
        assertEquals("1", server.find("question_comments", "content", "回答1").get("accept").getAsString());
        // The answerer ends with 1 coin, the amount of the reward.
        assertEquals(1, answerer.get("coin_num").getAsInt());
    }

    @Test
    public void myQuestionsListAndSwipeToDelete() throws Exception {
        // One question from another user and two from the logged-in user, so my list must show
        // only the owner's questions.
        logIn("13800000002", "secret2");
        ask("别人的问题", 0);
        logIn("13800000001", "secret1");
        ask("我的第一个问题", 0);
        ask("我的第二个问题", 0);
        MainActivity main = open(MainActivity.class, null);
        ((RadioGroup) main.findViewById(R.id.rg_main)).getChildAt(1).performClick();
        idle();
        XListView newest = main.findViewById(R.id.lv_query_listView);
        waitFor(() -> rows(newest) == 3);
        later(500);                                                        // its refresh for the questions just asked
        waitFor(() -> rows(newest) == 3);
        MyQuestionActivity mine = tapOpen(main, main.findViewById(R.id.tv_mime_query), MyQuestionActivity.class);
        SwipeListView list = mine.findViewById(R.id.lv_my_question);
        waitFor(() -> list.getChildCount() == 2);
        // My list shows the newest first.
        assertTrue(shows(list.getChildAt(0), "我的第二个问题") && shows(list.getChildAt(1), "我的第一个问题"));
        assertFalse(shows(list, "别人的问题"));

        View row = list.getChildAt(0);
        // After the swipe, the row must be scrolled left by exactly the list's right-view width,
        // which exposes the delete button item_right.
        swipeLeft(list, row);
        assertEquals(list.getRightViewWidth(), row.getScrollX());
        row.findViewById(R.id.item_right).performClick();
        waitFor(() -> "删除成功".equals(toast()));
        later(100);
        assertEquals(1, list.getChildCount());
        assertTrue(shows(list, "我的第一个问题") && !shows(list, "我的第二个问题"));
        // The question is deleted on the server, not only hidden from the list.
        assertEquals(null, server.find("questions", "content", "我的第二个问题"));

        mine.finish();                                                     // back on the Q&A tab, its list reloaded
        backTo(main);
        later(500);
        // The newest list drops to the two remaining questions.
        waitFor(() -> rows(newest) == 2);
        assertFalse(shows(newest, "我的第二个问题"));
    }

    @Test
    public void askingAndAnsweringRules() throws Exception {
        MainActivity main = open(MainActivity.class, null);
        ((RadioGroup) main.findViewById(R.id.rg_main)).getChildAt(1).performClick();
        idle();
        // Before logging in, both my-questions and the ask button start the login screen instead.
        main.findViewById(R.id.tv_mime_query).performClick();
        assertEquals(LoginActivity.class.getName(), started(main).getComponent().getClassName());
        main.findViewById(R.id.fab).performClick();
        assertEquals(LoginActivity.class.getName(), started(main).getComponent().getClassName());

        JsonObject me = logIn("13800000001", "secret1");
        // Three coins, fewer than the reward of 5 chosen below.
        me.addProperty("coin_num", 3);
        NewQuestionActivity ask = open(NewQuestionActivity.class, null);
        // Empty content is refused with a dialog.
        ask.findViewById(R.id.btn_submit).performClick();
        idle();
        assertEquals("提问内容不能为空", Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        ((EditText) ask.findViewById(R.id.et_content_question)).setText("悬赏五个币");
        chooseReward(ask, 4, R.id.btn_positive);
        ask.findViewById(R.id.btn_submit).performClick();
        // With too few coins the screen finishes, shows a toast and starts recharge. Nothing is
        // posted, and the coins are untouched.
        waitFor(ask::isFinishing);
        assertEquals("海岸币不足,请充值!", toast());
        assertEquals(RechargeActivity.class.getName(), started(ask).getComponent().getClassName());
        assertTrue(server.table("questions").isEmpty());
        assertEquals(3, me.get("coin_num").getAsInt());

        ask("要回答的问题", 0);
        String id = server.find("questions", "content", "要回答的问题").get("id").getAsString();
        QueryDetailActivity page = open(QueryDetailActivity.class, new Intent().putExtra("Visibility", true).putExtra("id", id));
        EditText box = page.findViewById(R.id.et_query_comment);
        // An answer made only of spaces counts as empty.
        box.setText("   ");
        page.findViewById(R.id.btn_query_send).performClick();
        assertEquals("请输入内容", toast());
        // With the saved token cleared, sending starts the login screen, and no answer is stored
        // for the question.
        PreferenceUtils.saveString("AppToken", "");
        box.setText("没登录的回答");
        page.findViewById(R.id.btn_query_send).performClick();
        assertEquals(LoginActivity.class.getName(), started(page).getComponent().getClassName());
        assertEquals(0, server.count("question_comments", "question_id", id));
    }

    /** Asks a question on the asking screen: its text, a reward (rows down the wheel: 1 = one coin) and images. */
    private void ask(String text, int rewardRows, String... images) throws Exception {
        // Opens a new asking screen each time. When images are given, all uploads are awaited,
        // because submitting is refused while any is pending.
        NewQuestionActivity ask = open(NewQuestionActivity.class, null);
        ((EditText) ask.findViewById(R.id.et_content_question)).setText(text);
        if (images.length > 0) {
            pickImages(ask, (RecyclerView) ask.findViewById(R.id.recyclerView_query), images);
            waitUploads(images.length);
        }
        // With rewardRows 0 the reward row is never touched, and the question is asked without a
        // reward.
        if (rewardRows > 0) chooseReward(ask, rewardRows, R.id.btn_positive);
        ask.findViewById(R.id.btn_submit).performClick();
        // Waiting for the screen to finish means the post is done before the caller asks again or
        // reads the server.
        waitFor(ask::isFinishing);
    }

    /** A finger swiping a row of a list to the left. */
    private static void swipeLeft(View list, View row) {
        // Every event shares one timestamp. The finger goes down at x 600 on the row's vertical
        // centre, moves left in steps of 100 to x 100, and lifts: a 500-pixel drag sent to the
        // list, so the list handles the gesture itself.
        long t = SystemClock.uptimeMillis();
        float y = row.getTop() + row.getHeight() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 600, y, 0));
        for (int x = 500; x >= 100; x -= 100) list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, y, 0));
        idle();
    }

    /** The reward row: the first tap shows the tips (closed with "我知道了"), then the wheel moves down rows and a button closes it. */
    private static void chooseReward(Activity ask, int rows, int button) {
        // The first tap may show the tips popup. When tap reports that it hit "我知道了", the row is
        // tapped again to reach the wheel.
        ask.findViewById(R.id.rl_reward).performClick();
        idle();
        if (tap(latestPopup().getContentView(), "我知道了")) {
            ask.findViewById(R.id.rl_reward).performClick();
            idle();
        }
        View popup = latestPopup().getContentView();
        View wheel = popup.findViewById(R.id.pv_number);
        // One row is taken as a fifth of the wheel's height. The drag moves up by rows × step; for
        // example, a 500-pixel wheel and 4 rows drag from y 500 to 100.
        float step = wheel.getHeight() / 5f;
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 500, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 50, 500 - rows * step, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 50, 500 - rows * step, 0));
        // The given button closes the popup, confirming or cancelling the turned value.
        popup.findViewById(button).performClick();
        idle();
    }

    /**
     * The most recent popup window registered with the application, used for the tips, wheel and
     * label popups.
     */
    private static PopupWindow latestPopup() {
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }
}
