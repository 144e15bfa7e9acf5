package com.example.jingjing.xiwanghaian;

import android.support.v7.widget.RecyclerView;

import com.example.jingjing.xiwanghaian.activity.CommodityTableDetialActivity;
import com.example.jingjing.xiwanghaian.activity.StoreActivity;
import com.google.gson.JsonObject;

import org.junit.Test;

import server.StandInServer;

import static org.junit.Assert.assertEquals;

public class GoodsTest extends AppTest {

    private JsonObject goods(JsonObject seller, String title, String price) {
        return server.insert("goods", StandInServer.obj("user_id", seller.get("id").getAsInt(), "title", title, "goods_price", price,
                "desc", "九成新", "contacts", "王先生", "mobile", "13912345678", "pricetype", "1", "country_id", "1",
                "country", "中国", "province", "广东", "city", "深圳", "img_url", ""));
    }

    /** StoreAdapter's header row: the next page is asked for when the last goods row shows. */
    @Test
    public void storePagesPastItsHeaderRow() throws Exception {
        JsonObject seller = server.addUser("13900000001", "pw1");
        for (int i = 1; i <= 12; i++) goods(seller, "商品" + i, i + ".00");
        final StoreActivity store = open(StoreActivity.class, null);
        final RecyclerView list = store.findViewById(R.id.recyclerView_store);
        waitFor(() -> list.getAdapter().getItemCount() == 12);
        list.scrollToPosition(10);
        waitFor(() -> list.getAdapter().getItemCount() == 14);
        assertEquals(14, list.getAdapter().getItemCount());
    }
}
