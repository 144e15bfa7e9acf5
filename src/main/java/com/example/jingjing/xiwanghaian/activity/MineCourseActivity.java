/*
 * A two-page course screen, with a ViewPager page and a tab-like text button for each. Page 0
 * holds the undone-course fragment and page 1 the done-course fragment. Clicking a button only
 * moves the pager. The page-change listener does all restyling, so swipes and clicks both end in
 * the same selected and background state. The back image closes the screen.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.adapter.CourseAdapter;
import com.example.jingjing.xiwanghaian.fargment.CourseDoneFragment;
import com.example.jingjing.xiwanghaian.fargment.CourseUndoneFragment;

import java.util.ArrayList;
import java.util.List;

public class MineCourseActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_course_back)
    ImageView iv_back;
    @BindView(R.id.tv_course_undone)
    TextView tv_courseUndone;
    @BindView(R.id.tv_course_done)
    TextView tv_courseDone;
    @BindView(R.id.vp_course)
    ViewPager viewpager;


    /**
     * Order sets the page index: position 0 is CourseUndoneFragment, position 1 is
     * CourseDoneFragment. onPageSelected and onClick rely on this order.
     */
    private List<Fragment> list_fragment;
    private CourseAdapter adapter;

    @Override
    public int getContentLayout() {
        return R.layout.activity_mine_course;
    }

    @Override
    protected void initView() {
        // Sets the starting style to match page 0, which the pager shows first, because no
        // page-selected event arrives for that initial page.
        tv_courseUndone.setSelected(true);
        tv_courseDone.setSelected(false);
        //初始化按钮样式
        tv_courseUndone.setBackgroundResource(R.drawable.bg_course_selected);
        tv_courseDone.setBackgroundResource(R.drawable.bg_course_unselected);

        //添加点击事件
        iv_back.setOnClickListener(this);
        tv_courseDone.setOnClickListener(this);
        tv_courseUndone.setOnClickListener(this);

        //设置viewpager滑动事件,切换页面时同步按钮样式
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Any position other than 0 or 1 leaves the buttons unchanged; with two fragments,
                // none occurs.
                switch (position) {
                    case 0: {
                        tv_courseUndone.setSelected(true);
                        tv_courseDone.setSelected(false);
                        tv_courseUndone.setBackgroundResource(R.drawable.bg_course_selected);
                        tv_courseDone.setBackgroundResource(R.drawable.bg_course_unselected);
                    }
                    break;
                    case 1: {
                        tv_courseUndone.setSelected(false);
                        tv_courseDone.setSelected(true);
                        tv_courseDone.setBackgroundResource(R.drawable.bg_course_selected);
                        tv_courseUndone.setBackgroundResource(R.drawable.bg_course_unselected);
                    }
                    break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    protected void initData() {
        list_fragment = new ArrayList<Fragment>();
        list_fragment.add(new CourseUndoneFragment());
        list_fragment.add(new CourseDoneFragment());

        //设置Adapter
        adapter = new CourseAdapter(getSupportFragmentManager(), list_fragment);
        viewpager.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_course_back: {
                finish();
                break;
            }
            case R.id.tv_course_undone: {
                // Styling is not done here; it follows from onPageSelected when the pager actually
                // changes page.
                viewpager.setCurrentItem(0);
                break;
            }
            case R.id.tv_course_done: {
                viewpager.setCurrentItem(1);
                break;
            }
        }
    }
}
