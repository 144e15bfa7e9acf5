package com.example.jingjing.xiwanghaian;

import android.Manifest;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.jingjing.xiwanghaian.activity.AddClassActivity;
import com.example.jingjing.xiwanghaian.activity.BindZFBAccountActivity;
import com.example.jingjing.xiwanghaian.activity.ClassActivity;
import com.example.jingjing.xiwanghaian.activity.DepositActivity;
import com.example.jingjing.xiwanghaian.activity.LoanActivity;
import com.example.jingjing.xiwanghaian.activity.LoginActivity;
import com.example.jingjing.xiwanghaian.activity.MainActivity;
import com.example.jingjing.xiwanghaian.activity.MakeMoneyActivity;
import com.example.jingjing.xiwanghaian.activity.MoneyDetailActivity;
import com.example.jingjing.xiwanghaian.activity.PayMoneyActivity;
import com.example.jingjing.xiwanghaian.activity.PayResultActivity;
import com.example.jingjing.xiwanghaian.activity.RechargeActivity;
import com.example.jingjing.xiwanghaian.activity.TreasureActivity;
import com.example.jingjing.xiwanghaian.utils.PreferenceUtils;
import com.example.jingjing.xiwanghaian.utils.UserPreference;
import com.example.jingjing.xiwanghaian.wxapi.WXPayEntryActivity;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static server.StandInServer.obj;

/** Coins: wealth, withdrawal, recharge and payment, money details, the Alipay account, tasks and sign-in, loans. */
public class CoinsTest extends AppTest {
    /**
     * Tests set coin_num on this row before any screen opens, so the profile load sees that
     * balance.
     */
    private JsonObject me;

    @Before
    public void user() {
        me = logIn("13800000002", "secret2");
    }

    private int coins() {
        return me.get("coin_num").getAsInt();
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    @Test
    public void wealthBalanceDetailsRechargeHowToWithdrawAndWithdrawal() throws Exception {
        // With 250 coins the wealth screen shows 250 and the withdrawal screen shows 125元, half
        // the coins. Withdrawing 100 sends 200 coins, which leaves 250 - 200 = 50 on the wealth
        // screen and in the stored preference.
        me.addProperty("coin_num", 250);
        MainActivity main = openMine();
        TreasureActivity screen = tapOpen(main, main.findViewById(R.id.mime_treasure), TreasureActivity.class);
        waitFor(() -> "250".equals(text(screen.findViewById(R.id.tv_wealth))));
        click(screen.findViewById(R.id.tv_next));
        assertEquals(MoneyDetailActivity.class.getName(), started(screen).getComponent().getClassName());
        click(screen.findViewById(R.id.rl_recharge));
        assertEquals(RechargeActivity.class.getName(), started(screen).getComponent().getClassName());
        click(screen.findViewById(R.id.rl_deposit));
        // rl_deposit starts no screen; it only shows a dialog about withdrawing.
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "公众号进行提现"));

        // the withdrawal screen (nothing in the app opens it): bind the Alipay account, then withdraw
        DepositActivity deposit = open(DepositActivity.class, null);
        assertEquals("125元", text(deposit.findViewById(R.id.tv_deposit_wealth)));
        ((EditText) deposit.findViewById(R.id.et_zhi_num)).setText("me@alipay.example");
        click(deposit.findViewById(R.id.tv_bind));
        assertEquals(View.VISIBLE, deposit.findViewById(R.id.ll_deposit).getVisibility());
        assertEquals("me@alipay.example", text(deposit.findViewById(R.id.tv_pay_num)));
        ((EditText) deposit.findViewById(R.id.et_withdrawCoin)).setText("100");
        click(deposit.findViewById(R.id.tv_deposit_sure));
        waitFor(() -> "提现成功，等待审核！".equals(toast()));
        JsonObject w = server.find("withdrawals", "user_id", me.get("id").getAsInt());
        assertEquals("me@alipay.example", w.get("account_number").getAsString());
        assertEquals(200, w.get("coin_num").getAsInt()); // the screen sends double the number entered
        assertTrue(deposit.isFinishing());
        // the wealth screen hears of it and shows the new balance
        waitFor(() -> "50".equals(text(screen.findViewById(R.id.tv_wealth))));
        // The new balance also reaches the "wealth" preference that openMine waited on, so later
        // screens read 50.
        waitFor(() -> "50".equals(UserPreference.read("wealth", null)));
    }

    @Test
    public void withdrawalChecksAccountAmountAndBalance() throws Exception {
        // With 150 coins, entering 200 sends 400 coins by the doubling the first test shows, so
        // the last attempt is refused.
        me.addProperty("coin_num", 150);
        openMine();
        DepositActivity deposit = open(DepositActivity.class, null);
        // Binding with an empty account field is refused on the screen itself.
        click(deposit.findViewById(R.id.tv_bind));
        assertEquals("请输入支付宝账号", toast());
        ((EditText) deposit.findViewById(R.id.et_zhi_num)).setText("me@alipay.example");
        click(deposit.findViewById(R.id.tv_bind));

        // Both an empty entry and 99 fall below the 100 minimum and get the same toast at once,
        // with no request, so a plain click is enough.
        for (String amount : new String[]{"", "99"}) {
            ((EditText) deposit.findViewById(R.id.et_withdrawCoin)).setText(amount);
            click(deposit.findViewById(R.id.tv_deposit_sure));
            assertEquals("满100海外币可以提现一次", toast());
        }
        ((EditText) deposit.findViewById(R.id.et_withdrawCoin)).setText("200");
        click(deposit.findViewById(R.id.tv_deposit_sure));
        waitFor(() -> "海岸币不足".equals(toast()));
        // A refused withdrawal leaves no row and takes no coins.
        assertEquals(0, server.table("withdrawals").size());
        assertEquals(150, coins());

        // the account stays bound: the screen opens on the withdrawal form next time
        DepositActivity again = open(DepositActivity.class, null);
        assertEquals("提现", text(again.findViewById(R.id.tv_deposit_title)));
        assertEquals("me@alipay.example", text(again.findViewById(R.id.tv_pay_num)));
    }

    @Test
    public void rechargePayUnpaidByAlipayOrWechatAndRetry() throws Exception {
        MainActivity main = openMine();
        TreasureActivity treasure = tapOpen(main, main.findViewById(R.id.mime_treasure), TreasureActivity.class);
        RechargeActivity recharge = tapOpen(treasure, treasure.findViewById(R.id.rl_recharge), RechargeActivity.class);
        // The fifty option creates an order of amount 50 worth 100 coins, then starts
        // PayMoneyActivity and finishes the recharge screen. The start follows the order's answer,
        // so the test waits for it.
        click(recharge.findViewById(R.id.ll_recharge_fifty));
        waitFor(() -> Shadows.shadowOf(recharge).peekNextStartedActivity() != null);
        JsonObject order = server.find("orders", "user_id", me.get("id").getAsInt());
        assertEquals("50", order.get("amount").getAsString());
        assertEquals(100, order.get("coin_num").getAsInt());
        Intent payIntent = started(recharge);
        assertEquals(order.get("order_sn").getAsString(), payIntent.getStringExtra("orderSn"));
        assertTrue(recharge.isFinishing());

        PayMoneyActivity pay = open(PayMoneyActivity.class, payIntent);
        assertEquals("50", text(pay.findViewById(R.id.tv_price)));
        // Paying before choosing a method only shows a toast. Choosing Alipay shows its check
        // mark, and paying then ends in the later toast "支付失败".
        click(pay.findViewById(R.id.tv_pay_money));
        assertEquals("请选择支付方式", toast());
        click(pay.findViewById(R.id.rl_zhi));
        assertEquals(View.VISIBLE, pay.findViewById(R.id.iv_zhi_gou).getVisibility());
        click(pay.findViewById(R.id.tv_pay_money));
        waitFor(() -> "支付失败".equals(toast()));
        click(pay.findViewById(R.id.rl_chat));
        click(pay.findViewById(R.id.tv_pay_money));
        idle();
        assertEquals("WAIT", order.get("status").getAsString());
        assertEquals(0, coins());

        // the WeChat app's answer (unpaid), sent as WeChat does through the SDK's channel to WXPayEntryActivity:
        // the result screen, and paying again from there
        PayResp unpaid = new PayResp();
        unpaid.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        MMessageActV2.Args answer = new MMessageActV2.Args();
        answer.targetPkgName = pay.getPackageName();
        answer.targetClassName = WXPayEntryActivity.class.getName();
        answer.bundle = new Bundle();
        unpaid.toBundle(answer.bundle);
        answer.bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        // The wrapping context reports WeChat's package name, so the answer goes out as WeChat
        // would send it. The SDK starts the target from the application, which is why the Intent
        // is read from the application's shadow.
        MMessageActV2.send(new ContextWrapper(pay.getApplication()) {
            @Override
            public String getPackageName() {
                return ConstantsAPI.WXApp.WXAPP_PACKAGE_NAME;
            }
        }, answer);
        WXPayEntryActivity entry = open(WXPayEntryActivity.class, Shadows.shadowOf(pay.getApplication()).getNextStartedActivity());
        // The entry screen finishes at once and forwards to the result screen, which shows the
        // price, the order number and the failure.
        assertTrue(entry.isFinishing());
        PayResultActivity result = open(PayResultActivity.class, startedOnly(entry, PayResultActivity.class));
        View page = result.getWindow().getDecorView();
        assertTrue(shows(page, "¥50"));
        assertTrue(shows(page, order.get("order_sn").getAsString()));
        assertTrue(shows(page, "支付失败"));
        // Done on a failed result starts PayMoneyActivity again with the same price and order
        // number, so a retry reuses the order.
        click(result.findViewById(R.id.tv_pay_result_done));
        Intent retry = started(result);
        assertEquals(PayMoneyActivity.class.getName(), retry.getComponent().getClassName());
        assertEquals("50", retry.getStringExtra("price"));
        assertEquals(order.get("order_sn").getAsString(), retry.getStringExtra("orderSn"));

        // leaving an unfinished payment asks first
        click(pay.findViewById(R.id.iv_pay_back));
        // Back on an unpaid order shows a confirm dialog; only confirming finishes the screen.
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertTrue(pay.isFinishing());
    }

    @Test
    public void moneyDetailsPageAndRefresh() throws Exception {
        // There are twelve log rows and page 1 holds ten, so the last two appear only after the
        // list loads page 2.
        for (int i = 1; i <= 12; i++) {
            server.insert("account_logs", obj("user_id", me.get("id").getAsInt(), "amount", 1, "message", "每日签到 +1海岸币 第" + i + "天"));
        }
        MainActivity main = openMine();
        TreasureActivity treasure = tapOpen(main, main.findViewById(R.id.mime_treasure), TreasureActivity.class);
        MoneyDetailActivity screen = tapOpen(treasure, treasure.findViewById(R.id.tv_next), MoneyDetailActivity.class);
        RecyclerView list = screen.findViewById(R.id.rv_money_detial);
        // page 1 has 10 rows; drawing its last row loads page 2
        waitFor(() -> list.getAdapter().getItemCount() == 12);
        assertTrue(shows(list, "第12天"));

        // A thirteenth row added after the list has loaded; only a refresh shows it, at the top.
        server.insert("account_logs", obj("user_id", me.get("id").getAsInt(), "amount", 2, "message", "完成任务 +2海岸币"));
        pull(screen.findViewById(R.id.swip_refresh));
        SwipeRefreshLayout swipe = screen.findViewById(R.id.swip_refresh);
        // The pull sets refreshing, but the reload runs only when the spinner's animation ends, so
        // spinnerSettles calls the listener directly.
        assertTrue(swipe.isRefreshing());
        spinnerSettles(swipe);
        waitFor(() -> list.getAdapter().getItemCount() == 13);
        assertTrue(shows(list.getChildAt(0), "完成任务 +2海岸币"));
    }

    /** What a pulled SwipeRefreshLayout does once its spinner has settled (its animation is not drawn under Robolectric). */
    private static void spinnerSettles(SwipeRefreshLayout swipe) throws Exception {
        // The OnRefreshListener is taken from the private mListener field by reflection, so this
        // depends on the support library keeping that field name.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    }

    @Test
    public void alipayAccountSeeBindAndChange() throws Exception {
        MainActivity main = openMine();
        BindZFBAccountActivity screen = tapOpen(main, main.findViewById(R.id.rl_bind_alipay), BindZFBAccountActivity.class);
        EditText name = screen.findViewById(R.id.et_alipay_name), account = screen.findViewById(R.id.et_alipay_account);
        // The commit checks the name first, then the account, and shows a toast for the first one
        // missing; only with both does it send.
        click(screen.findViewById(R.id.tv_commit));
        assertEquals("请输入姓名", toast());
        name.setText("李明");
        click(screen.findViewById(R.id.tv_commit));
        assertEquals("请输入支付宝账号", toast());
        account.setText("liming@alipay.example");
        click(screen.findViewById(R.id.tv_commit));
        waitFor(() -> "提交成功".equals(toast()));
        assertEquals("liming@alipay.example", server.find("alipay_accounts", "user_id", me.get("id").getAsInt())
                .get("alipay_account").getAsString());

        BindZFBAccountActivity again = tapOpen(main, main.findViewById(R.id.rl_bind_alipay), BindZFBAccountActivity.class);
        EditText shown = again.findViewById(R.id.et_alipay_account);
        waitFor(() -> "liming@alipay.example".equals(shown.getText().toString()));
        assertEquals("李明", ((EditText) again.findViewById(R.id.et_alipay_name)).getText().toString());
        shown.setText("13800000002");
        click(again.findViewById(R.id.tv_commit));
        // Committing again updates the user's one row instead of adding another, so the table
        // still has one entry.
        waitFor(() -> server.table("alipay_accounts").get(0).get("alipay_account").getAsString().equals("13800000002"));
        assertEquals(1, server.table("alipay_accounts").size());
    }

    @Test
    public void anExpiredLoginGoesToTheLoginScreen() throws Exception {
        PreferenceUtils.saveString("AppToken", "Bearer expired");
        open(BindZFBAccountActivity.class, null);
        waitFor(() -> {
            Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return next != null && LoginActivity.class.getName().equals(next.getComponent().getClassName());
        });
        assertEquals("", PreferenceUtils.getString("AppToken", ""));
    }

    /** The task centre's tasks (a data table: no screen creates them); ids follow the screens the app opens for them. */
    private void tasks() {
        // The columns are the title, the coin reward, and the table whose rows by this user
        // complete the task (null where no table is checked).
        String[][] t = {{"收藏一节公开课", "2", "collections"}, {"推荐给好友", "5", null}, {"提一个问题", "2", "questions"},
                {"报名一节公开课", "5", "lesson_applies"}, {"完善个人资料", "10", null}, {"关注一位达人", "5", "follows"},
                {"发布一节公开课", "20", "lessons"}, {"邀请好友注册", "20", null}};
        for (int i = 0; i < t.length; i++) {
            // The first four tasks (i < 4) are daily and the other four grow-up, so each section
            // holds four rows; ids run 1 to 8 in array order.
            JsonObject task = obj("id", i + 1, "title", t[i][0], "coin_num", t[i][1], "daily", i < 4);
            if (t[i][2] != null) {
                task.addProperty("table", t[i][2]);
                task.addProperty("field", "user_id");
            }
            server.insert("tasks", task);
        }
    }

    /**
     * Returns the status text of one task row: section is ll_daily or ll_grow_up, and row is the
     * index within it in task order.
     */
    private static TextView status(MakeMoneyActivity screen, int section, int row) {
        return ((LinearLayout) screen.findViewById(section)).getChildAt(row).findViewById(R.id.tv_makeMoney_task);
    }

    @Test
    public void earnCoinsDoAndClaimATaskAndSignIn() throws Exception {
        tasks();
        // A lesson by another user gives the lesson list a row to collect.
        JsonObject teacher = server.addUser("13800000001", "secret1");
        LessonsTest.lesson(server, teacher, "文书怎么写", 1, 0);
        MainActivity main = openMine();
        MakeMoneyActivity screen = tapOpen(main, main.findViewById(R.id.rl_zhuan), MakeMoneyActivity.class);
        waitFor(() -> ((LinearLayout) screen.findViewById(R.id.ll_grow_up)).getChildCount() == 4);
        assertEquals("0", text(screen.findViewById(R.id.tv_makeMoney_wealth)));
        assertEquals(4, ((LinearLayout) screen.findViewById(R.id.ll_daily)).getChildCount());
        assertTrue(shows(screen.findViewById(R.id.ll_daily), "收藏一节公开课"));
        assertTrue(shows(screen.findViewById(R.id.ll_grow_up), "发布一节公开课"));

        // a grow-up task opens the screen that does it
        click(status(screen, R.id.ll_grow_up, 2));
        assertEquals(AddClassActivity.class.getName(), started(screen).getComponent().getClassName());
        // the first daily task: collect a lesson there, then claim its coins
        assertEquals("未完成", text(status(screen, R.id.ll_daily, 0)));
        // Daily row 0 is the collect task, checked against the collections table. While it is
        // undone, its tap opens the lesson list.
        ClassActivity lessons = tapOpen(screen, status(screen, R.id.ll_daily, 0), ClassActivity.class);
        android.widget.ListView list = lessons.findViewById(R.id.list_item_class);
        waitFor(() -> LessonsTest.rows(list) == 1);
        click(list.getAdapter().getView(1, null, list).findViewById(R.id.tv_class_collect));
        waitFor(() -> server.table("collections").size() == 1);

        // The task screen is opened anew so it reloads the statuses; a collection row now exists,
        // so the task reads "待领取".
        MakeMoneyActivity again = tapOpen(main, main.findViewById(R.id.rl_zhuan), MakeMoneyActivity.class);
        waitFor(() -> ((LinearLayout) again.findViewById(R.id.ll_daily)).getChildCount() == 4);
        TextView claim = status(again, R.id.ll_daily, 0);
        assertEquals("待领取", text(claim));
        // Claiming grants the task's 2 coins: 0 + 2 = 2 on the server, on the task screen and,
        // once it hears of it, on the profile tab.
        click(claim);
        waitFor(() -> "已领取".equals(text(claim)));
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "领取成功"));
        assertEquals(2, coins());
        assertEquals("2", text(again.findViewById(R.id.tv_makeMoney_wealth)));
        waitFor(() -> "2".equals(text(main.findViewById(R.id.tv_mime_wealth)))); // "我的" has heard of it

        // Signing in adds 1 more coin: 2 + 1 = 3.
        click(again.findViewById(R.id.tv_makeMoney_sign));
        waitFor(() -> "签到成功".equals(toast()));
        assertEquals(3, coins());
        assertEquals("3", text(again.findViewById(R.id.tv_makeMoney_wealth)));
    }

    @Test
    public void aShortTaskListShowsTheTasksThereAre() throws Exception {
        // A single daily task: the screen builds rows only for tasks that exist, so one daily row
        // and no grow-up rows.
        server.insert("tasks", obj("id", 1, "title", "收藏一节公开课", "coin_num", "2", "daily", true));
        MainActivity main = openMine();
        MakeMoneyActivity screen = tapOpen(main, main.findViewById(R.id.rl_zhuan), MakeMoneyActivity.class);
        waitFor(() -> ((LinearLayout) screen.findViewById(R.id.ll_daily)).getChildCount() == 1);
        assertEquals(0, ((LinearLayout) screen.findViewById(R.id.ll_grow_up)).getChildCount());
    }

    @Test
    public void signInOnceADayAndClaimOnce() throws Exception {
        tasks();
        // A question by this user completes task 3 ("提一个问题", checked against the questions table),
        // which is daily status row 2.
        server.insert("questions", obj("user_id", me.get("id").getAsInt(), "content", "怎么选校？"));
        MainActivity main = openMine();
        MakeMoneyActivity screen = tapOpen(main, main.findViewById(R.id.rl_zhuan), MakeMoneyActivity.class);
        waitFor(() -> ((LinearLayout) screen.findViewById(R.id.ll_daily)).getChildCount() == 4);
        click(screen.findViewById(R.id.tv_makeMoney_sign));
        waitFor(() -> "签到成功".equals(toast()));
        // A second sign-in on the same day is refused, so coins stay at the 1 from the first.
        click(screen.findViewById(R.id.tv_makeMoney_sign));
        waitFor(() -> "今天已经签到过了".equals(toast()));
        assertEquals(1, coins());

        TextView claim = status(screen, R.id.ll_daily, 2);
        click(claim);
        waitFor(() -> "已领取".equals(text(claim)));
        // A second claim of the same task is refused: 1 from the sign-in + 2 from the claim = 3.
        click(claim);
        waitFor(() -> "任务未完成或已领取".equals(toast()));
        assertEquals(3, coins());
    }

    @Test
    public void loanRulesAndCallButton() throws Exception {
        LoanActivity screen = open(LoanActivity.class, null);
        assertTrue(shows(screen.getWindow().getDecorView(), "已获得海外院校录取通知书"));
        // Without the call permission the tap requests it, which shows here as the started
        // permission-request Intent.
        click(screen.findViewById(R.id.call_layout));
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", started(screen).getAction());
        // Delivers a denial as the system would; the screen then shows a toast and starts nothing.
        screen.onRequestPermissionsResult(LoanActivity.REQUEST_CALL_PERMISSION, new String[]{Manifest.permission.CALL_PHONE},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("请允许拨号权限后再试", toast());
        assertNull(started(screen));

        // With the permission granted, the same tap starts the dialer with the app's hotline
        // number.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(screen.findViewById(R.id.call_layout));
        Intent dial = started(screen);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4001234567", dial.getDataString());
    }
}
