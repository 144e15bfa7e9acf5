/*
 * Collects an application form (contact, school and study details, a remark) and three uploaded
 * photos, then posts them to "api/user/applyExpert". Tapping a photo slot records its number in
 * imageView_count and opens a bottom dialog for the camera or the gallery. The chosen bitmap is
 * compressed and uploaded as base64 to "api/uploadBase64". The returned URL is stored in filePath
 * and in that slot's image field, then drawn through handler message 172. The four picker rows
 * open EducationActivity with request codes 1–4, and onActivityResult writes the returned "result"
 * text into the matching field. Submitting requires login; checkEmpty reads and validates every
 * input before requestData builds the request, and callback reports the outcome.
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
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.example.jingjing.xiwanghaian.CustomView.EaseAlertDialog;
import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.bean.QueryImageBean;
import com.example.jingjing.xiwanghaian.http.HttpManager;
import com.example.jingjing.xiwanghaian.http.IRequestCallBack;
import com.example.jingjing.xiwanghaian.http.ResponseData;
import com.example.jingjing.xiwanghaian.utils.GlobalHelper;
import com.example.jingjing.xiwanghaian.utils.PhotoUtils;
import com.example.jingjing.xiwanghaian.utils.RegexUtils;
import com.example.jingjing.xiwanghaian.utils.Utils;

import java.io.IOException;
import java.util.HashMap;

/**
 * 升级为校园合伙人
 */
public class QianBeiActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Tag passed with the submit request; the photo upload uses tag 100 and its own anonymous
     * callback, so its results never reach this activity's callback.
     */
    private static final int HTTP_TAG_QIAN_BEI = 99;
    /**
     * These form values are copied from the views only inside checkEmpty and read by requestData,
     * so they hold stale text until checkEmpty has run.
     */
    private String name;
    private String mobile;
    private String email;
    private String studyCountry;
    private String school;
    private String location;
    private String field;
    private String studyMethod;
    private String education;
    private String remark;
    /**
     * Last bitmap decoded from a gallery pick; camera results do not update it.
     */
    private Bitmap bmp;
    private String picPath;//照片的本地路径
    /**
     * Content URI of the last gallery pick, used both for the DATA column lookup and for decoding
     * the bitmap.
     */
    private Uri uri;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_next)
    TextView tv_save;
    @BindView(R.id.iv_qianbei_image1)
    ImageView iv_image1;
    @BindView(R.id.iv_qianbei_image2)
    ImageView iv_image2;
    @BindView(R.id.iv_qianbei_image3)
    ImageView iv_image3;
    @BindView(R.id.et_qian_name)
    EditText et_name;
    @BindView(R.id.et_qian_mobile)
    EditText et_mobile;
    @BindView(R.id.tv_country)
    TextView tv_country;
    @BindView(R.id.et_qian_studyCounty)
    TextView et_studyCounty;
    @BindView(R.id.et_qian_school)
    EditText et_school;
    @BindView(R.id.et_qian_field)
    TextView et_field;
    @BindView(R.id.et_qian_location)
    EditText et_location;
    @BindView(R.id.et_qian_studyMethod)
    TextView et_studyMethod;
    @BindView(R.id.et_qian_email)
    EditText et_email;
    @BindView(R.id.et_qian_education)
    TextView et_education;
    @BindView(R.id.rl_method)
    RelativeLayout rl_method;
    @BindView(R.id.tv_diploms)
    TextView tvDiploms;
    @BindView(R.id.rl_abroadCountry)
    RelativeLayout rl_abroadCountry;
    @BindView(R.id.rl_major)
    RelativeLayout rl_major;
    @BindView(R.id.tv_method)
    TextView tvMethod;
    @BindView(R.id.rl_diploms)
    RelativeLayout rl_diploms;
    @BindView(R.id.et_remark)
    EditText et_remark;
    //点击哪个ImageView标识
    private static int imageView_count;
    //filePath：服务器的照片路径
    private String passportImage, visaImage, noteImage, filePath;
    /**
     * Replaced by each showDialog call; the dismiss calls in onClick act on the most recently
     * shown dialog.
     */
    private Dialog dialog;
    public final static int CODE_Method_REQUEST = 168;

    @Override
    public int getContentLayout() {
        return R.layout.activity_qianbei;
    }

    @Override
    protected void initView() {
    }

    /**
     * Every listener is this activity, so onClick dispatches all taps, including those from the
     * dialog buttons, by view id.
     */
    @Override
    protected void initData() {
        //设置标题
        tv_title.setText("升级为校园合伙人");
        tv_save.setText("升级");
        iv_back.setOnClickListener(this);
        tv_save.setOnClickListener(this);
        iv_image1.setOnClickListener(this);
        iv_image2.setOnClickListener(this);
        iv_image3.setOnClickListener(this);
        rl_method.setOnClickListener(this);
        rl_abroadCountry.setOnClickListener(this);
        rl_diploms.setOnClickListener(this);
        rl_major.setOnClickListener(this);
    }

    /**
     * A null intent returns at once, so a cancelled picker changes nothing. resultCode is not
     * checked. Per the case comments, 160 is a gallery pick and 161 a camera thumbnail; codes 1–4
     * come from the EducationActivity rows started in onClick.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case 160:
                //从相册上传照片
                ContentResolver resolver = getContentResolver();
                uri = data.getData();
                final String[] filePathColumns = {MediaStore.Images.Media.DATA};
                // loadInBackground is called directly, so the MediaStore query runs synchronously
                // on the calling thread.
                CursorLoader loader = new CursorLoader(this, uri, filePathColumns, null, null, null);
                Cursor cursor = loader.loadInBackground();
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        int columnIndex = cursor.getColumnIndex(filePathColumns[0]);
                        String imagePath = cursor.getString(columnIndex);
                        // picPath changes only for a non-empty path; otherwise it keeps its
                        // previous value.
                        if (imagePath != null && imagePath.length() > 0) {
                            picPath = imagePath;
                        }
                    }
                    cursor.close();
                }
                try {
                    // The bitmap is decoded from the URI whether or not the path lookup succeeded;
                    // on IOException the trace is printed and nothing is uploaded.
                    bmp = MediaStore.Images.Media.getBitmap(resolver, uri);
                    setImages(bmp);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case 161:
                //拍照返回的缩略图
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    // The bitmap stored under the "data" extra is uploaded; a missing bundle skips
                    // the upload.
                    Bitmap biBitmap = (Bitmap) bundle.get("data");
                    setImages(biBitmap);
                }
                break;
            default:
                break;
        }
        //选择页面返回的结果
        if (data != null && data.getExtras() != null) {
            String country = data.getExtras().getString("result");
            if (country != null) {
                switch (requestCode) {
                    case 1:
                        //留学方式
                        et_studyMethod.setText(country);
                        break;
                    case 2:
                        //取得的意向国家
                        et_studyCounty.setText(country);
                        break;
                    case 3:
                        //目前学历
                        et_education.setText(country);
                        break;
                    case 4:
                        //专业
                        et_field.setText(country);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    //压缩并上传选中的图片
    private void setImages(final Bitmap bmp) {
        // A null bitmap is ignored; otherwise PhotoUtils.compressScale yields the base64 text sent
        // to the server.
        if (bmp != null) {
            //上传照片
            toUploadImage(PhotoUtils.compressScale(bmp));
        }
    }

    /**
     * 上传照片
     */
    private void toUploadImage(String base64) {
        // The base64 text is sent under file_base64 with a "data:image/png;base64," prefix,
        // together with folder "question" and file_type "image".
        Toast.makeText(this, "加载中", Toast.LENGTH_SHORT).show();
        final HashMap map = new HashMap();
        map.put("file_base64", "data:image/png;base64," + base64);
        map.put("folder", "question");
        map.put("file_type", "image");
        HttpManager.request("api/uploadBase64", map, 100, new IRequestCallBack() {
            @Override
            public void callback(ResponseData data, int tag) {
                // On error only a toast is shown, so filePath and the slot fields keep their
                // earlier values.
                if (data.isErrorCaught()) {
                    Utils.showToast(data.getErrorMessage());
                } else {
                    QueryImageBean bean = data.getData(QueryImageBean.class);
                    bindImageBean(bean);
                }
            }
        });
    }

    /**
     * 记录上传后的图片地址并通知刷新显示
     */
    private void bindImageBean(QueryImageBean bean) {
        // filePath is shared with downloadImage. Message 172 is handled later by the handler,
        // which reads filePath and imageView_count as they stand at that time.
        filePath = bean.getUrl();
        handler.sendEmptyMessage(172);
        // imageView_count is set in onClick when a slot is tapped: 1 feeds passport_image, 2
        // visa_image and 3 note_image in the submit request. Any other value, such as 0 before any
        // tap, stores nothing.
        switch (imageView_count) {
            case 1:
                passportImage = filePath;
                break;
            case 2:
                visaImage = filePath;
                break;
            case 3:
                noteImage = filePath;
                break;
            default:
                break;
        }
    }

    /**
     * 上传图片的消息接收器
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 172:
                    toLoadImage();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 刷新图片
     * 刷新点击的那一张，第三张隐藏时若点击的是当前最后显示的一张则同时显示下一张
     */
    private void toLoadImage() {
        // Progressive reveal. For example, with images 2 and 3 hidden, any upload refreshes image
        // 1 and shows image 2; an upload for image 2 then refreshes it and shows image 3, while an
        // upload for image 1 refreshes image 1 only.
        if (iv_image3.getVisibility() == View.GONE) {
            if (iv_image2.getVisibility() == View.GONE) {
                downloadImage(iv_image1);//刷新第一张的图片
                iv_image2.setVisibility(View.VISIBLE);
            } else if (imageView_count == 1) {
                downloadImage(iv_image1);
            } else {
                downloadImage(iv_image2);//刷新第二张
                iv_image3.setVisibility(View.VISIBLE);
            }
        } else {
            // With all three slots visible, only the tapped slot is redrawn.
            switch (imageView_count) {
                case 1:
                    downloadImage(iv_image1);
                    break;
                case 2:
                    downloadImage(iv_image2);
                    break;
                case 3:
                    downloadImage(iv_image3);
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * Always loads the latest uploaded URL held in filePath, showing camera while loading and
     * blankpic if the load fails.
     */
    private void downloadImage(ImageView iv) {
        Glide.with(this).load(filePath).placeholder(R.mipmap.camera).error
                (R.mipmap.blankpic)
                .into(iv);
    }


    @Override
    public void onClick(View v) {
        View rootview = ((ViewGroup) this.findViewById(android.R.id.content)).getChildAt(0);
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            //点击图片弹出选择对话框
            case R.id.iv_qianbei_image1:
                // The slot number is recorded right after the dialog is shown, before any picker
                // result can arrive, so bindImageBean sees the tapped slot.
                showDialog();
                imageView_count = 1;
                break;
            case R.id.iv_qianbei_image2:
                showDialog();
                imageView_count = 2;
                break;
            case R.id.iv_qianbei_image3:
                showDialog();
                imageView_count = 3;
                break;
            // parent and the three item_popupwindows buttons live in the dialog built by
            // showDialog, which routes their clicks here.
            case R.id.parent:
                dialog.dismiss();
                break;
            case R.id.item_popupwindows_camera:
                //拍照
                if (PhotoUtils.isCameraPermission(this, 7)) {
                    PhotoUtils.takePhoto(this);
                }
                dialog.dismiss();
                break;
            case R.id.item_popupwindows_Photo:
                if (PhotoUtils.isCameraPermission(this, 8)) {
                    PhotoUtils.pickPhoto(this);
                }
                dialog.dismiss();
                break;
            case R.id.item_popupwindows_cancel:
                dialog.dismiss();
                break;
            case R.id.tv_next:
                // A logged-out user is sent to LoginActivity and nothing is submitted; they must
                // tap again after returning.
                if (GlobalHelper.isLoggedIn()) {
                    requestData();
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
            case R.id.rl_method:
                // Each picker row opens EducationActivity with action "qianbei", a title and
                // request code 1–4; onActivityResult maps the code back to the field it fills.
                Intent intent1 = new Intent(this, EducationActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("action", "qianbei");
                bundle.putString("title", "留学方式");
                intent1.putExtras(bundle);
                startActivityForResult(intent1, 1);
                break;
            case R.id.rl_abroadCountry:
                Intent intent2 = new Intent(this, EducationActivity.class);
                Bundle bundle1 = new Bundle();
                bundle1.putString("action", "qianbei");
                bundle1.putString("title", "意向国家");
                intent2.putExtras(bundle1);
                startActivityForResult(intent2, 2);
                break;
            case R.id.rl_diploms:
                Intent intent3 = new Intent(this, EducationActivity.class);
                Bundle bundle2 = new Bundle();
                bundle2.putString("action", "qianbei");
                bundle2.putString("title", "目前学历");
                intent3.putExtras(bundle2);
                startActivityForResult(intent3, 3);
                break;
            case R.id.rl_major:
                Intent intent4 = new Intent(this, EducationActivity.class);
                Bundle bundle3 = new Bundle();
                bundle3.putString("action", "qianbei");
                bundle3.putString("title", "专业");
                intent4.putExtras(bundle3);
                startActivityForResult(intent4, 4);
                break;
            default:
                break;
        }

    }

    /**
     * 显示Dialog
     */
    public void showDialog() {
        // A new dialog is built on every call, using the ActionSheetDialogStyle theme and the
        // item_popupwindows layout.
        dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        LayoutInflater inflater = LayoutInflater.from(this);
        View v = inflater.inflate(R.layout.item_popupwindows, null);
        Button Button_camera = (Button) v.findViewById(R.id.item_popupwindows_camera);
        Button Button_photo = (Button) v.findViewById(R.id.item_popupwindows_Photo);
        Button Button_cancel = (Button) v.findViewById(R.id.item_popupwindows_cancel);
        RelativeLayout parent_view = (RelativeLayout) v.findViewById(R.id.parent);
        parent_view.setOnClickListener(this);
        Button_camera.setOnClickListener(this);
        Button_photo.setOnClickListener(this);
        Button_cancel.setOnClickListener(this);
        dialog.setContentView(v);
        Window dialogWindow = dialog.getWindow();
        // With bottom gravity, lp.y = 20 lifts the dialog 20 pixels above the bottom edge.
        dialogWindow.setGravity(Gravity.BOTTOM);  //此处可以设置dialog显示的位置
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        lp.y = 20;   //新位置Y坐标
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    private void requestData() {
        // checkEmpty fills the value fields used below and shows its own alert, so a true result
        // stops submission before the progress indicator appears.
        if (checkEmpty()) {
            return;
        }
        showProgress(tv_save, "正在提交中......");
        HashMap params = new HashMap();
        params.put("name", name);
        params.put("mobile", mobile);
        params.put("email", email);
        params.put("study_country", studyCountry);
        params.put("school", school);
        params.put("location", location);
        params.put("field", field);
        // Display text is turned into numeric codes; text that matches no case is sent as "".
        params.put("study_method", getStudyMethod(studyMethod));
        params.put("education", getEducation(education));
        // Each image URL is null for a slot that was never uploaded in this activity; checkEmpty's
        // drawable check is the only check on photos before this point.
        params.put("passport_image", passportImage);
        params.put("visa_image", visaImage);
        params.put("note_image", noteImage);
        params.put("remark", remark);
        HttpManager.request("api/user/applyExpert", params, HTTP_TAG_QIAN_BEI,
                this);
    }

    /**
     * 获取留学方式
     */
    private String getStudyMethod(String studyMethod) {
        // The input is TextView text that checkEmpty has already found non-empty, so the switch
        // never sees null. For example, "自费留学" returns "1".
        String method = "";
        switch (studyMethod) {
            case "交换生":
                method = "0";
                break;
            case "自费留学":
                method = "1";
                break;
            case "公费留学":
                method = "2";
                break;
            case "委托培养":
                method = "3";
                break;
            case "其他":
                method = "4";
                break;
            default:
                break;
        }
        return method;
    }

    /**
     * 获取学历
     */
    private String getEducation(String education) {
        // For example, "硕士预科" returns "3", and "初中" returns "6".
        String edu = "";
        switch (education) {
            case "学士":
                edu = "0";
                break;
            case "硕士":
                edu = "1";
                break;
            case "本科预科":
                edu = "2";
                break;
            case "硕士预科":
                edu = "3";
                break;
            case "博士":
                edu = "4";
                break;
            case "高中":
                edu = "5";
                break;
            case "初中":
                edu = "6";
                break;
            default:
                break;
        }
        return edu;
    }


    @Override
    public void callback(ResponseData data, int tag) {
        // The tag is not checked; in this activity only requestData passes this as a callback. The
        // progress shown in requestData is hidden before either result message.
        super.callback(data, tag);
        hideProgress();
        if (data.isErrorCaught()) {
            Utils.showToast(data.getErrorMessage());
        } else {
            Toast.makeText(this, "升级申请已发出，请等待审核", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 对用户输入的内容进行校验，有不合格的内容时返回true
     */
    private boolean checkEmpty() {
        // Every form value is read into a field here, so requestData can use them only after this
        // method has run.
        name = et_name.getText().toString();
        mobile = et_mobile.getText().toString();
        email = et_email.getText().toString();
        studyCountry = et_studyCounty.getText().toString();
        school = et_school.getText().toString();
        location = et_location.getText().toString();
        field = et_field.getText().toString();
        studyMethod = et_studyMethod.getText().toString();
        education = et_education.getText().toString();
        remark = et_remark.getText().toString();
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(mobile) || TextUtils.isEmpty(email)
                || TextUtils.isEmpty(studyCountry)
                || TextUtils.isEmpty(school) || TextUtils.isEmpty(location) || TextUtils.isEmpty
                (studyMethod) || TextUtils.isEmpty(education) || TextUtils.isEmpty(remark)) {
            new EaseAlertDialog(QianBeiActivity.this, "信息不完全").show();
            return true;
        } else if (!RegexUtils.isPhone(mobile)) {
            new EaseAlertDialog(QianBeiActivity.this, "手机号格式不正确").show();
            return true;
        } else if (!RegexUtils.checkEmail(email)) {
            new EaseAlertDialog(QianBeiActivity.this, "邮箱格式不正确").show();
            return true;
            //判断照片是否上传
        } else if (iv_image1.getDrawable().getCurrent().getConstantState().equals(getResources()
                .getDrawable(R.mipmap.photo_1).getConstantState())
                || iv_image2.getDrawable().getCurrent().getConstantState().equals(getResources()
                .getDrawable(R.mipmap.photo_1).getConstantState()) || iv_image3
                .getDrawable().getCurrent().getConstantState().equals(getResources()
                        .getDrawable(R.mipmap.photo_1).getConstantState())) {
            new EaseAlertDialog(QianBeiActivity.this, "证件照片不完全").show();
            return true;
        }
        return false;
    }


    //系统获取权限后的回调
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull
            int[] grantResults) {
        // Codes 7 and 8 match those passed to isCameraPermission in onClick. When the first result
        // is granted, the camera or gallery is opened; otherwise a toast is shown. Other codes go
        // to the superclass.
        switch (requestCode) {
            case 7:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    PhotoUtils.takePhoto(QianBeiActivity.this);
                } else {
                    Toast.makeText(this, "拍照权限被拒绝", Toast.LENGTH_SHORT).show();
                }
                break;
            case 8:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    PhotoUtils.pickPhoto(QianBeiActivity.this);
                } else {
                    Toast.makeText(this, "访问相册权限被拒绝", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }
}
