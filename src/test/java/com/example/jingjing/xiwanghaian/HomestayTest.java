/*
 * Exercises the homestay and student-apartment screens through Robolectric against the server
 * inherited from AppTest. Each test seeds rows with listing, landlord or regions, opens a screen,
 * drives it with the list helpers, and checks the rows drawn, the rows written on the server and
 * the intents started. The region pickers form a chain of screens started for result, and answer
 * passes each finished picker's result back to its caller, innermost first. own, rows and row read
 * a ListView's data adapter past the header/footer wrapper. tapFooter and pullToRefresh add the
 * two-second waits the lists need before new rows show.
 */
package com.example.jingjing.xiwanghaian;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.example.jingjing.xiwanghaian.activity.CountryReginActivity;
import com.example.jingjing.xiwanghaian.activity.DistrictActivity;
import com.example.jingjing.xiwanghaian.activity.DormitoryActivity;
import com.example.jingjing.xiwanghaian.activity.FacilityDetailActivity;
import com.example.jingjing.xiwanghaian.activity.HomestayActivity;
import com.example.jingjing.xiwanghaian.activity.HomestayDetailActivity;
import com.example.jingjing.xiwanghaian.activity.HomestaySearchActivity;
import com.example.jingjing.xiwanghaian.activity.HomestaySearchResultActivity;
import com.example.jingjing.xiwanghaian.activity.StateActivity;
import com.example.jingjing.xiwanghaian.activity.X5WebActivity;
import com.example.jingjing.xiwanghaian.utils.X5WebView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import cn.sharesdk.onekeyshare.OnekeyShare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static server.StandInServer.obj;

/** Homestays, their detail, the homestay search with its region pickers, and the student apartments. */
public class HomestayTest extends AppTest {

    @Test
    public void homestayListRefreshesPagesAndOpensSearchAndDetail() throws Exception {
        // Twelve homestays give a first page of ten, newest first, so row 0 is 民宿12 and the last
        // row of page 2 is 民宿1.
        for (int i = 1; i <= 12; i++) listing("homestay", "民宿" + i, "1", "1");
        final HomestayActivity home = open(HomestayActivity.class, null);
        final ListView list = home.findViewById(R.id.listView_homestay);
        waitFor(() -> rows(list) == 10);
        assertTrue(shows(row(list, 0), "民宿12"));

        tapFooter(list);                                  // load more: page 2
        waitFor(() -> rows(list) == 12);
        assertTrue(shows(row(list, 11), "民宿1"));

        // A thirteenth row inserted after both pages were loaded; only a refresh can bring it into
        // the list.
        JsonObject newest = listing("homestay", "民宿13", "1", "1");
        pullToRefresh(list);                              // page 1 again, into an emptied list
        // The refresh restarts at page 1: 民宿13 leads and 民宿12 moves down to row 1.
        waitFor(() -> rows(list) == 10 && shows(row(list, 0), "民宿13"));
        assertTrue(shows(row(list, 1), "民宿12"));
        tapFooter(list);                                  // the footer is back: page 2 again
        waitFor(() -> rows(list) == 13);
        assertEquals(0, list.getFooterViewsCount());      // all 13 loaded: no more pages to ask for

        home.findViewById(R.id.homestay_search).performClick();
        Intent search = started(home);
        assertEquals(HomestaySearchActivity.class.getName(), search.getComponent().getClassName());
        // The list screen tells the search which kind of listing to look for: "1" here, and "2"
        // from the apartments screen.
        assertEquals("1", search.getStringExtra("type"));

        row(list, 0).performClick();
        Intent detail = started(home);
        assertEquals(HomestayDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(newest.get("id").getAsString(), detail.getStringExtra("homestayId"));
        // The missing type extra is what puts the detail screen in homestay mode; the apartments
        // list passes "dormitory" instead.
        assertNull(detail.getStringExtra("type"));
    }

    @Test
    public void homestayDetailShowsItsPhotosCommentsContactsShareAndFacilities() throws Exception {
        JsonObject landlord = server.addUser("13900000009", "secret9");
        landlord.addProperty("nick_name", "房东老王");
        // landlord stores a listing owned by this user, with two photos and five facilities.
        JsonObject h = landlord(landlord);
        JsonObject reader = server.addUser("13900000008", "secret8");
        // Twelve comments by a second user: the detail shows ten and keeps the other two for load
        // more.
        for (int i = 1; i <= 12; i++) {
            server.insert("homestay_comments", obj("home_stay_id", h.get("id").getAsInt(), "user_id", reader.get("id").getAsInt(), "content", "留言" + i));
        }
        logIn("13800000001", "secret1");
        OnekeyShare.shared.clear();

        final HomestayDetailActivity d = open(HomestayDetailActivity.class, new Intent().putExtra("homestayId", h.get("id").getAsString()));
        final View root = d.getWindow().getDecorView();
        // Waiting for both the address and the comment total ensures the listing and its comments
        // have loaded before any check.
        waitFor(() -> shows(root, "详细地址：1 Queen Street") && shows(root, "留言(12)"));
        assertEquals("Homestay详情", text(d, R.id.tv_homestay_title));
        // Worked from the listing's fields: rent type 1 gives 整租, house type 1 gives 公寓, and
        // bed_rool_num 2, parlour_num 1 and bath_room_num 1 give 2室, 1厅 and 1卫.
        assertEquals("整租|公寓|2室|1厅|1卫", text(d, R.id.tv_house_rentInfo));
        assertTrue(shows(root, "周边大学：奥克兰大学"));
        assertEquals("房东老王", text(d, R.id.tv_homestay_nickName));
        // One page for each stored gallery photo.
        assertEquals(2, ((ViewPager) d.findViewById(R.id.homestay_viewpager)).getAdapter().getCount());
        assertEquals(4, ((LinearLayout) d.findViewById(R.id.ll_homestay_facility)).getChildCount()); // five, four inline

        // comments: ten, then the rest with "load more"
        final ListView comments = d.findViewById(R.id.listView_HomestayDetail);
        assertEquals(10, rows(comments));
        d.findViewById(R.id.btn_loading).performClick();
        waitFor(() -> rows(comments) == 12);

        // post a comment
        d.findViewById(R.id.rl_house_message).performClick();
        // Tapping the message bar opens the comment box.
        assertEquals(View.VISIBLE, d.findViewById(R.id.ll_house_comment).getVisibility());
        ((EditText) d.findViewById(R.id.et_house_comment)).setText("还有空房吗");
        d.findViewById(R.id.btn_house_send).performClick();
        // The total rises to 13 and the new comment is in row 0, so the list was reloaded from
        // page 1.
        waitFor(() -> shows(root, "留言(13)"));
        assertTrue(shows(row(comments, 0), "还有空房吗"));
        assertTrue(d.findViewById(R.id.btn_loading).isClickable()); // page 1 again: the rest loads as before
        d.findViewById(R.id.btn_loading).performClick();
        waitFor(() -> rows(comments) == 13);
        // Exactly one comment row was stored and exactly one message row went to the landlord, so
        // the send ran once.
        assertEquals(1, server.count("homestay_comments", "content", "还有空房吗"));
        assertEquals(1, server.count("messages", "user_id", landlord.get("id").getAsInt()));
        // The comment box is hidden again after a successful send.
        assertEquals(View.GONE, d.findViewById(R.id.ll_house_comment).getVisibility());

        // call the landlord
        d.findViewById(R.id.tv_house_call).performClick();
        Intent call = started(d);
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        // The number dialled is the listing's mobile field.
        assertEquals("tel:0211234567", call.getDataString());

        // share
        d.findViewById(R.id.homestay_detial_share).performClick();
        assertEquals(1, OnekeyShare.shared.size());
        assertEquals("海边两室公寓", OnekeyShare.shared.get(0).get("title"));
        // The share link ends with the listing id, and its image is the first gallery photo.
        assertTrue(OnekeyShare.shared.get(0).get("url").endsWith("?id=" + h.get("id").getAsString()));
        assertEquals(server.url() + "files/a.jpg", OnekeyShare.shared.get(0).get("imageUrl"));

        // all facilities
        d.findViewById(R.id.tv_homestay_more).performClick();
        Intent more = started(d);
        FacilityDetailActivity all = open(FacilityDetailActivity.class, more);
        GridView grid = all.findViewById(R.id.gridview_facility_detial);
        // The full facility grid holds all five facilities, including the one the detail screen
        // left out of its inline row.
        assertEquals(5, grid.getAdapter().getCount());
        assertTrue(shows(grid.getAdapter().getView(1, null, grid), "Wi-fi"));
        assertTrue(shows(grid.getAdapter().getView(4, null, grid), "花园"));
    }

    @Test
    public void homestayDetailRefusesEmptyOrLoggedOutCommentsAndTellsOfAMissingListing() throws Exception {
        JsonObject owner = server.addUser("13900000009", "secret9");
        owner.addProperty("user_logo", server.url() + "files/owner.png");
        JsonObject h = landlord(owner);
        // There is no logIn in this test, so the sends below run without a session.
        HomestayDetailActivity d = open(HomestayDetailActivity.class, new Intent().putExtra("homestayId", h.get("id").getAsString()));
        waitFor(() -> shows(d.getWindow().getDecorView(), "留言(0)"));
        d.findViewById(R.id.rl_house_message).performClick();
        // With no session and an empty box, the refusal is about the content, so the content check
        // comes before the login check.
        d.findViewById(R.id.btn_house_send).performClick();
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        ((EditText) d.findViewById(R.id.et_house_comment)).setText("你好");
        d.findViewById(R.id.btn_house_send).performClick();                // no session
        assertEquals("请登录", ShadowToast.getTextOfLatestToast());
        // Neither refused send wrote a comment row.
        assertEquals(0, server.table("homestay_comments").size());

        // An id with no matching row on the server makes the screen report the missing listing.
        open(HomestayDetailActivity.class, new Intent().putExtra("homestayId", "999"));
        waitFor(() -> "房源不存在".equals(ShadowToast.getTextOfLatestToast()));
        leftBeforeItLoads(HomestayDetailActivity.class, new Intent().putExtra("homestayId", h.get("id").getAsString()));
    }

    @Test
    public void searchPicksARegionThroughThePickersAndPagesTheResults() throws Exception {
        regions();
        // Twelve matches in 奥克兰市 with rents 201 to 212, plus one in 北岸 and one costing 900; the
        // search below must leave out those last two.
        for (int i = 1; i <= 12; i++) listing("homestay", "奥克兰民宿" + i, "1", "1", "country_id", "1", "province_id", "11", "city_id", "111", "school", "奥克兰大学", "rent_money", String.valueOf(200 + i));
        listing("homestay", "北岸民宿", "1", "1", "country_id", "1", "province_id", "11", "city_id", "112", "school", "奥克兰大学", "rent_money", "300");
        listing("homestay", "太贵的民宿", "1", "1", "country_id", "1", "province_id", "11", "city_id", "111", "school", "奥克兰大学", "rent_money", "900");

        HomestaySearchActivity search = open(HomestaySearchActivity.class, new Intent().putExtra("type", "1"));
        search.findViewById(R.id.rl_homestay_country).performClick();
        // The area row starts the country picker for result with request code 4, and answer relies
        // on that request to route the result back.
        ShadowActivity.IntentForResult toCountry = Shadows.shadowOf(search).getNextStartedActivityForResult();
        assertEquals(4, toCountry.requestCode);
        final CountryReginActivity country = open(CountryReginActivity.class, toCountry.intent);
        final ListView countries = country.findViewById(R.id.lv_CountryRegin);
        // Only the two rows whose parentId is 0 are listed as countries.
        waitFor(() -> countries.getAdapter() != null && countries.getAdapter().getCount() == 2);
        pick(countries, 0);                                               // 新西兰 has states
        // Picking a country that has states starts the state picker by itself, again for result.
        ShadowActivity.IntentForResult toState = Shadows.shadowOf(country).getNextStartedActivityForResult();
        final StateActivity state = open(StateActivity.class, toState.intent);
        final ListView states = state.findViewById(R.id.lv_state);
        // 奥克兰地区 and 惠灵顿 both have parentId 1.
        waitFor(() -> states.getAdapter() != null && states.getAdapter().getCount() == 2);
        pick(states, 0);                                                  // 奥克兰地区 has districts
        ShadowActivity.IntentForResult toDistrict = Shadows.shadowOf(state).getNextStartedActivityForResult();
        final DistrictActivity district = open(DistrictActivity.class, toDistrict.intent);
        final ListView districts = district.findViewById(R.id.lv_district);
        waitFor(() -> districts.getAdapter() != null && districts.getAdapter().getCount() == 2);
        pick(districts, 0);                                               // 奥克兰市
        // tv_next confirms the choice and finishes the district picker.
        district.findViewById(R.id.tv_next).performClick();
        // Results are handed back innermost first: district to state, state to country, country to
        // search. Each outer picker finishes only after receiving the inner result.
        answer(district, state, toDistrict);
        answer(state, country, toState);
        answer(country, search, toCountry);
        // The area label joins the three picked names with single spaces.
        assertEquals("新西兰 奥克兰地区 奥克兰市", text(search, R.id.tv_homestay_area));

        ((EditText) search.findViewById(R.id.et_homestay_school)).setText("奥克兰大学");
        ((EditText) search.findViewById(R.id.et_Homestay_priceStart)).setText("100");
        ((EditText) search.findViewById(R.id.et_homestay_priceEnd)).setText("500");
        // School plus a rent range of 100 to 500: 北岸民宿 fails on city and 太贵的民宿 on price, which
        // leaves twelve.
        search.findViewById(R.id.btn_homestay_search).performClick();
        Intent results = started(search);
        assertEquals(HomestaySearchResultActivity.class.getName(), results.getComponent().getClassName());

        HomestaySearchResultActivity found = open(HomestaySearchResultActivity.class, results);
        final ListView list = found.findViewById(R.id.listview_homestay_search);
        waitFor(() -> rows(list) == 10);
        tapFooter(list);
        waitFor(() -> rows(list) == 12);                                  // page 2 sent: the last two, no repeats
        // Results run newest first, so row 11 is the oldest match, 奥克兰民宿1.
        assertTrue(shows(row(list, 11), "奥克兰民宿1"));
        pullToRefresh(list);
        waitFor(() -> rows(list) == 10 && shows(row(list, 0), "奥克兰民宿12"));
        row(list, 0).performClick();
        assertNull(started(found).getStringExtra("type"));               // homestay mode
    }

    @Test
    public void searchNeedsACountryOrSchoolAndALeafCountryIsPickedOnTheFirstLevel() throws Exception {
        regions();
        // A homestay and an apartment share country 2, so the result count shows whether the type
        // filter applies.
        listing("homestay", "悉尼民宿", "1", "1", "country_id", "2");
        listing("apartment", "悉尼公寓", "1", "1", "country_id", "2");
        HomestaySearchActivity search = open(HomestaySearchActivity.class, new Intent().putExtra("type", "2"));
        // With nothing picked and no school typed, the alert refuses the search and no screen
        // starts.
        search.findViewById(R.id.btn_homestay_search).performClick();
        assertEquals("请选择筛选条件", Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        assertNull(started(search));

        search.findViewById(R.id.rl_homestay_country).performClick();
        ShadowActivity.IntentForResult toCountry = Shadows.shadowOf(search).getNextStartedActivityForResult();
        final CountryReginActivity country = open(CountryReginActivity.class, toCountry.intent);
        final ListView countries = country.findViewById(R.id.lv_CountryRegin);
        waitFor(() -> countries.getAdapter() != null && countries.getAdapter().getCount() == 2);
        pick(countries, 1);                                               // 澳大利亚: no states
        // A country without states starts no further picker; tv_next on the country screen
        // finishes it instead.
        assertNull(Shadows.shadowOf(country).getNextStartedActivityForResult());
        country.findViewById(R.id.tv_next).performClick();
        answer(country, search, toCountry);
        assertEquals("澳大利亚", text(search, R.id.tv_homestay_area));
        search.findViewById(R.id.btn_homestay_search).performClick();
        Intent results = started(search);
        // The chosen country id and the search type reach the results screen as string extras.
        assertEquals("2", results.getStringExtra("countryId"));
        assertEquals("2", results.getStringExtra("searchType"));

        // type "2" (the apartments' search) lists apartments only, opened in apartment mode
        HomestaySearchResultActivity found = open(HomestaySearchResultActivity.class, results);
        final ListView list = found.findViewById(R.id.listview_homestay_search);
        // Only one row even though two listings match the country: type 2 keeps only apartments.
        waitFor(() -> rows(list) == 1);
        assertTrue(shows(row(list, 0), "悉尼公寓"));
        row(list, 0).performClick();
        assertEquals("dormitory", started(found).getStringExtra("type"));
    }

    @Test
    public void apartmentsPageFilterByRentTypeSearchAndOpenInApartmentMode() throws Exception {
        // 8 whole-rent and 11 shared-rent apartments, 19 in all. The one with a video is inserted
        // last, so it leads the list.
        for (int i = 1; i <= 8; i++) listing("apartment", "整租公寓" + i, "1", "1");
        for (int i = 1; i <= 10; i++) listing("apartment", "合租公寓" + i, "2", "1");
        JsonObject video = listing("apartment", "带视频的公寓", "2", "1", "img_url", server.url() + "files/cover.jpg",
                "video_url", server.url() + "files/tour.mp4");
        final DormitoryActivity dorm = open(DormitoryActivity.class, null);
        final ListView list = dorm.findViewById(R.id.listView_dormitory);
        waitFor(() -> rows(list) == 10);
        assertTrue(shows(row(list, 0), "带视频的公寓"));
        tapFooter(list);
        // Page 2 adds the other nine rows.
        waitFor(() -> rows(list) == 19);
        pullToRefresh(list);                                                               // page 1 again, in place of the rows
        waitFor(() -> rows(list) == 10);
        tapFooter(list);
        waitFor(() -> rows(list) == 19);

        click(dorm.findViewById(R.id.rb_dormitory_1));                                     // 整租: one page, no footer
        waitFor(() -> rows(list) == 8);
        click(dorm.findViewById(R.id.rb_dormitory_2));                                     // 合租, in place of the rows
        waitFor(() -> rows(list) == 10);
        tapFooter(list);                                                                   // the footer is back; page 2 of 合租
        waitFor(() -> rows(list) == 11);
        // The whole-rent titles contain 整租, so if none of the eleven rows shows it, the filter
        // kept them all out.
        for (int i = 0; i < 11; i++) assertFalse(shows(row(list, i), "整租"));

        dorm.findViewById(R.id.dormitory_search).performClick();
        // The apartments screen opens the search with type "2".
        assertEquals("2", started(dorm).getStringExtra("type"));

        row(list, 0).performClick();
        Intent open = started(dorm);
        assertEquals(video.get("id").getAsString(), open.getStringExtra("homestayId"));
        assertEquals("dormitory", open.getStringExtra("type"));
        // Opened with the "dormitory" extra, the detail screen switches to its apartment title.
        final HomestayDetailActivity d = open(HomestayDetailActivity.class, open);
        waitFor(() -> "带视频的公寓".equals(text(d, R.id.tv_homestay_detial_title)));
        assertEquals("留学生公寓详情", text(d, R.id.tv_homestay_title));
        ViewPager pager = d.findViewById(R.id.homestay_viewpager);
        // This listing has no gallery, only a cover image and a video URL, and the pager holds one
        // page for it.
        assertEquals(1, pager.getAdapter().getCount());
        // Tapping that page starts the web player with the video URL, which its X5WebView then
        // loads.
        pager.getChildAt(0).performClick();
        Intent web = started(d);
        assertEquals(X5WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(server.url() + "files/tour.mp4", web.getStringExtra("url"));
        X5WebActivity player = open(X5WebActivity.class, web);
        assertEquals(server.url() + "files/tour.mp4", ((X5WebView) player.findViewById(R.id.webview)).getUrl());
    }

    // ---- data ----

    /** A listing row of the stand-in; more = extra field/value pairs. */
    private JsonObject listing(String type, String title, String rentType, String houseType, Object... more) {
        // The defaults make a 2-bedroom, 1-lounge, 1-bath row renting at 250. Extra pairs then
        // overwrite keys of the same name, because JsonObject.add replaces, so passing
        // "rent_money", "300" replaces the 250.
        JsonObject h = obj("type", type, "title", title, "rent_money", "250", "rent_type_id", rentType, "house_type", houseType,
                "bed_rool_num", "2", "parlour_num", "1", "bath_room_num", "1", "part_num", "0");
        JsonObject extra = obj(more);
        for (String k : extra.keySet()) h.add(k, extra.get(k));
        // Returns what the server's insert hands back; the tests read the row id from it.
        return server.insert("homestays", h);
    }

    /** A homestay a landlord published, with two photos and five facilities. */
    private JsonObject landlord(JsonObject landlord) {
        JsonArray photos = new JsonArray();
        photos.add(server.url() + "files/a.jpg");
        photos.add(server.url() + "files/b.jpg");
        JsonArray facilities = new JsonArray();
        // Facility codes are stored as strings; the detail shows four of these five inline and all
        // five in its full grid.
        for (String f : new String[]{"0", "7", "8", "12", "18"}) facilities.add(f);
        // user_id ties the listing to the landlord, whose nickname the detail shows and whose
        // messages receive the comment notice.
        JsonObject h = listing("homestay", "海边两室公寓", "1", "1", "user_id", landlord.get("id").getAsInt(),
                "address", "1 Queen Street", "school", "奥克兰大学", "contacts", "王先生", "mobile", "0211234567",
                "wechat", "wx_wang", "email", "wang@example.com", "rent_start", "1767225600");
        h.add("galleries", photos);
        h.add("facilities", facilities);
        return h;
    }

    /** 新西兰 > 奥克兰地区 > 奥克兰市 / 北岸, 新西兰 > 惠灵顿, and 澳大利亚 with no states. */
    private void regions() {
        // Each row is id, name and parent id; a parent of "0" is what puts the first two rows on
        // the country picker.
        String[][] rows = {{"1", "新西兰", "0"}, {"2", "澳大利亚", "0"}, {"11", "奥克兰地区", "1"}, {"12", "惠灵顿", "1"},
                {"111", "奥克兰市", "11"}, {"112", "北岸", "11"}};
        for (String[] r : rows) server.insert("regions", obj("regionId", r[0], "regionName", r[1], "parentId", r[2]));
    }

    // ---- screen helpers ----

    /** The rows of a list's own adapter (without header and footer views). */
    private static ListAdapter own(ListView list) {
        ListAdapter a = list.getAdapter();
        // Once header or footer views are added, a ListView wraps its adapter in a
        // HeaderViewListAdapter. Unwrapping keeps the footer out of row counts and indexes.
        return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
    }

    private static int rows(ListView list) {
        // Counts data rows only, so a shown load-more footer never adds to the count.
        return own(list).getCount();
    }

    /** Row i as the list draws it. */
    private static View row(ListView list, int i) {
        // A fresh view from the adapter rather than an on-screen child, so rows outside the
        // visible area can be checked without scrolling.
        return own(list).getView(i, null, list);
    }

    private static void pick(ListView list, int i) {
        // performItemClick runs the list's item-click listener with the drawn row; idle then lets
        // the resulting work run, such as starting the next picker.
        list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
        idle();
    }

    /** Taps the load-more footer (the last view of the list) and lets its two-second delay pass. */
    private static void tapFooter(ListView list) {
        ListAdapter a = list.getAdapter();
        // The outer adapter includes the footer, so getCount()-1 lands on the footer view rather
        // than the last data row.
        a.getView(a.getCount() - 1, null, list).performClick();
        later(2000);
    }

    /** Pulls the list down to refresh and lets the two-second delay pass. */
    private static void pullToRefresh(ListView list) {
        pull(list);
        later(2000);
    }

    /** Hands the finished picker's answer to the screen that started it. */
    private static void answer(Activity picker, Activity caller, ShadowActivity.IntentForResult request) {
        // A picker must have finished with RESULT_OK before its result is delivered.
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(picker).getResultCode());
        // receiveResult matches the request intent to its request code, then calls the caller's
        // onActivityResult with the picker's result intent.
        Shadows.shadowOf(caller).receiveResult(request.intent, Activity.RESULT_OK, Shadows.shadowOf(picker).getResultIntent());
        // idle runs what the caller does with the result, which for an outer picker includes
        // finishing itself.
        idle();
    }
}
