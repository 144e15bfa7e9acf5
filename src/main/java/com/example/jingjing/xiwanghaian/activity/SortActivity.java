/*
 * Shows the category names from a string-array resource in a single-choice list and returns the
 * chosen one to the caller. A tap on a row marks it selected in the adapter and records its text.
 * The confirm button then returns that text as the "sort" extra with RESULT_OK and closes the
 * screen.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.adapter.MessageAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：选择分类界面
 */
public class SortActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.list_item_msg)
    ListView listview;
    @BindView(R.id.tv_next)
    TextView tv_next;

    private MessageAdapter adapter;
    private String content;
    /**
     * Filled from the array resource in initData. The adapter reads from this list.
     */
    private List<String> list = new ArrayList<>();


    @Override
    public int getContentLayout() {
        return R.layout.activity_education;
    }

    @Override
    protected void initView() {
        tv_title.setText("分类");
        tv_next.setText("确定");
    }

    @Override
    protected void initData() {
        String[] sorts = this.getResources().getStringArray(R.array.sort);
        for (int i = 0; i < sorts.length; i++) {
            list.add(sorts[i]);
        }
        adapter = new MessageAdapter(this, list);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                adapter.setSelectPosition(position);
                // notifyDataSetChanged redraws the rows so the new selected position is shown.
                adapter.notifyDataSetChanged();

                // If no row is ever tapped, content stays null and the "sort" extra is returned as
                // null.
                content = (String) adapter.getItem(position);
            }
        });
    }

    /**
     * Returns RESULT_OK even when nothing has been chosen.
     */
    @OnClick(R.id.tv_next)
    public void click(View view) {
        Intent intent = new Intent();
        intent.putExtra("sort", content);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
