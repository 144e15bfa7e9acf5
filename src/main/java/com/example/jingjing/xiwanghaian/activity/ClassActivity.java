/*
 * Shows a paged list of lessons for one of four tabs, each of which sets a label_type value, and
 * lets the user follow a lesson's author, collect a lesson or share it. initData wires the adapter
 * callbacks and requests page 1. onRefresh, onLoadMore and the tab clicks all go through loadData,
 * which forwards a response to callback only while the activity is not finishing and no newer
 * page-1 request has started. callback appends list pages to the list the adapter renders and also
 * handles follow responses, while collect responses are handled inline. The fields page, labelType
 * and list hold the state these paths share.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.example.jingjing.xiwanghaian.CustomView.XListView;
import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.adapter.ClassAdapter;
import com.example.jingjing.xiwanghaian.bean.ClassListBean;
import com.example.jingjing.xiwanghaian.bean.ClassTableBean;
import com.example.jingjing.xiwanghaian.http.HttpManager;
import com.example.jingjing.xiwanghaian.http.IRequestCallBack;
import com.example.jingjing.xiwanghaian.http.ResponseData;
import com.example.jingjing.xiwanghaian.utils.Utils;
import com.wx.goodview.GoodView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

/**
 * 海岸课堂
 */

public class ClassActivity extends BaseActivity implements XListView.IXListViewListener, View.OnClickListener {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_next)
    TextView tv_next;
    @BindView(R.id.list_item_class)
    XListView listview;
    /**
     * Four tab labels, each paired with an underline view; onClick colours the chosen label, shows
     * only its underline and greys the rest.
     */
    @BindView(R.id.tv_class_test)
    TextView tvClassTest;
    @BindView(R.id.test_line)
    View testLine;
    @BindView(R.id.tv_class_application)
    TextView tvClassApplication;
    @BindView(R.id.application_line)
    View applicationLine;
    @BindView(R.id.tv_class_prepare)
    TextView tvClassPrepare;
    @BindView(R.id.prepare_line)
    View prepareLine;
    @BindView(R.id.tv_class_live)
    TextView tvClassLive;
    @BindView(R.id.live_line)
    View liveLine;

    /**
     * Floating text animation shown over the tapped collect button once a collect succeeds;
     * created in initView.
     */
    private GoodView mGoodView;
    private Handler mHandler;
    /**
     * Request tags passed to HttpManager and handed back to callbacks; callback switches on the
     * list and follow tags, while the collect request passes its own callback instead of the
     * activity.
     */
    public static final int HTTP_TAG_CLASS_LIST = 101;
    public static final int HTTP_TAG_FOCUS = 102;
    public static final int HTTP_TAG_COOLECT = 103;
    private ClassAdapter adapter;
    private List<ClassListBean.DataBean> list;
    /**
     * Last page requested for the current tab, counted from 1; onLoadMore raises it before
     * sending, and callback lowers it again when a load fails, never below 1.
     */
    private int page = 1;
    /**
     * Advanced whenever page 1 is requested; list responses from an older generation are not bound.
     */
    private int mListGeneration = 0;
    /**
     * User id from the latest follow click, read when the follow response arrives to find the rows
     * to toggle; a second click before the first answer overwrites it.
     */
    private String mFollowId;
    private String userId;
    private Call<ClassTableBean> call;
    /**
     * Sent with every list request; it starts at "1", the same value the tv_class_test tab sets,
     * and the other tabs set "2", "3" or "4".
     */
    private String labelType = "1";
    /**
     * Filled from the tapped row by the share listener just before showShare reads them.
     */
    private String shareUrl;
    private String title;
    private String shareImage;
    private String lessonId;
    @Override
    protected void initView() {
        mGoodView= new GoodView(this);
        tv_next.setVisibility(View.GONE);
        tv_title.setText("海岸课堂");
        iv_back.setOnClickListener(this);
        tvClassTest.setOnClickListener(this);
        tvClassApplication.setOnClickListener(this);
        tvClassPrepare.setOnClickListener(this);
        tvClassLive.setOnClickListener(this);
    }

    @Override
    protected void initData() {

        listview.setPullLoadEnable(true);
        mHandler = new Handler();
        list=new ArrayList<>();
        adapter = new ClassAdapter(list, this);
        listview.setAdapter(adapter);
        listview.setXListViewListener(this);
        loadData(page,labelType);
        adapter.setOnFocusClickListener(new ClassAdapter.OnFocusClickListener() {
            @Override
            public void OnFocusClickListener(int position, String user_id) {
                mFollowId=user_id;
                requestFocusData(user_id);
            }
        });
        adapter.setOnShareClickListener(new ClassAdapter.OnShareClickListener() {
            @Override
            public void OnShareClickListener(int position) {
                // Reads the row by position from the shared list, so the position must match its
                // current contents; a row with id 42 gives lessonId "42", appended as the id query
                // parameter of shareUrl.
                title = list.get(position).getTitle();
                shareImage = list.get(position).getLogo_img();
                lessonId = String.valueOf(list.get(position).getId());
                Log.i("TAG", "lessonId" + lessonId);
                shareUrl = "http://www.share-host.example/weixin/html/sharegkkxiangqing.html?id=" + lessonId;
                showShare();
            }
        });
        adapter.setOnCollectClickListener(new ClassAdapter.OnCollectClickListener() {
            @Override
            public void OnCollectClickListener(View view,int position, String lesson_id) {
                requestCollectData(lesson_id, view);
            }
        });
    }

    /**
     * On success every row whose id, as a string, equals lesson_id is marked collected, so
     * duplicates of one lesson are all updated; then the animation plays on the tapped view and a
     * refresh broadcast is sent. On error only a toast is shown.
     */
    private void requestCollectData(final String lesson_id, final View view) {
        HashMap<String ,String> data=new HashMap<>();
        data.put("lesson_id",lesson_id);
        HttpManager.request("api/collectlesson/store",data, HTTP_TAG_COOLECT, new IRequestCallBack() {
            @Override
            public void callback(ResponseData responseData, int tag) {
                if(responseData.isErrorCaught()){
                    Utils.showToast(responseData.getErrorMessage());
                }else{
                 for(int i=0;i<list.size();i++){
                         String cooletid = String.valueOf(list.get(i).getId());
                             if(cooletid.equals(lesson_id)){
                                 list.get(i).setIs_collect(true);
                                 adapter.refreshCollect(i,true);
                         }
                 }
                 collection(view);
                    // Receivers registered for this action are told to reload; the follow success
                    // path sends the same action.
                    Intent intent = new Intent();
                    intent.setAction("action.refreshCaiFu");
                    sendBroadcast(intent);
             }
            }
        });
    }
    public void collection(View view) {
        mGoodView.setTextInfo("收藏成功", Color.parseColor("#f86369"), 12);
        mGoodView.show(view);
    }

    /**
     * Passes the activity itself as the callback, so the follow response goes straight to the
     * HTTP_TAG_FOCUS branch without the generation check that list loads get.
     */
    private void requestFocusData(String user_id) {
        HashMap<String,String> data=new HashMap<>();
        data.put("follow_user_id",user_id);
        HttpManager.request("api/follow/store",data,HTTP_TAG_FOCUS,this);
    }

    /**
     * A page-1 request starts a new generation, and the callback keeps the generation from send
     * time. Example: tab A sends page 1 as generation 3, then tab B sends page 1 as generation 4;
     * A's late answer has 3 != 4 and is dropped instead of being appended to B's list. Later pages
     * reuse the current generation, so they are kept unless a refresh or tab switch came after
     * them.
     */
    private void loadData(final int page,final String label_type) {
        if (page == 1) {
            mListGeneration++;
        }
        final int generation = mListGeneration;
        HashMap<String, String> data =new HashMap<>();
        data.put("page",String.valueOf(page));
        data.put("label_type",label_type);
        HttpManager.request("api/lesson/list",data,HTTP_TAG_CLASS_LIST,new IRequestCallBack() {
            @Override
            public void callback(ResponseData responseData, int tag) {
                if (!isFinishing() && generation == mListGeneration) {
                    ClassActivity.this.callback(responseData, tag);
                }
            }
        });
    }
    @Override
    public void callback(ResponseData responseData, int tag) {
        super.callback(responseData, tag);
        switch (tag){
            case HTTP_TAG_CLASS_LIST:
                if(responseData.isErrorCaught()){
                    // Undoes the step onLoadMore took before sending, so the next load-more asks
                    // for the same page again.
                    if (page > 1) {
                        page -= 1;
                    }
                    Utils.showToast(responseData.getErrorMessage());
                }else{
                    ClassListBean classListBean = responseData.getData(ClassListBean.class);
                    bindDataList(classListBean);
                }
                break;
            case HTTP_TAG_FOCUS:
                if(responseData.isErrorCaught()){
                    Utils.showToast(responseData.getErrorMessage());
                }else{
                    //找到一样的id
                    //position查找此id
                   for(int i=0;i<list.size();i++){
                       // Toggles is_follow on every row by the followed user, since one user may
                       // have several lessons; the new state is the local opposite, not a value
                       // read from the response, and each row's user id must be non-null because
                       // equals is called on it.
                       String s = list.get(i).getUser_id();
                       if(s.equals(mFollowId)){
                           boolean follow = list.get(i).isIs_follow();
                           list.get(i).setIs_follow(!follow);
                           adapter.refreshFocus(i,!follow);
                       }
                   }
                    //更新, 发送广播
                    Intent intent = new Intent();
                    intent.setAction("action.refreshCaiFu");
                    sendBroadcast(intent);
                }
                break;
        }
    }

    /**
     * Appends instead of replacing, so callers must clear list before asking for page 1, as the
     * refresh and tab paths do; page-1 results added to a list that was not cleared would repeat
     * rows.
     */
    private void bindDataList(ClassListBean classListBean) {
        int total = classListBean.getTotal();
        // With 10 or fewer items in total, the load-more footer is removed; otherwise it is shown
        // again after a refresh or tab switch.
        if(total<=10){
            listview.removeFootview();
        }else{
            listview.setPullLoadEnable(true);
        }
        List<ClassListBean.DataBean> data = classListBean.getData();
        list.addAll(data);
        adapter.notifyDataSetChanged();
    }

    //ShareSDK 一键分享
    private void showShare() {
        // Starts ShareSDK on each share and builds a one-key share dialog from the title, image
        // and URL fields the share listener set just before.
        ShareSDK.initSDK(this);
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        // title标题，印象笔记、邮箱、信息、微信、人人网和QQ空间使用
        oks.setTitle(title);
        // titleUrl是标题的网络链接，仅在人人网和QQ空间使用
        oks.setTitleUrl(shareUrl);
        // text是分享文本，所有平台都需要这个字段
        oks.setText("公开课");
        // url在微信（包括好友、朋友圈收藏）和易信（包括好友和朋友圈）中使用
        oks.setImageUrl(shareImage);
        oks.setUrl(shareUrl);
        // comment是我对这条分享的评论，仅在人人网和QQ空间使用
        oks.setComment("示例平台");
        // site是分享此内容的网站名称，仅在QQ空间使用
        oks.setSite("示例平台");
        // siteUrl是分享此内容的网站地址，仅在QQ空间使用
        oks.setSiteUrl(shareUrl);
        // 启动分享GUI
        oks.show(this);
    }
    @Override
    protected void onDestroy() {
        // Stops ShareSDK, matching the initSDK call made in showShare.
        super.onDestroy();
        //关闭sharesdk
        ShareSDK.stopSDK(this);
    }
    @Override
    public void onRefresh() {
        // After a 2000 ms delay, clears the list, resets to page 1 and requests it; stopLoad runs
        // right after the request is sent, not when its answer arrives, so the indicator hides
        // while the list is still empty.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.i("TAG","下拉刷新---------->");
                list.clear();
                page = 1;
                loadData(1,labelType);
                adapter.notifyDataSetChanged();
                stopLoad();
            }
        }, 2000);
    }

    @Override
    public void onLoadMore() {
        // After the same 2000 ms delay, requests the next page under the current generation so its
        // rows are appended; stopLoad again runs before the response.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.i("TAG","上拉加载---------->");
                // The page is advanced before the request is sent and stepped back if that
                // request fails.
                page+=1;
                Log.i("TAG", "page---->" + page);
                loadData(page,labelType);
                adapter.notifyDataSetChanged();
                stopLoad();
            }
        }, 2000);
    }
    public void stopLoad() {
        listview.stopRefresh();
        listview.stopLoadMore();
    }
    @Override
    public int getContentLayout() {
        return R.layout.activity_class;
    }

    @Override
    public void onClick(View view) {
            switch (view.getId()){
                case R.id.iv_back:
                  finish();
                    break;
                // Each tab repeats the same steps: set labelType, clear the list, reset page,
                // request page 1 (a new generation, so a slower earlier tab's answer is dropped),
                // notify so the emptied list shows at once, then highlight its own label and
                // underline.
                case R.id.tv_class_application:
                    labelType ="2";
                    list.clear();
                    page = 1;
                    loadData(1, labelType);
                    adapter.notifyDataSetChanged();
                    tvClassApplication.setTextColor(getResources().getColor(R.color.colorBackground));
                    tvClassTest.setTextColor(getResources().getColor(R.color.colorGrey));
                    tvClassPrepare.setTextColor(getResources().getColor(R.color.colorGrey));
                    tvClassLive.setTextColor(getResources().getColor(R.color.colorGrey));
                    applicationLine.setVisibility(View.VISIBLE);
                    testLine.setVisibility(View.GONE);
                    prepareLine.setVisibility(View.GONE);
                    liveLine.setVisibility(View.GONE);
                    break;
                case  R.id.tv_class_live:
                    labelType="4";
                    list.clear();
                    page = 1;
                    loadData(1, labelType);
                    adapter.notifyDataSetChanged();
                    tvClassTest.setTextColor(getResources().getColor(R.color.colorGrey));
                    tvClassApplication.setTextColor(getResources().getColor(R.color.colorGrey));
                    tvClassPrepare.setTextColor(getResources().getColor(R.color.colorGrey));
                    tvClassLive.setTextColor(getResources().getColor(R.color.colorBackground));
                    testLine.setVisibility(View.GONE);
                    applicationLine.setVisibility(View.GONE);
                    prepareLine.setVisibility(View.GONE);
                    liveLine.setVisibility(View.VISIBLE);
                    break;
                case R.id.tv_class_prepare:
                    labelType="3";
                    list.clear();
                    page = 1;
                    loadData(1, labelType);
                    adapter.notifyDataSetChanged();
                    tvClassTest.setTextColor(getResources().getColor(R.color.colorGrey));
                    tvClassApplication.setTextColor(getResources().getColor(R.color.colorGrey));
                    tvClassPrepare.setTextColor(getResources().getColor(R.color.colorBackground));
                    tvClassLive.setTextColor(getResources().getColor(R.color.colorGrey));
                    testLine.setVisibility(View.GONE);
                    applicationLine.setVisibility(View.GONE);
                    prepareLine.setVisibility(View.VISIBLE);
                    liveLine.setVisibility(View.GONE);
                    break;
                case R.id.tv_class_test:
                    labelType="1";
                    list.clear();
                    page = 1;
                    loadData(1, labelType);
                    adapter.notifyDataSetChanged();
                    tvClassTest.setTextColor(getResources().getColor(R.color.colorBackground));
                    tvClassApplication.setTextColor(getResources().getColor(R.color.colorGrey));
                    tvClassPrepare.setTextColor(getResources().getColor(R.color.colorGrey));
                    tvClassLive.setTextColor(getResources().getColor(R.color.colorGrey));
                    testLine.setVisibility(View.VISIBLE);
                    applicationLine.setVisibility(View.GONE);
                    prepareLine.setVisibility(View.GONE);
                    liveLine.setVisibility(View.GONE);
                    break;
            }
    }
}
