/*
 * Collects photos and text for a house listing, uploads each photo and stores the listing locally
 * before moving on to AddressActivity. Picker results arrive in onActivityResult, which updates
 * selImageList and calls setImages. A worker thread there compresses each image and calls
 * toUploadImage, whose HTTP callback adds the returned URL to filePaths through bindImageBean and
 * asks the handler to refresh the grid. filePaths is also the lock for pics, filePaths and
 * uploadGeneration, and the generation number lets a newer selection discard work from an older
 * one. getMessage then checks the form, joins the URLs and saves a HouseInfoBean through DBTools.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.example.jingjing.xiwanghaian.CustomView.EaseAlertDialog;
import com.example.jingjing.xiwanghaian.CustomView.SelectDialog;
import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.adapter.ImagePickerAdapter;
import com.example.jingjing.xiwanghaian.bean.HouseInfoBean;
import com.example.jingjing.xiwanghaian.bean.QueryImageBean;
import com.example.jingjing.xiwanghaian.http.HttpManager;
import com.example.jingjing.xiwanghaian.http.IRequestCallBack;
import com.example.jingjing.xiwanghaian.http.ResponseData;
import com.example.jingjing.xiwanghaian.utils.ImagePickerUtil;
import com.example.jingjing.xiwanghaian.utils.PhotoUtils;
import com.example.jingjing.xiwanghaian.utils.Utils;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;

import db.DBTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SubmitHouseActivity extends BaseActivity implements View.OnClickListener, ImagePickerAdapter.OnRecyclerViewItemClickListener {
    @BindView(R.id.btn_house_next)
    Button btn_next;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_next)
    TextView tv_next;
    @BindView(R.id.recyclerView_house)
    RecyclerView recyclerView;
    private ImagePickerAdapter adapterImage;
    /**
     * Cap on selected images; the picker's select limit is this minus the current count, e.g. 9 -
     * 3 = 6 more.
     */
    private int maxImgCount = 9;
    /**
     * Message code the handler maps to toLoadImage, sent once for each URL that is kept.
     */
    protected static final int TO_LOAD_IMAGE = 0xAC;
    /**
     * Request code for AddressActivity, whose return closes this screen in onActivityResult.
     */
    protected static final int REQUEST_CODE_HOUSE = 0xB0;
    private String imageUrl;
    private ArrayList<ImageItem> selImageList;
    private ArrayList<ImageItem> images;
    /**
     * URLs returned by the upload API for the current generation; getMessage needs at least as
     * many as selImageList has items. The list object is also the monitor guarding pics, filePaths
     * and uploadGeneration.
     */
    private ArrayList<String> filePaths = new ArrayList<>();
    /**
     * Compressed image strings of the current batch, cleared whenever setImages starts a new
     * batch.
     */
    private ArrayList<String> pics = new ArrayList<>();
    /**
     * Raised by each setImages call; uploads and callbacks tagged with an older value are ignored.
     */
    private int uploadGeneration;
    @BindView(R.id.et_house_title)
    EditText et_title;
    @BindView(R.id.et_house_feature)
    EditText et_feature;
    @BindView(R.id.et_house_location)
    EditText et_location;
    @BindView(R.id.et_house_transportation)
    EditText et_transportation;
    private HouseInfoBean houseInfoBean;
    private DBTools dbTools ;
    /**
     * Handler bound to the looper of the thread that constructs the activity, so adapter refreshes
     * requested from upload callbacks run there.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case TO_LOAD_IMAGE:
                    toLoadImage();
                    break;
            }
            super.handleMessage(msg);
        }
    };


    @Override
    public int getContentLayout(){
        return  R.layout.activity_submit_house;
    }

    @Override
    protected void initView() {
        iv_back.setOnClickListener(this);
        btn_next.setOnClickListener(this);
        tv_title.setText("图片和信息");
        tv_next.setText("");
        // Picker is set up with the same limit of 9 that maxImgCount holds.
        ImagePickerUtil.initImagePicker(9);
        dbTools = DBTools.getInstance(this) ;
    }

    @Override
    protected void initData() {
        selImageList = new ArrayList<>();
        adapterImage = new ImagePickerAdapter(this, selImageList, maxImgCount);
        adapterImage.setOnItemClickListener(this);
        // Thumbnails are laid out four per row; taps come back to onItemClick through the listener
        // set above.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapterImage);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_house_next:
                getMessage();
                break;
        }
    }

    private void getMessage() {
        String title = et_title.getText().toString().trim() ;
        String feature = et_feature.getText().toString().trim();
        String location = et_location.getText().toString().trim();
        String transportation = et_transportation.getText().toString();
        // Checks run in this order and stop at the first failure, so only one dialog shows. The
        // record is stored only once every selected image has its uploaded URL.
        if(selImageList.size() == 0){
            new EaseAlertDialog(this , "请选择图片").show();
            return;
        } if(TextUtils.isEmpty(title)){
            new EaseAlertDialog(this , "请填写标题").show();
            return ;
        }if(TextUtils.isEmpty(feature)){
            new EaseAlertDialog(this , "请填写公寓特点").show();
            return ;
        } if(TextUtils.isEmpty(location)){
            new EaseAlertDialog(this , "请填写地理位置").show();
            return ;
        } if(TextUtils.isEmpty(transportation)){
            new EaseAlertDialog(this , "请填写交通").show();
            return ;
        } if(filePaths.size() < selImageList.size()){
            new EaseAlertDialog(this , "图片未上传完成").show();
            return ;
        } else {
            String path = "";
            for(int i = 0 ; i < filePaths.size() ; i++){
                // Each URL goes in front of the previous result, so the order is reversed: a, b
                // gives "a," then "b,a," and after trimming "b,a".
                path = filePaths.get(i) + "," + path;
            }
            // Drop the trailing comma
            String filepath = path.isEmpty() ? "" : path.substring(0 , path.length() - 1);
            houseInfoBean = new HouseInfoBean();
            houseInfoBean.setTitle(title);
            houseInfoBean.setFeature(feature);
            houseInfoBean.setLocation(location);
            houseInfoBean.setTransportation(transportation);
            houseInfoBean.setFilepaths(filepath);
            // The record is stored before AddressActivity opens; its return under
            // REQUEST_CODE_HOUSE finishes this screen.
            dbTools.addData(houseInfoBean);
            Intent intent = new Intent(SubmitHouseActivity.this , AddressActivity.class);
            startActivityForResult(intent , REQUEST_CODE_HOUSE);
        }
    }

    private void toLoadImage() {
        adapterImage.setImages(selImageList);
    }
    // 压缩图片
    private void setImages(final ArrayList<ImageItem> selImageList) {
        // The worker compresses a copy of the selection into its own batch; a later call bumps
        // the generation, so an older run and its late uploads are dropped.
        Toast.makeText(this , "加载中" , Toast.LENGTH_SHORT).show();
        // The worker iterates this copy rather than selImageList, which the UI thread keeps
        // changing.
        final ArrayList<ImageItem> items = new ArrayList<>(selImageList);
        final int generation;
        // Reset and bump under the lock so a running worker or callback sees the new generation
        // before it touches the lists.
        synchronized (filePaths) {
            pics.clear();
            filePaths.clear();
            generation = ++uploadGeneration;
        }
        Thread thread = new Thread(){
            @Override
            public void run() {
                super.run();
                final List<String> batch = new ArrayList<>();
                for (int i = 0; i < items.size(); i++) {
                    String path = items.get(i).path;
                    // A path that does not decode gives null and is left out of the batch, so
                    // batch can hold fewer entries than items.
                    Bitmap bitmap = BitmapFactory.decodeFile(path);
                    if (bitmap != null) {
                        String photo = PhotoUtils.compressScale(bitmap);
                        batch.add(photo) ;
                    }
                    // Each bitmap is recycled right after compression to release its pixels before
                    // the next file is decoded.
                    if (bitmap != null && !bitmap.isRecycled()) {
                        bitmap.recycle();
                        bitmap = null;
                    }
                }
                synchronized (filePaths) {
                    // A newer setImages call has started, so this batch is discarded.
                    if (generation != uploadGeneration) return;
                    pics.addAll(batch);
                }
                for(int i = 0 ; i < batch.size() ; i++){
                    // The generation is checked before every upload, so a newer selection stops
                    // the remaining requests of this batch from being sent.
                    synchronized (filePaths) {
                        if (generation != uploadGeneration) return;
                        toUploadImage(batch.get(i));
                    }
                }
            };
        };
        thread.start();
    }

    // 将图片转成字符上传
    private void toUploadImage(String s) {
        final int generation;
        synchronized (filePaths) {
            // Called from the worker's locked block, this captures the same generation as the
            // batch being uploaded.
            generation = uploadGeneration;
        }
        HashMap<String ,Object> params = new HashMap<>() ;
        // The compressed string is sent as a PNG data URI.
        params.put("file_base64" , "data:image/png;base64," + s) ;
        params.put("folder" , "question") ;
        params.put("file_type" , "image") ;
        HttpManager.request("api/uploadBase64" , params , 100 , new IRequestCallBack() {
            @Override
            public void callback(ResponseData responseData, int i) {
                // A failed upload only shows a toast; no URL is added, so getMessage keeps
                // reporting that uploading is unfinished.
                if(responseData.isErrorCaught()){
                    Utils.showToast(responseData.getErrorMessage());
                }else {
                    QueryImageBean android = responseData.getData(QueryImageBean.class);
                    synchronized (filePaths) {
                        // A response for an outdated batch is dropped.
                        if (generation == uploadGeneration) bindImageBean(android);
                    }
                }
            }
        });
    }
    private void bindImageBean(QueryImageBean android) {
        // Runs with the filePaths lock held by the callback; posting TO_LOAD_IMAGE moves the grid
        // refresh to the handler's thread.
        imageUrl = android.getUrl();
        filePaths.add(imageUrl) ;
        handler.sendEmptyMessage(TO_LOAD_IMAGE) ;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Position -1 opens the camera or album choice; any other position opens a preview of the
        // current images.
        if (position == -1) {
            List<String> photos = new ArrayList<>();
            photos.add("拍照");
            photos.add("从相册中选择");
            ImagePickerUtil.showDialog(this, new SelectDialog.SelectDialogListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent;
                    switch (position) {
                        case 0:
                            // The picker may return only as many images as still fit, e.g. 9 - 4 =
                            // 5.
                            ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                            intent = new Intent(SubmitHouseActivity.this, ImageGridActivity.class);
                            intent.putExtra("TAKE", true); // 是否是直接打开相机
                            startActivityForResult(intent, 100);
                            break;
                        case 1:
                            ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                            intent = new Intent(SubmitHouseActivity.this, ImageGridActivity.class);
                            startActivityForResult(intent, 100);
                            break;
                    }
                }
            }, photos) ;
        } else {
            Intent intent = new Intent(this, ImagePreviewDelActivity.class);
            // The preview gets the adapter's current images and the tapped position; its result
            // comes back under request code 101.
            intent.putExtra("extra_image_items", (ArrayList<ImageItem>)adapterImage.getImages());
            intent.putExtra("selected_image_position", position);
            intent.putExtra("extra_from_items", true);
            startActivityForResult(intent, 101);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null Intent returns before any branch, including the AddressActivity return, so that
        // case does not finish this screen.
        if (data == null) {
            return;
        }
        if (resultCode == 1004) {
            if (data != null && requestCode == 100) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (images != null) {
                    // New picks are appended and the whole selection is compressed and uploaded
                    // again, not just the new ones.
                    selImageList.addAll(images);
                    filePaths.clear();
                    setImages(selImageList);
                }
            }
        } else if (resultCode == 1005) {
            if (data != null && requestCode == 101) {
                ArrayList<ImageItem> list = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                if(list != null){
                    // The list returned by the preview replaces the selection, which is uploaded
                    // again, so the URLs of deleted images leave filePaths.
                    selImageList.clear();
                    selImageList.addAll(list);
                    setImages(selImageList);
                    adapterImage.setImages(selImageList);
                }
            }
        } else if (requestCode == REQUEST_CODE_HOUSE) {
            finish();
        }
    }

}
