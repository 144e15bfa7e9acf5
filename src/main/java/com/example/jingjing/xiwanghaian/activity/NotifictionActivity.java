/*
 * Shows the list of system notification categories from the server and opens a detail screen for
 * the tapped one. initData attaches an adapter over an empty list, and requestData then replaces
 * dataList with the server's list and passes it to the adapter. Tapping an item whose is_read is
 * "0" also sends a read-status update; on success, updateReadStatus finds every row with that
 * message id in dataList and asks the adapter to refresh it. The tapped item's type and title go
 * to NotifictionDetialActivity as the extras "typeId" and "typeName".
 */
package com.example.jingjing.xiwanghaian.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.adapter.NotificationAdapter;
import com.example.jingjing.xiwanghaian.bean.NotifictionBean;
import com.example.jingjing.xiwanghaian.http.HttpManager;
import com.example.jingjing.xiwanghaian.http.IRequestCallBack;
import com.example.jingjing.xiwanghaian.http.ResponseData;
import com.example.jingjing.xiwanghaian.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NotifictionActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request codes passed to HttpManager.request to tell the list request and the read-status
     * update apart.
     */
    public static final int HTTP_TAG_NOTIFICTION = 0x65;
    public static final int HTTP_TAG_UPDATE_STATUS = 0x64;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_next)
    TextView tv_next;
    @BindView(R.id.listview_notifiction)
    ListView listview;
    private NotificationAdapter adapter;
    /**
     * Starts empty so the adapter has a list before the first response. requestData later replaces
     * this reference with the list from the response, and updateReadStatus searches whichever list
     * is current.
     */
    private List<NotifictionBean> dataList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigns the @BindView fields from views in the activity's window.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        tv_next.setVisibility(View.GONE);
        iv_back.setOnClickListener(this);
        tv_title.setText("系统通知");
    }

    @Override
    protected void initData() {
        adapter = new NotificationAdapter(this,dataList);
        listview.setAdapter(adapter);
        requestData();
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The item comes from the adapter, which holds the same list as dataList once a
                // load has finished.
                NotifictionBean notifictionBean = (NotifictionBean) adapter.getItem(i);
                String is_read = notifictionBean.getIs_read();
                String title = notifictionBean.getTitle();
                String type = notifictionBean.getType();
                // Only unread items ("0") send a server update, but the detail screen opens in
                // every case.
                if(is_read.equals("0")){
                    final int message_id = notifictionBean.getMessage_id();
                    updateReadStatus(message_id);
                }
                Intent intent=new Intent();
                Bundle bundle=new Bundle();
                intent.setClass(NotifictionActivity.this,NotifictionDetialActivity.class);
                // The detail screen reads these keys back: "typeId" chooses its adapter and
                // request type, and "typeName" becomes its title.
                bundle.putString("typeId",type);
                bundle.putString("typeName",title);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

    }
    private void updateReadStatus(final int messageId) {

        HashMap<String, String> params = new HashMap<>();
        params.put("message_id", String.valueOf(messageId));

        HttpManager.request("api/usermessage/update", params, HTTP_TAG_UPDATE_STATUS, new IRequestCallBack() {
            @Override
            public void callback(ResponseData data, int requestCode) {
                if (data.isErrorCaught()) {
                    Utils.showToast(data.getErrorMessage());
                    return;
                }

                // 根据messageId更新
                for (int i=0; i< dataList.size(); i++) {
                    NotifictionBean bean = dataList.get(i);
                    if (bean.getMessage_id() == messageId) {
                        adapter.refreshRead(i);
                    }
                }
            }
        });
    }
    private void requestData() {
        HttpManager.request("api/usermessage/system", new HashMap<String, String>(), HTTP_TAG_NOTIFICTION, new IRequestCallBack() {
            @Override
            public void callback(ResponseData data, int requestCode) {
                // On error a toast is shown and the list already on screen is kept unchanged.
                if (data.isErrorCaught()) {
                    Utils.showToast(data.getErrorMessage());
                    return;
                }

                List<NotifictionBean> beans = data.getList(NotifictionBean.class);
                // The reference is swapped rather than filled, so later searches in
                // updateReadStatus run over this response's list.
                dataList = beans;
                adapter.setData(dataList);
                adapter.notifyDataSetChanged();
            }
        });
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_back:
                finish();
                break;
        }
    }
    @Override
    public int getContentLayout() {
        return R.layout.activity_notifiction;
    }
}
