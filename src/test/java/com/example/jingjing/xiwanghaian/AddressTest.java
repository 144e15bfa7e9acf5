/*
 * Tests the delivery address screens against the test server. Rows are put straight into its
 * useraddrs, regions and countries tables, and the address list is built through a kept
 * ActivityController. The screens the list opens are checked field by field, and the saved rows
 * are read back from the server. After each child screen the list is paused and resumed, and the
 * tests then expect the new or edited row to appear. The area picker's result is fed back by hand,
 * while the country code list runs for real and its own result is passed on.
 */
package com.example.jingjing.xiwanghaian;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.example.jingjing.xiwanghaian.CustomView.SwipeListView;
import com.example.jingjing.xiwanghaian.activity.AddAddressActivity;
import com.example.jingjing.xiwanghaian.activity.AddressListActivity;
import com.example.jingjing.xiwanghaian.activity.CountryActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static server.StandInServer.obj;

/** Delivery addresses: the list (opened from the order confirmation), adding and editing one, deleting by swiping. */
public class AddressTest extends AppTest {

    /**
     * Three regions with ids "1" to "3", matching the country, province and city ids used by the
     * address rows and by the area result below.
     */
    private void regions() {
        String[] names = {"中国", "广东", "广州"};
        for (int i = 0; i < 3; i++) server.insert("regions", obj("regionId", String.valueOf(i + 1), "regionName", names[i]));
    }

    /** The address list as OrderConfirmActivity opens it (no extras), kept to pause and resume it. */
    private static ActivityController<AddressListActivity> addressList() {
        // setup takes the activity through create, start and resume; idle then runs the work
        // queued on the main thread before the controller is handed back.
        ActivityController<AddressListActivity> c = Robolectric.buildActivity(AddressListActivity.class, new Intent()).setup();
        idle();
        return c;
    }

    /** Back from a screen opened on top: the list is paused and resumed. */
    private static void backTo(ActivityController<?> c) {
        // Pause then resume is what the list goes through when a screen on top of it closes; idle
        // lets the work this triggers run.
        c.pause().resume();
        idle();
    }

    /** A finger swiping a row of the list to the left. */
    private static void swipeLeft(ListView list, View row) {
        // All events share the time t. x goes 600 at the down event, then 550, 500 and on to 250,
        // a 350-pixel drag to the left at the row's vertical middle, ending with the up event at
        // 250.
        long t = SystemClock.uptimeMillis();
        float y = row.getTop() + row.getHeight() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 600, y, 0));
        for (int x = 550; x >= 250; x -= 50) list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 250, y, 0));
        idle();
    }

    @Test
    public void addressListShowsEditsAndDeletesBySwiping() throws Exception {
        JsonObject me = logIn("13800000002", "pw2");
        regions();
        // Two addresses for the user, one default ("Y") with code 86 and one not ("N") with code
        // 44, both with region ids 1, 2 and 3 as regions() inserts them.
        for (String[] a : new String[][]{{"张三", "86", "13800000002", "Y"}, {"John", "44", "7700900123", "N"}}) {
            server.insert("useraddrs", obj("user_id", me.get("id").getAsInt(), "receiver", a[0], "mobile", a[2], "country_code", a[1],
                    "country_id", "1", "province_id", "2", "city_id", "3", "country", "中国", "province", "广东", "city", "广州",
                    "address", a[0] + "路1号", "is_default", a[3]));
        }
        ActivityController<AddressListActivity> c = addressList();
        AddressListActivity list = c.get();
        final ListView rows = list.findViewById(R.id.listView_address_list);
        waitFor(() -> rows.getChildCount() == 2);
        // A row shows "+" and the code before the mobile number, and the address as country,
        // province, city and street run together.
        assertTrue(shows(rows.getChildAt(0), "+86 13800000002") && shows(rows.getChildAt(0), "中国广东广州张三路1号"));
        assertEquals(View.VISIBLE, rows.getChildAt(0).findViewById(R.id.tv_default).getVisibility());
        assertTrue(shows(rows.getChildAt(1), "+44 7700900123"));
        assertEquals(View.GONE, rows.getChildAt(1).findViewById(R.id.tv_default).getVisibility());

        // edit the second one: the form comes prefilled, with its own country code
        final AddAddressActivity edit = tapOpen(list, rows.getChildAt(1).findViewById(R.id.iv_edit), AddAddressActivity.class);
        // Editing reuses the add form under the edit title. The fields fill in later, hence the
        // wait on the receiver name.
        assertEquals("编辑收货地址", text(edit, R.id.tv_title));
        waitFor(() -> text(edit, R.id.address_name).equals("John"));
        assertEquals("+44>", text(edit, R.id.tv_country_code));
        assertEquals("中国广东广州", text(edit, R.id.tv_address_area));
        type(edit, R.id.et_address_street, "伦敦路2号");
        edit.findViewById(R.id.action_confirm).performClick();
        waitFor(edit::isFinishing);
        JsonObject john = server.find("useraddrs", "receiver", "John");
        // Only the street changed; code, mobile, city and the non-default flag are kept as they
        // were.
        assertEquals("伦敦路2号|44|7700900123|广州|N", String.join("|", john.get("address").getAsString(),
                john.get("country_code").getAsString(), john.get("mobile").getAsString(), john.get("city").getAsString(),
                john.get("is_default").getAsString()));
        backTo(c);
        // After the list is resumed, the second row must show the new street.
        waitFor(() -> shows(rows.getChildAt(1), "伦敦路2号"));

        // delete by swiping the first row and tapping its delete part
        swipeLeft(rows, rows.getChildAt(0));
        // After the swipe the row is scrolled by exactly the width of its right part, so the
        // delete area is fully shown.
        assertEquals(((SwipeListView) rows).getRightViewWidth(), rows.getChildAt(0).getScrollX());
        rows.getChildAt(0).findViewById(R.id.item_right).performClick();
        waitFor(() -> "删除成功".equals(toast()));
        // Only the swiped first row is gone, both on the server and in the list.
        assertEquals(1, server.table("useraddrs").size());
        assertEquals("John", server.table("useraddrs").get(0).get("receiver").getAsString());
        waitFor(() -> rows.getChildCount() == 1 && shows(rows.getChildAt(0), "John"));
    }

    @Test
    public void addAddressChecksEachFieldThenSavesCountryCodeRegionAndDefault() throws Exception {
        JsonObject me = logIn("13800000002", "pw2");
        regions();
        // Two country codes, so the picker lists two entries and position 1 is code 44.
        server.insert("countries", obj("regionName", "中国", "areaCode", "86"));
        server.insert("countries", obj("regionName", "英国", "areaCode", "44"));
        ActivityController<AddressListActivity> c = addressList();
        AddressListActivity list = c.get();
        AddAddressActivity add = tapOpen(list, list.findViewById(R.id.tv_add_address), AddAddressActivity.class);
        assertEquals("新增收货地址", text(add, R.id.tv_title));
        View confirm = add.findViewById(R.id.action_confirm);

        // Confirm checks receiver, phone, city and street in that order, stopping at the first
        // empty one with a toast.
        confirm.performClick();
        assertEquals("收货人不能为空", toast());
        type(add, R.id.address_name, "Mary");
        confirm.performClick();
        assertEquals("手机号码不能为空", toast());
        type(add, R.id.address_phone, "7700900456");
        confirm.performClick();
        assertEquals("请选择城市", toast());

        add.findViewById(R.id.address_area_container).performClick();
        ShadowActivity.IntentForResult area = Shadows.shadowOf(add).getNextStartedActivityForResult();
        // The area picker's answer is fed back directly: the joined area name plus region ids 1, 2
        // and 3.
        Shadows.shadowOf(add).receiveResult(area.intent, Activity.RESULT_OK, new Intent().putExtra("result", "中国广东广州")
                .putExtra("countryCode", "1").putExtra("stateCode", "2").putExtra("districtCode", "3"));
        assertEquals("中国广东广州", text(add, R.id.tv_address_area));
        confirm.performClick();
        assertEquals("街道地址不能为空", toast());
        type(add, R.id.et_address_street, "天河路9号");

        // the country code picker lists the area codes; the tapped one comes back
        add.findViewById(R.id.tv_country_code).performClick();
        ShadowActivity.IntentForResult code = Shadows.shadowOf(add).getNextStartedActivityForResult();
        // The country screen is built from the intent the form started for a result. Its second
        // row is tapped, and its real result code and intent are passed back to the form.
        CountryActivity countries = open(CountryActivity.class, code.intent);
        final ListView codes = countries.findViewById(R.id.listView_country);
        waitFor(() -> codes.getAdapter() != null && codes.getAdapter().getCount() == 2);
        codes.performItemClick(null, 1, 1);
        Shadows.shadowOf(add).receiveResult(code.intent, Shadows.shadowOf(countries).getResultCode(), Shadows.shadowOf(countries).getResultIntent());
        assertEquals("+44>", text(add, R.id.tv_country_code));

        // The default box can be set from the form but not unset: the second click only shows a
        // toast and leaves it selected.
        add.findViewById(R.id.address_default_container).performClick();
        assertTrue(add.findViewById(R.id.address_default_checkbox).isSelected());
        add.findViewById(R.id.address_default_container).performClick();
        assertEquals("默认地址不能被取消，你可以到选择另外地址为默认地址", toast());
        assertTrue(add.findViewById(R.id.address_default_checkbox).isSelected());

        confirm.performClick();
        waitFor(add::isFinishing);
        JsonObject a = server.find("useraddrs", "receiver", "Mary");
        assertEquals(me.get("id").getAsInt(), a.get("user_id").getAsInt());
        // Saved as a default with code 44, and with the country, province and city names stored as
        // separate fields.
        assertEquals("7700900456|44|中国|广东|广州|天河路9号|Y", String.join("|", a.get("mobile").getAsString(),
                a.get("country_code").getAsString(), a.get("country").getAsString(), a.get("province").getAsString(),
                a.get("city").getAsString(), a.get("address").getAsString(), a.get("is_default").getAsString()));
        backTo(c);
        final ListView rows = list.findViewById(R.id.listView_address_list);
        // Once resumed, the list shows the new address, and the list itself is still open.
        waitFor(() -> rows.getChildCount() == 1 && shows(rows.getChildAt(0), "+44 7700900456"));
        assertFalse(list.isFinishing());
    }
}
