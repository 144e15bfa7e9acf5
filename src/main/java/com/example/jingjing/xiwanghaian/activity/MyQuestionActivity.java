/*
 * Shows the user's questions from KEY_MY_QUERY in a SwipeListView, one page at a time. initData
 * builds the adapter over dataList, hooks up the swipe-delete and scroll listeners, then loads
 * page 1. Each answer appends to the shared dataList and advances page, and hasMore decides
 * whether a scroll stop may load the next page. Deleting sends KEY_DELETE and drops the row at
 * once, without waiting for the answer.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.example.jingjing.xiwanghaian.CustomView.SwipeListView;
import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.adapter.MyQuestionAdapter;
import com.example.jingjing.xiwanghaian.bean.QuestionBean;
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
 * My questions (api/question/myList), paged when the list comes to rest at its end. A row opens
 * QueryDetailActivity (MyQuestionAdapter); its swiped-in right part deletes the question.
 */
public class MyQuestionActivity extends BaseActivity {

    private SwipeListView listview;
    private MyQuestionAdapter adapter;
    /**
     * Shared with the adapter: rows appended here show after notifyDataSetChanged, and a removed
     * row disappears once the adapter is set again.
     */
    private List<QuestionBean.DataBean> dataList = new ArrayList<>();
    /**
     * The next page to ask for; it starts at 1 and only grows, as nothing here resets it.
     */
    private int page = 1;
    /**
     * False until a non-empty page arrives, and cleared again whenever a request starts, so a
     * scroll stop during a request or after an empty page loads nothing.
     */
    private boolean hasMore = false;

    @Override
    public int getContentLayout() {
        return R.layout.activity_my_question;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("我的问答");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        listview = (SwipeListView) findViewById(R.id.lv_my_question);
    }

    @Override
    protected void initData() {
        adapter = new MyQuestionAdapter(this, dataList, listview.getRightViewWidth());
        adapter.setOnRightItemClickListener(new MyQuestionAdapter.onRightItemClickListener() {
            @Override
            public void onRightItemClick(View v, int position, String id) {
                delete(id);
                // The row is removed locally at once, whatever the delete request later answers.
                dataList.remove(position);
                // Setting the adapter again also closes the swiped row.
                listview.setAdapter(adapter);
            }
        });
        listview.setAdapter(adapter);
        listview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Loads only when scrolling stops with the last row visible; e.g. with 20 rows
                // getCount()-1 is 19, so getLastVisiblePosition must be 19.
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

    private void loadData() {
        HashMap<String, String> map = new HashMap<>();
        // Cleared before the request so a second scroll stop cannot start a duplicate load of the
        // same page.
        hasMore = false;
        map.put("page", String.valueOf(page));
        HttpManager.request(IprotocolConstants.KEY_MY_QUERY, map, 100, new IRequestCallBack() {
            @Override
            public void callback(ResponseData data, int requestCode) {
                if (data.isErrorCaught()) {
                    Utils.showToast(data.getErrorMessage());
                    return;
                }
                // The page is model.data[]; QuestionBean describes only its rows.
                List<QuestionBean.DataBean> list = JSON.parseArray(
                        data.getJsonResult().optJSONObject("model").optString("data"), QuestionBean.DataBean.class);
                // Appends without clearing, since page only moves forward on this screen.
                dataList.addAll(list);
                // An empty page ends the paging; page still advances, but with hasMore false
                // nothing asks for it.
                hasMore = !list.isEmpty();
                page++;
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void delete(String id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        // Uses request code 101, apart from the list load's 100; this callback does not read
        // requestCode.
        HttpManager.request(IprotocolConstants.KEY_DELETE, map, 101, new IRequestCallBack() {
            @Override
            public void callback(ResponseData data, int requestCode) {
                // The Q&A tab's lists reload on their next resume.
                if (!data.isErrorCaught()) UserPreference.save("isDeleteQuestion", true);
                Utils.showToast(data.isErrorCaught() ? data.getErrorMessage() : "删除成功");
            }
        });
    }
}
