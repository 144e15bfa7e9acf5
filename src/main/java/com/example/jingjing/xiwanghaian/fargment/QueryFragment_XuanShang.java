/*
 * Shows a paged list of reward questions, fetched from "api/question/list" with is_reward set to
 * 1. The page number and dataList are shared state: refreshList, onRefresh and refresh reset them
 * to page 1, and onLoadMore moves on to the next page. Each path calls requestData, and the reply
 * comes back through callback into bindData, which appends to dataList and updates the footer.
 * XListView pull and load-more events go through a Handler with a delay. onResume reads flags that
 * other screens set in UserPreference and reloads when the reward tab is current.
 */
package com.example.jingjing.xiwanghaian.fargment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.example.jingjing.xiwanghaian.CustomView.XListView;
import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.activity.NewQuestionActivity;
import com.example.jingjing.xiwanghaian.adapter.XuanShangAdapter;
import com.example.jingjing.xiwanghaian.bean.NewQueryListBean;
import com.example.jingjing.xiwanghaian.http.HttpManager;
import com.example.jingjing.xiwanghaian.http.ResponseData;
import com.example.jingjing.xiwanghaian.utils.ImagPagerUtil;
import com.example.jingjing.xiwanghaian.utils.PhotoUtils;
import com.example.jingjing.xiwanghaian.utils.UserPreference;
import com.example.jingjing.xiwanghaian.utils.Utils;
import com.melnykov.fab.FloatingActionButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QueryFragment_XuanShang extends BaseFragment implements XListView.IXListViewListener {

    /**
     * This request code ties the replies of requestData to the branch in callback.
     */
    public static final int HTTP_TAG_QUERY_REWARD = 111;
    /**
     * This is saved in onAttach and later used as the Intent context for the floating button.
     */
    private Context context;
    private FloatingActionButton floatingActionButton;
    private XListView listView;
    //适配器
    private XuanShangAdapter adapter;
    /**
     * Created in initView, so the delayed runnables run on the thread that created it.
     */
    private  Handler mHandler;
    /**
     * The page number starts at 1; it is set back to 1 by every reload path and raised by one in
     * onLoadMore.
     */
    private int page = 1;
    /**
     * The same list object goes to the adapter constructor and holds the rows of every page loaded
     * since the last reset.
     */
    private List<NewQueryListBean.DataBean> dataList = new ArrayList<>();

    @Override

    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * The first page is requested here. Later pages come from onLoadMore and the refreshes.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        requestData();
    }

    @Override
    public void onResume() {
        super.onResume();

        //提交问题后在悬赏求助界面从服务器端请求数据
        String select = UserPreference.read("currentSelect",null);

        // Each flag is checked and cleared on its own, and only while "currentSelect" is "reward";
        // otherwise the flag stays set, so a later resume on the reward tab still reloads.
        boolean isSubmit = UserPreference.readBoolean("isSubmitQuestion",false);

        if(isSubmit&&select.equals("reward")){

            refreshList();
            //提交后在将其值换成原来的false
            UserPreference.save("isSubmitQuestion",false);

        }

        boolean isDelete = UserPreference.readBoolean("isDeleteQuestion",false);

        if(isDelete&&select.equals("reward")){

            refreshList();
            //提交后在将其值换成原来的false
            UserPreference.save("isDeleteQuestion",false);

        }

        boolean isAddComment = UserPreference.readBoolean("isAddComment",false);

        if(isAddComment&&select.equals("reward")){

            //如果没通过该页面的跳转来设置标志位的话，新帖子将不会被显示出来
            refreshList();

            UserPreference.save("isAddComment",false);
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void initView() {

        floatingActionButton= (FloatingActionButton) findViewById(R.id.fab_reward);
        floatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(context, NewQuestionActivity.class);
                startActivity(intent);
            }
        });

        listView = (XListView) findViewById(R.id.lv_XS_listView);
        // Load-more starts on; bindData later removes the footer or turns it back on from the
        // totals the server sends.
        listView.setPullLoadEnable(true);
        mHandler = new Handler();
    }

    @Override
    protected void initData() {
        // The image loader is set up before the adapter, which receives the rows whose images it
        // shows.
        PhotoUtils.initImageLoader(getActivity());
        adapter = new XuanShangAdapter(getContext(), dataList);
        listView.setAdapter(adapter);
        listView.setXListViewListener(this);
        // The floating button is tied to the list's scrolling through the FloatingActionButton
        // library.
        floatingActionButton.attachToListView(listView);

        adapter.setOnImageViewClickListener(new XuanShangAdapter.OnImageViewClickListener() {
            @Override
            public void OnImageViewClickListener(View v, int position,NewQueryListBean.DataBean item) {
                // The item's image URLs are copied into a new list, and the tapped position is
                // used as the page the pager starts on.
                List<String> photos = new ArrayList<String>();
                List<String> images =item.getImages();
                for(int i=0;i<images.size();i++){
                    photos.add(images.get(i));
                }
                ImagPagerUtil imagePagerActivity = new ImagPagerUtil(getActivity(), photos, position);
                imagePagerActivity.show();
            }
        });
    }

    /**
     * After 500 ms it resets to page 1, empties the list and sends the request;
     * notifyDataSetChanged shows the emptied list until callback appends the new rows, and
     * stopLoad ends any pull indicator.
     */
    private void refreshList() {

        mHandler.postDelayed(new Runnable() {
            @Override
            public final void run() {
                page = 1;
                dataList.clear();
                requestData();
                adapter.notifyDataSetChanged();
                stopLoad();
            }
        },500L);

    }

    private void requestData() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("is_reward", "1");
        map.put("page", String.valueOf(page));
        // HttpManager is given this fragment, and the reply is delivered to callback with
        // HTTP_TAG_QUERY_REWARD.
        HttpManager.request("api/question/list", map, HTTP_TAG_QUERY_REWARD, this);
    }

    @Override
    protected void initAction() {

    }

    @Override
    public void onRefresh() {

        // This does the same as refreshList, but with a 2000 ms delay, and runs when the user
        // pulls down.
        mHandler.postDelayed(new Runnable() {
            @Override
            public final void run() {
                page = 1;
                dataList.clear();
                requestData();
                adapter.notifyDataSetChanged();
                stopLoad();
            }
        },2000L);

    }

    @Override
    public void onLoadMore() {

        mHandler.postDelayed(new Runnable() {
            @Override
            public final void run() {
                // The page goes up before the request, so from page 1 the next call asks for page
                // 2; the rows are appended in bindData.
                page = page + 1;
                requestData();
                adapter.notifyDataSetChanged();
                stopLoad();
            }
        },2000L);

    }

    /**
     * Both indicators are stopped, whichever one was active.
     */
    public void stopLoad(){
        listView.stopRefresh();
        listView.stopLoadMore();

    }
    @Override
    public void callback(ResponseData data, int requestCode) {

        if (requestCode == HTTP_TAG_QUERY_REWARD){
            // On error only a toast is shown, and dataList and the footer stay as they were.
            if (data.isErrorCaught()){
                Utils.showToast(data.getErrorMessage());

            }else{
                bindData(data.getData( NewQueryListBean.class));

            }

        }

    }
    /**
     * Example: with 20 rows held, 10 new and a total of 30, 20 + 10 >= 30 removes the footer; with
     * a total of 45 it re-enables load-more. The check runs before the new rows are added.
     */
    private void bindData(NewQueryListBean bean) {

        // Once all rows of getTotal() are loaded, the load-more footer is removed.
        if (dataList.size() + bean.getData().size() >= bean.getTotal()) {
            listView.removeFootview();
        } else {
            listView.setPullLoadEnable(true);
        }

        List<NewQueryListBean.DataBean> list = bean.getData();
        dataList.addAll(list);
        // The whole accumulated list is passed to the adapter, not only the new page.
        adapter.addAll(dataList);
    }
    /**
     * QueryFragment calls this on each tap of the reward tab once this tab has been added. Unlike
     * refreshList, it has no delay and does not call stopLoad.
     */
    public void refresh(){
        // Setting the page back to 1 before requestData means the first page is fetched again.
        page = 1;
        dataList.clear();
        // 请求新的数据
        requestData();
    }
    @Override
    public int getContentLayout() {
        return R.layout.fragment_query_fragment__xuan_shang;
    }
}
