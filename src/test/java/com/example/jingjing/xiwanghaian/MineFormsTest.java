/*
 * Fills in and submits the forms reached from the "我的" tab, then checks what the screen shows and
 * what lands in the server's tables. Each test fills EditTexts through set, fillPlan or fillSenior
 * and taps submit. It then waits for the screen to finish, a toast, an alert message, or a row in
 * "feedbacks", "programmes" or "applies". photo takes an image slot through its sheet to a camera
 * or album result and waits for the slot to change, and pick answers an EducationActivity choice
 * list through forResult. CAMERA is granted before every test so the camera branch of photo can be
 * taken.
 */
package com.example.jingjing.xiwanghaian;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.jingjing.xiwanghaian.activity.EducationActivity;
import com.example.jingjing.xiwanghaian.activity.FangAnActivity;
import com.example.jingjing.xiwanghaian.activity.FeedbackActivity;
import com.example.jingjing.xiwanghaian.activity.HangjiaActivity;
import com.example.jingjing.xiwanghaian.activity.LoginActivity;
import com.example.jingjing.xiwanghaian.activity.MainActivity;
import com.example.jingjing.xiwanghaian.activity.QianBeiActivity;
import com.example.jingjing.xiwanghaian.activity.RecommendActivity;
import com.example.jingjing.xiwanghaian.activity.SettingActivity;
import com.example.jingjing.xiwanghaian.utils.PreferenceUtils;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;

import cn.sharesdk.onekeyshare.OnekeyShare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The forms the "我的" tab offers: invite friends, feedback, a study plan, and applying as a senior or an expert. */
public class MineFormsTest extends AppTest {

    @Before
    public void camera() {
        // Robolectric's application shadow keeps the granted permissions for the test that
        // follows.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    @Test
    public void inviteSharesTheLinkWithTheUsersCode() throws Exception {
        // OnekeyShare.shared collects share requests; clearing it means size() == 1 counts only
        // this test's share.
        OnekeyShare.shared.clear();
        // a guest has no account to invite from
        MainActivity visit = mineTab(open(MainActivity.class, null));
        RecommendActivity guest = tapOpen(visit, visit.findViewById(R.id.rl_recommend), RecommendActivity.class);
        guest.findViewById(R.id.btn_recommend).performClick();
        waitFor(() -> "用户不存在".equals(toast()));

        JsonObject me = logIn("13800000001", "secret1");
        MainActivity main = openMine();
        RecommendActivity invite = tapOpen(main, main.findViewById(R.id.rl_recommend), RecommendActivity.class);
        invite.findViewById(R.id.btn_recommend).performClick();
        waitFor(() -> OnekeyShare.shared.size() == 1);
        HashMap<String, String> share = OnekeyShare.shared.get(0);
        assertEquals("推荐有礼", share.get("title"));
        // The shared link must end with the user's own invite_code as the inviteCode value.
        assertTrue(share.get("url").endsWith("inviteCode=" + me.get("invite_code").getAsString()));
    }

    @Test
    public void feedbackCountsToTwoHundredAndIsSent() throws Exception {
        JsonObject me = logIn("13800000001", "secret1");
        MainActivity main = openMine();
        SettingActivity setting = tapOpen(main, main.findViewById(R.id.rl_setting), SettingActivity.class);
        FeedbackActivity feedback = tapOpen(setting, setting.findViewById(R.id.feedback), FeedbackActivity.class);
        EditText text = feedback.findViewById(R.id.edittext_feedback);
        text.setText("希望多一些英国的攻略");
        // The counter shows the typed length over 200; the sample text is 10 characters, hence
        // "10/200".
        assertEquals("10/200", ((TextView) feedback.findViewById(R.id.feedback_wordNum)).getText().toString());
        feedback.findViewById(R.id.btn_feedback).performClick();
        // A successful send finishes the screen; the stored row is then looked up by the user's
        // id.
        waitFor(feedback::isFinishing);
        assertEquals("提交成功", toast());
        JsonObject sent = server.find("feedbacks", "user_id", me.get("id").getAsInt());
        assertEquals("希望多一些英国的攻略", sent.get("feedback").getAsString());
    }

    @Test
    public void feedbackStopsAtTwoHundredAndEmptyIsRefused() throws Exception {
        logIn("13800000001", "secret1");
        FeedbackActivity feedback = open(FeedbackActivity.class, null);
        EditText text = feedback.findViewById(R.id.edittext_feedback);
        StringBuilder full = new StringBuilder();
        // 200 characters fill the field exactly; inserting one more at position 200 is refused,
        // the length stays 200 and the toast "超出字数范围" shows.
        for (int i = 0; i < 200; i++) full.append('字');
        text.setText(full);
        text.setSelection(200);
        text.getText().insert(200, "多");
        assertEquals(200, text.length());
        assertEquals("200/200", ((TextView) feedback.findViewById(R.id.feedback_wordNum)).getText().toString());
        assertEquals("超出字数范围", toast());

        // Spaces only count as empty: the "请输入反馈内容" toast shows and the feedbacks table stays
        // empty.
        text.setText("   ");
        feedback.findViewById(R.id.btn_feedback).performClick();
        waitFor(() -> "请输入反馈内容".equals(toast()));
        assertTrue(server.table("feedbacks").isEmpty());
    }

    @Test
    public void studyPlanRequestIsKept() throws Exception {
        // Opened without logging in: the study plan is accepted from a visitor.
        MainActivity main = open(MainActivity.class, null);
        FangAnActivity plan = tapOpen(mineTab(main), main.findViewById(R.id.rl_fangAn), FangAnActivity.class);
        fillPlan(plan, "李明", "13900000000", "3.6");
        plan.findViewById(R.id.btn_scheme).performClick();
        waitFor(plan::isFinishing);
        assertEquals("提交成功", toast());
        JsonObject row = server.table("programmes").get(0);
        assertEquals("李明", row.get("name").getAsString());
        assertEquals("英国", row.get("intentional").getAsString());
        assertEquals("3.6", row.get("gpa").getAsString());
        // The score field is stored as "current" and the country field as "intentional".
        assertEquals("IELTS 7", row.get("current").getAsString());
    }

    @Test
    public void studyPlanChecksNamePhoneAndScores() throws Exception {
        FangAnActivity plan = open(FangAnActivity.class, null);
        // Each case leaves exactly one field wrong (an empty name, the five-digit phone "12345",
        // an empty GPA) and expects that field's toast.
        String[][] cases = {{"", "13900000000", "3.6", "请填写姓名"}, {"李明", "12345", "3.6", "手机号格式不正确"},
                {"李明", "13900000000", "", "请填写GPA"}};
        for (String[] c : cases) {
            fillPlan(plan, c[0], c[1], c[2]);
            plan.findViewById(R.id.btn_scheme).performClick();
            // These checks answer without a request, so idling is enough before reading the toast;
            // no programmes row may be written.
            idle();
            assertEquals(c[3], toast());
        }
        assertTrue(server.table("programmes").isEmpty());
    }

    @Test
    public void seniorApplicationSendsDetailsAndThreePhotos() throws Exception {
        JsonObject me = logIn("13800000001", "secret1");
        MainActivity main = openMine();
        HangjiaActivity apply = tapOpen(main, main.findViewById(R.id.rl_hangjia), HangjiaActivity.class);
        fillSenior(apply, "13900000000", "li@example.com");
        // All three slots are filled from the camera before submitting.
        photo(apply, R.id.iv_hangjia_image1, true);
        photo(apply, R.id.iv_hangjia_image2, true);
        photo(apply, R.id.iv_hangjia_image3, true);
        apply.findViewById(R.id.tv_next).performClick();
        // The row is written after the three uploads, so the test waits for it and then for the
        // "升级申请已发出" toast.
        waitFor(() -> !server.table("applies").isEmpty());
        JsonObject row = server.table("applies").get(0);
        assertEquals("senior", row.get("kind").getAsString());
        assertEquals(me.get("id").getAsInt(), row.get("user_id").getAsInt());
        assertEquals("伦敦", row.get("location").getAsString());
        for (String key : new String[]{"id_image", "card_image", "certificate_image"}) {
            // Each image column must hold an uploaded file URL under files/question/.
            assertTrue(key, row.get(key).getAsString().startsWith(server.url() + "files/question/"));
        }
        waitFor(() -> "升级申请已发出，请等待审核".equals(toast()));
    }

    @Test
    public void expertApplicationPicksItsChoicesAndThreePhotos() throws Exception {
        logIn("13800000001", "secret1");
        MainActivity main = openMine();
        QianBeiActivity apply = tapOpen(main, main.findViewById(R.id.rl_qianbei), QianBeiActivity.class);
        ((EditText) apply.findViewById(R.id.et_qian_name)).setText("李明");
        ((EditText) apply.findViewById(R.id.et_qian_mobile)).setText("13900000000");
        ((EditText) apply.findViewById(R.id.et_qian_email)).setText("li@example.com");
        ((EditText) apply.findViewById(R.id.et_qian_school)).setText("牛津大学");
        ((EditText) apply.findViewById(R.id.et_qian_location)).setText("牛津");
        ((EditText) apply.findViewById(R.id.et_remark)).setText("愿意帮忙");
        // Choices are picked by their text; the major is picked at position 0 (null), so its
        // expected value is read back from the field.
        pick(apply, R.id.rl_method, "自费留学");
        pick(apply, R.id.rl_abroadCountry, "英国");
        pick(apply, R.id.rl_diploms, "硕士");
        pick(apply, R.id.rl_major, null);
        String major = ((TextView) apply.findViewById(R.id.et_qian_field)).getText().toString();
        photo(apply, R.id.iv_qianbei_image1, false);
        photo(apply, R.id.iv_qianbei_image2, false);
        photo(apply, R.id.iv_qianbei_image3, false);
        apply.findViewById(R.id.tv_next).performClick();
        waitFor(() -> !server.table("applies").isEmpty());
        JsonObject row = server.table("applies").get(0);
        assertEquals("expert", row.get("kind").getAsString());
        // The choices are stored as codes: "自费留学" as study_method "1" and "硕士" as education "1";
        // the country is stored as text.
        assertEquals("1", row.get("study_method").getAsString());
        assertEquals("1", row.get("education").getAsString());
        assertEquals("英国", row.get("study_country").getAsString());
        assertEquals(major, row.get("field").getAsString());
        for (String key : new String[]{"passport_image", "visa_image", "note_image"}) {
            assertTrue(key, row.get(key).getAsString().startsWith(server.url() + "files/question/"));
        }
    }

    @Test
    public void applicationChecksItsFieldsPhotosAndLogin() throws Exception {
        logIn("13800000001", "secret1");
        HangjiaActivity apply = open(HangjiaActivity.class, null);
        String[][] cases = {{"", "li@example.com", "信息不完全"}, {"12345", "li@example.com", "手机号格式不正确"},
                {"13900000000", "li@example", "邮箱格式不正确"}, {"13900000000", "li@example.com", "证件照片不完全"}};
        for (String[] c : cases) {
            fillSenior(apply, c[0], c[1]);
            apply.findViewById(R.id.tv_next).performClick();
            // The alert is read straight after the tap, since these checks answer without a
            // request.
            assertEquals(c[2], Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        }
        photo(apply, R.id.iv_hangjia_image1, true);
        apply.findViewById(R.id.tv_next).performClick();
        assertEquals("证件照片不完全", Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        // With the token cleared, the same submit starts LoginActivity instead, and no applies row
        // appears.
        logOut();
        apply.findViewById(R.id.tv_next).performClick();
        assertEquals(LoginActivity.class.getName(), started(apply).getComponent().getClassName());
        idle();
        assertTrue(server.table("applies").isEmpty());
    }

    // ---- helpers ----

    private static MainActivity mineTab(MainActivity main) {
        ((android.widget.RadioGroup) main.findViewById(R.id.rg_main)).getChildAt(3).performClick();
        // Child 3 of rg_main is the "我的" tab.
        idle();
        return main;
    }

    private static void logOut() {
        // An empty AppToken is what these tests treat as logged out.
        PreferenceUtils.saveString("AppToken", "");
    }

    private static void fillPlan(FangAnActivity plan, String name, String phone, String gpa) {
        set(plan, R.id.et_scheme_name, name);
        set(plan, R.id.et_scheme_phone, phone);
        set(plan, R.id.et_scheme_country, "英国");
        set(plan, R.id.et_scheme_education, "本科");
        set(plan, R.id.et_scheme_major, "计算机");
        set(plan, R.id.et_scheme_score, "IELTS 7");
        set(plan, R.id.et_scheme_gpa, gpa);
    }

    private static void fillSenior(HangjiaActivity apply, String mobile, String email) {
        set(apply, R.id.et_hang_name, "李明");
        set(apply, R.id.et_hang_mobile, mobile);
        set(apply, R.id.et_hang_email, email);
        set(apply, R.id.et_hang_country, "英国");
        set(apply, R.id.et_hang_location, "伦敦");
        set(apply, R.id.et_hang_fied, "金融");
        set(apply, R.id.et_hang_remark, "五年经验");
    }

    private static void set(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** A slot's sheet, "拍照" or "从相册中选择", the photo handed back, uploaded and shown in the slot. */
    private void photo(Activity screen, int slot, boolean camera) throws Exception {
        // The slot tap opens a sheet whose camera or album item starts an activity for a result.
        screen.findViewById(slot).performClick();
        ShadowDialog.getLatestDialog().findViewById(camera ? R.id.item_popupwindows_camera : R.id.item_popupwindows_Photo).performClick();
        ShadowActivity.IntentForResult request = Shadows.shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(camera ? MediaStore.ACTION_IMAGE_CAPTURE : Intent.ACTION_PICK, request.intent.getAction());
        // The camera hands back an 8x8 bitmap in the "data" extra; the album gets an intent from
        // albumPhoto named "doc" plus the slot id.
        Intent photo = camera ? new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888))
                : albumPhoto(screen, "doc" + slot);
        Shadows.shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, photo);
        ImageView view = screen.findViewById(slot);
        // Slots start with R.mipmap.photo_1; once the drawable stops coming from it, the photo has
        // come back and been shown.
        waitFor(() -> Shadows.shadowOf(view.getDrawable()).getCreatedFromResId() != R.mipmap.photo_1);
    }

    /** A row that opens the choice list: the item with this text (or the first one) and "确定". */
    private void pick(QianBeiActivity apply, int row, String item) throws Exception {
        // forResult opens EducationActivity through the row tap and runs the lambda on that
        // screen.
        forResult(apply, () -> apply.findViewById(row).performClick(), EducationActivity.class, list -> {
            ListView items = list.findViewById(R.id.list_item_msg);
            int at = 0;
            while (item != null && !item.equals(items.getAdapter().getItem(at))) at++;
            items.performItemClick(null, at, at);
            list.findViewById(R.id.tv_next).performClick();
        });
    }
}
