/*
 * Tests the shop list, goods detail and goods search against seeded regions and goods rows. The
 * @Before method seeds two countries with their states and a seller. goods() inserts rows whose
 * country and province names are looked up from those region rows, so both ids must already be
 * seeded. Tests reach SearchActivity through StoreActivity's search link and check result order
 * under price and composite sorting, the two-level region drawer, recent searches and the category
 * fragment. Helpers read titles from the result grid and tap or read rows of the region list.
 */
package com.example.jingjing.xiwanghaian;

import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.example.jingjing.xiwanghaian.activity.CommodityTableDetialActivity;
import com.example.jingjing.xiwanghaian.activity.SearchActivity;
import com.example.jingjing.xiwanghaian.activity.StoreActivity;
import com.example.jingjing.xiwanghaian.fargment.SearchTabPagerFragment;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static server.StandInServer.obj;

/** The shop (StoreActivity), its goods detail and the goods search (SearchActivity and its fragments). */
public class ShopSearchTest extends AppTest {
    /**
     * The seller's id becomes user_id on every goods row, and the nick name is checked on the
     * detail screen.
     */
    private JsonObject seller;

    @Before
    public void regionsAndSeller() throws Exception {
        // regions come from the data file: two countries and their states
        server.insert("regions", obj("regionId", "1", "regionName", "英国", "parentId", "0"));
        server.insert("regions", obj("regionId", "2", "regionName", "澳大利亚", "parentId", "0"));
        server.insert("regions", obj("regionId", "11", "regionName", "英格兰", "parentId", "1"));
        server.insert("regions", obj("regionId", "12", "regionName", "苏格兰", "parentId", "1"));
        server.insert("regions", obj("regionId", "21", "regionName", "新南威尔士", "parentId", "2"));
        seller = server.addUser("13800000009", "seller9");
        seller.addProperty("nick_name", "Seller");
    }

    /** A goods row as api/goods/store keeps it (category_id 1 = 二手书, 10 = 其他); publishing through
     *  SubmitCommodityActivity (deposit, photo upload) is the goods tests' path. */
    private JsonObject goods(String title, String price, String category, String country, String province) {
        // Looks up the country and province names by id, so both ids need a regions row; the image
        // URL and city are left empty.
        return server.insert("goods", obj("user_id", seller.get("id").getAsInt(), "title", title, "desc", title + " desc",
                "goods_price", price, "pricetype", "1", "category_id", category, "img_url", "", "contacts", "Sam",
                "mobile", "13800000009", "country_id", country, "province_id", province, "city_id", "",
                "country", server.find("regions", "regionId", country).get("regionName").getAsString(),
                "province", server.find("regions", "regionId", province).get("regionName").getAsString(), "city", ""));
    }

    /**
     * Three of the titles begin with "二手书" (prices 30, 50, 80), two goods are in category 1, and
     * three are in 英国.
     */
    private void fourGoods() {
        goods("二手书 雅思", "30", "1", "1", "11");
        goods("二手书桌", "80", "10", "1", "12");
        goods("二手书 GRE", "50", "1", "2", "21");
        goods("旧自行车", "120", "10", "1", "11");
    }

    /** The titles the result grid shows, in order. */
    private static List<String> titles(RecyclerView grid) {
        // Waits so the rows are laid out; findViewHolderForAdapterPosition returns null for rows
        // that are not laid out.
        later(100);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder row = grid.findViewHolderForAdapterPosition(i);
            out.add(((TextView) row.itemView.findViewById(R.id.tv_store_summary)).getText().toString());
        }
        return out;
    }

    private SearchActivity openSearchFromShop() throws Exception {
        StoreActivity store = open(StoreActivity.class, null);
        store.findViewById(R.id.tv_store_search).performClick();
        Intent next = started(store);
        assertEquals(SearchActivity.class.getName(), next.getComponent().getClassName());
        final SearchActivity search = open(SearchActivity.class, next);
        // text1 is one of the hot-word views, so its presence shows the search screen has built
        // its content.
        waitFor(() -> search.findViewById(R.id.text1) != null);
        return search;
    }

    @Test
    public void shopListsGoodsPageByPageAndOpensOne() throws Exception {
        // Eleven goods priced 10 to 110, all in 英国 英格兰, which is more than the first page of ten.
        for (int i = 1; i <= 11; i++) goods("Goods" + i, String.valueOf(i * 10), "10", "1", "11");
        final StoreActivity store = open(StoreActivity.class, null);
        final RecyclerView list = store.findViewById(R.id.recyclerView_store);
        // header + 10 goods (newest first) + footer; the last goods row asks for the next page
        waitFor(() -> list.getAdapter().getItemCount() == 12);
        later(100);
        assertTrue(shows(list, "Goods11") && shows(list, "¥ 110") && shows(list, "英国 英格兰"));
        list.scrollToPosition(10);
        later(100);
        // Scrolling to the last goods row loads the second page: Goods1 adds one row, giving 13.
        waitFor(() -> list.getAdapter().getItemCount() == 13);
        list.scrollToPosition(12);
        later(100);
        assertTrue(shows(list, "Goods1"));

        list.scrollToPosition(0);
        later(100);
        // Position 0 is the header and position 1 is Goods11 (newest), so position 2 is Goods10,
        // priced ¥ 100.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent next = started(store);
        assertEquals(CommodityTableDetialActivity.class.getName(), next.getComponent().getClassName());
        final CommodityTableDetialActivity detail = open(CommodityTableDetialActivity.class, next);
        waitFor(() -> shows(detail.getWindow().getDecorView(), "Goods10 desc"));
        assertTrue(shows(detail.findViewById(R.id.tv_store_price), "¥ 100"));
        assertTrue(shows(detail.findViewById(R.id.tv_store_nickName), "Seller"));
    }

    @Test
    public void searchByHotWordSortsFiltersByRegionAndOpensAResult() throws Exception {
        fourGoods();
        final SearchActivity search = openSearchFromShop();
        View root = search.getWindow().getDecorView();
        assertTrue(shows(root, "雅思字典") && shows(root, "二手书") && shows(root, "女装"));

        search.findViewById(R.id.text5).performClick(); // 二手书
        idle();
        assertEquals("二手书", ((TextView) search.findViewById(R.id.tv_search_navigation)).getText().toString());
        final RecyclerView grid = search.findViewById(R.id.Top_recyclerview);
        waitFor(() -> grid.getAdapter().getItemCount() == 3);
        // The matches are the three titles beginning with "二手书", including the desk in category
        // 10, so the keyword matches titles. The first order is by price ascending: 30, 50, 80.
        assertEquals(Arrays.asList("二手书 雅思", "二手书 GRE", "二手书桌"), titles(grid)); // price, low to high

        search.findViewById(R.id.ll_search_price).performClick();
        waitFor(() -> grid.getAdapter().getItemCount() == 3);
        // Tapping price again reverses the order to 80, 50, 30.
        assertEquals(Arrays.asList("二手书桌", "二手书 GRE", "二手书 雅思"), titles(grid));
        search.findViewById(R.id.ll_search_composite).performClick();
        waitFor(() -> grid.getAdapter().getItemCount() == 3);
        // The goods were inserted as 雅思, 桌, GRE, so newest first gives GRE, 桌, 雅思.
        assertEquals(Arrays.asList("二手书 GRE", "二手书桌", "二手书 雅思"), titles(grid)); // newest first

        // region drawer: 英国, next level, 英格兰, done
        search.findViewById(R.id.ll_serach_area).performClick();
        final DrawerLayout drawer = search.findViewById(R.id.drawerLayout);
        final ListView regions = search.findViewById(R.id.lv_saerch_countryRegin);
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(search.findViewById(R.id.linearLayout_drawer)));
        waitFor(() -> regions.getAdapter() != null && regions.getAdapter().getCount() == 2);
        pick(regions, 0);
        search.findViewById(R.id.tv_search_next).performClick();
        waitFor(() -> "英格兰".equals(name(regions, 0)));
        pick(regions, 0);
        search.findViewById(R.id.tv_search_done).performClick();
        // Of the three matches, only 雅思 is in 英格兰 (the bicycle is there too but does not match
        // "二手书").
        waitFor(() -> grid.getAdapter().getItemCount() == 1);
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(search.findViewById(R.id.linearLayout_drawer)));
        assertEquals(Arrays.asList("二手书 雅思"), titles(grid));
        // re-sorting by price keeps the province filter
        search.findViewById(R.id.ll_search_price).performClick();
        waitFor(() -> grid.getAdapter().getItemCount() == 1);
        assertEquals(Arrays.asList("二手书 雅思"), titles(grid));

        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = started(search);
        assertEquals(CommodityTableDetialActivity.class.getName(), next.getComponent().getClassName());
        // The detail is started with the goods row id in string form as "goodsId".
        assertEquals(server.find("goods", "title", "二手书 雅思").get("id").getAsString(), next.getStringExtra("goodsId"));

        // then a country (澳大利亚), done: sorting by price drops the earlier province
        search.findViewById(R.id.ll_serach_area).performClick();
        // Reopening the drawer starts again at the country level.
        waitFor(() -> "英国".equals(name(regions, 0)));
        pick(regions, 1);
        search.findViewById(R.id.tv_search_done).performClick();
        // Choosing 澳大利亚 leaves only GRE; the price tap after it must not bring back the 英格兰
        // filter.
        waitFor(() -> grid.getAdapter().getItemCount() == 1 && titles(grid).contains("二手书 GRE"));
        search.findViewById(R.id.ll_search_price).performClick();
        waitFor(() -> grid.getAdapter().getItemCount() == 1);
        assertEquals(Arrays.asList("二手书 GRE"), titles(grid));

        // 澳大利亚 tapped, then 英国, next, and done with no state picked: the country 英国 filters
        search.findViewById(R.id.ll_serach_area).performClick();
        waitFor(() -> "英国".equals(name(regions, 0)));
        pick(regions, 1);
        pick(regions, 0);
        search.findViewById(R.id.tv_search_next).performClick();
        waitFor(() -> "英格兰".equals(name(regions, 0)));
        search.findViewById(R.id.tv_search_done).performClick();
        // Done with no state picked filters by the last tapped country, 英国, which matches 雅思 and
        // the desk.
        waitFor(() -> grid.getAdapter().getItemCount() == 2);
        assertTrue(titles(grid).containsAll(Arrays.asList("二手书 雅思", "二手书桌")));
    }

    @Test
    public void typedSearchesBecomeRecentSearchesNewestFirstAndEmptyOnesAreNotKept() throws Exception {
        fourGoods();
        SearchActivity first = openSearchFromShop();
        assertEquals(View.GONE, first.findViewById(R.id.layout_line).getVisibility()); // no recent searches yet
        EditText box = first.findViewById(R.id.tv_search_navigation);
        box.setText("  ");
        // A blank query lists all four goods and is not added to the recent searches (only two are
        // counted later).
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH); // empty: every goods item, nothing kept
        idle();
        final RecyclerView all = first.findViewById(R.id.Top_recyclerview);
        waitFor(() -> all.getAdapter().getItemCount() == 4);

        for (String word : new String[]{"GRE", "自行车"}) {
            // Each search runs in a fresh SearchActivity, as a user would start it from the shop.
            SearchActivity s = openSearchFromShop();
            EditText b = s.findViewById(R.id.tv_search_navigation);
            b.setText(word);
            b.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            idle();
            final RecyclerView grid = s.findViewById(R.id.Top_recyclerview);
            waitFor(() -> grid.getAdapter().getItemCount() == 1);
        }

        SearchActivity again = openSearchFromShop();
        assertEquals(View.VISIBLE, again.findViewById(R.id.layout_line).getVisibility());
        final RecyclerView recent = again.findViewById(R.id.recyclerview);
        // Two entries, newest first: "自行车" then "GRE".
        assertEquals(2, recent.getAdapter().getItemCount());
        later(100);
        assertEquals("自行车", ((TextView) recent.findViewHolderForAdapterPosition(0).itemView).getText().toString());
        assertEquals("GRE", ((TextView) recent.findViewHolderForAdapterPosition(1).itemView).getText().toString());
        // Tapping a recent entry runs that search again.
        recent.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle();
        final RecyclerView grid = again.findViewById(R.id.Top_recyclerview);
        waitFor(() -> grid.getAdapter().getItemCount() == 1);
        assertEquals(Arrays.asList("二手书 GRE"), titles(grid));
    }

    @Test
    public void categorySearchSendsTheCategoryIdOnFirstLoadAndOnEveryResort() throws Exception {
        fourGoods();
        final SearchActivity search = openSearchFromShop();
        // no screen starts the category search; it is the fragment's own factory in its host's frame
        search.getSupportFragmentManager().beginTransaction()
                .replace(R.id.search_frame, SearchTabPagerFragment.newInstance(1, "二手书")).commitNow();
        final RecyclerView grid = search.findViewById(R.id.Top_recyclerview);
        // Category 1 limits the results to the two books; the desk and the bicycle are excluded on
        // the first load and after each resort.
        waitFor(() -> grid.getAdapter().getItemCount() == 2);
        assertEquals(Arrays.asList("二手书 雅思", "二手书 GRE"), titles(grid));
        search.findViewById(R.id.ll_search_price).performClick();
        waitFor(() -> grid.getAdapter().getItemCount() == 2);
        // The price tap reverses the first-load order (30, 50) to 50, 30, and the composite tap
        // gives newest first, which happens to be the same order.
        assertEquals(Arrays.asList("二手书 GRE", "二手书 雅思"), titles(grid));
        search.findViewById(R.id.ll_search_composite).performClick();
        waitFor(() -> grid.getAdapter().getItemCount() == 2);
        assertEquals(Arrays.asList("二手书 GRE", "二手书 雅思"), titles(grid));
    }

    private static void pick(ListView list, int position) {
        // Builds a fresh row view from the adapter to pass as the clicked view, and uses the
        // position as the item id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        idle();
    }

    private static String name(ListView list, int position) {
        // Returns null instead of throwing while the adapter is missing or still too short, so it
        // can be polled inside waitFor.
        if (list.getAdapter() == null || list.getAdapter().getCount() <= position) return null;
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(R.id.tv_search_item)).getText().toString();
    }
}
