/*
 * Lists the messages of one notification type page by page, with pull-to-refresh and load-more on
 * an XListView. The type id and the title come from the extras set by NotifictionActivity, and the
 * type chooses one of two adapters that both share dataList. requestData sends the type and page,
 * and bindData appends each response to dataList and passes it to whichever adapter exists.
 * onRefresh and onLoadMore do their work two seconds later through mHandler and then stop the
 * list's indicators. refreshGeneration is raised on each refresh so that answers to requests sent
 * before it are dropped.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.jingjing.xiwanghaian.CustomView.XListView;
import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.adapter.NotifictionOneAdapter;
import com.example.jingjing.xiwanghaian.adapter.NotifictionTwoAdapter;
import com.example.jingjing.xiwanghaian.bean.NotifitionBean;
import com.example.jingjing.xiwanghaian.http.HttpManager;
import com.example.jingjing.xiwanghaian.http.IRequestCallBack;
import com.example.jingjing.xiwanghaian.http.ResponseData;
import com.example.jingjing.xiwanghaian.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NotifictionDetialActivity extends BaseActivity implements View.OnClickListener, XListView.IXListViewListener {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.listview_notifiction_detial)
    XListView listview;
    private NotifictionOneAdapter adapter;
    private String typeId;
    private NotifictionTwoAdapter notifictionTwoAdapter;
    private Handler mHandler;
    /**
     * Last page requested: it starts at 1, rises by one on each load-more and goes back to 1 on
     * refresh.
     */
    private int page = 1;
    /**
     * Each request captures this value, and a refresh increments it so that callbacks from earlier
     * requests are ignored.
     */
    private int refreshGeneration;
@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
    /**
     * Shared by whichever adapter is chosen; bindData appends to it and onRefresh empties it.
     */
    List<NotifitionBean.DataBean> dataList = new ArrayList<>();
    @Override
    public int getContentLayout() {
        return R.layout.activity_notifiction_detial;
    }

    @Override
    protected void initView() {
        Bundle bundle = getIntent().getExtras();
        // typeId is sent as the "type" parameter of every request and picks the adapter in
        // initData.
        typeId = bundle.getString("typeId");
        String typeName = bundle.getString("typeName");
        tvNext.setVisibility(View.GONE);
        tvTitle.setText(typeName);
        ivBack.setOnClickListener(this);
    }


    @Override
    protected void initData() {
        listview.setPullLoadEnable(true);
        mHandler = new Handler();
        // The first page is requested before any adapter is set. bindData checks each adapter for
        // null, so a response that finds none only fills dataList.
        requestData(page);
        // Type "7" uses NotifictionOneAdapter and types "8" to "13" use
        // NotifictionTwoAdapter. Any other type gets no adapter and no list listener.
        switch (typeId){
            case "7":
                adapter = new NotifictionOneAdapter(this, dataList);
                listview.setXListViewListener(this);
                listview.setAdapter(adapter);

                break;
            case "8":
            case "9":
            case "10":
            case "11":
            case "12":
            case "13":
                notifictionTwoAdapter = new NotifictionTwoAdapter(this,dataList);
                listview.setXListViewListener(this);
                listview.setAdapter(notifictionTwoAdapter);
                break;

        }
    }
    private void requestData(int pageNum) {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", typeId);
        params.put("page", String.valueOf(pageNum));
        // Example: load-more sends page 3 with generation 0, and a refresh then raises the counter
        // to 1. When the page 3 response arrives, 0 != 1, so it is discarded and cannot be
        // appended after the new first page.
        final int generation = refreshGeneration;
        HttpManager.request("api/usermessage/systemDetail", params, 100, new IRequestCallBack() {
            @Override
            public void callback(ResponseData data, int requestCode) {
                if (generation != refreshGeneration) {
                    return;
                }
                if (data.isErrorCaught()) {
                    Utils.showToast(data.getErrorMessage());
                    return;
                }
                NotifitionBean bean = data.getData(NotifitionBean.class);
                bindData(bean);
            }
        });
    }

    private void bindData(NotifitionBean bean) {
        // When the response's total is 10 or less, the load-more footer is removed; a larger total
        // leaves it in place.
        if(bean.getTotal()<=10){
            listview.removeFootview();
        }
        // Each response is added to dataList, so a newly loaded page goes below the rows on screen
        // (a refresh clears them first).
        dataList.addAll(bean.getData());
        if(adapter != null){
            adapter.setData(dataList);
            adapter.notifyDataSetChanged();
        }
        if(notifictionTwoAdapter != null){
            notifictionTwoAdapter.setData(dataList);
            notifictionTwoAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public void onRefresh() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.i("TAG","下拉刷新---------->");
                // The generation is raised before clearing and resending, so a load-more still in
                // flight cannot append to the new list.
                refreshGeneration++;
                dataList.clear();
                page = 1;
                requestData(1);
                // Notifying right after the clear draws the empty list while page 1 is still
                // pending.
                if(adapter != null){
                    adapter.notifyDataSetChanged();
                }else{
                    notifictionTwoAdapter.notifyDataSetChanged();
                }
                // The indicators stop once the request is sent, not when its answer arrives.
                stopLoad();
            }
        }, 2000);
    }

    @Override
    public void onLoadMore() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.i("TAG","上拉加载---------->");
                // page is raised before sending, so when page is 1 the first load-more asks for
                // page 2.
                page++;
                Log.i("TAG", "page---->" +page);
                requestData(page);
                if(adapter != null){
                    adapter.notifyDataSetChanged();
                }else{
                    notifictionTwoAdapter.notifyDataSetChanged();
                }
                stopLoad();
            }
        }, 2000);
    }

    public void stopLoad() {

        listview.stopRefresh();
        listview.stopLoadMore();

    }
}
