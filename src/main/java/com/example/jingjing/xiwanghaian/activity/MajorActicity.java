/*
 * Lets the user pick a major from a string-array list, marking the tapped row. Each tap stores the
 * choice in UserPreference and sets it as the activity result under "result". The "next" button
 * either just finishes, when the caller passed the confirm label as "title", or goes on to
 * AbroadActivity once a major has been picked. The title button's text therefore decides between
 * the two flows.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.adapter.MessageAdapter;
import com.example.jingjing.xiwanghaian.utils.UserPreference;

import java.util.ArrayList;
import java.util.List;

public class MajorActicity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_next)
    TextView tv_next;
    @BindView(R.id.list_item_msg)
    ListView listview;

    /**
     * Keeps the selected row so the list can draw it differently.
     */
    private MessageAdapter adapter;
    private List<String> list = new ArrayList<String>();
    /**
     * The last tapped major; it stays null until a row is tapped, which blocks moving on.
     */
    private String content;

    @Override
    protected void initView() {

        tv_title.setText("专业方向");

        Bundle   bundle=getIntent().getExtras();
        // With no extras the button keeps its label from the layout, which sends click down the
        // AbroadActivity path.
        if (bundle!=null){
            String   title=bundle.getString("title");
            tv_next.setText(title);
        }

    }

    @Override
    protected void initData() {
        String[] data = getResources().getStringArray(R.array.major);
        // The resource array is copied into list, which is then handed to the adapter.
        for (int i = 0; i < data.length; i++) {
            list.add(data[i]);
        }
        adapter = new MessageAdapter(this, list);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // 重写点击事件。国家、专业添加点击样式
            @Override
            public void onItemClick(AdapterView<?> a, View v, int i, long id) {
                adapter.setSelectPosition(i); // 更新现selp
                adapter.notifyDataSetChanged();
                // 设置
                content = (String) adapter.getItem(i);
                // The choice is saved and set as the result on every tap, so the last tap wins;
                // the result reaches the caller only when this activity finishes.
                UserPreference.save("major", content);
                Intent intent = new Intent();
                intent.putExtra("result", content);
                setResult(RESULT_OK, intent);
            }
        });
    }


    @OnClick({R.id.iv_back,R.id.tv_next})
    public void click(View view) {
        // Built before the switch but used only on the next path with a major picked.
        Intent intent = new Intent(this, AbroadActivity.class);
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_next:
                // Equal text means the caller asked only for a choice, so finishing returns the
                // result set in onItemClick.
                if (tv_next.getText().equals("确定")){
                    finish();
                }else {
                    if (content != null && !content.equals("")) {
                        startActivity(intent);
                    } else {
                        Toast.makeText(this, "请选择专业", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public int getContentLayout() {
        // The layout is shared under an education name; it must hold the four ids bound above.
        return R.layout.activity_education;
    }
}
