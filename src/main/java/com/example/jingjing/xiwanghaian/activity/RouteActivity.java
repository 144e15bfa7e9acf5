/*
 * Lists the user's guides from KEY_ROUTE_TABLE page by page in a SwipeListView and lets each row
 * be deleted, liked, or its author followed. All three actions go through post, whose success
 * broadcasts action.refreshGonglue and reloads from page 1. onResume does the same reload when the
 * submitGonglue flag is set. loadSeq numbers each load so that only the newest request's answer
 * touches dataList, page and hasMore.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.example.jingjing.xiwanghaian.CustomView.SwipeListView;
import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.adapter.RouteTableAdapter;
import com.example.jingjing.xiwanghaian.bean.MyRouteBean;
import com.example.jingjing.xiwanghaian.constant.IprotocolConstants;
import com.example.jingjing.xiwanghaian.http.HttpManager;
import com.example.jingjing.xiwanghaian.http.IRequestCallBack;
import com.example.jingjing.xiwanghaian.http.ResponseData;
import com.example.jingjing.xiwanghaian.utils.UserPreference;
import com.example.jingjing.xiwanghaian.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 我的攻略: my guides (api/guide/myList), paged when the list comes to rest at its end. "发布" opens
 * SubmitGonglueActivity; the list reloads on return when that screen recorded a new guide. A row's
 * swiped-in right part deletes the guide; like and follow go to the same endpoints as the guide list.
 */
public class RouteActivity extends BaseActivity implements View.OnClickListener {

    private SwipeListView listview;
    private RouteTableAdapter adapter;
    /**
     * Shared with the adapter; it is cleared only when an answer for page 1 arrives, so the old
     * rows stay visible during a reload.
     */
    private List<MyRouteBean.DataBean> dataList = new ArrayList<>();
    private int page = 1;
    private boolean hasMore = false;
    /**
     * Incremented by each loadData call; an answer whose captured number differs was overtaken by
     * a later load and is dropped.
     */
    private int loadSeq = 0;

    @Override
    public int getContentLayout() {
        return R.layout.activity_route;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("我的攻略");
        TextView tv_next = (TextView) findViewById(R.id.tv_next);
        tv_next.setText("发布");
        tv_next.setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        listview = (SwipeListView) findViewById(R.id.lv_route);
    }

    @Override
    protected void initData() {
        adapter = new RouteTableAdapter(this, dataList, listview.getRightViewWidth());
        adapter.setOnRightItemClickListener(new RouteTableAdapter.onRightItemClickListener() {
            @Override
            public void onRightItemClick(View v, int position, String guideId) {
                post(IprotocolConstants.KEY_ROUTE_DELETE, "id", guideId);
                // Removed at once; a successful delete then makes post reload page 1, which
                // rebuilds the list from the server's answer.
                dataList.remove(position);
                // Setting the adapter again also closes the swiped row.
                listview.setAdapter(adapter);
            }
        });
        adapter.setOnLikeClickListener(new RouteTableAdapter.OnLikeClickListener() {
            @Override
            public void OnLikeClickListener(View v, String guideId) {
                post(IprotocolConstants.KEY_PRAISE, "guide_id", guideId);
            }
        });
        adapter.setOnFocusClickListener(new RouteTableAdapter.OnFocusClickListener() {
            @Override
            public void OnFocusClickListener(int position, String userId) {
                post(IprotocolConstants.KEY_FOLLOW, "follow_user_id", userId);
            }
        });
        listview.setAdapter(adapter);
        listview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Loads only when scrolling stops with the last row visible and the previous
                // answer left hasMore true.
                if (scrollState == SCROLL_STATE_IDLE && hasMore
                        && view.getLastVisiblePosition() == view.getCount() - 1) {
                    loadData();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
        loadData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // SubmitGonglueActivity saves true after a guide was published.
        if (UserPreference.readBoolean("submitGonglue", false)) {
            UserPreference.save("submitGonglue", false);
            // Reset before loading so the answer clears dataList instead of appending to it.
            page = 1;
            loadData();
        }
    }

    private void loadData() {
        HashMap<String, String> map = new HashMap<>();
        // Also cleared on reloads, so a scroll stop cannot ask for the next page until the newest
        // answer arrives.
        hasMore = false;
        map.put("page", String.valueOf(page));
        // E.g. a scroll load takes seq 3, then a reload after a like takes seq 4; when seq 3's
        // answer arrives, loadSeq is 4 and it returns without changing anything.
        final int seq = ++loadSeq;
        HttpManager.request(IprotocolConstants.KEY_ROUTE_TABLE, map, 100, new IRequestCallBack() {
            @Override
            public void callback(ResponseData data, int requestCode) {
                if (seq != loadSeq) {
                    return;
                }
                if (data.isErrorCaught()) {
                    Utils.showToast(data.getErrorMessage());
                    return;
                }
                List<MyRouteBean.DataBean> list = data.getData(MyRouteBean.class).getData();
                // Page 1 replaces the list; later pages append to it.
                if (page == 1) {
                    dataList.clear();
                }
                dataList.addAll(list);
                // Paging ends at the first empty page.
                hasMore = !list.isEmpty();
                page++;
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Delete, like or follow; on success the list is read again from page 1, and the guide list
     * (GonglueFragment_gonglue) is told to reload.
     */
    private void post(String path, String key, String value) {
        HashMap<String, String> map = new HashMap<>();
        map.put(key, value);
        // Every success reloads the whole list from page 1, so the rows show as the server now
        // returns them; a failure only shows the error text.
        HttpManager.request(path, map, 101, new IRequestCallBack() {
            @Override
            public void callback(ResponseData data, int requestCode) {
                if (data.isErrorCaught()) {
                    Utils.showToast(data.getErrorMessage());
                    return;
                }
                sendBroadcast(new Intent("action.refreshGonglue"));
                page = 1;
                loadData();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the back image and 发布 have this listener, so no other id arrives here.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_next:
                startActivity(new Intent(this, SubmitGonglueActivity.class));
                break;
        }
    }
}
