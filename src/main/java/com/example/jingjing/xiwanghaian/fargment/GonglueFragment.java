/*
 * Hosts two child fragments in the gonglue_fragment container, switched by two radio buttons, plus
 * a text view that opens HongRenActivity. initData builds list_fragment with the guide list at
 * index 0 and the second list at index 1, and adds only index 0. initAction routes all three
 * clicks to onClick, which recolours the buttons and calls switchFragment. switchFragment hides
 * the visible child and adds or shows the chosen one, so children are hidden rather than removed
 * and keep their views.
 */
package com.example.jingjing.xiwanghaian.fargment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.activity.HongRenActivity;
import com.example.jingjing.xiwanghaian.http.ResponseData;

import java.util.ArrayList;
import java.util.List;

public class GonglueFragment extends BaseFragment {

    private RadioButton rb_first;
    private RadioButton rb_second;
    private TextView tv_HongRenBang;
    // 要切换的Fragment对象
    protected List<Fragment> list_fragment;
    private FragmentTransaction transaction;
    /**
     * Starts at 0 because initData adds list_fragment.get(0) first; switchFragment reads it to
     * know which child to hide.
     */
    private int currentTabIndex = 0;

    @Override
    public int getContentLayout() {
        return R.layout.fragment_gonglue;
    }

    @Override
    protected void initView() {
        rb_first = (RadioButton) findViewById(R.id.radiobutton1_Gonglue);
        rb_second = (RadioButton) findViewById(R.id.radiobutton2_Gonglue);
        tv_HongRenBang = (TextView) findViewById(R.id.tv_Gonglue_HongRenBang);

        // The starting highlight matches tab 0: colorMineBackground marks the selected tab and
        // colorBackground the other, the same pair onClick swaps.
        rb_first.setChecked(true);
        rb_first.setTextColor(getResources().getColor(R.color.colorMineBackground));
        rb_second.setTextColor(getResources().getColor(R.color.colorBackground));
    }

    @Override
    protected void initData() {
        list_fragment = new ArrayList<>();
        list_fragment.add(new GonglueFragment_gonglue());
        list_fragment.add(new GonglueFrament_son());

        // Index 1 is not added here; switchFragment adds it the first time tab 1 is chosen.
        getChildFragmentManager().beginTransaction().add(R.id.gonglue_fragment, list_fragment.get(0)).commit();
    }

    @Override
    protected void initAction() {
        rb_second.setOnClickListener(this);
        rb_first.setOnClickListener(this);
        tv_HongRenBang.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.radiobutton1_Gonglue:
                rb_first.setTextColor(getResources().getColor(R.color.colorMineBackground));
                rb_second.setTextColor(getResources().getColor(R.color.colorBackground));
                switchFragment(0);
                break;
            case R.id.tv_Gonglue_HongRenBang:
                Intent intent = new Intent(getActivity(), HongRenActivity.class);
                startActivity(intent);
                break;
            case R.id.radiobutton2_Gonglue:
                rb_first.setTextColor(getResources().getColor(R.color.colorBackground));
                rb_second.setTextColor(getResources().getColor(R.color.colorMineBackground));
                switchFragment(1);
                break;
        }
    }



    /**
     * On the first tap of the second button, current is index 0 and index 1 is not yet added, so 0
     * is hidden and 1 added. Tapping the first button afterwards hides 1 and shows 0, since 0 is
     * already added.
     */
    private void switchFragment(int tabIndex) {
        transaction = getChildFragmentManager().beginTransaction();
        // 拿到当前fragment对象
        Fragment current = list_fragment.get(currentTabIndex);
        // 拿到将要替换的Fragment对象
        Fragment willShown = list_fragment.get(tabIndex);
        if (!willShown.isAdded()) {
            transaction.hide(current).add(R.id.gonglue_fragment, willShown);
        } else {
            transaction.hide(current).show(willShown);
        }


        transaction.commit();
        // Updated after commit so the next call hides the child that is now visible.
        currentTabIndex = tabIndex;
    }



    /**
     * Left empty because this fragment sends no HTTP requests of its own.
     */
    @Override
    public void callback(ResponseData request_data, int requestCode) {

    }
}
