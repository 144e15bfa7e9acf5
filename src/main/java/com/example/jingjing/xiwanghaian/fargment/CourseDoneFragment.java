/*
 * Lists the user's course applications from KEY_COURSE_APPLY in a ListView. BaseFragment runs the
 * hooks in order: initView finds the list, then initData builds a MineCourseAdapter over dataList,
 * starts the request and attaches the adapter. The request's own callback refills dataList in
 * bindData and notifies the adapter.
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

public class CourseDoneFragment extends BaseFragment {
    private  MineCourseAdapter adapter;
    private ListView listView;
    /**
     * bindData clears and refills this same list object rather than reassigning it, then notifies
     * the adapter that was built over it.
     */
    private ArrayList<MyApplyCourse.DataBean> dataList =  new ArrayList<>();
    @Override
    public int getContentLayout() {
        return R.layout.fragment_course_done;
    }
    @Override
    protected void initView() {
        listView = (ListView) findViewById(R.id.listview_apply);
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
        // Sends an empty parameter map with request code 100; the reply goes to this anonymous
        // callback, not to the class's own callback method.
        HttpManager.request(IprotocolConstants.KEY_COURSE_APPLY,hashMap, 100,new IRequestCallBack() {
            @Override
            public void callback(ResponseData responseData, int whichRequest) {
                // On error, a toast shows the message and the list keeps its earlier rows.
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
     * Left empty; requestData passes its own anonymous callback, so this method receives nothing
     * from that request.
     */
    @Override
    public void callback(ResponseData responseData, int whichRequest) {

    }

    /**
     * Clears before appending, so a second requestData replaces the items instead of repeating them.
     * An empty list only clears and triggers the notify.
     */
    private void bindData(MyApplyCourse data) {
        List<MyApplyCourse.DataBean> dataBeen =  data.getData();
        // The size is read once; for three items the loop copies indices 0, 1 and 2 in server
        // order.
        int size = dataBeen.size();
        dataList.clear();
        for (int i = 0; i < size; i++) {
            MyApplyCourse.DataBean  bean= dataBeen.get(i);
            dataList.add(bean);
        }
        adapter.notifyDataSetChanged();

    }
}
