/*
 * Lists the members of a group. The group id comes from the starting Intent, and one request
 * fetches the member list. The result is appended to the list the adapter displays. The back icon
 * finishes the activity.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.adapter.GroupUserAdapter;
import com.example.jingjing.xiwanghaian.bean.GroupUserBean;
import com.example.jingjing.xiwanghaian.http.HttpManager;
import com.example.jingjing.xiwanghaian.http.IRequestCallBack;
import com.example.jingjing.xiwanghaian.http.ResponseData;
import com.example.jingjing.xiwanghaian.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupUserActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.listView_groupUser)
    ListView listView;
    private String groupId;
    private GroupUserAdapter adapter;
    /**
     * Shared with the adapter; bindData appends to it and then notifies the adapter.
     */
    List<GroupUserBean> dataList = new ArrayList<>();

    @Override
    protected void initView() {
        iv_back.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Requires a "groupId" string in the Intent extras; it must be read here, before
        // requestGroupData puts it in the request.
        groupId = getIntent().getExtras().getString("groupId");
        Log.i("TAG", "groupId*****2" + groupId);
        //实例化适配器
        adapter = new GroupUserAdapter(this, dataList);

        requestGroupData();
        listView.setAdapter(adapter);

    }

    private void requestGroupData() {
        Map<String, String> params = new HashMap<>();
        params.put("group_id", groupId);
        // On error only a toast is shown and the list stays empty.
        HttpManager.request("api/groupuser/list", params, 0, new IRequestCallBack() {
            @Override
            public void callback(ResponseData data, int requestCode) {
                if (data.isErrorCaught()) {
                    Utils.showToast(data.getErrorMessage());
                } else {
                    bindData(data.getList(GroupUserBean.class));
                }
            }
        });
    }

    private void bindData(List<GroupUserBean> data) {
        // Appends instead of replacing; requestGroupData runs once per initData, so the list is
        // filled once.
        dataList.addAll(data);
        adapter.notifyDataSetChanged();
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_group_user;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
