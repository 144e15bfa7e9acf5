/*
 * Shows the coin tasks and lets the user start, claim or sign in for coins. requestData loads the
 * task list; bindTaskData reverses it, puts the first four in the daily section and the rest in
 * the grow-up section, and records all of them in dailyTaskList in display order. A tap on a task
 * either opens the screen for that task or claims its coins. A claim shows a dialog that a timer
 * closes after one second through mHandler. Claims and sign-ins add to the cached wealth shown
 * here and send a broadcast.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.example.jingjing.xiwanghaian.CustomView.TaskDialog;
import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.bean.TaskBean;
import com.example.jingjing.xiwanghaian.http.HttpManager;
import com.example.jingjing.xiwanghaian.http.IRequestCallBack;
import com.example.jingjing.xiwanghaian.http.ResponseData;
import com.example.jingjing.xiwanghaian.utils.UserPreference;
import com.example.jingjing.xiwanghaian.utils.Utils;
import com.example.jingjing.xiwanghaian.wxapi.TaskItemView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class MakeMoneyActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_next)
    TextView tv_next;
    @BindView(R.id.ll_daily)
    LinearLayout ll_daily;
    @BindView(R.id.ll_grow_up)
    LinearLayout ll_grow_up;
    @BindView(R.id.tv_makeMoney_sign)
    TextView tv_sign;
    @BindView(R.id.tv_makeMoney_wealth)
    TextView tv_wealth;
    /**
     * The order matches the rows on screen, daily first and then grow-up, so a row's zero-based
     * position indexes this list and selects the screen in doTask.
     */
    private List<TaskBean> dailyTaskList = new ArrayList<TaskBean>();
    private TaskDialog taskDialog;
    private DelayCloseController delayCloseController;
    /**
     * Used both as the timer task's flag and as the message's what, so the handler can tell this
     * message apart.
     */
    private final int CLOSE_ALERTDIALOG = 0;
    private String newWealth;

    @Override
    protected void initView() {
        tv_title.setText("赚海岸币");
        tv_next.setVisibility(View.GONE);
        iv_back.setOnClickListener(this);
        tv_sign.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The cached wealth is shown at once; it is changed only by the local sums in drawTask and
        // doSign.
        tv_wealth.setText(UserPreference.read("wealth", null));
        // Posting runs requestData after the current layout pass; tv_title is the anchor passed to
        // showProgress.
        tv_title.post(new Runnable() {
            @Override
            public void run() {
                requestData();
            }
        });
    }

    private void requestData() {
        showProgress(tv_title, "正在加载中...");
        Map<String, String> map = new HashMap<String, String>();
        // 100 is the request code; the progress is hidden whether the call fails or succeeds.
        HttpManager.request("api/task/list", map, 100, new IRequestCallBack() {
            @Override
            public void callback(ResponseData responseData, int requestCode) {
                hideProgress();
                if (responseData.isErrorCaught()) {
                    Utils.showToast(responseData.getErrorMessage());
                } else {
                    List<TaskBean> taskBeanList = responseData.getList(TaskBean.class);
                    bindTaskData(taskBeanList);
                }
            }
        });
    }

    private void bindTaskData(List<TaskBean> taskBeanList) {
        // A null list leaves the screen as it is; a non-null list rebuilds both sections from
        // scratch.
        if (taskBeanList != null) {
            // Reversing changes the given list in place, and the rest of the method depends on
            // that order.
            Collections.reverse(taskBeanList);
            int size = taskBeanList.size();
            dailyTaskList.clear();
            ll_daily.removeAllViews();
            ll_grow_up.removeAllViews();
            // For example, with seven tasks a..g the order becomes g..a: g, f, e and d go to
            // daily, c, b and a to grow-up, and dailyTaskList ends as g..a.
            for (int i = 0; i < 4 && i < size; i++) {
                TaskBean taskBean = taskBeanList.get(i);
                dailyTaskList.add(taskBean);
                TaskItemView taskItemView = new TaskItemView(this);
                taskItemView.setData(taskBean);
                taskItemView.setOnTextClickListener(new TaskItemView.OnTextClickListener() {
                    @Override
                    public void OnTextClickListener(int p, View v) {
                        // The listener's p is treated as one-based: p of 5 gives index 4, the
                        // fifth row, which is c in the seven-task example.
                        TaskBean bean = dailyTaskList.get(p - 1);
                        String taskStatus = bean.getTask_status();
                        String userTaskId = bean.getUser_task_id();
                        doTask(p - 1, taskStatus, userTaskId, v);
                    }
                });
                ll_daily.addView(taskItemView);
            }
            // Starting at 4 continues where the daily loop stopped; with four or fewer tasks this
            // section stays empty.
            for (int j = 4; j < size; j++) {
                TaskBean taskBean = taskBeanList.get(j);
                dailyTaskList.add(taskBean);
                TaskItemView taskItemView = new TaskItemView(this);
                taskItemView.setOnTextClickListener(new TaskItemView.OnTextClickListener() {
                    @Override
                    public void OnTextClickListener(int p, View v) {
                        TaskBean bean = dailyTaskList.get(p - 1);
                        String taskStatus = bean.getTask_status();
                        String userTaskId = bean.getUser_task_id();
                        doTask(p - 1, taskStatus, userTaskId, v);
                    }
                });
                taskItemView.setData(taskBean);
                ll_grow_up.addView(taskItemView);
            }
        }
    }

    private void doTask(int position, String status, String userTaskId, View v) {
        if (status.equals("TODO")) {
            Intent intent = new Intent();

            // Positions 0 to 7 each map to a screen; for a larger position the method returns
            // without opening anything.
            switch (position) {
                case 0:
                    intent.setClass(this, ClassActivity.class);
                    break;
                case 1:
                    intent.setClass(this, RecommendActivity.class);
                    break;
                case 2:
                    intent.setClass(this, NewQuestionActivity.class);
                    break;
                case 3:
                    intent.setClass(this, ClassActivity.class);
                    break;
                case 4:
                    intent.setClass(this, PersonalInfoActivity.class);
                    break;
                case 5:
                    intent.setClass(this, MainActivity.class);
                    break;
                case 6:
                    intent.setClass(this, AddClassActivity.class);
                    break;
                case 7:
                    intent.setClass(this, MainActivity.class);
                    break;
                default:
                    return;
            }
            startActivity(intent);
        } else if (status.equals("WAIT")) {
            drawTask(userTaskId, v);
        }
    }

    /**
     * 101 is the request code; user_task_id names the finished task whose coins are claimed.
     */
    private void drawTask(String userTaskId, View view) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("user_task_id", userTaskId);
        HttpManager.request("api/usertask/getCoin", map, 101, new IRequestCallBack() {
            @Override
            public void callback(ResponseData responseData, int requestCode) {
                if (responseData.isErrorCaught()) {
                    Utils.showToast(responseData.getErrorMessage());
                } else {
                    taskDialog = new TaskDialog(mContext);
                    taskDialog.show();
                    //延迟1s关闭任务对话框
                    delayCloseController = new DelayCloseController();
                    delayCloseController.setCloseFlags(CLOSE_ALERTDIALOG);
                    delayCloseController.timer.schedule(delayCloseController, 1000);

                    Intent intent=new Intent();
                    // Receivers of this action can refresh their own wealth display.
                    intent.setAction("action.refreshCaiFu");
                    sendBroadcast(intent);

                    JSONObject responseObject = responseData.getJsonResult();
                    try {
                        JSONObject jsonObject = responseObject.getJSONObject("model");
                        String coin_num = jsonObject.getString("coin_num");
                        String  wealth = UserPreference.read("wealth", null);
                        int taskWealth = Integer.parseInt(coin_num);
                        int myWealth = Integer.parseInt(wealth);
                        // For example, a cached wealth of "20" and a coin_num of "5" give "25",
                        // which is shown, saved and used for the next claim.
                        newWealth = myWealth + taskWealth + "";
                        tv_wealth.setText(newWealth);
                        UserPreference.save("wealth", newWealth);
                        // The tapped view is taken to be a TextView and is relabelled as claimed.
                        TextView tv = (TextView) view;
                        tv.setText("已领取");
                        tv.setTextColor(mContext.getResources().getColor(R.color.colorShezhi));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_makeMoney_sign:
                doSign();
                break;
        }
    }

    /**
     * 102 is the request code; on success the cached wealth is raised by exactly 1, for example
     * "20" becomes "21".
     */
    private void doSign() {
        Map<String, String> map = new HashMap<String, String>();
        HttpManager.request("api/user/signIn", map, 102, new IRequestCallBack() {
            @Override
            public void callback(ResponseData responseData, int requestCode) {
                if (responseData.isErrorCaught()) {
                    Utils.showToast(responseData.getErrorMessage());
                } else {
                    Toast.makeText(MakeMoneyActivity.this,"签到成功",Toast.LENGTH_SHORT).show();
                    Intent intent=new Intent();
                    intent.setAction("action.refreshCaiFu");
                    sendBroadcast(intent);

                    String wealth = UserPreference.read("wealth", null);
                    String coin_num = 1 + Integer.parseInt(wealth) + "";
                    UserPreference.save("wealth", coin_num);
                    tv_wealth.setText(coin_num);
                }
            }
        });
    }


    @Override
    public int getContentLayout() {
        return R.layout.activity_make_money;
    }

    /**
     * The handler is created with the activity, on the main thread, so the dialog is dismissed
     * there even though the timer fires on its own thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            if (msg.what == CLOSE_ALERTDIALOG) {
                // The dialog may already be gone, for example dismissed by the user, in which case
                // the timer is left as it is.
                if (taskDialog != null && taskDialog.isShowing()) {
                    taskDialog.dismiss();
                    taskDialog = null;
                    delayCloseController.timer.cancel();
                    delayCloseController.timer.purge();
                    delayCloseController.timer = null;
                    delayCloseController.cancel();
                }
            }
        }
    };

    /**
     * A one-shot TimerTask that owns its Timer. run posts actionFlags to mHandler and then cancels
     * its own timer, so the timer's thread ends after one run.
     */
    private class DelayCloseController extends TimerTask {
        private Timer timer;
        private int actionFlags;

        public DelayCloseController() {
            timer = new Timer();
            actionFlags = 0;
        }

        public void setCloseFlags(int i) {
            actionFlags = i;
        }

        @Override
        public void run() {
            Message message = new Message();
            message.what = actionFlags;
            // run executes on the timer's thread, so it only posts a message and leaves the dialog
            // work to the handler.
            mHandler.sendMessage(message);
            Timer t = timer;
            if (t != null) {
                t.cancel();
            }
        }
    }

}
