/*
 * Shows a ranked list of users fetched from api/user/topList and lets a logged-in user follow one
 * of them. initData builds the BangAdapter over dataList, starts loadData and installs an item
 * listener. loadData's callback hands the parsed HotPeopleBean to bindData, which swaps the
 * adapter's rows. Tapping a row opens a confirm dialog. Its positive button either calls
 * requestFocusData with that row's position or opens LoginActivity. A successful follow sends an
 * action.refreshCaiFu broadcast to any receiver registered for that action.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.adapter.BangAdapter;
import com.example.jingjing.xiwanghaian.bean.HotPeopleBean;
import com.example.jingjing.xiwanghaian.http.HttpManager;
import com.example.jingjing.xiwanghaian.http.IRequestCallBack;
import com.example.jingjing.xiwanghaian.http.ResponseData;
import com.example.jingjing.xiwanghaian.utils.GlobalHelper;
import com.example.jingjing.xiwanghaian.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @描述:   红人榜
 */

public class HongRenActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_next)
    TextView tv_next;
    @BindView(R.id.lv_bang_listview)
    ListView listView;
    private BangAdapter adapter;
    /**
     * Rows shown by the adapter. bindData points this field at the server's list, and
     * requestFocusData looks up a tapped position in whichever list was bound last.
     */
    private List<HotPeopleBean.DataBean> dataList=new ArrayList<>();

    @Override
    protected void initView() {
        tv_title.setText("红人榜");
        tv_next.setVisibility(View.INVISIBLE);

    }

    @Override
    protected void initData() {
        // The adapter starts with the empty list, so rows appear only once loadData's callback
        // reaches bindData.
        adapter = new BangAdapter(this, dataList);
        listView.setAdapter(adapter);
        loadData();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // position is final so the button listeners below can capture it. It is read only
                // when the user confirms.
                final AlertDialog.Builder builder = new AlertDialog.Builder(HongRenActivity.this);
                View inflate = LayoutInflater.from(HongRenActivity.this).inflate(R.layout.dialog_new_layout, null);
                final TextView tvTitle = inflate.findViewById(R.id.dialog_new_layout_title);
                tvTitle.setTextSize(16);
                tvTitle.setText("是否关注校园合伙人");
                final TextView tv_negative = inflate.findViewById(R.id.dialog_negative);
                final TextView tv_positive = inflate.findViewById(R.id.dialog_positive);
                builder.setView(inflate);
                builder.create();
                // show() displays the dialog built from the inflated layout and returns it, so
                // both buttons can dismiss that same dialog.
                final Dialog dialog = builder.show();

                tv_negative.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                tv_positive.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                       // Without a login no follow request is sent: the user is taken to
                       // LoginActivity and must tap the row again afterwards. The dialog is
                       // dismissed in both branches.
                       if (GlobalHelper.isLoggedIn()) {

                        requestFocusData(position);
                      } else {
                           Intent intent = new Intent(HongRenActivity.this, LoginActivity.class);
                           startActivity(intent);
                       }
                        dialog.dismiss();
                    }
                });


            }
        });
    }

    private void loadData() {
        Map<String, String> params = new HashMap<>();
        // No parameters are sent, and 100 is the request code passed back to the callback. The
        // callback shows the server's error as a toast or parses the body as a HotPeopleBean.
        HttpManager.request("api/user/topList", params, 100, new IRequestCallBack() {
            @Override
            public void callback(ResponseData responseData, int requestCode) {
                if (responseData.isErrorCaught()) {
                    Utils.showToast(responseData.getErrorMessage());
                } else {
                    bindData(responseData.getData(HotPeopleBean.class));
                }
            }
        });
    }

    private void bindData(HotPeopleBean hotPeopleBean) {
        // clear() empties the list the adapter currently holds, then the field is pointed at the
        // list from the response. The adapter is given the new list and told to redraw.
        dataList.clear();
        dataList = hotPeopleBean.getData();
        adapter.setDataList(dataList);
        adapter.notifyDataSetChanged();
    }

    private void requestFocusData(int position) {
        // position must lie within the list last bound. The tapped row's user id is sent as the
        // follow_user_id parameter.
        int id = dataList.get(position).getId();
        Map<String, String> params = new HashMap<>();
        params.put("follow_user_id", String.valueOf(id));
        HttpManager.request("api/follow/store", params, 111, new IRequestCallBack() {
            @Override
            public void callback(ResponseData responseData, int requestCode) {
                if (responseData.isErrorCaught()) {
                    Utils.showToast(responseData.getErrorMessage());
                } else {
                    // On success nothing on this screen changes; only the implicit broadcast with
                    // action action.refreshCaiFu is sent.
                    Intent intent = new Intent();
                    intent.setAction("action.refreshCaiFu");
                    sendBroadcast(intent);

                }

            }
        });

    }

    @OnClick({R.id.iv_back})
    public void click(View view) {
        // Only the back icon is routed here, through the binding's click listener, and it closes
        // the screen.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_hong_ren;
    }
}
