/*
 * Shows the user's sold orders as a paged list that grows when the adapter asks for more, and that
 * starts again from page one on pull-to-refresh or after a delete. loadData requests the page held
 * in currentPage. Its callback drops any reply whose page no longer matches, then bindDataList
 * replaces or appends the rows and advances currentPage. The hasMore flag set there is what the
 * adapter's LazyLoad reads before it calls loadData again. The adapter was built over dataList, so
 * dataList is changed in place and each change is followed by notifyDataSetChanged.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.adapter.SellAdapter;
import com.example.jingjing.xiwanghaian.bean.SellOrderItemBean;
import com.example.jingjing.xiwanghaian.http.HttpManager;
import com.example.jingjing.xiwanghaian.http.IRequestCallBack;
import com.example.jingjing.xiwanghaian.http.ResponseData;
import com.example.jingjing.xiwanghaian.utils.LazyLoad;
import com.example.jingjing.xiwanghaian.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SellOrderListActivity extends BaseActivity {
    @BindView(R.id.swip_refresh_order_sell)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_next)
    TextView tv_next;
    @BindView(R.id.recyclerView_order_list_sell)
    RecyclerView recyclerview;

    /**
     * Handed to the adapter in initData and only cleared or appended to, never replaced, so the
     * adapter keeps seeing the current rows.
     */
    private ArrayList<SellOrderItemBean.DataBean> dataList = new ArrayList<>();
    /**
     * Next page to request, counted from 1. It advances only after a non-empty page is bound, and
     * is reset to 1 by refresh and by a successful delete.
     */
    private int currentPage = 1;
    /**
     * False until a page arrives. It is true while the page just bound is below the server's
     * last_page.
     */
    private boolean hasMore;
    private SellAdapter adapter;

    @Override
    protected void initView() {
        tv_title.setText("我卖出的");
        tv_next.setVisibility(View.GONE);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting the page first makes bindDataList clear the list instead of appending
                // to it.
                currentPage = 1;
                loadData();
            }
        });

        // Queued on the view rather than called directly. The first loadData reply turns the
        // spinner off again.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
            }
        });
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_sell_order_list;
    }

    @Override
    protected void initData() {
        adapter = new SellAdapter(this, dataList);
        adapter.setLazyLoad(new LazyLoad() {
            @Override
            public boolean hasMore() {
                return hasMore;
            }

            @Override
            public void loadNextPage() {
                loadData();
            }
        });

        adapter.setOnDeleteListener(new SellAdapter.OnDeleteListener() {
            @Override
            public void onDelete(int id) {
                deleteOrder(id);
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerview.setLayoutManager(manager);
        recyclerview.setAdapter(adapter);
        //请求数据
        loadData();

        //点击事件
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void deleteOrder(int id){
        HashMap<String,String> paramsMap = new HashMap<>();
        paramsMap.put("id",String.valueOf(id));
        // On success the list is reloaded from page 1, so the deleted order drops out of the rows.
        HttpManager.request("api/trade/delete", paramsMap, 103, new IRequestCallBack() {
            @Override
            public void callback(ResponseData responseData, int requestCode) {
                if (responseData.isErrorCaught()){
                    Utils.showToast(responseData.getErrorMessage());
                }else {
                    Utils.showToast("删除成功");
                    currentPage = 1;
                    loadData();
                }
            }
        });
    }

    private void loadData() {
        HashMap<String, String> paramsMap = new HashMap<>();
        // Captures the page at send time. For example, if a refresh sets currentPage to 1 while
        // page 3 is in flight, the page-3 reply finds 3 != 1 and is ignored.
        final int page = currentPage;
        paramsMap.put("page", String.valueOf(page));

        HttpManager.request("api/trade/sellList", paramsMap, 101, new IRequestCallBack() {
            @Override
            public void callback(ResponseData responseData, int requestCode) {
                // An answer for a page that is no longer the one awaited is dropped.
                if (page != currentPage) {
                    return;
                }
                swipeRefreshLayout.setRefreshing(false);

                if (responseData.isErrorCaught()) {
                    Utils.showToast(responseData.getErrorMessage());
                } else {
                    SellOrderItemBean bean = responseData.getData(SellOrderItemBean.class);
                    bindDataList(bean);
                }
            }
        });
    }

    private void bindDataList(SellOrderItemBean bean){
        // With a total of 0 the list is emptied whatever page was asked for.
        int total = bean.getTotal();
        if (total > 0){
            // Page 1 replaces the rows; later pages append.
            if (currentPage == 1){
                dataList.clear();
            }

            List<SellOrderItemBean.DataBean> data = bean.getData();
            dataList.addAll(data);

            // Example: binding page 2 with last_page 3 sets hasMore to true and currentPage to 3.
            // Binding page 3 then sets hasMore to false.
            int last_page = bean.getLast_page();
            if (currentPage < last_page){
                hasMore = true;
            }else {
                hasMore = false;
            }
            // Advanced only here, so an error reply leaves currentPage unchanged and the next
            // loadData asks for the same page again.
            currentPage ++;
            adapter.notifyDataSetChanged();
        }else {
            // In this branch hasMore and currentPage keep their previous values.
            dataList.clear();
            adapter.notifyDataSetChanged();
        }
    }
}
