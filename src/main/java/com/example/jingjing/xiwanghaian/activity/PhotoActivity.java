/*
 * Lets the user view and edit a gallery of up to 12 images and save it to the server. On start the
 * current gallery paths are fetched and shown in a four-column grid. The add cell opens the camera
 * or album picker, and other cells open a preview that can remove images. Submit starts a worker
 * thread that keeps server paths as they are, compresses local images to base64 and uploads each
 * one. As URLs come back they join filePaths, and when filePaths matches the shown list the
 * handler posts the whole list.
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
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.example.jingjing.xiwanghaian.CustomView.SelectDialog;
import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.adapter.ImagePickerAdapter;
import com.example.jingjing.xiwanghaian.bean.PersonalBean;
import com.example.jingjing.xiwanghaian.bean.PersonalInfoBean;
import com.example.jingjing.xiwanghaian.bean.QueryImageBean;
import com.example.jingjing.xiwanghaian.http.HttpManager;
import com.example.jingjing.xiwanghaian.http.IRequestCallBack;
import com.example.jingjing.xiwanghaian.http.ResponseData;
import com.example.jingjing.xiwanghaian.login.MyApplication;
import com.example.jingjing.xiwanghaian.utils.ImagePickerUtil;
import com.example.jingjing.xiwanghaian.utils.PhotoUtils;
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

public class PhotoActivity extends BaseActivity implements ImagePickerAdapter.OnRecyclerViewItemClickListener, View.OnClickListener {
    /**
     * Request code for the preview screen; onActivityResult acts on it only together with
     * RESULT_CODE_BACK.
     */
    public static final int REQUEST_CODE_PREVIEW = 101;
    /**
     * Position that onItemClick receives for the add cell; any other position is treated as an
     * existing image and opens the preview.
     */
    public static final int IMAGE_ITEM_ADD = -1;
    /**
     * Request code for the picker; onActivityResult reads picked items only when it comes with
     * RESULT_CODE_ITEMS.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    /**
     * Tag that callback switches on to handle the gallery fetch started by requestGallery.
     */
    public static final int HTTP_TAG_GALLERY_LIST = 100;
    public static final int HTTP_TAG_POST_GALLERY = 101;
    private RecyclerView recyclerView;
    private ImagePickerAdapter adapter;
    /**
     * Holds both server paths and local file paths; its size is the count bindImageBean waits for
     * before posting.
     */
    private ArrayList<ImageItem> selImageList; //当前选择的所有图片
    /**
     * Caps the picker: each opening allows maxImgCount minus the images already shown, e.g. 12 - 5
     * = 7 more.
     */
    private int maxImgCount = 12;               //允许选择图片最大数
    @BindView(R.id.iv_photo_back)
    ImageView iv_back;
    private TextView tv_submit;
    /**
     * setImages clears this and rebuilds it from selImageList before uploading.
     */
    private ArrayList<String> pics; //压缩后待上传的base64图片
    /**
     * Cleared at submit. Kept server paths are added in setImages' first loop, before any upload
     * starts, so the posted list holds them first, then uploaded URLs in the order their responses
     * arrive.
     */
    private ArrayList<String> filePaths = new ArrayList<>(); // 服务器返回的保存到服务器的图片地址
    private String imageUrl;
    /**
     * Set on the UI thread at submit and cleared by the worker thread, hence volatile; it is
     * cleared once the upload requests are issued, not when they answer.
     */
    private volatile boolean compressing;
    /**
     * Set whenever the preview returns a list, so removing images alone can enable submit with no
     * new picks.
     */
    private boolean galleryEdited;

    @Override
    protected void initView() {
        // Configures the shared ImagePicker with the 12-image limit before any picker screen
        // opens.
        ImagePickerUtil.initImagePicker(maxImgCount);
        tv_submit = findViewById(R.id.tv_photo_submit);
        tv_submit.setOnClickListener(this);
        // iv_back is a @BindView field and must already be bound when initView runs.
        iv_back.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        selImageList = new ArrayList<>();
        pics = new ArrayList<>();
        recyclerView = findViewById(R.id.recyclerView);
        // The adapter is given the same selImageList instance that the rest of the class edits in
        // place.
        adapter = new ImagePickerAdapter(this, selImageList, maxImgCount);
        adapter.setOnItemClickListener(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        // Starts the async fetch; its reply arrives in callback under HTTP_TAG_GALLERY_LIST.
        requestGallery();
    }

    /**
     * 提交已上传图片的地址
     */
    private void requestData() {
        // Posts filePaths as JSON of the form {"user_gallery": [...]} to api/user/update with the
        // stored token, showing progress until the response or the error arrives.
        showProgress(tv_submit, "上传中...");
        HashMap<String, Object> gallery = new HashMap<>();
        gallery.put("user_gallery", filePaths);
        String json = new Gson().toJson(gallery);
        List<Pair<String, String>> heads = new ArrayList<>();
        heads.add(Pair.create("Content-Type", "application/json"));
        heads.add(Pair.create("Authorization", MyApplication.getInstance().getToken()));
        Request request = new Request(MyApplication.getInstance().getCurrentBaseUrl() + "api/user/update");
        request.setByteStream(json.getBytes())
                .setHeadExtra(heads)
                .setListener(new SimpleListener<PersonalBean>() {
                    @Override
                    public void onResponseListener(Request request, PersonalBean bean) {
                        hideProgress();
                        Toast.makeText(PhotoActivity.this, "上传成功", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onErrorListener(Request request, String error) {
                        super.onErrorListener(request, error);
                        hideProgress();
                    }
                }).start();
    }

    @Override
    public void callback(ResponseData data, int tag) {
        // The base handler runs first; only the gallery tag is handled here, and other tags do
        // nothing more.
        super.callback(data, tag);
        switch (tag) {
            case HTTP_TAG_GALLERY_LIST:
                if (data.isErrorCaught()) {
                    Utils.showToast(data.getErrorMessage());
                } else {
                    // On success the reply is read as the user's profile, and its gallery entries
                    // seed the grid.
                    PersonalInfoBean bean = data.getData(PersonalInfoBean.class);
                    bindUserInfo(bean);
                }
                break;

        }
    }

    /**
     * 绑定用户信息
     *
     * @param bean 服务程返回的bean
     */
    private void bindUserInfo(PersonalInfoBean bean) {
        ImageItem item;
        // Each server image becomes an ImageItem whose path is the server string; at submit
        // setImages cannot decode these and keeps the paths as they are.
        List<PersonalInfoBean.UserGalleryBean> user_galleryBeans = bean.getUser_gallery();
        for (int i = 0; i < user_galleryBeans.size(); i++) {
            item = new ImageItem();
            String image = user_galleryBeans.get(i).getImage();
            item.path = image;
            selImageList.add(item);
        }
        adapter.setImages(selImageList);
        adapter.notifyDataSetChanged();
    }

    /**
     * 请求用户的图片
     */
    private void requestGallery() {
        // Fetches the current user with an empty parameter map, with this activity as the
        // callback.
        HttpManager.request("api/auth/me", new HashMap<>(), HTTP_TAG_GALLERY_LIST, this);
    }

    protected static final int TO_UPLOAD_FILE = 0x00ab;
    /**
     * Message value that makes the handler call requestData.
     */
    protected static final int TO_LOAD_IMAGE = 0x00ac;

    private void setImages(ArrayList<ImageItem> selImageList) {
        // Runs on the UI thread through tv_submit.post, then hands decoding and compressing of
        // every shown image to a new thread so the UI is not blocked.
        Toast.makeText(this, "加载中", Toast.LENGTH_SHORT).show();
        pics.clear();
        new Thread() {
            public void run() {
                super.run();
                Bitmap bitmap;
                // Example: 3 server images and 2 new picks make 5 items; this loop puts 3 paths in
                // filePaths and 2 strings in pics, two uploads follow, and the second URL brings
                // filePaths to 5, which sends TO_LOAD_IMAGE.
                for (int i = 0; i < selImageList.size(); i++) {
                    bitmap = BitmapFactory.decodeFile(selImageList.get(i).path);
                    // decodeFile returns null when the path cannot be decoded as a local image
                    // file, for example a server path. Such items are not uploaded: their path is
                    // posted as it is, so the gallery keeps them.
                    if (bitmap != null) {
                        String bm = PhotoUtils.compressScale(bitmap);
                        pics.add(bm);
                    } else {
                        filePaths.add(selImageList.get(i).path);
                    }
                    // Each bitmap is released right after compression, before the next file is
                    // decoded.
                    if (bitmap != null && !bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                }
                // 上传到存储空间
                for (int i = 0; i < pics.size(); i++) {
                    String base64 = pics.get(i);
                    // Each upload is async; its URL reaches filePaths later through bindImageBean.
                    toUploadImage(base64);
                }
                // With no local images there are no uploads to wait for, so the kept server paths
                // are posted at once, as after a preview that only removed items.
                if (pics.isEmpty()) handler.sendEmptyMessage(TO_LOAD_IMAGE);
                compressing = false;
            }
        }.start();
    }

    /**
     * 将压缩后的base64图片上传
     *
     * @param base64 压缩后的base64
     */
    private void toUploadImage(String base64) {
        // Sends one image as a data URI with a PNG prefix into the user folder. On an error reply
        // only a toast is shown, so filePaths stays short of the shown count and requestData is
        // not sent.
        HashMap<String, Object> imageBase = new HashMap<>();
        imageBase.put("file_base64", "data:image/png;base64," + base64);
        imageBase.put("folder", "user");
        imageBase.put("file_type", "image");
        // The anonymous callback handles the reply itself and does not check the tag passed here.
        HttpManager.request("api/uploadBase64", imageBase, HTTP_TAG_GALLERY_LIST, new IRequestCallBack() {
            @Override
            public void callback(ResponseData data, int tag) {
                if (data.isErrorCaught()) {
                    Utils.showToast(data.getErrorMessage());
                } else {
                    QueryImageBean image = data.getData(QueryImageBean.class);
                    bindImageBean(image);
                }
            }
        });
    }

    /**
     * 绑定到数据层
     *
     * @param image bean
     */
    private void bindImageBean(QueryImageBean image) {
        imageUrl = image.getUrl();
        filePaths.add(imageUrl);
        // Once every image shown has its URL, requestData() runs, through the handler so the
        // progress view and toast run on the handler's thread.
        if (filePaths.size() == selImageList.size()) handler.sendEmptyMessage(TO_LOAD_IMAGE);
    }

    /**
     * Created on the thread that builds the activity, so handleMessage runs on the main looper
     * even when the worker thread sends the message.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == TO_LOAD_IMAGE) {
                requestData();
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public void onItemClick(View view, int position) {
        // The add cell opens a two-choice dialog: index 0 opens the picker straight into the
        // camera, index 1 opens the album grid.
        if (position == IMAGE_ITEM_ADD) {
            List<String> names = new ArrayList<String>();
            names.add("拍照");
            names.add("从相册中选择");
            ImagePickerUtil.showDialog(this, new SelectDialog.SelectDialogListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    switch (i) {
                        case 0: // 直接调起相机
                            //打开选择,本次允许选择的数量
                            ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                            Intent intent = new Intent(PhotoActivity.this, ImageGridActivity.class);
                            intent.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true); // 是否是直接打开相机
                            startActivityForResult(intent, REQUEST_CODE_SELECT);
                            break;
                        case 1:
                            //打开选择,本次允许选择的数量
                            ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                            Intent intents = new Intent(PhotoActivity.this, ImageGridActivity.class);
                            startActivityForResult(intents, REQUEST_CODE_SELECT);
                            break;
                    }
                }
            }, names);
        } else {
            //打开预览
            Intent intentPreview = new Intent(this, ImagePreviewDelActivity.class);
            // The preview gets the adapter's current list and the tapped position; the edited list
            // comes back in onActivityResult with RESULT_CODE_BACK.
            intentPreview.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, (ArrayList<ImageItem>) adapter.getImages());
            intentPreview.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, position);
            intentPreview.putExtra(ImagePicker.EXTRA_FROM_ITEMS, true);
            startActivityForResult(intentPreview, REQUEST_CODE_PREVIEW);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code picks the branch: RESULT_CODE_ITEMS carries new picks, RESULT_CODE_BACK
        // carries the list left after preview, and each branch also needs its own request code.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            //添加图片返回
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images != null) {
                    // New picks are both displayed and compressed straight into pics. A non-empty
                    // pics is one way to enable submit.
                    selImageList.addAll(images); // 显示的图片
                    Bitmap bitmap;
                    for (int i = 0; i < images.size(); i++) {
                        // Picks are compressed here on the UI thread; at submit setImages clears
                        // pics and compresses them again.
                        bitmap = BitmapFactory.decodeFile(images.get(i).path);
                        String bm = PhotoUtils.compressScale(bitmap);
                        pics.add(bm);
                    }
                    Log.i("TAG", "selImageList-->" + selImageList.get(0));
                    adapter.setImages(selImageList);
                }
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            //预览图片返回
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                // The returned list replaces the contents of selImageList in place, so the adapter
                // keeps the same instance.
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                if (images != null) {
                    selImageList.clear();
                    selImageList.addAll(images);
                    adapter.setImages(selImageList);
                    galleryEdited = true;
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_photo_back:
                finish();
                break;
            case R.id.tv_photo_submit:
                // A tap is ignored while an earlier round's worker is still running.
                if (compressing) break;
                // Submit needs at least one image picked in this session, or an edit made in
                // preview. Images loaded from the
                // server alone do not fill pics.
                if (pics.size() != 0 || galleryEdited) {
                    compressing = true;
                    // Posting to the view's queue runs the work on the UI thread after this click
                    // handler returns.
                    tv_submit.post(new Runnable() {
                        @Override
                        public void run() {
                            // filePaths is cleared so this round posts the images shown: the
                            // server ones as they are and the URLs it uploads.
                            filePaths.clear();
                            setImages(selImageList); //压缩并上传选中的图片
                        }
                    });
                    hideProgress();
                } else {
                    Toast.makeText(this, "请选择图片", Toast.LENGTH_SHORT).show();
                }

                break;
        }
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_photo;
    }
}
