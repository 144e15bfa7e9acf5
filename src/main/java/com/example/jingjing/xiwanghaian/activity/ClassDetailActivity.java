/*
 * Shows one lesson's detail screen and lets the user apply, cancel an application or open its
 * group chat. initView reads the lesson id from the launching intent, and initData attaches the
 * applicant adapter and calls loadData. When the answer arrives, bindDetailData spreads it over
 * the teacher card, lesson fields and applicant list, and keeps the entry fee, group id and IM
 * account in fields. Apply and cancel send their own requests and, on success, clear the list and
 * call loadData again. The group chat button logs into the IM client before opening the chat, and
 * the back arrow logs out first when isLogin records that login.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.example.jingjing.xiwanghaian.CustomView.MyListView;
import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.adapter.ApplyAdapter;
import com.example.jingjing.xiwanghaian.bean.ClassDetailBean;
import com.example.jingjing.xiwanghaian.bean.ClassTableDetialBean;
import com.example.jingjing.xiwanghaian.http.HttpManager;
import com.example.jingjing.xiwanghaian.http.IRequestCallBack;
import com.example.jingjing.xiwanghaian.http.ResponseData;
import com.example.jingjing.xiwanghaian.service.Service;
import com.example.jingjing.xiwanghaian.utils.GlideCircleTransform;
import com.example.jingjing.xiwanghaian.utils.GlobalHelper;
import com.example.jingjing.xiwanghaian.utils.UserPreference;
import com.example.jingjing.xiwanghaian.utils.Utils;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class ClassDetailActivity extends BaseActivity {

    @BindView(R.id.tv_maxNum)
    TextView tv_maxNum;
    @BindView(R.id.class_toolbar)
    Toolbar toolbar;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.iv_class_back)
    ImageView iv_back;
    @BindView(R.id.tv_class_apply)
    TextView tv_apply;
    @BindView(R.id.tv_class_apply_cancel)
    TextView tv_classApplyCancel;
    @BindView(R.id.tv_class_group_chat)
    TextView tv_classGroupChat;

    @BindView(R.id.ll_apply_success)
    LinearLayout ll_applySuccess;
    @BindView(R.id.iv_class)
    ImageView iv_class;
    @BindView(R.id.iv_class_userLogo)
    ImageView iv_userLogo;
    @BindView(R.id.tv_class_nickName)
    TextView tv_nickName;
    @BindView(R.id.tv_class_label)
    TextView tv_classLabel;
    @BindView(R.id.tv_description)
    TextView tv_description;
    @BindView(R.id.tv_entryFee)
    TextView tv_entryFee;
    @BindView(R.id.tv_duration)
    TextView tv_duration;
    @BindView(R.id.ll_class)
    LinearLayout llClass;
    @BindView(R.id.rl_title_back)
    RelativeLayout rlTitleBack;
    @BindView(R.id.right_arrow)
    ImageView right_arrow;
    @BindView(R.id.tv_applyNum)
    TextView tv_applyNum;

    @BindView(R.id.tv_class_startTime)
    TextView tv_startTime;
    @BindView(R.id.tv_class_detial_message)
    TextView tv_message;

    @BindView(R.id.lv_applyNaum)
    MyListView listview;
    @BindView(R.id.tv_detial_title)
    TextView tv_detialTitle;

    private ApplyAdapter applyAdapter;
    /**
     * Filled in place by bindDetailData and emptied by the apply and cancel callbacks before each
     * reload, so a reload does not list the applicants a second time.
     */
    private List<ClassDetailBean.ApplyListBean> applyList = new ArrayList<>();
    /**
     * The only what-value the handler acts on; any other message passes through untouched.
     */
    private static final int TO_HIDE = 0xfe;
    private Service service;
    private Call<ClassTableDetialBean> call;
    /**
     * lessonId keys the detail, apply and cancel requests; entryFee is set only when a detail
     * answer is bound and is then shown in the pay dialog.
     */
    private String lessonId, entryFee;
    private AlertDialog.Builder payDialog;
    private AlertDialog alertDialog;
    private String teacherId;
    private String currentUserId;
    private String title;
    /**
     * These stay null until a detail answer is bound; startChat refuses to log in while imuser is
     * null or empty.
     */
    private String imuser;
    private String impasswd;
    private String groupId;
    /**
     * Set true by a successful IM login and false by a successful logout; logoutIM reads it to
     * decide whether to log out before finishing, and login's error path reads it to treat a
     * repeat login as success.
     */
    private boolean isLogin = false;

    // Hides the progress indicator on the main thread after IM callbacks
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case TO_HIDE:
                    hideProgress();
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        setImmerseLayout();

        Bundle bundle = getIntent().getExtras();
        // The launching intent must carry extras, and "lessonId" among them, since every request
        // of this screen is built from it.
        lessonId = bundle.getString("lessonId");
        currentUserId = bundle.getString("userId");
        // mutate gives this view's background its own drawable state, so the gray multiply tint
        // does not alter other views that share the same resource.
        iv_class.getBackground().mutate().setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
        toolbar.setTitle("");
        toolbar.setSubtitle("");
        setSupportActionBar(toolbar);
    }

    @Override
    protected void initData() {
        applyAdapter = new ApplyAdapter(applyList, ClassDetailActivity.this);
        loadData();
        listview.setAdapter(applyAdapter);
        // The arrow opens MessageActivity for the lesson's teacher; teacherId is null until
        // fillUserInfoData has run on a detail answer.
        right_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ClassDetailActivity.this, MessageActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("userId", teacherId);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    private void loadData() {
        Map<String, String> param = new HashMap<>();
        param.put("id", lessonId);
        // Flag 0 tags this request, and the callback does not read it back; the answer's data is
        // parsed as a ClassDetailBean.
        HttpManager.request("api/lesson/detail", param, 0,
                new IRequestCallBack() {
                    @Override
                    public void callback(ResponseData responseData, int flag) {
                        // An answer after the screen was left is dropped: its views are unbound, and
                        // Glide refuses loads for a destroyed activity.
                        if (responseData.isErrorCaught())
                            Utils.showToast(responseData.getErrorMessage());
                        else if (!isFinishing())
                            bindDetailData(responseData.getData(ClassDetailBean.class));
                    }
                });
    }

    /**
     * Teacher first, which sets teacherId, then the lesson fields, which set entryFee, title,
     * groupId and the button state. After that the applicants are appended and the IM account is
     * kept for startChat. Because applicants are appended, a caller that reloads must clear
     * applyList first.
     */
    private void bindDetailData(ClassDetailBean bean) {
        fillUserInfoData(bean.getUser());
        fillLessonData(bean);
        List<ClassDetailBean.ApplyListBean> apply_list = bean.getApply_list();
        applyList.addAll(apply_list);
        applyAdapter.notifyDataSetChanged();
        ClassDetailBean.ImUserBean im_user = bean.getIm_user();
        imuser = im_user.getIm_user();
        impasswd = im_user.getIm_passwd();
    }

    private void fillLessonData(ClassDetailBean bean) {
        String duration = bean.getDuration();
        entryFee = bean.getEntry_fee();
        String max_num = bean.getMax_num();
        String desc = bean.getDesc();
        title = bean.getTitle();
        String logo_img = bean.getLogo_img();
        String apply_num = bean.getApply_num();
        String start_time = bean.getStart_time();
        groupId = bean.getGroup_id();
        int status = bean.getStatus();
        boolean is_apply = bean.isIs_apply();
        // Status 2 shows the ended text and makes the apply button unclickable. Statuses 0 and 1
        // pick one of three states from is_apply and ownership. Any other status leaves the
        // buttons as the layout or an earlier bind left them.
        if (status == 2) {
            tv_apply.setText("课程已结束");
            tv_apply.setClickable(false);
        } else if (status == 0 || status == 1) {
            if (!is_apply) {
                if (GlobalHelper.isLoggedIn()) {
                    String userId = UserPreference.read("userId", null);
                    // A logged-in user whose saved userId equals the lesson's user_id is the
                    // owner: the applied bar shows with its cancel button hidden, in place of the
                    // apply button.
                    if (userId.equals(bean.getUser_id())) {
                        ll_applySuccess.setVisibility(View.VISIBLE);
                        tv_classApplyCancel.setVisibility(View.GONE);
                    } else {
                        tv_apply.setText("我要报名");
                        tv_apply.setVisibility(View.VISIBLE);
                    }
                } else {
                    tv_apply.setText("我要报名");
                    tv_apply.setVisibility(View.VISIBLE);
                }
            } else {
                // Already applied: the apply button is hidden and the applied bar is shown, while
                // the cancel button keeps whatever visibility it had.
                tv_apply.setVisibility(View.GONE);
                ll_applySuccess.setVisibility(View.VISIBLE);
            }
        }
        // With a URL, Glide shows the blank picture while loading; a null or empty URL sets that
        // picture directly without any request.
        if (logo_img != null && !"".equals(logo_img)) {
            Glide.with(this).load(logo_img).asBitmap()
                    .placeholder(R.mipmap.blankpic)
                    .into(iv_class);
        } else {
            iv_class.setImageResource(R.mipmap.blankpic);
        }
        iv_class.getBackground().mutate().setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
        // Values are concatenated as given, so a null field prints as the text "null".
        tv_entryFee.setText("报名费：" + entryFee + "海岸币");
        tv_duration.setText("时长：" + duration + "分钟");
        tv_maxNum.setText("人数：" + max_num);
        tv_description.setText(desc);
        tv_detialTitle.setText(title);
        tv_startTime.setText("开课时间：北京时间" + start_time);
        // For example, apply_num "3" and max_num "20" show 报名人数(3/20).
        tv_applyNum.setText("报名人数(" + apply_num + "/" + max_num + ")");
        String labelType = bean.getLabel_type();
        lessonLabelType(labelType);
    }

    private void fillUserInfoData(ClassDetailBean.UserBean bean) {
        // teacherId is later put into the intent that the right arrow sends to MessageActivity.
        teacherId = String.valueOf(bean.getId());
        String nick_name = bean.getNick_name();
        if (nick_name != null && !(nick_name.equals(""))) {
            tv_nickName.setText(nick_name);
        } else {
            tv_nickName.setText("未命名");
        }
        String user_logo = bean.getUser_logo();
        if (user_logo != null && !"".equals(user_logo)) {
            Glide.with(this).load(user_logo).asBitmap()
                    .transform(new GlideCircleTransform(this))
                    .placeholder(R.mipmap.default_pic)
                    .into(iv_userLogo);
        } else {
            iv_userLogo.setImageResource(R.mipmap.default_pic);
        }
        String user_type = bean.getUser_type();
        // Types "1" and "2" put a badge to the right of the nickname. setBounds is needed because
        // setCompoundDrawables, unlike its WithIntrinsicBounds variant, uses the bounds already on
        // the drawable. Other types clear the badge, so a rebind drops an old one.
        if (user_type.equals("1")) {
            Drawable drawable = getResources().getDrawable(R.mipmap.biaoqian_hangjia);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv_nickName.setCompoundDrawables(null, null, drawable, null);
        } else if (user_type.equals("2")) {
            Drawable drawable = getResources().getDrawable(R.mipmap.biaoqian_qianbei);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv_nickName.setCompoundDrawables(null, null, drawable, null);
        } else {
            tv_nickName.setCompoundDrawables(null, null, null, null);
        }
        String study_country = bean.getStudy_country();
        String school = bean.getSchool();
        String field = bean.getField();
        // Only type "2" shows this line, and only if at least one part is non-empty; if all are
        // empty, visibility is left as it was. Null parts print as empty text, e.g. "UK", null, "CS"
        // gives "UK  CS".
        if (user_type.equals("2")) {
            if ((study_country != null && !study_country.equals("")) || (field != null && !field.equals("")) || (school != null && !school.equals(""))) {
                tv_message.setVisibility(View.VISIBLE);
                tv_message.setText((study_country == null ? "" : study_country) + " " + (school == null ? "" : school) + " " + (field == null ? "" : field));
            }
        } else {
            tv_message.setVisibility(View.GONE);
        }
    }

    /**
     * Maps the label codes "1" to "4" to a category name; any other code leaves the label text as
     * it was.
     */
    private void lessonLabelType(String label) {
        switch (label) {
            case "1":
                tv_classLabel.setText("语言考试");
                break;
            case "2":
                tv_classLabel.setText("留学申请");
                break;
            case "3":
                tv_classLabel.setText("行前准备");
                break;
            case "4":
                tv_classLabel.setText("留学生活");
                break;
        }
    }

    /**
     * ButterKnife routes taps on these four bound views here, and the switch picks the action by
     * view id.
     */
    @OnClick({R.id.tv_class_apply_cancel, R.id.tv_class_apply, R.id.iv_class_back, R.id.tv_class_group_chat})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.iv_class_back:
                // Back goes through logoutIM, so an IM session opened for the group chat ends
                // before the screen closes.
                logoutIM();
                break;
            case R.id.tv_class_group_chat:
                startChat();
                break;
            case R.id.tv_class_apply:
                // Applying needs a login; otherwise LoginActivity opens, and nothing applies
                // automatically when the user returns.
                if (GlobalHelper.isLoggedIn()) {
                    showPayDialog();
                } else {
                    startActivity(new Intent(ClassDetailActivity.this, LoginActivity.class));
                }
                break;
            case R.id.tv_class_apply_cancel:
                cancelApplyClass();
                break;
        }
    }

    /**
     * Without an IM login it finishes at once. Otherwise logout runs on a new thread with false as
     * its argument, and the progress is hidden through handler on either outcome. The activity
     * finishes only on success, so a failed logout keeps the user on this screen.
     */
    private void logoutIM() {
        if (isLogin) {
            showProgress(iv_back, "正在提交中......");
            new Thread(new Runnable() {
                @Override
                public void run() {
                    EMClient.getInstance().logout(false, new EMCallBack() {
                        @Override
                        public void onSuccess() {
                            isLogin = false;
                            handler.sendEmptyMessage(TO_HIDE);
                            finish();
                        }

                        @Override
                        public void onError(int code, String message) {
                            handler.sendEmptyMessage(TO_HIDE);
                        }

                        @Override
                        public void onProgress(int progress, String status) {
                        }

                    });
                }
            }).start();
        } else {
            finish();
        }
    }

    /**
     * Builds the confirmation view from dialog_new_layout with the price from entryFee and the
     * balance from the saved "wealth" value. The balance text is set only when that value is
     * non-empty. It also shows a cancellation tip and two buttons, and confirming dismisses the
     * dialog before calling applyClass.
     */
    private void showPayDialog() {
        String wealth = UserPreference.read("wealth", null);
        payDialog = new AlertDialog.Builder(ClassDetailActivity.this);
        View view = LayoutInflater.from(ClassDetailActivity.this).inflate(R.layout.dialog_new_layout, null);
        TextView tv_title = (TextView) view.findViewById(R.id.dialog_new_layout_title);
        tv_title.setText("报名需要支付" + entryFee + "海岸币");
        tv_title.setTextSize(14);
        TextView tv_wealth = (TextView) view.findViewById(R.id.dialog_wealth);
        if (wealth != null && !wealth.equals("")) {
            tv_wealth.setText("(余额：" + wealth + "海岸币)");
        }
        TextView tv_tips = (TextView) view.findViewById(R.id.dialog_tips);
        tv_tips.setVisibility(View.VISIBLE);
        tv_tips.setText("提示：公开课最晚可在开课30分钟前取消报名");
        TextView negative = (TextView) view.findViewById(R.id.dialog_negative);
        TextView positive = (TextView) view.findViewById(R.id.dialog_positive);
        positive.setText("确定");

        payDialog.setView(view);
        payDialog.create();
        // The dialog returned by show is kept in alertDialog, because both button listeners
        // dismiss through it.
        alertDialog = payDialog.show();

        negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                applyClass();
            }
        });
    }

    /**
     * Posts lesson_id to the cancel endpoint with flag 101. The progress is hidden before the
     * result is checked, so it closes on error as well. On success the apply button returns and
     * the applicant list is emptied, then loadData refetches so fillLessonData re-evaluates the
     * status and buttons.
     */
    private void cancelApplyClass() {
        showProgress(tv_apply, "正在提交中......");
        Map<String, String> param = new HashMap<>();
        param.put("lesson_id", lessonId);
        HttpManager.request("api/lessonapply/cancel", param, 101,
                new IRequestCallBack() {
                    @Override
                    public void callback(ResponseData responseData, int flag) {

                        hideProgress();
                        if (responseData.isErrorCaught())
                            Utils.showToast(responseData.getErrorMessage());
                        else {
                            Toast.makeText(ClassDetailActivity.this, "取消报名成功", Toast.LENGTH_SHORT).show();
                            applyList.clear();
                            applyAdapter.notifyDataSetChanged();
                            ll_applySuccess.setVisibility(View.GONE);
                            tv_apply.setVisibility(View.VISIBLE);
                            tv_apply.setText("我要报名");
                            loadData();
                        }
                    }
                });
    }

    /**
     * Same request shape as cancel, against the store endpoint. On success the view switches to
     * the applied state at once and then reloads. The "action.refreshCaiFu" broadcast reaches any
     * receiver registered for that action.
     */
    private void applyClass() {
        showProgress(tv_apply, "正在提交中......");
        Map<String, String> param = new HashMap<>();
        param.put("lesson_id", lessonId);
        HttpManager.request("api/lessonapply/store", param, 101,
                new IRequestCallBack() {
                    @Override
                    public void callback(ResponseData responseData, int flag) {
                        hideProgress();
                        if (responseData.isErrorCaught())
                            Utils.showToast(responseData.getErrorMessage());
                        else {
                            Toast.makeText(ClassDetailActivity.this, "报名成功", Toast.LENGTH_SHORT).show();
                            tv_apply.setVisibility(View.GONE);
                            ll_applySuccess.setVisibility(View.VISIBLE);
                            applyList.clear();
                            applyAdapter.notifyDataSetChanged();
                            loadData();
                            Intent intent = new Intent();
                            intent.setAction("action.refreshCaiFu");
                            sendBroadcast(intent);
                        }
                    }
                });
    }

    /**
     * Runs the IM login on a new thread. Because the callbacks are not on the main thread, the
     * progress is hidden through handler rather than directly. On success the flag is set and
     * ChatActivity opens with groupId as its target.
     */
    private void login(final String imUserName, final String imPasswd) {
        showProgress(tv_classGroupChat, "正在提交中......");
        new Thread(new Runnable() {
            @Override
            public void run() {
                EMClient.getInstance().login(imUserName, imPasswd, new EMCallBack() {
                    @Override
                    public void onSuccess() {
                        isLogin = true;
                        handler.sendEmptyMessage(TO_HIDE);
                        Intent intent = new Intent(ClassDetailActivity.this, ChatActivity.class);
                        // 2 opens the chat as a group chat
                        intent.putExtra("chatType", 2);
                        intent.putExtra("userId", groupId);
                        // The way back from the chat opens this lesson again.
                        intent.putExtra("lessonId", lessonId);
                        startActivity(intent);
                    }

                    @Override
                    public void onError(int code, String message) {
                        // Logged in here already: IM refuses a second login, and the chat opens as
                        // after the first.
                        if (isLogin) {
                            onSuccess();
                            return;
                        }
                        handler.sendEmptyMessage(TO_HIDE);

                    }

                    @Override
                    public void onProgress(int progress, String status) {
                    }

                });
            }
        }).start();
    }

    /**
     * Needs the IM account from a bound detail answer; until one arrives, or when the server sends
     * an empty account, only a failure toast shows.
     */
    private void startChat() {
        if (imuser != null && !(imuser.equals(""))) {
            login(imuser, impasswd);
        } else {
            Toast.makeText(this, "failure", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_class_detial;
    }
}
