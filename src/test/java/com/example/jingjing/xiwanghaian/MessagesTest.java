/*
 * Covers the messages hub opened from the "我的" tab. It checks the notice categories and their
 * unread marks, and the paged notice lists with "查看更多" and pull-to-refresh. It also checks which
 * screen each kind of notice opens, and the paged list of comments left on the user's items.
 * openMessages builds the shared fixture: a logged-in user and a guest "小岸", categories 7 (问答) and
 * 9 (攻略), one type-9 guide already read by the user with its news row, and then the opened hub.
 * Tests add rows through notice and comment and read rows through rows(), which skips the list's
 * header and footer.
 */
package com.example.jingjing.xiwanghaian;

import android.content.Intent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.example.jingjing.xiwanghaian.activity.CommentActivity;
import com.example.jingjing.xiwanghaian.activity.CommodityTableDetialActivity;
import com.example.jingjing.xiwanghaian.activity.DetailActivity;
import com.example.jingjing.xiwanghaian.activity.HomestayDetailActivity;
import com.example.jingjing.xiwanghaian.activity.InformationActivity;
import com.example.jingjing.xiwanghaian.activity.MainActivity;
import com.example.jingjing.xiwanghaian.activity.NotifictionActivity;
import com.example.jingjing.xiwanghaian.activity.NotifictionDetialActivity;
import com.example.jingjing.xiwanghaian.activity.QueryDetailActivity;
import com.google.gson.JsonObject;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static server.StandInServer.obj;

/** "消息": system notices by category, and the comments left on the user's goods and homestays. */
public class MessagesTest extends AppTest {
    /**
     * Set by openMessages; notice and comment read its id, so they may only run after
     * openMessages.
     */
    private JsonObject me;
    /**
     * The sender of every seeded comment; its id becomes send_user_id.
     */
    private JsonObject guest;

    private InformationActivity openMessages() throws Exception {
        me = logIn("13800000001", "secret1");
        guest = server.addUser("13800000002", "secret2");
        guest.addProperty("nick_name", "小岸");
        server.insert("notice_types", obj("type", "7", "title", "问答通知"));
        server.insert("notice_types", obj("type", "9", "title", "攻略通知"));
        JsonObject guide = server.insert("messages", obj("type", "9", "item_id", "31", "title", "英国租房攻略",
                "message_content", "新攻略", "logo", ""));
        // This read row makes the guide category start without an unread mark and leaves
        // message_reads with one row, so a later mark-as-read makes the count 2.
        server.insert("message_reads", obj("user_id", me.get("id").getAsInt(), "message_id", guide.get("id").getAsInt()));
        // id 31 matches the guide message's item_id and supplies the detailUrl that the guide
        // notice passes on.
        server.insert("news", obj("id", 31, "detailUrl", server.url() + "detail/news/31"));
        MainActivity main = openMine();
        return tapOpen(main, main.findViewById(R.id.iv_notifition), InformationActivity.class);
    }

    @Test
    public void noticesShowUnreadCategoriesPageRefreshAndOpenWhatTheyPointTo() throws Exception {
        InformationActivity hub = openMessages();
        // Twelve type-7 notices: notice i has content "回答i" and item_id 1000+i, which is more than
        // one page of ten.
        for (int i = 1; i <= 12; i++) notice(i);
        NotifictionActivity kinds = tapOpen(hub, hub.findViewById(R.id.rl_information_xitong), NotifictionActivity.class);
        ListView categories = kinds.findViewById(R.id.listview_notifiction);
        // Only the two seeded categories exist; 问答 comes first and shows its newest notice,
        // "回答12".
        waitFor(() -> categories.getChildCount() == 2);
        View answers = categories.getChildAt(0);
        assertTrue(shows(answers, "问答通知") && shows(answers, "回答12"));
        // Only the category with unread notices shows the point; the guide category's single
        // message is already read.
        assertEquals(View.VISIBLE, answers.findViewById(R.id.iv_notifiction_point).getVisibility());
        assertEquals(View.GONE, categories.getChildAt(1).findViewById(R.id.iv_notifiction_point).getVisibility());

        categories.performItemClick(answers, 0, 0);
        Intent open = started(kinds);
        waitFor(() -> answers.findViewById(R.id.iv_notifiction_point).getVisibility() == View.GONE);
        assertEquals(2, server.table("message_reads").size());
        assertEquals("7", open.getStringExtra("typeId"));
        assertEquals("问答通知", open.getStringExtra("typeName"));

        NotifictionDetialActivity notices = open(NotifictionDetialActivity.class, open);
        ListView list = notices.findViewById(R.id.listview_notifiction_detial);
        // The first page holds ten rows, newest first; loading more adds the other two, so
        // position 11 is the oldest, "回答1".
        waitFor(() -> rows(list).getCount() == 10);
        loadMore(list);
        waitFor(() -> rows(list).getCount() == 12);
        assertEquals("回答1", content(list, 11, R.id.notification_one_content));

        // Notice 13 is added before pulling, so the refresh must bring back one page of ten with
        // it on top.
        notice(13);
        pull(list);
        // Lets the screen's 2000 ms refresh delay pass before polling.
        later(2000);
        waitFor(() -> rows(list).getCount() == 10 && content(list, 0, R.id.notification_one_content).equals("回答13"));

        // Notice 13's detail link opens the question with id 1000 + 13 = "1013", with the
        // Visibility extra set to true.
        rows(list).getView(0, null, list).findViewById(R.id.notification_one_detial).performClick();
        Intent question = started(notices);
        assertEquals(QueryDetailActivity.class.getName(), question.getComponent().getClassName());
        assertEquals("1013", question.getStringExtra("id"));
        assertTrue(question.getBooleanExtra("Visibility", false));
    }

    @Test
    public void aReadCategoryOpensWithoutAMarkAndItsOnePageHasNoLoadMore() throws Exception {
        InformationActivity hub = openMessages();
        // Types 11, 12 and 13 get one message each with item_id 41, 42 and 43; with 7 and 9 this
        // makes five categories, positions 0 to 4.
        for (int type = 11; type <= 13; type++) { // shop, apartment and homestay notices
            server.insert("notice_types", obj("type", String.valueOf(type), "title", "通知" + type));
            server.insert("messages", obj("type", String.valueOf(type), "item_id", String.valueOf(30 + type), "title", "条目" + type, "logo", ""));
        }
        NotifictionActivity kinds = tapOpen(hub, hub.findViewById(R.id.rl_information_xitong), NotifictionActivity.class);
        ListView categories = kinds.findViewById(R.id.listview_notifiction);
        waitFor(() -> categories.getChildCount() == 5);
        // Position 1 is the already-read 攻略 category (type 9).
        categories.performItemClick(categories.getChildAt(1), 1, 1);
        NotifictionDetialActivity guides = open(NotifictionDetialActivity.class, started(kinds));
        ListView list = guides.findViewById(R.id.listview_notifiction_detial);
        waitFor(() -> rows(list).getCount() == 1);
        // Opening a category that is already read adds no read row.
        assertEquals(1, server.table("message_reads").size());
        // A single page leaves the wrapped adapter with only the header and the row; a "查看更多"
        // footer would make the count 3.
        assertEquals(2, list.getAdapter().getCount()); // the pull header and the row: no "查看更多" footer
        assertEquals("英国租房攻略", content(list, 0, R.id.tv_notification_two_title));

        // A guide notice opens DetailActivity of type "writer", with item id 31 and the news row's
        // detailUrl.
        rows(list).getView(0, null, list).findViewById(R.id.tv_notification_two_detial).performClick();
        Intent guide = started(guides);
        assertEquals(DetailActivity.class.getName(), guide.getComponent().getClassName());
        assertEquals("writer", guide.getStringExtra("type"));
        assertEquals("31", guide.getStringExtra("id"));
        assertEquals(server.url() + "detail/news/31", guide.getStringExtra("detailUrl"));

        // Positions 2 to 4 are types 11 to 13: 41 opens goods, while 42 and 43 both open
        // HomestayDetailActivity, and only its title tells the apartment from the homestay.
        Intent goods = noticeOpens(kinds, 2);
        assertEquals(CommodityTableDetialActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("41", goods.getStringExtra("goodsId"));
        HomestayDetailActivity apartment = open(HomestayDetailActivity.class, noticeOpens(kinds, 3));
        assertEquals("42", apartment.getIntent().getStringExtra("homestayId"));
        assertEquals("留学生公寓详情", text(apartment, R.id.tv_homestay_title));
        HomestayDetailActivity homestay = open(HomestayDetailActivity.class, noticeOpens(kinds, 4));
        assertEquals("43", homestay.getIntent().getStringExtra("homestayId"));
        assertEquals("Homestay详情", text(homestay, R.id.tv_homestay_title));
    }

    @Test
    public void commentsPageRefreshOpenTheirGoodsOrHomestayAndAreMarkedRead() throws Exception {
        InformationActivity hub = openMessages();
        // Eleven comments: even i gives type "2" and odd i gives "3", with item id i and text
        // "评论i". They are listed newest first, so position 0 is 评论11, and position 10 after
        // loading more is 评论1.
        for (int i = 1; i <= 11; i++) comment(i % 2 == 0 ? "2" : "3", String.valueOf(i), "评论" + i);
        CommentActivity comments = tapOpen(hub, hub.findViewById(R.id.rl_information_liuyan), CommentActivity.class);
        ListView list = comments.findViewById(R.id.comment_listview);
        waitFor(() -> rows(list).getCount() == 10);
        assertEquals("评论11", content(list, 0, R.id.tv_notifiction_msg));
        loadMore(list);
        waitFor(() -> rows(list).getCount() == 11);
        assertEquals("评论1", content(list, 10, R.id.tv_notifiction_msg));

        // Type "2", item 12: after the refresh it becomes the newest row, and its id is checked
        // against the read record.
        JsonObject newest = comment("2", "12", "评论12");
        pull(list);
        later(2000);
        waitFor(() -> rows(list).getCount() == 10 && content(list, 0, R.id.tv_notifiction_msg).equals("评论12"));

        // getChildAt counts only on-screen views, so adapter position 1 (the first comment, after
        // the pull header at 0) is shifted by the first visible position.
        View first = list.getChildAt(1 - list.getFirstVisiblePosition());
        assertEquals(View.VISIBLE, first.findViewById(R.id.iv_notifiction_point).getVisibility());
        // A type "2" comment opens goods with goodsId = item id "12". The tap also marks it read:
        // its point hides, and its id becomes the second message_reads row after the seeded guide
        // read.
        list.performItemClick(first, 1, 1);
        Intent goods = started(comments);
        assertEquals(CommodityTableDetialActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("12", goods.getStringExtra("goodsId"));
        waitFor(() -> first.findViewById(R.id.iv_notifiction_point).getVisibility() == View.GONE);
        assertEquals(newest.get("id").getAsInt(), server.table("message_reads").get(1).get("message_id").getAsInt());

        // Position 2 is 评论11; odd i gave it type "3", which opens HomestayDetailActivity with
        // homestayId "11".
        list.performItemClick(list.getChildAt(2 - list.getFirstVisiblePosition()), 2, 2);
        Intent homestay = started(comments);
        assertEquals(HomestayDetailActivity.class.getName(), homestay.getComponent().getClassName());
        assertEquals("11", homestay.getStringExtra("homestayId"));
    }

    // ---- helpers ----

    /** Taps a notice category, then its one notice's "查看详情": the screen that opens. */
    private Intent noticeOpens(NotifictionActivity kinds, int position) throws Exception {
        // Each call opens a fresh detail screen for the category at this position, and the
        // category must hold exactly one notice.
        ListView categories = kinds.findViewById(R.id.listview_notifiction);
        categories.performItemClick(categories.getChildAt(position), position, position);
        NotifictionDetialActivity notices = open(NotifictionDetialActivity.class, started(kinds));
        ListView list = notices.findViewById(R.id.listview_notifiction_detial);
        waitFor(() -> rows(list).getCount() == 1);
        rows(list).getView(0, null, list).findViewById(R.id.tv_notification_two_detial).performClick();
        return started(notices);
    }

    /**
     * Type-7 notices addressed to the logged-in user; the item_id is the question id the detail
     * link passes on.
     */
    private void notice(int i) {
        server.insert("messages", obj("user_id", me.get("id").getAsInt(), "type", "7", "item_id", String.valueOf(1000 + i),
                "title", "新回答", "message_content", "回答" + i));
    }

    /**
     * Returns the inserted row, so a test can compare its server id with message_reads.
     */
    private JsonObject comment(String type, String itemId, String content) {
        return server.insert("messages", obj("user_id", me.get("id").getAsInt(), "send_user_id", guest.get("id").getAsInt(),
                "type", type, "item_id", itemId, "title", "小岸 评论了你", "message_content", content));
    }

    /**
     * The cast holds only while the list has a header or footer; positions in the result skip the
     * header.
     */
    private static ListAdapter rows(ListView list) {
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    /**
     * Builds a fresh row view for the position, so the result does not depend on which rows are on
     * screen.
     */
    private static String content(ListView list, int position, int id) {
        return ((TextView) rows(list).getView(position, null, list).findViewById(id)).getText().toString();
    }

    /** Taps the list's "查看更多" footer; the screen asks for the next page after its delay. */
    private static void loadMore(ListView list) {
        ListAdapter all = list.getAdapter();
        // The last adapter item is taken to be the footer; the text check fails the test at once
        // if no further page is offered.
        View footer = all.getView(all.getCount() - 1, null, list);
        assertEquals("查看更多", ((TextView) footer).getText().toString());
        footer.performClick();
        later(2000);
    }
}
