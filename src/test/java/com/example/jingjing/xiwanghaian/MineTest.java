/*
 * Tests the "我的" tab of MainActivity. It checks the header filled from the user's profile and
 * counts, and the screen each entry opens. It checks how a visitor or an expired token is sent to
 * LoginActivity, and the follow list with unfollow from a sheet. It also checks the paged
 * collection list, which opens a lesson or removes it. OPEN/OPEN_TO and OWN/OWN_TO are parallel
 * arrays read by index, and tapped returns the intent started by each tap. The helpers seed the
 * follows, lessons and collections tables for the user returned by logIn.
 */
package com.example.jingjing.xiwanghaian;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.example.jingjing.xiwanghaian.activity.BindZFBAccountActivity;
import com.example.jingjing.xiwanghaian.activity.BuyOrderListActivity;
import com.example.jingjing.xiwanghaian.activity.ClassDetailActivity;
import com.example.jingjing.xiwanghaian.activity.CollectionActivity;
import com.example.jingjing.xiwanghaian.activity.FangAnActivity;
import com.example.jingjing.xiwanghaian.activity.FocusListActivity;
import com.example.jingjing.xiwanghaian.activity.HangjiaActivity;
import com.example.jingjing.xiwanghaian.activity.InformationActivity;
import com.example.jingjing.xiwanghaian.activity.IssueActivity;
import com.example.jingjing.xiwanghaian.activity.LoginActivity;
import com.example.jingjing.xiwanghaian.activity.MainActivity;
import com.example.jingjing.xiwanghaian.activity.MakeMoneyActivity;
import com.example.jingjing.xiwanghaian.activity.MessageActivity;
import com.example.jingjing.xiwanghaian.activity.MineCourseActivity;
import com.example.jingjing.xiwanghaian.activity.PersonalInfoActivity;
import com.example.jingjing.xiwanghaian.activity.QianBeiActivity;
import com.example.jingjing.xiwanghaian.activity.RecommendActivity;
import com.example.jingjing.xiwanghaian.activity.RouteActivity;
import com.example.jingjing.xiwanghaian.activity.SellOrderListActivity;
import com.example.jingjing.xiwanghaian.activity.SettingActivity;
import com.example.jingjing.xiwanghaian.activity.SubmitGoodListActivity;
import com.example.jingjing.xiwanghaian.activity.TreasureActivity;
import com.example.jingjing.xiwanghaian.utils.GlobalHelper;
import com.example.jingjing.xiwanghaian.utils.PreferenceUtils;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static server.StandInServer.obj;

/** The "我的" tab: its header and entries, the follows and the collections it opens. */
public class MineTest extends AppTest {
    /** Entries any visitor may open, and the screens they open. */
    private static final int[] OPEN = {R.id.rl_qianbei, R.id.rl_hangjia, R.id.rl_fangAn, R.id.rl_setting,
            R.id.rl_recommend, R.id.rl_submit};
    /**
     * Must keep the length and order of OPEN.
     */
    private static final Class<?>[] OPEN_TO = {QianBeiActivity.class, HangjiaActivity.class, FangAnActivity.class,
            SettingActivity.class, RecommendActivity.class, IssueActivity.class};
    /** Entries that need an account, and the screens they open for a logged-in user. */
    private static final int[] OWN = {R.id.roundedImageView, R.id.iv_notifition, R.id.iv_personal_msg, R.id.mine_guanzhu,
            R.id.mime_collect, R.id.mime_treasure, R.id.mime_buy, R.id.rl_mine_sell, R.id.rl_submitGongLue,
            R.id.rl_gongKaiKe, R.id.rl_zhuan, R.id.rl_mine_submit_good, R.id.rl_bind_alipay};
    /**
     * Must keep the order of OWN: roundedImageView opens MessageActivity, which also carries the
     * user's id.
     */
    private static final Class<?>[] OWN_TO = {MessageActivity.class, InformationActivity.class, PersonalInfoActivity.class,
            FocusListActivity.class, CollectionActivity.class, TreasureActivity.class, BuyOrderListActivity.class,
            SellOrderListActivity.class, RouteActivity.class, MineCourseActivity.class, MakeMoneyActivity.class,
            SubmitGoodListActivity.class, BindZFBAccountActivity.class};

    @Test
    public void headerShowsTheProfileAndEveryEntryOpensItsScreen() throws Exception {
        JsonObject me = logIn("13800000001", "secret1");
        me.addProperty("nick_name", "小海");
        // user_type "2" is expected to show the badge with mipmap biaoqian_qianbei.
        me.addProperty("user_type", "2");
        me.addProperty("user_country", "英国");
        me.addProperty("school", "牛津");
        me.addProperty("profession", "计算机");
        me.addProperty("coin_num", 30);
        follow(me, server.addUser("13800000002", "secret2"));
        follow(me, server.addUser("13800000003", "secret3"));
        server.insert("collections", obj("user_id", id(me), "lesson_id", 1));
        server.insert("collections", obj("user_id", id(me), "lesson_id", 2));
        // One trade with this user as buyer gives a buy count of "1".
        server.insert("trades", obj("buyer_id", id(me)));

        MainActivity main = openMine();
        waitFor(() -> text(main, R.id.tv_name).equals("小海"));
        assertEquals("2", text(main, R.id.tv_focus));
        assertEquals("2", text(main, R.id.tv_collect));
        assertEquals("30", text(main, R.id.tv_mime_wealth));
        assertEquals("1", text(main, R.id.tv_mine_buy_count));
        // Country, school and profession are joined with single spaces.
        assertEquals("英国 牛津 计算机", text(main, R.id.tv_message));
        ImageView badge = main.findViewById(R.id.iv_labels);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals(R.mipmap.biaoqian_qianbei, Shadows.shadowOf(badge.getDrawable()).getCreatedFromResId());

        // Each tap is read through tapped, so the intent checked is the one started by that tap.
        for (int i = 0; i < OPEN.length; i++) assertEquals(OPEN_TO[i].getName(), tapped(main, OPEN[i]).getComponent().getClassName());
        for (int i = 0; i < OWN.length; i++) {
            Intent next = tapped(main, OWN[i]);
            assertEquals(OWN_TO[i].getName(), next.getComponent().getClassName());
            if (OWN[i] == R.id.roundedImageView) assertEquals(me.get("id").getAsString(), next.getStringExtra("userId"));
        }
    }

    @Test
    public void aGuestOrALapsedSessionIsSentToLogIn() throws Exception {
        MainActivity main = open(MainActivity.class, null);
        ((RadioGroup) main.findViewById(R.id.rg_main)).getChildAt(3).performClick();
        idle();
        assertEquals("登录/注册", text(main, R.id.tv_name));
        assertEquals("0", text(main, R.id.tv_mime_wealth));
        // For a visitor every OWN entry opens LoginActivity, while the OPEN entries still open
        // their own screens.
        for (int id : OWN) assertEquals(LoginActivity.class.getName(), tapped(main, id).getComponent().getClassName());
        for (int i = 0; i < OPEN.length; i++) assertEquals(OPEN_TO[i].getName(), tapped(main, OPEN[i]).getComponent().getClassName());

        // a token the server no longer knows: 401, the session is dropped and the login screen opens
        server.addUser("13800000001", "secret1");
        // A token no session matches, so the server answers the profile request with 401.
        PreferenceUtils.saveString("AppToken", "Bearer gone");
        MainActivity again = open(MainActivity.class, null);
        ((RadioGroup) again.findViewById(R.id.rg_main)).getChildAt(3).performClick();
        waitFor(() -> !GlobalHelper.isLoggedIn());
        assertEquals("请先登录", toast());
        boolean login = false;
        // Drains every started activity, because the login screen need not be the last one
        // started; any match counts.
        for (Intent next; (next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            login |= next.getComponent() != null && LoginActivity.class.getName().equals(next.getComponent().getClassName());
        }
        assertTrue(login);
    }

    @Test
    public void followsListTheUsersAndTheSheetUnfollows() throws Exception {
        JsonObject me = logIn("13800000001", "secret1");
        JsonObject hai = named(server.addUser("13800000002", "secret2"), "阿海");
        JsonObject an = named(server.addUser("13800000003", "secret3"), "小岸");
        follow(me, hai);
        follow(me, an);
        MainActivity main = openMine();
        FocusListActivity focus = tapOpen(main, main.findViewById(R.id.mine_guanzhu), FocusListActivity.class);
        ListView list = focus.findViewById(R.id.listView_guanzhu);
        waitFor(() -> list.getAdapter().getCount() == 2);
        assertTrue(shows(list, "阿海") && shows(list, "小岸"));

        // the "已关注" mark of the newest follow (小岸), then "取消关注" in the bottom sheet
        ((ViewGroup) list.getAdapter().getView(0, null, list)).getChildAt(2).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.poppupwindow_quxiaoguanzhu).performClick();
        // Waits both for the server to drop the follow and for the adapter to shrink to one.
        waitFor(() -> server.where("follows", "user_id", id(me)).size() == 1 && list.getAdapter().getCount() == 1);
        assertEquals(id(hai), server.where("follows", "user_id", id(me)).get(0).get("follow_user_id").getAsInt());
        // measure and layout give the list laid-out children, so shows() can search the remaining
        // row.
        list.measure(0, 0);
        list.layout(0, 0, 720, 1280);
        assertTrue(shows(list, "阿海"));
        assertFalse(shows(list, "小岸"));
    }

    @Test
    public void collectionsPageToTheLastPageOpenAndUncollectBySwiping() throws Exception {
        JsonObject me = logIn("13800000001", "secret1");
        JsonObject teacher = named(server.addUser("13800000002", "secret2"), "王老师");
        // Twelve lessons by one teacher; the list puts the newest first, so row 0 is "课程12".
        for (int i = 1; i <= 12; i++) collect(me, teacher, "课程" + i);
        MainActivity main = openMine();
        CollectionActivity collect = tapOpen(main, main.findViewById(R.id.mime_collect), CollectionActivity.class);
        ListView list = collect.findViewById(R.id.lv_collect);
        waitFor(() -> rows(list).getCount() == 10);
        assertEquals("课程12", title(list, 0));

        // Reaching the end loads page 2 with the last two collections, for 12 rows.
        toBottom(list);
        waitFor(() -> rows(list).getCount() == 12);
        assertEquals("课程1", title(list, 11));
        // ten more on the server would make a page 3; the screen stops at the last page it was told
        for (int i = 13; i <= 22; i++) collect(me, teacher, "课程" + i);
        toBottom(list);
        // The short sleep and idle give any stray request time to land before the count is
        // checked.
        Thread.sleep(300);
        idle();
        assertEquals(12, rows(list).getCount());

        View row = rows(list).getView(0, null, list);
        row.findViewById(R.id.item_collect_left).performClick();
        Intent open = started(collect);
        assertEquals(ClassDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("12", open.getStringExtra("lessonId"));

        // The right side of the row removes the collection: 11 rows remain, lesson 12 has no
        // collection left, and 22 - 1 = 21 remain on the server.
        row.findViewById(R.id.item_colltct_right).performClick();
        waitFor(() -> "取消收藏成功".equals(toast()));
        assertEquals(11, rows(list).getCount());
        assertTrue(server.where("collections", "lesson_id", 12).isEmpty());
        assertEquals(21, server.where("collections", "user_id", id(me)).size());
    }

    // ---- helpers ----

    private static Intent tapped(Activity main, int id) {
        // The tap is followed by an idle so the started intent is recorded before it is read.
        main.findViewById(id).performClick();
        idle();
        return started(main);
    }

    private static int id(JsonObject row) {
        return row.get("id").getAsInt();
    }

    private static JsonObject named(JsonObject user, String nick) {
        user.addProperty("nick_name", nick);
        return user;
    }

    private void follow(JsonObject me, JsonObject other) {
        server.insert("follows", obj("user_id", id(me), "follow_user_id", id(other)));
    }

    private void collect(JsonObject me, JsonObject teacher, String title) {
        // The teacher owns the lesson; the collection gets a fixed add_time.
        JsonObject lesson = server.insert("lessons", obj("title", title, "logo_img", "", "user_id", id(teacher)));
        server.insert("collections", obj("user_id", id(me), "lesson_id", id(lesson), "add_time", "1500000000"));
    }

    private static ListAdapter rows(ListView list) {
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    private static String title(ListView list, int position) {
        return ((TextView) rows(list).getView(position, null, list).findViewById(R.id.tv_collect_title)).getText().toString();
    }

    /** A finger swiping the list up until its end is in view; each swipe comes to rest. */
    private static void toBottom(ListView list) {
        // Caps the loop at ten swipes, so a list that never reaches its end cannot stall the test.
        int swipes = 0;
        do {
            long t = SystemClock.uptimeMillis();
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 1000, 0));
            // Nine moves of 100 px, 50 ms apart, from y = 1000 up to y = 100: one 900 px upward
            // drag.
            for (int i = 1; i <= 9; i++) list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50 * i, MotionEvent.ACTION_MOVE, 100, 1000 - 100 * i, 0));
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, 100, 100, 0));
            // Lets the swipe come to rest and any page request finish before the end is checked.
            later(1000);
        } while (++swipes < 10 && list.getLastVisiblePosition() < list.getCount() - 1);
    }
}
