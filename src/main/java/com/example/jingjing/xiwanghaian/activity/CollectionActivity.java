/*
 * Shows the user's collected lessons page by page in a swipe list, loads more when scrolling stops
 * at the end, and lets a row's right-side action cancel that collection on the server. requestData
 * asks for the current page, and bindDataList appends the rows, records the last page and drops
 * the footer when the total is small. onScroll sets isBottom, and onScrollStateChanged combines it
 * with page and lastPage to decide whether to request the next page. Cancels are tracked in
 * pendingCancel by lesson id, so a row leaves the list only after the server accepts its cancel.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.example.jingjing.xiwanghaian.CustomView.SwipeListView;
import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.adapter.CollectAdapter;
import com.example.jingjing.xiwanghaian.bean.MyCollectListBean;
import com.example.jingjing.xiwanghaian.http.HttpManager;
import com.example.jingjing.xiwanghaian.http.IRequestCallBack;
import com.example.jingjing.xiwanghaian.http.ResponseData;
import com.example.jingjing.xiwanghaian.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CollectionActivity extends BaseActivity implements View.OnClickListener, AbsListView.OnScrollListener {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_next)
    TextView tv_next;
    @BindView(R.id.lv_collect)
    SwipeListView listview;

   private CollectAdapter adapter;
    /**
     * Backing list shared with the adapter; pages are appended to it and cancelled rows are
     * removed from it.
     */
    private ArrayList<MyCollectListBean.DataBean> datalist=new ArrayList<>();
   private View footview;
    private String userId;
    private boolean isBottom=false;
   /**
    * Page last requested, starting at 1; raised before a load and lowered again if that load
    * fails.
    */
   private int page=1;
    /**
     * The server's last page, set by each response; no page past it is asked for.
     */
    private int lastPage=1;
    /**
     * Rows whose collection is being cancelled, by lesson id; each is removed once the server agrees.
     */
    private HashMap<String, MyCollectListBean.DataBean> pendingCancel=new HashMap<>();
    @Override
    public int getContentLayout() {
        return R.layout.activity_mine_collect;
    }

    @Override
    protected void initView() {
    tv_title.setText("收藏");
        tv_next.setVisibility(View.GONE);
    iv_back.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The footer is added before the adapter is set; it is removed when a load fails or the
        // server's total is under 10.
        footview= LayoutInflater.from(this).inflate(R.layout.foot_view,null);
        listview.addFooterView(footview);
        adapter=new CollectAdapter(datalist,this,listview.getRightViewWidth());
        requestData();
        adapter.setOnRightItemClickListener(new CollectAdapter.onRightItemClickListener() {
            @Override
            public void onRightItemClick(View v, int position, String lesson_id) {
                // put returns the previous entry, so a request goes out only for the first tap on
                // a lesson while its cancel is pending: two quick taps on the same row send one
                // request, and the second only stores the row again.
                if (pendingCancel.put(lesson_id, datalist.get(position)) == null) {
                    collectCancel(lesson_id);
                }
            }
        });
        listview.setAdapter(adapter);
        listview.setOnScrollListener(this);
    }

    /**
     * 取消收藏 网络请求
     * @param lesson_id
     */
    private void collectCancel(final String lesson_id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("lesson_id",lesson_id);
        // Request code 110 marks this call; the callback removes the pending entry in both
        // outcomes, so after a failure the same lesson can be cancelled again.
        HttpManager.request("api/collectlesson/store", map, 110, new IRequestCallBack() {
            @Override
            public void callback(ResponseData responseData, int requestCode) {
                if (responseData.isErrorCaught()) {
                    pendingCancel.remove(lesson_id);
                    Utils.showToast(responseData.getErrorMessage());
                } else {
                    // The row removed is the one stored at tap time, not whatever now sits at that
                    // position, so earlier removals that shifted the rows do not remove the wrong
                    // one.
                    datalist.remove(pendingCancel.remove(lesson_id));
                    if (!isFinishing()) {
                        // Setting the adapter again redraws the list without the row; this is
                        // skipped once the activity is finishing.
                        listview.setAdapter(adapter);
                    }
                    Toast.makeText(CollectionActivity.this, "取消收藏成功", Toast.LENGTH_SHORT).show();
                    Intent intent1=new Intent();
                    // Sends a broadcast with the action.refreshCaiFu action so that receivers
                    // registered for it can react to the changed collection.
                    intent1.setAction("action.refreshCaiFu");
                    sendBroadcast(intent1);
                }
            }
        });
    }

    /**
     * 网络请求
     */
    private void requestData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("page",String.valueOf(page));
        HttpManager.request("api/collectlesson/myList", map, 100, new IRequestCallBack() {
            @Override
            public void callback(ResponseData responseData, int requestCode) {
                if (responseData.isErrorCaught()) {
                    Utils.showToast(responseData.getErrorMessage());
                    // Rolling page back makes the next idle scroll at the bottom ask for the same
                    // page: a failed request for page 3 leaves page at 2, and the next qualifying
                    // scroll asks for 3 again.
                    if (page>1) {
                        page--;
                    }
                    //如果请求数据为空把footview去掉
                    listview.removeFooterView(footview);
                } else {
                    MyCollectListBean dataBean = responseData.getData(MyCollectListBean.class);
                    bindDataList(dataBean);
                }
            }
        });
    }

    /**
     * 数据绑定
     * @param dataBean
     */
    private void bindDataList(MyCollectListBean dataBean) {
        // The footer stays only when the server's total is 10 or more; a total of 7 removes it.
        int len=dataBean.getTotal();
        if (len<10){
            listview.removeFooterView(footview);
        }
        // Each response resets lastPage, which caps paging in onScrollStateChanged.
        lastPage=dataBean.getLast_page();
        List<MyCollectListBean.DataBean> dataList = dataBean.getData();
        int l=dataList.size();
        for (int i=0;i<l;i++){
            MyCollectListBean.DataBean data = dataList.get(i);
            datalist.add(data);
        }
        adapter.notifyDataSetChanged();
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }



    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // The next page is requested only when scrolling comes to rest with the last row in view,
        // and only while below the last page.
        if (isBottom&&scrollState == SCROLL_STATE_IDLE&&page<lastPage){
            page++;
            requestData();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        // With no items yet, isBottom keeps its previous value instead of becoming true from 0 + 0
        // == 0.
        if (totalItemCount==0){
            return;
        }
        // True when the visible range reaches the last item: a first visible index of 5 with 6
        // rows visible matches a total of 11.
        if ((firstVisibleItem+visibleItemCount)==totalItemCount){
            isBottom=true;
        }else {
            isBottom=false;
        }
    }
}
