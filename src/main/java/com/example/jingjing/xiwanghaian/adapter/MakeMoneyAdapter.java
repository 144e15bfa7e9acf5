/*
 * Fills a ListView of earning tasks using three row layouts: a header at position 0 that also
 * shows wealth and a sign label, a separate layout at position 4, and a common layout for every
 * other row. Each row's task label shows a claimed, waiting or unfinished state. The state comes
 * from matching a TaskBean id against the row position plus one, so row 0 reads task 1 and row 4
 * reads task 5. Every task TextView that gets inflated is kept in mTVTask and tagged with its
 * current position, which lets refreshTaskStatus mark one row as claimed without rebinding the
 * list. Taps on the task labels and on the sign label go to listeners that the host registers.
 */
package com.example.jingjing.xiwanghaian.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.bean.MakeMoneyItemBean;
import com.example.jingjing.xiwanghaian.bean.TaskBean;
import com.example.jingjing.xiwanghaian.utils.UserPreference;

import java.util.ArrayList;
import java.util.List;

public class MakeMoneyAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<MakeMoneyItemBean> dataList;
    private List<TaskBean> taskList;
    private LayoutInflater inflater;
    private OnTextClickListener textClickListener;
    /**
     * Holds the header row's views. It is set only when getView handles position 0, so
     * refreshWealthStatus needs the header to have been built before it is called.
     */
    private ViewHolder1 headHolder = null;
    /**
     * Gains one entry for each inflated row, not for each bind. A recycled view keeps its entry,
     * and only its tag changes.
     */
    private List<TextView> mTVTask=new ArrayList<>();
    private OnSignClickListener signClickListener;
    /**
     * Scans every inflated task label and turns the one whose tag equals position into "已领取" in
     * the claimed colour. Because getView rewrites the tags, a label reused for another row is
     * matched by its new position. If no label carries that tag, nothing changes.
     */
    public void refreshTaskStatus(int position){//更新任务状态
        for (TextView s:mTVTask) {
            if(position==(Integer)(s.getTag())){
                s.setText("已领取");
                s.setTextColor(context.getResources().getColor(R.color.colorShezhi));
            }

        }

    }
    public void refreshWealthStatus(){//更新财富状态
        // Reads the stored wealth string from UserPreference with a null default and writes it
        // straight into the header.
        String wealth=UserPreference.read("wealth",null);
        this.headHolder.tv_wealth.setText(wealth);
    }

    /**
     * With this constructor taskList stays null, so getView skips status matching and every task
     * label keeps its current text.
     */
    public MakeMoneyAdapter(Context context, ArrayList<MakeMoneyItemBean> dataList){
        this.context = context;
        this.dataList = dataList;
    }

    public MakeMoneyAdapter(Context context, ArrayList<MakeMoneyItemBean> dataList, List<TaskBean> taskList){
        this.context = context;
        this.dataList = dataList;
        this.taskList = taskList;
    }
    /**
     * ListView requires each getItemViewType result to lie between 0 and getViewTypeCount() minus
     * 1, so the three types are numbered 0, 1 and 2 and the count is 3.
     */
    final int VIEW_TYPE = 3;
    final int TYPE_1 = 0;
    final int TYPE_2 = 1;
    final int TYPE_3 = 2;

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int i) {
        return dataList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the header and position 4 is the TYPE_2 row. Any other position, for
        // example 2, returns TYPE_3 (2).
        if(position == 0){
            return TYPE_1;
        }else if(position ==4){
            return TYPE_2;
        }
        return TYPE_3;
    }

    @Override
    public int getViewTypeCount() {
        return VIEW_TYPE;
    }
    /**
     * One-based row number as a string. It is written before each bind and compared with task ids
     * in the TYPE_3 branch; position 3 gives "4".
     */
    private String pos;

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        int type = getItemViewType(position);
        ViewHolder2 holder2 = null;
        ViewHolder3 holder3 = null;
        // A null view means a fresh inflate for this type. Otherwise ListView passes back a view
        // of the same type, so its tag can be cast to the matching holder.
        if(view == null){
            inflater = LayoutInflater.from(context);
            switch (type){
                case TYPE_1:
                    view = inflater.inflate(R.layout.makemoney_headview, viewGroup, false);
                    headHolder = new ViewHolder1();
                    headHolder.iv_image = (ImageView)view.findViewById(R.id.iv_makeMoney_image);
                    headHolder.tv_title = (TextView) view.findViewById(R.id.tv_makeMoney_title);
                    headHolder.tv_coin = (TextView)view.findViewById(R.id.tv_makeMoney_coin);
                    headHolder.tv_task = (TextView)view.findViewById(R.id.tv_makeMoney_task);
                    mTVTask.add(headHolder.tv_task);
                    headHolder.tv_wealth = (TextView) view.findViewById(R.id.tv_makeMoney_wealth);
                    headHolder.tv_sign = (TextView) view.findViewById(R.id.tv_makeMoney_sign);
                    view.setTag(headHolder);
                    break;
                case TYPE_2:
                    view = inflater.inflate(R.layout.item_listview_grow, viewGroup, false);
                    holder2 = new ViewHolder2();
                    holder2.iv_image = (ImageView)view.findViewById(R.id.iv_makeMoney_image);
                    holder2.tv_title = (TextView)view.findViewById(R.id.tv_makeMoney_title);
                    holder2.tv_coin = (TextView) view.findViewById(R.id.tv_makeMoney_coin);
                    holder2.tv_task = (TextView) view.findViewById(R.id.tv_makeMoney_task);
                    mTVTask.add(holder2.tv_task);
                    view.setTag(holder2);
                    break;
                case TYPE_3:
                    view = inflater.inflate(R.layout.item_listview_makemoney, viewGroup, false);
                    holder3 = new ViewHolder3();
                    holder3.iv_image = (ImageView)view.findViewById(R.id.iv_makeMoney_image);
                    holder3.tv_title = (TextView)view.findViewById(R.id.tv_makeMoney_title);
                    holder3.tv_coin = (TextView)view.findViewById(R.id.tv_makeMoney_coin);
                    holder3.tv_task = (TextView) view.findViewById(R.id.tv_makeMoney_task);
                    mTVTask.add(holder3.tv_task);
                    view.setTag(holder3);
                    break;
            }
        }else{
            switch (type){
                case TYPE_1:
                    headHolder = (ViewHolder1)view.getTag();
                    break;
                case TYPE_2:
                    holder2 = (ViewHolder2)view.getTag();
                    break;
                case TYPE_3:
                    holder3 = (ViewHolder3)view.getTag();
                    break;
            }
        }
        pos=String.valueOf(position+1);
        int a;
        switch (type){
            case TYPE_1:
                // The header always reads dataList entry 0, which is the same index as its
                // position.
                headHolder.iv_image.setImageDrawable(context.getResources().getDrawable(
                        dataList.get(0).icon));
                headHolder.tv_title.setText(dataList.get(0).itemName);
                headHolder.tv_coin.setText(dataList.get(0).itemCoin);
                headHolder.tv_task.setTag(position);
                // Only the task with id "1" affects the header. FINISH and WAIT stop the loop,
                // while any other status sets "未完成" and keeps scanning. If no task has id 1, the
                // label keeps whatever text it already had.
                if(taskList!=null){
                    for(int i=0; i<taskList.size();i++){
                        String id=String.valueOf(taskList.get(i).getId());
                        String status=taskList.get(i).getTask_status();
                        if(id.equals("1")){
                            if(status.equals("FINISH")){
                                headHolder.tv_task.setText("已领取");
                                headHolder.tv_task.setTextColor(context.getResources().getColor(R.color.colorShezhi));
                                break;
                            }else if(status.equals("WAIT")){
                                headHolder.tv_task.setText("待领取");
                                headHolder.tv_task.setTextColor(context.getResources().getColor(R.color.colorTake));
                                break;
                            }else{
                                headHolder.tv_task.setText("未完成");
                                headHolder.tv_task.setTextColor(context.getResources().getColor(R.color.colorBackground));
                            }
                        }
                    }
                }

                // Listeners are replaced on every bind, so each closure captures the row's current
                // position.
                headHolder.tv_task.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(textClickListener!=null){
                            String pos = dataList.get(position).itemName;
                            textClickListener.OnTextClickListener(position,view);
                        }
                    }
                });
                headHolder.tv_sign.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(signClickListener!=null){
                            signClickListener.OnSignClickListener();
                        }
                    }
                });
                // Wealth is read again from UserPreference on every header bind, so the header
                // follows the stored value even if refreshWealthStatus is never called.
                String wealth=UserPreference.read("wealth",null);
                headHolder.tv_wealth.setText(wealth);
                break;
            case TYPE_2:
                // Reads dataList entry 4 and task id "5", which matches position 4 plus one.
                holder2.iv_image.setImageDrawable(context.getResources().getDrawable(
                        dataList.get(4).icon));
                holder2.tv_title.setText(dataList.get(4).itemName);
                holder2.tv_coin.setText(dataList.get(4).itemCoin);
                holder2.tv_task.setTag(position);
                if(taskList!=null){
                    for(int i=0; i<taskList.size();i++){
                        String id=String.valueOf(taskList.get(i).getId());
                        String status=taskList.get(i).getTask_status();
                        if(id.equals("5")){
                            if(status.equals("FINISH")){
                                holder2.tv_task.setText("已领取");
                                holder2.tv_task.setTextColor(context.getResources().getColor(R.color.colorShezhi));
                                break;
                            }else if(status.equals("WAIT")){
                                holder2.tv_task.setText("待领取");
                                holder2.tv_task.setTextColor(context.getResources().getColor(R.color.colorTake));
                                break;
                            }else{
                                holder2.tv_task.setText("未完成");
                                holder2.tv_task.setTextColor(context.getResources().getColor(R.color.colorBackground));
                            }
                        }

                    }
                }

                holder2.tv_task.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(textClickListener!=null){
                            String pos = dataList.get(position).itemName;
                            textClickListener.OnTextClickListener(position,view);
                        }
                    }
                });
                break;
            case TYPE_3:
                // The drawable resource id comes from the item, and the image is set only when
                // getDrawable returns non-null.
                a = dataList.get(position).icon;
                if(context.getResources().getDrawable(a)!=null){
                    holder3.iv_image.setImageDrawable(context.getResources().getDrawable(a));
                }
                String title=dataList.get(position).itemName;
                holder3.tv_title.setText(title);
                String coin = dataList.get(position).itemCoin;
                holder3.tv_coin.setText(coin);
                holder3.tv_task.setTag(position);
                // Every task whose id does not match sets "未完成", and only a matching FINISH or
                // WAIT ends the loop. The label therefore ends as claimed or waiting when task pos
                // has that status, and as unfinished otherwise. Example at position 2 with tasks
                // [1 FINISH, 3 WAIT]: task 1 sets "未完成", then task 3 sets "待领取" and breaks. An
                // empty list leaves the label unchanged.
                if(taskList!=null){
                    for(int i=0; i<taskList.size();i++){
                        String id = String.valueOf(taskList.get(i).getId());
                        if(id.equals(pos)){
                            String status=taskList.get(i).getTask_status();
                            if(status.equals("FINISH")){
                                holder3.tv_task.setText("已领取");
                                holder3.tv_task.setTextColor(context.getResources().getColor(R.color.colorShezhi));
                                break;
                            }else if(status.equals("WAIT")){
                                holder3.tv_task.setText("待领取");
                                holder3.tv_task.setTextColor(context.getResources().getColor(R.color.colorTake));
                                break;
                            }else{
                                holder3.tv_task.setText("未完成");
                                holder3.tv_task.setTextColor(context.getResources().getColor(R.color.colorBackground));
                            }
                        }else {
                            holder3.tv_task.setText("未完成");
                            holder3.tv_task.setTextColor(context.getResources().getColor(R.color.colorBackground));
                        }

                    }
                }

                // Hands the row position and the tapped label to the host, which can pass the same
                // position to refreshTaskStatus.
                holder3.tv_task.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(textClickListener!=null){
                            textClickListener.OnTextClickListener(position,view);
                        }
                    }
                });


                break;
        }

        return view;
    }

    /**
     * Only one text listener is kept: a later call replaces it, and null makes label taps do
     * nothing.
     */
    public void setOnTextClickListener( OnTextClickListener textClickListener){
        this.textClickListener=textClickListener;
    }
    public void setOnSignClickListener(OnSignClickListener signClickListener){
        this.signClickListener=signClickListener;
    }
    /**
     * Receives the tapped row's position and its task TextView.
     */
    public interface OnTextClickListener{
        public void OnTextClickListener(int position,View v);
    }
    /**
     * Called with no arguments when the header's sign label is tapped.
     */
    public interface OnSignClickListener{
        public void OnSignClickListener();
    }

    /**
     * Header holder, and the only holder that has the wealth and sign views.
     */
    public class ViewHolder1{
        private ImageView iv_image;
        private TextView tv_title;
        private TextView tv_coin;
        private TextView tv_task;
        private TextView tv_wealth;
        private TextView tv_sign;
    }

    public class ViewHolder2{
        private ImageView iv_image;
        private TextView tv_title;
        private TextView tv_coin;
        private TextView tv_task;
    }

    public class ViewHolder3{
        private ImageView iv_image;
        private TextView tv_title;
        private TextView tv_coin;
        private TextView tv_task;
    }
}
