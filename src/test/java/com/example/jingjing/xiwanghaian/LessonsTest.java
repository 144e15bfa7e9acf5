package com.example.jingjing.xiwanghaian;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.example.jingjing.xiwanghaian.activity.AddClassActivity;
import com.example.jingjing.xiwanghaian.activity.ClassActivity;
import com.example.jingjing.xiwanghaian.activity.ClassDetailActivity;
import com.example.jingjing.xiwanghaian.activity.IssueActivity;
import com.example.jingjing.xiwanghaian.activity.LoginActivity;
import com.example.jingjing.xiwanghaian.activity.MainActivity;
import com.example.jingjing.xiwanghaian.activity.MessageActivity;
import com.example.jingjing.xiwanghaian.activity.MineCourseActivity;
import com.example.jingjing.xiwanghaian.activity.PeopleNumActivity;
import com.example.jingjing.xiwanghaian.activity.RechargeActivity;
import com.example.jingjing.xiwanghaian.activity.SubmitCommodityActivity;
import com.example.jingjing.xiwanghaian.activity.SubmitHouseActivity;
import com.example.jingjing.xiwanghaian.activity.TimeActivity;
import com.example.jingjing.xiwanghaian.CustomView.StringScrollPicker;
import com.example.jingjing.xiwanghaian.CustomView.XListView;
import com.example.jingjing.xiwanghaian.utils.PreferenceUtils;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;

import cn.sharesdk.onekeyshare.OnekeyShare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static server.StandInServer.obj;

/** Lessons (ClassActivity), a lesson's detail (ClassDetailActivity), publishing one (IssueActivity, AddClassActivity) and my courses. */
public class LessonsTest extends AppTest {
    /**
     * Owner of most seeded lessons; user_type "1" is set on it, and the paid-apply test reads its
     * coin_num to see the fee arrive.
     */
    private JsonObject teacher;
    /**
     * The logged-in user. Tests set coin_num on this object directly and later read it back,
     * expecting the server's charges and refunds to show on this same object.
     */
    private JsonObject me;

    /**
     * Runs before each test. The two phone numbers differ, so the users are distinct, and the nick
     * names are the exact texts later asserted on screen ("王老师", "小李").
     */
    @Before
    public void people() {
        teacher = server.addUser("13800000001", "secret1");
        teacher.addProperty("nick_name", "王老师");
        teacher.addProperty("user_type", "1");
        me = logIn("13800000002", "secret2");
        me.addProperty("nick_name", "小李");
    }

    /** A lesson as api/lesson/store keeps it, starting in a day (no screen here creates lessons in bulk). */
    static JsonObject lesson(server.StandInServer server, JsonObject teacher, String title, int label, int fee) {
        // Every field is stored as a string, and start_time is in Unix seconds: now / 1000 + 86400
        // puts the start one day ahead. An empty logo_img leaves the screens with no cover to
        // fetch.
        JsonObject l = server.insert("lessons", obj("user_id", teacher.get("id").getAsInt(), "title", title,
                "entry_fee", String.valueOf(fee), "teaching_method", "1", "max_num", "30", "duration", "60",
                "label_type", String.valueOf(label), "desc", "讲" + title, "logo_img", "",
                "start_time", String.valueOf(System.currentTimeMillis() / 1000 + 86400)));
        // Copies the id that insert assigned, so each lesson's group_id equals its id.
        l.addProperty("group_id", l.get("id").getAsString());
        return l;
    }

    /** Row i of the lesson list as its adapter draws it (position 0 is the list's pull header). */
    private static View row(ListView list, int i) {
        // A null convertView makes the adapter build a fresh view from the data as it stands at
        // this call, so a row fetched after a reload shows the new data.
        return list.getAdapter().getView(i + 1, null, list);
    }

    /**
     * Counts data rows only. For example, 10 lessons with the pull header and the "查看更多" footer
     * give 12 - 1 - 1 = 10.
     */
    static int rows(ListView list) {
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /**
     * Seeds 12 label-1 lessons and 2 label-2 lessons, so the label-1 tab overflows its first page
     * of 10 while the label-2 tab fits on one page.
     */
    @Test
    public void lessonsByLabelRefreshMoreCollectFollowShareOpen() throws Exception {
        for (int i = 1; i <= 12; i++) lesson(server, teacher, "雅思第" + i + "课", 1, 0);
        lesson(server, teacher, "文书怎么写", 2, 0);
        lesson(server, teacher, "选校指南", 2, 0);
        openMine();
        ClassActivity screen = open(ClassActivity.class, null);
        XListView list = screen.findViewById(R.id.list_item_class);
        // The first page holds 10 rows and, since more exist, the footer is present.
        waitFor(() -> rows(list) == 10);
        assertEquals(1, list.getFooterViewsCount());

        // tabs by label: a short tab drops "查看更多", the long one brings it back
        click(screen.findViewById(R.id.tv_class_application));
        // Row 0 is "选校指南", the later of the two label-2 inserts, showing newest-first order; with
        // only 2 rows there is no next page and the footer is removed.
        waitFor(() -> rows(list) == 2);
        assertTrue(shows(row(list, 0), "选校指南"));
        assertEquals(0, list.getFooterViewsCount());
        click(screen.findViewById(R.id.tv_class_test));
        waitFor(() -> rows(list) == 10);
        assertEquals(1, list.getFooterViewsCount());

        // load more: page 2 is appended
        click(list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list));
        later(2000);
        // Page 2 adds the last 2 label-1 lessons, and row 11 is the first one inserted, confirming
        // newest-first order across pages.
        waitFor(() -> rows(list) == 12);
        assertTrue(shows(row(list, 11), "雅思第1课"));

        // pull to refresh: a lesson published meanwhile comes first
        lesson(server, teacher, "雅思口语", 1, 0);
        pull(list);
        later(2000);
        waitFor(() -> rows(list) == 10 && shows(row(list, 0), "雅思口语"));

        // collect (heart), follow the teacher, share
        click(row(list, 0).findViewById(R.id.tv_class_collect));
        waitFor(() -> server.count("collections", "user_id", me.get("id").getAsInt()) == 1);
        click(row(list, 1).findViewById(R.id.btn_class_focus));
        waitFor(() -> server.count("follows", "follow_user_id", teacher.get("id").getAsInt()) == 1);
        // OnekeyShare.shared records share requests; clearing it makes index 0 this tap's share.
        OnekeyShare.shared.clear();
        click(row(list, 0).findViewById(R.id.tv_class_share));
        assertEquals("雅思口语", OnekeyShare.shared.get(0).get("title"));

        // open one
        click(row(list, 2));
        Intent detail = started(screen);
        assertEquals(ClassDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("11", detail.getStringExtra("lessonId"));
    }

    @Test
    public void detailApplyAfterConfirmingTheFeeCancelAndTeachersPage() throws Exception {
        // A second student already applied, so the detail screen starts at 1 of 30 and lists "小张".
        JsonObject other = server.addUser("13800000003", "secret3");
        other.addProperty("nick_name", "小张");
        JsonObject l = lesson(server, teacher, "文书怎么写", 2, 20);
        server.insert("lesson_applies", obj("lesson_id", l.get("id").getAsInt(), "user_id", other.get("id").getAsInt()));
        // 100 coins covers the 20-coin fee, and the dialog is expected to quote this balance.
        me.addProperty("coin_num", 100);
        openMine();
        ClassActivity lessons = open(ClassActivity.class, null);
        click(lessons.findViewById(R.id.tv_class_application));
        XListView list = lessons.findViewById(R.id.list_item_class);
        waitFor(() -> rows(list) == 1);
        click(row(list, 0));
        // Opened with the very intent the list started, so the extras are the ones the list sends.
        ClassDetailActivity screen = open(ClassDetailActivity.class, started(lessons));
        View page = screen.getWindow().getDecorView();
        waitFor(() -> shows(page, "报名费：20海岸币"));
        // "时长：60分钟" and "人数：30" come from the seeded duration and max_num, and "留学申请" is how the
        // screen names label 2.
        for (String text : new String[]{"王老师", "文书怎么写", "时长：60分钟", "人数：30", "开课时间：北京时间", "留学申请",
                "讲文书怎么写", "报名人数(1/30)", "小张"}) {
            assertTrue(text, shows(page, text));
        }

        click(screen.findViewById(R.id.tv_class_apply));
        assertTrue(dialogShows("报名需要支付20海岸币"));
        // Tapping the dialog's positive button is what sends the paid application.
        confirm("(余额：100海岸币)");
        waitFor(() -> shows(page, "报名人数(2/30)"));
        // The fee moves from me to the teacher: 100 - 20 = 80 left, and the teacher's coin_num
        // reads 20.
        assertEquals(80, me.get("coin_num").getAsInt());
        assertEquals(20, teacher.get("coin_num").getAsInt());
        assertTrue(shows(page, "小李"));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_apply_success).getVisibility());

        // Cancelling refunds the fee (back to 100), drops the count to 1/30 and restores the
        // "我要报名" button.
        click(screen.findViewById(R.id.tv_class_apply_cancel));
        waitFor(() -> shows(page, "报名人数(1/30)"));
        assertEquals("取消报名成功", toast());
        assertEquals(100, me.get("coin_num").getAsInt());
        assertTrue(shows(page, "我要报名"));

        // The arrow beside the teacher opens MessageActivity, which loads the teacher's profile by
        // nick name.
        MessageActivity teachersPage = tapOpen(screen, screen.findViewById(R.id.right_arrow), MessageActivity.class);
        waitFor(() -> shows(teachersPage.getWindow().getDecorView(), "王老师"));
    }

    @Test
    public void detailRulesLoginCoinsEndedOwnLessonAndLateCancel() throws Exception {
        JsonObject l = lesson(server, teacher, "文书怎么写", 2, 20);
        // Extras as the list sends them; the guest, poor and late screens all reuse this intent.
        Intent fromList = new Intent().putExtra("lessonId", l.get("id").getAsString()).putExtra("userId", teacher.get("id").getAsString());

        // not logged in: the heart and applying ask to log in
        PreferenceUtils.saveString("AppToken", "");
        ClassActivity lessons = open(ClassActivity.class, null);
        ListView list = lessons.findViewById(R.id.list_item_class);
        click(lessons.findViewById(R.id.tv_class_application));
        waitFor(() -> rows(list) == 1);
        // The heart on a row only toasts a login request and writes nothing.
        click(row(list, 0).findViewById(R.id.tv_class_collect));
        assertEquals("请登录", toast());
        ClassDetailActivity guest = open(ClassDetailActivity.class, fromList);
        waitFor(() -> shows(guest.getWindow().getDecorView(), "报名费：20海岸币"));
        click(guest.findViewById(R.id.tv_class_apply));
        // As a guest, applying starts LoginActivity instead of showing the fee dialog.
        assertEquals(LoginActivity.class.getName(), started(guest).getComponent().getClassName());

        // too few coins
        PreferenceUtils.saveString("AppToken", server.tokenFor(me));
        openMine();
        ClassDetailActivity poor = open(ClassDetailActivity.class, fromList);
        waitFor(() -> shows(poor.getWindow().getDecorView(), "报名费：20海岸币"));
        click(poor.findViewById(R.id.tv_class_apply));
        confirm("报名需要支付20海岸币");
        waitFor(() -> "海岸币不足,请充值".equals(toast()));
        // The refused payment writes no application.
        assertEquals(0, server.table("lesson_applies").size());

        // applied, starting in 10 minutes: too late to cancel
        l.addProperty("start_time", String.valueOf(System.currentTimeMillis() / 1000 + 600));
        // Inserted directly, so the screen opens already in the applied state.
        server.insert("lesson_applies", obj("lesson_id", l.get("id").getAsInt(), "user_id", me.get("id").getAsInt()));
        ClassDetailActivity late = open(ClassDetailActivity.class, fromList);
        waitFor(() -> late.findViewById(R.id.ll_apply_success).getVisibility() == View.VISIBLE);
        click(late.findViewById(R.id.tv_class_apply_cancel));
        waitFor(() -> "开课前30分钟内不能取消报名".equals(toast()));
        // The refused cancel leaves the application in place.
        assertEquals(1, server.table("lesson_applies").size());

        // ended lessons take no applications
        JsonObject old = lesson(server, teacher, "去年的课", 2, 0);
        // A start one day in the past makes the lesson count as ended.
        old.addProperty("start_time", String.valueOf(System.currentTimeMillis() / 1000 - 86400));
        ClassDetailActivity ended = open(ClassDetailActivity.class, new Intent().putExtra("lessonId", old.get("id").getAsString()));
        waitFor(() -> shows(ended.getWindow().getDecorView(), "课程已结束"));

        // the teacher on the own lesson: in the class, nothing to cancel
        JsonObject mine = lesson(server, me, "我的雅思课", 1, 0);
        ClassDetailActivity own = open(ClassDetailActivity.class, new Intent().putExtra("lessonId", mine.get("id").getAsString()));
        waitFor(() -> own.findViewById(R.id.ll_apply_success).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, own.findViewById(R.id.tv_class_apply_cancel).getVisibility());

        // left before a lesson with a cover comes: its late answer changes nothing
        JsonObject pictured = lesson(server, teacher, "有封面的课", 2, 0);
        pictured.addProperty("logo_img", server.url() + "files/cover.png");
        leftBeforeItLoads(ClassDetailActivity.class, new Intent().putExtra("lessonId", pictured.get("id").getAsString()));
    }

    /** Fills the lesson form as a teacher would, up to (not including) the cover. */
    private void fillForm(AddClassActivity add) {
        ((EditText) add.findViewById(R.id.et_class_title)).setText("雅思写作");
        ((EditText) add.findViewById(R.id.et_entryFee)).setText("10");
        ((EditText) add.findViewById(R.id.et_duration)).setText("45");
        ((EditText) add.findViewById(R.id.et_desc)).setText("大作文结构");
        // The third radio button; the publish test expects it to store label_type "3".
        click(((RadioGroup) add.findViewById(R.id.rg_class_label)).getChildAt(2));

        // PeopleNumActivity is started for a result; taking the recorded start here gives handBack
        // the intent that carries the request code.
        click(add.findViewById(R.id.rl_class_maxNum));
        ShadowActivity.IntentForResult size = Shadows.shadowOf(add).getNextStartedActivityForResult();
        PeopleNumActivity people = open(PeopleNumActivity.class, size.intent);
        ListView choices = people.findViewById(R.id.list_item_msg);
        // Position 1 of the choices is the one shown as "20人", stored as max_num "20".
        choices.performItemClick(choices.getAdapter().getView(1, null, choices), 1, 1);
        click(people.findViewById(R.id.tv_next));
        handBack(add, size, people);
        assertTrue(shows(add.findViewById(R.id.tv_maxNum), "20人"));

        SystemClock.setCurrentTimeMillis(System.currentTimeMillis()); // the device's date is today (Robolectric starts at 1970)
        click(add.findViewById(R.id.tv_startTime));
        ShadowActivity.IntentForResult time = Shadows.shadowOf(add).getNextStartedActivityForResult();
        TimeActivity picker = open(TimeActivity.class, time.intent);
        StringScrollPicker hours = picker.findViewById(R.id.picker_start_hour);
        // Drags by the distance from the current hour to 20; for example, a selected "14" gives 6
        // rows upward.
        drag(hours, 20 - Integer.parseInt(hours.getSelectedItem()));
        click(picker.findViewById(R.id.tv_next));
        handBack(add, time, picker);
        // The leading space and colon pin the hour part of the shown start time to 20.
        assertTrue(shows(add.findViewById(R.id.tv_startTime), " 20:"));
    }

    /** The picker screen's result handed back to the screen that asked for it. */
    private static void handBack(Activity to, ShadowActivity.IntentForResult asked, Activity picker) {
        // The picker must have finished itself before its result is handed over.
        assertTrue(picker.isFinishing());
        // Passing the intent that started the picker lets Robolectric match the result to the
        // original request code.
        Shadows.shadowOf(to).receiveResult(asked.intent, Shadows.shadowOf(picker).getResultCode(), Shadows.shadowOf(picker).getResultIntent());
        idle();
    }

    /** A finger moving a wheel picker by rows (up = later items) and letting go. */
    private static void drag(View wheel, int rows) {
        // All three events share one timestamp. The wheel is taken to show five rows, so a row is
        // height / 5: with height 500 and 6 rows, the finger goes from y = 250 to 250 - 600 =
        // -350.
        long t = SystemClock.uptimeMillis();
        float row = wheel.getHeight() / 5f, y = wheel.getHeight() / 2f;
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, y - rows * row, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, y - rows * row, 0));
    }

    /** The uploaded cover is drawn (Glide has loaded it from the server). */
    private static boolean coverShown(AddClassActivity add) {
        // An image drawn through a transition counts as shown too; an empty view or any other
        // drawable does not.
        Drawable cover = ((ImageView) add.findViewById(R.id.iv_add_cover)).getDrawable();
        return cover instanceof GlideBitmapDrawable || cover instanceof TransitionDrawable;
    }

    /** Waits for the dialog that shows text, then taps its "确定". */
    private static void confirm(String text) throws Exception {
        // Polls until the wanted text is in a showing dialog, then presses its positive button.
        waitFor(() -> dialogShows(text));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive));
    }

    private static boolean dialogShows(String text) {
        // The latest dialog can be null or already dismissed; both give false, so waiting goes on.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && shows(dialog.getWindow().getDecorView(), text);
    }

    @Test
    public void publishALessonAfterTheDepositFromTheIssueScreen() throws Exception {
        // The issue screen's commodity and renting choices must start their own screens, and the
        // open-class choice opens the lesson form.
        MainActivity main = openMine();
        IssueActivity issue = tapOpen(main, main.findViewById(R.id.rl_submit), IssueActivity.class);
        click(issue.findViewById(R.id.rl_issue_commodity));
        assertEquals(SubmitCommodityActivity.class.getName(), started(issue).getComponent().getClassName());
        click(issue.findViewById(R.id.rl_renting));
        assertEquals(SubmitHouseActivity.class.getName(), started(issue).getComponent().getClassName());
        AddClassActivity add = tapOpen(issue, issue.findViewById(R.id.rl_open_class), AddClassActivity.class);
        fillForm(add);

        // cover from the camera
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(add.findViewById(R.id.iv_add_cover));
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "拍照");
        ShadowActivity.IntentForResult camera = Shadows.shadowOf(add).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The camera answers with an 8x8 bitmap in the "data" extra, which the form uploads as the
        // cover.
        Shadows.shadowOf(add).receiveResult(camera.intent, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
        waitFor(() -> coverShown(add));

        // no deposit and no coins: the server asks for the deposit, paying it leads to recharging
        click(add.findViewById(R.id.btn_class_submit));
        confirm("发布课程需要缴纳600海岸币");
        waitFor(() -> "海岸币不足,请充值!".equals(toast()));
        assertEquals(RechargeActivity.class.getName(), started(add).getComponent().getClassName());

        me.addProperty("coin_num", 700); // recharged (payments are answered unpaid here)
        click(add.findViewById(R.id.btn_class_submit));
        // Paying the deposit from 700 coins leaves 700 - 600 = 100.
        confirm("(余额：700海岸币)");
        waitFor(() -> "缴纳成功".equals(toast()));
        assertEquals(100, me.get("coin_num").getAsInt());

        // With the deposit paid, the third submit stores the lesson and closes the form.
        click(add.findViewById(R.id.btn_class_submit));
        waitFor(() -> "提交成功".equals(toast()));
        assertTrue(add.isFinishing());
        JsonObject l = server.find("lessons", "title", "雅思写作");
        assertEquals("10", l.get("entry_fee").getAsString());
        assertEquals("45", l.get("duration").getAsString());
        assertEquals("大作文结构", l.get("desc").getAsString());
        // "3" is the third label picked in fillForm and "20" the second people choice.
        assertEquals("3", l.get("label_type").getAsString());
        assertEquals("20", l.get("max_num").getAsString());
        // The stored cover path ends with the name of the first file the server received.
        assertTrue(l.get("logo_img").getAsString().endsWith(server.files().get(0)));
        // start_time is in seconds, so it is multiplied by 1000 before reading the hour in the
        // default time zone.
        Calendar start = Calendar.getInstance();
        start.setTimeInMillis(l.get("start_time").getAsLong() * 1000);
        assertEquals(20, start.get(Calendar.HOUR_OF_DAY));
    }

    @Test
    public void publishingChecksLoginFieldsTitleLengthAndCover() throws Exception {
        // not logged in: each choice asks to log in first
        PreferenceUtils.saveString("AppToken", "");
        IssueActivity issue = open(IssueActivity.class, null);
        // Each of the three choices must start LoginActivity while logged out.
        for (int id : new int[]{R.id.rl_open_class, R.id.rl_issue_commodity, R.id.rl_renting}) {
            click(issue.findViewById(id));
            assertEquals(LoginActivity.class.getName(), started(issue).getComponent().getClassName());
        }

        // A fresh user with no deposit, so a complete submit later reaches the 600-coin dialog.
        logIn("13800000004", "secret4");
        AddClassActivity add = open(AddClassActivity.class, null);
        // An empty form gets the "信息不完全" dialog, not a request.
        click(add.findViewById(R.id.btn_class_submit));
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "信息不完全"));

        EditText title = add.findViewById(R.id.et_class_title);
        // The string is 21 characters (10 + 10 + 1), appended one at a time; the field stops at 20
        // and toasts once the limit is passed.
        for (char c : "一二三四五六七八九十一二三四五六七八九十多".toCharArray()) title.append(String.valueOf(c));
        assertEquals(20, title.length());
        assertEquals("超出字数范围", toast());

        fillForm(add);
        click(add.findViewById(R.id.btn_class_submit));
        // Every field is filled but the cover, so submit stops with a toast.
        assertEquals("请选择封面图", toast());

        // cover from the album: the camera permission is asked first, then the user taps again
        click(add.findViewById(R.id.iv_add_cover));
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从相册中选择");
        // Without the camera permission, choosing the album starts a permission request and no
        // picker.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", started(add).getAction());
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(add.findViewById(R.id.iv_add_cover));
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从相册中选择");
        ShadowActivity.IntentForResult album = Shadows.shadowOf(add).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, album.intent.getAction());
        // A real 8x8 PNG in the app's files folder, returned as the picked image's file Uri.
        File png = new File(add.getFilesDir(), "cover.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Shadows.shadowOf(add).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        waitFor(() -> coverShown(add));
        click(add.findViewById(R.id.btn_class_submit));
        // Once the album cover is loaded, submit reaches the deposit dialog.
        waitFor(() -> dialogShows("600海岸币"));
    }

    @Test
    public void myCoursesAppliedAndPublishedTabs() throws Exception {
        // me applied to two of the teacher's lessons and published two; "别人的课" involves me in
        // neither way, so it must appear in no tab.
        for (String t : new String[]{"文书怎么写", "选校指南"}) {
            JsonObject l = lesson(server, teacher, t, 2, 0);
            server.insert("lesson_applies", obj("lesson_id", l.get("id").getAsInt(), "user_id", me.get("id").getAsInt()));
        }
        lesson(server, me, "我的雅思课", 1, 0);
        lesson(server, me, "我的托福课", 1, 0);
        lesson(server, teacher, "别人的课", 1, 0);
        MainActivity main = openMine();
        MineCourseActivity screen = tapOpen(main, main.findViewById(R.id.rl_gongKaiKe), MineCourseActivity.class);
        ViewPager pager = screen.findViewById(R.id.vp_course);
        TextView applied = screen.findViewById(R.id.tv_course_done), published = screen.findViewById(R.id.tv_course_undone);
        assertEquals("我报名的", applied.getText().toString());
        assertEquals("我发布的", published.getText().toString());

        // The page first shown lists my published lessons newest first: 我的托福课 was inserted after
        // 我的雅思课.
        ListView mine = screen.findViewById(R.id.listview_course_public);
        waitFor(() -> mine.getAdapter().getCount() == 2);
        assertTrue(shows(mine.getAdapter().getView(0, null, mine), "我的托福课"));
        assertTrue(shows(mine.getAdapter().getView(1, null, mine), "我的雅思课"));

        // The "我报名的" tab moves the pager to page 1 and marks itself selected.
        click(applied);
        assertEquals(1, pager.getCurrentItem());
        assertTrue(applied.isSelected());
        ListView list = screen.findViewById(R.id.listview_apply);
        // Applied lessons are also newest first, and none of my own lessons appear here.
        waitFor(() -> list.getAdapter().getCount() == 2);
        assertTrue(shows(list.getAdapter().getView(0, null, list), "选校指南"));
        assertTrue(shows(list.getAdapter().getView(1, null, list), "文书怎么写"));

        click(list.getAdapter().getView(0, null, list));
        ClassDetailActivity detail = open(ClassDetailActivity.class, started(screen));
        waitFor(() -> shows(detail.getWindow().getDecorView(), "选校指南"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_apply_success).getVisibility());
    }
}
