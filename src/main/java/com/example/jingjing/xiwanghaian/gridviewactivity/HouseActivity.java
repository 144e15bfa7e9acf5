/*
 * page and hasMore are the paging state shared by loadData and the adapter's LazyLoad hook.
 * loadData clears hasMore before each request. Its callback appends the results, recomputes
 * hasMore from the total, advances page and refreshes the list.
 */
package com.example.jingjing.xiwanghaian.gridviewactivity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.activity.BaseActivity;
import com.example.jingjing.xiwanghaian.adapter.HouseAdapter;
import com.example.jingjing.xiwanghaian.bean.WriteListBean;
import com.example.jingjing.xiwanghaian.constant.IprotocolConstants;
import com.example.jingjing.xiwanghaian.http.HttpManager;
import com.example.jingjing.xiwanghaian.http.IRequestCallBack;
import com.example.jingjing.xiwanghaian.http.ResponseData;
import com.example.jingjing.xiwanghaian.utils.LazyLoad;
import com.example.jingjing.xiwanghaian.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 名家专栏: the writers' articles from api/news/list, paged as the list scrolls; a row opens
 * DetailActivity (HouseAdapter). The title comes from the "title" extra.
 */
public class HouseActivity extends BaseActivity {

    private HouseAdapter adapter;
    /**
     * Owned here and handed to the adapter, which reads this same list; results are only appended,
     * never replaced.
     */
    private List<WriteListBean.DataBean> dataList = new ArrayList<>();
    /**
     * The next page number to request. It starts at 1 and advances only after a successful
     * response.
     */
    private int page = 1;
    private boolean hasMore = false;

    @Override
    public int getContentLayout() {
        return R.layout.activity_house;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getExtras().getString("title"));
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        adapter = new HouseAdapter(dataList, this);
        // The adapter polls hasMore and calls loadNextPage; both read this activity's fields, so
        // the paging state lives here.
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
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView_house);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // This is the first page request. The adapter is attached before it, so the callback's
        // notifyDataSetChanged has a bound list to refresh.
        loadData();
    }

    private void loadData() {
        HashMap<String, String> map = new HashMap<>();
        // No further page is asked for until this one has answered.
        hasMore = false;
        map.put("page", String.valueOf(page));
        HttpManager.request(IprotocolConstants.KEY_WRITE_LIST, map, 100, new IRequestCallBack() {
            @Override
            public void callback(ResponseData data, int requestCode) {
                // On error, page and hasMore stay as they were, so hasMore remains false and no
                // further page is requested.
                if (data.isErrorCaught()) {
                    Utils.showToast(data.getErrorMessage());
                    return;
                }
                WriteListBean bean = data.getData(WriteListBean.class);
                dataList.addAll(bean.getData());
                // If each page returns 10 of a total of 25, hasMore is true after pages 1 and 2
                // and false once all 25 are held.
                hasMore = dataList.size() < bean.getTotal();
                page++;
                adapter.notifyDataSetChanged();
            }
        });
    }
}
