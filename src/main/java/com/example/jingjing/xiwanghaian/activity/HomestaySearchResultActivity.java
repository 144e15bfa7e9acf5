/*
 * Shows paged homestay search results in a pull-to-refresh list. initData copies the filters from
 * the launching Bundle, replaces missing ones with empty strings, picks the endpoint from the
 * search type and loads page 1. requestData posts the filters and current page to the server; on
 * success bindDataList appends the rows and decides whether more pages exist. Refresh and
 * load-more each run after a two-second delay, adjust page and request again, sharing page,
 * dataList and the adapter with the response handler.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.example.jingjing.xiwanghaian.CustomView.XListView;
import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.adapter.HomestaySearchAdapter;
import com.example.jingjing.xiwanghaian.bean.HomestayListBean;
import com.example.jingjing.xiwanghaian.http.HttpManager;
import com.example.jingjing.xiwanghaian.http.IRequestCallBack;
import com.example.jingjing.xiwanghaian.http.ResponseData;
import com.example.jingjing.xiwanghaian.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomestaySearchResultActivity extends BaseActivity implements View.OnClickListener,XListView.IXListViewListener {
    @BindView(R.id.listview_homestay_search)
    XListView listView;
    @BindView(R.id.tv_Homestay_search_result)
    TextView tv_result;
    @BindView(R.id.iv_homestay_search_back)
    ImageView iv_back;

    private String priceStart;
    private String priceEnd;
    private String school;
    private String countryId;
    private String provinceId;
    private String cityId;
    /**
     * 1-based page number sent to the server; reset to 1 on refresh, raised by load-more and
     * lowered again if that load-more fails.
     */
    private int page = 1;
    /**
     * Backing list shared with the adapter; rows are only appended in bindDataList or cleared on
     * refresh, and the adapter shows them after notifyDataSetChanged.
     */
    List<HomestayListBean.DataBean> dataList = new ArrayList<>();
    private HomestaySearchAdapter adapter;
    private Handler mHandler;
    /**
     * Endpoint path, chosen once in initData from the search type.
     */
    private String url = "";
    private String type = "";
    @Override
    public int getContentLayout() {
        return R.layout.activity_homestay_search_result;
    }

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        priceStart = bundle.getString("priceStart");
        priceEnd = bundle.getString("priceEnd");
        school = bundle.getString("school");
        countryId = bundle.getString("countryId");
        provinceId = bundle.getString("provinceId");
        cityId = bundle.getString("cityId");
        type = bundle.getString("searchType");
        Log.i("TAG", "type************" + type);
        // Search type "1" uses the list endpoint; any other value uses sealist.
        if (type.equals("1")){
            url = "api/homestay/list";
        }else {
            url = "api/homestay/sealist";
        }
        // Filters arrive null when the previous screen put null values, for example with no region
        // picked; they become empty strings so every key in the request map has a non-null value.
        if (school==null){
            school = "";
        }
        if (priceStart==null){
            priceStart = "";
        }
        if (priceEnd==null){
            priceEnd = "";
        }
        if (countryId==null){
            countryId = "";
        }
        if (provinceId==null){
            provinceId = "";
        }
        if (cityId==null){
            cityId = "";
        }

        // Load-more starts enabled; bindDataList removes the footer once the reported total is
        // reached.
        listView.setPullLoadEnable(true);
        mHandler = new Handler();
        adapter = new HomestaySearchAdapter(this,dataList,type);
        listView.setAdapter(adapter);
        listView.setXListViewListener(this);

        requestData();

    }

    @Override
    protected void initView() {
        iv_back.setOnClickListener(this);
        tv_result.setOnClickListener(this);
    }

    private void requestData(){
        Map<String,String> params = new HashMap<>();
        params.put("school",school);
        params.put("country_id",countryId);
        params.put("province_id",provinceId);
        params.put("city_id",cityId);
        params.put("money_begin",priceStart);
        params.put("money_end",priceEnd);
        params.put("page",String.valueOf(page));
        // Remembers which page this request was for, since page can change before the response
        // arrives.
        final int requestPage = page;


        HttpManager.request(url, params, 101, new IRequestCallBack() {
            @Override
            public void callback(ResponseData response, int favId) {
                // On error a toast is shown, the list keeps its current rows and a failed
                // load-more page is requested again on the next load-more.
                if (response.isErrorCaught()){
                    Utils.showToast(response.getErrorMessage());
                    if (requestPage > 1 && requestPage == page){
                        page--;
                    }
                }else {
                    HomestayListBean homestayListBean = response.getData(HomestayListBean.class);
                    bindDataList(homestayListBean);
                }
            }
        });
    }

    /**
     * Appends one page of results to dataList, testing the size before appending plus the new page
     * size; for example 10 rows held, 10 returned and a total of 20 gives 20 >= 20, so the footer
     * goes, while a total of 25 keeps load-more enabled.
     */
    private void bindDataList(HomestayListBean homestayListBean){
        // Once all rows of the reported total are loaded, the load-more footer is removed.
        if (dataList.size() + homestayListBean.getData().size() >= homestayListBean.getTotal()){
            listView.removeFootview();
        }else {
            listView.setPullLoadEnable(true);
        }
        List<HomestayListBean.DataBean> list = homestayListBean.getData();
        dataList.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_homestay_search_back:
                finish();
                break;
            // Tapping the result title also closes the screen, returning to the caller.
            case R.id.tv_Homestay_search_result:
                finish();
                break;
        }
    }

    @Override
    public void onRefresh() {
        // The handler was created in initData on the UI thread, so this work runs there after 2000
        // ms.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 1;

                // Clearing before the request means the page-1 response fills an empty list; the
                // notify call right after shows the empty list until then.
                dataList.clear();

                requestData();

                adapter.notifyDataSetChanged();

                // The refresh indicator stops as soon as the request is sent, not when its
                // response arrives.
                stopLoad();
            }
        }, 2000);
    }

    @Override
    public void onLoadMore() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.i("TAG", "上拉加载---------->");
                // Advances page before requesting, e.g. from 1 to 2; the callback's requestPage
                // check undoes it only if page is still 2 when the error arrives.
                page++;
                Log.i("TAG", "page---->" + page);

                requestData();
                adapter.notifyDataSetChanged();

                stopLoad();
            }
        }, 2000);
    }

    /**
     * Called after either list action, it ends both the refresh and the load-more indicators of
     * the list.
     */
    public void stopLoad(){
        listView.stopRefresh();
        listView.stopLoadMore();
    }


}
