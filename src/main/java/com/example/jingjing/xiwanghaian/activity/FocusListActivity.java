/*
 * Shows the list of followed users and lets the user unfollow one from a bottom sheet. initData
 * builds a GuanzhuAdapter over list and loads api/follow/list; bindDataList swaps in the returned
 * entries. Tapping an entry's follow control opens the sheet and remembers that entry's
 * follow_user_id. Choosing unfollow posts that id to api/follow/store; on success the list is
 * rebuilt and an action.refreshCaiFu broadcast goes out. The back icon and the sheet's two options
 * share onClick.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.adapter.GonglueTableAdapter;
import com.example.jingjing.xiwanghaian.adapter.GuanzhuAdapter;
import com.example.jingjing.xiwanghaian.bean.FocusListBean;
import com.example.jingjing.xiwanghaian.bean.UserDetialBean;
import com.example.jingjing.xiwanghaian.http.HttpManager;
import com.example.jingjing.xiwanghaian.http.IRequestCallBack;
import com.example.jingjing.xiwanghaian.http.ResponseData;
import com.example.jingjing.xiwanghaian.service.UserDetialService;
import com.example.jingjing.xiwanghaian.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import com.example.jingjing.xiwanghaian.login.MyApplication;

public class FocusListActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.listView_guanzhu)
    ListView listView;
    /**
     * Starts empty; bindDataList replaces it with the server's list, and the focus callback
     * indexes whichever list is current, matching what the adapter was last given.
     */
    private List<FocusListBean.DataBean> list=new ArrayList<>();
    private GuanzhuAdapter adapter;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_next)
    TextView tv_next;
    /**
     * The dialog and its two option views are recreated on each showDialog call; onClick always
     * dismisses the most recent one.
     */
    private Dialog dialog;
    private TextView tv_focus_cancel;
    private TextView tv_cancel;
    /**
     * Set from the tapped entry before the sheet can be used, and read by cancelFocus.
     */
    private String followUserId;
    private String userId;
    /**
     * Decremented after each successful unfollow; overwritten by getCurrentUserInfo when that
     * reply carries user info.
     */
    int followNum;

    @Override
    protected void initView() {
        tv_title.setText("关注");
        tv_next.setVisibility(View.GONE); //隐藏右边图标
        iv_back.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // initData also runs after every successful unfollow, so it clears the list and installs a
        // fresh adapter before reloading rather than adding to the old rows.
        list.clear();
        adapter = new GuanzhuAdapter(this,list);
        listView.setAdapter(adapter);
        loadData();

        adapter.setOnFocusClickListener(new GonglueTableAdapter.OnFocusClickListener() { //是否关注的回调
            @Override
            public void OnFocusClickListener(int position, String isFocus) {
                // The dialog is shown first, but followUserId is stored in the same call, before
                // any click on the sheet can reach onClick.
                showDialog();//弹出POPUPwindow
                followUserId = list.get(position).getFollow_user_id();
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
              //点击条目
            }
        });
    }

    //弹窗在底部
    public void showDialog() {
        dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.popupwindow_layout, null);//传入底部的布局
        tv_focus_cancel = (TextView) view.findViewById(R.id.poppupwindow_quxiaoguanzhu);
        tv_cancel = (TextView) view.findViewById(R.id.poppupwindow_quxiao);
        tv_cancel.setOnClickListener(this);
        tv_focus_cancel.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        //获得窗口的属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // With BOTTOM gravity, y lifts the window 20 pixels above the bottom edge.
        lp.y = 20;
        //设置窗口属性
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    //请求关注列表
    private void loadData(){
        Map<String,String> map = new HashMap<>();
        HttpManager.request("api/follow/list", map, 100, new IRequestCallBack() {
            @Override
            public void callback(ResponseData data, int requestCode) {
                if(data.isErrorCaught()){
                    Utils.showToast(data.getErrorMessage());
                }else{
                    // getData parses the reply into FocusListBean, and bindDataList then hands its
                    // entry list to the adapter.
                    FocusListBean focusListBean = data.getData(FocusListBean.class);
                    bindDataList(focusListBean);
                }

            }
        });
    }
    private void bindDataList(FocusListBean focusListBean){
        list = focusListBean.getData();
        // The adapter is given the new list explicitly, because list now refers to a different
        // object from the one passed at construction.
        adapter.setDateList(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.poppupwindow_quxiao:
                dialog.dismiss();
                break;
            case R.id.poppupwindow_quxiaoguanzhu: //取消关注接口
                cancelFocus();
                break;
                case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }

    }
    private void cancelFocus(){
        Map<String, String> map = new HashMap<>();
        map.put("follow_user_id",followUserId);//关注目标的id
        // Request code 111 marks this call apart from the list load's 100, though the callback
        // does not read it.
        HttpManager.request("api/follow/store", map, 111, new IRequestCallBack() {
            @Override
            public void callback(ResponseData data, int requestCode) {
                // The sheet is dismissed before branching, so it closes on failure as well.
                dialog.dismiss();
                if(data.isErrorCaught()) {
                    Utils.showToast(data.getErrorMessage());
                }else{
                    // Success reloads the whole list from the server instead of removing the row
                    // locally.
                    initData();
                     followNum--;
                    Intent i=new Intent();
                    // Receivers registered for action.refreshCaiFu are told to refresh; nothing in
                    // this class listens for that action.
                    i.setAction("action.refreshCaiFu");
                    sendBroadcast(i);


                }
            }
        });
    }
    /**
     * Builds a Retrofit client on each call against the app's current base URL and posts userId
     * through UserDetialService. It copies followNum from the reply's user info when that is
     * present; failures are ignored.
     */
    private void getCurrentUserInfo(){
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(MyApplication.getInstance().getCurrentBaseUrl())
                .addConverterFactory(GsonConverterFactory.create()).build();
        UserDetialService request = retrofit.create(UserDetialService.class);
        retrofit2.Call<UserDetialBean> userInfoCall = request.postList(userId);
        userInfoCall.enqueue(new retrofit2.Callback<UserDetialBean>() {
            @Override
            public void onResponse(retrofit2.Call<UserDetialBean> call, Response<UserDetialBean> response) {
                UserDetialBean.DataBean.UserInfoBean userInfo = response.body().getData().getUserInfo();
                if(userInfo!=null){
                    followNum = userInfo.getFollowNum();

                }

            }

            @Override
            public void onFailure(retrofit2.Call<UserDetialBean> call, Throwable t) {

            }
        });
    }


    @Override
    public int getContentLayout() {
        return R.layout.activity_focus_list;
    }
}
