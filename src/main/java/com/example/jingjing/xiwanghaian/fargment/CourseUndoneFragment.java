/*
 * Lists the user's own published courses from KEY_COURSE_PUBLIC in a ListView. BaseFragment's
 * hooks run in order: initView finds the list, then initData builds a MineCourseAdapter over
 * dataList, starts the request and attaches the adapter. The request's anonymous callback refills
 * dataList in bindData and notifies the adapter. The adapter and bindData share the one list
 * object created at construction.
 */
package com.example.jingjing.xiwanghaian.fargment;

import android.view.View;
import android.widget.ListView;

import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.adapter.MineCourseAdapter;
import com.example.jingjing.xiwanghaian.bean.MyApplyCourse;
import com.example.jingjing.xiwanghaian.constant.IprotocolConstants;
import com.example.jingjing.xiwanghaian.http.HttpManager;
import com.example.jingjing.xiwanghaian.http.IRequestCallBack;
import com.example.jingjing.xiwanghaian.http.ResponseData;
import com.example.jingjing.xiwanghaian.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CourseUndoneFragment extends BaseFragment {
    private ListView listView;
    private MineCourseAdapter adapter;
    private ArrayList<MyApplyCourse.DataBean> dataList;
    {
        dataList =   new ArrayList<>();
    }
    @Override
    public int getContentLayout() {
        return R.layout.fragment_course_undone;
    }
    @Override
    protected void initView() {
        listView = (ListView) findViewById(R.id.listview_course_public);
    }

    @Override
    protected void initData() {
        adapter = new MineCourseAdapter(getActivity(),dataList);
        requestData();
        listView.setAdapter(adapter);
    }

    @Override
    protected void initAction() {

    }

    private void requestData() {
        HashMap<String,String> hashMap = new HashMap<>();
        // Sends an empty parameter map with request code 101; the reply goes to this anonymous
        // callback rather than the class's own callback method.
        HttpManager.request(IprotocolConstants.KEY_COURSE_PUBLIC,hashMap, 101,new IRequestCallBack() {
            @Override
            public void callback(ResponseData responseData, int whichRequest) {
                // On error, a toast shows the message and the rows already shown stay as they are.
                if(responseData.isErrorCaught()) {
                    Utils.showToast(responseData.getErrorMessage());
                    return;
                }
                bindData(responseData.getData(MyApplyCourse.class));
            }
        });

    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Left empty; requestData uses its own anonymous callback, so this method receives nothing
     * from that request.
     */
    @Override
    public void callback(ResponseData responseData, int whichRequest) {

    }

    /**
     * Clears before appending, so a repeated request replaces the rows instead of duplicating them.
     * An empty list only clears and triggers the notify.
     */
    private void bindData(MyApplyCourse data) {
        List<MyApplyCourse.DataBean> dataBeen =  data.getData();
        // The size is read once; for two items the loop copies indices 0 and 1 in server order.
        int size = dataBeen.size();
        dataList.clear();
        for (int i = 0; i < size; i++) {
            MyApplyCourse.DataBean  bean= dataBeen.get(i);
            dataList.add(bean);
        }
        adapter.notifyDataSetChanged();
    }
}
