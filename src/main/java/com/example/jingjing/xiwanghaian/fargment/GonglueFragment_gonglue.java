/*
 * Shows a paged list of guide entries from api/guide/list in an XListView and lets the user follow
 * authors and praise entries. requestData sends the current page, passing this fragment as the
 * callback. callback hands a successful response to bindData, which appends the rows to list, the
 * same object the adapter was built on, and updates the load-more footer. Pull-to-refresh,
 * load-more and the "action.refreshGonglue" broadcast all set page before calling requestData.
 * Follow and praise use their own callbacks, change matching rows in list in place and ask the
 * adapter to redraw those rows.
 */
package com.example.jingjing.xiwanghaian.fargment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;

import com.example.jingjing.xiwanghaian.CustomView.XListView;
import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.adapter.GonglueTableAdapter;
import com.example.jingjing.xiwanghaian.bean.GonglueTableBaen;
import com.example.jingjing.xiwanghaian.bean.GuideBean;
import com.example.jingjing.xiwanghaian.http.HttpManager;
import com.example.jingjing.xiwanghaian.http.IRequestCallBack;
import com.example.jingjing.xiwanghaian.http.ResponseData;
import com.example.jingjing.xiwanghaian.utils.ImagPagerUtil;
import com.example.jingjing.xiwanghaian.utils.PhotoUtils;
import com.example.jingjing.xiwanghaian.utils.Utils;
import com.wx.goodview.GoodView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

public class GonglueFragment_gonglue extends BaseFragment implements  XListView.IXListViewListener{

    /**
     * callback only acts on HTTP_TAG_GONGLUE_TABLE; the praise request has its own callback, so
     * its code is never checked.
     */
    public static final int HTTP_TAG_GONGLUE_TABLE = 112;
    public static final int HTTP_TAG_PRAISE = 113;

    /**
     * The page number sent to api/guide/list. It is reset to 1 by a refresh or by the broadcast,
     * incremented by load-more, and decremented again if that request fails.
     */
    private int page = 1;

    private XListView listView;
    /**
     * Owned here but read by the adapter, so every change must be followed by a notify or refresh
     * call on the adapter.
     */
    private List<GuideBean.DataBean> list = new ArrayList<>();
    private GonglueTableAdapter adapter;
    private LayoutInflater layoutInflater;
    private Handler mHandler;
    private Call<GonglueTableBaen> call;
    private GoodView mGoodView;


    /**
     * Lets another screen force a reload: the receiver resets page to 1, requests it and empties
     * the rows.
     */
    private BroadcastReceiver mRefreshGonglueBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("action.refreshGonglue")) {
                page = 1;
                requestData();
                list.clear();
            }
        }
    };
    @Override
    protected void initView() {

        IntentFilter mItemViewDeleteFilter = new IntentFilter();
        // The receiver is registered on the activity, so onDestroy must unregister it from the
        // same activity.
        mItemViewDeleteFilter.addAction("action.refreshGonglue");getActivity().registerReceiver(mRefreshGonglueBroadcastReceiver, mItemViewDeleteFilter);
        mGoodView = new GoodView(getActivity());

        listView = (XListView) findViewById(R.id.lv_gonglue_table);
        listView.setPullLoadEnable(true);
        layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Binds to the looper of the thread running initView; onRefresh and onLoadMore post their
        // delayed work here.
        mHandler = new Handler() ;
    }

    @Override
    protected void initData() {
        PhotoUtils.initImageLoader(getActivity());

        list.clear();
        // The adapter is given list itself, which is why bindData only appends and notifies.
        adapter = new GonglueTableAdapter(getContext() ,list);
        listView.setAdapter(adapter);
        listView.setXListViewListener(this);

        //关注
        adapter.setOnFocusClickListener(new GonglueTableAdapter.OnFocusClickListener() {
            @Override
            public void OnFocusClickListener(int position, String id) {
                requestFocusData(id);
            }
        });

        //点赞
        adapter.setOnLikeClickListener(new GonglueTableAdapter.OnLikeClickListener() {
            @Override
            public void OnLikeClickListener(View v, String id) {
                requestPraise(v,id);
            }
        });

        // The first page is requested only after all adapter listeners are set.
        requestData();
        adapter.setOnRouteImageViewClickListener(new GonglueTableAdapter.OnRouteImageViewClickListener() {
            @Override
            public void OnRouteImageViewClickListener(View v, int position, final GuideBean.DataBean dataBean) {
                List<String> images = dataBean.getImages();
                ImagPagerUtil imagPagerUtil = new ImagPagerUtil(getActivity(), images,position);
                imagPagerUtil.show();
            }
        });
    }

    /**
     * On success, looks for rows whose numeric id equals id parsed as an int, so a non-numeric id
     * throws NumberFormatException. Each match is marked praised and its praise_num string goes up
     * by one, for example "7" becomes "8", before the row is redrawn and the +1 animation plays on
     * v. If praise_num is null, only the flag is set and the animation still plays.
     */
    private void requestPraise(final View v, final String id) {
        HashMap<String,String> map = new HashMap<>();
        map.put("guide_id",id);
        HttpManager.request("api/praiseguide/store", map, HTTP_TAG_PRAISE, new IRequestCallBack() {
            @Override
            public void callback(ResponseData data, int requestCode) {
                if (data.isErrorCaught()) {
                    Utils.showToast(data.getErrorMessage());
                } else {
                    for (int i = 0; i<list.size(); i++){
                        if (list.get(i).getId()==Integer.parseInt(id)){
                            list.get(i).setIs_praise(true);
                            String praise_num = list.get(i).getPraise_num();
                            if (praise_num != null) {
                                list.get(i).setPraise_num(""+(Integer.parseInt(praise_num)+1));
                                adapter.refreshPrise(i,true,""+(Integer.parseInt(praise_num)+1));
                            }
                            good(v);
                        }
                    }
                }
            }
        });
    }

    /**
     * Plays the "+1" animation of the shared GoodView anchored at the tapped view.
     */
    public void good(View v) {
        mGoodView.setText("+1");
        mGoodView.show(v);
    }

    /**
     * Toggles is_follow on every row whose user_id equals id, so all entries by the same author
     * flip together. It then broadcasts "action.refreshCaiFu" so other screens can reload; request
     * code 111 is not checked by the callback.
     */
    private void requestFocusData(final String id) {
        HashMap<String,String> params = new HashMap<>();
        params.put("follow_user_id",id);
        HttpManager.request("api/follow/store", params, 111, new IRequestCallBack() {
            @Override
            public void callback(ResponseData data, int requestCode) {
                if (data.isErrorCaught()) {
                    Utils.showToast(data.getErrorMessage());
                } else {
                    for (int i = 0;i<list.size();i++){
                        if (list.get(i).getUser_id().equals(id)){
                            boolean is_follow = list.get(i).isIs_follow();
                            list.get(i).setIs_follow(!is_follow);
                            adapter.refreshFocus(i, !is_follow);
                        }
                    }
                    Intent intent = new Intent();
                    intent.setAction("action.refreshCaiFu");
                    getActivity().sendBroadcast(intent);
                }
            }
        });
    }

    /**
     * page is read when the request is built, so callers must set it first.
     */
    private void requestData() {
        HashMap<String,String> params = new HashMap<>();
        params.put("page",String.valueOf(page));
        HttpManager.request("api/guide/list", params, HTTP_TAG_GONGLUE_TABLE, this);
    }

    @Override
    public void onRefresh() {
        // After 2000 ms, resets to page 1 and empties the rows. The notify call shows the empty
        // list until bindData appends the new page.
        mHandler.postDelayed(new Runnable() {//开启定时器启动延迟器
            @Override
            public void run() {
                page = 1;
                list.clear();
                requestData();
                adapter.notifyDataSetChanged();
                stopLoad();
            }
        }, 2000);
    }

    @Override
    public void onLoadMore() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Rows of the next page are appended by bindData, not replacing earlier ones.
                page++;
                requestData();
                adapter.notifyDataSetChanged();
                stopLoad();
            }
        }, 2000);
    }

    public void stopLoad() {
        listView.stopRefresh();
        listView.stopLoadMore();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in initView.
        getActivity().unregisterReceiver(mRefreshGonglueBroadcastReceiver);
    }

    @Override
    public void callback(ResponseData data, int requestCode) {
        if (requestCode == HTTP_TAG_GONGLUE_TABLE) {
            if (data.isErrorCaught()) {
                // The guard keeps page at 1 or higher when page 1 itself fails.
                if (page > 1) {
                    page--;
                }
                String messsage = data.getErrorMessage();
                Utils.showToast(messsage);
            }else {
                GuideBean gonglueTableBaen = data.getData(GuideBean.class);
                bindData(gonglueTableBaen);
            }
        }

    }

    /**
     * For example, with 20 rows loaded, 10 received and a total of 30, 30 >= 30 removes the
     * footer; with a total of 45, load-more stays enabled.
     */
    private void bindData(GuideBean broadcastBean) {
        // Once all rows of getTotal() are loaded, the load-more footer is removed.
        if (list.size() + broadcastBean.getData().size() >= broadcastBean.getTotal()) {
            listView.removeFootview();
        } else {
            listView.setPullLoadEnable(true);
        }
        List<GuideBean.DataBean> data = broadcastBean.getData();

        // The rows go into the shared list, so the adapter sees them after the notify call.
        list.addAll(data);
        adapter.notifyDataSetChanged();
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_gonglue_fragment_gonglue;
    }

    @Override
    protected void initAction() {

    }

    @Override
    public void onClick(View v) {

    }
}
