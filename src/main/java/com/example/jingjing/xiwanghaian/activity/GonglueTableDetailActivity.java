/*
 * Shows one guide's detail (text, time, counts, praise state and a row of images) with a paged
 * comment list below and a box for posting a comment. initData starts the detail request and the
 * first comment page. Each response goes to bindData or bindCommentListData. Reaching the bottom
 * of the scroll view asks for the next page, guarded by isLoading and hasMore. Posting a comment
 * or a praise resets or refreshes that state, reloads the detail so counts and icon follow the
 * server, and sends an "action.refreshGonglue" broadcast.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.jingjing.xiwanghaian.CustomView.MyListView;
import com.example.jingjing.xiwanghaian.CustomView.MyScrollView;
import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.adapter.GonglueCommentAdapter;
import com.example.jingjing.xiwanghaian.bean.CommentListBean;
import com.example.jingjing.xiwanghaian.bean.GonglueDetailBean;
import com.example.jingjing.xiwanghaian.bean.GonglueDetialBean;
import com.example.jingjing.xiwanghaian.http.HttpManager;
import com.example.jingjing.xiwanghaian.http.IRequestCallBack;
import com.example.jingjing.xiwanghaian.http.ResponseData;
import com.example.jingjing.xiwanghaian.utils.GlobalHelper;
import com.example.jingjing.xiwanghaian.utils.ImagPagerUtil;
import com.example.jingjing.xiwanghaian.utils.PhotoUtils;
import com.example.jingjing.xiwanghaian.utils.Utils;
import com.squareup.picasso.Picasso;
import com.wx.goodview.GoodView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

/**
 * Listens to touches on the comment box and to the scroll view's reach-bottom callback.
 */
public class GonglueTableDetailActivity extends BaseActivity implements View.OnTouchListener, MyScrollView.OnScrollToBottomListener {

    @BindView(R.id.iv_gonglueDetial_back)
    ImageView iv_back;
    @BindView(R.id.tv_gonglueDetial_content)
    TextView tv_content;
    @BindView(R.id.tv_gonglueDetial_addTime)
    TextView tv_addTime;
    @BindView(R.id.tv_gonglueDetial_commentNum)
    TextView tv_commentNum;
    @BindView(R.id.tv_gonglueDetial_praiseNum)
    TextView tv_praiseNum;
    @BindView(R.id.et_gongLue_comment)
    EditText et_comment;
    @BindView(R.id.btn_gongLue_send)
    Button btn_send;
    @BindView(R.id.ll_gonglue_comment)
    LinearLayout ll_comment;
    @BindView(R.id.lv_gonglue_comment)
    MyListView listview;
    @BindView(R.id.ll_gonglueDetial_imageGroup)
    LinearLayout imageGroup;
    @BindView(R.id.sv_gonglue_scrollView)
    MyScrollView scrollView;
    private GonglueCommentAdapter adapter;
    /**
     * Guide id read from the starting Intent and sent with every detail, comment and praise
     * request.
     */
    private String guideId;
    private String userId;
    /**
     * Comment page to fetch next, starting at 1; it is incremented before a bottom-scroll load and
     * stepped back if that load fails, so the failed page is asked for again on the next scroll.
     */
    private int page = 1;
    /**
     * True while a comment page request is in flight, which blocks a second bottom-scroll load.
     */
    private boolean isLoading;
    /**
     * Cleared when a page comes back null or empty, which stops further bottom-scroll loads until
     * a posted comment sets it again.
     */
    private boolean hasMore = true;
    /**
     * Backing list handed to the adapter, so clearing it empties the shown comments.
     */
    private ArrayList<CommentListBean.DataBean> list = new ArrayList<>();
    private GoodView mGoodView;
    private Call<GonglueDetialBean> call;

    @Override
    protected void initView() {
        mGoodView = new GoodView(this);
        et_comment.setOnTouchListener(this);
        // Requires the starting Intent to carry extras with a "guideId" string; with no extras at
        // all, getExtras() returns null and this line throws.
        guideId = getIntent().getExtras().getString("guideId");
    }

    @Override
    protected void initData() {
        PhotoUtils.initImageLoader(this);
        // The adapter must exist before the loads below, because the comment callback adds to it.
        adapter = new GonglueCommentAdapter(list, this);
        listview.setAdapter(adapter);
        loadDataTop(guideId);
        loadCommentData(guideId);
        scrollView.setOnScrollToBottomLintener(this);
    }

    private void loadDataTop(String id) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        // On success the body is parsed as GonglueDetailBean and bound; on error only a toast is
        // shown and the views keep their previous content.
        HttpManager.request("api/guide/detail", params, 101, new IRequestCallBack() {
            @Override
            public void callback(ResponseData data, int requestCode) {
                if (data.isErrorCaught()) {
                    Utils.showToast(data.getErrorMessage());
                } else {
                    bindData(data.getData(GonglueDetailBean.class));
                }
            }
        });
    }

    //加载顶部布局数据
    private void bindData(GonglueDetailBean detail) {
        tv_content.setText(detail.getContent());
        Log.i("TAG", "detail.getContent()--->" + detail.getContent());
        String addTime = detail.getCreated_at();
        tv_addTime.setText(addTime);
        tv_commentNum.setText(detail.getComment_num());
        tv_praiseNum.setText(detail.getPraise_num());

        boolean isPraise = detail.isIs_praise();
        Log.i("TAG", "isPraise" + isPraise);
        if (isPraise == false) {
            Drawable drawable = getResources().getDrawable(R.mipmap.like_nor); //通过this.getResources().getDrawable(图片在res下的路径)获得控件的drawable对象
            /// 这一步必须要做,否则不会显示.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            // setCompoundDrawables draws the drawable with its own bounds, unlike
            // setCompoundDrawablesWithIntrinsicBounds, so the setBounds call above is what gives
            // it its natural size.
            tv_praiseNum.setCompoundDrawables(drawable, null, null, null);
        } else {
            Drawable drawable = getResources().getDrawable(R.mipmap.like_sel);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv_praiseNum.setCompoundDrawables(drawable, null, null, null);
        }

        final List<String> imagesList = detail.getImages();
        // bindData runs again after each praise and comment, so the old image views are removed
        // first; without this the images would repeat.
        imageGroup.removeAllViews();
        if (imagesList != null && imagesList.size() > 0) {
            imageGroup.setVisibility(View.VISIBLE);
            //每张图片创建一个imageView
            final ImageView[] imageViews = new ImageView[imagesList.size()];
            for (int i = 0; i < imageViews.length; i++) {
                ImageView imageView = new ImageView(this);
                //宽度
                DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
                // Three square images share the screen width minus 60 px; on a 1080 px wide screen
                // that is (1080 - 60) / 3 = 340 px per side.
                int widthPixels = displayMetrics.widthPixels - 60;
                int width = widthPixels / 3;
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, width);
                // Only the second image gets 6 px side margins to space it from its neighbours;
                // every image gets 20 px below.
                if (i == 1) {
                    params.setMargins(6, 0, 6, 20);
                } else {
                    params.setMargins(0, 0, 0, 20);
                }
                imageView.setLayoutParams(params);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);//拉伸填满
                imageViews[i] = imageView;
                Picasso.with(this).load(imagesList.get(i)).into(imageViews[i]);
                imageGroup.addView(imageViews[i]);

                // Copy of the loop index for the click listener to capture; tapping opens the
                // pager on the full list, starting at that image.
                final int finalI = i;
                imageViews[i].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        new ImagPagerUtil(GonglueTableDetailActivity.this, imagesList, finalI).show();
                    }
                });
            }
        } else {
            imageGroup.setVisibility(View.GONE);
        }

    }

    //评论列表
    private void loadCommentData(String id) {
        Map<String, String> params = new HashMap<>();
        params.put("guide_id", id);
        params.put("page", String.valueOf(page));
        // Set before the request so a bottom-scroll during the wait does not start a second load;
        // the callback clears it on both success and error.
        isLoading = true;
        HttpManager.request("api/guidecomment/list", params, 103, new IRequestCallBack() {
            @Override
            public void callback(ResponseData data, int requestCode) {
                isLoading = false;
                if (data.isErrorCaught()) {
                    // Undoes the increment from onScrollBottomListener so the same page is
                    // retried; page 1 is never decremented.
                    if (page > 1) {
                        page--;
                    }
                    Utils.showToast(data.getErrorMessage());
                } else {
                    bindCommentListData(data.getData(CommentListBean.class));
                }
            }
        });
    }

    //评论列表数据
    private void bindCommentListData(CommentListBean data) {
        List<CommentListBean.DataBean> data1 = data.getData();
        // A null or empty result leaves the shown comments as they are. A non-empty page is added
        // below them (sendComment clears them before asking for page 1 again).
        if (data1 != null && data1.size() > 0) {
            adapter.addAll(data1);
            adapter.notifyDataSetChanged();
        } else {
            // An empty page marks the end; for example, if page 3 returns nothing, page stays 3
            // and no further loads start.
            hasMore = false;
        }
    }

    //发送评论
    private void sendComment(String comment) {
        Map<String, String> params = new HashMap<>();
        params.put("guide_id", guideId);
        params.put("content", comment);
        HttpManager.request("api/guidecomment/store", params, 102, new IRequestCallBack() {
            @Override
            public void callback(ResponseData data, int requestCode) {
                if (data.isErrorCaught()) {
                    Utils.showToast(data.getErrorMessage());
                } else {
                    // Paging returns to its start values before the reload, and hasMore is set
                    // again because the new comment can make another page exist; the detail is
                    // reloaded to pick up the new comment count.
                    hideKeyBoard();
                    et_comment.setText("");
                    list.clear();
                    page = 1;
                    hasMore = true;
                    loadCommentData(guideId);
                    loadDataTop(guideId);
                    Toast.makeText(GonglueTableDetailActivity.this, "评论成功", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent();
                    // Lets any receiver registered for "action.refreshGonglue" refresh its own
                    // guide data.
                    intent.setAction("action.refreshGonglue");
                    sendBroadcast(intent);

                }
            }
        });
    }

    //点赞
    private void requestPraise() {
        Map<String, String> params = new HashMap<>();
        params.put("guide_id", guideId);
        HttpManager.request("api/praiseguide/store", params, 101, new IRequestCallBack() {
            @Override
            public void callback(ResponseData data, int requestCode) {
                if (data.isErrorCaught()) {
                    Utils.showToast(data.getErrorMessage());
                } else {
                    //点赞成功显示+1动画
                    good(tv_praiseNum);

                    // The liked icon is shown at once; loadDataTop below then rebinds the counts
                    // and icon from the server's reply.
                    Drawable drawable = getResources().getDrawable(R.mipmap.like_sel);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tv_praiseNum.setCompoundDrawables(drawable, null, null, null);

                    loadDataTop(guideId);
                    Intent intent = new Intent();
                    intent.setAction("action.refreshGonglue");
                    sendBroadcast(intent);
                }
            }
        });
    }

    //点赞自应数
    public void good(View view) {
        // GoodView floats a "+1" text above the given view.
        mGoodView.setText("+1");
        mGoodView.show(view);
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Returning false leaves the touch to the EditText's own handling, so it still takes focus
        // and opens the keyboard.
        et_comment.setFocusableInTouchMode(true);
        return false;
    }

    @OnClick({R.id.btn_gongLue_send, R.id.iv_gonglueDetial_back, R.id.tv_gonglueDetial_commentNum,
            R.id.tv_gonglueDetial_praiseNum})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_gonglueDetial_back:
                finish();
                break;
            case R.id.btn_gongLue_send:
                // Trimmed, so a comment of only spaces counts as empty and shows the input prompt
                // instead of being sent.
                String comment = et_comment.getText().toString().trim();
                Log.i("AAD", "onClick: " + comment);
                if (!comment.equals("")) {
                    //判断是否登录
                    if (GlobalHelper.isLoggedIn()) {
                        sendComment(comment);
                    } else {
                        Toast.makeText(GonglueTableDetailActivity.this, "请登录", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(GonglueTableDetailActivity.this, "请输入内容", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tv_gonglueDetial_commentNum:
                // Tapping the comment count only reveals the comment section; nothing here hides
                // it again.
                ll_comment.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_gonglueDetial_praiseNum:
                // Praising needs a logged-in user; otherwise a login prompt toast is shown and no
                // request is made.
                if (GlobalHelper.isLoggedIn()) {
                    requestPraise();
                } else {
                    Toast.makeText(this, "请登录", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }


    @Override
    public int getContentLayout() {
        return R.layout.activity_gonglue_table_detail;
    }

    @Override
    public void onScrollBottomListener(boolean isBottom) {
        // Loads the next page only at the bottom, with no request pending and more pages possible;
        // for example, at page 2 with both flags allowing it, page becomes 3 and is requested.
        if (isBottom && !isLoading && hasMore) {
            page++;
            loadCommentData(guideId);
        }
    }

    /**
     * 隐藏键盘
     */
    public void hideKeyBoard() {
        //隐藏键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // The focused view's window token is needed to hide the input method, so with no focused
        // view nothing is done.
        if (imm.isActive()) {
            //强制隐藏Android输入法窗口
            View view = getCurrentFocus();
            if (view != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

}
