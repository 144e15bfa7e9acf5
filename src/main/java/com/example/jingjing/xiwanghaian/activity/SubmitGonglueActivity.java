/*
 * Lets a logged-in user write a guide text with up to three pictures and post it to the server.
 * Pictures come back from the picker or preview screens in onActivityResult. setImages then
 * re-encodes the whole selection on a background thread and uploads each image as base64, and each
 * returned URL lands in filePaths and triggers a grid refresh through the handler. The submit
 * button posts a message that runs toSubmitGongLue, which sends only once the text is non-empty
 * and filePaths holds at least as many URLs as there are selected pictures. pics, filePaths and
 * uploadGeneration are shared by the UI thread, the encoding thread and upload callbacks, and are
 * guarded by locking on filePaths.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.Pair;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.jingjing.xiwanghaian.CustomView.EaseAlertDialog;
import com.example.jingjing.xiwanghaian.CustomView.SelectDialog;
import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.adapter.ImagePickerAdapter;
import com.example.jingjing.xiwanghaian.bean.QueryImageBean;
import com.example.jingjing.xiwanghaian.bean.SubmitGonglueBean;
import com.example.jingjing.xiwanghaian.http.HttpManager;
import com.example.jingjing.xiwanghaian.http.IRequestCallBack;
import com.example.jingjing.xiwanghaian.http.ResponseData;
import com.example.jingjing.xiwanghaian.login.HttpResponeCallBack;
import com.example.jingjing.xiwanghaian.login.MyApplication;
import com.example.jingjing.xiwanghaian.utils.GlobalHelper;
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

import net.Request;
import net.SimpleListener;

public class SubmitGonglueActivity extends BaseActivity implements View.OnClickListener, HttpResponeCallBack, ImagePickerAdapter.OnRecyclerViewItemClickListener {


    private ImageView iv_back;
    private TextView tv_title;
    private TextView tv_submit;
    private Toast toast;
    private EditText et_content;
    private String imageUrl;
    /**
     * Matches the limit passed to ImagePickerUtil.initImagePicker in initView; the limit for each
     * pick is this minus the pictures already chosen.
     */
    private int maxImgCount = 3;               //允许选择图片最大数
    private ImagePickerAdapter adapter;
    private ArrayList<ImageItem> images;    //最终添加的图片
    private ArrayList<ImageItem> selImageList; //当前选择的所有图片
    private TextView tv_content;
    private View view;
    /**
     * Base64 strings of the current selection, written only while holding the filePaths lock.
     */
    private ArrayList<String> pics=new ArrayList<>();
    /**
     * Uploaded image URLs for the current selection; this list is also the lock for pics, itself
     * and uploadGeneration, so it must never be reassigned.
     */
    private ArrayList<String> filePaths=new ArrayList<>();
    /**
     * Raised each time setImages starts; an encoding thread or upload callback that carries an
     * older value drops its work. Example: picking two pictures starts generation 1, and deleting
     * one in preview before the uploads finish starts generation 2, so any generation-1 URL that
     * arrives later is not added to filePaths.
     */
    private int uploadGeneration;
    /**
     * Handler message for submitting, kept apart from 172, which refreshes the picture grid.
     */
    protected static final int TO_SUBMIT=0x001;

    @Override
    public int getContentLayout() {
        return R.layout.activity_submit_gonglue;
    }

    @Override
    protected void initView() {
        toast=new Toast(this);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("发布攻略");
        tv_submit = (TextView) findViewById(R.id.tv_next);
        tv_submit.setText("发布");

        iv_back = (ImageView) findViewById(R.id.iv_back);
        et_content = (EditText) findViewById(R.id.et_gongLue_content);

        ImagePickerUtil.initImagePicker(3);
        // Clears the flag that records a successful post, so it turns true again only after this
        // screen's own post succeeds.
        UserPreference.save("submitGonglue",false);
    }

    @Override
    protected void initData() {
        iv_back.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        selImageList = new ArrayList<>();
        adapter = new ImagePickerAdapter(this, selImageList, maxImgCount);
        adapter.setOnItemClickListener(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
    }


    /**
     * Starts a fresh upload round for the given selection. The list is copied first, so later
     * edits to selImageList on the UI thread don't change what the thread iterates. The old
     * strings and URLs are discarded under the lock, together with raising the generation.
     */
    private void setImages(final ArrayList<ImageItem> selImageList) {
        Toast.makeText(this, "加载中", Toast.LENGTH_SHORT).show();
        final ArrayList<ImageItem> items = new ArrayList<>(selImageList);
        final int generation;
        synchronized (filePaths) {
            pics.clear();
            filePaths.clear();
            generation = ++uploadGeneration;
        }
        new Thread(){
            @Override
            public void run() {
                super.run();
                final List<String> batch = new ArrayList<>();

                for (int i=0;i<items.size();i++) {
                    // A path that cannot be decoded yields null and is skipped, so batch may end
                    // up shorter than items.
                    Bitmap bitmap = BitmapFactory.decodeFile(items.get(i).path);
                    if (bitmap!=null){
                    String basecode = PhotoUtils.compressScale(bitmap);
                    batch.add(basecode);
                    }
                    if (bitmap!=null&& !bitmap.isRecycled()) {
                        // Only the compressed string is needed after this point, so the bitmap's
                        // memory is released at once instead of holding up to three full-size
                        // images.
                        bitmap.recycle();//回收bitmap空间
                    }

                }
                synchronized (filePaths) {
                    // If the user changed the selection while this thread was encoding, a newer
                    // round has started and this batch is dropped.
                    if (generation != uploadGeneration) return;
                    pics.addAll(batch);
                }
                for (int j =0;j<batch.size();j++){
                    // The generation is checked again for each image because a new round can start
                    // between uploads. toUploadImage takes the same lock again, which Java allows
                    // for the thread already holding it.
                    synchronized (filePaths) {
                        if (generation != uploadGeneration) return;
                        toUploadImage(batch.get(j));
                    }
                }
            }
        }.start();
    }

    private void toUploadImage(String pic) {

        final int generation;
        synchronized (filePaths) {
            // Captured when the request is made, so the callback can tell whether its result still
            // belongs to the current selection.
            generation = uploadGeneration;
        }
        HashMap<String,Object> map=new HashMap<>();
        // The encoded string is sent as a data URI with an image/png type, under the folder named
        // question.
        map.put("file_base64","data:image/png;base64,"+pic);
        map.put("folder","question");
        map.put("file_type","image");

        HttpManager.request("api/uploadBase64", map, 100, new IRequestCallBack() {
            @Override
            public void callback(ResponseData data, int requestCode) {
                // On error only a toast is shown. That image's URL never reaches filePaths, so the
                // post waits until the selection is uploaded again.
                if (data.isErrorCaught()) {
                    Utils.showToast(data.getErrorMessage());
                } else {
                    QueryImageBean bean = data.getData(QueryImageBean.class);
                    synchronized (filePaths) {
                        // A URL from an older round is discarded, so filePaths only ever counts
                        // uploads of the present selection.
                        if (generation == uploadGeneration) bindImageBean(bean);
                    }
                }
            }
        });
    }

    /**
     * Called with the filePaths lock held; URLs are appended in the order uploads finish, which
     * may differ from the picture order.
     */
    private void bindImageBean(QueryImageBean bean) {
        imageUrl = bean.getUrl();
        filePaths.add(imageUrl);
        // Refreshes the grid through the handler instead of touching the adapter directly from the
        // callback.
        handler.sendEmptyMessage(172);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_next:
                // A guest is sent to the login screen instead; nothing is submitted and the text
                // stays in the field.
                if (GlobalHelper.isLoggedIn()){
                    handler.sendEmptyMessage(TO_SUBMIT);
                }else {
                    startActivity(new Intent(this,LoginActivity.class));
                }
                break;
        }
    }


    @Override
    public void onSuccess(String requestUrl, Object obj) {
        mToast("发布成功");
    }

    @Override
    public void onFailure(String requestUrl, Throwable ex, int statusCode, String msg) {
        mToast("failure");
    }

    @Override
    public void onLoading(String requestUrl, long totalSize, long currentSize) {

    }

    @Override
    public void onResponeStart(String requestUrl) {

    }

    private void mToast(String msg) {

        // The one Toast built in initView is reused; only its view is inflated anew with the
        // message each time.
        view = LayoutInflater.from(this).inflate(R.layout.layout_toast, null);
        tv_content = (TextView) view.findViewById(R.id.tv_content);
        tv_content.setText(msg);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.BOTTOM,0,100);
        toast.setView(view);
        toast.show();
    }

    @Override
    public void onItemClick(View view, int position) {
        if (position == -1) {         //点击了加号按钮
            List<String> names = new ArrayList<>();
            names.add("拍照");
            names.add("从相册中选择");
            ImagePickerUtil.showDialog(SubmitGonglueActivity.this, new SelectDialog.SelectDialogListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    switch (position) {
                        case 0: // 直接调起相机
                            //打开选择,本次允许选择的数量
                            ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                            // Example: with one picture already chosen, the picker allows two
                            // more.
                            Intent intent = new Intent(SubmitGonglueActivity.this, ImageGridActivity.class);
                            intent.putExtra("TAKE", true); // 是否是直接打开相机
                            startActivityForResult(intent, 100);
                            break;
                        case 1:
                            //打开选择,本次允许选择的数量
                            ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                            Intent intent1 = new Intent(SubmitGonglueActivity.this, ImageGridActivity.class);
                                startActivityForResult(intent1, 100);
                            break;
                    }
                }
            }, names);
        } else {
            Intent intent = new Intent(this, ImagePreviewDelActivity.class);
            // The preview screen gets the adapter's full list and the tapped index. Its result
            // comes back under request code 101 with the list that remains.
            intent.putExtra("extra_image_items", (ArrayList<ImageItem>) adapter.getImages());
            intent.putExtra("selected_image_position", position);
            intent.putExtra("extra_from_items", true);
             startActivityForResult(intent, 101);
        }
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 172:
                    toLoadImage();
                    break;

                case TO_SUBMIT:
                    toSubmitGongLue();
                    break;
            }
        }
    };

    private void toSubmitGongLue() {
        UserPreference.read("userId",null);
       String gonglue= et_content.getText().toString();
           // Text is required. Images are optional, but every one picked must be uploaded first.
           if (TextUtils.isEmpty(gonglue)){
               new EaseAlertDialog(this,"攻略内容不能为空").show();
           }else if (filePaths.size() < selImageList.size()){
               new EaseAlertDialog(this,"图片未上传完成").show();
           }else {
               showProgress(tv_submit,"正在发布中");

               HashMap<String,Object> hashMap=new HashMap<>();
               hashMap.put("content",gonglue);
               // A copy is sent, so an upload callback adding to filePaths at the same moment
               // cannot change the list while it is serialised.
               synchronized (filePaths) {
                   hashMap.put("images",new ArrayList<>(filePaths));
               }
               // The body is the JSON of content and images, sent as raw bytes with a JSON content
               // type and the user's token in Authorization.
               String hash = new Gson().toJson(hashMap);
               List<Pair<String, String>> pairs = new ArrayList<>();
               pairs.add(Pair.create("Content-Type", "application/json"));
               pairs.add(Pair.create("Authorization", MyApplication.getInstance().getToken()));
               Request request = new Request(MyApplication.getInstance().getCurrentBaseUrl() + "api/guide/store");
                      request.setByteStream(hash.getBytes())
                      .setHeadExtra(pairs)
                      .setListener(new SimpleListener<SubmitGonglueBean>() {
                          @Override
                          public void onResponseListener(Request request, SubmitGonglueBean result) {
                              hideProgress();
                              String message = result.getMessage();
                              Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                              // On success the flag is set and a broadcast with
                              // action.refreshGonglue is sent, so a listening screen can reload
                              // its list.
                              if (result.isSuccess()==true){
                                  UserPreference.save("submitGonglue",true);
                                  Intent intent = new Intent();
                                  intent.setAction("action.refreshGonglue");
                                  sendBroadcast(intent);
                              }
                              else {
                                  UserPreference.save("submitGonglue",false);
                              }
                              // The screen closes after any parsed answer, whether or not it
                              // reports success.
                              finish();
                          }
                          @Override
                          public void onErrorListener(Request request, String error) {
                              super.onErrorListener(request, error);
                              hideProgress();
                              // On a transport or parse error the screen stays open, so the user
                              // can try again with the same text and uploaded URLs.
                              UserPreference.save("submitGonglue",false);
                              Toast.makeText(mContext, "数据类型异常", Toast.LENGTH_SHORT).show();
                          }
                      }).start();
           }
    }


    private void toLoadImage() {
        // Hands the current selection to the adapter again, so the grid shows newly added
        // pictures.
        adapter.setImages(selImageList);   //加载图片
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both the add and preview paths read their pictures from data, so a screen that returns
        // no intent changes nothing.
        if (data == null) {
            return;
        }
        if (resultCode == 1004) {                //添加图片返回
            if (data != null && requestCode == 100) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (images!=null){
                    // New picks are appended, and the whole list (not just the new pictures) is
                    // encoded and uploaded again. Example: one picture already uploaded plus two
                    // new ones starts a round of three uploads.
                    selImageList.addAll(images);
                    filePaths.clear();
                    setImages(selImageList);   //加载图片
                }
            }
        } else if (resultCode == 1005){           //预览图片返回
            if (data != null && requestCode == 101) {
                 ArrayList<ImageItem> imageItems = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                if (imageItems!=null){
                    // The preview screen returns the pictures left after deletion, and they
                    // replace the selection entirely before a new round starts.
                    selImageList.clear();
                    selImageList.addAll(imageItems);
                    filePaths.clear();
                    setImages(selImageList);   //加载图片
                    // The grid is redrawn at once here, so removed pictures vanish even before any
                    // upload finishes; on the add path the redraw waits for the first uploaded
                    // URL.
                    adapter.setImages(selImageList);
                }
             }
        }

    }
}
