/*
 * Lets the user pick a number of people from the string array R.array.people and returns the
 * choice to the calling activity. initData copies the array into list and shows it through
 * MessageAdapter. A tap highlights the row and stores its text in content. The confirm button then
 * sends content back as the "number" extra with RESULT_OK.
 */
package com.example.jingjing.xiwanghaian.activity;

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

public class PeopleNumActivity extends BaseActivity {

    @BindView(R.id.list_item_msg)
    ListView listview;
    private MessageAdapter adapter;
    private List<String> list;
    @BindView(R.id.tv_next)
    TextView tv_next;
    @BindView(R.id.tv_title)
    TextView tv_title;
    /**
     * Stays null until a row is tapped, so confirming without a selection returns a null "number"
     * extra.
     */
    private String content;

    public PeopleNumActivity() {
        // Created in the constructor so initData can append the array items to it straight away.
        list = new ArrayList<>();
    }

    @Override
    protected void initView() {
        tv_title.setText("人数");
        tv_next.setText("确定");
    }

    @Override
    protected void initData() {
        String[] array = getResources().getStringArray(R.array.people);
        for (int i = 0; i < array.length; i++) {
            list.add(array[i]);
        }
        adapter = new MessageAdapter(this, list);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Marking the position in the adapter and notifying it redraws the list, so the
                // tapped row shows as selected.
                adapter.setSelectPosition(position);
                adapter.notifyDataSetChanged();

                content = (String) adapter.getItem(position);
            }
        });

    }

    @Override
    public int getContentLayout() {
        // Reuses the activity_education layout, which must contain the list_item_msg, tv_title and
        // tv_next views that the binding looks up.
        return R.layout.activity_education;
    }


    @OnClick(R.id.tv_next)
    public void click(View view) {

        Intent intent = new Intent();
        intent.putExtra("number", content);
        setResult(RESULT_OK, intent);
        finish();
    }

}
