/*
 * Collects the details of a new lesson, uploads a cover image and submits the lesson to the
 * server, offering a deposit payment when the server answers with one particular result code. The
 * binding class fills the annotated view fields and routes their clicks to click(), while initView
 * and showDialog route other clicks to onClick(). A cover moves through showDialog, onClick,
 * PhotoUtils, onActivityResult, setImages, toUploadImage and bindImageBean, which stores the
 * returned URL in filePath and posts message 172 so handler loads it into iv_addCover. Submitting
 * first runs checkEmpty, which copies the inputs into fields, then loadData sends those fields
 * along with maxNum, selectTime and labelType, which the pickers and radio group set earlier.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.CursorLoader;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.example.jingjing.xiwanghaian.CustomView.EaseAlertDialog;
import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.bean.QueryImageBean;
import com.example.jingjing.xiwanghaian.http.HttpManager;
import com.example.jingjing.xiwanghaian.http.IRequestCallBack;
import com.example.jingjing.xiwanghaian.http.ResponseData;
import com.example.jingjing.xiwanghaian.service.Service;
import com.example.jingjing.xiwanghaian.utils.PhotoUtils;
import com.example.jingjing.xiwanghaian.utils.Utils;

import org.json.JSONObject;

import java.io.IOException;
import java.util.HashMap;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import com.example.jingjing.xiwanghaian.login.MyApplication;

public class AddClassActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener,
        View.OnClickListener {

    /**
     * Request codes passed to startActivityForResult; onActivityResult dispatches on these two and
     * also on the literal codes 160 and 161.
     */
    private static final int CODE_TIME_REQYEST = 164;
    private static final int CODE_NUM = 163;
    @BindView(R.id.et_class_title)
    EditText et_title;
    @BindView(R.id.tv_class_wordNum)
    TextView tv_wordNum;
    @BindView(R.id.et_entryFee)
    EditText et_entryFee;
    @BindView(R.id.et_duration)
    EditText et_duration;
    @BindView(R.id.et_desc)
    EditText et_desc;
    @BindView(R.id.btn_class_submit)
    Button btn_submit;
    @BindView(R.id.rg_class_label)
    RadioGroup rg_label;
    @BindView(R.id.iv_myquestion_back)
    ImageView iv_back;

    @BindView(R.id.tv_maxNum)
    TextView tv_maxNum;

    @BindView(R.id.iv_add_cover)
    ImageView iv_addCover;
    @BindView(R.id.tv_startTime)
    TextView tv_startTime;

    /**
     * Cursor positions read after each title edit; the over-limit branch uses them to cut the
     * newest character.
     */
    private int selectionStart;
    private int selectionEnd;
    /**
     * Title length limit, compared against the length of wordNum; the counter text hard-codes the
     * same 20.
     */
    private int num = 20;
    /**
     * Holds the CharSequence passed to beforeTextChanged; afterTextChanged checks its length
     * against num.
     */
    private CharSequence wordNum;
    private String title;
    private String desc;
    private String entryFee;
    private String maxNum;
    /**
     * 0 means no label chosen, which checkEmpty rejects; onCheckedChanged sets the 1-based
     * position of the checked button.
     */
    private int labelType = 0;
    private String duration;
    private String imageUrl;
    private String userId;
    private Service service;
    /**
     * URL returned by a successful cover upload; it stays null until then, and checkEmpty refuses
     * to submit while it is null.
     */
    private String filePath;
    private String selectTime;//获取选择的开始时间
    /**
     * Only the displayed start-time text, used for the emptiness check; the value sent to the
     * server is selectTime.
     */
    private String startTime = "";
    /**
     * Balance read from the error response of a lesson submit and shown in the deposit dialog.
     */
    private String coinNum;
    private AlertDialog.Builder payDialog;
    private String picPath;
    private Bitmap bitmap;
    private Dialog dialog;
    private AlertDialog alertDialog;
    /**
     * Created during construction, so it runs on the main thread's looper; bindImageBean sends
     * message 172 here so the Glide load happens on that thread.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 172:
                    toLoadImage();
                    break;
            }
        }
    };

    @Override
    public int getContentLayout() {
        return R.layout.activity_add_class;
    }

    @Override
    protected void initView() {
        tv_startTime.setOnClickListener(this);
        rg_label.setOnCheckedChangeListener(this);

    }

    @Override
    protected void initData() {

        // Built once against the base URL MyApplication reports at this moment; requests in this
        // class go through HttpManager instead of this client.
        service = new Retrofit.Builder()
                .baseUrl(MyApplication.getInstance().getCurrentBaseUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(Service.class);

        et_title.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                wordNum = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the current length over a fixed 20, for example "7/20", and is
                // updated before any trimming below.
                int number = s.length();
                tv_wordNum.setText(String.valueOf(number) + "/" + "20");

                selectionStart = et_title.getSelectionStart();
                selectionEnd = et_title.getSelectionEnd();
                // When the title is over the limit, deletes from one before the cursor up to the
                // selection end; with the cursor at 21 after typing a 21st character, the range 20
                // to 21 is removed.
                if (wordNum.length() > num) {
                    s.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionEnd;
                    et_title.setText(s);
                    et_title.setSelection(tempSelection);
                    Toast.makeText(AddClassActivity.this, "超出字数范围", Toast.LENGTH_SHORT).show();

                }

            }
        });
    }

    /**
     * Handles only the views wired by the binding class; the start-time text and the cover-picker
     * buttons go through onClick instead.
     */
    @OnClick({R.id.btn_class_submit, R.id.iv_myquestion_back, R.id.rl_class_maxNum, R.id.iv_add_cover})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_class_maxNum:
                Intent intent = new Intent(AddClassActivity.this, PeopleNumActivity.class);
                startActivityForResult(intent, CODE_NUM);
                break;
            case R.id.btn_class_submit:
                // checkEmpty must run before loadData because it is what copies the current inputs
                // into the fields loadData sends.
                if (checkEmpty()) {
                    loadData();
                }
                break;
            case R.id.iv_myquestion_back:
                this.finish();
                break;
            case R.id.iv_add_cover:
                showDialog();
                break;
        }
    }

    /**
     * The argument goes after a PNG base64 data-URI prefix, so it must be base64 image content, as
     * setImages passes from PhotoUtils.compressScale.
     */
    private void toUploadImage(String path) {
        HashMap<String, String> params = new HashMap<>();
        params.put("file_base64", "data:image/png;base64," + path);
        params.put("folder", "question");
        params.put("file_type", "image");

        HttpManager.request("api/uploadBase64", params, 100, new IRequestCallBack() {
            @Override
            public void callback(ResponseData responseData, int tag) {
                // On error only a toast appears; filePath keeps its earlier value, so a failed
                // upload leaves any previous cover in place.
                if (responseData.isErrorCaught()) {
                    Utils.showToast(responseData.getErrorMessage());
                } else {
                    bindImageBean(responseData.getData(QueryImageBean.class));

                }
            }
        });
    }

    /**
     * Does not touch the view here; it stores the URL and lets handler call toLoadImage.
     */
    private void bindImageBean(QueryImageBean imageBean) {
        filePath = imageBean.getUrl();
        handler.sendEmptyMessage(172);
    }

    /**
     * Shows the camera placeholder while loading and the blank picture if the URL fails to load.
     */
    private void toLoadImage() {
        Glide.with(this)
                .load(filePath)
                .placeholder(R.mipmap.camera)
                .error(R.mipmap.blankpic)
                .into(iv_addCover);
    }


    //网络请求，添加新的课程
    private void loadData() {
        // The progress indicator is hidden first in the callback, whatever the outcome.
        showProgress(btn_submit, "正在提交中......");
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("title", title);
        params.put("entry_fee", entryFee);
        params.put("teaching_method", "1");
        params.put("max_num", maxNum);
        params.put("duration", duration);
        params.put("label_type", String.valueOf(labelType));
        params.put("desc", desc);
        params.put("logo_img", filePath);
        // Sends selectTime from the time picker, not the text shown in tv_startTime.
        params.put("start_time", selectTime);

        HttpManager.request("api/lesson/store", params, 100, new IRequestCallBack() {
            @Override
            public void callback(ResponseData responseData, int tag) {
                hideProgress();
                if (responseData.isErrorCaught()) {
                    // For result code 18020 the response's model object supplies coin_num, and the
                    // deposit dialog is offered instead of an error toast; any other error shows
                    // the server message.
                    if (responseData.getResultCode() == 18020) {
                        JSONObject modelObj = responseData.getJsonResult().optJSONObject("model");
                        String coinNum = modelObj.optString("coin_num");
                        AddClassActivity.this.coinNum = coinNum;
                        showPayDialog();
                    } else {
                        Utils.showToast(responseData.getErrorMessage());
                    }
                } else {
                    // Only a successful submit closes the screen.
                    Toast.makeText(AddClassActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
                    AddClassActivity.this.finish();
                }
            }
        });
    }


    //缴纳保证金的Dialog
    private void showPayDialog() {
        // Both the dialog title and the deposit_num sent by payDeposit are fixed at 600 in this
        // code.
        payDialog = new AlertDialog.Builder(this);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_new_layout, null);
        TextView dialog_title = (TextView) dialogView.findViewById(R.id.dialog_new_layout_title);
        dialog_title.setText("发布课程需要缴纳600海岸币");
        dialog_title.setTextSize(14);
        TextView wealth = (TextView) dialogView.findViewById(R.id.dialog_wealth);
        // The balance line is filled only when coinNum is non-empty, so an absent coin_num leaves
        // the layout's own text.
        if (coinNum != null && !coinNum.equals("")) {
            wealth.setText("(余额：" + coinNum + "海岸币)");
        }
        TextView tips = (TextView) dialogView.findViewById(R.id.dialog_tips);
        tips.setVisibility(View.VISIBLE);
        tips.setText("提示：保证金可在我的-财富-提现金额退还");
        TextView cancelText = (TextView) dialogView.findViewById(R.id.dialog_negative);
        TextView sureText = (TextView) dialogView.findViewById(R.id.dialog_positive);
        sureText.setText("确定");
        payDialog.setView(dialogView);
        payDialog.create();
        // show() returns the dialog kept in alertDialog, which the cancel button and the
        // payDeposit callback dismiss; the listeners go on the custom view's TextViews, not on
        // builder buttons.
        alertDialog = payDialog.show();

        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                alertDialog.dismiss();
            }
        });

        sureText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A successful deposit does not resubmit the lesson; the user must press submit
                // again.
                payDeposit();
            }
        });

    }


    //交纳保证金
    private void payDeposit() {
        HashMap<String, String> params = new HashMap<>();
        params.put("deposit_num", "600");
        HttpManager.request("api/user/deposit", params, 101, new IRequestCallBack() {
            @Override
            public void callback(ResponseData responseData, int tag) {
                // The dialog is closed before the result is inspected: 13011 shows a toast, 100002
                // also opens RechargeActivity, and any other error shows the server message.
                alertDialog.dismiss();
                if (responseData.isErrorCaught()) {
                    if (responseData.getResultCode() == 13011) {
                        Toast.makeText(AddClassActivity.this, "保证金为600海岸币,请充值!", Toast.LENGTH_SHORT).show();
                    } else if (responseData.getResultCode() == 100002) {
                        Toast.makeText(AddClassActivity.this, "海岸币不足,请充值!", Toast.LENGTH_SHORT).show();
                        startActivity(new Intent(AddClassActivity.this, RechargeActivity.class));
                    } else {
                        Utils.showToast(responseData.getErrorMessage());
                    }
                } else {
                    Toast.makeText(AddClassActivity.this, "缴纳成功", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    /**
     * Rebuilt from the group's children on every check change.
     */
    private RadioButton[] buttons;

    /**
     * 单选按钮change事件
     */
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // Every child of rg_label is cast to RadioButton; labelType becomes the checked child's
        // position plus one, so checking the third child gives 3.
        buttons = new RadioButton[rg_label.getChildCount()];
        for (int i = 0; i < rg_label.getChildCount(); i++) {
            buttons[i] = (RadioButton) rg_label.getChildAt(i);
        }

        for (int j = 0; j < rg_label.getChildCount(); j++) {
            if (buttons[j].getId() == checkedId) {
                labelType = j + 1;
                Log.i("TAG", "labelType----》" + labelType);
            }
        }
    }


    //人数、图片和开始时间的选择结果
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null Intent ends the method for every request code, so a picker closed without a
        // result changes nothing.
        super.onActivityResult(requestCode, resultCode, data);
        ContentResolver resolver = this.getContentResolver();

        if (data == null) {
            return;
        } else {
            // The picker returns a label: "10人" through "40人" map to their digits and any other
            // non-null label becomes "50"; for example "30人" gives "30".
            if (requestCode == CODE_NUM) {
                String num = data.getExtras().getString("number");
                if (num != null) {

                    if (num.equals("10人")) {
                        maxNum = "10";
                    } else if (num.equals("20人")) {
                        maxNum = "20";
                    } else if (num.equals("30人")) {
                        maxNum = "30";
                    } else if (num.equals("40人")) {
                        maxNum = "40";
                    } else {
                        maxNum = "50";
                    }


                    tv_maxNum.setText(num);
                    // Turns the text black once a count is chosen.
                    tv_maxNum.setTextColor(getResources().getColor(R.color.black));
                }

            } else if (requestCode == 160) {
                if (data == null) {
                    Toast.makeText(this, "选择图片文件出错", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    // Looks up the DATA column for the returned URI to fill picPath, then decodes
                    // the bitmap from the URI itself; only the bitmap goes on to the upload.
                    String[] project = {MediaStore.Images.Media.DATA};
                    Uri uri = data.getData();
                    if (uri == null) {
                        Toast.makeText(this, "选择图片文件出错", Toast.LENGTH_LONG).show();
                        return;
                    } else {
                        CursorLoader loader = new CursorLoader(this, uri, project, null, null, null);
                        // loadInBackground is called directly here, so the query runs on the
                        // calling thread.
                        Cursor cursor = loader.loadInBackground();
                        if (cursor != null) {
                            if (cursor.moveToFirst()) {
                                String path = cursor.getString(cursor.getColumnIndex(project[0]));
                                if (null != path && path.length() > 0) {
                                    picPath = path;
                                }
                            }
                            cursor.close();
                        }

                        // A decode failure shows the same error toast as a missing URI and skips
                        // the upload.
                        try {
                            bitmap = MediaStore.Images.Media.getBitmap(resolver, uri);
                            Log.i("TAG", "bitmap--------->" + bitmap);
                            setImages(bitmap);
                        } catch (IOException e) {
                            e.printStackTrace();
                            Toast.makeText(this, "选择图片文件出错", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            } else if (requestCode == 161) {
                if (data == null) {
                    return;
                } else {
                    // Takes the bitmap from the "data" extra; if the key is absent, null reaches
                    // setImages, which ignores it.
                    Bundle extras = data.getExtras();
                    if (extras != null) {
                        setImages((Bitmap) extras.get("data"));
                    }
                }
            } else if (requestCode == CODE_TIME_REQYEST) {//开始时间的选择
                // "result" is the display text and "selectTime" the value sent on submit; each is
                // applied only when present.
                String time = data.getExtras().getString("result");
                if (data.getExtras().getString("selectTime") != null) {
                    selectTime = data.getExtras().getString("selectTime");
                }
                Log.i("TAG", "selectTime--------->" + selectTime);
                if (time != null) {
                    tv_startTime.setText(time);
                }
            }
        }
    }

    /**
     * Ignores a null bitmap; otherwise compresses it through PhotoUtils and starts the upload,
     * whose result arrives later in bindImageBean.
     */
    private void setImages(Bitmap bitmap) {
        if (bitmap != null) {
            String path = PhotoUtils.compressScale(bitmap);
            toUploadImage(path);
        }


    }

    //判空
    public boolean checkEmpty() {
        // Besides checking, this stores the trimmed inputs in the fields loadData sends.
        title = et_title.getText().toString().trim();
        entryFee = et_entryFee.getText().toString().trim();
        duration = et_duration.getText().toString().trim();
        desc = et_desc.getText().toString().trim();
        startTime = tv_startTime.getText().toString().trim();

        // maxNum stays null until the people-count picker returns, and labelType stays 0 until a
        // label is checked, so either blocks submission here.
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(startTime) ||
                TextUtils.isEmpty(entryFee) || TextUtils.isEmpty(maxNum) ||
                TextUtils.isEmpty(duration) || TextUtils.isEmpty(desc) ||
                labelType == 0) {

            new EaseAlertDialog(this, "信息不完全").show();
            return false;
        }
        // filePath is set only after an upload succeeds, so submitting before the cover upload
        // finishes is refused.
        if (filePath == null) {
            Toast.makeText(this, "请选择封面图", Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;

    }


    /**
     * Shows a bottom-anchored action sheet, 20 pixels up from the bottom edge; its background and
     * three buttons all report to onClick because the activity is their listener.
     */
    public void showDialog() {
        dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.item_popupwindows, null);
        Button camera = (Button) view.findViewById(R.id.item_popupwindows_camera);
        Button Photo = (Button) view.findViewById(R.id.item_popupwindows_Photo);
        Button cancel = (Button) view.findViewById(R.id.item_popupwindows_cancel);
        RelativeLayout parent = (RelativeLayout) view.findViewById(R.id.parent);
        parent.setOnClickListener(this);
        camera.setOnClickListener(this);
        Photo.setOnClickListener(this);
        cancel.setOnClickListener(this);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams wmLp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.BOTTOM);
        wmLp.y = 20;
        dialogWindow.setAttributes(wmLp);
        dialog.show();
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.parent:
                dialog.dismiss();
                break;
            case R.id.item_popupwindows_camera:
                // PhotoUtils.isCameraPermission receives 7 for the camera and 8 for the gallery;
                // the sheet is dismissed whether or not the picker starts.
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
            case R.id.tv_startTime:
                // The start-time listener is set in initView; the result returns under
                // CODE_TIME_REQYEST.
                Intent timeIntent = new Intent(AddClassActivity.this, TimeActivity.class);
                startActivityForResult(timeIntent, CODE_TIME_REQYEST);
                break;
        }
    }
}
