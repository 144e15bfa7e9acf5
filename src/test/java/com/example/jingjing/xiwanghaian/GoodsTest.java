/*
 * Drives the goods screens end to end through Robolectric against the in-process server from
 * AppTest: each test seeds rows with server.insert or the goods helper, opens a screen, taps and
 * types, then checks the rows the app wrote and the text, toasts, dialogs and intents it produced.
 * The request and answer helpers are meant to be used as a pair: request captures the intent a tap
 * started for a result, and answer feeds a result back for that same intent. Every check after a
 * network call goes through waitFor, because replies arrive off the main looper.
 */
package com.example.jingjing.xiwanghaian;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;

import com.example.jingjing.xiwanghaian.activity.CommodityTableDetialActivity;
import com.example.jingjing.xiwanghaian.activity.IssueActivity;
import com.example.jingjing.xiwanghaian.activity.MainActivity;
import com.example.jingjing.xiwanghaian.activity.OrderConfirmActivity;
import com.example.jingjing.xiwanghaian.activity.RechargeActivity;
import com.example.jingjing.xiwanghaian.activity.SortActivity;
import com.example.jingjing.xiwanghaian.activity.StoreActivity;
import com.example.jingjing.xiwanghaian.activity.SubmitCommodityActivity;
import com.example.jingjing.xiwanghaian.activity.SubmitGoodListActivity;
import com.example.jingjing.xiwanghaian.utils.PreferenceUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import cn.sharesdk.onekeyshare.OnekeyShare;
import server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Publishing goods, my goods, the shop list and the goods detail. */
public class GoodsTest extends AppTest {

    /**
     * Inserts one goods row owned by seller with fixed contact, region and price-type fields, and
     * returns the inserted object so tests can read its generated id.
     */
    private JsonObject goods(JsonObject seller, String title, String price) {
        JsonArray gallery = new JsonArray();
        // Both gallery URLs sit under the server's own base URL, so the detail screen can load two
        // real images; the first also becomes img_url.
        gallery.add(server.url() + "files/goods/" + title + "-1.png");
        gallery.add(server.url() + "files/goods/" + title + "-2.png");
        // pricetype "2" is the value the detail test expects to show with the "US$ " prefix, as in
        // "US$ 88.80".
        return server.insert("goods", StandInServer.obj("user_id", seller.get("id").getAsInt(), "title", title, "goods_price", price,
                "desc", "九成新，自提", "contacts", "王先生", "mobile", "13912345678", "email", "wang@example.com", "wechat", "wang88",
                "pricetype", "2", "country_id", "1", "country", "中国", "province", "广东", "city", "深圳",
                "galleries", gallery, "img_url", gallery.get(0).getAsString()));
    }

    /**
     * Message of the most recent AlertDialog, passed through String.valueOf so the CharSequence
     * compares as a String in assertEquals.
     */
    private static String alert() {
        return String.valueOf(Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    /** Starts the picker a tap opened and hands back what it answers. */
    private static ShadowActivity.IntentForResult request(Activity a, int id) {
        // The click only queues the start; idle() runs the looper so the started-for-result intent
        // is recorded before it is read.
        a.findViewById(id).performClick();
        idle();
        // Returns the oldest intent not yet taken, so each request call must follow the tap whose
        // picker it stands for.
        return Shadows.shadowOf(a).getNextStartedActivityForResult();
    }

    /**
     * Delivers RESULT_OK with data for exactly the intent the matching request returned; without
     * idle() the screen would not yet have updated its labels.
     */
    private static void answer(Activity a, ShadowActivity.IntentForResult request, Intent data) {
        Shadows.shadowOf(a).receiveResult(request.intent, Activity.RESULT_OK, data);
        idle();
    }

    /**
     * Region picker reply: the display string plus country, state and district codes 1, 2 and 3.
     */
    private static Intent area() {
        return new Intent().putExtra("result", "中国 广东 深圳").putExtra("countryCode", "1")
                .putExtra("stateCode", "2").putExtra("districtCode", "3");
    }

    @Test
    public void publishGoodsWithPhotosCategoryRegionPriceAndDeposit() throws Exception {
        // A balance of 700 covers the 600-coin deposit and leaves 100, which is checked later.
        JsonObject me = logIn("13800000001", "secret1");
        me.addProperty("coin_num", 700);
        String[] regions = {"中国", "广东", "深圳"};
        // Regions get ids "1" to "3" in the order China, Guangdong, Shenzhen, to match the codes
        // area() returns.
        for (int i = 0; i < 3; i++) server.insert("regions", StandInServer.obj("regionId", String.valueOf(i + 1), "regionName", regions[i]));
        IssueActivity issue = open(IssueActivity.class, null);
        SubmitCommodityActivity submit = tapOpen(issue, issue.findViewById(R.id.rl_issue_commodity), SubmitCommodityActivity.class);

        // Two picked images trigger two uploads; the wait below counts files on the server rather
        // than views in the grid.
        pickImages(submit, (RecyclerView) submit.findViewById(R.id.recyclerView), "bike1", "bike2");
        waitFor(() -> server.files().size() == 2);
        type(submit, R.id.et_commodity_title, "九成新自行车");
        type(submit, R.id.et_commodity_des, "骑了一年");
        type(submit, R.id.et_comodity_address, "南山区科技园");
        type(submit, R.id.et_commodity_contact, "李四");
        type(submit, R.id.et_commodity_mobile, "13800000001");
        type(submit, R.id.et_commodity_wechact, "lisi");
        // Typing three decimals checks the price filter: "99.999" is cut back to "99.99".
        type(submit, R.id.et_comodity_price, "99.999");
        assertEquals("99.99", text(submit, R.id.et_comodity_price)); // two decimals at most

        // The category picker is started for a result, and SortActivity is opened by hand with
        // that same intent so its answer can be returned.
        ShadowActivity.IntentForResult pick = request(submit, R.id.rl_sort);
        SortActivity sort = open(SortActivity.class, pick.intent);
        ((ListView) sort.findViewById(R.id.list_item_msg)).performItemClick(null, 4, 4);
        // Tapping list position 4 and confirming must come back as the label 服装 here and as
        // category_id "5" in the stored goods row.
        sort.findViewById(R.id.tv_next).performClick();
        // The result intent SortActivity set on itself is handed to the publishing screen as if
        // the picker had returned.
        answer(submit, pick, Shadows.shadowOf(sort).getResultIntent());
        assertEquals("服装", text(submit, R.id.tv_sort));
        answer(submit, request(submit, R.id.rl_country), area());
        assertEquals("中国 广东 深圳", text(submit, R.id.tv_commodity_area));
        // Currency spinner index 1 is expected to be stored as pricetype "2".
        Spinner currency = submit.findViewById(R.id.spinner);
        currency.setSelection(1);
        idle();

        // first try: the server asks for the 600-coin deposit, paid from the dialog
        submit.findViewById(R.id.btn_submit_commodity).performClick();
        // The first submit does not store anything; the server's demand for a deposit shows up as
        // a dialog, which arrives asynchronously.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog deposit = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog shows the current balance taken from the user row, 700 here.
        assertTrue(shows(deposit.getWindow().getDecorView(), "(余额：700海岸币)"));
        deposit.findViewById(R.id.dialog_positive).performClick();
        waitFor(() -> "缴纳成功".equals(toast()));
        // 700 minus the 600 deposit leaves 100 on the same user object the server keeps.
        assertEquals(100, me.get("coin_num").getAsInt());
        // Paying the deposit alone stores no goods; the form has to be sent again.
        assertTrue(server.table("goods").isEmpty());

        // The second submit, with the deposit paid, actually stores the goods and closes the
        // screen.
        submit.findViewById(R.id.btn_submit_commodity).performClick();
        waitFor(submit::isFinishing);
        assertEquals("提交成功", toast());
        JsonObject g = server.table("goods").get(0);
        assertEquals(me.get("id").getAsInt(), g.get("user_id").getAsInt());
        // Joining the stored fields in one string checks title, category, the truncated price,
        // currency, contact, phone, address and the three region names together.
        assertEquals("九成新自行车|5|99.99|2|李四|13800000001|南山区科技园|中国|广东|深圳",
                String.join("|", g.get("title").getAsString(), g.get("category_id").getAsString(), g.get("goods_price").getAsString(),
                        g.get("pricetype").getAsString(), g.get("contacts").getAsString(), g.get("mobile").getAsString(),
                        g.get("address").getAsString(), g.get("country").getAsString(), g.get("province").getAsString(),
                        g.get("city").getAsString()));
        // Each uploaded photo ends up as one gallery entry.
        assertEquals(2, g.getAsJsonArray("galleries").size());
    }

    @Test
    public void publishChecksPhotosFieldsPricePhoneAndTooFewCoinsForDeposit() throws Exception {
        JsonObject me = logIn("13800000001", "secret1");
        me.addProperty("coin_num", 100);
        // setup() followed by recreate() rebuilds the screen as after a configuration change, so
        // every later check runs on the rebuilt instance.
        SubmitCommodityActivity submit = Robolectric.buildActivity(SubmitCommodityActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SubmitCommodityActivity.class)).setup().recreate().get(); // the phone turned
        idle();
        View send = submit.findViewById(R.id.btn_submit_commodity);
        // With nothing filled in, the first rule to fire is the missing photo.
        send.performClick();
        idle();
        assertEquals("请上传图片", alert());

        // One photo is enough to move past the photo check.
        pickImages(submit, (RecyclerView) submit.findViewById(R.id.recyclerView), "p");
        waitFor(() -> server.files().size() == 1);
        type(submit, R.id.et_commodity_title, "台灯");
        type(submit, R.id.et_commodity_des, "好用");
        type(submit, R.id.et_comodity_address, "天河区");
        type(submit, R.id.et_commodity_contact, "李四");
        type(submit, R.id.et_commodity_mobile, "12345");
        // The price 0.00 and the phone 12345 are both invalid, but the checks below show which
        // rule reports first.
        type(submit, R.id.et_comodity_price, "0.00");
        send.performClick();
        idle();
        // Category is checked before price and phone, so this alert comes even though both are
        // wrong too.
        assertEquals("信息不完全", alert()); // no category yet

        // The category can be answered straight away with a hand-built "sort" extra, without
        // opening SortActivity.
        answer(submit, request(submit, R.id.rl_sort), new Intent().putExtra("sort", "电器"));
        send.performClick();
        idle();
        // A zero price is reported by toast, while the other rules use an alert dialog.
        assertEquals("金额大于0", toast());
        type(submit, R.id.et_comodity_price, "30");
        send.performClick();
        idle();
        // Phone format is the last rule before the deposit step.
        assertEquals("手机号格式不正确", alert());

        type(submit, R.id.et_commodity_mobile, "13800000001");
        send.performClick();
        // Waits until the deposit dialog's confirm button exists before tapping it.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.dialog_positive) != null);
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.dialog_positive).performClick();
        waitFor(() -> "海岸币不足,请充值!".equals(toast()));
        // With 100 coins against a 600-coin deposit, confirming sends the user to RechargeActivity
        // instead of charging.
        assertEquals(RechargeActivity.class.getName(), started(submit).getComponent().getClassName());
        // The balance and goods table stay unchanged when the deposit cannot be paid.
        assertEquals(100, me.get("coin_num").getAsInt());
        assertTrue(server.table("goods").isEmpty());

        // any other refusal is shown
        server.route("api/goods/store", true, r -> StandInServer.fail(500, "系统繁忙"));
        // With the store route now failing with status 500, the server's message is shown as a
        // toast.
        send.performClick();
        waitFor(() -> "系统繁忙".equals(toast()));
    }

    @Test
    public void myGoodsListPagesRefreshesAndDeletesOne() throws Exception {
        JsonObject me = logIn("13800000001", "secret1");
        goods(server.addUser("13900000009", "other"), "别人的书", "1.00");
        // Twelve goods of this user with prices 1.00 to 12.00, plus one of another user that must
        // never appear or be deleted.
        for (int i = 1; i <= 12; i++) goods(me, "我的商品" + i, i + ".00");
        MainActivity main = openMine();
        SubmitGoodListActivity mine = tapOpen(main, main.findViewById(R.id.rl_mine_submit_good), SubmitGoodListActivity.class);
        final RecyclerView list = mine.findViewById(R.id.recyclerView_good_list);
        // The first page holds 10 rows out of 12.
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        // Scrolling to the tenth row asks for the next page, bringing the count to 12.
        list.scrollToPosition(9);
        waitFor(() -> list.getAdapter().getItemCount() == 12);
        list.scrollToPosition(0);
        idle();
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        // Newest first: row 0 shows 我的商品12, its price with the ￥ prefix, and the country and
        // province run together.
        assertTrue(shows(first, "我的商品12") && shows(first, "￥12.00") && shows(first, "中国广东"));
        first.findViewById(R.id.tv_good_delete).performClick();
        waitFor(() -> "删除成功".equals(toast()));
        // After the delete the list starts again from page 1, so it shows 10 rows again and 我的商品11
        // is now first.
        waitFor(() -> list.getAdapter().getItemCount() == 10 && shows(list.getChildAt(0), "我的商品11"));
        // Twelve minus one leaves 11 of this user's goods; the other user's row is untouched.
        assertEquals(11, server.count("goods", "user_id", me.get("id").getAsInt()));
        assertEquals(1, server.count("goods", "title", "别人的书"));

        // A row added behind the screen's back only appears after a pull to refresh.
        goods(me, "新发布的", "5.00");
        pullToRefresh(mine.findViewById(R.id.swip_refresh_good_list));
        waitFor(() -> shows(list.getChildAt(0), "新发布的"));
        // Once the reload finishes the spinner must be stopped.
        assertFalse(((SwipeRefreshLayout) mine.findViewById(R.id.swip_refresh_good_list)).isRefreshing());
    }

    /** StoreAdapter's header row: the next page is asked for when the last goods row shows. */
    @Test
    public void shopPagesPastItsHeaderRowAndOpensTheDetail() throws Exception {
        JsonObject seller = server.addUser("13900000001", "pw1");
        for (int i = 1; i <= 12; i++) goods(seller, "商品" + i, i + ".00");
        StoreActivity store = open(StoreActivity.class, null);
        final RecyclerView list = store.findViewById(R.id.recyclerView_store);
        // StoreAdapter counts a header row and a footer row around the goods: 10 goods give 12
        // items.
        waitFor(() -> list.getAdapter().getItemCount() == 12); // header + 10 + footer
        list.scrollToPosition(11);
        // Scrolling to position 11, the footer just after the last goods row, loads page 2: 12
        // goods plus header and footer give 14.
        waitFor(() -> list.getAdapter().getItemCount() == 14);
        list.scrollToPosition(0);
        idle();
        // Position 1 is the first goods row, because position 0 is the header; it holds the newest
        // goods.
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        assertTrue(shows(row, "商品12"));
        row.performClick();
        // Tapping a row starts the detail with the goods id as the "goodsId" extra.
        assertEquals(server.find("goods", "title", "商品12").get("id").getAsString(), started(store).getStringExtra("goodsId"));
    }

    @Test
    public void goodsDetailShowsCommentsPagesPostsCallsSharesAndBuys() throws Exception {
        JsonObject seller = server.addUser("13900000001", "pw1");
        seller.addProperty("nick_name", "老王");
        // Twelve comments from a second user are added; the logged-in viewer is yet another user.
        JsonObject g = goods(seller, "相机", "88.80");
        JsonObject reader = server.addUser("13900000002", "pw2");
        for (int i = 1; i <= 12; i++) {
            server.insert("goods_comments", StandInServer.obj("goods_id", g.get("id").getAsInt(), "user_id", reader.get("id").getAsInt(), "content", "留言" + i));
        }
        JsonObject me = logIn("13800000001", "secret1");
        final CommodityTableDetialActivity detail = open(CommodityTableDetialActivity.class,
                new Intent().putExtra("goodsId", g.get("id").getAsString()));
        // The price reaches the screen last, so waiting for it also waits for the other fields
        // checked below.
        waitFor(() -> text(detail, R.id.tv_store_price).equals("US$ 88.80"));
        View page = detail.getWindow().getDecorView();
        for (String s : new String[]{"老王", "九成新，自提", "王先生", "13912345678", "wang@example.com", "wang88", "发布于中国"}) {
            assertTrue(s, shows(page, s));
        }
        // One image view per gallery entry, two from the goods helper.
        assertEquals(2, ((LinearLayout) detail.findViewById(R.id.ll_store_imageGroup)).getChildCount());

        final ListView comments = detail.findViewById(R.id.listView_CommodityDetail);
        // Comments load separately: the first page of 10 plus the footer row gives an adapter
        // count of 11.
        waitFor(() -> comments.getAdapter() != null && comments.getAdapter().getCount() == 11); // 10 + the footer
        // The label shows the count loaded so far, 10, not the 12 stored.
        assertEquals("留言(10)", text(detail, R.id.tv_store_message));
        final Button more = detail.findViewById(R.id.btn_loading);
        more.performClick();
        // The second page adds the remaining 2 comments, giving 12 plus the footer, and the button
        // then says the end is reached.
        waitFor(() -> comments.getAdapter().getCount() == 13);
        assertEquals("已经到底部了", more.getText().toString());

        // Tapping comment reveals the input box, which hides again after a successful post.
        detail.findViewById(R.id.tv_store_comment).performClick();
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_store_comment).getVisibility());
        type(detail, R.id.et_store_comment, "还能便宜吗？");
        detail.findViewById(R.id.btn_store_send).performClick();
        waitFor(() -> server.count("goods_comments", "content", "还能便宜吗？") == 1);
        waitFor(() -> detail.findViewById(R.id.ll_store_comment).getVisibility() == View.GONE);
        assertEquals(me.get("id").getAsInt(), server.find("goods_comments", "content", "还能便宜吗？").get("user_id").getAsInt());
        // the list starts again from page 1 and 查看更多 takes taps again: all 13 comments
        waitFor(() -> comments.getAdapter().getCount() == 11);
        // After a post the list reloads from page 1 and the more button's text and clickability
        // are restored, so 13 comments give 10 plus footer, then 13 plus footer after one more
        // tap.
        assertEquals("点击查看更多...", more.getText().toString());
        assertTrue(more.isClickable());
        more.performClick();
        waitFor(() -> comments.getAdapter().getCount() == 14);

        detail.findViewById(R.id.tv_store_call).performClick();
        // Calling only opens the dialer with the seller's phone, so no call permission is
        // involved.
        Intent call = started(detail);
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:13912345678", call.getDataString());
        // The shared list is cleared first so index 0 is the share from this tap.
        OnekeyShare.shared.clear();
        detail.findViewById(R.id.store_detial_share).performClick();
        // The share uses the goods title and a URL ending in the goods id.
        assertEquals("相机", OnekeyShare.shared.get(0).get("title"));
        assertTrue(OnekeyShare.shared.get(0).get("url").endsWith("?id=" + g.get("id").getAsString()));

        // Buying opens the order confirmation with the id as "goods_id" and closes the detail
        // screen.
        detail.findViewById(R.id.tv_buy).performClick();
        Intent buy = started(detail);
        assertEquals(OrderConfirmActivity.class.getName(), buy.getComponent().getClassName());
        assertEquals(g.get("id").getAsString(), buy.getStringExtra("goods_id"));
        assertTrue(detail.isFinishing());
    }

    @Test
    public void detailAsksToLogInAndForCommentTextAndTellsOfMissingGoods() throws Exception {
        JsonObject seller = server.addUser("13900000001", "pw1");
        seller.addProperty("user_logo", server.url() + "files/seller.png");
        JsonObject g = goods(seller, "相机", "88.80");
        // Saving an empty token makes the detail screen treat the user as logged out, so comment
        // and buy both answer with 请登录.
        PreferenceUtils.saveString("AppToken", "");
        CommodityTableDetialActivity detail = open(CommodityTableDetialActivity.class,
                new Intent().putExtra("goodsId", g.get("id").getAsString()));
        detail.findViewById(R.id.tv_store_comment).performClick();
        assertEquals("请登录", toast());
        assertEquals(View.GONE, detail.findViewById(R.id.ll_store_comment).getVisibility());
        // Buy while logged out shows the toast and leaves the screen open instead of finishing it.
        detail.findViewById(R.id.tv_buy).performClick();
        assertEquals("请登录", toast());
        assertFalse(detail.isFinishing());

        logIn("13800000001", "secret1");
        detail.findViewById(R.id.tv_store_comment).performClick();
        // A comment of only spaces counts as empty: nothing is sent and no row is stored.
        type(detail, R.id.et_store_comment, "   ");
        detail.findViewById(R.id.btn_store_send).performClick();
        assertEquals("请输入评论内容", toast());
        assertTrue(server.table("goods_comments").isEmpty());

        // An id with no goods row ends in the 商品不存在 toast.
        open(CommodityTableDetialActivity.class, new Intent().putExtra("goodsId", "999"));
        waitFor(() -> "商品不存在".equals(toast()));
        // Last, the detail is opened and left before its reply arrives; as the guides test puts
        // it, the late answer must change nothing.
        leftBeforeItLoads(CommodityTableDetialActivity.class, new Intent().putExtra("goodsId", g.get("id").getAsString()));
    }
}
