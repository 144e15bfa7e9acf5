/*
 * Robolectric tests that drive the order screens against the test server. A goods detail leads to
 * the confirm screen, which needs an address, a payment method and, for some goods, a name and ID
 * card before it creates a trade. The bought and sold lists page, refresh, cancel, delete and open
 * orders, and the two detail screens pay, confirm receipt, ship, copy tracking numbers and dial.
 * Helpers insert goods, addresses and trades as server rows and return those row objects, which
 * the tests later change and read, so status assertions see what the screens sent. Each payment
 * attempt here ends unpaid, so paid orders are inserted with that status directly.
 */
package com.example.jingjing.xiwanghaian;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.jingjing.xiwanghaian.activity.AddAddressActivity;
import com.example.jingjing.xiwanghaian.activity.AddressListActivity;
import com.example.jingjing.xiwanghaian.activity.BuyOrderListActivity;
import com.example.jingjing.xiwanghaian.activity.BuyerOrderDetailActivity;
import com.example.jingjing.xiwanghaian.activity.CommodityTableDetialActivity;
import com.example.jingjing.xiwanghaian.activity.MainActivity;
import com.example.jingjing.xiwanghaian.activity.OrderConfirmActivity;
import com.example.jingjing.xiwanghaian.activity.PayResultActivity;
import com.example.jingjing.xiwanghaian.activity.SellOrderListActivity;
import com.example.jingjing.xiwanghaian.activity.SellerOrderDetailActivity;
import com.example.jingjing.xiwanghaian.utils.UserPreference;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static server.StandInServer.obj;

/** Confirming an order and paying it (unpaid here: no payment app or server), bought and sold orders. */
public class OrdersTest extends AppTest {

    /**
     * Inserts a goods row owned by the seller and returns it; the image URL is built from the
     * title under the server's files path. The country_id decides the cross-border section: goods
     * with "1" leave it hidden, those with "2" show it.
     */
    private JsonObject goods(JsonObject seller, String title, String price, String countryId) {
        return server.insert("goods", obj("user_id", seller.get("id").getAsInt(), "title", title, "goods_price", price,
                "desc", "九成新", "contacts", "王先生", "mobile", "13912345678", "pricetype", "1", "country_id", countryId,
                "country", "中国", "province", "广东", "city", "深圳", "img_url", server.url() + "files/goods/" + title + ".png"));
    }

    /**
     * Inserts an address row for the user; isDefault is the string "Y" or "N", and the street is
     * derived from the receiver, e.g. "张三" gives "张三路1号".
     */
    private JsonObject address(JsonObject user, String receiver, String code, String mobile, String isDefault) {
        return server.insert("useraddrs", obj("user_id", user.get("id").getAsInt(), "receiver", receiver,
                "mobile", mobile, "country_code", code, "country", "中国", "province", "广东", "city", "广州",
                "address", receiver + "路1号", "is_default", isDefault));
    }

    /** An order as trade/store keeps it. */
    private JsonObject trade(JsonObject buyer, JsonObject seller, String title, String status, String payType) {
        // goods_id is always 1, but the goods and address are stored as nested copies, so the
        // lists and detail screens show the title passed here, not any goods row's title.
        JsonObject t = server.insert("trades", obj("goods_id", 1, "buyer_id", buyer.get("id").getAsInt(),
                "seller_id", seller.get("id").getAsInt(), "status", status, "pay_type", payType, "pay_id", "",
                "total_fee", "10.00", "name", "", "id_card", "",
                "goods", obj("img_url", server.url() + "files/goods/1.png", "title", title, "goods_price", "10.00",
                        "country", "中国", "province", "广东"),
                "address", obj("receiver", "张三", "mobile", "13800000002", "country_code", "86", "country", "中国",
                        "province", "广东", "city", "广州", "address", "天河路1号")));
        // The order number exists only after insert, because it is a fixed prefix followed by the
        // new row's id; it is set on the returned object, which the screens and assertions then
        // read.
        t.addProperty("trade_no", "2026" + t.get("id").getAsString());
        return t;
    }

    /**
     * Adds a nickname to an already inserted user row; later assertions expect it on screens, so
     * they rely on the returned object being the stored row.
     */
    private static JsonObject user(JsonObject u, String nick) {
        u.addProperty("nick_name", nick);
        return u;
    }

    private static View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so callers
        // scroll to the top first or check for null inside waitFor.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static Intent orderIntent(JsonObject t) { // as BuyAdapter / SellAdapter start the detail screens
        Bundle bundle = new Bundle();
        bundle.putString("id", t.get("id").getAsString());
        return new Intent().putExtras(bundle);
    }

    private static String clipboard() {
        // Reads the text on the clipboard service, used to check what the copy buttons put there.
        return ((ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString();
    }

    /**
     * Checks that the screen's next started intent is a dial action with a tel: URI, e.g.
     * "tel:13900000001" for the seller.
     */
    private static void assertDials(Activity a, String mobile) {
        Intent dial = started(a);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + mobile, dial.getDataString());
    }

    /** The list after a scroll to its end has loaded page 2, scrolled back to the top. */
    private static void pageThrough(RecyclerView list, int all) throws Exception {
        // The first page holds 10 rows; waiting for exactly 10 ensures page 2 has not yet been
        // requested.
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        // Scrolling to the last row of the first page is what asks for the next page; all is the
        // expected total after it arrives.
        list.scrollToPosition(9);
        waitFor(() -> list.getAdapter().getItemCount() == all);
        // Back at the top so rows 0 to 2 are laid out for row().
        list.scrollToPosition(0);
        idle();
    }

    /**
     * Covers the full confirm flow: default address shown, a newly added address chosen, the trade
     * created with it, and the failed Alipay payment.
     */
    @Test
    public void confirmOrderWithChosenAddressPaysByAlipayAndStaysUnpaid() throws Exception {
        JsonObject g = goods(server.addUser("13900000001", "pw1"), "旧书", "25.50", "1");
        JsonObject buyer = logIn("13800000002", "pw2");
        // The default address uses code 852, so the confirm screen must show that address's own
        // code rather than a fixed one.
        address(buyer, "张三", "852", "51234567", "Y");
        address(buyer, "John", "44", "7700900123", "N");

        CommodityTableDetialActivity detail = open(CommodityTableDetialActivity.class,
                new Intent().putExtra("goodsId", g.get("id").getAsString()));
        detail.findViewById(R.id.tv_buy).performClick();
        // Built from the intent the detail screen started, so the test holds a controller and can
        // pause and resume the confirm screen around the address pick.
        ActivityController<OrderConfirmActivity> c = Robolectric.buildActivity(OrderConfirmActivity.class,
                startedOnly(detail, OrderConfirmActivity.class)).setup();
        final OrderConfirmActivity confirm = c.get();
        waitFor(() -> text(confirm, R.id.tv_receiver).equals("张三"));
        assertEquals("+852 51234567", text(confirm, R.id.tv_receiver_phone)); // the default address's own code
        assertEquals("¥ 25.50", text(confirm, R.id.order_total_money));
        // Goods with country_id "1" keep the cross-border name and ID-card section hidden.
        assertEquals(View.GONE, confirm.findViewById(R.id.ll_cross_border_good).getVisibility());

        // change the address: one added on the list, which hands the tapped one back; the screen keeps it when it comes back
        c.pause();
        confirm.findViewById(R.id.rl_address).performClick();
        ShadowActivity.IntentForResult pick = Shadows.shadowOf(confirm).getNextStartedActivityForResult();
        ActivityController<AddressListActivity> lc = Robolectric.buildActivity(AddressListActivity.class, pick.intent).setup();
        AddressListActivity list = lc.get();
        AddAddressActivity add = tapOpen(list, list.findViewById(R.id.tv_add_address), AddAddressActivity.class);
        type(add, R.id.address_name, "Mary");
        type(add, R.id.address_phone, "7700900456");
        type(add, R.id.et_address_street, "Mary路1号");
        add.findViewById(R.id.address_area_container).performClick();
        // Answers the area picker's request by hand with a result intent, since no picker screen
        // runs here.
        Shadows.shadowOf(add).receiveResult(Shadows.shadowOf(add).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("result", "中国广东广州").putExtra("countryCode", "1").putExtra("stateCode", "2").putExtra("districtCode", "3"));
        click(add.findViewById(R.id.action_confirm));
        waitFor(add::isFinishing);
        // Pausing and resuming the list makes it reload and include the address just saved.
        lc.pause().resume();
        final ListView rows = list.findViewById(R.id.listView_address_list);
        waitFor(() -> rows.getAdapter().getCount() == 3);
        // With two addresses already present, position 2 is the newly added Mary address.
        rows.performItemClick(rows.getAdapter().getView(2, null, rows), 2, 2);
        assertTrue(list.isFinishing());
        // Results do not pass between separately built controllers, so the list's result code and
        // intent are handed to the confirm screen directly.
        Shadows.shadowOf(confirm).receiveResult(pick.intent, Shadows.shadowOf(list).getResultCode(), Shadows.shadowOf(list).getResultIntent());
        c.resume();
        waitRequests(); // any reload has come in
        assertEquals("+86 7700900456", text(confirm, R.id.tv_receiver_phone));
        // The chosen address is not the default one, so the default marker is hidden.
        assertEquals(View.INVISIBLE, confirm.findViewById(R.id.tv_isDefault).getVisibility());

        confirm.findViewById(R.id.rl_alipay).performClick();
        confirm.findViewById(R.id.action_buy).performClick();
        waitFor(() -> server.table("trades").size() == 1);
        // The only trade row; its status is read again after the payment fails.
        JsonObject t = server.table("trades").get(0);
        JsonObject to = t.getAsJsonObject("address");
        // Joining the fields makes one assertion show every mismatch at once.
        assertEquals("Mary|86|7700900456|Mary路1号|alipay", String.join("|", to.get("receiver").getAsString(),
                to.get("country_code").getAsString(), to.get("mobile").getAsString(), to.get("address").getAsString(),
                t.get("pay_type").getAsString()));
        // the Alipay SDK finds no Alipay app and no payment server here: the payment fails, the order stays unpaid
        waitFor(() -> "支付失败".equals(toast()));
        assertEquals("WAIT", t.get("status").getAsString());
        assertTrue(UserPreference.readBoolean("isPay", false)); // the order exists: the confirm screen closes on return

        // the result screen, as the payment callback opens it with the unpaid answer
        PayResultActivity result = open(PayResultActivity.class, new Intent().putExtra("result", false));
        assertEquals("支付失败", text(result, R.id.iv_pay_result));
        assertEquals("¥25.50", text(result, R.id.tv_pay_result_money));
        assertEquals(t.get("trade_no").getAsString(), text(result, R.id.tv_pay_result_order));
        assertEquals("重新支付", text(result, R.id.tv_pay_result_done));
        assertEquals(View.VISIBLE, result.findViewById(R.id.tv_pay_result_close).getVisibility());
    }

    /**
     * The cross-border goods check order is payment method, then name, then ID card, each stopping
     * before any trade is created.
     */
    @Test
    public void crossBorderOrderNeedsNameAndIdCardAndPaysByWechat() throws Exception {
        JsonObject g = goods(server.addUser("13900000001", "pw1"), "奶粉", "199.00", "2");
        JsonObject buyer = logIn("13800000002", "pw2");
        address(buyer, "张三", "86", "13800000002", "Y");
        final OrderConfirmActivity confirm = open(OrderConfirmActivity.class, new Intent().putExtra("goods_id", g.get("id").getAsString()));
        // Goods with country_id "2" reveal the cross-border section once loaded.
        waitFor(() -> confirm.findViewById(R.id.ll_cross_border_good).getVisibility() == View.VISIBLE);
        View buy = confirm.findViewById(R.id.action_buy);
        buy.performClick();
        assertEquals("请选择支付方式", toast());
        confirm.findViewById(R.id.rl_chat).performClick();
        buy.performClick();
        assertEquals("请输入姓名", toast());
        ((EditText) confirm.findViewById(R.id.et_name)).setText("张三");
        buy.performClick();
        assertEquals("请输入身份证号", toast());
        // None of the three refused clicks reached the server.
        assertTrue(server.table("trades").isEmpty());

        ((EditText) confirm.findViewById(R.id.et_card)).setText("440101199001011234");
        buy.performClick();
        // no WeChat app here: the payment is not sent and the order stays unpaid
        waitFor(() -> "微信版本过低，请升级后使用".equals(toast()));
        JsonObject t = server.table("trades").get(0);
        assertEquals("张三|440101199001011234|wechat|WAIT", String.join("|", t.get("name").getAsString(),
                t.get("id_card").getAsString(), t.get("pay_type").getAsString(), t.get("status").getAsString()));
    }

    /**
     * Two refusals: no address, and buying one's own goods.
     */
    @Test
    public void confirmNeedsAnAddressAndKeepsTheScreenWhenTheOrderFails() throws Exception {
        JsonObject seller = logIn("13900000001", "pw1");
        JsonObject g = goods(seller, "旧书", "25.50", "1");
        final OrderConfirmActivity confirm = open(OrderConfirmActivity.class, new Intent().putExtra("goods_id", g.get("id").getAsString()));
        waitFor(() -> text(confirm, R.id.tv_good_title).equals("旧书"));
        // With no address the screen offers to add one, and buying is refused with a toast.
        assertEquals(View.VISIBLE, confirm.findViewById(R.id.tv_add_address).getVisibility());
        confirm.findViewById(R.id.rl_alipay).performClick();
        confirm.findViewById(R.id.action_buy).performClick();
        assertEquals("请选择地址", toast());

        // the seller's own goods: the server refuses, and the screen is not marked as bought
        address(seller, "王五", "86", "13900000001", "Y");
        // A fresh screen is opened so it loads the address inserted just above.
        final OrderConfirmActivity own = open(OrderConfirmActivity.class, new Intent().putExtra("goods_id", g.get("id").getAsString()));
        waitFor(() -> text(own, R.id.tv_receiver).equals("王五"));
        own.findViewById(R.id.rl_alipay).performClick();
        own.findViewById(R.id.action_buy).performClick();
        waitFor(() -> "不能购买自己的商品".equals(toast()));
        // Both flags staying false shows the failed order left no marker that would close or
        // refresh other screens.
        assertFalse(UserPreference.readBoolean("isPay", false));
        assertFalse(UserPreference.readBoolean("refreshStoreActivity", false));
        assertTrue(server.table("trades").isEmpty());
    }

    @Test
    public void boughtOrdersPageRefreshPayCancelDeleteAndOpenOne() throws Exception {
        JsonObject buyer = logIn("13800000002", "pw2");
        JsonObject seller = user(server.addUser("13900000001", "pw1"), "老王");
        for (int i = 1; i <= 9; i++) trade(buyer, seller, "商品" + i, "SEND", "alipay");
        JsonObject done = trade(buyer, seller, "已收货的", "DONE", "alipay");
        JsonObject toCancel = trade(buyer, seller, "不想要了", "WAIT", "alipay");
        JsonObject toPay = trade(buyer, seller, "待付款的", "WAIT", "wechat");
        // Changed after insert; the row shows "￥20.00", so the list reads this same object.
        toPay.addProperty("total_fee", "20.00");
        // Roles reversed, so this order is excluded from the buyer's list and the total stays 12.
        trade(seller, buyer, "别人买的", "WAIT", "wechat");
        MainActivity main = openMine();
        BuyOrderListActivity bought = tapOpen(main, main.findViewById(R.id.mime_buy), BuyOrderListActivity.class);
        final RecyclerView list = bought.findViewById(R.id.recyclerView_order_list_buy);
        pageThrough(list, 12);
        assertTrue(shows(row(list, 0), "待付款的") && shows(row(list, 0), "老王") && shows(row(list, 0), "待付款"));
        assertEquals("￥20.00", ((TextView) row(list, 0).findViewById(R.id.tv_order_price)).getText().toString());

        // pay: no WeChat app here, the order stays unpaid
        row(list, 0).findViewById(R.id.tv_order_action_main).performClick();
        waitFor(() -> "微信版本过低，请升级后使用".equals(toast()));
        assertEquals("WAIT", toPay.get("status").getAsString());

        // Row 1 is toCancel; the secondary action cancels it, and the row then shows the cancelled
        // state.
        row(list, 1).findViewById(R.id.tv_order_action_sub).performClick();
        waitFor(() -> "取消成功".equals(toast()));
        assertEquals("CANCEL", toCancel.get("status").getAsString());
        waitFor(() -> list.findViewHolderForAdapterPosition(1) != null && shows(row(list, 1), "已取消"));

        assertTrue(shows(row(list, 2), "交易完成") && shows(row(list, 2), "删除订单"));
        // For a finished order the main action is delete.
        row(list, 2).findViewById(R.id.tv_order_action_main).performClick();
        waitFor(() -> "删除成功".equals(toast()));
        // Deleting as buyer sets buyer_deleted on the row, and the list drops it, so 商品9 moves up
        // to row 2.
        assertTrue(done.get("buyer_deleted").getAsBoolean());
        waitFor(() -> list.findViewHolderForAdapterPosition(2) != null && shows(row(list, 2), "商品9"));

        trade(buyer, seller, "刚下单的", "WAIT", "alipay");
        pullToRefresh(bought.findViewById(R.id.swip_refresh_order_buy));
        // The refresh reloads from the first page, putting the newest order at row 0 and shifting
        // toPay to row 1.
        waitFor(() -> shows(row(list, 0), "刚下单的"));

        row(list, 1).performClick();
        Intent open = started(bought);
        assertEquals(BuyerOrderDetailActivity.class.getName(), open.getComponent().getClassName());
        // The detail screen gets only the order id as a string extra, as orderIntent builds it.
        assertEquals(toPay.get("id").getAsString(), open.getStringExtra("id"));
    }

    @Test
    public void buyerOrderDetailPaysCancelsConfirmsReceiptCallsAndCopies() throws Exception {
        JsonObject buyer = logIn("13800000002", "pw2");
        JsonObject seller = user(server.addUser("13900000001", "pw1"), "老王");
        JsonObject waiting = trade(buyer, seller, "待付款的", "WAIT", "alipay");
        final BuyerOrderDetailActivity detail = open(BuyerOrderDetailActivity.class, orderIntent(waiting));
        waitFor(() -> text(detail, R.id.tv_order_status).equals("待付款"));
        assertEquals("订单编号：" + waiting.get("trade_no").getAsString(), text(detail, R.id.tv_order_num));
        assertEquals("老王", text(detail, R.id.tv_seller_name));
        detail.findViewById(R.id.tv_action_pay).performClick();
        waitFor(() -> "支付失败".equals(toast())); // Alipay: no app, no payment server
        assertEquals("WAIT", waiting.get("status").getAsString());
        detail.findViewById(R.id.tv_action_cancel).performClick();
        waitFor(() -> text(detail, R.id.tv_order_status).equals("已取消"));
        assertEquals("CANCEL", waiting.get("status").getAsString());
        // A cancelled order leaves no actions, so the action bar is gone.
        assertEquals(View.GONE, detail.findViewById(R.id.rl_order_action).getVisibility());

        JsonObject sent = trade(buyer, seller, "已发货的", "SEND", "alipay");
        // Tracking data is added after insert, on the same row object the screen loads.
        sent.add("logistics", obj("logistics_name", "顺丰", "logistics_no", "SF1001"));
        final BuyerOrderDetailActivity shipped = open(BuyerOrderDetailActivity.class, orderIntent(sent));
        waitFor(() -> text(shipped, R.id.tv_order_status).equals("待收货"));
        shipped.findViewById(R.id.tv_copy_buyer).performClick();
        assertEquals("SF1001", clipboard());
        shipped.findViewById(R.id.rl_contact_seller).performClick();
        assertDials(shipped, "13900000001");
        // For a shipped order the pay button becomes confirm receipt, and clicking it sets the
        // status to DONE.
        assertEquals("确认收货", text(shipped, R.id.tv_action_pay));
        shipped.findViewById(R.id.tv_action_pay).performClick();
        waitFor(() -> text(shipped, R.id.tv_order_status).equals("交易完成"));
        assertEquals("DONE", sent.get("status").getAsString());
    }

    @Test
    public void soldOrdersPageRefreshDeleteCallBuyerAndOpenOne() throws Exception {
        JsonObject seller = logIn("13900000001", "pw1");
        JsonObject buyer = user(server.addUser("13800000002", "pw2"), "小张");
        for (int i = 1; i <= 10; i++) trade(buyer, seller, "商品" + i, "PAY", "alipay");
        JsonObject done = trade(buyer, seller, "已完成的", "DONE", "alipay");
        JsonObject waiting = trade(buyer, seller, "未付款的", "WAIT", "wechat");
        MainActivity main = openMine();
        SellOrderListActivity sold = tapOpen(main, main.findViewById(R.id.rl_mine_sell), SellOrderListActivity.class);
        final RecyclerView list = sold.findViewById(R.id.recyclerView_order_list_sell);
        pageThrough(list, 12);
        assertTrue(shows(row(list, 0), "未付款的") && shows(row(list, 0), "小张") && shows(row(list, 0), "待付款"));
        // For an unpaid order the seller's main action dials the buyer.
        row(list, 0).findViewById(R.id.tv_order_action_main).performClick(); // 联系买家
        assertDials(sold, "13800000002");

        assertTrue(shows(row(list, 1), "删除订单"));
        row(list, 1).findViewById(R.id.tv_order_action_main).performClick();
        waitFor(() -> "删除成功".equals(toast()));
        assertTrue(done.get("seller_deleted").getAsBoolean());
        // The seller's delete marks only the seller's side; the buyer's flag is never set.
        assertFalse(done.has("buyer_deleted"));
        // After the delete, 商品10 moves up to row 1.
        waitFor(() -> list.findViewHolderForAdapterPosition(1) != null && shows(row(list, 1), "商品10"));

        trade(buyer, seller, "新卖出的", "PAY", "alipay");
        pullToRefresh(sold.findViewById(R.id.swip_refresh_order_sell));
        waitFor(() -> shows(row(list, 0), "新卖出的"));

        // After the refresh row 0 is 新卖出的, so row 1 is the waiting order.
        row(list, 1).performClick();
        Intent open = started(sold);
        assertEquals(SellerOrderDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(waiting.get("id").getAsString(), open.getStringExtra("id"));
    }

    @Test
    public void sellerShipsWithCourierAndNumberCopiesAndCallsTheBuyer() throws Exception {
        JsonObject seller = user(logIn("13900000001", "pw1"), "老王");
        JsonObject buyer = user(server.addUser("13800000002", "pw2"), "小张");
        // A 6 by 6 PNG written to the app's files dir gives the buyer a local avatar whose size
        // proves it was loaded.
        File logo = new File(RuntimeEnvironment.getApplication().getFilesDir(), "buyer.png");
        try (FileOutputStream out = new FileOutputStream(logo)) {
            Bitmap.createBitmap(6, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Set on the buyer's row so the detail screen loads the avatar through a file: URL.
        buyer.addProperty("user_logo", "file://" + logo.getPath());
        JsonObject paid = trade(buyer, seller, "奶粉", "PAY", "wechat"); // paid: set here, no payment server answers paid
        // The ID card set here is what the seller detail shows in the buyer ID line.
        paid.addProperty("id_card", "440101199001011234");
        final SellerOrderDetailActivity detail = open(SellerOrderDetailActivity.class, orderIntent(paid));
        waitFor(() -> text(detail, R.id.tv_order_status).equals("待发货"));
        assertEquals("小张", text(detail, R.id.tv_buyer_nick_name));
        assertEquals("买家身份证：440101199001011234", text(detail, R.id.tv_buyer_cardId));
        // the buyer's row shows the buyer's avatar, the seller's row the default picture (the seller has none)
        final ImageView buyerAvatar = detail.findViewById(R.id.rv_buyer_head_view);
        waitFor(() -> { // Picasso hands its loaded images over in batches, on its own 200 ms clock
            later(250);
            return ((BitmapDrawable) buyerAvatar.getDrawable()).getBitmap().getWidth() == 6;
        });
        Drawable sellerAvatar = ((ImageView) detail.findViewById(R.id.iv_seller_head_view)).getDrawable();
        // The seller row has no user_logo, so the seller's picture comes from the default_pic
        // resource.
        assertEquals(R.mipmap.default_pic, Shadows.shadowOf(sellerAvatar).getCreatedFromResId());

        View send = detail.findViewById(R.id.tv_send_out_goods);
        // Shipping checks the courier name first, then the tracking number, and sends nothing
        // until both are filled.
        send.performClick();
        assertEquals("请输入物流公司名称", toast());
        ((EditText) detail.findViewById(R.id.et_logistics_name)).setText("顺丰速运");
        send.performClick();
        assertEquals("请输入物流单号", toast());
        ((EditText) detail.findViewById(R.id.et_logistics_number)).setText("SF2002");
        send.performClick();
        waitFor(() -> text(detail, R.id.tv_order_status).equals("待收货"));
        assertEquals("SEND", paid.get("status").getAsString());
        // The tracking number entered on the screen is stored in the row's logistics object.
        assertEquals("SF2002", paid.getAsJsonObject("logistics").get("logistics_no").getAsString());
        // Once shipped, the shipping form is hidden and the status reads 待收货.
        assertEquals(View.GONE, detail.findViewById(R.id.ll_send_out_goods).getVisibility());

        // The copy button copies the tracking number just entered.
        detail.findViewById(R.id.tv_copy_seller).performClick();
        assertEquals("SF2002", clipboard());
        detail.findViewById(R.id.rl_contact_buyer).performClick();
        assertDials(detail, "13800000002");
    }
}
