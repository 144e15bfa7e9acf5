/*
 * Shows and edits the signed-in user's profile. On start it requests the current user from
 * api/auth/me and fills each text view, falling back to a prompt when a field is empty. Sex is
 * chosen in a full-screen popup and posted to api/user/update. The avatar comes from the gallery
 * or camera, is compressed to base64 and uploaded, and the returned URL is then posted to
 * api/user/update through the handler. Other fields open child screens with request codes 1 to 7
 * and show the returned "result" extra, while server replies sent with this activity as listener
 * arrive in callback, routed by request tag.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.CursorLoader;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.bean.PersonalInfoBean;
import com.example.jingjing.xiwanghaian.bean.QueryImageBean;
import com.example.jingjing.xiwanghaian.http.HttpManager;
import com.example.jingjing.xiwanghaian.http.IRequestCallBack;
import com.example.jingjing.xiwanghaian.http.ResponseData;
import com.example.jingjing.xiwanghaian.utils.PhotoUtils;
import com.example.jingjing.xiwanghaian.utils.PreferenceUtils;
import com.example.jingjing.xiwanghaian.utils.RoundedImageView;
import com.example.jingjing.xiwanghaian.utils.Utils;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.HashMap;

/**
 * Serves as the click listener for the sex row, the back button and the avatar dialog views. It is
 * also the HTTP callback for every request sent with this as listener.
 */
public class PersonalInfoActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_next)
    TextView tv_next;
    @BindView(R.id.tv_nicheng)
    TextView tv_nicheng;
    @BindView(R.id.person_info_sex)
    RelativeLayout rl_sex;
    @BindView(R.id.tv_edu)
    TextView tv_edu;
    @BindView(R.id.tv_major)
    TextView tv_major;
    @BindView(R.id.tv_adroad_time)
    TextView tv_time;
    @BindView(R.id.tv_sex)
    TextView tv_sex;
    @BindView(R.id.tv_school)
    TextView tv_school;
    @BindView(R.id.iv_headview)
    RoundedImageView iv_roundview;
    @BindView(R.id.ll_personal_info)
    LinearLayout ll_personalInfo;
    @BindView(R.id.tv_abroadCountry)
    TextView tv_abroadCountry;

    @BindView(R.id.tv_area)
    TextView tv_area;

    /**
     * Set by bindImageBean from the upload reply and read by toLoadImage, so it holds the most
     * recently uploaded URL.
     */
    private String filePath;//头像url路径
    /**
     * Last bitmap taken from the gallery or camera, shown in the round view and passed to
     * sendImage.
     */
    private Bitmap photo;
    /**
     * Replaced by each showDialog call; the dialog cases in onClick dismiss it, so they rely on
     * showDialog having run first.
     */
    private Dialog dialog;
    /**
     * Sex code of the last popup choice, "2" or "1"; callback reads it on HTTP_TAG_UPDATE_SEX to
     * set the label, because the reply itself is not parsed.
     */
    private String mSex;

    /**
     * Request tags passed to HttpManager.request; callback switches on them to tell replies apart.
     * The upload in toUploadImage uses tag 100 with its own callback, so that tag needs no case
     * there.
     */
    public static final int HTTP_TAG_UPDATE_SEX = 103;
    public static final int HTTP_TAG_USER_INFO_BIND = 102;
    public static final int HTTP_TAG_USER_INFO = 101;
    public static final int HTTP_TAG_UPDATE_AVATAR = 104;


    /**
     * Message 172 is posted by bindImageBean after an upload succeeds and makes this handler call
     * toLoadImage; other what values are ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 172:
                    toLoadImage();
                    break;
            }
        }
    };

    /**
     * Wires the sex row and back button to onClick, hides the next button, and starts the first
     * user-info request. Its reply, tagged HTTP_TAG_USER_INFO_BIND, is the only one that fills the
     * form.
     */
    @Override
    protected void initData() {
        //获取用户个人中心
        rl_sex.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        tv_next.setVisibility(View.GONE);
        getCurrentUserInfo(HTTP_TAG_USER_INFO_BIND);
    }

    @Override
    protected void initView() {

    }

    /**
     * Fills every profile view from the bean, each falling back to a prompt when its value is null
     * or empty; a null bean leaves all views unchanged.
     */
    private void bindUserInfo(PersonalInfoBean personalInfoBean) {
        if (personalInfoBean != null) {
            String user_logo = personalInfoBean.getUser_logo();//头像
            String nick_name = personalInfoBean.getNick_name();
            String sex = personalInfoBean.getSex();
            String user_area = personalInfoBean.getUser_area();
            String education = personalInfoBean.getEducation();
            String school = personalInfoBean.getSchool();
            String leave_time = personalInfoBean.getLeave_time();//留学时间
            String user_country = personalInfoBean.getUser_country();//意向国家

            personalInfoBean.getUser_type();
            String profession = personalInfoBean.getProfession();//专业
            // Picasso shows the default avatar while loading and if the URL fails; a null or empty
            // URL loads the default directly.
            if (user_logo != null && !user_logo.equals("")) {
                Picasso.with(this).load(user_logo)
                        .placeholder(R.mipmap.personal)
                        .error(R.mipmap.personal)
                        .into(iv_roundview);
            } else {
                Picasso.with(this).load(R.mipmap.personal)
                        .into(iv_roundview);
            }
            if (nick_name != null && !nick_name.equals("")) {
                tv_nicheng.setText(nick_name);
            } else {
                tv_nicheng.setText("请输入昵称");
            }

            // Code "1" shows female and "2" male, while null or "0" shows the prompt. Any other
            // value leaves the current text as it is, e.g. "3" changes nothing.
            if (sex != null && !sex.equals("0")) {
                if (sex.equals("1")) {
                    tv_sex.setText("女");
                } else if (sex.equals("2")) {
                    tv_sex.setText("男");
                }
            } else {
                tv_sex.setText("请选择性别");
            }

            if (user_area != null && !user_area.equals("")) {
                tv_area.setText(user_area);
            } else {
                tv_area.setText("请选择地区");
            }

            if (school != null && !school.equals("")) {
                tv_school.setText(school);
            } else {
                tv_school.setText("请输入学校");
            }

            if (user_country != null && !user_country.equals("")) {
                tv_abroadCountry.setText(user_country);
            } else {
                tv_abroadCountry.setText("请选择意向国家");
            }
            if (education != null && !education.equals("")) {
                tv_edu.setText("" + education);
            } else {
                tv_edu.setText("请选择学历");
            }
            if (profession != null && !profession.equals("")) {
                tv_major.setText(profession);
            } else {
                tv_major.setText("请选择专业");
            }

            // An empty leave time shows the undecided text instead of a selection prompt.
            if (leave_time != null && !leave_time.equals("")) {
                tv_time.setText(leave_time);
            } else {
                tv_time.setText("未定");
            }

        }
    }

    /**
     * Builds a bottom-aligned dialog with camera, gallery and cancel buttons. These and the outer
     * layout all route to onClick, which dismisses the dialog in each case.
     */
    public void showDialog() {
        dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View contentView = LayoutInflater.from(this).inflate(R.layout.item_popupwindows, null);
        Button takePhoto = (Button) contentView.findViewById(R.id.item_popupwindows_camera);
        Button picPhoto = (Button) contentView.findViewById(R.id.item_popupwindows_Photo);
        Button cancelButton = (Button) contentView.findViewById(R.id.item_popupwindows_cancel);
        RelativeLayout parent = (RelativeLayout) contentView.findViewById(R.id.parent);
        parent.setOnClickListener(this);
        takePhoto.setOnClickListener(this);
        picPhoto.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        dialog.setContentView(contentView);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.y = 20;//设置Dialog距离底部的距离
        dialogWindow.setAttributes(lp);
        dialog.show();

    }

    /**
     * Shows a full-screen popup over ll_personalInfo. A choice stores its code in mSex before
     * sending it, so callback can set the label once the server accepts it; the popup closes at
     * once without waiting for the reply.
     */
    private void showSelectorSex() {
        final PopupWindow popupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        View view = LayoutInflater.from(this).inflate(R.layout.popup_mine_info_sex, null);
        TextView titleView = (TextView) view.findViewById(R.id.mine_info_select_sex);
        titleView.setText("选择性别");
        TextView manView = (TextView) view.findViewById(R.id.mine_info_select_man);
        TextView womanView = (TextView) view.findViewById(R.id.mine_info_select_wom);
        ImageView closeView = (ImageView) view.findViewById(R.id.iv_pop_close);
        popupWindow.setContentView(view);
        popupWindow.showAtLocation(ll_personalInfo, Gravity.TOP, 0, 0);
        manView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                mSex = "2";
                updataSex("2");
                popupWindow.dismiss();
            }
        });

        womanView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                mSex = "1";
                updataSex("1");
                popupWindow.dismiss();
            }
        });

        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_personal_info;
    }

    /**
     * Posts only the sex field; the reply comes back to callback under HTTP_TAG_UPDATE_SEX.
     */
    private void updataSex(String sex) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("sex", sex);
        HttpManager.request("api/user/update", params, HTTP_TAG_UPDATE_SEX, this);
    }

    /**
     * Handles gallery (160) and camera (161) images for the avatar, then text results from child
     * screens with codes 1 to 7. A result with no Intent is dropped, so a picker that returns none
     * does nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //头像
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        // 处理结果
        switch (requestCode) {
            case 160://打开相册后返回
                final ContentResolver resolver = this.getContentResolver();
                final Uri uri = data.getData();
                final String[] proj = {MediaStore.Images.Media.DATA};
                final CursorLoader loader = new CursorLoader(this, uri, proj, null, null, null);
                final Cursor cursor = loader.loadInBackground();
                if (cursor != null) {
                    cursor.moveToFirst();
                    cursor.close();
                }
                try {
                    // The bitmap is read straight from the content URI. An IOException is logged
                    // and reported with a toast, and nothing is uploaded.
                    photo = MediaStore.Images.Media.getBitmap(resolver, uri);
                    iv_roundview.setImageBitmap(photo);
                    sendImage(photo);
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(this, "图片读取失败", Toast.LENGTH_SHORT).show();
                }
                break;
            case 161://照相机程序返回
                // The camera reply carries its bitmap in the "data" extra; without extras nothing
                // is shown or uploaded.
                Bundle extras = data.getExtras();
                if (extras != null) {
                    photo = (Bitmap) extras.get("data");
                    iv_roundview.setImageBitmap(photo);
                    sendImage(photo);
                }
                break;
        }
        // 处理结果
        if (data != null && data.getExtras() != null) {
            final String result = data.getExtras().getString("result");
            if (result != null) {
                switch (requestCode) {
                    // The nickname case also refetches the user under HTTP_TAG_USER_INFO, whose
                    // reply sets the update flag and sends the refresh broadcast; the other cases
                    // only change their label.
                    case 1:
                        // 通知UI更新
                        getCurrentUserInfo(HTTP_TAG_USER_INFO);
                        tv_nicheng.setText(result);
                        break;
                    case 2://学历
                        // 通知UI更新
                        tv_edu.setText(result);
                        break;
                    case 3://专业
                        // 通知UI更新
                        tv_major.setText(result);
                        break;
                    case 4://留学时间
                        // 通知UI更新
                        tv_time.setText(result);
                        break;
                    case 5://学校
                        tv_school.setText(result);
                        break;
                    case 6://意向国家
                        tv_abroadCountry.setText(result);
                        break;
                    case 7://所在地区
                        tv_area.setText(result);
                        break;
                }
            }
        }
    }

    /**
     * 上传图片
     *
     * @param bm
     */
    private void sendImage(Bitmap bm) {
        // A null bitmap skips the upload; otherwise the string from PhotoUtils.compressScale is
        // sent as the base64 payload.
        if (bm != null) {
            final String imgCompress = PhotoUtils.compressScale(bm);
            toUploadImage(imgCompress);
        }
    }

    /**
     * 进行图片上传
     *
     */
    private void toUploadImage(String file_base64) {
        // Sends the image as a PNG data URI to api/uploadBase64 in the user folder. On success the
        // returned URL goes to bindImageBean; on error the server message is shown and the avatar
        // path is not updated.
        final HashMap<String, Object> params = new HashMap<>();
        params.put("file_base64", "data:image/png;base64," + file_base64);
        params.put("folder", "user");
        params.put("file_type", "image");
        HttpManager.request("api/uploadBase64", params, 100, new IRequestCallBack() {
            @Override
            public void callback(ResponseData data, int requestTag) {
                if (data.isErrorCaught()) {
                    Utils.showToast(data.getErrorMessage());
                } else {
                    final QueryImageBean imageBean = data.getData(QueryImageBean.class);
                    bindImageBean(imageBean);
                }
            }
        });


    }

    /**
     * Stores the uploaded URL and hands off to the handler, which calls toLoadImage to save it as
     * the user's avatar path.
     */
    private void bindImageBean(QueryImageBean queryImageBean) {
        filePath = queryImageBean.getUrl();
        handler.sendEmptyMessage(172);
    }

    private void toLoadImage() {
        final HashMap<String, Object> params = new HashMap<>();
        // The reply arrives under HTTP_TAG_UPDATE_AVATAR; on success callback refetches the user
        // and sets the update flag.
        params.put("path", filePath);
        HttpManager.request("api/user/update", params, HTTP_TAG_UPDATE_AVATAR, this);
    }

    /**
     * 设置
     *
     * @param view
     */
    public void click(View view) {
        // 获取根布局
        final ViewGroup parent = (ViewGroup) this.findViewById(android.R.id.content);
        parent.getChildAt(0);

        // One Intent and Bundle are built per click and filled only by the branch matching the
        // view id; ids not listed do nothing.
        final Intent it_set = new Intent();
        final Bundle bundle_set = new Bundle();
        // Request codes here must match the cases in onActivityResult: 1 nickname, 2 education, 3
        // major, 4 leave time, 5 school, 6 country, 7 area.
        switch (view.getId()) {
            case R.id.person_info_heardimg:// 头像
                showDialog();
                break;
            case R.id.person_info_gallery:// 个人相册
                // The gallery screen is started without a result, so nothing here updates when it
                // closes.
                it_set.setClass(this, PhotoActivity.class);
                startActivity(it_set);
                break;
            case R.id.person_info_name:// 昵称
                it_set.setClass(this, EditNameActivity.class);
                bundle_set.putString("sure", "确定");
                bundle_set.putString("title", "昵称");
                it_set.putExtras(bundle_set);
                startActivityForResult(it_set, 1);
                break;
            case R.id.person_info_education:// 目前学历
                it_set.setClass(this, EducationActivity.class);
                bundle_set.putString("action", "PersonalInfo");
                bundle_set.putString("title", "目前学历");
                it_set.putExtras(bundle_set);
                startActivityForResult(it_set, 2);
                break;
            case R.id.person_info_major://专业
                it_set.setClass(this, EducationActivity.class);
                bundle_set.putString("action", "PersonalInfo");
                bundle_set.putString("title", "专业");
                it_set.putExtras(bundle_set);
                startActivityForResult(it_set, 3);
                break;
            case R.id.person_info_time://留学时间
                it_set.setClass(this, AbroadActivity.class);
                bundle_set.putString("sure", "确定");
                it_set.putExtras(bundle_set);
                startActivityForResult(it_set, 4);
                break;
            case R.id.person_info_school://学校
                // The school is one profile text like the nickname, so EditNameActivity edits it.
                it_set.setClass(this, EditNameActivity.class);
                bundle_set.putString("sure", "确定");
                bundle_set.putString("title", "学校");
                it_set.putExtras(bundle_set);
                startActivityForResult(it_set, 5);
                break;
            case R.id.person_info_country://意向国家
                // EducationActivity serves education, major and country alike; the title extra
                // tells them apart, and the request code decides which label receives the result.
                it_set.setClass(this, EducationActivity.class);
                bundle_set.putString("action", "PersonalInfo");
                bundle_set.putString("title", "意向国家");
                it_set.putExtras(bundle_set);
                startActivityForResult(it_set, 6);
                break;
            case R.id.person_info_area://所在地区
                // ProvinceActivity gets no extras; its result is shown in tv_area.
                it_set.setClass(this, ProvinceActivity.class);
                startActivityForResult(it_set, 7);
                break;
        }
    }

    /**
     * 获取当前登陆账户的信息
     *
     * @param requestTag
     */
    private void getCurrentUserInfo(int requestTag) {
        // Sends an empty parameter map. The caller's tag decides what callback does:
        // HTTP_TAG_USER_INFO_BIND fills the form, while HTTP_TAG_USER_INFO only sets the flag and
        // broadcasts.
        final HashMap<String, Object> params = new HashMap<>();
        // 网络请求
        HttpManager.request("api/auth/me", params, requestTag, this);
    }


    /**
     * Runs after the base class has handled the reply. On failure each case shows the server's
     * error message as a toast and changes nothing else.
     */
    @Override
    public void callback(ResponseData data, int requestTag) {
        super.callback(data, requestTag);
        switch (requestTag) {
            case HTTP_TAG_USER_INFO_BIND:
                if (data.isErrorCaught()) {
                    Utils.showToast(data.getErrorMessage());
                } else {
                    final PersonalInfoBean personalInfoBean = (PersonalInfoBean) data.getData(PersonalInfoBean.class);
                    bindUserInfo(personalInfoBean);
                }
                break;
            case HTTP_TAG_UPDATE_SEX:
                if (data.isErrorCaught()) {
                    Utils.showToast(data.getErrorMessage());
                } else {
                    // The label is set only after the server accepts the change, using the code
                    // the popup stored in mSex.
                    if (mSex.equals("2")) {
                        tv_sex.setText("男");
                    } else if (mSex.equals("1")) {
                        tv_sex.setText("女");
                    }
                    // The isUserInfoUpdate preference is set to true after each successful profile
                    // change.
                    PreferenceUtils.saveBoolean("isUserInfoUpdate", true);
                    Toast.makeText(this, "设置成功", Toast.LENGTH_SHORT).show();
                }
                break;
            case HTTP_TAG_UPDATE_AVATAR:
                if (data.isErrorCaught()) {
                    Utils.showToast(data.getErrorMessage());
                } else {
                    getCurrentUserInfo(HTTP_TAG_USER_INFO);
                    PreferenceUtils.saveBoolean("isUserInfoUpdate", true);
                    Toast.makeText(this, "设置成功", Toast.LENGTH_SHORT).show();
                }
                break;
            case HTTP_TAG_USER_INFO:
                if (data.isErrorCaught()) {
                    Utils.showToast(data.getErrorMessage());
                } else {
                    // A successful refetch sends the action.refreshCaiFu broadcast so receivers
                    // registered for that action can reload; this reply does not rebind the form.
                    PreferenceUtils.saveBoolean("isUserInfoUpdate", true);
                    Intent intent = new Intent();
                    intent.setAction("action.refreshCaiFu");
                    sendBroadcast(intent);
                }
                break;
        }
    }

    /**
     * Every dialog case dismisses the dialog, whether or not the permission check let the action
     * start.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.person_info_sex:
                showSelectorSex();
                break;
            case R.id.item_popupwindows_cancel:
                dialog.dismiss();
                break;
            case R.id.parent:
                dialog.dismiss();
                break;
            case R.id.item_popupwindows_Photo:
                    // Permission codes 8 (gallery) and 7 (camera) match the cases in
                    // onRequestPermissionsResult, which starts the same action once the permission
                    // is granted.
                    if (PhotoUtils.isCameraPermission(this, 8)) {
                        PhotoUtils.pickPhoto(this);
                    }
                dialog.dismiss();
                break;
            case R.id.item_popupwindows_camera:
                if (PhotoUtils.isCameraPermission(this, 7)) {
                    PhotoUtils.takePhoto(this);
                }
                dialog.dismiss();
                break;
        }
    }

    /**
     * Codes 7 and 8 here are permission codes, separate from the activity-result codes 1 to 7. An
     * empty or denied result shows a toast, and any other code goes to the base class.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 8:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    PhotoUtils.pickPhoto(this);
                } else {
                    Toast.makeText(this, "访问相册权限被拒绝", Toast.LENGTH_SHORT).show();
                }
                break;
            case 7:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    PhotoUtils.takePhoto(this);
                } else {
                    Toast.makeText(this, "拍照权限被拒绝", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }
}
