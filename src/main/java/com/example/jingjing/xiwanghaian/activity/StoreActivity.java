/*
 * Shows the store's goods in a two-column RecyclerView fed by KEY_STORE_LIST, page by page.
 * StoreAdapter pulls further pages through the LazyLoad hooks, and a pull-to-refresh or the
 * refreshStoreActivity flag on resume restarts at page 1. All of these go through loadData, which
 * shares currentPage and hasMore with them. An answer is kept only if it is for the page still
 * awaited; it then fills dataList and advances currentPage.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.adapter.StoreAdapter;
import com.example.jingjing.xiwanghaian.bean.StoreListBean;
import com.example.jingjing.xiwanghaian.constant.IprotocolConstants;
import com.example.jingjing.xiwanghaian.http.HttpManager;
import com.example.jingjing.xiwanghaian.http.IRequestCallBack;
import com.example.jingjing.xiwanghaian.http.ResponseData;
import com.example.jingjing.xiwanghaian.utils.LazyLoad;
import com.example.jingjing.xiwanghaian.utils.UserPreference;
import com.example.jingjing.xiwanghaian.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 商城: the goods list (two columns between StoreAdapter's header and footer), paged from
 * api/goods/list. The search bar opens SearchActivity, a row the goods detail.
 */
public class StoreActivity extends BaseActivity implements View.OnClickListener {

    private SwipeRefreshLayout swipeRefreshLayout;
    private StoreAdapter adapter;
    private List<StoreListBean.DataBean> dataList = new ArrayList<>();
    /**
     * The page the next loadData asks for; refresh and resume reset it to 1, and only an accepted
     * answer increments it.
     */
    private int currentPage = 1;
    /**
     * Read by the adapter through LazyLoad.hasMore; it is false while a request is out and after
     * an empty page.
     */
    private boolean hasMore = false;

    @Override
    public int getContentLayout() {
        return R.layout.activity_store;
    }

    @Override
    protected void initView() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_store_search).setOnClickListener(this);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_store);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Setting page 1 before loading makes the answer replace dataList instead of
                // appending to it.
                currentPage = 1;
                loadData();
            }
        });
    }

    @Override
    protected void initData() {
        adapter = new StoreAdapter(this, dataList);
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
        adapter.setOnItemClickListener(new StoreAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, StoreListBean.DataBean dataBean) {
                Intent intent = new Intent(StoreActivity.this, CommodityTableDetialActivity.class);
                // The goods id is passed as a string extra.
                intent.putExtra("goodsId", String.valueOf(dataBean.getGoods_id()));
                startActivity(intent);
            }
        });
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        // The header (type 1) and the footer (type 2) take the whole row, goods take one column.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // E.g. with the header at 0 and goods at 1 and 2, position 0 spans both columns
                // while 1 and 2 sit side by side; any type other than 3 takes the full row.
                return adapter.getItemViewType(position) == 3 ? 1 : 2;
            }
        });
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView_store);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        loadData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set by OrderConfirmActivity after a purchase: the bought goods leave the list.
        if (UserPreference.readBoolean("refreshStoreActivity", false)) {
            UserPreference.save("refreshStoreActivity", false);
            currentPage = 1;
            loadData();
        }
    }

    private void loadData() {
        HashMap<String, String> map = new HashMap<>();
        // No further page is asked for until this one has answered.
        hasMore = false;
        // Captured so the callback can tell whether a refresh has moved currentPage since; e.g.
        // page 3 is loading, a pull sets currentPage to 1, and the page 3 answer is then ignored.
        final int page = currentPage;
        map.put("page", String.valueOf(page));
        HttpManager.request(IprotocolConstants.KEY_STORE_LIST, map, 100, new IRequestCallBack() {
            @Override
            public void callback(ResponseData data, int requestCode) {
                // An answer for a page that is no longer the one awaited is dropped.
                if (page != currentPage) {
                    return;
                }
                // Stops the refresh spinner for the awaited answer, including an error answer,
                // because this runs before the error check.
                swipeRefreshLayout.setRefreshing(false);
                if (data.isErrorCaught()) {
                    Utils.showToast(data.getErrorMessage());
                    return;
                }
                List<StoreListBean.DataBean> list = data.getData(StoreListBean.class).getData();
                // Page 1 replaces the list, so a refresh drops rows the server no longer returns.
                if (currentPage == 1) {
                    dataList.clear();
                }
                dataList.addAll(list);
                // The answer carries no page count, so an empty page ends the paging.
                hasMore = !list.isEmpty();
                currentPage++;
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the back image and the search bar use this listener.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_store_search:
                startActivity(new Intent(this, SearchActivity.class));
                break;
        }
    }
}
