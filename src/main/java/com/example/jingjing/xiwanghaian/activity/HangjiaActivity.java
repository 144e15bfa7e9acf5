/*
 * Runs an application form that collects seven text fields and up to three photos, then posts
 * everything to api/user/applySenior. Tapping a photo slot stores the slot number in the static
 * imageView_count and opens a bottom action sheet; choosing camera or gallery goes through
 * PhotoUtils, and the picture comes back in onActivityResult. setImages compresses the picture and
 * uploads it as base64, and the upload reply's URL is stored for that slot by bindImageBean, which
 * posts message 0xAC so the handler runs toLoadImage and shows the image. Tapping tv_next
 * validates the form with checkEmpty before submitting, and callback reports the outcome.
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
import android.util.Log;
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

public class HangjiaActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Tag sent with the form submission; the reply is delivered to callback below.
     */
    public static final int HTTP_TAG_HANG_JIA = 99;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_next)
    TextView tv_save;
    @BindView(R.id.iv_hangjia_image1)
    ImageView iv_image1;
    @BindView(R.id.iv_hangjia_image2)
    ImageView iv_image2;
    @BindView(R.id.iv_hangjia_image3)
    ImageView iv_image3;
    @BindView(R.id.et_hang_name)
    EditText et_name;
    @BindView(R.id.et_hang_mobile)
    EditText et_mobile;
    @BindView(R.id.et_hang_email)
    EditText et_email;
    @BindView(R.id.et_hang_country)
    EditText et_country;
    @BindView(R.id.et_hang_location)
    EditText et_location;
    @BindView(R.id.et_hang_fied)
    EditText et_fied;
    @BindView(R.id.et_hang_remark)
    EditText et_remark;

    /**
     * Replaced each time showDialog runs, so the dismiss calls in onClick always act on the most
     * recently opened sheet.
     */
    private Dialog dialog;
    private Uri uri;
    /**
     * Set from the MediaStore DATA column of a gallery pick, and only when that column holds a
     * non-empty value; otherwise it keeps its earlier value.
     */
    private String picPath;
    private Bitmap bmp;
    /**
     * Static slot number (1 to 3) recorded by the last photo tap; it is read later, when the
     * upload reply arrives, to choose where the URL is stored and which view shows it. It stays 0
     * until a slot is tapped.
     */
    private static int imageView_count;
    /**
     * URL of the latest uploaded photo, shared by bindImageBean and downloadImage.
     */
    private String filePath;
    /**
     * These strings are refreshed from the text fields by checkEmpty just before each submission.
     */
    private String name;
    private String mobile;
    private String email;
    private String countryName;
    private String location;
    private String field;
    private String remark;
    /**
     * Uploaded photo URLs for slots 1, 2 and 3; each stays null until an upload for that slot
     * succeeds, and they are sent as id_image, card_image and certificate_image.
     */
    private String idImage;
    private String cardImage;
    private String certificateImage;
    /**
     * Message 0xAC, posted by bindImageBean, makes this handler call toLoadImage, so the image
     * load runs from this handler's message loop rather than inside the HTTP callback.
     */
    private Handler handler = new Handler() {//刷新imageView
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0xAC:
                    toLoadImage();
                    break;
            }
        }
    };

    @Override
    protected void initView() {

    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_hangjia;
    }

    /**
     * Binds the click listeners; every one is this activity, so all taps are sorted by view id in
     * onClick.
     */
    @Override
    protected void initData() {
        tv_title.setText("升级为经纪人");
        tv_save.setText("升级");
        iv_image1.setOnClickListener(this);
        iv_image2.setOnClickListener(this);
        iv_image3.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        tv_save.setOnClickListener(this);//申请升级按钮点击事件
    }

    //相册，相机选完照片之后处理方式
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result with no Intent does nothing, and resultCode is not checked. Request code 160 is
        // the gallery result and 161 is the camera result.
        if (data == null) return;
        switch (requestCode) {
            case 160://相册
                if (data.getData() == null) return;
                ContentResolver resolver = getContentResolver();
                uri = data.getData();
                Log.i("TAG", "uri------>" + uri);
                // The bitmap is decoded from the uri whether or not a file path was found. An
                // IOException is only logged, so nothing is uploaded and the slot stays as it was.
                try {
                    String[] proj = {MediaStore.Images.Media.DATA};
                    CursorLoader loader = new CursorLoader(this, uri, proj, null, null, null);
                    Cursor cursor = loader.loadInBackground();
                    if (cursor != null) {
                        try {
                            int column = cursor.getColumnIndex(proj[0]);
                            if (cursor.moveToFirst() && column >= 0) {
                                String s = cursor.getString(column);
                                // A null or empty path is ignored, which leaves picPath unchanged.
                                if (s != null && s.length() > 0)
                                    picPath = s;
                            }
                        } finally {
                            cursor.close();
                        }
                    }
                    //以上代码是根据uri获取到路径，保存在picpath里面
                    bmp = MediaStore.Images.Media.getBitmap(resolver, uri);
                    setImages(bmp);//刷新imageView
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case 161://相机
                // The camera result is read from the "data" extra. A missing Bundle stops here; a
                // missing bitmap is dropped by setImages.
                Bundle extras = data.getExtras();
                if (extras == null) return;
                Bitmap bitmap = (Bitmap) extras.get("data");
                setImages(bitmap);//刷新imageView
                break;
        }
    }

    /**
     * A null bitmap is ignored. Otherwise PhotoUtils.compressScale turns it into the base64 string
     * that toUploadImage sends.
     */
    private void setImages(Bitmap bitmap) {
        if (bitmap != null)
            toUploadImage(PhotoUtils.compressScale(bitmap));//先压缩，然后上传
    }

    /*上传照片*/
    private void toUploadImage(String base64) {
        // Posts the image as a data URI with the image/png prefix into the "question" folder,
        // using request tag 100. On error only a toast is shown, and no slot field or view
        // changes.
        Toast.makeText(this, "加载中", Toast.LENGTH_SHORT).show();
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("file_base64", "data:image/png;base64," + base64);
        hashMap.put("folder", "question");
        hashMap.put("file_type", "image");
        HttpManager.request("api/uploadBase64", hashMap, 100, new IRequestCallBack() {
            @Override
            public void callback(ResponseData responseData, int tag) {
                if (responseData.isErrorCaught()) {
                    Utils.showToast(responseData.getErrorMessage());
                    return;
                }
                QueryImageBean bean = responseData.getData(QueryImageBean.class);
                bindImageBean(bean);
            }
        });
    }

    /*保存上传后的图片地址*/
    private void bindImageBean(QueryImageBean bean) {
        // The message is only queued here, so toLoadImage runs later and reads filePath and
        // imageView_count at that point. Both must still hold this upload's values when it runs.
        filePath = bean.getUrl();
        handler.sendEmptyMessage(0xAC);//刷新imageView
        switch (imageView_count) {
            case 1:
                this.idImage = filePath;
                break;
            case 2:
                this.cardImage = filePath;
                break;
            case 3:
                this.certificateImage = filePath;
                break;
        }
    }

    /**
     * imageView_count picks the target slot. Until slot 3 is visible, filling the last visible
     * slot also shows the next one. For example, the first upload fills slot 1 and reveals slot 2.
     */
    private void toLoadImage() {
        // Worked case: slot 3 is hidden, slot 2 is visible, and the user tapped slot 2 (count 2),
        // so the image goes into slot 2 and slot 3 appears. If slot 2 is still hidden, the image
        // always goes into slot 1. While slot 3 is hidden, any count other than 2 also loads into
        // slot 1. Once slot 3 is visible, count 0 loads nothing.
        if (iv_image3.getVisibility() == View.GONE) {//如果第三个None,就刷新前两个可视
            if (iv_image2.getVisibility() == View.GONE) {//如果第二个None,就刷新前1个可视
                downloadImage(iv_image1);//刷新第一个imageView
                iv_image2.setVisibility(View.VISIBLE);//第二个imageview可视
            } else if (imageView_count == 2) {
                downloadImage(iv_image2);//刷新第二个imageView
                iv_image3.setVisibility(View.VISIBLE);//第三个imageview可视
            } else {
                downloadImage(iv_image1);//刷新第一个imageView
            }
        } else {
            switch (imageView_count) {
                case 1:
                    downloadImage(iv_image1);//刷新第一个imageView
                    break;
                case 2:
                    downloadImage(iv_image2);//刷新第二个imageView
                    break;
                case 3:
                    downloadImage(iv_image3);//刷新第三个imageView
                    break;
            }
        }
    }

    /*下载imageView*/
    private void downloadImage(ImageView imageView) {
        // Glide reads filePath when this runs. The view shows the camera image while loading and
        // the blankpic image if the load fails.
        Glide.with(this)
                .load(filePath)
                .placeholder(R.mipmap.camera)
                .error(R.mipmap.blankpic)
                .into(imageView);
    }

    @Override
    public void onClick(View view) {
        ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // The dialog opens before the slot number is set. That order is harmless, because the
            // number is only read once an upload reply arrives.
            case R.id.iv_hangjia_image1:
                showDialog();
                imageView_count = 1;
                break;
            case R.id.iv_hangjia_image2:
                showDialog();
                imageView_count = 2;
                break;
            case R.id.iv_hangjia_image3:
                showDialog();
                imageView_count = 3;
                break;
            // R.id.parent is the action sheet's background layout, so tapping outside the buttons
            // closes the sheet.
            case R.id.parent:
                dialog.dismiss();
                break;
            case R.id.item_popupwindows_camera:
                // Codes 7 (camera) and 8 (gallery) are the request codes that
                // onRequestPermissionsResult matches to start the same action after a grant. The
                // sheet is dismissed in either case.
                if (PhotoUtils.isCameraPermission(this, 7))
                    PhotoUtils.takePhoto(this);//跳到相机界面
                dialog.dismiss();
                break;
            case R.id.item_popupwindows_Photo:
                if (PhotoUtils.isCameraPermission(this, 8))
                    PhotoUtils.pickPhoto(this);//跳到相册界面
                dialog.dismiss();
                break;
            case R.id.item_popupwindows_cancel:
                dialog.dismiss();
                break;
            // When no user is logged in, the login screen opens and nothing is submitted.
            case R.id.tv_next:
                if (GlobalHelper.isLoggedIn())//如果已经登录就申请升级
                    requestData();
                else
                    startActivity(new Intent(HangjiaActivity.this, LoginActivity.class));
                break;
        }
    }

    /*拍照或者相册选照片*/
    public void showDialog() {
        // A new Dialog and layout are built on every call. The buttons route their clicks back to
        // onClick.
        dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View inflate = LayoutInflater.from(this).inflate(R.layout.item_popupwindows, null);
        Button button_camera = (Button) inflate.findViewById(R.id.item_popupwindows_camera);
        Button button_photo = (Button) inflate.findViewById(R.id.item_popupwindows_Photo);
        Button button_cancel = (Button) inflate.findViewById(R.id.item_popupwindows_cancel);
        RelativeLayout parent = (RelativeLayout) inflate.findViewById(R.id.parent);
        //点击空白处关闭对话框
        parent.setOnClickListener(this);

        button_camera.setOnClickListener(this);
        button_photo.setOnClickListener(this);
        button_cancel.setOnClickListener(this);

        dialog.setContentView(inflate);
        Window dialogWindow = dialog.getWindow();
        // Pins the sheet to the bottom edge; the y offset of 20 lifts it 20 pixels above that
        // edge.
        dialogWindow.setGravity(Gravity.BOTTOM);//设置重心
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        lp.y = 20;//设置Y轴偏移量
        dialogWindow.setAttributes(lp);
        dialog.show();
    }


    /*申请升级为经纪人*/
    private void requestData() {
        // checkEmpty both validates the form and fills the string fields read below, so it must
        // run first.
        if (checkEmpty()) return;
        showProgress(tv_save, "正在提交中......");
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("name", name);
        hashMap.put("mobile", mobile);
        hashMap.put("email", email);
        hashMap.put("country_name", countryName);
        hashMap.put("location", location);
        hashMap.put("field", field);
        hashMap.put("remark", remark);
        // A slot that never uploaded successfully is sent with a null value.
        hashMap.put("id_image", idImage);
        hashMap.put("card_image", cardImage);
        hashMap.put("certificate_image", certificateImage);
        HttpManager.request("api/user/applySenior", hashMap, HTTP_TAG_HANG_JIA, this);
    }

    /**
     * Calls super first, then hides the progress shown by requestData. An error shows the server's
     * message; otherwise a toast says the application was sent.
     */
    @Override
    public void callback(ResponseData response, int tag) {
        super.callback(response, tag);
        hideProgress();
        if (response.isErrorCaught()) {
            Utils.showToast(response.getErrorMessage());
            return;
        }
        Toast.makeText(this, "升级申请已发出，请等待审核", Toast.LENGTH_SHORT).show();
    }

    /*检查是否有空的内容*/
    private boolean checkEmpty() {
        // Returns true and shows one alert when anything is missing or malformed. The checks run
        // in this order: empty text fields, phone format, email format, then photos, and only the
        // first failure is reported.
        name = et_name.getText().toString();
        mobile = et_mobile.getText().toString();
        email = et_email.getText().toString();
        countryName = et_country.getText().toString();
        location = et_location.getText().toString();
        field = et_fied.getText().toString();
        remark = et_remark.getText().toString();

        if (TextUtils.isEmpty(name)
                || TextUtils.isEmpty(mobile)
                || TextUtils.isEmpty(email)
                || TextUtils.isEmpty(mobile)
                || TextUtils.isEmpty(countryName)
                || TextUtils.isEmpty(location)
                || TextUtils.isEmpty(field)
                || TextUtils.isEmpty(remark)) {
            new EaseAlertDialog(this, "信息不完全").show();
            return true;
        } else if (!RegexUtils.isPhone(mobile)) {
            new EaseAlertDialog(this, "手机号格式不正确").show();
            return true;
        } else if (!RegexUtils.checkEmail(email)) {
            new EaseAlertDialog(this, "邮箱格式不正确").show();
            return true;
        } else if (iv_image1.getDrawable().getCurrent().getConstantState().equals(getResources().getDrawable(R.mipmap.photo_1).getConstantState())
                || iv_image2.getDrawable().getCurrent().getConstantState().equals(getResources().getDrawable(R.mipmap.photo_1).getConstantState())
                || iv_image3.getDrawable().getCurrent().getConstantState().equals(getResources().getDrawable(R.mipmap.photo_1).getConstantState())) {
            // A slot counts as empty while its current drawable shares its ConstantState with the
            // photo_1 resource, which means it still shows that image.
            new EaseAlertDialog(this, "证件照片不完全").show();
            return true;
        }
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the first grant result is checked; an empty array counts as a denial. Any other
        // request code goes to the superclass.
        switch (requestCode) {
            case 7:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    PhotoUtils.takePhoto(this);
                } else {
                    Toast.makeText(this, "拍照权限被拒绝", Toast.LENGTH_SHORT).show();
                }
                break;
            case 8:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    PhotoUtils.pickPhoto(this);
                } else
                    Toast.makeText(this, "访问相册权限被拒绝", Toast.LENGTH_SHORT).show();
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }
}
