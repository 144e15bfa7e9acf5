/*
 * Drives the personal-info screen end to end under Robolectric. Each profile row opens its editor
 * activity, the editor's result is fed back, and the test checks both the row's label and the
 * logged-in user's record kept in `me`. Separate tests cover the twelve-slot album screen filled
 * from the camera, the avatar taken from the camera or the album, and the editors' refusals
 * together with a denied camera permission. The last test covers the gallery screen, which adds,
 * previews, deletes and uploads pictures. Tests that read `me`, directly or through gallery(),
 * first open the screen with openInfo, because that is where `me` is set.
 */
package com.example.jingjing.xiwanghaian;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.jingjing.xiwanghaian.activity.AbroadActivity;
import com.example.jingjing.xiwanghaian.activity.CityActivity;
import com.example.jingjing.xiwanghaian.activity.EditNameActivity;
import com.example.jingjing.xiwanghaian.activity.EducationActivity;
import com.example.jingjing.xiwanghaian.activity.MainActivity;
import com.example.jingjing.xiwanghaian.activity.PersonalInfoActivity;
import com.example.jingjing.xiwanghaian.activity.PhotoActivity;
import com.example.jingjing.xiwanghaian.activity.ProvinceActivity;
import com.example.jingjing.xiwanghaian.activity.XiangCeActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** "个人资料": the profile fields with their editors, the avatar, and the photo gallery. */
public class ProfileTest extends AppTest {
    /**
     * The user record returned by logIn, set in openInfo; the assertions and gallery() read the
     * saved fields from it, so it is null in a test that never calls openInfo.
     */
    private JsonObject me;

    /**
     * Logs in, opens the Mine tab, taps the personal-info entry, and returns the screen once it
     * has filled its labels.
     */
    private PersonalInfoActivity openInfo() throws Exception {
        me = logIn("13800000001", "secret1");
        MainActivity main = openMine();
        PersonalInfoActivity info = tapOpen(main, main.findViewById(R.id.iv_personal_msg), PersonalInfoActivity.class);
        // The nickname row shows the placeholder "请输入昵称" for a user with no nickname yet; waiting
        // for it means the screen has loaded the user before any row is tapped.
        waitFor(() -> label(info, R.id.tv_nicheng).equals("请输入昵称"));
        return info;
    }

    @Test
    public void eachFieldIsEditedInItsScreenAndSaved() throws Exception {
        // Every row below goes through its own editor screen, and all results are checked together
        // at the end so that one edit overwriting another would show up.
        PersonalInfoActivity info = openInfo();
        type(info, R.id.person_info_name, "小海");
        type(info, R.id.person_info_school, "牛津大学");
        // The position picks an item in the editor's list, and the item's text is read back rather
        // than written out, so the checks below hold whatever the list contains.
        String education = choose(info, R.id.person_info_education, EducationActivity.class, 5);
        // Major and country reuse EducationActivity as their editor, each taking the item at
        // position 1.
        String major = choose(info, R.id.person_info_major, EducationActivity.class, 1);
        String country = choose(info, R.id.person_info_country, EducationActivity.class, 1);
        String leave = choose(info, R.id.person_info_time, AbroadActivity.class, 1);
        String[] area = new String[1];
        // The area row chains two result screens: the city screen is started from the province
        // screen, so its result is handled inside the province callback.
        forResult(info, () -> info.findViewById(R.id.person_info_area).performClick(), ProvinceActivity.class, province -> {
            ListView provinces = province.findViewById(R.id.lv_province);
            forResult(province, () -> provinces.performItemClick(null, 2, 2), CityActivity.class, city -> {
                ListView cities = city.findViewById(R.id.lv_province);
                // Joins the province and city texts with a space, the form the area label and the
                // user_area field are expected to take; province item 2 and city item 0 give the
                // pair asserted below.
                area[0] = provinces.getAdapter().getItem(2) + " " + cities.getAdapter().getItem(0);
                cities.performItemClick(null, 0, 0);
            });
        });
        // Sex is chosen in a popup rather than in an activity, so the latest popup window
        // registered with the application is the one tapped.
        info.findViewById(R.id.person_info_sex).performClick();
        PopupWindow sex = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        sex.getContentView().findViewById(R.id.mine_info_select_wom).performClick();
        // Waiting on the label confirms the choice has been applied before the record is read.
        waitFor(() -> "女".equals(label(info, R.id.tv_sex)));

        // Pairs of record key and expected value. The first seven match `labels` in order; sex is
        // last because its record value "1" differs from the label text "女".
        String[][] shown = {{"nick_name", "小海"}, {"school", "牛津大学"}, {"education", education}, {"profession", major},
                {"user_country", country}, {"leave_time", leave}, {"user_area", area[0]}, {"sex", "1"}};
        int[] labels = {R.id.tv_nicheng, R.id.tv_school, R.id.tv_edu, R.id.tv_major, R.id.tv_abroadCountry,
                R.id.tv_adroad_time, R.id.tv_area};
        // With 8 pairs and 7 labels, i from 0 to 6 checks both the record and the label, and i = 7
        // checks only that sex is stored as "1".
        for (int i = 0; i < shown.length; i++) {
            // The key is the assertion message, so a failure names the field that was wrong.
            assertEquals(shown[i][0], shown[i][1], me.get(shown[i][0]).getAsString());
            if (i < labels.length) assertEquals(shown[i][1], label(info, labels[i]));
        }
        assertEquals("河北省 石家庄市", area[0]);
        // The gallery row only starts PhotoActivity here; what that screen does is covered in
        // galleryAddsPreviewsDeletesAndUploadsWhatItShows.
        assertEquals(PhotoActivity.class.getName(), tapped(info, R.id.person_info_gallery).getComponent().getClassName());
    }

    @Test
    public void albumPhotosFillTheSlotsInTurnThenReplaceTheTappedOne() throws Exception {
        // With the camera permission granted, "拍照" starts the capture at once instead of asking
        // for permission.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        XiangCeActivity album = open(XiangCeActivity.class, null);
        // Each photo's width equals its slot number, so a slot's bitmap shows which shot landed
        // there.
        for (int slot = 1; slot <= 12; slot++) albumShot(album, slot, slot); // each photo shows the next slot
        albumShot(album, 3, 20);                                             // all shown: slot 3 is tapped
        // Slot 3 now holds the width-20 shot while slot 12 still holds its own width-12 shot, so
        // only the tapped slot was replaced.
        assertEquals(20, albumSlot(album, 3).getWidth());
        assertEquals(12, albumSlot(album, 12).getWidth());
    }

    /** Taps the slot, "拍照", and the camera hands back a photo this wide. */
    private static void albumShot(XiangCeActivity album, int slot, int width) {
        // The tap opens a dialog; its camera item starts an activity for result, and that request
        // is answered with a bitmap of the given width and height 8 under the "data" extra.
        album.findViewById(slotId(slot)).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.item_popupwindows_camera).performClick();
        Intent camera = Shadows.shadowOf(album).getNextStartedActivityForResult().intent;
        Shadows.shadowOf(album).receiveResult(camera, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(width, 8, Bitmap.Config.ARGB_8888)));
    }

    /**
     * Reads back the bitmap a slot shows. The casts need the slot to be an ImageView holding a
     * BitmapDrawable; otherwise they throw ClassCastException.
     */
    private static Bitmap albumSlot(XiangCeActivity album, int slot) {
        return ((BitmapDrawable) ((ImageView) album.findViewById(slotId(slot))).getDrawable()).getBitmap();
    }

    /**
     * Maps a 1-based slot number to its ImageView id, so slot 1 gives iv_xiangce_image_1. A slot
     * outside 1 to 12 throws ArrayIndexOutOfBoundsException.
     */
    private static int slotId(int slot) {
        return new int[]{R.id.iv_xiangce_image_1, R.id.iv_xiangce_image_2, R.id.iv_xiangce_image_3, R.id.iv_xiangce_image_4,
                R.id.iv_xiangce_image_5, R.id.iv_xiangce_image_6, R.id.iv_xiangce_image_7, R.id.iv_xiangce_image_8,
                R.id.iv_xiangce_image_9, R.id.iv_xiangce_image_10, R.id.iv_xiangce_image_11, R.id.iv_xiangce_image_12}[slot - 1];
    }

    @Test
    public void avatarComesFromTheCameraOrTheAlbum() throws Exception {
        // The permission is granted so that the avatar sheet's "拍照" goes straight to capture.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        PersonalInfoActivity info = openInfo();
        avatar(info, true);
        // The upload finishes asynchronously, so the test waits until user_logo points under the
        // server's files/user/ path.
        waitFor(() -> me.get("user_logo").getAsString().startsWith(server.url() + "files/user/"));
        String fromCamera = me.get("user_logo").getAsString();
        avatar(info, false);
        // The album pick must give a new URL, which shows that the second upload replaced the
        // camera picture rather than leaving it in place.
        waitFor(() -> !me.get("user_logo").getAsString().equals(fromCamera));
        assertTrue(me.get("user_logo").getAsString().startsWith(server.url() + "files/user/"));
        // Both sources end with the same success toast.
        assertEquals("设置成功", toast());
    }

    @Test
    public void editorsRefuseEmptyTextAndNoChoiceAndTheCameraNeedsPermission() throws Exception {
        PersonalInfoActivity info = openInfo();
        // intentFor captures the intent the row would start, so the editor is opened directly with
        // those extras and no result is fed back.
        EditNameActivity name = open(EditNameActivity.class, intentFor(info, R.id.person_info_name));
        // Pressing "确定" with nothing typed must be refused with a toast.
        name.findViewById(R.id.tv_next).performClick();
        assertEquals("请输入昵称", toast());
        // The choice editor is also confirmed with nothing selected.
        EducationActivity education = open(EducationActivity.class, intentFor(info, R.id.person_info_education));
        education.findViewById(R.id.tv_next).performClick();
        assertEquals("请选择目前学历", toast());
        // Neither editor may finish on refused input, so the user stays on the screen to correct
        // it.
        assertFalse(name.isFinishing() || education.isFinishing());

        // No camera permission is granted in this test, so "拍照" must request it instead of
        // starting the capture.
        info.findViewById(R.id.person_info_heardimg).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.item_popupwindows_camera).performClick();
        assertEquals(Manifest.permission.CAMERA, Shadows.shadowOf(info).getLastRequestedPermission().requestedPermissions[0]);
        // The denial is delivered by calling the activity's permission callback directly, and the
        // refusal toast must follow.
        info.onRequestPermissionsResult(7, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("拍照权限被拒绝", toast());

        // the gallery uploads only with a new picture
        PhotoActivity photo = open(PhotoActivity.class, null);
        photo.findViewById(R.id.tv_photo_submit).performClick();
        assertEquals("请选择图片", toast());
        // After the looper is drained, the record must be unchanged: the nickname is still empty
        // and the gallery has no pictures.
        idle();
        assertEquals("", me.get("nick_name").getAsString());
        assertEquals(0, me.get("user_gallery").getAsJsonArray().size());
    }

    @Test
    public void galleryAddsPreviewsDeletesAndUploadsWhatItShows() throws Exception {
        ShadowBitmapFactory.setAllowInvalidImageData(false); // as on a device: a gallery URL decodes as no picture file
        PersonalInfoActivity info = openInfo();
        // Opened from the row, so the screen gets the intent the app itself would send.
        PhotoActivity photo = tapOpen(info, info.findViewById(R.id.person_info_gallery), PhotoActivity.class);
        RecyclerView grid = photo.findViewById(R.id.recyclerView);
        // With an empty gallery the grid has one child; once two pictures are shown it has three,
        // so the extra child is the cell tapped later to add.
        waitFor(() -> grid.getChildCount() == 1);
        pickImages(photo, grid, "a", "b");
        photo.findViewById(R.id.tv_photo_submit).performClick();
        // Both conditions are awaited: the record lists two images, and the upload toast has
        // appeared.
        waitFor(() -> gallery().size() == 2 && "上传成功".equals(toast()));
        // The two server URLs, in record order, are kept for comparison after the second upload.
        List<String> first = gallery();

        // again: the two on the server, one more from the camera, the first deleted in the preview
        PhotoActivity again = tapOpen(info, info.findViewById(R.id.person_info_gallery), PhotoActivity.class);
        RecyclerView grid2 = again.findViewById(R.id.recyclerView);
        waitFor(() -> grid2.getChildCount() == 3);
        // Child 2 comes after the two pictures. Tapping it shows a dialog whose ListView is dug
        // out of the content view, and item 0 must start the picker in take-picture mode.
        grid2.getChildAt(2).performClick();
        ((ListView) ((android.view.ViewGroup) ((android.view.ViewGroup) ShadowDialog.getLatestDialog()
                .findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0)).performItemClick(null, 0, 0);
        ShadowActivity.IntentForResult camera = Shadows.shadowOf(again).getNextStartedActivityForResult();
        assertEquals(ImageGridActivity.class.getName(), camera.intent.getComponent().getClassName());
        assertTrue(camera.intent.getBooleanExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, false));
        // The picker hands back one new file, "c", so the grid grows to four children.
        Shadows.shadowOf(again).receiveResult(camera.intent, ImagePicker.RESULT_CODE_ITEMS,
                new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items(again, "c")));
        waitFor(() -> grid2.getChildCount() == 4);

        // Tapping the first picture opens the delete preview with all three pictures shown.
        grid2.getChildAt(0).performClick();
        ShadowActivity.IntentForResult preview = Shadows.shadowOf(again).getNextStartedActivityForResult();
        assertEquals(ImagePreviewDelActivity.class.getName(), preview.intent.getComponent().getClassName());
        @SuppressWarnings("unchecked")
        ArrayList<ImageItem> shown = (ArrayList<ImageItem>) preview.intent.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
        assertEquals(3, shown.size());
        // Removing index 0 and returning RESULT_CODE_BACK acts like deleting that picture on the
        // preview screen.
        shown.remove(0);
        Shadows.shadowOf(again).receiveResult(preview.intent, ImagePicker.RESULT_CODE_BACK,
                new Intent().putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, shown));
        waitFor(() -> grid2.getChildCount() == 3);

        again.findViewById(R.id.tv_photo_submit).performClick();
        // Submitting must make the record match the grid: the first original is gone, the second
        // is now first, and "c" is added under a new URL that is not among the first two.
        waitFor(() -> !gallery().contains(first.get(0)));
        List<String> now = gallery();
        assertEquals(2, now.size());
        assertEquals(first.get(1), now.get(0));
        assertTrue(now.get(1).startsWith(server.url() + "files/user/") && !first.contains(now.get(1)));
    }

    // ---- helpers ----

    private static String label(Activity a, int id) {
        // Current text of a TextView by id.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Clicks the view, drains the main looper so deferred work runs, then returns the intent the
     * activity started.
     */
    private static Intent tapped(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
        return started(a);
    }

    /** The Intent a row starts for its editor. */
    private static Intent intentFor(Activity a, int row) {
        // Returns the intent the row starts for result without answering it, so the caller can
        // open the editor itself.
        a.findViewById(row).performClick();
        return Shadows.shadowOf(a).getNextStartedActivityForResult().intent;
    }

    /**
     * Lists the gallery's image URLs in record order. Each entry must be an object with an "image"
     * string, or the getters throw.
     */
    private List<String> gallery() {
        List<String> urls = new ArrayList<>();
        for (JsonElement e : me.get("user_gallery").getAsJsonArray()) urls.add(e.getAsJsonObject().get("image").getAsString());
        return urls;
    }

    /** A text row: its editor, the text typed, "确定". */
    private void type(PersonalInfoActivity info, int row, String text) throws Exception {
        // Opens the text editor from the row, types into its single field and confirms; forResult
        // feeds the editor's result back to the info screen.
        forResult(info, () -> info.findViewById(row).performClick(), EditNameActivity.class, edit -> {
            ((EditText) edit.findViewById(R.id.et_edit_content)).setText(text);
            edit.findViewById(R.id.tv_next).performClick();
        });
    }

    /** A choice row: its list, the item at position, "确定"; the item's text. */
    private <T extends Activity> String choose(PersonalInfoActivity info, int row, Class<T> cls, int position) throws Exception {
        // A one-element array lets the lambda hand the item text back out, because a lambda can
        // only capture effectively final locals.
        String[] item = new String[1];
        forResult(info, () -> info.findViewById(row).performClick(), cls, list -> {
            ListView items = list.findViewById(R.id.list_item_msg);
            item[0] = (String) items.getAdapter().getItem(position);
            // A null view is passed to the click; the position and id both equal the list
            // position.
            items.performItemClick(null, position, position);
            list.findViewById(R.id.tv_next).performClick();
        });
        return item[0];
    }

    /** The avatar's sheet, "拍照" or "从相册中选择", and the photo handed back. */
    private static void avatar(PersonalInfoActivity info, boolean camera) {
        // Opens the avatar's sheet and picks the source given by `camera`.
        info.findViewById(R.id.person_info_heardimg).performClick();
        ShadowDialog.getLatestDialog().findViewById(camera ? R.id.item_popupwindows_camera : R.id.item_popupwindows_Photo).performClick();
        ShadowActivity.IntentForResult request = Shadows.shadowOf(info).getNextStartedActivityForResult();
        // The request's action shows which source was launched: ACTION_IMAGE_CAPTURE for the
        // camera, ACTION_PICK for the album.
        assertEquals(camera ? MediaStore.ACTION_IMAGE_CAPTURE : Intent.ACTION_PICK, request.intent.getAction());
        // The camera path answers with an 8×8 bitmap under "data"; the album path answers with the
        // result albumPhoto builds for the name "me".
        Shadows.shadowOf(info).receiveResult(request.intent, Activity.RESULT_OK, camera
                ? new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)) : albumPhoto(info, "me"));
    }

    /** Picture files as the picker hands them back. */
    private static ArrayList<ImageItem> items(Activity a, String... names) throws Exception {
        // Writes a real 4×4 PNG for each name into the activity's files directory, so each
        // ImageItem path points at a file that can be decoded. Repeating a name overwrites the
        // same file.
        ArrayList<ImageItem> items = new ArrayList<>();
        for (String name : names) {
            File file = new File(a.getFilesDir(), name + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            ImageItem item = new ImageItem();
            item.path = file.getPath();
            items.add(item);
        }
        return items;
    }
}
