/*
 * Shows the user's saved delivery addresses from the api/useraddr/list request in a swipe list. A
 * row can be deleted from its right view, and a tapped address is returned to the calling screen.
 * dataList is handed to AddressAdapter at construction, and both loading and deleting change it in
 * place before the list is redrawn. Shared preference flags carry state between screens: onResume
 * reloads when isAddSuccess is set, and deleting and reloading set other flags.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.example.jingjing.xiwanghaian.CustomView.SwipeListView;
import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.adapter.AddressAdapter;
import com.example.jingjing.xiwanghaian.bean.AddressListBean;
import com.example.jingjing.xiwanghaian.http.HttpManager;
import com.example.jingjing.xiwanghaian.http.IRequestCallBack;
import com.example.jingjing.xiwanghaian.http.ResponseData;
import com.example.jingjing.xiwanghaian.utils.UserPreference;
import com.example.jingjing.xiwanghaian.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * ListVIew添加删除操作
 * 地址管理列表
 */

public class AddressListActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_next)
    TextView tv_save;
    @BindView(R.id.tv_add_address)
    TextView tv_add_address;
    @BindView(R.id.listView_address_list)
    SwipeListView listView;
    private AddressAdapter adapter;
    /**
     * Mutated in place and never reassigned, since the adapter was given this list object.
     */
    private List<AddressListBean> dataList = new ArrayList<>();


    @Override
    protected void initView() {
        tv_title.setText("收货地址");
        tv_save.setVisibility(View.GONE);

        iv_back.setOnClickListener(this);
        tv_add_address.setOnClickListener(this);


    }

    @Override
    protected void initData() {
        //延迟对话框
        tv_title.post(new Runnable() {
            @Override
            public void run() {
                requestData();
            }
        });


        adapter = new AddressAdapter(AddressListActivity.this, dataList, listView.getRightViewWidth());

        adapter.setOnRightItemClickListener(new AddressAdapter.onRightItemClickListener() {


            @Override
            public void onRightItemClick(View v, int position, int id) {
                // The row is dropped locally at once, without waiting for the server reply. id is
                // the address id, while position indexes dataList. Setting the adapter again
                // redraws the list.
                delete(id);
                dataList.remove(position);
                listView.setAdapter(adapter);
            }


        });

        listView.setAdapter(adapter);
        //处理点击事件
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Marks the row as selected, then sends its AddressListBean back under
                // selectAddress with RESULT_OK and closes.
                adapter.setSelectPosition(position);
                adapter.notifyDataSetChanged();
                //传递地址信息到发布页面
                AddressListBean addressListBean = (AddressListBean) adapter.getItem(position);
                Intent intent = new Intent();
                intent.putExtra("selectAddress", addressListBean);
                setResult(RESULT_OK, intent);
                finish();

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // isAddSuccess is read and then cleared, so one successful add causes one reload;
        // isAddOrEditSuccess is set true at the same time.
        boolean addSuccess = UserPreference.readBoolean("isAddSuccess", false);
        if (addSuccess) {
            requestData();
            UserPreference.save("isAddOrEditSuccess", true);
            UserPreference.save("isAddSuccess", false);
        }
    }


    /**
     * 根据id删除地址
     */
    private void delete(int id) {
        // The id is sent as a string parameter; request code 101 is passed through and not checked
        // in the callback.
        Map<String, String> param = new HashMap<>();
        param.put("id", id + "");
        HttpManager.request("api/useraddr/delete", param, 101, new IRequestCallBack() {
            @Override
            public void callback(ResponseData responseData, int requestCode) {
                if (responseData.isErrorCaught()) {
                    Utils.showToast(responseData.getErrorMessage());
                } else {
                    // isDeleteSuccess is set only on success. On failure the server message is
                    // shown, but the row is already gone from the list.
                    UserPreference.save("isDeleteSuccess", true);
                    Utils.showToast("删除成功");
                }
            }
        });
    }


    /**
     * 请求网络
     */
    private void requestData() {
        // Shows the loading popup over tv_title until the callback hides it, on error and on
        // success alike.
        showProgress(tv_title, "正在加载中...");
        Map<String, String> param = new HashMap<>();
        HttpManager.request("api/useraddr/list", param, 100, new IRequestCallBack() {

            @Override
            public void callback(ResponseData responseData, int requestCode) {
                hideProgress();
                if (responseData.isErrorCaught()) {
                    Utils.showToast(responseData.getErrorMessage());
                } else {
                    List<AddressListBean> list = responseData.getList(AddressListBean.class);
                    // Replaces the contents rather than the list, so the adapter's reference stays
                    // valid.
                    dataList.clear();
                    dataList.addAll(list);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_address_list;
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_add_address:
                // Started without a result; the list refreshes in onResume when isAddSuccess is
                // set.
                intent = new Intent(this, AddAddressActivity.class);
                intent.putExtra("action", "add");
                startActivity(intent);
                break;
            default:
                break;
        }
    }


}
