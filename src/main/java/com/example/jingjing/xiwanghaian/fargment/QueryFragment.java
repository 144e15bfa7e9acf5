/*
 * Hosts two child fragments, a newest-questions list and a reward-questions list, in
 * R.id.request_fragment and swaps between them when one of two radio buttons is tapped. The chosen
 * tab is also written to the "currentSelect" preference, which QueryFragment_XuanShang reads in
 * onResume before it refreshes. The first child is added in initData, and switchFragment later
 * hides or shows fragments by their index in list_fragment, tracked by currentTabIndex. A third
 * text view opens MyQuestionActivity when logged in and LoginActivity otherwise.
 */
package com.example.jingjing.xiwanghaian.fargment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.activity.LoginActivity;
import com.example.jingjing.xiwanghaian.activity.MyQuestionActivity;
import com.example.jingjing.xiwanghaian.http.ResponseData;
import com.example.jingjing.xiwanghaian.utils.GlobalHelper;
import com.example.jingjing.xiwanghaian.utils.UserPreference;

import java.util.ArrayList;
import java.util.List;

public class QueryFragment extends BaseFragment {

    //一些控件的定义
    private RadioButton rb_first, rb_second;
    private TextView tv_mime_query;
    //判断是哪个fragment处于当前界面
    private int currentTabIndex = 0;
    //fragment相关的定义
    private FragmentTransaction transaction;
    /**
     * Index 0 holds the newest-questions fragment and index 1 the reward fragment; switchFragment
     * and currentTabIndex depend on this order.
     */
    private List<Fragment> list_fragment;
    private QuertFragment_New newQuertFragment;
    /**
     * Kept as a field so that onClick can ask it to reload when its tab is tapped again.
     */
    private QueryFragment_XuanShang rewardQueryFragment;

    @Override
    protected void initView() {

        //默认的是最新求助界面
        UserPreference.save("currentSelect","new");

        rb_first = (RadioButton) findViewById(R.id.radiobutton1_request);
        rb_second = (RadioButton) findViewById(R.id.radiobutton2_request);
        tv_mime_query = (TextView) findViewById(R.id.tv_mime_query);

        // The first tab starts checked and highlighted, matching the "new" value saved above and
        // the child that initData adds first.
        rb_first.setChecked(true);
        rb_first.setTextColor(getResources().getColor(R.color.colorMineBackground));
        rb_second.setTextColor(getResources().getColor(R.color.colorBackground));



    }

    @Override
    protected void initData() {

        // The list is built in a fixed order so that index 0 is also the child added by default,
        // which matches currentTabIndex starting at 0.
        list_fragment = new ArrayList<>();
        newQuertFragment = new QuertFragment_New();
        rewardQueryFragment = new QueryFragment_XuanShang();
        list_fragment.add(newQuertFragment);
        list_fragment.add(rewardQueryFragment);

        //默认情况下显示新帖
        getChildFragmentManager().beginTransaction().add(R.id.request_fragment,list_fragment.get(0)).commit();

    }

    @Override
    protected void initAction() {

        // The fragment is the listener for all three views, and onClick tells them apart by view
        // id.
        rb_second.setOnClickListener(this);
        rb_first.setOnClickListener(this);
        tv_mime_query.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()){

            case R.id.radiobutton1_request:

                // The preference is saved before the switch so that the reward fragment's onResume
                // sees which tab is current.
                UserPreference.save("currentSelect","new");
                rb_first.setTextColor(getResources().getColor(R.color.colorMineBackground));
                rb_second.setTextColor(getResources().getColor(R.color.colorBackground));
                switchFragment(0);
                break;

            case R.id.radiobutton2_request:

                UserPreference.save("currentSelect","reward");
                rb_first.setTextColor(getResources().getColor(R.color.colorBackground));
                rb_second.setTextColor(getResources().getColor(R.color.colorMineBackground));
                //调用向Rewardfragment中更新显示内容（首次显示时由它自己加载第一页）
                if (rewardQueryFragment.isAdded()) {
                    // This reload runs before switchFragment shows the fragment, so the list is
                    // already cleared and re-requested from page 1.
                    rewardQueryFragment.refresh();
                }
                switchFragment(1);
                break;

            case R.id.tv_mime_query:
                // Only the target activity depends on login state; both branches start an activity
                // from the host Activity.
                if(GlobalHelper.isLoggedIn()){

                    startActivity(new Intent(getActivity(),MyQuestionActivity.class));

                }else{

                    startActivity(new Intent(getActivity(),LoginActivity.class));
                }
                break;

            default:
                break;

        }

    }

    /**
     * Example: from tab 0 to 1 the first time, the reward fragment is not yet added, so the new
     * fragment is hidden and the reward one is added; going back to 0 hides reward and shows the
     * already-added new fragment.
     */
    private void switchFragment(int index) {
        transaction =
                getChildFragmentManager().beginTransaction();
        // from is read before currentTabIndex is updated at the end, so it is always the fragment
        // that was on screen.
        Fragment from = list_fragment.get(currentTabIndex);
        Fragment to = list_fragment.get(index);
        if (!to.isAdded()) {
            // 隐藏当前的fragment，add下一个到本fragment中
            transaction.hide(from).add(R.id.request_fragment, to);
        } else {
            transaction.hide(from).show(to);
        }
        // commit schedules the transaction, so the hide/show takes effect after this method
        // returns.
        transaction.commit();
        // 把切换的Fragment 的下标赋值给当前的下标
        currentTabIndex = index;

    }

    /**
     * This class sends no HTTP requests, so no response is handled here.
     */
    @Override
    public void callback(ResponseData data, int requestCode) {

    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_query;
    }
}
