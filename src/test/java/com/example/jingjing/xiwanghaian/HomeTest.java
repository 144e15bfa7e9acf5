/*
 * Drives the home tab of MainActivity through Robolectric against the server inherited from
 * AppTest. Each test seeds server tables, opens the home with openHome, waits for the asynchronous
 * loads with waitFor, then taps views and checks the intent each tap started. openHome empties the
 * queue of intents issued on start, so each later started(main) returns what a tap caused. walk
 * and tapShownPage share one rule for finding the visible carousel page, and idOf turns a seeded
 * title into the row id that the detail screens receive.
 */
package com.example.jingjing.xiwanghaian;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import com.example.jingjing.xiwanghaian.activity.ClassActivity;
import com.example.jingjing.xiwanghaian.activity.ClassDetailActivity;
import com.example.jingjing.xiwanghaian.activity.DetailActivity;
import com.example.jingjing.xiwanghaian.activity.DormitoryActivity;
import com.example.jingjing.xiwanghaian.activity.HomestayActivity;
import com.example.jingjing.xiwanghaian.activity.HomestayDetailActivity;
import com.example.jingjing.xiwanghaian.activity.LearnActivity;
import com.example.jingjing.xiwanghaian.activity.MainActivity;
import com.example.jingjing.xiwanghaian.activity.StoreActivity;
import com.example.jingjing.xiwanghaian.gridviewactivity.HouseActivity;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;

import org.junit.Test;

import cn.sharesdk.onekeyshare.OnekeyShare;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static server.StandInServer.obj;

/** The home tab (ads, pop-up, statistics line, the three carousels, the grid) and the writers' column it opens. */
public class HomeTest extends AppTest {

    /**
     * Opens MainActivity with the package's launch intent, the way a launcher would start it.
     */
    private MainActivity openHome() {
        Context context = RuntimeEnvironment.getApplication();
        MainActivity main = open(MainActivity.class, context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
        while (started(main) != null) ; // the permission requests made on start
        return main;
    }

    @Test
    public void homeShowsAdsPopUpStatisticsAndGridOpensEachScreen() throws Exception {
        // Two banner ads and two pop ads: the banner carousel and the pop-up should each count
        // only their own type, and the checks for 2 below tell them apart.
        server.insert("ads", obj("type", "banner", "path", server.url() + "files/b1.jpg"));
        server.insert("ads", obj("type", "banner", "path", server.url() + "files/b2.jpg"));
        server.insert("ads", obj("type", "pop", "path", server.url() + "files/p1.jpg"));
        server.insert("ads", obj("type", "pop", "path", server.url() + "files/p2.jpg"));
        server.insert("homestays", obj("type", "apartment", "title", "Apt"));
        server.insert("homestays", obj("type", "homestay", "title", "Stay A"));
        server.insert("homestays", obj("type", "homestay", "title", "Stay B"));
        // Users of type 1 and type 2, plus one with no type, produce the marquee counts checked
        // below.
        server.addUser("13800000001", "secret1").addProperty("user_type", "1");
        server.addUser("13800000002", "secret2").addProperty("user_type", "2");
        server.addUser("13800000003", "secret3");

        final MainActivity main = openHome();
        final TextView marquee = main.findViewById(R.id.tv_marquee);
        waitFor(() -> marquee.getText().toString().contains("累计用户"));
        // Worked counts: one user of type 1, one of type 2, three users in all, one apartment row
        // and two homestay rows. startsWith leaves room for more text after these figures.
        assertTrue(marquee.getText().toString().startsWith("校园合伙人1人 经济人1人 累计用户3人 留学生公寓1套 Homestay2套"));

        RollPagerView banner = main.findViewById(R.id.banner);
        // The RollPagerView's first child is its ViewPager, and that pager gets an adapter only
        // once the banner ads arrive.
        waitFor(() -> ((ViewPager) banner.getChildAt(0)).getAdapter() != null);
        // getRealCount is the number of images before looping, so 2 shows the pop ads were kept
        // out of the banner.
        assertEquals(2, ((LoopPagerAdapter) ((ViewPager) banner.getChildAt(0)).getAdapter()).getRealCount());

        // the pop-up ad shows at once and gets its two images; its × closes it
        Dialog popUp = ShadowDialog.getLatestDialog();
        assertTrue(popUp.isShowing());
        // The dialog's layout sits in the content frame: its first child holds the image pager at
        // index 0 and the close view at index 1.
        ViewGroup popRoot = (ViewGroup) popUp.findViewById(android.R.id.content);
        final ViewPager popPager = (ViewPager) ((ViewGroup) popRoot.getChildAt(0)).getChildAt(0);
        waitFor(() -> popPager.getAdapter().getCount() == 2);
        ((ViewGroup) popRoot.getChildAt(0)).getChildAt(1).performClick();
        assertFalse(popUp.isShowing());

        GridView grid = main.findViewById(R.id.gridview);
        Class<?>[] screens = {ClassActivity.class, StoreActivity.class, LearnActivity.class,
                DormitoryActivity.class, HomestayActivity.class, HouseActivity.class};
        // Grid position i must open screens[i]. The sixth cell reuses the house list screen and
        // passes the title it should show in the "title" extra.
        for (int i = 0; i < screens.length; i++) {
            grid.performItemClick(null, i, i);
            Intent next = started(main);
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            if (i == 5) assertEquals("名家专栏", next.getStringExtra("title"));
        }
    }

    @Test
    public void carouselsStepWithTheirArrowsAndOpenTheShownItem() throws Exception {
        // Three rows of each kind, with empty image fields, so every carousel has three pages to
        // cycle through.
        for (int i = 1; i <= 3; i++) {
            server.insert("homestays", obj("type", "apartment", "title", "Apt" + i, "img_url", ""));
            server.insert("lessons", obj("user_id", 1, "title", "Lesson" + i, "logo_img", "", "label_type", "1"));
            server.insert("news", obj("title", "News" + i, "abstract", "about " + i, "path", "",
                    "detailUrl", "http://writers.example/" + i));
        }
        server.addUser("13800000001", "secret1");
        final MainActivity main = openHome();
        final ViewPager apartments = main.findViewById(R.id.home_viewPager1);
        final ViewPager lessons = main.findViewById(R.id.home_viewPager2);
        final ViewPager writers = main.findViewById(R.id.home_viewPager3);
        waitFor(() -> apartments.getAdapter() != null && lessons.getAdapter() != null && writers.getAdapter() != null);

        // each pager starts on its first item (apartments and lessons newest first, news in stored order) and
        // every item is reached both ways round; a tap opens the item shown
        walk(main, apartments, R.id.home_iv_left, R.id.home_iv_right, HomestayDetailActivity.class, "homestayId",
                idOf("homestays", "Apt3"), idOf("homestays", "Apt2"), idOf("homestays", "Apt1"));
        walk(main, lessons, R.id.home_iv_left_gkk, R.id.home_iv_right_gkk, ClassDetailActivity.class, "lessonId",
                idOf("lessons", "Lesson3"), idOf("lessons", "Lesson2"), idOf("lessons", "Lesson1"));
        walk(main, writers, R.id.home_iv_left_mjzl, R.id.home_iv_right_mjzl, DetailActivity.class, "shareTitle",
                "News1", "News2", "News3");
        // After its walk the writers' pager is back on News1, so one step left wraps to the last
        // article.
        main.findViewById(R.id.home_iv_left_mjzl).performClick();
        Intent writer = tapShownPage(main, writers);
        assertEquals("http://writers.example/3", writer.getStringExtra("detailUrl"));
        assertEquals("writer", writer.getStringExtra("type"));
    }

    /** Taps the shown page, then the right arrow once round the items and the left arrow back round, tapping each shown page. */
    private static void walk(MainActivity main, ViewPager pager, int left, int right, Class<?> screen, String key, String... ids) {
        int n = ids.length;
        // With n items the loop makes 2n+1 taps. At i=0 it checks the start page. For i=1..n it
        // presses right and expects ids[i % n]; for i=n+1..2n it presses left and expects
        // ids[2n-i]. For n=3 the expected indexes are 0,1,2,0 and then 2,1,0, so right wraps from
        // the last item to the first and left wraps from the first to the last.
        for (int i = 0; i <= 2 * n; i++) {
            if (i > 0) main.findViewById(i <= n ? right : left).performClick();
            Intent open = tapShownPage(main, pager);
            assertEquals(screen.getName(), open.getComponent().getClassName());
            assertEquals(ids[i <= n ? i % n : 2 * n - i], open.getStringExtra(key));
        }
    }

    @Test
    public void withNothingOnTheServerOrNoServerTheHomeTabShowsNoPagesAndArrowsDoNothing() throws Exception {
        final MainActivity main = openHome();
        final TextView marquee = main.findViewById(R.id.tv_marquee);
        // With no rows on the server every count is zero, so the marquee shows 累计用户0人.
        waitFor(() -> marquee.getText().toString().contains("累计用户0人"));
        final Dialog popUp = ShadowDialog.getLatestDialog();
        waitFor(() -> !popUp.isShowing()); // no pop-up ads: it closes itself
        tapArrowsNothingShown(main);

        // the server can't be reached: an error toast, the arrows still do nothing
        server.stop();
        // Resetting the toasts means the toast awaited below can only come from this second
        // opening.
        ShadowToast.reset();
        // This second MainActivity is opened after the server stops, so every load it makes fails.
        MainActivity offline = openHome();
        waitFor(() -> toast() != null);
        tapArrowsNothingShown(offline);
        // When the statistics request fails, the marquee stays empty.
        assertEquals("", ((TextView) offline.findViewById(R.id.tv_marquee)).getText().toString());
    }

    /**
     * Presses every arrow of the three carousels and checks that nothing happened: no pager got an
     * adapter and no screen was started.
     */
    private static void tapArrowsNothingShown(MainActivity main) {
        int[] arrows = {R.id.home_iv_left, R.id.home_iv_right, R.id.home_iv_left_gkk, R.id.home_iv_right_gkk,
                R.id.home_iv_left_mjzl, R.id.home_iv_right_mjzl};
        for (int arrow : arrows) main.findViewById(arrow).performClick();
        int[] pagers = {R.id.home_viewPager1, R.id.home_viewPager2, R.id.home_viewPager3};
        for (int pager : pagers) assertNull(((ViewPager) main.findViewById(pager)).getAdapter());
        assertNull(started(main));
    }

    @Test
    public void writersColumnListsArticlesPageByPageOpensAndSharesOne() throws Exception {
        // Twelve articles make one full page of ten plus a second page of two.
        for (int i = 1; i <= 12; i++) {
            server.insert("news", obj("title", "Article" + i, "abstract", "Summary" + i, "path", "",
                    "detailUrl", "http://writers.example/" + i));
        }
        MainActivity main = openHome();
        ((GridView) main.findViewById(R.id.gridview)).performItemClick(null, 5, 5);
        // The grid's sixth cell started the column, and that intent is opened here as a
        // HouseActivity.
        final HouseActivity column = open(HouseActivity.class, started(main));
        assertTrue(shows(column.findViewById(R.id.tv_title), "名家专栏"));
        final RecyclerView list = column.findViewById(R.id.recyclerView_house);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        // later(100) lets 100 ms of delayed work run, so the rows are bound before shows reads
        // them.
        later(100);
        assertTrue(shows(list, "Article2") && shows(list, "Summary2"));
        // the last row of a page asks for the next one
        list.scrollToPosition(9);
        // Scrolling to index 9, the last row of page 1, is what requests page 2, which takes the
        // count to 12.
        later(100);
        waitFor(() -> list.getAdapter().getItemCount() == 12);
        list.scrollToPosition(11);
        later(100);
        assertTrue(shows(list, "Article12"));

        // Scrolling back to the top gives row 1 an attached view holder;
        // findViewHolderForAdapterPosition returns null for rows that are not laid out.
        list.scrollToPosition(0);
        later(100);
        // Row 1 is Article2, so the detail page and the share below must carry its URL and title.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent open = started(column);
        assertEquals(DetailActivity.class.getName(), open.getComponent().getClassName());
        DetailActivity detail = open(DetailActivity.class, open);
        WebView page = detail.findViewById(R.id.detail_webView);
        assertEquals("http://writers.example/2", Shadows.shadowOf(page).getLastLoadedUrl());
        // Cleared first so that the single recorded share comes from this tap.
        OnekeyShare.shared.clear();
        detail.findViewById(R.id.iv_write_share).performClick();
        assertEquals(1, OnekeyShare.shared.size());
        assertEquals("Article2", OnekeyShare.shared.get(0).get("title"));
        assertEquals("http://writers.example/2", OnekeyShare.shared.get(0).get("url"));
        // The share text is the column's title, not the article summary.
        assertEquals("名家专栏", OnekeyShare.shared.get(0).get("text"));
    }

    /** Taps the page the pager shows once its scroll has run (frames drawn) and returns what it started. */
    private static Intent tapShownPage(MainActivity main, ViewPager pager) {
        // settle lets the pager's scroll finish; only after that does the shown page's left edge
        // equal the pager's scroll offset.
        settle(pager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            // The pager keeps several pages as children, and the one lined up with scrollX is the
            // one on screen.
            if (page.getLeft() == pager.getScrollX()) {
                page.performClick();
                return started(main);
            }
        }
        // No child lined up with the scroll offset, so the pager showed no page.
        throw new AssertionError("no page shown");
    }

    private String idOf(String table, String title) {
        // Finds the seeded row by title (titles seeded in these tests are distinct) and returns
        // its id as the string the intents carry.
        return server.find(table, "title", title).get("id").getAsString();
    }
}
