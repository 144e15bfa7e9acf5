/*
 * Lists account entries page by page, with pull-to-refresh and lazy loading of later pages.
 * currentPage always holds the next page to request. A successful answer replaces the list on page
 * 1 or appends to it on later pages, then advances currentPage. Pull-to-refresh resets currentPage
 * to 1. The adapter calls the LazyLoad hooks to ask whether more pages exist and to fetch the next
 * one.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.adapter.DetailAdapter;
import com.example.jingjing.xiwanghaian.bean.AccountBean;
import com.example.jingjing.xiwanghaian.http.HttpManager;
import com.example.jingjing.xiwanghaian.http.IRequestCallBack;
import com.example.jingjing.xiwanghaian.http.ResponseData;
import com.example.jingjing.xiwanghaian.utils.LazyLoad;
import com.example.jingjing.xiwanghaian.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MoneyDetailActivity extends BaseActivity {

    @BindView(R.id.rv_money_detial)
    RecyclerView recyclerview;
    @BindView(R.id.swip_refresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.iv_mingxi_back)
    ImageView iv_back;

    private int page = 1;
    private Handler mHandler;
    private List<AccountBean.DataBean> dataList = new ArrayList<>();
    /**
     * Next page to request, starting at 1; bindData advances it only after a non-empty answer.
     */
    private int currentPage = 1;
    /**
     * Stays false until the first answer reports more than one page.
     */
    private boolean hasMore;
    private DetailAdapter adapter;

    @Override
    public int getContentLayout() {
        return R.layout.activity_money_detail;
    }

    @Override
    protected void initView() {
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimaryDark);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes the next answer replace the list instead of appending.
                currentPage = 1;
                loadData();
            }
        });

        // Posted so the spinner is set after the layout is attached. It stays visible through the
        // first load, which initData starts.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
            }
        });

        mHandler = new Handler();

    }

    //初始化数据
    private void loadData() {
        requestData();
    }

    @Override
    protected void initData() {
        //http请求,并设置适配器
        adapter = new DetailAdapter(this, dataList);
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

        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerview.setLayoutManager(manager);
        recyclerview.setAdapter(adapter);
        loadData();
    }


    private void requestData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(currentPage));
        // The page number is captured so a stale answer can be dropped. For example, if two
        // next-page calls both ask for page 2, the first answer advances currentPage to 3, and the
        // second then fails 2 != 3 and is ignored. A dropped answer also leaves the spinner as it
        // is.
        final int requestPage = currentPage;
        HttpManager.request("api/user/accountList", params, 101, new IRequestCallBack() {
            @Override
            public void callback(ResponseData response, int requestCode) {
                if (requestPage != currentPage) {
                    return;
                }
                swipeRefreshLayout.setRefreshing(false);
                if (response.isErrorCaught()) {
                    Utils.showToast(response.getErrorMessage());
                } else {
                    AccountBean bean = response.getData(AccountBean.class);
                    bindData(bean);
                }
            }
        });
    }

    //绑定数据
    private void bindData(AccountBean bean) {
        // A total of zero or below clears the list, so an empty account shows an empty list.
        int total = bean.getTotal();
        if (total > 0) {
            if (currentPage == 1) {
                dataList.clear();
            }
            List<AccountBean.DataBean> beanList = bean.getData();
            dataList.addAll(beanList);
            // Example: with last_page 3, loading page 2 sets hasMore true and currentPage becomes
            // 3. After page 3 loads, 3 < 3 is false, so hasMore becomes false.
            if (currentPage < bean.getLast_page()) {
                hasMore = true;
            } else {
                hasMore = false;
            }
            currentPage++;
            adapter.notifyDataSetChanged();
        } else {
            dataList.clear();
            hasMore = false;
            adapter.notifyDataSetChanged();
        }
    }

    @OnClick(R.id.iv_mingxi_back)
    public void click(View view) {
        if (view.getId() == R.id.iv_mingxi_back) {
            finish();
        }
    }
}
