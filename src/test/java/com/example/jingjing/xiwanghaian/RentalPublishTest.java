/*
 * Drives the rental listing through its four screens and then publishes it. The screens are
 * SubmitHouseActivity (photos and text), AddressActivity (region, rent, types, rooms, start date),
 * HousePersonInfoActivity (contacts) and FacilityActivity (facilities, deposit and publish). Each
 * screen is started for result by the one before it, so the test opens the next activity from the
 * recorded intent and passes results back itself with receiveResult, in call order. The first test
 * publishes with enough coins and checks the stored homestays row field by field. The second walks
 * each screen's notices in the order they appear and shows that a low balance ends at
 * RechargeActivity with nothing published.
 */
package com.example.jingjing.xiwanghaian;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.example.jingjing.xiwanghaian.activity.AddressActivity;
import com.example.jingjing.xiwanghaian.activity.CountryReginActivity;
import com.example.jingjing.xiwanghaian.activity.FacilityActivity;
import com.example.jingjing.xiwanghaian.activity.HomestayActivity;
import com.example.jingjing.xiwanghaian.activity.HousePersonInfoActivity;
import com.example.jingjing.xiwanghaian.activity.HouseTypeActivity;
import com.example.jingjing.xiwanghaian.activity.IssueActivity;
import com.example.jingjing.xiwanghaian.activity.LoginActivity;
import com.example.jingjing.xiwanghaian.activity.RechargeActivity;
import com.example.jingjing.xiwanghaian.activity.SearchActivity;
import com.example.jingjing.xiwanghaian.activity.SubmitHouseActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Publishing a rental in steps, the draft kept in SQLite, with the 600-coin deposit the server asks for. */
public class RentalPublishTest extends AppTest {
    /**
     * Formatted with the default locale and time zone; the address screen shows this date before
     * any picker is opened (checked in both tests).
     */
    private final String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

    @Test
    public void publishARentalStepByStepPayingTheDepositWhenAsked() throws Exception {
        JsonObject me = logIn("13800000001", "secret1");
        // With 700 coins, paying the deposit leaves 100 (checked after payment), so 600 is taken.
        me.addProperty("coin_num", 700);
        open(SearchActivity.class, null); // a goods search first: its history opens the shared database file
        IssueActivity issue = open(IssueActivity.class, null);
        // The user is already logged in here, so the renting entry opens SubmitHouseActivity
        // rather than LoginActivity (compare the second test).
        SubmitHouseActivity submit = tapOpen(issue, issue.findViewById(R.id.rl_renting), SubmitHouseActivity.class);
        RecyclerView photos = submit.findViewById(R.id.recyclerView_house);
        pickImages(submit, photos, "room1", "room2", "room3");
        // Blocks until all three uploads report back, so the photo list is complete before any
        // text is typed.
        waitUploads(3);
        texts(submit, R.id.et_house_title, "先存的草稿", R.id.et_house_feature, "近海，采光好",
                R.id.et_house_location, "奥克兰市中心", R.id.et_house_transportation, "公交5分钟");
        photos.getChildAt(2).performClick();                              // room3 deleted on the preview
        // Tapping a photo starts the image preview for result; the test stands in for that screen
        // by editing its image list and returning it.
        Intent preview = Shadows.shadowOf(submit).getNextStartedActivityForResult().intent;
        ArrayList<ImageItem> kept = (ArrayList<ImageItem>) preview.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
        kept.remove(2);
        // RESULT_CODE_BACK with the shortened list makes the submit screen keep two images and
        // upload them again.
        Shadows.shadowOf(submit).receiveResult(preview, ImagePicker.RESULT_CODE_BACK, new Intent().putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, kept));
        assertEquals("图片未上传完成", alertAfter(submit, R.id.btn_house_next)); // the two left, uploaded again
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        waitUploads(2);
        submit.findViewById(R.id.btn_house_next).performClick();          // a first draft, then back to edit the title
        // This first request is cancelled below, leaving a saved draft that still has the earlier
        // title.
        ShadowActivity.IntentForResult first = Shadows.shadowOf(submit).getNextStartedActivityForResult();
        AddressActivity leftAddress = open(AddressActivity.class, first.intent);
        leftAddress.findViewById(R.id.iv_back).performClick();
        Shadows.shadowOf(submit).receiveResult(first.intent, Activity.RESULT_CANCELED, null);
        // Cancelling the address step must not close the submit screen, or the edit that follows
        // would be lost.
        assertFalse(submit.isFinishing());
        texts(submit, R.id.et_house_title, "海边两室公寓");
        submit.findViewById(R.id.btn_house_next).performClick();          // the newest draft is the one edited on
        ShadowActivity.IntentForResult toAddress = Shadows.shadowOf(submit).getNextStartedActivityForResult();

        // address, rent, school, types, floor plan, start date
        AddressActivity address = open(AddressActivity.class, toAddress.intent);
        address.findViewById(R.id.rl_house_addr).performClick();
        // The region picker's answer carries the codes 1, 11 and 111, which later appear as
        // country_id, province_id and city_id in the published row.
        ShadowActivity.IntentForResult toRegion = Shadows.shadowOf(address).getNextStartedActivityForResult();
        assertEquals(CountryReginActivity.class.getName(), toRegion.intent.getComponent().getClassName());
        Shadows.shadowOf(address).receiveResult(toRegion.intent, Activity.RESULT_OK, new Intent().putExtra("result", "新西兰 奥克兰地区 奥克兰市")
                .putExtra("countryCode", "1").putExtra("stateCode", "11").putExtra("districtCode", "111"));
        texts(address, R.id.et_house_address, "1 Queen Street", R.id.et_house_price, "250", R.id.et_house_school, "奥克兰大学");
        ((Spinner) address.findViewById(R.id.spinner_house)).setSelection(1);                // 美元
        // Lets the spinner's selection listener run before the other inputs are set; position 1 is
        // published as pricetype "2".
        idle();
        ((RadioGroup) address.findViewById(R.id.rg_house_rentType)).check(R.id.rb_rent_2);
        ((RadioGroup) address.findViewById(R.id.rg_house_houseType)).check(R.id.rb_house_1);
        address.findViewById(R.id.rl_house_type).performClick();
        ShadowActivity.IntentForResult toRooms = Shadows.shadowOf(address).getNextStartedActivityForResult();
        HouseTypeActivity rooms = open(HouseTypeActivity.class, toRooms.intent);
        // Two bedroom taps, one living room tap and one bathroom tap give "2室1厅1卫", which is
        // stored as bed_rool_num 2, parlour_num 1, bath_room_num 1 and part_num 0.
        for (int id : new int[]{R.id.iv_bedroom_add, R.id.iv_bedroom_add, R.id.iv_living_add, R.id.iv_bathroom_add}) {
            rooms.findViewById(id).performClick();
        }
        rooms.findViewById(R.id.iv_back).performClick();
        // The back button finishes the rooms screen with its result, and answer relays it to the
        // address screen.
        answer(rooms, address, toRooms);
        assertEquals("2室1厅1卫", text(address, R.id.tv_type));
        // The start date was never picked, so the default of today is what gets published.
        assertEquals(today, text(address, R.id.tv_house_currentDate));
        address.findViewById(R.id.btn_address_next).performClick();
        ShadowActivity.IntentForResult toPerson = Shadows.shadowOf(address).getNextStartedActivityForResult();

        // the landlord's contacts
        HousePersonInfoActivity person = open(HousePersonInfoActivity.class, toPerson.intent);
        texts(person, R.id.et_house_contact, "王先生", R.id.et_house_mobile, "0211234567", R.id.et_house_wechat, "wx_wang",
                R.id.et_house_emial, "wang@example.com");
        person.findViewById(R.id.btn_house_info_next).performClick();
        ShadowActivity.IntentForResult toFacilities = Shadows.shadowOf(person).getNextStartedActivityForResult();

        // facilities, then publish: the server asks for the deposit first
        FacilityActivity facilities = open(FacilityActivity.class, toFacilities.intent);
        // The facilities are published as the tapped grid positions in string form: positions 0
        // and 7 become ["0","7"].
        GridView grid = facilities.findViewById(R.id.gridview_facility);
        grid.performItemClick(null, 0, 0);                                 // 洗衣机
        grid.performItemClick(null, 7, 7);                                 // Wi-fi
        facilities.findViewById(R.id.btn_facility).performClick();
        // Publishing goes to the server first and the deposit dialog appears when the answer
        // arrives, so the test waits for it rather than idling once.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog pay = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("(余额：700海岸币)", ((TextView) pay.findViewById(R.id.dialog_wealth)).getText().toString());
        // Nothing is stored before the deposit is paid.
        assertEquals(0, server.table("homestays").size());
        pay.findViewById(R.id.dialog_positive).performClick();
        waitFor(() -> "缴纳成功".equals(toast()));
        assertFalse(pay.isShowing());
        assertEquals(100, me.get("coin_num").getAsInt());
        // A second tap on the same button, now with the deposit paid, publishes and finishes the
        // screen.
        facilities.findViewById(R.id.btn_facility).performClick();
        waitFor(facilities::isFinishing);
        assertEquals("发布成功", toast());

        JsonObject h = server.find("homestays", "title", "海边两室公寓");
        // Two drafts were saved with two titles, yet only one homestay exists, and it carries the
        // edited title.
        assertEquals(1, server.table("homestays").size());
        assertEquals(me.get("id").getAsInt(), h.get("user_id").getAsInt());
        // Two galleries, matching the two photos left after the preview deletion.
        assertEquals(2, h.getAsJsonArray("galleries").size());
        JsonArray chosen = h.getAsJsonArray("facilities");
        assertEquals("[\"0\",\"7\"]", chosen.toString());
        for (String[] kv : new String[][]{{"feature", "近海，采光好"}, {"location", "奥克兰市中心"}, {"transportation", "公交5分钟"},
                {"country_id", "1"}, {"province_id", "11"}, {"city_id", "111"}, {"address", "1 Queen Street"}, {"rent_money", "250"},
                {"school", "奥克兰大学"}, {"rent_type_id", "2"}, {"house_type", "1"}, {"bed_rool_num", "2"}, {"parlour_num", "1"},
                {"bath_room_num", "1"}, {"part_num", "0"}, {"contacts", "王先生"}, {"mobile", "0211234567"}, {"wechat", "wx_wang"},
                {"email", "wang@example.com"}, {"pricetype", "2"}}) {
            // The field name is passed as the assertion message, so a failure names the mismatched
            // column.
            assertEquals(kv[0], kv[1], h.get(kv[0]).getAsString());
        }

        // each step closes behind the published listing
        answer(facilities, person, toFacilities);
        answer(person, address, toPerson);
        answer(address, submit, toAddress);
        assertTrue(submit.isFinishing());

        // and it is listed among the homestays
        HomestayActivity list = open(HomestayActivity.class, null);
        // The list loads from the server asynchronously, so the test polls until the new title is
        // shown.
        waitFor(() -> shows(list.findViewById(R.id.listView_homestay), "海边两室公寓"));
    }

    @Test
    public void eachStepChecksItsFieldsAndATooLowBalanceLeadsToRecharge() throws Exception {
        IssueActivity issue = open(IssueActivity.class, null);
        // Logged out, the renting entry starts LoginActivity instead of the submit screen.
        assertEquals(LoginActivity.class.getName(), tapIntent(issue, R.id.rl_renting).getComponent().getClassName());
        JsonObject me = logIn("13800000001", "secret1");
        // 100 coins is less than the deposit, which leads to the recharge path at the end.
        me.addProperty("coin_num", 100);

        SubmitHouseActivity submit = tapOpen(issue, issue.findViewById(R.id.rl_renting), SubmitHouseActivity.class);
        // The submit screen checks photos before the title.
        assertEquals("请选择图片", alertAfter(submit, R.id.btn_house_next));
        pickImages(submit, (RecyclerView) submit.findViewById(R.id.recyclerView_house), "room");
        assertEquals("请填写标题", alertAfter(submit, R.id.btn_house_next));
        texts(submit, R.id.et_house_title, "学生合租房", R.id.et_house_feature, "安静", R.id.et_house_location, "北岸",
                R.id.et_house_transportation, "步行到校");
        submit.findViewById(R.id.btn_house_next).performClick();
        AddressActivity address = Robolectric.buildActivity(AddressActivity.class,
                Shadows.shadowOf(submit).getNextStartedActivityForResult().intent).setup().recreate().get(); // the phone turned
        idle();

        // The address screen's checks come in this order: country, rent type, room layout, then
        // rent.
        assertEquals("请选择国家", alertAfter(address, R.id.btn_address_next));
        address.findViewById(R.id.rl_house_addr).performClick();
        Shadows.shadowOf(address).receiveResult(Shadows.shadowOf(address).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("result", "澳大利亚").putExtra("countryCode", "2"));
        texts(address, R.id.et_house_address, "2 George Street", R.id.et_house_school, "悉尼大学");
        assertEquals("请选择出租类型", alertAfter(address, R.id.btn_address_next));
        ((RadioGroup) address.findViewById(R.id.rg_house_rentType)).check(R.id.rb_rent_1);
        ((RadioGroup) address.findViewById(R.id.rg_house_houseType)).check(R.id.rb_house_2);
        assertEquals("请选择户型", alertAfter(address, R.id.btn_address_next));
        address.findViewById(R.id.rl_house_type).performClick();
        ShadowActivity.IntentForResult toRooms = Shadows.shadowOf(address).getNextStartedActivityForResult();
        HouseTypeActivity rooms = open(HouseTypeActivity.class, toRooms.intent);
        rooms.findViewById(R.id.iv_bedroom_add).performClick();
        rooms.findViewById(R.id.iv_back).performClick();
        answer(rooms, address, toRooms);
        assertEquals("请填写租金", alertAfter(address, R.id.btn_address_next));
        // the start date opens on today, inside the picker's range, and "完成" keeps it
        address.findViewById(R.id.rl_house_selectDate).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        // tap looks for the text "完成" inside the dialog's view tree and reports whether it found
        // it; confirming without scrolling keeps today's date.
        assertTrue(tap(picker.getWindow().getDecorView(), "完成"));
        assertEquals(today, text(address, R.id.tv_house_currentDate));
        texts(address, R.id.et_house_price, "180");
        address.findViewById(R.id.btn_address_next).performClick();
        ShadowActivity.IntentForResult toPerson = Shadows.shadowOf(address).getNextStartedActivityForResult();

        HousePersonInfoActivity person = open(HousePersonInfoActivity.class, toPerson.intent);
        // The contact screen asks for the contact name first and for the email after the contact
        // and mobile are filled; wechat is left empty.
        assertEquals("请填写联系人", alertAfter(person, R.id.btn_house_info_next));
        texts(person, R.id.et_house_contact, "李小姐", R.id.et_house_mobile, "0411111111");
        assertEquals("请填写邮箱", alertAfter(person, R.id.btn_house_info_next));
        texts(person, R.id.et_house_emial, "li@example.com");
        person.findViewById(R.id.btn_house_info_next).performClick();
        ShadowActivity.IntentForResult toFacilities = Shadows.shadowOf(person).getNextStartedActivityForResult();

        FacilityActivity facilities = open(FacilityActivity.class, toFacilities.intent);
        // At least one facility must be chosen before the deposit step is reached.
        assertEquals("请选择配套设施", alertAfter(facilities, R.id.btn_facility));
        ((GridView) facilities.findViewById(R.id.gridview_facility)).performItemClick(null, 2, 2);
        ShadowAlertDialog.reset(); // the notice above is no longer the dialog waited for
        facilities.findViewById(R.id.btn_facility).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog pay = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog shows the current balance of 100 coins.
        assertEquals("(余额：100海岸币)", ((TextView) pay.findViewById(R.id.dialog_wealth)).getText().toString());
        pay.findViewById(R.id.dialog_positive).performClick();
        waitFor(() -> "海岸币不足,请充值!".equals(toast()));
        assertEquals(RechargeActivity.class.getName(), started(facilities).getComponent().getClassName());
        // A failed payment changes neither the balance nor the homestays table.
        assertEquals(100, me.get("coin_num").getAsInt());
        assertEquals(0, server.table("homestays").size());

        // backing out of the facilities step keeps the contacts step open
        facilities.findViewById(R.id.iv_back).performClick();
        // A cancelled facilities step must leave the contact screen open.
        Shadows.shadowOf(person).receiveResult(toFacilities.intent, Activity.RESULT_CANCELED, null);
        assertFalse(person.isFinishing());
    }

    // ---- helpers ----

    /** Sets EditTexts: id, text, id, text... */
    private static void texts(Activity a, Object... idText) {
        // Walks the arguments in pairs; a trailing id without text is skipped, and the casts throw
        // if a pair is not Integer then String.
        for (int i = 0; i + 1 < idText.length; i += 2) ((EditText) a.findViewById((Integer) idText[i])).setText((String) idText[i + 1]);
    }

    private static Intent tapIntent(Activity a, int id) {
        a.findViewById(id).performClick();
        // Lets queued main-thread work run before asking which activity the tap started.
        idle();
        return started(a);
    }

    /** Taps a button and answers the message of the notice it showed. */
    private static String alertAfter(Activity a, int id) {
        // Clearing the last dialog first means a notice from an earlier tap is never taken for
        // this one; the method returns null when the tap shows no AlertDialog.
        ShadowAlertDialog.reset();
        a.findViewById(id).performClick();
        idle();
        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        return notice == null ? null : Shadows.shadowOf(notice).getMessage().toString();
    }

    /** Hands the finished step's answer back to the step that started it. */
    private static void answer(Activity step, Activity caller, ShadowActivity.IntentForResult request) {
        // The step must already be finishing, so its result code and intent are final when they
        // are handed to the caller.
        assertTrue(step.isFinishing());
        Shadows.shadowOf(caller).receiveResult(request.intent, Shadows.shadowOf(step).getResultCode(), Shadows.shadowOf(step).getResultIntent());
        idle();
    }
}
