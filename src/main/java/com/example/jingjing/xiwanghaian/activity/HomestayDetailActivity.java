/*
 * Shows one rental listing, either a homestay or a student apartment, and its paged comment list.
 * initView reads the listing id and an optional "type" extra from the launching intent, sets the
 * isShow mode flag and registers one click handler for six views. initData then fires the detail
 * request and the first comment-page request without waiting for either; their callbacks fill the
 * screen and append comments. The page counter and dataList are shared by the load-more footer,
 * the comment callback and the post-comment path. isShow, fixed in initView, decides how the
 * banner and the publisher block are built.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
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
import com.example.jingjing.xiwanghaian.CustomView.MoneyView;
import com.example.jingjing.xiwanghaian.CustomView.MyListView;
import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.adapter.HomestayCommentListAdapter;
import com.example.jingjing.xiwanghaian.adapter.HomestayPageAdapter;
import com.example.jingjing.xiwanghaian.bean.HomestayCommentListBean;
import com.example.jingjing.xiwanghaian.bean.HomestayDetailBeans;
import com.example.jingjing.xiwanghaian.http.HttpManager;
import com.example.jingjing.xiwanghaian.http.IRequestCallBack;
import com.example.jingjing.xiwanghaian.http.ResponseData;
import com.example.jingjing.xiwanghaian.service.Service;
import com.example.jingjing.xiwanghaian.utils.DataUtil;
import com.example.jingjing.xiwanghaian.utils.GlideCircleTransform;
import com.example.jingjing.xiwanghaian.utils.GlobalHelper;
import com.example.jingjing.xiwanghaian.utils.Utils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import com.example.jingjing.xiwanghaian.login.MyApplication;

/**
 * Acts as its own click listener, so onClick tells the registered views apart by id.
 */
public class HomestayDetailActivity extends BaseActivity implements View.OnClickListener{


    @BindView(R.id.iv_homestay_back)
    ImageView iv_back;
    @BindView(R.id.homestay_detial_share)
    ImageView iv_share;
    @BindView(R.id.rl_homestay_detial_title)
    RelativeLayout rlHomestayDetialTitle;
    @BindView(R.id.tv_homestay_detial_title)
    TextView tv_title;
    @BindView(R.id.homestay_viewpager)
    ViewPager viewpager;

    @BindView(R.id.icon_layout)
    LinearLayout icon_Layout;
    @BindView(R.id.tv_homestay_rentMoney)
    MoneyView tv_rentMoney;
    @BindView(R.id.tv_house_rentInfo)
    TextView tv_rentInfo;
    @BindView(R.id.tv_homestay_rentstart)
    TextView tv_rentstart;
    @BindView(R.id.tv_homestay_address)
    TextView tv_address;
    @BindView(R.id.tv_homestay_transporta)
    TextView tv_transportation;
    @BindView(R.id.tv_homestay_feature)
    TextView tv_feature;
    @BindView(R.id.tv_homestay_location)
    TextView tv_location;
    @BindView(R.id.tv_homestay_school)
    TextView tv_school;
    @BindView(R.id.ll_homestay_facility)
    LinearLayout ll_facilityGroup;
    @BindView(R.id.tv_homestay_more)
    TextView tv_more;
    @BindView(R.id.tv_homestay_contact)
    TextView tv_contact;
    @BindView(R.id.tv_homestay_wechat)
    TextView tv_wechat;
    @BindView(R.id.tv_homestay_email)
    TextView tv_email;
    @BindView(R.id.tv_homestay_mobile)
    TextView tv_mobile;
    @BindView(R.id.listView_HomestayDetail)
    MyListView listview;
    /**
     * Not bound by ButterKnife: it lives in the footer view inflated in initData, and is only set
     * once that runs.
     */
    private Button btn_loading;
    @BindView(R.id.iv_homestay_userLogo)
    ImageView iv_userLogo;
    @BindView(R.id.tv_homestay_nickName)
    TextView tv_nickName;
    @BindView(R.id.tv_class_homestay_message)
    TextView tv_message;
    @BindView(R.id.rl_house_message)
    RelativeLayout rl_message;
    @BindView(R.id.tv_homestay_commentNum)
    TextView tv_commentNum;
    @BindView(R.id.ll_house_comment)
    LinearLayout ll_comment;
    @BindView(R.id.et_house_comment)
    EditText et_comment;
    @BindView(R.id.btn_house_send)
    Button btn_send;
    @BindView(R.id.tv_homestay_title)
    TextView tv_homestayTitle;
    @BindView(R.id.rl_dormitory_userInfo)
    RelativeLayout rl_dormitoryUserInfo;
    @BindView(R.id.tv_house_call)
    TextView tv_call;

    /**
     * Replaced on every banner fill; holds the image views of the current pager.
     */
    private HomestayPageAdapter adapter;
    private List<String> facilityList;
    /**
     * Listing id from the intent, sent as the key of the detail, comment-list and comment-post
     * requests.
     */
    private String goodsId;
    private String type;
    private String rentType;
    private String houseType;
    private String mobile;
    /**
     * Id as returned by the detail response, used only to build the share link.
     */
    private String id;
    private String title;
    /**
     * First gallery image, used as the share picture; only the homestay banner branch sets it.
     */
    private String shareImage;
    private String videoUrl;
    private Service service;
    /**
     * One-based page of comments last requested. The footer click raises it, and a posted comment
     * resets it to 1.
     */
    private int page = 1;
    private HomestayCommentListAdapter commentaAapter;
    /**
     * Every comment loaded so far across pages, in request order; the comment adapter is built
     * over this list.
     */
    private List<HomestayCommentListBean.DataBean> dataList = new ArrayList<>();
    private View footerView;
    private String shareUrl ;
    private String cover ;
    private String userId ;
    @Override
    protected void initView() {
        // The launcher must put the listing id under "homestayId"; "type" is optional.
        Bundle bundle = getIntent().getExtras();
        goodsId = bundle.getString("homestayId");
        type = bundle.getString("type");
        // isShow starts as true, so only the exact value "dormitory" switches to apartment mode,
        // and nothing turns it back on.
        if(type!= null && type.equals("dormitory")){
            isShow = false;
        }
        if(!isShow){
            tv_homestayTitle.setText("留学生公寓详情");
        }else {
            tv_homestayTitle.setText("Homestay详情");
        }
        iv_back.setOnClickListener(this);
        iv_share.setOnClickListener(this);
        rl_message.setOnClickListener(this);
        tv_call.setOnClickListener(this);
        btn_send.setOnClickListener(this);
        tv_more.setOnClickListener(this);
        rlHomestayDetialTitle.requestFocus();
        // Builds a Retrofit client for the application's current base URL with a Gson converter
        // and keeps the generated Service proxy.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(MyApplication.getInstance().getCurrentBaseUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        service = retrofit.create(Service.class);
    }
    @Override
    protected void initData() {
        // Detail and first comment page are both requested here, each with its own callback.
        requestData();

        // bindCommentListData appends to dataList and then notifies this adapter, so the list
        // grows one page at a time.
        commentaAapter = new HomestayCommentListAdapter(dataList,this);
        loadedCommentList(page);
        // Inflated with no parent, so the footer takes its layout parameters from the list when it
        // is added.
        footerView = LayoutInflater.from(this).inflate(R.layout.item_store_foot, null);
        btn_loading = (Button) footerView.findViewById(R.id.btn_loading);
        btn_loading.setOnClickListener(new View.OnClickListener() {//点击查看更多
            @Override
            public void onClick(View view) {
                btn_loading.setText("加载中...");
                btn_loading.setTextColor(getResources().getColor(R.color.black));
                // The counter moves before the request: from page 1 a click asks for page 2, and
                // bindCommentListData reads the new value to pick its end-of-list text.
                page++;
                loadedCommentList(page);//加载更多
            }
        });
        // The footer is added before setAdapter, since older platform versions refuse a footer
        // added after the adapter is set.
        listview.addFooterView(footerView);
        listview.setAdapter(commentaAapter);
    }
    /**
     * Requests one comment page for this listing under request code 111, then binds it only while
     * the activity is still alive.
     */
    private void loadedCommentList(int i){
        Map<String,String> map = new HashMap<>();
        map.put("home_stay_id",goodsId);
        map.put("page",String.valueOf(i));
        HttpManager.request("api/homestaycomment/list", map, 111, new IRequestCallBack() {
            @Override
            public void callback(ResponseData responseData, int requestCode) {
                if(responseData.isErrorCaught()){
                    Utils.showToast(responseData.getErrorMessage());
                }else if (!isFinishing()) { // the screen left before the answer: its views are unbound
                    HomestayCommentListBean bean = responseData.getData(HomestayCommentListBean.class);
                    bindCommentListData(bean);
                }
            }
        });
    }

    private void bindCommentListData(HomestayCommentListBean bean) {
        // Once the loaded comments reach the total, there is no further page. On page 1 the
        // footer is removed entirely. On later pages the footer stays but shows the end-of-list
        // text and stops taking clicks.
        if(dataList.size() + bean.getData().size() >= bean.getTotal()){
            if(page == 1){
                listview.removeFooterView(footerView);
            }else if (page >= 2){
                btn_loading.setText("已经到底部了");
                btn_loading.setTextColor(getResources().getColor(R.color.black));
                btn_loading.setClickable(false);
            }
        }else {
            // Reached only while more comments remain. This brings back a footer removed or
            // stopped at an earlier end and resets the text that the load-more click changed.
            if (listview.getFooterViewsCount() == 0) listview.addFooterView(footerView);
            btn_loading.setText("点击查看更多...");
            btn_loading.setTextColor(getResources().getColor(R.color.black));
            btn_loading.setClickable(true);
        }
        // Appends rather than replaces, which is why a fresh reload must clear dataList first.
        List<HomestayCommentListBean.DataBean> data = bean.getData();
        dataList.addAll(data);
        commentaAapter.notifyDataSetChanged();
        // The header shows the server total, not the number of comments loaded so far.
        tv_commentNum.setText("留言("+bean.getTotal()+")");
    }

    /**
     * Requests the listing detail under request code 110; the callback ignores the code and binds
     * the result directly.
     */
    private void requestData() {
        Map<String,String> map = new HashMap<>();
        map.put("id",goodsId);
        HttpManager.request("api/homestay/detail", map, 110, new IRequestCallBack() {
            @Override
            public void callback(ResponseData responseData, int requestCode) {
                // An answer after the screen was left is dropped: its views are unbound, and
                // Glide refuses loads for a destroyed activity.
                if(responseData.isErrorCaught()){
                    Utils.showToast(responseData.getErrorMessage());
                }else if (!isFinishing()) {
                    HomestayDetailBeans beans = responseData.getData(HomestayDetailBeans.class);
                    bindData(beans);
                }
            }
        });
    }

    /**
     * Facility drawables indexed by facility id: the id string from the server is parsed as an int
     * and used as the position, so "0" picks the first entry and ids run from 0 to 19.
     */
    private int[] imageviewList = {R.mipmap.homestay_icon_xiyiji,R.mipmap.homestay_icon_jianshenfang,
            R.mipmap.homestay_icon_chufang,R.mipmap.homestay_icon_canting,R.mipmap.homestay_icon_nuanqi,
            R.mipmap.homestay_icon_jiaju,R.mipmap.homestay_icon_youyongchi,R.mipmap.homestay_icon_wifi,
            R.mipmap.homestay_icon_kongtiao,R.mipmap.homestay_icon_menjin,R.mipmap.homestay_icon_yimao,
            R.mipmap.homestay_icon_wangluo,R.mipmap.homestay_icon_yangtai,R.mipmap.homestay_icon_xuexi,
            R.mipmap.homestay_icon_dianshi,R.mipmap.homestay_icon_zixingche,R.mipmap.homestay_icon_daxue,
            R.mipmap.homestay_icon_yule,R.mipmap.homestay_icon_huayuan,R.mipmap.homestay_icon_chongwu};
    /**
     * House info is filled before the banner because the apartment-mode banner loads cover, which
     * fillHouseInfoData sets.
     */
    private void bindData(HomestayDetailBeans beans) {
        fillUserInfoData(beans.getUser());
        fillHouseInfoData(beans);
        id = String.valueOf(beans.getId());
        fillBanner(beans.getGalleries());
        facilityList = beans.getFacilities();
        // Cleared first so that binding another response does not stack a second set of icons.
        ll_facilityGroup.removeAllViews();
        if(facilityList != null){
            ll_facilityGroup.setOrientation(LinearLayout.HORIZONTAL);
            // At most four icons are shown inline; with six facilities only positions 0 to 3
            // appear. The full list goes to FacilityDetailActivity through the more button.
            if(facilityList.size() <= 4){
                for (int i = 0; i < facilityList.size(); i++) {
                    ImageView imageview = new ImageView(this);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                    // Right margin in pixels, spacing the icons in a row.
                    params.setMargins(0,0,14,0);
                    imageview.setLayoutParams(params);
                    String facilityId = facilityList.get(i);
                    imageview.setImageResource(imageviewList[Integer.parseInt(facilityId)]);
                    ll_facilityGroup.addView(imageview);
                }
            }else {
                for (int i = 0; i < 4; i++) {
                    ImageView imageview = new ImageView(this);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.setMargins(0,0,14,0);
                    imageview.setLayoutParams(params);
                    String facilityId = facilityList.get(i);
                    imageview.setImageResource(imageviewList[Integer.parseInt(facilityId)]);
                    ll_facilityGroup.addView(imageview);
                }
            }
        }
    }

    private void fillHouseInfoData(HomestayDetailBeans beans) {
        // Each field below is written only when it is non-null and non-empty; otherwise the view
        // keeps the text from the layout.
        String rent_start = beans.getRent_start();
        if(rent_start!= null && !rent_start.equals("")){
            // The raw start value is formatted by DataUtil.times before display.
            String rentStartTime = DataUtil.times(rent_start);
            tv_rentstart.setText("起租时间："+rentStartTime);
        }
        String address = beans.getAddress();
        if(address != null && !address.equals("")){
            tv_address.setText("详细地址："+address);
        }
        String transportation = beans.getTransportation();
        if(transportation != null && !transportation.equals("")){
            tv_transportation.setText("交通："+transportation);
        }
        String feature = beans.getFeature();
        if(feature != null && !feature.equals("")){
            tv_feature.setText("公寓特点："+feature);
        }
        String location = beans.getLocation();
        if(location != null && !location.equals("")){
            tv_location.setText("地理位置："+location);
        }
        String school = beans.getSchool();
        if(school != null && !school.equals("")){
            tv_school.setText("周边大学："+school);
        }
        // Kept in a field because the share dialog uses it as its title.
        title = beans.getTitle();
        if(title != null && !title.equals("")){
            tv_title.setText(title);
        }
        String rent_money = beans.getRent_money();
        if(rent_money != null && !rent_money.equals("")){
            tv_rentMoney.setMoneyText(rent_money);
        }
        String contacts = beans.getContacts();
        if(contacts != null && !contacts.equals("")){
            tv_contact.setText(contacts);
        }
        String wechat = beans.getWechat();
        if(wechat != null && !wechat.equals("")){
            tv_wechat.setText(wechat);
        }
        String email = beans.getEmail();
        if(email != null && !email.equals("")){
            tv_email.setText(email);
        }
        // Kept in a field, but the call button reads the number back from tv_mobile instead.
        mobile = beans.getMobile();
        if(mobile != null && !mobile.equals("")){
            tv_mobile.setText(mobile);
        }
        // Maps rent type codes 1 to 4 to whole rent, shared rent, daily rent and other; any other
        // code leaves rentType unchanged.
        String rent_type_id = beans.getRent_type_id();
        if(rent_type_id != null && !rent_type_id.equals("")){
            if(rent_type_id.equals("1")){
                rentType = "整租";
            }else if(rent_type_id.equals("2")){
                rentType = "合租";
            }else if(rent_type_id.equals("3")){
                rentType = "日租";
            }else if(rent_type_id.equals("4")){
                rentType = "其他";
            }
        }
        // Maps house type codes 1 to 3 to apartment, villa and other; other codes leave houseType
        // unchanged.
        String house_type = beans.getHouse_type();
        if(house_type != null && !house_type.equals("")){
            if(house_type.equals("1")){
                houseType = "公寓";
            }else if(house_type.equals("2")){
                houseType = "别墅";
            }else if(house_type.equals("3")){
                houseType = "其他";
            }
        }
        String bed_rool_num = beans.getBed_rool_num();
        String parlour_num = beans.getParlour_num();
        String part_num = beans.getPart_num();
        String bath_room_num = beans.getBath_room_num();

        // Builds the summary line joined by "|". Rent type "2", house type "1", 3 bedrooms, 1
        // living room, 0 bathrooms and 2 parking spaces give "合租|公寓|3室|1厅|2车位": the zero bathroom
        // count is dropped, but the bedroom count is shown whenever it is non-null.
        StringBuilder builder = new StringBuilder("");
        if(rentType != null && houseType != null){
            builder.append(rentType+"|"+houseType);
        }else {
            if(rentType != null){
                builder.append(rentType);
            }
            if(houseType != null){
                builder.append(houseType);
            }
        }
        if(bed_rool_num != null){
            builder.append("|" + bed_rool_num+"室");
        }
        // Living rooms, bathrooms and parking spaces are skipped when missing or "0"; they are
        // appended in that order.
        if(parlour_num == null || parlour_num.equals("0")){

        }else {
            builder.append("|"+parlour_num+"厅");
        }
        if(bath_room_num == null || bath_room_num.equals("0")){

        }else {
            builder.append("|"+bath_room_num+"卫");
        }
        if(part_num == null || part_num.equals("0")){
        }else {
            builder.append("|"+part_num+"车位");
        }

        tv_rentInfo.setText(builder.toString());
        // Padding is in pixels and is set only after the text, each time the info is bound.
        tv_rentInfo.setPadding(10,5,10,5);
        // Saved for the apartment banner: cover is its single picture and videoUrl the page its
        // click opens.
        cover = beans.getImg_url();
        videoUrl = beans.getVideo_url();
    }

    private ImageView[] icons;
    private void fillBanner(List<String> list) {
        // Apartment mode ignores the gallery list and shows one full-width picture, 180 pixels
        // high, built from cover.
        if(!isShow){
            List<ImageView> viewList1 = new ArrayList<>();
            ImageView imageView = new ImageView(this);
            DisplayMetrics dm = getResources().getDisplayMetrics();
            int screenWidth = dm.widthPixels;
            imageView.setLayoutParams(new LinearLayout.LayoutParams(screenWidth,180));
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // videoUrl is read when the picture is clicked, so it holds whatever the last
                    // detail response set.
                    Intent intent = new Intent(HomestayDetailActivity.this, X5WebActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("url", videoUrl);
                    Log.i("TAG", "id----"+videoUrl);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            });
            Picasso.with(this).load(cover).error(R.mipmap.blankpic)
                    .placeholder(R.mipmap.blankpic).into(imageView);
            viewList1.add(imageView);
            adapter = new HomestayPageAdapter(this, viewList1);
            viewpager.setAdapter(adapter);
            // The listener does nothing; it only replaces any listener left by an earlier fill.
            viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }
                @Override
                public void onPageSelected(int position) {
                }
                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
        }else {
            // Homestay mode builds one pager page per gallery URL and one indicator dot per page;
            // the list must not be null here.
            if(list.size() != 0){
                shareImage = list.get(0);
            }
            ImageView[] imageViews = new ImageView[list.size()];
            List<ImageView> viewList = new ArrayList<>();
            for (int i = 0; i < imageViews.length; i++) {
                ImageView imageView = new ImageView(this);
                DisplayMetrics dm = getResources().getDisplayMetrics();
                int screenWidth = dm.widthPixels;
                // Each page is screen-wide and 180 pixels high, stretched to fill with FIT_XY;
                // failed loads show the blank picture.
                imageView.setLayoutParams(new LinearLayout.LayoutParams(screenWidth,180));
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                imageViews[i] = imageView;
                Picasso.with(this).load(list.get(i)).error(R.mipmap.blankpic)
                        .placeholder(R.mipmap.blankpic).into(imageViews[i]);
                viewList.add(imageViews[i]);
            }
            adapter = new HomestayPageAdapter(this, viewList);
            viewpager.setAdapter(adapter);
             // The dots are added to icon_Layout, which this method never clears before adding.
             icons = new ImageView[list.size()];
            for (int i = 0; i < list.size(); i++) {
                icons[i] = new ImageView(this);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, 30);
                params.setMargins(0, 0, 5, 10);
                icons[i].setLayoutParams(params);
                icons[i].setImageResource(R.mipmap.homestay_icon_point_nor);
                icon_Layout.addView(icons[i]);
                // Each dot carries its own index as a tag, so the shared click handler can jump
                // the pager to that page.
                icons[i].setTag(i);
                icons[i].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        viewpager.setCurrentItem((Integer) view.getTag());
                    }
                });
            }
            // The pager starts on page 0, so the first dot starts highlighted; an empty gallery
            // creates no dots.
            if (icons.length > 0) {
                icons[0].setImageResource(R.mipmap.homestay_icon_point);
            }
            viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    // onPageScrolled fires throughout a drag with the index of the page at the
                    // left edge, so while dragging from page 1 to page 2 the highlight stays on 1
                    // until page 2 fills the screen.
                    for (int i = 0; i < icons.length; i++) {
                        icons[i].setImageResource(R.mipmap.homestay_icon_point_nor);
                    }
                    icons[position].setImageResource(R.mipmap.homestay_icon_point);
                }

                @Override
                public void onPageSelected(int position) {

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
    }

    /**
     * A null user returns at once, leaving the publisher block as the layout has it, so it is not
     * hidden in apartment mode either.
     */
    private void fillUserInfoData(HomestayDetailBeans.UserBean user) {
        if(user == null){
            return;
        }
        //公寓详情不显示发布者信息
        if(!isShow){
            rl_dormitoryUserInfo.setVisibility(View.GONE);
        }else {
            // A missing nickname is shown as "未命名" so the name field is never blank.
            String nick_name = user.getNick_name();
            if(nick_name != null && !nick_name.equals("")){
                tv_nickName.setText(nick_name);
            }else {
                tv_nickName.setText("未命名");
            }
            String user_logo = user.getUser_logo();
            if(user_logo != null && !"".equals(user_logo)){
                // The avatar is loaded as a bitmap and cropped round by GlideCircleTransform,
                // showing default_pic while it loads.
                Glide.with(this).load(user_logo).asBitmap().transform(new GlideCircleTransform(this)).placeholder(R.mipmap.default_pic).into(iv_userLogo);
            }else {
                iv_userLogo.setImageResource(R.mipmap.default_pic);
            }
            // A null user type becomes "" so the comparisons below need no null check and fall to
            // the no-badge branch.
            String user_type = user.getUser_type() == null ? "" : user.getUser_type();
            if(user_type.equals("1")){
                Drawable drawable= getResources().getDrawable(R.mipmap.biaoqian_hangjia);
                // setCompoundDrawables does not size the drawable itself, so its bounds are set to
                // its minimum size first.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv_nickName.setCompoundDrawables(null, null, drawable, null);
            }else if(user_type.equals("2")){
                Drawable drawable= getResources().getDrawable(R.mipmap.biaoqian_qianbei);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv_nickName.setCompoundDrawables(null, null, drawable, null);
            }else {
                tv_nickName.setCompoundDrawables(null, null, null, null);
            }
            String study_country = user.getStudy_country();
            String school = user.getSchool();
            String field = user.getField();
            // The study line is only for user type "2" with at least one of country, school or
            // field non-empty; parts join with single spaces and null parts become empty, so "UK",
            // null and "Law" give "UK  Law". Type "2" with all three empty leaves the line as it
            // was.
            if(user_type.equals("2")) {
                if ((study_country != null && !study_country.equals("")) || (field != null && !field.equals("")) || (school != null && !school.equals(""))) {
                    tv_message.setVisibility(View.VISIBLE);
                    tv_message.setText((study_country == null ? "" : study_country) + " " + (school == null ? "" : school) + " " + (field == null ? "" : field));
                }
            }else {
                tv_message.setVisibility(View.GONE);
            }

        }
    }

    /**
     * True shows a homestay and false a student apartment; initView sets it before any data is
     * bound.
     */
    private boolean isShow = true;
    /**
     * Returns true only when some installed package has exactly this name; flag 0 asks for basic
     * package info.
     */
    private boolean isAvilible(String packageName){
        final PackageManager packageManager = getPackageManager();// 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        List<String> pName = new ArrayList<String>();// 用于存储所有已安装程序的包名
        // 从pinfo中将包名字逐一取出，压入pName list中
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                pName.add(pn);
            }
        }
        return pName.contains(packageName);// 判断pName中是否有目标程序的包名，有TRUE，没有FALSE
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills every @BindView field from the current content view; the bound fields stay null
        // until this runs.
        ButterKnife.bind(this);
    }
    @Override
    public int getContentLayout() {
        return R.layout.activity_homestay_detail;
    }

    /**
     * Posts one comment under request code 112. The comment box is hidden whether the post fails
     * or succeeds.
     */
    private void sendComment(String content) {
        Map<String,String> map = new HashMap<>();
        map.put("home_stay_id",goodsId);
        map.put("content",content);
        HttpManager.request("api/homestaycomment/store", map, 112, new IRequestCallBack() {
            @Override
            public void callback(ResponseData responseData, int requestCode) {
                if(responseData.isErrorCaught()){
                    ll_comment.setVisibility(View.GONE);
                    Utils.showToast(responseData.getErrorMessage());
                }else {
                    // After a successful post the list is rebuilt from page 1: clearing dataList
                    // keeps page 1 from being appended again, and the immediate notify shows the
                    // empty list until the reload arrives.
                    page = 1;
                    dataList.clear();
                    loadedCommentList(1);
                    commentaAapter.notifyDataSetChanged();
                    ll_comment.setVisibility(View.GONE);
                }
            }
        });
    }



    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.homestay_detial_share:
                showShare();
                break;
            case R.id.rl_house_message:
                // Only reveals the comment input; sending is handled by the send button case.
                ll_comment.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_homestay_back:
                this.finish();
                break;
            case R.id.tv_homestay_more:
                // Opens the full facility list, since the detail row shows at most four icons;
                // facilityList is set by the detail response.
                Intent intent = new Intent(this,FacilityDetailActivity.class);
                intent.putStringArrayListExtra("facility",(ArrayList)facilityList);
                startActivity(intent);
                break;
            case R.id.tv_house_call:
                toCallContact();
                break;
            case R.id.btn_house_send:
                // The trimmed text must be non-empty, and the user must be logged in, before
                // anything is sent.
                String content = et_comment.getText().toString().trim();
                if(!content.equals("")){
                    if(GlobalHelper.isLoggedIn()){
                        sendComment(content);
                    }else {
                        Toast.makeText(mContext, "请登录", Toast.LENGTH_SHORT).show();
                    }
                }else {
                    Toast.makeText(mContext, "请输入评论内容", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    private void showShare() {

        // The link is built from id, which the detail response sets.
        shareUrl = "http://www.seaside-stay.example/weixin/html/sharehomestayxiangqing.html?id="+id;
        // The SDK is initialised before the share dialog is built from it.
        ShareSDK.initSDK(this);
        OnekeyShare oks = new OnekeyShare();
        // Turns off single sign-on during platform authorisation for this share.
        oks.disableSSOWhenAuthorize();

        // Title and picture come from the detail response: the listing title and the first gallery
        // image.
        oks.setTitle(title);
        oks.setTitleUrl(shareUrl);
        oks.setText("Homestay");
        oks.setImageUrl(shareImage);
        oks.setUrl(shareUrl);
        oks.setComment("海湾之家");
        oks.setSite("海湾之家");
        oks.setSiteUrl(shareUrl);

// 启动分享GUI
        oks.show(this);
    }

    /**
     * Reads the number shown on screen and opens the dialer with it filled in; ACTION_DIAL does
     * not place the call, so nothing happens when the field is empty.
     */
    private void toCallContact() {
        String phone = tv_mobile.getText().toString().trim();
        if(phone!= null && !phone.equals("")){
            Uri uri=Uri.parse("tel:"+phone);
            Intent intent=new Intent(Intent.ACTION_DIAL, uri);
            startActivity(intent);
        }
    }
}
