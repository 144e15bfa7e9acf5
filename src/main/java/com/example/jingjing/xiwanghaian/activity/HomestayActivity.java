/*
 * Shows a paged list from api/homestay/list in an XListView, with a search header on top.
 * Pull-to-refresh restarts from page 1 and load-more asks for the next page; both run two seconds
 * after the gesture. Each request remembers its page and generation when it is sent, and the reply
 * is dropped if a refresh has happened since. bindDataList appends rows and removes the footer
 * once the reported total is reached.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.example.jingjing.xiwanghaian.CustomView.XListView;
import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.adapter.HomestayAdapter;
import com.example.jingjing.xiwanghaian.bean.HomestayListBean;
import com.example.jingjing.xiwanghaian.http.HttpManager;
import com.example.jingjing.xiwanghaian.http.IRequestCallBack;
import com.example.jingjing.xiwanghaian.http.ResponseData;
import com.example.jingjing.xiwanghaian.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HomestayActivity extends BaseActivity implements View.OnClickListener, XListView.IXListViewListener {
    @BindView(R.id.listView_homestay)
    XListView listView;
    private HomestayAdapter adapter;
    private View headview;
    private View tv_search;
    /**
     * Page number sent with each request, starting at 1. onLoadMore advances it and onRefresh
     * sets it back to 1.
     */
    private int page = 1;
    /**
     * Counter raised by every refresh. A reply sent under an older value is ignored; for example,
     * a page-3 reply that arrives after a refresh never reaches the cleared list.
     */
    private int generation;
    /**
     * Created in initData and used only to delay refresh and load-more by 2000 ms.
     */
    private Handler mHandler;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_next)
    TextView tv_next;

    /**
     * Backs the adapter and is changed in place, so notifyDataSetChanged is enough to redraw the
     * list.
     */
    private List<HomestayListBean.DataBean> dataList = new ArrayList<>();

    @Override
    protected void initView() {
        tv_title.setText("Homestay");
        tv_next.setVisibility(View.GONE);
        iv_back.setOnClickListener(this);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_homestay;
    }

    @Override
    protected void initData() {
        // Turns on the load-more footer at the start; bindDataList later removes it or keeps it
        // enabled.
        listView.setPullLoadEnable(true);
        mHandler = new Handler();
        headview = LayoutInflater.from(this).inflate(R.layout.houmestay_headview, null);
        tv_search = headview.findViewById(R.id.homestay_search);
        tv_search.setOnClickListener(this);//搜索
        // The header is added before setAdapter, the order that older ListView versions require.
        listView.addHeaderView(headview);
        adapter = new HomestayAdapter(this, dataList);
        listView.setAdapter(adapter);
        listView.setXListViewListener(this);
        requestData();
    }

    private void requestData() {
        // Captured now because page and generation can change before the reply arrives.
        final int requestPage = page;
        final int requestGeneration = generation;
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("page", String.valueOf(requestPage));
        HttpManager.request("api/homestay/list", hashMap, 101, new IRequestCallBack() {
            @Override
            public void callback(ResponseData responseData, int tag) {
                if (requestGeneration != generation) return;
                if (responseData.isErrorCaught()) {
                    // Undoes the page++ of a failed load-more, but only while page has not moved
                    // on. For example, if page 3 fails while page is still 3, page goes back to 2
                    // and the next load-more asks for 3 again. Page 1 is never decremented.
                    if (requestPage > 1 && requestPage == page) page--;
                    Utils.showToast(responseData.getErrorMessage());
                    return;
                }
                HomestayListBean bean = responseData.getData(HomestayListBean.class);
                bindDataList(bean);
            }
        });
    }

    /**
     * Example: total is 25, 20 rows are held, and 5 arrive; 20 + 5 >= 25, so the footer goes. If
     * only 3 arrived, 23 < 25 and load-more stays on.
     */
    private void bindDataList(HomestayListBean bean) {
        // The load-more footer is removed once all rows of the reported total have been loaded.
        if (dataList.size() + bean.getData().size() >= bean.getTotal()) listView.removeFootview();
        else listView.setPullLoadEnable(true);
        List<HomestayListBean.DataBean> beanList = bean.getData();
        dataList.addAll(beanList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.homestay_search:
                gotoSearchActivity();//跳到搜索界面
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    private void gotoSearchActivity() {
        Intent intent = new Intent(HomestayActivity.this, HomestaySearchActivity.class);
        intent.putExtra("type", "1");
        startActivity(intent);
    }

    @Override
    public void onRefresh() {
        // The request is sent after two seconds, and stopLoad runs right after sending, not when
        // the reply arrives. Page 1 is requested again into an emptied list, and bindDataList
        // notifies the adapter once data lands.
        mHandler.postDelayed(new Runnable() {
            public void run() {
                page = 1;
                generation++;
                dataList.clear();
                requestData();
                adapter.notifyDataSetChanged();
                stopLoad();
            }
        }, 2000);
    }

    @Override
    public void onLoadMore() {
        mHandler.postDelayed(new Runnable() {
            public void run() {
                // Advances the page before requesting it. A failed reply rolls the page back in
                // requestData.
                page++;
                requestData();
                adapter.notifyDataSetChanged();
                stopLoad();
            }
        }, 2000);
    }

    /**
     * 停止加载
     */
    public void stopLoad() {
        // Ends both the refresh and the load-more indicators, whichever one is showing.
        listView.stopRefresh();
        listView.stopLoadMore();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
