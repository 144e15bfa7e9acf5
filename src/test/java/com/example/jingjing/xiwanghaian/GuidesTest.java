/*
 * Covers the guides tab against the in-process server: guides and seniors lists, the ranking, a
 * guide's page, my guides and publishing. Several users act one after another by calling logIn,
 * which swaps the saved token, so the order of steps decides who owns each question, guide, like
 * or follow. The publish helper goes through the real list and publishing screens, and answer goes
 * through the real question page, so seeded data is written by the app rather than inserted
 * directly. Lists are read after waitFor because every load and post is answered asynchronously.
 */
package com.example.jingjing.xiwanghaian;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import com.example.jingjing.xiwanghaian.CustomView.XListView;
import com.example.jingjing.xiwanghaian.activity.GonglueTableDetailActivity;
import com.example.jingjing.xiwanghaian.activity.HongRenActivity;
import com.example.jingjing.xiwanghaian.activity.LoginActivity;
import com.example.jingjing.xiwanghaian.activity.MainActivity;
import com.example.jingjing.xiwanghaian.activity.MessageActivity;
import com.example.jingjing.xiwanghaian.activity.NewQuestionActivity;
import com.example.jingjing.xiwanghaian.activity.QueryDetailActivity;
import com.example.jingjing.xiwanghaian.activity.RouteActivity;
import com.example.jingjing.xiwanghaian.activity.SubmitGonglueActivity;
import com.example.jingjing.xiwanghaian.utils.PreferenceUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static server.StandInServer.obj;

/** The guides tab: guides and seniors, the ranking, a guide's page, my guides and publishing. */
public class GuidesTest extends AppTest {

    @Test
    public void switchGuidesAndSeniorsAndFollowFromTheRanking() throws Exception {
        // The asker posts the question through the app so its id can be looked up by content.
        JsonObject asker = logIn("13800000001", "secret1");
        NewQuestionActivity ask = open(NewQuestionActivity.class, null);
        ((EditText) ask.findViewById(R.id.et_content_question)).setText("怎么选专业？");
        ask.findViewById(R.id.btn_submit).performClick();
        waitFor(ask::isFinishing);
        String id = server.find("questions", "content", "怎么选专业？").get("id").getAsString();
        // The first answerer gives two answers and the second gives one; these counts are what the
        // ranking must show.
        JsonObject first = logIn("13800000002", "secret2");
        answer(id, true, "回答一", "回答二");
        JsonObject second = logIn("13800000003", "secret3");
        answer(id, true, "回答三");
        // The token is switched back to the asker without logging in again, since only the asker
        // can accept.
        PreferenceUtils.saveString("AppToken", server.tokenFor(asker));
        // Opened without the "Visibility" extra, as from my questions, which is the page where the
        // accept button is tapped; the accepted row is the first answer.
        QueryDetailActivity own = answer(id, false);
        own.findViewById(R.id.listView_queryDetail).findViewById(R.id.tv_accept).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive).performClick();
        waitFor(() -> "1".equals(server.find("question_comments", "content", "回答一").get("accept").getAsString()));

        JsonObject me = logIn("13800000004", "secret4");
        MainActivity main = open(MainActivity.class, null);
        ((RadioGroup) main.findViewById(R.id.rg_main)).getChildAt(2).performClick();
        idle();
        assertTrue(main.findViewById(R.id.lv_gonglue_table).isShown());
        // The second radio button swaps to the seniors list and the first swaps back; only one
        // list is shown at a time.
        main.findViewById(R.id.radiobutton2_Gonglue).performClick();
        idle();
        assertTrue(main.findViewById(R.id.lv_gonglue).isShown() && !main.findViewById(R.id.lv_gonglue_table).isShown());
        main.findViewById(R.id.radiobutton1_Gonglue).performClick();
        idle();
        assertTrue(main.findViewById(R.id.lv_gonglue_table).isShown() && !main.findViewById(R.id.lv_gonglue).isShown());

        HongRenActivity ranking = tapOpen(main, main.findViewById(R.id.tv_Gonglue_HongRenBang), HongRenActivity.class);
        ListView top = ranking.findViewById(R.id.lv_bang_listview);
        // Only users who answered appear: two rows.
        waitFor(() -> top.getChildCount() == 2);
        View row1 = top.getChildAt(0), row2 = top.getChildAt(1);
        // Row 1 is the first answerer, with rank 1, 1 accepted and 2 answers; row 2 is the second
        // answerer, with rank 2, 0 accepted and 1 answer.
        assertEquals("1", text(row1, R.id.tv_flower_sort));
        assertEquals("1", text(row1, R.id.tv_bang_adoptCount));
        assertEquals("2", text(row1, R.id.tv_bang_answer));
        assertEquals("2", text(row2, R.id.tv_flower_sort));
        assertEquals("0", text(row2, R.id.tv_bang_adoptCount));
        assertEquals("1", text(row2, R.id.tv_bang_answer));

        // Tapping row 2 asks for confirmation before following the second answerer.
        top.performItemClick(row2, 1, 1);
        View confirm = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(shows(confirm, "是否关注校园合伙人"));
        confirm.findViewById(R.id.dialog_positive).performClick();
        waitFor(() -> server.count("follows", "user_id", me.get("id")) == 1);
        // Exactly one follow row, from the current user to the second answerer and none to the
        // first.
        assertEquals(second.get("id"), server.find("follows", "user_id", me.get("id")).get("follow_user_id"));
        assertEquals(0, server.count("follows", "follow_user_id", first.get("id")));
    }

    @Test
    public void guideFeedRefreshMoreFollowLikeImagesAndOpen() throws Exception {
        JsonObject author = logIn("13800000001", "secret1");
        // Eleven guides by one author; only the eleventh, the newest, carries two photos.
        for (int i = 1; i <= 11; i++) publish("攻略" + i, i == 11 ? new String[]{"a", "b"} : new String[0]);
        JsonObject me = logIn("13800000002", "secret2");
        MainActivity main = open(MainActivity.class, null);
        ((RadioGroup) main.findViewById(R.id.rg_main)).getChildAt(2).performClick();
        idle();
        XListView feed = main.findViewById(R.id.lv_gonglue_table);
        // The first page shows 10 guides.
        waitFor(() -> rows(feed) == 10);
        // Child 1 holds the newest guide, 攻略11, and the checks below use it.
        View row = feed.getChildAt(1);
        assertTrue(shows(row, "攻略11"));

        ViewGroup thumbs = row.findViewById(R.id.ll_gongluetable_imageGroup);
        assertEquals(2, thumbs.getChildCount());
        // Tapping the second thumbnail opens the viewer on image 2 of 2.
        thumbs.getChildAt(1).performClick();
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "2/2"));
        ShadowDialog.getLatestDialog().dismiss();

        row.findViewById(R.id.tv_gongluetable_like).performClick();
        // A like shows up as the count 1 on the row and as one praise row for this user.
        waitFor(() -> "1".equals(text(row, R.id.tv_gongluetable_like)));
        assertEquals(1, server.count("guide_praises", "user_id", me.get("id")));
        View follow = row.findViewById(R.id.btn_jiaguanzhu);
        follow.performClick();
        waitFor(() -> server.count("follows", "user_id", me.get("id")) == 1);
        assertEquals(author.get("id"), server.find("follows", "user_id", me.get("id")).get("follow_user_id"));
        // Following stores a follow of the author and swaps the button background to the followed
        // image.
        assertEquals(R.mipmap.yiguanzhu, Shadows.shadowOf(follow.getBackground()).getCreatedFromResId());

        row.performClick();
        // Tapping the row starts the guide page with the guide id as the "guideId" extra.
        Intent open = started(main);
        assertEquals(GonglueTableDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(server.find("guides", "content", "攻略11").get("id").getAsString(), open.getStringExtra("guideId"));

        // Loading more brings in the 11th guide, the oldest, 攻略1.
        more(feed);
        waitFor(() -> rows(feed) == 11 && shows(feed, "攻略1"));
        // A pull refresh, after 2000 ms, goes back to page 1: 10 rows with the newest on top.
        pull(feed);
        later(2000);
        waitFor(() -> rows(feed) == 10 && shows(feed.getChildAt(1), "攻略11"));
    }

    @Test
    public void readGuideCommentPageByPageAndLike() throws Exception {
        logIn("13800000001", "secret1");
        // One guide with two photos, then a different user reads it.
        publish("伦敦租房攻略", "a", "b");
        String id = server.find("guides", "content", "伦敦租房攻略").get("id").getAsString();
        JsonObject me = logIn("13800000002", "secret2");
        GonglueTableDetailActivity page = open(GonglueTableDetailActivity.class, new Intent().putExtra("guideId", id));
        waitFor(() -> shows(page.findViewById(R.id.tv_gonglueDetial_content), "伦敦租房攻略"));
        assertEquals(2, ((ViewGroup) page.findViewById(R.id.ll_gonglueDetial_imageGroup)).getChildCount());
        assertEquals("0", text(page, R.id.tv_gonglueDetial_commentNum));

        // Tapping the comment count reveals the input box.
        page.findViewById(R.id.tv_gonglueDetial_commentNum).performClick();
        idle();
        EditText box = page.findViewById(R.id.et_gongLue_comment);
        assertTrue(box.isShown());
        ListView comments = page.findViewById(R.id.lv_gonglue_comment);
        // For n = 1 to 11 the box clears, the count label reads n and the list holds min(n, 10)
        // comments, since it shows only the first page of 10: the 11th post leaves 10.
        for (int i = 1; i <= 11; i++) { // each once the page shows the comment before
            box.setText("评论" + i);
            page.findViewById(R.id.btn_gongLue_send).performClick();
            idle();
            final int n = i;
            waitFor(() -> box.length() == 0 && String.valueOf(n).equals(text(page, R.id.tv_gonglueDetial_commentNum))
                    && comments.getAdapter().getCount() == Math.min(n, 10));
        }
        later(100);
        // The first page holds 评论1 to 评论10; 评论11 is not loaded yet.
        assertTrue(shows(comments, "评论10") && !shows(comments, "评论11"));
        ((ScrollView) page.findViewById(R.id.sv_gonglue_scrollView)).scrollTo(0, 100000);
        // Scrolling to the bottom of the page loads the next page, bringing the list to 11.
        waitFor(() -> comments.getAdapter().getCount() == 11);
        later(100);
        assertTrue(shows(comments, "评论11"));

        // A like raises the praise count to 1 and stores one praise row for this user.
        page.findViewById(R.id.tv_gonglueDetial_praiseNum).performClick();
        waitFor(() -> "1".equals(text(page, R.id.tv_gonglueDetial_praiseNum)));
        assertEquals(1, server.count("guide_praises", "user_id", me.get("id")));
    }

    @Test
    public void seniorsBannerListRefreshMoreAndTheirPage() throws Exception {
        logIn("13800000001", "secret1");
        SubmitGonglueActivity picker = open(SubmitGonglueActivity.class, null);
        // The upload puts a file on the server so the banner and gallery URL below can load.
        pickImages(picker, (RecyclerView) picker.findViewById(R.id.recyclerView), "banner"); // an image the stand-in then holds
        waitUploads(1);
        String image = server.url() + "files/question/1.png";
        server.insert("ads", obj("type", "senior", "path", image));
        for (int i = 1; i <= 11; i++) {
            // Eleven seniors with user_type "2"; the phone number is padded to two digits, 01 to
            // 11.
            JsonObject u = server.addUser(String.format("139000000%02d", i), "pw");
            u.addProperty("user_type", "2");
            u.addProperty("nick_name", "前辈" + i);
            u.addProperty("school", "学校" + i);
            u.addProperty("introduce", "介绍" + i);
            JsonArray gallery = new JsonArray();
            // Each senior gets i % 3 + 1 gallery images: senior 2 gets 3, which the senior page
            // check below expects.
            for (int g = 0; g <= i % 3; g++) gallery.add(obj("image", image));
            u.add("user_gallery", gallery);
        }
        MainActivity main = open(MainActivity.class, null);
        ((RadioGroup) main.findViewById(R.id.rg_main)).getChildAt(2).performClick();
        idle();
        main.findViewById(R.id.radiobutton2_Gonglue).performClick();
        idle();
        XListView seniors = main.findViewById(R.id.lv_gonglue);
        // Waits for both the first page of 10 seniors and the banner image.
        waitFor(() -> rows(seniors) == 10 && ((ImageView) main.findViewById(R.id.iv_gonglue_son_image)).getDrawable() != null);
        assertTrue(shows(seniors, "前辈1") && shows(seniors, "介绍1"));

        // More loads senior 11, then a pull refresh goes back to 10.
        more(seniors);
        waitFor(() -> rows(seniors) == 11);
        pull(seniors);
        later(2000);
        waitFor(() -> rows(seniors) == 10);
        // After another 2000 ms the count is still 10, so no row is added twice.
        later(2000);
        assertEquals(10, rows(seniors)); // page 1 afresh, no row twice

        View row = null;
        // The row is found by text, since the row order is not what is being tested.
        for (int i = 0; i < seniors.getChildCount(); i++) if (shows(seniors.getChildAt(i), "前辈2")) row = seniors.getChildAt(i);
        MessageActivity senior = tapOpen(main, row, MessageActivity.class);
        waitFor(() -> shows(senior.findViewById(R.id.tv_msg_nickName), "前辈2"));
        assertTrue(shows(senior.findViewById(R.id.tv_msg_school), "学校2"));
        // Senior 2's page shows one view per gallery image: 3.
        waitFor(() -> ((ViewGroup) senior.findViewById(R.id.ll_msg_viewGroup)).getChildCount() == 3);

        // left before the photos come: their late answer changes nothing
        row.performClick();
        idle();
        leftBeforeItLoads(MessageActivity.class, started(main));
    }

    @Test
    public void myGuidesListAndPublishWithPhotos() throws Exception {
        logIn("13800000002", "secret2");
        publish("别人的攻略");
        logIn("13800000001", "secret1");
        // The old guide is published by this user and the other user's guide is published before,
        // so the list must show only one.
        RouteActivity mine = publish("我的旧攻略");
        ListView list = mine.findViewById(R.id.lv_route);
        waitFor(() -> list.getChildCount() == 1);
        assertTrue(shows(list, "我的旧攻略") && !shows(list, "别人的攻略"));

        SubmitGonglueActivity submit = tapOpen(mine, mine.findViewById(R.id.tv_next), SubmitGonglueActivity.class);
        ((EditText) submit.findViewById(R.id.et_gongLue_content)).setText("我的新攻略");
        RecyclerView grid = submit.findViewById(R.id.recyclerView);
        pickImages(submit, grid, "a", "b", "c");
        // Tapping publish while the three uploads are still running is refused with an alert and
        // the screen stays open.
        submit.findViewById(R.id.tv_next).performClick(); // before the uploads are back: not posted yet
        idle();
        assertEquals("图片未上传完成", Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        assertFalse(submit.isFinishing());
        waitUploads(3);
        // The grid holds three photo cells and no add cell once three photos are picked.
        assertEquals(3, grid.getChildCount()); // three photos, no add cell any more
        submit.findViewById(R.id.tv_next).performClick();
        waitFor(submit::isFinishing);
        assertEquals("发布成功", toast());
        assertEquals(3, server.find("guides", "content", "我的新攻略").getAsJsonArray("images").size());
        backTo(mine);
        // Back on the list, the reload shows 2 guides, newest first.
        waitFor(() -> list.getChildCount() == 2);
        assertTrue(shows(list.getChildAt(0), "我的新攻略") && shows(list.getChildAt(1), "我的旧攻略"));
    }

    @Test
    public void guideRulesForEmptyTextLoginAndLikingTwice() throws Exception {
        logIn("13800000001", "secret1");
        SubmitGonglueActivity submit = open(SubmitGonglueActivity.class, null);
        // An empty guide text is refused before any login check.
        submit.findViewById(R.id.tv_next).performClick();
        idle();
        assertEquals("攻略内容不能为空", Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        publish("一篇攻略");
        String id = server.find("guides", "content", "一篇攻略").get("id").getAsString();

        // With the token cleared, publishing opens the login screen instead of posting.
        PreferenceUtils.saveString("AppToken", "");
        submit = open(SubmitGonglueActivity.class, null);
        ((EditText) submit.findViewById(R.id.et_gongLue_content)).setText("没登录的攻略");
        submit.findViewById(R.id.tv_next).performClick();
        assertEquals(LoginActivity.class.getName(), started(submit).getComponent().getClassName());
        GonglueTableDetailActivity page = open(GonglueTableDetailActivity.class, new Intent().putExtra("guideId", id));
        // Like and comment on the guide page both answer 请登录 while logged out.
        page.findViewById(R.id.tv_gonglueDetial_praiseNum).performClick();
        idle();
        assertEquals("请登录", toast());
        page.findViewById(R.id.tv_gonglueDetial_commentNum).performClick();
        idle();
        EditText box = page.findViewById(R.id.et_gongLue_comment);
        box.setText("没登录的评论");
        page.findViewById(R.id.btn_gongLue_send).performClick();
        idle();
        assertEquals("请登录", toast());
        MainActivity main = open(MainActivity.class, null);
        ((RadioGroup) main.findViewById(R.id.rg_main)).getChildAt(2).performClick();
        idle();
        XListView feed = main.findViewById(R.id.lv_gonglue_table);
        waitFor(() -> rows(feed) == 1);
        // On the feed, follow and like on the guide row answer 请登录 too, and no follow or praise
        // row is stored.
        feed.getChildAt(1).findViewById(R.id.btn_jiaguanzhu).performClick();
        assertEquals("请登录", toast());
        feed.getChildAt(1).findViewById(R.id.tv_gongluetable_like).performClick();
        assertEquals("请登录", toast());
        assertTrue(server.table("follows").isEmpty() && server.table("guide_praises").isEmpty());

        logIn("13800000002", "secret2");
        page = open(GonglueTableDetailActivity.class, new Intent().putExtra("guideId", id));
        page.findViewById(R.id.tv_gonglueDetial_commentNum).performClick();
        idle();
        box = page.findViewById(R.id.et_gongLue_comment);
        // A comment of spaces alone is refused with 请输入内容.
        box.setText("  ");
        page.findViewById(R.id.btn_gongLue_send).performClick();
        idle();
        assertEquals("请输入内容", toast());
        // The first like stores one praise; the second only shows 您已点过赞 and leaves the count at 1.
        page.findViewById(R.id.tv_gonglueDetial_praiseNum).performClick();
        waitFor(() -> server.count("guide_praises", "guide_id", id) == 1);
        page.findViewById(R.id.tv_gonglueDetial_praiseNum).performClick();
        waitFor(() -> "您已点过赞".equals(toast()));
        assertEquals(1, server.count("guide_praises", "guide_id", id));
        // The blank comment stored nothing.
        assertEquals(0, server.count("guide_comments", "guide_id", id));
    }

    /** Publishes a guide from "我的攻略" (its "发布" opens the publishing screen): text and photos; back on the list. */
    private RouteActivity publish(String text, String... photos) throws Exception {
        // The publishing screen is opened from the list's tv_next, so the list is in place to
        // return to.
        RouteActivity mine = open(RouteActivity.class, null);
        SubmitGonglueActivity submit = tapOpen(mine, mine.findViewById(R.id.tv_next), SubmitGonglueActivity.class);
        ((EditText) submit.findViewById(R.id.et_gongLue_content)).setText(text);
        // Photos are uploaded and awaited before sending; sending earlier would be refused with
        // the alert checked in myGuidesListAndPublishWithPhotos.
        if (photos.length > 0) {
            pickImages(submit, (RecyclerView) submit.findViewById(R.id.recyclerView), photos);
            waitUploads(photos.length);
        }
        submit.findViewById(R.id.tv_next).performClick();
        // The publishing screen closes itself on success, so this waits for the server reply.
        waitFor(submit::isFinishing);
        // Returns to the list screen, which reloads, so callers can read the list there.
        backTo(mine);
        return mine;
    }

    /** Opens a question's page (from a list: the newest list's extras, or none as "我的问答" opens it) and answers it. */
    private QueryDetailActivity answer(String id, boolean fromNewest, String... texts) throws Exception {
        // The "Visibility" extra is added only when the page is opened as from the newest list;
        // without it the page is opened as from my questions.
        Intent intent = new Intent().putExtra("id", id);
        if (fromNewest) intent.putExtra("Visibility", true);
        QueryDetailActivity page = open(QueryDetailActivity.class, intent);
        for (String text : texts) {
            ((EditText) page.findViewById(R.id.et_query_comment)).setText(text);
            page.findViewById(R.id.btn_query_send).performClick();
            // Each answer is sent only after the server has stored the one before, so answers keep
            // their order.
            waitFor(() -> server.find("question_comments", "content", text) != null);
        }
        // The page is returned only once its answer list shows at least one row.
        waitFor(() -> ((ListView) page.findViewById(R.id.listView_queryDetail)).getChildCount() > 0);
        return page;
    }

    /**
     * Reads the text of a TextView found under any root view; used here on list rows rather than
     * whole screens.
     */
    private static String text(View root, int id) {
        return ((android.widget.TextView) root.findViewById(id)).getText().toString();
    }
}
