/*
 * Lets the user write a question with text, up to three images, up to three labels and a coin
 * reward, then posts it all as one JSON request. Chosen images are decoded and compressed on a
 * background thread, and each one is uploaded in its own request; each returned URL is appended to
 * filePaths. A Handler on the main thread runs the grid refresh and the submit check. filePaths,
 * pics and uploadGeneration share the filePaths lock, and each new selection bumps
 * uploadGeneration so results from an older batch are dropped.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.Pair;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.example.jingjing.xiwanghaian.CustomView.EaseAlertDialog;
import com.example.jingjing.xiwanghaian.CustomView.PickerView;
import com.example.jingjing.xiwanghaian.CustomView.SelectDialog;
import com.example.jingjing.xiwanghaian.CustomView.XListView;
import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.adapter.ImagePickerAdapter;
import com.example.jingjing.xiwanghaian.adapter.QueryListViewAdapter;
import com.example.jingjing.xiwanghaian.bean.QueryImageBean;
import com.example.jingjing.xiwanghaian.bean.SubmitQueryBean;
import com.example.jingjing.xiwanghaian.http.HttpManager;
import com.example.jingjing.xiwanghaian.http.IRequestCallBack;
import com.example.jingjing.xiwanghaian.http.ResponseData;
import com.example.jingjing.xiwanghaian.login.MyApplication;
import com.example.jingjing.xiwanghaian.utils.ImagePickerUtil;
import com.example.jingjing.xiwanghaian.utils.PhotoUtils;
import com.example.jingjing.xiwanghaian.utils.UserPreference;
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

/**
 * Serves as its own click listener for the views it wires and as the image grid's item listener,
 * so onClick switches on view id and onItemClick on position.
 */
public class NewQuestionActivity extends BaseActivity implements View.OnClickListener, ImagePickerAdapter.OnRecyclerViewItemClickListener {
    @BindView(R.id.iv_question_back)
    ImageView iv_back;
    @BindView(R.id.et_content_question)
    EditText et_content;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.btn_submit)
    Button btn_submit;
    @BindView(R.id.tv_tag_more)
    TextView tv_more;
    @BindView(R.id.tv_yuan)
    TextView tv_yuan;

    /**
     * Views inside the label popup pop: tapping the backdrop only dismisses it, while tv_sure_tag
     * rebuilds the label row first.
     */
    private View rl_parent_tag;
    private View tv_sure;
    private RelativeLayout rl_reward;
    private PickerView pv_number;
    private Button btn_cancel;
    private Button btn_positive;
    /**
     * Reward picker popup, built anew on each showPopwindow call; btn_positive and btn_cancel
     * always dismiss the latest one.
     */
    private PopupWindow popWindow;
    private QueryListViewAdapter adapter;
    private XListView listView;
    private ArrayList<Bitmap> bitmaps;
    private String userId;
    private String content;
    private String imageUrl;
    private RelativeLayout rl_pop;
    private LinearLayout ll_labels_add;
    private PopupWindow pop;

    /**
     * Sent as "amount". It starts at "0", so a question sent without opening the picker carries
     * amount "0".
     */
    private String selectContent = "0";
    /**
     * Selected label texts, capped at three by clickTag; dynamicAdd draws them and SubmitQuestion
     * sends them.
     */
    private List<String> labels = new ArrayList<String>();
    /**
     * Uploaded image URLs, appended as upload callbacks succeed; its size is compared with
     * selImageList before sending. The list object is also the lock for pics and uploadGeneration.
     */
    private ArrayList<String> filePaths = new ArrayList<>();
    private ArrayList<String> pics = new ArrayList<String>();
    /**
     * Raised by each setImages call; a thread or callback that holds an older value discards its
     * work. Example: choosing again while batch 1 uploads makes it 2, so late batch-1 URLs are not
     * added.
     */
    private int uploadGeneration;
    private Dialog dialog;
    private ImagePickerAdapter adapterImage;
    private ArrayList<ImageItem> selImageList; //当前选择的所有图片
    private int maxImgCount = 3;               //允许选择图片最大数
    private ArrayList<ImageItem> images;
    private ProgressDialog progressDialog;
    private boolean hasShow = false;

    /**
     * Message codes for handler; CODE_PAY_RESULT is instead a request code checked in
     * onActivityResult.
     */
    protected static final int TO_UPLOAD_FILE = 171;
    protected static final int TO_LOAD_IMAGE = 172;
    private static final int CODE_PAY_RESULT = 173;
    /**
     * Built as a field while the activity is constructed on the main thread, so the no-argument
     * Handler uses the main looper and these calls run on the UI thread even when posted from
     * elsewhere.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case TO_UPLOAD_FILE:
                    toUploadFile();
                    break;
                case TO_LOAD_IMAGE:
                    toLoadImage();
                    break;
                default:
            }
            super.handleMessage(msg);
        }
    };


    /**
     * initData wires listeners onto rl_reward, rl_parent_tag and tv_sure, which are set here, so
     * this must run first.
     */
    @Override
    protected void initView() {
        // Until a reward is confirmed, tv_yuan shows a prompt and tv_money stays hidden;
        // btn_positive switches both.
        tv_yuan.setText("请选择");
        tv_money.setVisibility(View.INVISIBLE);
        ImagePickerUtil.initImagePicker(3);
        rl_reward = findViewById(R.id.rl_reward);
        ll_labels_add = findViewById(R.id.ll_labels_add);
        pop = new PopupWindow(this);
        View view = getLayoutInflater().inflate(R.layout.tag_popwindow, null);
        rl_parent_tag = view.findViewById(R.id.rl_parent_tag);
        tv_sure = view.findViewById(R.id.tv_sure_tag);
        rl_pop = view.findViewById(R.id.rl_pop);
        pop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // The background drawable is set so that this focusable, outside-touchable popup closes on
        // touches outside it.
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        pop.setContentView(view);
        //进度条
        progressDialog = new ProgressDialog(mContext);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("加载中...");
        progressDialog.setCancelable(true);
    }

    @Override
    protected void initData() {
        rl_reward.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        btn_submit.setOnClickListener(this);
        tv_more.setOnClickListener(this);
        rl_parent_tag.setOnClickListener(this);
        tv_sure.setOnClickListener(this);
        bitmaps = new ArrayList<Bitmap>();
        adapter = new QueryListViewAdapter(this, new ArrayList<>());
        View view = LayoutInflater.from(this).inflate(R.layout.fragment_quert_fragment__new, null);
        listView = view.findViewById(R.id.lv_query_listView);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView_query);
        selImageList = new ArrayList<>();
        // Gets the same selImageList instance that onActivityResult later edits.
        adapterImage = new ImagePickerAdapter(this, selImageList, maxImgCount);
        adapterImage.setOnItemClickListener(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapterImage);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_new_question;
    }

    /**
     * Bottom sheet dialog; its three buttons and its backdrop all report to onClick.
     */
    public void showDialog() {
        dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View inflate = LayoutInflater.from(this).inflate(R.layout.item_popupwindows, null);

        Button btnCamera = (Button) inflate.findViewById(R.id.item_popupwindows_camera);
        Button btnPhoto = (Button) inflate.findViewById(R.id.item_popupwindows_Photo);
        Button btnCancel = (Button) inflate.findViewById(R.id.item_popupwindows_cancel);
        RelativeLayout relativeLayout = (RelativeLayout) inflate.findViewById(R.id.parent);
        relativeLayout.setOnClickListener(this);
        btnCamera.setOnClickListener(this);
        btnPhoto.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        dialog.setContentView(inflate);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // With BOTTOM gravity, y is an offset from the bottom edge, so the sheet sits 20 px above
        // it.
        lp.y = 20;
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        // Root of the content view, used as the anchor for pop.
        View childAt = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        switch (v.getId()) {
            // Posts the same message that a payment result posts, so both routes pass the checks
            // in toUploadFile.
            case R.id.btn_submit:
                handler.sendEmptyMessage(TO_UPLOAD_FILE);
                break;
            case R.id.iv_question_back:
                finish();
                break;
            // The first tap ever, while preference "hasShow" is unset, shows only the image popup
            // and stores true. Later taps open the picker, so a new user taps twice to choose a
            // reward.
            case R.id.rl_reward:
                if(!UserPreference.readBoolean("hasShow",false)){
                    showPicturePopwindow();
                    hasShow=true;
                    UserPreference.save("hasShow",hasShow);
                }else {
                    showPopwindow();
                }
                break;
            // Confirms the picker's current value. Example: scroll to "10" and confirm, and
            // tv_money shows 10 while "10" is sent as the amount.
            case R.id.btn_positive:
                tv_yuan.setText("海岸币");
                tv_money.setVisibility(View.VISIBLE);
                tv_money.setText(selectContent);
                popWindow.dismiss();
                break;
            case R.id.btn_cancel:
                // The amount shown stays the one sent: the last confirmed one, or none.
                selectContent = tv_money.getVisibility() == View.VISIBLE ? tv_money.getText().toString() : "0";
                popWindow.dismiss();
                break;
            case R.id.tv_tag_more:
                pop.showAtLocation(childAt, Gravity.BOTTOM, 0, 0);
                break;
            // Dismisses without rebuilding the row, but labels keeps the choices already made in
            // clickTag, and those are what SubmitQuestion sends.
            case R.id.rl_parent_tag:
                pop.dismiss();
                rl_pop.clearAnimation();
                break;
            case R.id.tv_sure_tag:
                dynamicAdd();
                pop.dismiss();
                rl_pop.clearAnimation();
                break;
        }
    }

    private void showPicturePopwindow() {
        View v = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        View viewInflate = View.inflate(this, R.layout.layout_pop_image, null);
        Button btnDismiss = viewInflate.findViewById(R.id.image_dismiss);
        // A local PopupWindow that shadows the field pop, so the label popup is left untouched;
        // only btnDismiss closes it.
        final PopupWindow pop = new PopupWindow(viewInflate);
        pop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setAnimationStyle(R.style.AnimBottom);
        pop.setFocusable(true);
        pop.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        btnDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               pop.dismiss();
            }
        });
    }


    /**
     * Rebuilds ll_labels_add from labels each time, so labels removed from the list disappear; an
     * empty list hides the row.
     */
    private void dynamicAdd() {
        if (labels.size() != 0) {
            ll_labels_add.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams layPara = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layPara.setMargins(20, 0, 0, 0);
            final View[] views = new View[labels.size()];
            ll_labels_add.removeAllViews();
            for (int i = 0; i < labels.size(); i++) {
                final TextView tv_add = new TextView(NewQuestionActivity.this);
                // These three longer label texts get wrap-content sizing with padding instead of
                // the fixed 146×56 px box.
                if (labels.get(i).equals("社会与人文") || labels.get(i).equals("图书馆与信息") || labels.get(i).equals("留学生公寓")) {
                    tv_add.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    tv_add.setPadding(10,5,10,5);
                } else {
                    tv_add.setWidth(146);
                    tv_add.setHeight(56);
                }
                tv_add.setGravity(Gravity.CENTER);
                // Replaces the params set above with wrap-content and a 20 px left margin; the
                // width and height from setWidth and setHeight still apply.
                tv_add.setLayoutParams(layPara);
                tv_add.setBackgroundResource(R.drawable.tips_select_shape);
                tv_add.setTextColor(getResources().getColor(R.color.colorGrey));
                tv_add.setTextSize(13);
                tv_add.setText(labels.get(i));
                ll_labels_add.addView(tv_add);
            }
        } else {
            ll_labels_add.removeAllViews();
            ll_labels_add.setVisibility(View.GONE);
        }
    }

    /**
     * Empty text shows an alert and sends nothing. Text made only of whitespace still passes,
     * because TextUtils.isEmpty only checks for length 0. Nothing is sent either until every
     * selected image has its uploaded URL.
     */
    private void toUploadFile() {
        userId = UserPreference.read("userId", null);
        content = et_content.getText().toString();
        if (TextUtils.isEmpty(content)) {
            new EaseAlertDialog(this, "提问内容不能为空").show();
        } else if (filePaths.size() < selImageList.size()) {
            new EaseAlertDialog(this, "图片未上传完成").show();
        } else {
            SubmitQuestion();
        }
    }

    /**
     * 传递数据
     */
    private void SubmitQuestion() {
        // Both listener paths below call hideProgress, so the progress indicator always closes
        // when a response or error arrives.
        showProgress(btn_submit, "提交中");
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("content", content);
        map.put("amount", selectContent);
        // The copy is taken under the lock, so a URL appended by an upload callback cannot change
        // the list while Gson serializes it.
        synchronized (filePaths) {
            if (filePaths.size() > 0) {
                map.put("images", new ArrayList<String>(filePaths));
            }
        }
        // Like images, labels are left out of the JSON when empty rather than sent as an empty
        // array.
        if (labels.size() > 0) {
            map.put("labels", labels);
        }
        String toJson = new Gson().toJson(map);
        List<android.support.v4.util.Pair<String, String>> extra = new ArrayList<android.support.v4.util.Pair<String, String>>();
        extra.add(Pair.create("Content-Type", "application/json"));
        // The token from MyApplication identifies the user in the request header.
        extra.add(Pair.create("Authorization", MyApplication.getInstance().getToken()));
        new Request(MyApplication.getInstance().getCurrentBaseUrl() + "api/question/store").setByteStream(toJson.getBytes()).setHeadExtra(extra).setListener(new SimpleListener<SubmitQueryBean>() {
            @Override
            public void onResponseListener(Request request, SubmitQueryBean bean) {
                hideProgress();
                String displayMsg = bean.getMessage();
                // Code 100002 opens RechargeActivity, yet the flag, finish and broadcast below
                // still run, so this screen closes on every response.
                if (bean.getCode() == 100002) {
                    Toast.makeText(mContext, "海岸币不足,请充值!", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(NewQuestionActivity.this, RechargeActivity.class);
                    startActivity(intent);
                } else {
                    Toast.makeText(mContext, displayMsg, Toast.LENGTH_SHORT).show();
                }
                // finish only schedules the close, so the broadcast after it still goes out to let
                // other screens refresh.
                UserPreference.save("isSubmitQuestion", true);
                finish();
                Intent broadCastIntent = new Intent();
                broadCastIntent.setAction("action.refreshCaiFu");
                sendBroadcast(broadCastIntent);
            }

            // On error only the progress closes; the screen keeps its input so submit can be
            // tapped again.
            @Override
            public void onErrorListener(Request request, String error) {
                super.onErrorListener(request, error);
                hideProgress();
            }
        }).start();
    }

    /**
     * Clears the old URLs and bumps the generation under the lock before the thread starts, so
     * uploads from the old batch that are still in flight get discarded when they return.
     */
    private void setImages(ArrayList<ImageItem> selImageList) {
        //先将图片压缩在发送上去
        Toast.makeText(this, "加载中", Toast.LENGTH_SHORT).show();
        // A snapshot for the thread to iterate, since selImageList keeps changing on the UI
        // thread.
        final ArrayList<ImageItem> selImageList1 = new ArrayList<ImageItem>(selImageList);
        final int generation;
        synchronized (filePaths) {
            pics.clear();
            filePaths.clear();
            generation = ++uploadGeneration;
        }
        Thread thread = new Thread() {
            @Override
            public void run() {
                super.run();
                final List<String> batch = new ArrayList<String>();
                for (int i = 0; i < selImageList1.size(); i++) {
                    // A path that fails to decode gives null and is skipped, so batch can be
                    // shorter than the selection.
                    Bitmap photo = BitmapFactory.decodeFile(selImageList1.get(i).path);
                    if (photo != null) {
                        String compressScale = PhotoUtils.compressScale(photo);
                        batch.add(compressScale);
                    }
                    if (photo != null) {
                        if (!photo.isRecycled()) {
                            // Freed once compressed, so only one full bitmap is held at a time.
                            photo.recycle();
                        }
                    }
                }
                synchronized (filePaths) {
                    // Stop if another setImages call started while this batch was compressing.
                    if (generation != uploadGeneration) return;
                    pics.addAll(batch);
                }
                for (int i = 0; i < batch.size(); i++) {
                    // Each upload starts under the lock, so a newer generation stops the loop
                    // between requests; the lock is reentrant, so toUploadImage reads the same
                    // generation.
                    synchronized (filePaths) {
                        if (generation != uploadGeneration) return;
                        toUploadImage(batch.get(i));
                    }
                }
            }
        };
        thread.start();
    }

    /**
     * One request per image. A failed upload only shows a toast, and its URL is never added, so
     * the question is not sent until the selection is uploaded again.
     */
    private void toUploadImage(String pic) {
        final int generation;
        synchronized (filePaths) {
            // Captured when the request starts and compared again in the callback, so a response
            // from a replaced batch is ignored.
            generation = uploadGeneration;
        }
        Map<String, Object> params = new HashMap();
        // The compressed string is sent as a data URI with a PNG prefix; 100 is the request code
        // handed back to the callback.
        params.put("file_base64", "data:image/png;base64," + pic);
        params.put("folder", "question");
        params.put("file_type", "image");
        HttpManager.request("api/uploadBase64", params, 100, new IRequestCallBack() {
            @Override
            public void callback(ResponseData responseData, int requestCode) {
                if (responseData.isErrorCaught()) {
                    Utils.showToast(responseData.getErrorMessage());
                } else {
                    QueryImageBean queryImageBean = responseData.getData(QueryImageBean.class);
                    synchronized (filePaths) {
                        if (generation == uploadGeneration) bindImageBean(queryImageBean);
                    }
                }
            }
        });
    }

    /**
     * Called from the callback under the filePaths lock; it only appends and posts TO_LOAD_IMAGE,
     * so the grid and dialog are updated on the main thread.
     */
    private void bindImageBean(QueryImageBean queryImageBean) {
        imageUrl = queryImageBean.getUrl();
        filePaths.add(imageUrl);
        handler.sendEmptyMessage(TO_LOAD_IMAGE);
    }

    /**
     * Runs once per successful upload, refreshing the grid from selImageList and closing the
     * progress dialog.
     */
    private void toLoadImage() {
        adapterImage.setImages(selImageList);
        progressDialog.dismiss();
    }

    /**
     * Builds a new screen-sized picker each time; with outside touches off, it closes through
     * btn_positive or btn_cancel.
     */
    private void showPopwindow() {
        View v = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        View viewInflate = View.inflate(this, R.layout.activity_new_question_reward, null);
        btn_positive = viewInflate.findViewById(R.id.btn_positive);
        btn_cancel = viewInflate.findViewById(R.id.btn_cancel);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        popWindow = new PopupWindow(viewInflate, screenWidth, screenHeight);
        popWindow.setAnimationStyle(R.style.AnimBottom);
        popWindow.setFocusable(true);
        popWindow.setOutsideTouchable(false);
        btn_positive.setOnClickListener(this);
        btn_cancel.setOnClickListener(this);
        popWindow.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        List<String> reward = new ArrayList<>();
        pv_number = viewInflate.findViewById(R.id.pv_number);
        // Fixed reward steps; each picker selection writes its string straight into selectContent.
        String[] value = {"0", "1", "2", "3", "5", "10", "15", "20", "50", "100"};
        for (int i = 0; i < value.length; i++) {
            reward.add(value[i]);
        }
        pv_number.setData(reward);
        pv_number.setOnSelectListener(new PickerView.onSelectListener() {
            @Override
            public void onSelect(String text) {
                selectContent = text;
            }
        });
        pv_number.setSelected(0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data == null) {
            return;
        }
        // New picks are appended, then the whole list is compressed and uploaded again. Example:
        // with 1 image uploaded and 2 added, filePaths empties and 3 uploads start under a new
        // generation; the grid refreshes at the first toLoadImage.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == 100) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images != null) {
                    selImageList.addAll(images);
                    filePaths.clear();
                    setImages(selImageList);
                }
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            if (data != null && requestCode == 101) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                //-------------相册点击返回，需要重新加载
                if (images != null) {
                    selImageList.clear();
                    selImageList.addAll(images);
                    filePaths.clear();
                    setImages(selImageList);
                    adapterImage.setImages(selImageList);
                }
            }
        } else if (requestCode == CODE_PAY_RESULT) {
            if (data == null || data.getExtras() == null) {
                return;
            }
            String sucess = data.getExtras().getString("sucess");
            if (sucess.equals("9000")) {
                handler.sendEmptyMessage(TO_UPLOAD_FILE);
            }
        }
    }

    /**
     * Toggles a label view by its tag, where 1 means selected; deselecting sets tag 2 and removes
     * every copy of that text from labels.
     */
    public void clickTag(View v) {
        if (v.getTag() != null && (int) v.getTag() == 1) {
            v.setBackgroundResource(R.drawable.tips_shape);
            v.setTag(2);
            String label = ((TextView) v).getText().toString();
            while (labels.contains(label)) {
                labels.remove(label);
            }
        } else {
            // Example: with three labels held, tapping a fourth only shows the toast and changes
            // nothing.
            if (labels.size() < 3) {
                v.setBackgroundResource(R.drawable.tips_select_shape);
                String label = ((TextView) v).getText().toString();
                labels.add(label);
                v.setTag(1);
            } else {
                Toast.makeText(NewQuestionActivity.this, "最多添加3个标签", Toast.LENGTH_SHORT).show();
            }
        }
        Log.i("TAG", "labels.size" + labels.size());
    }

    @Override
    public void onItemClick(View view, int position) {
        if (position != -1) {
            Intent intent = new Intent(this, ImagePreviewDelActivity.class);
            intent.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, (ArrayList<ImageItem>) adapterImage.getImages());
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) adapterImage.getImages();
            intent.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, position);
            intent.putExtra(ImagePicker.EXTRA_FROM_ITEMS, true);
            startActivityForResult(intent, 101);
        } else {
            List<String> mNames = new ArrayList<>();
            mNames.add("拍照");
            mNames.add("从相册中选择");
            ImagePickerUtil.showDialog(this, new SelectDialog.SelectDialogListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View itemView, int which, long id) {
                    switch (which) {
                        case 0:
                            // The limit is the number of free slots. Example: with 2 images held
                            // the picker allows 1 more, so appended results stay within
                            // maxImgCount.
                            ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                            Intent intent1 = new Intent(NewQuestionActivity.this, ImageGridActivity.class);
                            // Option 0 adds the "TAKE" extra and option 1 opens the grid plainly;
                            // both return with request 100.
                            intent1.putExtra("TAKE", true);
                            startActivityForResult(intent1, 100);
                            break;
                        case 1:
                            ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                            Intent intent = new Intent(NewQuestionActivity.this, ImageGridActivity.class);
                            startActivityForResult(intent, 100);
                            break;
                        default:
                            break;
                    }
                }
            }, mNames);
        }
    }
}
