/*
 * Shows a paged list from api/user/seniorList in an XListView, with a header image loaded from
 * api/ad/seniorBanner. initView inflates the header and adds it to the list. initData then builds
 * the adapter over list and sends both requests, each with its own anonymous callback, which is
 * why the fragment's own callback is empty. Paging works as in the guide list: refresh resets
 * page, load-more increments it, a failed later page decrements it, and bindData appends the rows
 * and updates the footer.
 */
package com.example.jingjing.xiwanghaian.fargment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.example.jingjing.xiwanghaian.CustomView.XListView;
import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.adapter.GonglueAdapter;
import com.example.jingjing.xiwanghaian.bean.SeniorListBean;
import com.example.jingjing.xiwanghaian.http.HttpManager;
import com.example.jingjing.xiwanghaian.http.IRequestCallBack;
import com.example.jingjing.xiwanghaian.http.ResponseData;
import com.example.jingjing.xiwanghaian.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GonglueFrament_son extends BaseFragment implements XListView.IXListViewListener {
    private XListView listView;
    private Handler mHandler;
    private GonglueAdapter adapter;
    private LayoutInflater layoutInflater;
    private ArrayList<SeniorListBean.DataBean> list = new ArrayList<>();
    /**
     * 1-based page number sent to api/user/seniorList.
     */
    private int page = 1;
    private String userId;
    private View head;
    private String url = "http://image.placeholder.example/uploads/2016/1202/20161202142336947520.jpg";
    private ImageView headview;
    Unbinder unbinder;

    @Override
    public int getContentLayout() {
        return R.layout.fragment_gonglue_frament_son;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void initView() {
        listView = (XListView) findViewById(R.id.lv_gonglue);
        listView.setPullLoadEnable(true);
        layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mHandler = new Handler() ;
        // The header is inflated without a parent and added in initView, before initData sets the
        // adapter. headview is kept so the banner callback can load into it later.
        head = LayoutInflater.from(getActivity()).inflate(R.layout.item_head, null);
        headview = (ImageView) head.findViewById(R.id.iv_gonglue_son_image);
        listView.addHeaderView(head);
    }

    @Override
    protected void initData() {
        // The adapter shows the field list itself, so clearing it on refresh empties the rows.
        adapter = new GonglueAdapter(getContext() , list);
        listView.setAdapter(adapter);
        listView.setXListViewListener(this);
        requestData();
        requestBanner();
    }

    /**
     * Expects the response JSON to hold a "model" object with a "path" string. If either key is
     * missing, a JSONException is thrown and printed, and the header keeps its current image.
     */
    private void requestBanner() {
        HashMap<String,String> params =new HashMap<>();
        HttpManager.request("api/ad/seniorBanner",params, 103, new IRequestCallBack() {
            @Override
            public void callback(ResponseData data, int requestCode) {
                if (data.isErrorCaught()) {
                    Utils.showToast(data.getErrorMessage());
                }else {
                    try {
                        JSONObject jsonResult = data.getJsonResult();
                        JSONObject model = jsonResult.getJSONObject("model");
                        String path = model.getString("path");

                        // getActivity() returns null once the fragment is detached, and Glide.with
                        // needs a context, so the load is skipped then.
                        if (getActivity() != null) {
                            Glide.with(getActivity()).load(path).into(headview);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }
        });
    }
    /**
     * Request code 100 is not checked by the anonymous callback; on failure page drops back by one
     * unless it is already 1.
     */
    private void requestData() {
        HashMap<String,String> params = new HashMap<>();
        params.put("page",String.valueOf(page));
        HttpManager.request("api/user/seniorList",params, 100, new IRequestCallBack() {
            @Override
            public void callback(ResponseData data, int requestCode) {
                if (data.isErrorCaught()) {
                    if (page > 1) {
                        page--;
                    }
                    Utils.showToast(data.getErrorMessage());
                }else {
                    SeniorListBean listBean = data.getData(SeniorListBean.class);
                    bindData(listBean);
                }
            }
        });
    }

    /**
     * For example, with 10 rows loaded, 10 received and a total of 25, 20 < 25 keeps load-more
     * enabled; the next page of 5 reaches 25 and removes the footer.
     */
    private void bindData(SeniorListBean listBean) {
        // Same footer rule as the guide list: once all rows of getTotal() are loaded, the load-more
        // footer is removed.
        if (list.size() + listBean.getData().size() >= listBean.getTotal()) {
            listView.removeFootview();
        } else {
            listView.setPullLoadEnable(true);
        }
        List<SeniorListBean.DataBean> data = listBean.getData();

        list.addAll(data);
        adapter.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh() {
        // Requests page 1 again after a 2000 ms delay, and stops the refresh animation right after
        // the request is sent.
        mHandler.postDelayed(new Runnable() {//开启定时器启动延迟器
            @Override
            public void run() {
                page = 1;
                list.clear();
                requestData();
                adapter.notifyDataSetChanged();
                stopLoad();
            }
        }, 2000);
    }

    /**
     * After 2000 ms, advances page, logs the new value and requests it; the rows arrive later
     * through bindData.
     */
    @Override
    public void onLoadMore() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.i("TAG", "上拉加载---------->");
                page++;
                Log.i("TAG", "page---->" + page);
                requestData();
                adapter.notifyDataSetChanged();
                stopLoad();
            }
        }, 2000);
    }

    /**
     * Ends both the refresh and the load-more animation, whichever gesture started the load.
     */
    public void stopLoad() {
        listView.stopRefresh();
        listView.stopLoadMore();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbind the view to reset the fields.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Left empty because requestData and requestBanner pass their own callbacks.
     */
    @Override
    public void callback(ResponseData data, int requestCode) {

    }

    @Override
    protected void initAction() {

    }

    @Override
    public void onClick(View v) {

    }
}
