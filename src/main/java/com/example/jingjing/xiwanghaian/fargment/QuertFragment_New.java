/*
 * Shows a paged list of questions from "api/question/list" with is_reward "0". It supports
 * pull-to-refresh, load-more and a floating button that opens NewQuestionActivity for logged-in
 * users. page and dataList are the shared state: refresh sets page to 1 and clears dataList, and
 * load-more increments page. Each requestData sends the current page, and the response comes back
 * to callback under HTTP_TAG_QUERY_LIST, where bindData appends it. onResume reloads from page 1
 * when a submit, delete or comment flag is set and "currentSelect" is "new".
 */
package com.example.jingjing.xiwanghaian.fargment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.jingjing.xiwanghaian.CustomView.XListView;
import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.activity.LoginActivity;
import com.example.jingjing.xiwanghaian.activity.NewQuestionActivity;
import com.example.jingjing.xiwanghaian.adapter.QueryListViewAdapter;
import com.example.jingjing.xiwanghaian.bean.NewQueryListBean;
import com.example.jingjing.xiwanghaian.http.HttpManager;
import com.example.jingjing.xiwanghaian.http.ResponseData;
import com.example.jingjing.xiwanghaian.utils.GlobalHelper;
import com.example.jingjing.xiwanghaian.utils.ImagPagerUtil;
import com.example.jingjing.xiwanghaian.utils.PhotoUtils;
import com.example.jingjing.xiwanghaian.utils.UserPreference;
import com.example.jingjing.xiwanghaian.utils.Utils;
import com.melnykov.fab.FloatingActionButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class QuertFragment_New extends BaseFragment implements XListView.IXListViewListener{


    /**
     * Bound by ButterKnife in onCreateView and released in onDestroyView. After unbinding these
     * fields are null, which callback uses to drop late responses.
     */
    @BindView(R.id.fab)
    FloatingActionButton fab;
    @BindView(R.id.home_error_layout)
    LinearLayout homeErrorLayout;

    private FloatingActionButton floatingActionButton;
    private XListView listView;
    private Handler mHandler;
    public static final int HTTP_TAG_QUERY_LIST = 103;
    public static final int CODE_RESULT_QUERY = 171;
    private Context context;
    /**
     * Built in initData over dataList, which accumulates every page received since the last
     * refresh.
     */
    private QueryListViewAdapter adapter;
    //页数
    private int page = 1;

    //页面集合
    private ArrayList dataList = new ArrayList();
    Unbinder unbinder;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for building the floating button's intent in onClick.
        this.context = context;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The first page is requested as soon as the activity exists, with page still at its
        // initial value of 1.
        requestData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each flag is consumed only while "currentSelect" is "new". Otherwise it stays set and is
        // handled on a later resume once that value matches.
        String currentselect = UserPreference.read("currentSelect",null);

        boolean isSubmitQuestion = (boolean) UserPreference.readBoolean("isSubmitQuestion",false);
        if (isSubmitQuestion &&  currentselect.equals("new")){
            refreshList();
            UserPreference.save("isSubmitQuestion",false);
        }

        boolean isDeleteQuestion = (boolean) UserPreference.readBoolean("isDeleteQuestion",false);
        if (isDeleteQuestion && currentselect.equals("new")){
            refreshList();
            UserPreference.save("isDeleteQuestion",false);
        }
        //评论后刷新
        boolean isAddComment = UserPreference.readBoolean("isAddComment",false);
        if (isAddComment && currentselect.equals("new")){
            refreshList();
            UserPreference.save("isAddComment",false);
        }
    }

    @Override
    protected void initView() {
        floatingActionButton = (FloatingActionButton) findViewById(R.id.fab);
        listView = (XListView) findViewById(R.id.lv_query_listView);
        listView.setPullLoadEnable(true);
        mHandler = new Handler();
    }


    @Override
    protected void initAction() {
        floatingActionButton.setOnClickListener(this);
        homeErrorLayout.setOnClickListener(this);

    }

    @Override
    protected void initData() {
        adapter = new QueryListViewAdapter(getContext(), dataList);
        listView.setAdapter(adapter);
        listView.setXListViewListener(this);

        // Ties the floating button to the list's scrolling.
        floatingActionButton.attachToListView(listView);
        // 初始化图片加载
        PhotoUtils.initImageLoader(getActivity());
        adapter.setOnImageViewClickListener(new QueryListViewAdapter.OnImageViewClickListener() {
            @Override
            public void OnImageViewClickListener(View v, int position, NewQueryListBean.DataBean dataBean) {
                // Copies the item's images into a new list and opens a pager on them, starting at
                // the position the adapter passed in.
                ArrayList list = new ArrayList();
                List images = dataBean.getImages();
                for (int i = 0; i < images.size(); i++) {
                    list.add(images.get(i));
                }
                ImagPagerUtil imagPagerUtil = new ImagPagerUtil(getActivity(),list,position);
                imagPagerUtil.show();
            }
        });

    }

    // 刷新listView
    private void refreshList() {
        // Runs after 500 ms, a shorter delay than the pull-to-refresh one. It resets page to 1 and
        // empties dataList before asking again, so the list restarts from the first page instead
        // of appending. stopLoad then closes any open refresh header or load-more footer.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 1;
                dataList.clear();
                requestData();
                adapter.notifyDataSetChanged();
                stopLoad();
            }
        }, 500);
    }

    private void requestData() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("is_reward","0");//是否悬赏
        params.put("page",String.valueOf(page));
        String url ="api/question/list";
        HttpManager.request(url,params,HTTP_TAG_QUERY_LIST,this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.fab:
                boolean loggedIn = GlobalHelper.isLoggedIn();
                if (loggedIn){
                Intent intent = new Intent();
                intent.setClass(context, NewQuestionActivity.class);
                startActivity(intent);
                }else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }

                break;
            case R.id.home_error_layout:
                requestData();
                break;
        }
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_quert_fragment__new;
    }

    @Override
    public void onRefresh() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 1;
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
            @Override
            public void run() {
                // page is incremented before the request. For example, after page 2 has been
                // shown, the next load-more asks for page 3 and bindData appends it.
                page++;
                requestData();
                adapter.notifyDataSetChanged();
                stopLoad();
            }
        }, 2000);
    }

    /**
     * Ends both the refresh and load-more indicators. It is called after every posted task and
     * again in onDestroyView.
     */
    public void stopLoad() {
        listView.stopRefresh();
        listView.stopLoadMore();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops any pending refresh or load-more task so none runs against views that are about to
        // be unbound.
        mHandler.removeCallbacksAndMessages(null);
        stopLoad();
        unbinder.unbind();
    }

    @Override
    public void callback(ResponseData responseData, int tabId) {
        // A null homeErrorLayout means the views were already unbound, so the response is ignored.
        if (homeErrorLayout == null) {
            return;
        }
        switch (tabId) {
            case HTTP_TAG_QUERY_LIST:
                if (responseData.isErrorCaught()) {
                    // The error layout stays visible until a later non-empty page hides it.
                    // Tapping it calls requestData again with the current page.
                    homeErrorLayout.setVisibility(View.VISIBLE);
                    String errorMessage = responseData.getErrorMessage();
                    Utils.showToast(errorMessage);
                } else {
                    NewQueryListBean newQueryListBean = responseData.getData(NewQueryListBean.class);
                    bindData(newQueryListBean);
                }
                break;
        }
    }

    /**
     * When total is 0 nothing is added and the load-more footer is removed. The footer is also
     * removed on the last page, e.g. last_page 3 with current_page 3, and added back otherwise.
     */
    private void bindData(NewQueryListBean newQueryListBean) {

        int total = newQueryListBean.getTotal();
        if (total > 0) {
            homeErrorLayout.setVisibility(View.GONE);
            List<NewQueryListBean.DataBean> data = newQueryListBean.getData();
            // New items are appended to dataList, which only a refresh clears, so pages pile up in
            // order between refreshes.
            dataList.addAll(data);
            adapter.addAll(dataList);
            adapter.notifyDataSetChanged();
        } else {
            listView.removeFootview();
        }

        // 判断是否最后一页
        int lastPage = newQueryListBean.getLast_page();
        int currentPage = newQueryListBean.getCurrent_page();
        if (lastPage == currentPage) {
            listView.removeFootview();
        } else {
            listView.setPullLoadEnable(true);
        }

    }
}
