/*
 * Shows the current user's own posted goods in a paged list with pull-to-refresh and delete. Pages
 * come from api/goods/myList: currentPage names the page to fetch next, and bindDataList appends
 * the result and advances it. The adapter's lazy-load hook calls loadData again while hasMore is
 * true. Refreshing or a successful delete sets currentPage back to 1, which also makes any answer
 * for a page still in flight be dropped.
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
import com.example.jingjing.xiwanghaian.adapter.GoodListAdapter;
import com.example.jingjing.xiwanghaian.bean.GoodItemBean;
import com.example.jingjing.xiwanghaian.http.HttpManager;
import com.example.jingjing.xiwanghaian.http.IRequestCallBack;
import com.example.jingjing.xiwanghaian.http.ResponseData;
import com.example.jingjing.xiwanghaian.utils.LazyLoad;
import com.example.jingjing.xiwanghaian.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SubmitGoodListActivity extends BaseActivity {


    /**
     * Filled by the Butter Knife binding class, which writes these fields directly, so they cannot
     * be private.
     */
    @BindView(R.id.swip_refresh_good_list)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerView_good_list)
    RecyclerView recyclerview;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_next)
    TextView tv_next;
    /**
     * True while the last page loaded comes before the server's last page; the adapter reads it to
     * decide whether to ask for more.
     */
    private boolean hasMore;

    private int currentPage = 1;
    private ArrayList<GoodItemBean.DataBean> dataList = new ArrayList<>();
    private GoodListAdapter adapter;

    @Override
    public int getContentLayout() {
        return R.layout.activity_submit_good_list;
    }

    @Override
    protected void initView() {
        tv_title.setText("我发布的");
        tv_next.setVisibility(View.GONE);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimaryDark);
        swipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        currentPage = 1;
                        loadData();
                    }
                }
        );
        // Posted so the spinner turns on once the layout is attached; the first load started in
        // initData switches it off when its answer arrives.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
            }
        });
    }

    @Override
    protected void initData() {
        adapter = new GoodListAdapter(this, dataList);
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
        adapter.setOnDeleteListener(new GoodListAdapter.OnDeleteListener() {
            @Override
            public void onDelete(int goodId) {
                deleteItem(goodId);
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerview.setLayoutManager(linearLayoutManager);
        recyclerview.setAdapter(adapter);
        loadData();

      iv_back.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
              finish();
          }
      });
    }

    private void loadData() {
        HashMap<String, Object> map = new HashMap<>();
        // The page is captured so the callback can compare it with currentPage when the answer
        // arrives.
        final int page = currentPage;
        map.put("page", String.valueOf(page));
        HttpManager.request("api/goods/myList", map, 101, new IRequestCallBack() {
            @Override
            public void callback(ResponseData data, int requestCode) {
                // An answer for a page that is no longer the one awaited is dropped.
                if (page != currentPage) {
                    return;
                }
                swipeRefreshLayout.setRefreshing(false);
                if (data.isErrorCaught()) {
                    Utils.showToast(data.getErrorMessage());
                } else {
                    GoodItemBean bean = data.getData(GoodItemBean.class);
                    bindDataList(bean);
                }
            }
        });
    }

    private void deleteItem(int goodId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("goods_id", String.valueOf(goodId));
        HttpManager.request("api/goods/delete", map, 102, new IRequestCallBack() {
            @Override
            public void callback(ResponseData data, int requestCode) {
                swipeRefreshLayout.setRefreshing(false);
                if (data.isErrorCaught())
                    Utils.showToast(data.getErrorMessage());
                 else {
                    Utils.showToast("删除成功");
                    // Reloads from page 1 so the deleted item drops out; the page-1 answer clears
                    // the list before refilling it.
                    currentPage = 1;
                    loadData();
                }
            }
        });
    }

    private void bindDataList(GoodItemBean bean) {
        // A total of zero empties the list, which also removes the item left over after the last
        // good is deleted.
        if (bean.getTotal() > 0) {
            if (currentPage == 1) {
                dataList.clear();
            }

            List<GoodItemBean.DataBean> data = bean.getData();
            dataList.addAll(data);
            // Example: with last_page 3, loading page 1 sets hasMore because 1 < 3, and
            // currentPage becomes 2. After page 3 loads, 3 < 3 is false and loading stops.
            if (currentPage < bean.getLast_page())
                hasMore = true;
            else
                hasMore = false;
            currentPage++;
            adapter.notifyDataSetChanged();
        } else {
            dataList.clear();
            adapter.notifyDataSetChanged();
        }
    }
}
