/*
 * Screen for publishing a goods listing. It gathers text fields, a category from SortActivity, a
 * region from CountryReginActivity, a price type from the spinner and up to nine images. Each
 * image selection compresses the whole list on a background thread and uploads every image as
 * base64; the returned URLs collect in filePaths, guarded by a generation counter so that answers
 * from an older selection are dropped. Submit posts a handler message whose handling validates
 * with checkEmpty and sends the form as JSON to api/goods/store. A reply with code 18020 opens a
 * deposit dialog that calls payDeposit, and the form is not resent after that.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.Pair;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.jingjing.xiwanghaian.CustomView.EaseAlertDialog;
import com.example.jingjing.xiwanghaian.CustomView.SelectDialog;
import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.adapter.ImagePickerAdapter;
import com.example.jingjing.xiwanghaian.bean.CommodityBean;
import com.example.jingjing.xiwanghaian.bean.QueryImageBean;
import com.example.jingjing.xiwanghaian.bean.UserInfosBean;
import com.example.jingjing.xiwanghaian.http.HttpManager;
import com.example.jingjing.xiwanghaian.http.IRequestCallBack;
import com.example.jingjing.xiwanghaian.http.ResponseData;
import com.example.jingjing.xiwanghaian.login.MyApplication;
import com.example.jingjing.xiwanghaian.service.Service;
import com.example.jingjing.xiwanghaian.utils.ImagePickerUtil;
import com.example.jingjing.xiwanghaian.utils.MyWatcher;
import com.example.jingjing.xiwanghaian.utils.PhotoUtils;
import com.example.jingjing.xiwanghaian.utils.RegexUtils;
import com.example.jingjing.xiwanghaian.utils.Utils;
import com.google.gson.Gson;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.Request;
import net.SimpleListener;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class SubmitCommodityActivity extends BaseActivity implements View.OnClickListener, ImagePickerAdapter.OnRecyclerViewItemClickListener,AdapterView.OnItemSelectedListener{
    /**
     * Request code for the SortActivity result. onActivityResult checks it before any result code,
     * so a sort result is handled whatever resultCode it carries.
     */
    private static final int CODE_SORT = 169;
    /**
     * Request code for the CountryReginActivity result. It is tested last in onActivityResult,
     * after the image picker result codes.
     */
    protected static final int CODE_AREA = 4;
    /**
     * Handler message values. TO_UPLOAD_FILE runs toUploadCommodity and TO_LOAD_IMAGE runs
     * loadImage; handleMessage ignores any other value.
     */
    protected static final int TO_UPLOAD_FILE = 1;
    protected static final int TO_LOAD_IMAGE = 2;
    protected static final int TO_SET_IMAGE = 3;
    /**
     * Both the camera and the gallery choices start the picker with this code, so their results
     * share one path in onActivityResult.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;
    /**
     * onItemClick treats position -1 as a request to add images and any other position as the
     * index of an image to preview.
     */
    public static final int IMAGE_ITEM_ADD = -1;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.et_commodity_title)
    EditText et_title;
    @BindView(R.id.tv_next)
    TextView tv_next;
    private Dialog dialog;
    @BindView(R.id.et_commodity_des)
    EditText et_des;
    private ImagePickerAdapter adapter;
    private ArrayList<ImageItem> selImageList;
    private ArrayList<ImageItem> images;
    /**
     * Limit on the total number of selected images. It goes to the adapter, and each picker launch
     * may add at most maxImgCount minus the images already chosen; with 4 already selected, the
     * picker allows 5 more.
     */
    private int maxImgCount = 9;               //允许选择图片最大数
    @BindView(R.id.et_comodity_address)
    EditText et_address;
    @BindView(R.id.et_commodity_contact)
    EditText et_contact;
    @BindView(R.id.et_commodity_email)
    EditText et_email;
    @BindView(R.id.et_commodity_mobile)
    EditText et_mobile;
    @BindView(R.id.btn_submit_commodity)
    Button btn_submit;
    @BindView(R.id.et_comodity_price)
    EditText et_price;
    @BindView(R.id.rl_sort)
            RelativeLayout rl_sort;
    @BindView(R.id.tv_sort)
            TextView tv_sort;
    @BindView(R.id.tv_commodity_area)
            TextView tv_area;
    @BindView(R.id.rl_country)
            RelativeLayout rl_country;
    @BindView(R.id.et_commodity_wechact)
            EditText et_wechact;
    @BindView(R.id.layout_root_commodity_submit)
            LinearLayout layoutRootCommoditySubmit;
    @BindView(R.id.spinner)
            Spinner spinner;
    private String title;
    //已上传图片的地址
    private ArrayList<String> filePaths = new ArrayList<String>();
    private String des;
    private String address;
    private String contact;
    private String email;
    private String mobile;
    private String price;
    private String sort;
    private String wechat;
    private String countryId;
    private String provinceId;
    private String cityId;
    private String imageList;
    /**
     * Compressed base64 strings of the current selection, filled by the setImage worker thread
     * only while its generation is still current.
     */
    private ArrayList<String> pics;
    /**
     * Incremented by each setImage call. Workers and upload callbacks capture the value at their
     * start and drop their results if it has changed since.
     */
    private int uploadGeneration;
    /**
     * URL of the most recent accepted upload; bindImageBean also appends it to filePaths.
     */
    private String imageUrl;
    private TextView tv_submit;
    private PopupWindow popupWindow = null;
    /**
     * Defaults to "1", the code for spinner position 0, so a form submitted without touching the
     * spinner still carries a price type.
     */
    private String pricetype="1";

    @Override
    public int getContentLayout() {
        return R.layout.activity_submit_commodity;
    }

    @Override
    protected void initView() {

        // Puts initial focus on the root layout before any field is used.
        layoutRootCommoditySubmit.requestFocus();
        tv_next.setVisibility(View.INVISIBLE);
        tv_title.setText("发布商品");
        iv_back.setOnClickListener(this);
        rl_sort.setOnClickListener(this);
        rl_country.setOnClickListener(this);
        imageList = "";
        ImagePickerUtil.initImagePicker(3);
        et_price.addTextChangedListener(new MyWatcher(-1,2));
    }
    /**
     * Created as a field with the no-argument Handler constructor, so it binds to the looper of
     * the thread that builds the activity. Messages posted from upload callbacks or worker threads
     * are therefore handled there.
     */
    private Handler handler = new android.os.Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case TO_UPLOAD_FILE:
                    toUploadCommodity();
                    break;
                case TO_LOAD_IMAGE:
                    loadImage();
                    break;
            }
            super.handleMessage(msg);
        }
    };
    private Service service;

    @Override
    protected void initData() {
        // The Retrofit service is built once from the base URL current at this point, so a later
        // base URL change does not reach this instance.
        service = new Retrofit.Builder()
                .baseUrl(MyApplication.getInstance().getCurrentBaseUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(Service.class);

        btn_submit.setOnClickListener(this);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        selImageList = new ArrayList<>();
        pics = new ArrayList<>();
        // The adapter gets the same selImageList instance that onActivityResult changes, along
        // with the image limit.
        adapter = new ImagePickerAdapter(this,selImageList,maxImgCount);
        adapter.setOnItemClickListener(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this,4));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        // The spinner shows the priceType array. Its position maps to pricetype in onItemSelected.
        ArrayAdapter<String> arrayadapter = new ArrayAdapter<String>(SubmitCommodityActivity.this,
                android.R.layout.simple_spinner_item,getResources().getStringArray(R.array.priceType));
        spinner.setAdapter(arrayadapter);
        spinner.setOnItemSelectedListener(this);
        arrayadapter.setDropDownViewResource(R.layout.dropdown_stytle);
        spinner.setSelection(0);
        // Fetched up front so the deposit dialog can show the balance. If the reply has not
        // arrived, or failed, coinNum stays null and the dialog leaves the balance text as the
        // layout gives it.
        getCurrentUserInfo();
    }

    private String coinNum;

    /**
     * Sends an empty request to api/auth/me and keeps only coin_num from the reply. Errors are
     * shown as a toast and leave coinNum as it was.
     */
    private void getCurrentUserInfo() {
        Map<String, String> json = new HashMap<>();
        HttpManager.request("api/auth/me", json, 100, new IRequestCallBack() {
            @Override
            public void callback(ResponseData data, int mark) {
                if (data.isErrorCaught()) {
                    Utils.showToast(data.getErrorMessage());
                } else {
                    UserInfosBean infosBean = data.getData(UserInfosBean.class);
                    coinNum = infosBean.getCoin_num();
                }
            }
        });
    }
    /**
     * Uploads one compressed image. The generation is read before the request, so the reply is
     * kept only if no newer setImage call happened in the meantime. A failed upload shows a toast
     * and adds no URL, so filePaths stays shorter than selImageList and checkEmpty keeps refusing
     * to submit.
     */
    private void requestImage(String base64) {
        final int generation;
        synchronized (filePaths) {
            generation = uploadGeneration;
        }
        Map<String, Object> json = new HashMap<>();
        // The base64 text is sent as a data URI with a PNG prefix, inside the "file_base64" field.
        json.put("file_base64", "data:image/png;base64," + base64);
        json.put("folder", "question");
        json.put("file_type", "image");
        HttpManager.request("api/uploadBase64", json, 100, new IRequestCallBack() {
            @Override
            public void callback(ResponseData data, int mask) {
                if (data.isErrorCaught()) {
                    Utils.showToast(data.getErrorMessage());
                    return;
                }
                QueryImageBean imageBean = data.getData(QueryImageBean.class);
                synchronized (filePaths) {
                    // The check and the add happen under one lock, so a setImage that clears
                    // filePaths cannot interleave with them.
                    if (generation == uploadGeneration) bindImageBean(imageBean);
                }
            }
        });
    }
    /**
     * Called with the filePaths lock held. It records the URL and asks the handler to refresh the
     * grid rather than touching the adapter from the callback's thread.
     */
    private void bindImageBean(QueryImageBean bean) {
        imageUrl = bean.getUrl();
        filePaths.add(imageUrl);
        handler.sendEmptyMessage(TO_LOAD_IMAGE);
    }
    /**
     * The grid shows the local selection in selImageList, not the uploaded URLs; this only
     * refreshes the adapter after each accepted upload.
     */
    private void loadImage() {
        adapter.setImages(selImageList);
    }
    /**
     * Runs on the main thread, since it is reached only through the handler. The request body is
     * built only when checkEmpty() returns false. filePaths is sent as "galleries", and checkEmpty()
     * holds the form back until every selected image has been uploaded.
     */
    private void toUploadCommodity() {
       Map<String, Object> json = new HashMap<>();
        if (!checkEmpty()) {
        // The progress indicator is shown only after validation passes. Both response paths below
        // hide it again.
        showProgress(btn_submit, "正在提交中......");
            json.put("title",title);
            json.put("desc",des);
            synchronized (filePaths) {
                // A copy is sent, so a late upload callback adding to filePaths cannot change the
                // list while Gson serialises it.
                json.put("galleries",new ArrayList<>(filePaths));
            }
            // Region ids are sent only when present; they stay null until a CODE_AREA result sets
            // them.
            if (countryId != null) {
                json.put("country_id", countryId);
            }
            if (provinceId != null) {
                json.put("province_id",provinceId);
            }
            if (cityId != null) {
                json.put("city_id", cityId);
            }
            json.put("address", address);
            json.put("goods_price", price);
            // categoryId comes from the sort mapping done in checkEmpty just before this point.
            json.put("category_id", categoryId);
            json.put("contacts", contact);
            json.put("mobile", mobile);
            json.put("wechat", wechat);
            json.put("email", email);
            json.put("pricetype",pricetype);
            String json1 = new Gson().toJson(json);
            List<Pair<String, String>> ext = new ArrayList<>();
            ext.add(Pair.create("Content-Type", "application/json"));
            ext.add(Pair.create("Authorization",MyApplication.getInstance().getToken()));
            // The store request is sent with the net Request class, not HttpManager. The JSON body
            // and the Content-Type and Authorization headers are set by hand, with the app's
            // stored token.
            new Request(MyApplication.getInstance().getCurrentBaseUrl() + "api/goods/store")
                    .setByteStream(json1.getBytes())
                    .setHeadExtra(ext)
                    .setListener(new SimpleListener<CommodityBean>() {
                    @Override
                    public void onResponseListener(Request request, CommodityBean bean) {
                        hideProgress();
                        if (bean != null) {
                            if (bean.isSuccess()) {
                                Toast.makeText(SubmitCommodityActivity.this,"提交成功",Toast.LENGTH_SHORT).show();
                                finish();
                            }else if (bean.getCode() == 18020){
                                showPayDialog();
                            }else {
                                Toast.makeText(SubmitCommodityActivity.this,bean.getMessage(),Toast.LENGTH_SHORT).show();
                            }
                        }else {
                            Toast.makeText(SubmitCommodityActivity.this,"提交失败",Toast.LENGTH_SHORT).show();
                        }
                    }
                    @Override
                    public void onErrorListener(Request request, String error) {
                        super.onErrorListener(request, error);
                        hideProgress();
                        Toast.makeText(SubmitCommodityActivity.this,"提交失败",Toast.LENGTH_SHORT).show();

                    }

                    }).start();
        }

    }

    private AlertDialog.Builder payDialog;
    private AlertDialog alertDialog;
    /**
     * Builds a new dialog on each call. The title states the fee, the balance line appears only
     * when coinNum is non-empty, and the confirm button goes on to payDeposit.
     */
    private void showPayDialog() {
        payDialog = new AlertDialog.Builder(this);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_new_layout, null);
        TextView tv_dialog_title = (TextView) dialogView.findViewById(R.id.dialog_new_layout_title);
        tv_dialog_title.setText("发布商品需要缴纳600海岸币");
        tv_dialog_title.setTextSize(14);
        TextView tv_dialog_wealth = (TextView) dialogView.findViewById(R.id.dialog_wealth);
        if (coinNum != null && !coinNum.equals("")) {
            tv_dialog_wealth.setText("(余额：" + coinNum + "海岸币)");
        }
        TextView tv_dialog_tips = (TextView) dialogView.findViewById(R.id.dialog_tips);
        tv_dialog_tips.setVisibility(View.VISIBLE);
        tv_dialog_tips.setText("提示：保证金可在我的-财富-提现金额退还");
        TextView tv_dialog_refuse = (TextView) dialogView.findViewById(R.id.dialog_negative);
        TextView tv_dialog_agree = (TextView) dialogView.findViewById(R.id.dialog_positive);
        tv_dialog_agree.setText("确定");
        payDialog.setView(dialogView);
        payDialog.create();
        // alertDialog holds the dialog returned by show(), which is the one the button handlers
        // dismiss.
        alertDialog = payDialog.show();
        tv_dialog_refuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        tv_dialog_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                payDeposit();
            }
        });
    }
    /**
     * Pays the fixed deposit through api/user/deposit. The dialog is dismissed first in every
     * outcome. Result code 13011 only shows a toast, 100002 also opens RechargeActivity, and any
     * other error shows the server message. Success shows a toast and nothing more, so the user
     * has to press submit again.
     */
    private void payDeposit() {
        Map<String,String> json = new HashMap<>();
        json.put("deposit_num","600");
        HttpManager.request("api/user/deposit",json,101, new IRequestCallBack() {
            @Override
            public void callback(ResponseData data, int mark) {
                alertDialog.dismiss();
                if (data.isErrorCaught()) {
                    if (data.getResultCode() == 13011){
                        Toast.makeText(SubmitCommodityActivity.this,"保证金为600海岸币,请充值!",Toast.LENGTH_SHORT).show();
                        return;
                    }else if (data.getResultCode() ==100002){
                        Toast.makeText(SubmitCommodityActivity.this,"海岸币不足,请充值!",Toast.LENGTH_SHORT).show();
                        startActivity(new Intent(SubmitCommodityActivity.this,RechargeActivity.class));
                        return;
                    }
                    Utils.showToast(data.getErrorMessage());
                } else {
                    Toast.makeText(SubmitCommodityActivity.this,"缴纳成功",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Starts a fresh upload round for the whole selection. The filePaths lock is held while pics
     * and filePaths are cleared and the generation is raised, so any older round stops counting.
     * The list is copied into items because the UI thread may change selImageList while the worker
     * runs.
     */
    private void setImage(final ArrayList<ImageItem> selImageList) {
        Toast.makeText(SubmitCommodityActivity.this,"加载中......",Toast.LENGTH_SHORT).show();
        final ArrayList<ImageItem> items = new ArrayList<>(selImageList);
        final int generation;
        synchronized (filePaths) {
            pics.clear();
            filePaths.clear();
            generation = ++uploadGeneration;
        }
        Thread t = new Thread() {
            @Override
            public void run() {
                super.run();
                // The worker does nothing unless the images field is non-null.
                if (SubmitCommodityActivity.this.images != null) {
                    final List<String> batch = new ArrayList<>();
                    for (int i = 0; i < items.size(); i++) {
                        // An image that fails to decode is skipped, so the batch can be shorter
                        // than items; its missing URL then keeps checkEmpty reporting uploads as
                        // unfinished.
                        Bitmap bm = BitmapFactory.decodeFile(items.get(i).path);

                        if (bm != null) {
                            String bt = PhotoUtils.compressScale(bm);
                            batch.add(bt);
                        }
                        // Each bitmap is recycled as soon as it is compressed, so at most one
                        // decoded image is held at a time.
                        if (bm != null && !bm.isRecycled()) {
                            bm.recycle();
                        }
                    }

                    synchronized (filePaths) {
                        // The generation is checked again after the slow decoding step; if the
                        // user changed the selection meanwhile, this batch is thrown away before
                        // anything is uploaded.
                        if (generation != uploadGeneration) return;
                        pics.addAll(batch);
                    }
                    // Each upload is started under the lock after checking the generation, so no
                    // request starts for a stale round. requestImage takes the same lock again,
                    // which is allowed because Java monitors are reentrant.
                    for (int i = 0; i < batch.size(); i++) {
                        synchronized (filePaths) {
                            if (generation != uploadGeneration) return;
                            requestImage(batch.get(i));
                        }
                    }
                }
            }

        };
        t.start();
    }
    /**
     * Opens a bottom sheet with the camera, photo and cancel buttons, placed at the bottom of the
     * screen and raised by 20 pixels through lp.y. All of its buttons are sent to this activity's
     * onClick.
     */
    public void showDialog(){
        dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        LayoutInflater inflater = LayoutInflater.from(this);
        View v = inflater.inflate(R.layout.item_popupwindows, null);
        Button bt_camera = (Button) v.findViewById(R.id.item_popupwindows_camera);
        Button bt_Photo = (Button) v.findViewById(R.id.item_popupwindows_Photo);
        Button bt_cancel = (Button) v.findViewById(R.id.item_popupwindows_cancel);
        RelativeLayout parent = (RelativeLayout) v.findViewById(R.id.parent);
        parent.setOnClickListener(this);
        bt_camera.setOnClickListener(this);
        bt_Photo.setOnClickListener(this);
        bt_cancel.setOnClickListener(this);
        dialog.setContentView(v);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.y = 20;
        dialogWindow.setAttributes(lp);
        dialog.show();
    }
    /**
     * Returns true when the form must not be sent, and false when it may. It also refreshes the
     * title, description, address, contact, email, mobile, price and wechat fields from the
     * inputs, and may set categoryId. Checks run in order: at least one uploaded image and every
     * selected one uploaded, then the required fields, then price, then phone format. Email and
     * wechat may be empty.
     */
    private boolean checkEmpty() {
        title = et_title.getText().toString().trim();
        des = et_des.getText().toString().trim();
        address =et_address.getText().toString().trim();
        contact = et_contact.getText().toString().trim();
        email = et_email.getText().toString().trim();
        mobile = et_mobile.getText().toString().trim();
        price = et_price.getText().toString().trim();
        wechat = et_wechact.getText().toString().trim();
        // Two image checks. There must be at least one uploaded URL, and as many URLs as selected
        // images. For example, with 3 selected and 2 replies back, the form is held with the
        // unfinished dialog.
        if (filePaths ==null || filePaths.size() == 0){
            EaseAlertDialog alert = new EaseAlertDialog(SubmitCommodityActivity.this,"请上传图片");
            alert.show();
            return true;
        }
        if (filePaths.size() < selImageList.size()){
            EaseAlertDialog alert = new EaseAlertDialog(SubmitCommodityActivity.this,"图片未上传完成");
            alert.show();
            return true;
        }
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(des) || TextUtils.isEmpty(address) ||
                TextUtils.isEmpty(contact) || TextUtils.isEmpty(mobile) || TextUtils.isEmpty(price) ||TextUtils.isEmpty(sort)) {
            EaseAlertDialog alert = new EaseAlertDialog(SubmitCommodityActivity.this, "信息不完全");
            alert.show();
            return true;
        } else {
            // Only these four exact spellings of zero are rejected; for example, "0.5" passes on
            // to the phone check.
            if (price.equals("0") || price.equals("0.") || price.equals("0.0") || price.equals("0.00")){
                Utils.showToast("金额大于0");
                return true;
            }else if (RegexUtils.isPhone(mobile)) {
                // The sort name from SortActivity is mapped to a numeric category id; for example,
                // 电器 gives "3". A name outside these ten leaves categoryId as it was.
                switch (sort) {
                    case "二手书":
                        categoryId = "1";
                        break;
                    case "二手汽车":
                        categoryId = "2";
                        break;
                    case "电器":
                        categoryId = "3";
                        break;
                    case "电子产品":
                        categoryId = "4";
                        break;
                    case "服装":
                        categoryId = "5";
                        break;
                    case "鞋":
                        categoryId = "6";
                        break;
                    case "箱包":
                        categoryId = "7";
                        break;
                    case "首饰珠宝":
                        categoryId = "8";
                        break;
                    case "文具":
                        categoryId = "9";
                        break;
                    case "其他":
                        categoryId = "10";
                        break;
                    default:
                        break;
                }
            } else {
                EaseAlertDialog alert = new EaseAlertDialog(SubmitCommodityActivity.this, "手机号格式不正确");
                alert.show();
                return true;
            }
        }
        return false;
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit_commodity:
                // Submit goes through the handler, not a direct call, so validation and sending
                // run on the handler's thread once the current click has been handled.
                handler.sendEmptyMessage(TO_UPLOAD_FILE);
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_sort:
                Intent intent = new Intent(SubmitCommodityActivity.this,SortActivity.class);
                startActivityForResult(intent,CODE_SORT);
                break;
            case R.id.rl_country:
                // Last case in the switch, so it needs no break. Ids of views without a case are
                // ignored.
                Intent intent1 = new Intent(this,CountryReginActivity.class);
                startActivityForResult(intent1,CODE_AREA);
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without an Intent, as on a plain back press, changes nothing.
        if (data == null) {
            return;
        }
        if (requestCode == CODE_SORT){
            // sort is overwritten even when the extra is missing. The label keeps its old text,
            // but checkEmpty will then reject the form.
            sort = data.getExtras().getString("sort");
            if (sort != null) {
                tv_sort.setText(sort);
                tv_sort.setTextColor(getResources().getColor(R.color.black));
            }
        }else if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
               images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images != null) {
                    // New picks are appended, then the whole list is re-uploaded, since setImage
                    // clears filePaths and starts a new round. With 2 images uploaded and 3 added,
                    // all 5 are uploaded again.
                    selImageList.addAll(images);
                    filePaths.clear();
                    setImage(selImageList);
                }
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                // The preview screen returns the full list after any deletions, so it replaces
                // selImageList instead of adding to it, and the round restarts.
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                if (images != null) {
                   selImageList.clear();
                   Log.i("TAG", "images*******" + images.size());
                   selImageList.addAll(images);
                   filePaths.clear();
                   Log.i("TAG", "selImageList*******" + selImageList.size());
                   setImage(selImageList);
                   adapter.setImages(selImageList);
                }
            }
        }else if (requestCode == CODE_AREA){
            // All three ids are stored even when the extras hold null; toUploadCommodity then
            // leaves those keys out. The label changes only when the display text is present.
            String str = data.getExtras().getString("result");
            countryId = data.getExtras().getString("countryCode");
            provinceId = data.getExtras().getString("stateCode");
            cityId = data.getExtras().getString("districtCode");
            Log.i("TAG","countryCode...........>"+countryId);
            Log.i("TAG","stateCode...........>"+provinceId);
            Log.i("TAG","districtCode...........>"+cityId);
            if (str != null){
                tv_area.setText(str);
                tv_area.setTextColor(Color.BLACK);
            }
        }
    }
    /**
     * The dialog is shown only if the activity is not finishing, but it is returned in either
     * case.
     */
    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        SelectDialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle,listener, names);
        if (!this.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }
    @Override
    public void onItemClick(View view, int position) {
        switch (position) {
            case IMAGE_ITEM_ADD:
                List<String> names = new ArrayList<String>();
                names.add("拍照");
                names.add("从相册中选择");
                showDialog(new SelectDialog.SelectDialogListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        switch (position) {
                            case 0: // 直接调起相机
                                //打开选择,本次允许选择的数量
                                ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                                Intent intent = new Intent(SubmitCommodityActivity.this, ImageGridActivity.class);
                                // This extra makes the picker open the camera at once; the gallery
                                // choice below leaves it out.
                                intent.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true); // 是否是直接打开相机
                                startActivityForResult(intent, REQUEST_CODE_SELECT);
                                break;
                            case 1:
                                //打开选择,本次允许选择的数量
                                ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                                Intent intent1 = new Intent(SubmitCommodityActivity.this, ImageGridActivity.class);
                                startActivityForResult(intent1, REQUEST_CODE_SELECT);
                                break;
                        }
                    }
                },names);
                break;
            default:
                //打开预览
                Intent intentPreview = new Intent(this, ImagePreviewDelActivity.class);
                // The preview gets the adapter's current list and the tapped index. Its result
                // comes back with RESULT_CODE_BACK under REQUEST_CODE_PREVIEW.
                intentPreview.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, (ArrayList<ImageItem>) adapter.getImages());
                intentPreview.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, position);
                intentPreview.putExtra(ImagePicker.EXTRA_FROM_ITEMS,true);
                startActivityForResult(intentPreview, REQUEST_CODE_PREVIEW);

                break;
        }
    }
    /**
     * Filled only by the sort mapping in checkEmpty. It is null until a recognised sort passes
     * validation.
     */
    private String categoryId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind fills the @BindView fields from the layout. Code that uses those views
        // has to run after this call.
        ButterKnife.bind(this);
    }
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // The row view is missing when the selection is restored before the spinner is laid out.
        if (view != null) {
            ((TextView)view).setTextColor(getResources().getColor(R.color.colorPrice));
            ((TextView)view).setTextSize(11);
            //设置文字居中
            ((TextView)view).setGravity(Gravity.CENTER);
        }
        //获取设置的数据
       getResources().getStringArray(R.array.priceType);
        // Sets the spinner to the position it already reports.
        spinner.setSelection(i);
        // Sends the currency code the goods detail reads ("1" ¥ to "9" AU$): the spinner
        // position plus one, e.g. the third entry gives "3".
        pricetype = String.valueOf(i + 1);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
