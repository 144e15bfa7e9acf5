/*
 * Shows one shop commodity whose id arrives in the "goodsId" intent extra, with its price, seller,
 * description, contacts, image gallery and paged comments. initView stores the id and wires the
 * clicks, and initData starts two requests: the detail request, whose answer bindDataList renders,
 * and the first comment page, whose answer bindCommentList appends. The shared state is goodsId,
 * which every request reads, plus page and dataList, which carry the comment paging. Posting a
 * comment goes through sendComment and this activity's callback, which clears the list and reloads
 * from page 1. Login is checked before commenting, sending and buying.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.bumptech.glide.Glide;
import com.example.jingjing.xiwanghaian.CustomView.MyListView;
import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.adapter.ImageAdapter;
import com.example.jingjing.xiwanghaian.adapter.StoreCommentListAdapter;
import com.example.jingjing.xiwanghaian.bean.CommodityListDetialBean;
import com.example.jingjing.xiwanghaian.bean.StoreDetailCommentBean;
import com.example.jingjing.xiwanghaian.http.HttpManager;
import com.example.jingjing.xiwanghaian.http.IRequestCallBack;
import com.example.jingjing.xiwanghaian.http.ResponseData;
import com.example.jingjing.xiwanghaian.utils.GlideCircleTransform;
import com.example.jingjing.xiwanghaian.utils.GlobalHelper;
import com.example.jingjing.xiwanghaian.utils.Utils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Besides handling clicks, the activity receives the comment-post answer through the callback
 * override, because sendComment passes this activity as the request callback.
 */
public class CommodityTableDetialActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.listView_CommodityDetail)
    MyListView listView;
    @BindView(R.id.gv_imageGroup)
    GridView gv_imageGroup;
    @BindView(R.id.iv_store_back)
    ImageView iv_back;
    @BindView(R.id.tv_good_detail_title)
    TextView tv_title;
    @BindView(R.id.rl_store_title)
    RelativeLayout rlStoreTitle;
    @BindView(R.id.rl_store_info)
    RelativeLayout rl_storeInfo;
    @BindView(R.id.iv_store_headview)
    ImageView iv_headview;
    @BindView(R.id.tv_store_nickName)
    TextView tv_nickName;
    @BindView(R.id.tv_store_leaveTime)
    TextView tv_leaveTime;
    @BindView(R.id.ll_store_imageGroup)
    LinearLayout ll_imageGroup;
    @BindView(R.id.tv_store_des)
    TextView tv_storeDes;
    @BindView(R.id.tv_store_contact)
    TextView tv_storeContact;
    @BindView(R.id.tv_store_mobile)
    TextView tv_storeMobile;
    @BindView(R.id.tv_store_email)
    TextView tv_storeEmail;
    @BindView(R.id.tv_store_wechat)
    TextView tv_storeWechat;
    @BindView(R.id.tv_store_call)
    TextView tv_storeCall;
    @BindView(R.id.iv_store_more)
    ImageView iv_more;
    @BindView(R.id.tv_store_comment)
    TextView tv_store_comment;
    @BindView(R.id.tv_store_price)
    TextView tv_price;
    @BindView(R.id.store_detial_share)
    ImageView store_share;
    @BindView(R.id.tv_buy)
    TextView tv_buy;

    /**
     * title and shareImageUrl are set only by bindDataList, so showShare passes null for them
     * until the detail answer has arrived.
     */
    private String title;
    private String shareImageUrl;
    private String shareUrl;
    private String userId;
    private String goodsId;

    //留言
    @BindView(R.id.ll_store_message)
    LinearLayout ll_storeMessage;
    @BindView(R.id.tv_store_message)
    TextView tv_storeMessage;

    @BindView(R.id.ll_store_comment)
    LinearLayout ll_storeComment;

    @BindView(R.id.et_store_comment)
    EditText et_soreComment;

    @BindView(R.id.btn_store_send)
    Button btn_storeSend;

    /**
     * Holds every comment page fetched so far, in request order; it is cleared only after a
     * successful comment post.
     */
    private List<StoreDetailCommentBean.DataBean> dataList = new ArrayList<>();
    private StoreCommentListAdapter storeCommentListAdapter;
    /**
     * The footer is removed when page 1 has fewer than 10 comments, and re-added when a later page
     * is full.
     */
    private View footerView;//listView的底部
    private Button btn_loading;//查看更多
    private ImageAdapter imageAdapter;
    /**
     * The last comment page requested, starting at 1. The footer click increments it, a failed
     * load rolls it back, and a successful post resets it to 1.
     */
    private int page = 1;
    private boolean isBottom = false;
    /**
     * Request code 100 routes the comment-post answer into callback. The list request also sends
     * it, but that request is answered through its own anonymous callback.
     */
    public static final int HTTP_TAG_COMMENT = 100;

    public int getContentLayout() {
        return R.layout.activity_commodity_table_detial;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields; every view field here stays null until this returns.
        ButterKnife.bind(this);

    }

    @Override
    protected void initView() {
        // The launching intent must carry extras with a "goodsId" string; without extras
        // getExtras() returns null and this line throws.
        goodsId = getIntent().getExtras().getString("goodsId");
        // The share link is the page address with the commodity id appended as the id query value.
        shareUrl = "http://www.mall.example/weixin/html/sharescxiangqing.html?id="+goodsId;
        iv_back.setOnClickListener(this);
        tv_storeCall.setOnClickListener(this);
        tv_store_comment.setOnClickListener(this);
        btn_storeSend.setOnClickListener(this);
        store_share.setOnClickListener(this);
        tv_buy.setOnClickListener(this);
        rlStoreTitle.requestFocus();

    }

    @Override
    protected void initData() {

        // Posting defers the detail request to a later turn of the UI queue, after tv_title is
        // attached, since showProgress is given tv_title.
        tv_title.post(new Runnable() {
            @Override
            public void run() {
                requestData();
            }
        });
        // This adapter is only a starting value; bindCommentList builds and sets a new one for
        // every page received.
        storeCommentListAdapter = new StoreCommentListAdapter(dataList, this);
        //listView添加footerView
        footerView = LayoutInflater.from(this).inflate(R.layout.item_store_foot, null);
        btn_loading =  footerView.findViewById(R.id.btn_loading);
        // The footer is added before any comments arrive, so the "more" button is present for a
        // full first page; bindCommentList removes it if page 1 is short.
        listView.addFooterView(footerView);
        // Page 1 of the comments is requested alongside the detail request; the two answers may
        // arrive in either order.
        loadedCommentList(page);
        //footerView的点击事件
        btn_loading.setText("点击查看更多...");
        // The field is incremented before the request. A failed load puts it back, so the next
        // click asks for the same page again.
        btn_loading.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btn_loading.setText("加载中...");
                btn_loading.setTextColor(getResources().getColor(R.color.black));
                page++;
                loadedCommentList(page);

            }
        });


    }

    /**
     * Fetches the commodity detail under request code 101.
     */
    private void requestData(){
        showProgress(tv_title,"正在加载中...");
        HashMap<String,String> map =new HashMap<>();
        map.put("goods_id",goodsId);
        HttpManager.request("api/goods/detail", map, 101, new IRequestCallBack() {
            @Override
            public void callback(ResponseData data, int requestCode) {
                // The progress indicator is hidden on both error and success. An answer after the
                // screen was left is dropped: its views are unbound, and Glide refuses loads for a
                // destroyed activity.
                hideProgress();
                // Errors only raise a toast; the views keep their layout defaults.
                if (data.isErrorCaught()) {
                    Utils.showToast(data.getErrorMessage());
                } else if (!isFinishing()) {
                    CommodityListDetialBean bean= data.getData(CommodityListDetialBean.class);
                    bindDataList(bean);
                }

            }
        });
    }

    /**
     * Each text field is set only when its value is non-null and non-empty; otherwise the view
     * keeps whatever it showed before.
     */
    private void bindDataList(CommodityListDetialBean bean) {
        //标题
        title = bean.getTitle();
        shareImageUrl = bean.getImg_url();
        //商品价格和币种
        String goods_price = bean.getGoods_price();
        String pricetype = bean.getPricetype();
        // pricetype picks the prefix: pricetype "3" with goods_price "12.5" gives "€ 12.5". A code
        // outside 1–9, such as "10", leaves tv_price unchanged. An empty pricetype gives "¥12.5"
        // with no space, and an empty price gives "¥0.00".
        if (goods_price != null && !goods_price.equals("")) {
            if (pricetype != null && !pricetype.equals("")) {
                switch (pricetype) {
                    case "1":
                        tv_price.setText("¥ " + goods_price);
                        break;
                    case "2":
                        tv_price.setText("US$ " + goods_price);
                        Log.i("TAG","zhixingle------>");
                        break;
                    case "3":
                        tv_price.setText("€ " + goods_price);
                        break;
                    case "4":
                        tv_price.setText("￡ " + goods_price);
                        break;
                    case "5":
                        tv_price.setText("₩ " + goods_price);
                        break;
                    case "6":
                        tv_price.setText("JP$ " + goods_price);
                        break;
                    case "7":
                        tv_price.setText("CA$ " + goods_price);
                        break;
                    case "8":
                        tv_price.setText("SG$ " + goods_price);
                        break;
                    case "9":
                        tv_price.setText("AU$ " + goods_price);
                        break;


                }
            } else {
                tv_price.setText("¥" + goods_price);
            }
        }else {
            tv_price.setText("¥0.00");
        }
        //发布者信息
        CommodityListDetialBean.UserBean user = bean.getUser();
        String nick_name = user.getNick_name();
        if (nick_name != null && !nick_name.equals("")) {
            tv_nickName.setText(nick_name);
        }
        String user_logo = user.getUser_logo();
        if (user_logo != null && !"".equals(user_logo)) {
            // Loads the avatar as a circle-cropped bitmap, showing the default picture until it
            // arrives.
            Glide.with(this).load(user_logo).asBitmap().transform(new GlideCircleTransform(this)).placeholder(R.mipmap.default_pic).into(iv_headview);
        } else {
            iv_headview.setImageResource(R.mipmap.default_pic);
        }
        // Type "1" and type "2" each put a different badge right of the nickname, any other
        // non-empty type removes the badge, and a null or empty type leaves it as it was.
        String user_type = user.getUser_type();
        if (user_type != null && !user_type.equals("")) {
            if (user_type.equals("1")) {
                Drawable drawable = getResources().getDrawable(R.mipmap.biaoqian_hangjia);
                // setCompoundDrawables draws using the drawable's own bounds, unlike the
                // WithIntrinsicBounds variant, so without setBounds the badge would have empty
                // bounds and not show.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv_nickName.setCompoundDrawables(null, null, drawable, null);
            } else if (user_type.equals("2")) {
                Drawable drawable = getResources().getDrawable(R.mipmap.biaoqian_qianbei);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv_nickName.setCompoundDrawables(null, null, drawable, null);
            } else {
                tv_nickName.setCompoundDrawables(null, null, null, null);
            }
        }
        //描述
        String desc = bean.getDesc();
        if (desc != null && !desc.equals("")) {
            tv_storeDes.setText(desc);
        }
        String contacts = bean.getContacts();
        if (contacts != null && !contacts.equals("")) {
            tv_storeContact.setText(contacts);
        }
        String mobile = bean.getMobile();
        if (mobile != null && !mobile.equals("")) {
            tv_storeMobile.setText(mobile);

        }
        String email = bean.getEmail();
        if (email != null && !email.equals("")) {
            tv_storeEmail.setText(email);
        }
        String wechat = bean.getWechat();
        if (wechat != null && !wechat.equals("")) {
            tv_storeWechat.setText(wechat);
        }
        String country = bean.getCountry();
        if (country != null && !country.equals("")) {
            // The country value is shown after the "发布于" prefix, in the view named for leave time.
            tv_leaveTime.setText("发布于" + country);
        }

        List<String> galleries = bean.getGalleries();
        // Clearing first keeps a second bind from stacking duplicate images.
        ll_imageGroup.removeAllViews();
        if (galleries != null && galleries.size() > 0) {
            ll_imageGroup.setVisibility(View.VISIBLE);

            ll_imageGroup.setOrientation(LinearLayout.VERTICAL);
            // Sized for every URL, but in the branches for four or more images only the leading
            // three or four slots get views.
            final ImageView[] imageViews = new ImageView[galleries.size()];

            //根据图片个数显示不同的形式
            if (galleries.size() < 4) {
                for (int i = 0; i < imageViews.length; i++) {
                    ImageView imageView = new ImageView(this);
                    DisplayMetrics dm = getResources().getDisplayMetrics();
                    int width = dm.widthPixels;
                    //获取布局管理器
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.setMargins(0, 0, 0, 10);
                    imageView.setLayoutParams(layoutParams);
                    //将ImageView添加到数组
                    imageViews[i] = imageView;
                    //使用Picasso加载网络图片
                    Picasso.with(this).load(galleries.get(i)).error(R.mipmap.blankpic).placeholder(R.mipmap.blankpic).transform(transformation).into(imageViews[i]);
                    // Logs the first image's measured height once it is laid out; this has no
                    // effect on the layout.
                    imageViews[0].post(new Runnable() {
                        @Override
                        public void run() {
                            int horizontal = imageViews[0].getHeight();
                            Log.i("TAG","height---------->"+horizontal);
                        }
                    });


                    //将ImageView添加到线性布局
                    ll_imageGroup.addView(imageViews[i]);

                }
            } else if (galleries.size() >= 4 && galleries.size() % 2 == 1) {
                ArrayList images = new ArrayList<>();
                for (int i = 0; i < imageViews.length; i++) {
                    ImageView imageView = new ImageView(this);

                    if (i < 3) {
                        DisplayMetrics dm = getResources().getDisplayMetrics();
                        int width = dm.widthPixels;

                        //获取布局管理器
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
                        layoutParams.setMargins(0, 0, 0, 10);
                        imageView.setLayoutParams(layoutParams);
                        // FIT_XY stretches the bitmap to the view bounds, so the image fills the
                        // full width even before layout settles.
                        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                        //将ImageView添加到数组
                        imageViews[i] = imageView;
                        //使用Picasso加载网络图片
                        Picasso.with(this).load(galleries.get(i)).error(R.mipmap.blankpic).placeholder(R.mipmap.blankpic).transform(transformation).into(imageViews[i]);
                        //将ImageView添加到线性布局
                        ll_imageGroup.addView(imageViews[i]);
                    } else {
                        //更多的图片添加到GridView中
                        images.add(galleries.get(i));
                        // The grid adapter is rebuilt on each extra image over the growing list,
                        // so the adapter from the last iteration holds all of them.
                        imageAdapter = new ImageAdapter(this, images);
                        gv_imageGroup.setAdapter(imageAdapter);
                    }
                }
            }else if (galleries.size()>=4 && galleries.size()%2==0){
                ArrayList images = new ArrayList<>();
                for (int i = 0; i < imageViews.length; i++) {
                    ImageView imageView = new ImageView(this);
                    if(i<4){
                        DisplayMetrics dm = getResources().getDisplayMetrics();
                        int width = dm.widthPixels;

                        //获取布局管理器
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
                        layoutParams.setMargins(0, 0, 0, 10);
                        imageView.setLayoutParams(layoutParams);
                        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                        //将ImageView添加到数组
                        imageViews[i] = imageView;
                        //使用Picasso加载网络图片
                        Picasso.with(this).load(galleries.get(i)).error(R.mipmap.blankpic).placeholder(R.mipmap.blankpic).transform(transformation).into(imageViews[i]);
                        //将ImageView添加到线性布局
                        ll_imageGroup.addView(imageViews[i]);
                    }else {
                        //更多的图片添加到GridView中
                        images.add(galleries.get(i));
                        imageAdapter = new ImageAdapter(this, images);
                        gv_imageGroup.setAdapter(imageAdapter);
                    }
                }
            }


        } else {
            ll_imageGroup.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Commenting, sending and buying are gated on GlobalHelper.isLoggedIn(); back, call and
        // share are not.
        switch (v.getId()) {
            case R.id.iv_store_back:
                finish();
                break;
            case R.id.tv_store_call:
                toCallContact();
                break;
            case R.id.tv_store_comment:
                if(GlobalHelper.isLoggedIn()){
                    // The box is emptied each time it opens, so text from a cancelled earlier
                    // attempt is not resent.
                    et_soreComment.setText("");
                    ll_storeComment.setVisibility(View.VISIBLE);
                }else {
                    Toast.makeText(mContext,"请登录",Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.btn_store_send:
                // Trimming means a comment of only whitespace gets the "请输入评论内容" toast instead of
                // a request.
                String comment = et_soreComment.getText().toString().trim();
                if (!comment.equals("")) {
                    if(GlobalHelper.isLoggedIn()){
                        // Hiding the keyboard first uses the comment box's focus before the send
                        // changes the screen.
                        hideKeyBoard();
                        sendComment(comment);
                    }else {
                        Toast.makeText(mContext,"请登录",Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, "请输入评论内容", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.store_detial_share:
                showShare();
                break;
            case R.id.tv_buy:
                if (GlobalHelper.isLoggedIn()){
                    Intent intent =new Intent(this, OrderConfirmActivity.class);
                    intent.putExtra("goods_id",goodsId);
                    startActivity(intent);
                    // Finishing here means returning from the order screen skips this detail
                    // screen.
                    finish();
                }else {
                    Toast.makeText(mContext,"请登录",Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    private void sendComment(String content) {
        HashMap<String, String> params = new HashMap<>();
        params.put("goods_id", goodsId);
        params.put("content", content);
        // The answer comes back to this activity's callback, tagged HTTP_TAG_COMMENT.
        HttpManager.request("api/goodscomment/store", params, HTTP_TAG_COMMENT, this);

    }


    @Override
    public void callback(ResponseData data, int requestCode) {
        // The base class handles the response first; the rest of this method acts only on comment
        // posts.
        super.callback(data, requestCode);

        switch (requestCode) {
            case HTTP_TAG_COMMENT: {
                if (data.isErrorCaught()) {
                    Utils.showToast(data.getErrorMessage());
                    // On error the comment box is hidden as well, so the typed text is not kept on
                    // screen.
                    ll_storeComment.setVisibility(View.GONE);
                } else {
                    // On success the comments are reloaded from page 1 so the new comment appears
                    // in order. notifyDataSetChanged shows the emptied list until that page
                    // arrives.
                    dataList.clear();
                    page = 1;
                    loadedCommentList(page);
                    storeCommentListAdapter.notifyDataSetChanged();
                    ll_storeComment.setVisibility(View.GONE);
                }


                break;
            }
        }
    }





    /**
     * The page parameter is final and shadows the field, so the callback can compare the page that
     * was requested with the page the field holds now.
     */
    private void loadedCommentList(final int page) {
        HashMap<String, String> params = new HashMap<>();
        params.put("goods_id", goodsId);
        params.put("page", String.valueOf(page));
        HttpManager.request("api/goodscomment/list", params, HTTP_TAG_COMMENT, new IRequestCallBack() {
            @Override
            public void callback(ResponseData data, int requestCode) {
                if (data.isErrorCaught()) {
                    Utils.showToast(data.getErrorMessage());
                    // The rollback runs only while the field still names the failed page, so a
                    // newer request is never undone, and page 1 is never rolled back. For example,
                    // with the field at 3, a failed fetch of page 3 sets it to 2, and the next
                    // click requests page 3 again.
                    if (page > 1 && CommodityTableDetialActivity.this.page == page) {
                        CommodityTableDetialActivity.this.page = page - 1;
                        btn_loading.setText("点击查看更多...");
                    }
                } else if (!isFinishing()) { // the screen left before the answer: its views are unbound
                    StoreDetailCommentBean bean = data.getData(StoreDetailCommentBean.class);
                    bindCommentList(bean);
                }
            }
        });
    }

    /**
     * A page with fewer than 10 comments is treated as the last one. For example, 7 comments on
     * page 1 remove the footer, 4 on page 3 show "已经到底部了" and disable the button, and 10 re-add
     * the footer if it is missing and enable it.
     */
    private void bindCommentList(StoreDetailCommentBean bean) {
        // getData() is used without a null check, so the response must include a list, even an
        // empty one.
        List<StoreDetailCommentBean.DataBean> data = bean.getData();

        if (data.size() < 10) {
            if (page == 1) {
                listView.removeFooterView(footerView);
            } else if (page >= 2) {
                btn_loading.setText("已经到底部了");
                btn_loading.setTextColor(getResources().getColor(R.color.black));
                btn_loading.setClickable(false);
            }
        } else {
            if (listView.getFooterViewsCount() == 0) {
                listView.addFooterView(footerView);
            }
            btn_loading.setText("点击查看更多...");
            btn_loading.setTextColor(getResources().getColor(R.color.black));
            btn_loading.setClickable(true);
        }

        dataList.addAll(data);
        //listView添加数据
        storeCommentListAdapter = new StoreCommentListAdapter(dataList, this);
        listView.setAdapter(storeCommentListAdapter);
        if(data.size()>0){
            // The count comes from the page just received, not from dataList, and an empty page
            // leaves the previous label unchanged.
            tv_storeMessage.setText("留言(" + data.size() + ")");
        }


    }

    /**
     * Dials whatever number bindDataList put in the mobile view. If the view is empty, nothing
     * happens. ACTION_DIAL only opens the dialer with the number filled in, so no call permission
     * is involved.
     */
    private void toCallContact() {
        String mobile = tv_storeMobile.getText().toString().trim();
        if(mobile != null && !mobile.equals("")){
            Uri uri = Uri.parse("tel:"+mobile);
            Intent intentCall = new Intent(Intent.ACTION_DIAL,uri);
            startActivity(intentCall);
        }
    }

    private void showShare() {
        // ShareSDK is initialised on every share tap rather than once when the screen starts.
        ShareSDK.initSDK(this);
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();

        // 标题
       oks.setTitle(title);
        // 标题的网络链接
        oks.setTitleUrl(shareUrl);
        // 分享文本
        oks.setText("海岸商城");
        // 分享网络图片
        oks.setImageUrl(shareImageUrl);
        // 分享链接
        oks.setUrl(shareUrl);
        // 对这条分享的评论
        oks.setComment("希望海岸");
        // 分享此内容的网站名称
        oks.setSite("希望海岸");
        // 分享此内容的网站地址
        oks.setSiteUrl(shareUrl);

// 启动分享GUI
        oks.show(this);
    }

    /**
     * The keyboard is hidden through the window token of whichever view holds focus, normally the
     * comment box; with no focused view nothing happens.
     */
    public void hideKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        boolean isOpen = imm.isActive();

        if (isOpen) {
            View view = getCurrentFocus();
            if (view != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);//隐藏键盘
            }
        }
    }

    //将图片按屏幕宽度等比缩放的Transformation
    Transformation transformation = new Transformation() {

        @Override
        public Bitmap transform(Bitmap source) {
            //获取屏幕的宽度
            int targetWidth = getResources().getDisplayMetrics().widthPixels;
            // A zero-width bitmap is returned untouched, which keeps the ratio below from dividing
            // by zero.
            if (source.getWidth() == 0) {
                return source;
            }
            //按照屏幕宽度比例来缩放
            double aspectRatio = (double) source.getHeight() / (double) source.getWidth();
            int targetHeight = (int) (targetWidth * aspectRatio);
            // A very wide image can round its height to 0; createScaledBitmap would reject that,
            // so the source is returned instead.
            if (targetHeight != 0 && targetWidth != 0) {
                //对图片进行缩放
                Bitmap result = Bitmap.createScaledBitmap(source, targetWidth, targetHeight, false);
                // Picasso requires a transformation to recycle its input when it returns a
                // different bitmap. createScaledBitmap returns the same object when the size
                // already matches, and that bitmap must not be recycled.
                if (result != source) {
                    // Same bitmap is returned if sizes are the same
                    source.recycle();
                }
                return result;
            } else {
                return source;
            }
        }

        @Override
        public String key() {
            // Picasso uses this string to keep transformed results apart from untransformed ones
            // in its cache.
            return "transformation desiredWidth";
        }
    };


}
