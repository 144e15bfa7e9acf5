/*
 * Shows the user's messages in a pull-to-refresh list, loads them page by page from the server,
 * and opens a goods or homestay detail screen when a row is tapped. requestData fetches a page,
 * and bindData appends its rows to dataList, which the adapter shows. Refresh and load-more each
 * run after a 2 second delay; refresh clears the list, returns to page 1 and raises
 * requestGeneration so that responses to earlier requests are dropped. Tapping an unread row also
 * asks the server to mark it read, and the row is updated locally once the server agrees.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.example.jingjing.xiwanghaian.CustomView.XListView;
import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.adapter.CommentListAdapter;
import com.example.jingjing.xiwanghaian.bean.MessageCommentListBean;
import com.example.jingjing.xiwanghaian.http.HttpManager;
import com.example.jingjing.xiwanghaian.http.IRequestCallBack;
import com.example.jingjing.xiwanghaian.http.ResponseData;
import com.example.jingjing.xiwanghaian.service.Service;
import com.example.jingjing.xiwanghaian.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import com.example.jingjing.xiwanghaian.login.MyApplication;

public class CommentActivity extends BaseActivity implements View.OnClickListener, XListView.IXListViewListener {
    @BindView(R.id.comment_listview)
    XListView listview;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_next)
    TextView tv_next;
    private Service service;
    private CommentListAdapter adapter;
    private int page=1;
    private List<MessageCommentListBean.DataBean> dataList=new ArrayList<>();
    private Handler mHandler;
    /**
     * Raised on each refresh; a page response is bound only if this value is unchanged since its
     * request was sent.
     */
    private int requestGeneration;
    @Override
    public int getContentLayout() {
        return R.layout.activity_comment;
    }

    @Override
    protected void initView() {
        iv_back.setOnClickListener(this);
        tv_title.setText("消息");
        tv_next.setVisibility(View.GONE);

        Retrofit retrofit=new Retrofit
                .Builder()
                .baseUrl(MyApplication.getInstance().getCurrentBaseUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        service = retrofit.create(Service.class);
    }

    @Override
    protected void initData() {
        // Enables the pull-up load that leads to onLoadMore; bindData removes the footer again
        // when the total is 10 or fewer.
        listview.setPullLoadEnable(true);
        mHandler=new Handler();
        adapter=new CommentListAdapter(this,dataList);
        listview.setAdapter(adapter);
        listview.setXListViewListener(this);
        // The first page is requested as soon as the adapter and the listener are in place.
        requestData(page);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.i("TAG","position---->"+position);
                // The adapter index is the list position minus one, so list position 1 maps to the
                // adapter's first row.
                MessageCommentListBean.DataBean data = (MessageCommentListBean.DataBean) adapter.getItem(position-1);
                String is_read = data.getIs_read();//是否已读 0未读，1已读
                String type = data.getType();
                String item_id = data.getItem_id();
                int message_id = data.getMessage_id();
                // Only rows with is_read "0" send the update, and the detail screen below opens
                // without waiting for it.
                if (is_read.equals("0")){
                    updateReadStatus(message_id);
                }

                Intent intent=new Intent();
                Bundle bundle=new Bundle();
                // Type "2" opens the goods detail under the key goodsId and "3" the homestay
                // detail under homestayId, both carrying item_id; any other type opens nothing,
                // though an unread row is still marked read.
                switch (type){
                    case "2"://商品
                        intent.setClass(CommentActivity.this,CommodityTableDetialActivity.class);
                        bundle.putString("goodsId",item_id);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        break;
                    case "3"://民宿
                        intent.setClass(CommentActivity.this,HomestayDetailActivity.class);
                        bundle.putString("homestayId",item_id);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        break;
                }
            }
        });
    }

    /**
     *更新消息为已读状态
     */
    private void updateReadStatus(int message_id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("message_id",String.valueOf(message_id));
        // On success every row now in dataList with this message_id is set to "1" and redrawn
        // through refreshRead; on failure only a toast is shown.
        HttpManager.request("api/usermessage/update", map, 0, new IRequestCallBack() {
            @Override
            public void callback(ResponseData responseData, int requestCode) {
                if (responseData.isErrorCaught()) {
                    Utils.showToast(responseData.getErrorMessage());
                } else {
                    //通知更改状态
                    for (int i=0;i<dataList.size();i++){
                        int home_stay_id = dataList.get(i).getMessage_id();
                        if(home_stay_id==message_id){
                            dataList.get(i).setIs_read("1");
                            adapter.refreshRead(i);
                        }
                    }
                }
            }
        });
    }

    /**
     * 网络请求 请求数据
     * @param i
     */
    private void requestData(int i) {
        HashMap<String, String> map = new HashMap<>();
        map.put("page",String.valueOf(i));
        // The generation is captured when the request is sent. Example: a load-more for page 2
        // goes out with generation 0; a refresh then raises it to 1, so when the page 2 response
        // arrives 0 != 1 and it is dropped rather than appended to the refreshed list.
        final int generation = requestGeneration;
        HttpManager.request("api/usermessage/message", map, 0, new IRequestCallBack() {
            @Override
            public void callback(ResponseData responseData, int requestCode) {
                if (generation != requestGeneration) {
                    return;
                }
                if (responseData.isErrorCaught()) {
                    // On failure the footer is removed and an error toast is shown; page keeps
                    // whatever value it was raised to.
                    listview.removeFootview();
                    Utils.showToast(responseData.getErrorMessage());
                } else {
                    MessageCommentListBean dataBean = responseData.getData(MessageCommentListBean.class);
                    bindData(dataBean);
                }
            }
        });
    }

    /**
     * 数据绑定
     * @param dataBean
     */
    private void bindData(MessageCommentListBean dataBean) {
        int len=dataBean.getTotal();
        if(len<=10){
            listview.removeFootview();
        }
        // The response's rows are added to dataList, the list the adapter shows, so a later page
        // goes below the rows already shown (a refresh clears them first).
        dataList.addAll(dataBean.getData());
        // The adapter gets the same dataList that was just appended to and is then told to redraw.
        adapter.setData(dataList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }
    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // The refresh work runs 2000 ms after the pull, on the thread that owns mHandler.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.i("TAG", "下拉刷新---------->");
                // The generation is raised before the list is cleared, so a response still in
                // flight for the old list is ignored and cannot refill it.
                requestGeneration++;
                dataList.clear();
                page = 1;
                requestData(1);
                // The redraw here shows the empty list until the page 1 response is bound;
                // stopLoad ends the indicators right after the request is sent, not when it
                // completes.
                adapter.notifyDataSetChanged();
                stopLoad();
            }
        }, 2000);

    }

    /**
     * 上拉加载
     */
    @Override
    public void onLoadMore() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.i("TAG", "上拉加载---------->");
                // page is raised before the request is sent; a failed load leaves it raised, so
                // the next load-more asks for the page after it.
                page++;
                Log.i("TAG", "page---->"+page);
                requestData(page);
                adapter.notifyDataSetChanged();
                stopLoad();
            }
        }, 2000);
    }
    /**
     * 停止上拉下拉
     */
    public void stopLoad() {
        // Ends both the refresh and the load-more indicators, whichever one is showing.
        listview.stopRefresh();
        listview.stopLoadMore();
    }
}
