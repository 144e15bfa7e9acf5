/*
 * Shows the user's purchase orders as a paged, pull-to-refresh list, and handles paying,
 * cancelling and deleting an order from its row. loadData requests the page held in currentPage,
 * and bindDataList merges the reply into dataList, updates hasMore and advances currentPage. The
 * adapter's lazy-load hook reads hasMore and calls loadData for the next page. A refresh, a
 * successful cancel or delete, and the resume flags all reset currentPage to 1 first, which makes
 * bindDataList replace the list instead of appending to it. Pay buttons route by pay type to
 * doAliPay or doWechatPay, which fetch server parameters and hand them to PayManager.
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
import com.example.jingjing.xiwanghaian.adapter.BuyAdapter;
import com.example.jingjing.xiwanghaian.bean.BuyOrderItemBean;
import com.example.jingjing.xiwanghaian.bean.WeixinData;
import com.example.jingjing.xiwanghaian.http.HttpManager;
import com.example.jingjing.xiwanghaian.http.IRequestCallBack;
import com.example.jingjing.xiwanghaian.http.ResponseData;
import com.example.jingjing.xiwanghaian.utils.LazyLoad;
import com.example.jingjing.xiwanghaian.utils.PayManager;
import com.example.jingjing.xiwanghaian.utils.PreferenceUtils;
import com.example.jingjing.xiwanghaian.utils.UserPreference;
import com.example.jingjing.xiwanghaian.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BuyOrderListActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView         tv_title;
    @BindView(R.id.tv_next)
    TextView         tv_next;
    @BindView(R.id.swip_refresh_order_buy)
    SwipeRefreshLayout     swipeRefreshLayout;
    @BindView(R.id.recyclerView_order_list_buy)
    RecyclerView recyclerview;
    @BindView(R.id.iv_back)
    ImageView iv_back;

    private BuyAdapter adapter;
    /**
     * Handed to the adapter in initData and changed in place by bindDataList, which calls
     * notifyDataSetChanged after each change.
     */
    private ArrayList<BuyOrderItemBean.DataBean> dataList = new ArrayList<>();
    /**
     * Set by bindDataList and read by the adapter's lazy-load hook to decide whether another page
     * may be requested.
     */
    private boolean hasMore;
    /**
     * The page number the next loadData request asks for. bindDataList adds one after each
     * non-empty reply, so it runs one ahead of the last page shown.
     */
    private int currentPage=1;

    @Override
    protected void onResume() {
        super.onResume();
        // The resume flags trigger a reload from page 1 when the screen returns. Each flag is
        // cleared before loading so it acts only once. If both are set, one reload is sent.
        Boolean isPaySuccess = UserPreference.readBoolean("isPaySuccess", false);
        if (isPaySuccess.booleanValue()){
            UserPreference.save("isPaySuccess",false);
            swipeRefreshLayout.setRefreshing(true);
            currentPage=1;
            loadData();
        }

        Boolean isCancelSuccess = UserPreference.readBoolean("isCancelSuccess", false);
        if (isCancelSuccess.booleanValue()){
            UserPreference.save("isCancelSuccess",false);
            swipeRefreshLayout.setRefreshing(true);
            currentPage=1;
            if (!isPaySuccess.booleanValue()){
                loadData();
            }
        }
    }

    @Override
    protected void initView() {
        tv_title.setText("我买到的");
        tv_next.setVisibility(View.GONE);

        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimaryDark);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                currentPage=1;
                loadData();
            }
        });
        // The spinner shown here is turned off by the loadData callback when the first page's
        // reply arrives, whether that reply succeeded or failed.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
            }
        });
    }

    @Override
    protected void initData() {
        adapter = new BuyAdapter(BuyOrderListActivity.this, dataList);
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

        adapter.setOnDeleteListener(new BuyAdapter.OnDeleteListener() {
            @Override
            public void onDelete(int positon) {
                deleteOrder(positon);
            }
        });

        adapter.setOnPayListener(new BuyAdapter.OnPayListener() {
            @Override
            public void onPay(String trade_no,String pay_type,String name) {
                // The "type" preference is written before the switch, so it is saved even for
                // unrecognised pay types, which fall through and do nothing else.
                UserPreference.save("type","buyOrderList");
                switch (pay_type) {
                    case "alipay":
                        doAliPay(trade_no,name);
                        break;
                    case "wechat":
                        doWechatPay(trade_no);
                        break;
                    default:
                        break;
                }
            }
        });

        adapter.setOnCancelOrderListener(new BuyAdapter.OnCancelOrderListener() {
            @Override
            public void onCancel(int id) {
                cancelOrder(id);
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(BuyOrderListActivity.this);
        recyclerview.setLayoutManager(layoutManager);
        recyclerview.setAdapter(adapter);

        // The first request goes out with currentPage still 1, so its reply replaces the list.
        loadData();

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void doAliPay(String trade_no,String name) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("trade_no", trade_no);
        HttpManager.request("api/trade/alipay", map, 105, new IRequestCallBack() {
            @Override
            public void callback(ResponseData response, int errorCode) {
                hideProgress();
                if (response.isErrorCaught()) {
                    Utils.showToast(response.getErrorMessage());
                } else {
                    // The server's "model" string is passed to PayManager unchanged. If the reply
                    // has no such key, the JSONException is only printed and no payment starts.
                    JSONObject jsonObject = response.getJsonResult();
                    String model = null;
                    try {
                        model = jsonObject.getString("model");
                        PayManager payManager = new PayManager(BuyOrderListActivity.this);
                        payManager.doAliPay(model,"list");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    private void doWechatPay(String trade_no) {
        showProgress(recyclerview,"正在加载......");
        HashMap<String, String> map = new HashMap<>();
        map.put("trade_no", trade_no);
        HttpManager.request("api/trade/unified", map, 101, new IRequestCallBack() {
            @Override
            public void callback(ResponseData response, int errorCode) {
                hideProgress();
                if (response.isErrorCaught()) {
                    Utils.showToast(response.getErrorMessage());
                } else {
                    // The reply is read twice: once mapped into WeixinData, and once as raw JSON
                    // to pull "package" out of the nested "model" object. Both results go to
                    // PayManager.doWeixin.
                    WeixinData weixinData = response.getData(WeixinData.class);
                    JSONObject jsonObject = response.getJsonResult();
                    String prepay_id = null;
                    try {
                        prepay_id = jsonObject.getJSONObject("model").getString("package");
                        PayManager payManager = new PayManager(BuyOrderListActivity.this);
                        payManager.doWeixin(weixinData,prepay_id);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    private void deleteOrder(int id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id",String.valueOf(id));
        HttpManager.request("api/trade/delete", map, 103, new IRequestCallBack() {
            @Override
            public void callback(ResponseData response, int errorCode) {
                if (response.isErrorCaught()) {
                    Utils.showToast(response.getErrorMessage());
                } else {
                    // After a delete, the isUserInfoUpdate flag is saved through PreferenceUtils
                    // rather than UserPreference; cancelOrder sets no such flag.
                    PreferenceUtils.saveBoolean("isUserInfoUpdate", true);
                    Utils.showToast("删除成功");
                    // Reloading from page 1 replaces the whole list, so the removed row drops out,
                    // and later pages come back only through further lazy loads.
                    currentPage=1;
                    loadData();
                }
            }
        });
    }

    private void cancelOrder(int id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id",String.valueOf(id));
        HttpManager.request("api/trade/cancel", map, 102, new IRequestCallBack() {
            @Override
            public void callback(ResponseData response, int errorCode) {
                if (response.isErrorCaught()) {
                    Utils.showToast(response.getErrorMessage());
                } else {
                    Utils.showToast("取消成功");
                    currentPage=1;
                    loadData();
                }
            }
        });
    }

    private void loadData() {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("page",String.valueOf(currentPage));
        HttpManager.request("api/trade/buyList", map, 101, new IRequestCallBack() {
            @Override
            public void callback(ResponseData response, int errorCode) {
                // The spinner is stopped on every reply, error or not. An error leaves dataList,
                // currentPage and hasMore as they were.
                swipeRefreshLayout.setRefreshing(false);
                if (response.isErrorCaught()) {
                    Utils.showToast(response.getErrorMessage());
                } else {
                    BuyOrderItemBean data = response.getData(BuyOrderItemBean.class);

                    bindDataList(data);
                }
            }
        });
    }

    private void bindDataList(BuyOrderItemBean data) {
        if (data.getTotal()>0) {
            // Only a page-1 reply clears the list first, so refreshes replace it while later pages
            // are appended.
            if (currentPage==1) {
                dataList.clear();
            }

            List<BuyOrderItemBean.DataBean> dataBeen = data.getData();
            dataList.addAll(dataBeen);

            // Example: with last_page 3, loading page 1 sets hasMore true and currentPage becomes
            // 2. Loading page 3 finds 3 < 3 false, so hasMore turns false and currentPage becomes
            // 4, which stops further lazy loads.
            if (currentPage < data.getLast_page()) {
                hasMore=true;
            } else {
                hasMore=false;
            }
            currentPage++;
            adapter.notifyDataSetChanged();
        } else {
            // With a total of zero or less, the list is emptied whatever page was asked for, while
            // currentPage and hasMore keep their values.
            dataList.clear();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_buy_order_list;
    }
}
