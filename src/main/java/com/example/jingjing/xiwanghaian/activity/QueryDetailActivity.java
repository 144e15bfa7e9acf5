/*
 * Shows one question in detail: a header with its text, time, resolved status, reward, answer
 * count and image thumbnails, then a paged list of answers and a box for posting a new answer.
 * onCreate reads the question id from the Intent and requests the header and the first answer
 * page. The replies for the header, the answer pages and a new post all come back through
 * callback, which uses the request tag to pick bindData, bindCommentList or bindCommentData.
 * currentPage and lastPage are shared by loadCommentData, bindCommentList and
 * onScrollBottomListener, so paging follows the scroll view's bottom events. Posting or accepting
 * an answer resets paging to page 1 and reloads both the header and the list.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.jingjing.xiwanghaian.CustomView.MyListView;
import com.example.jingjing.xiwanghaian.CustomView.MyScrollView;
import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.adapter.QueryListAdapter;
import com.example.jingjing.xiwanghaian.bean.CommentBean;
import com.example.jingjing.xiwanghaian.bean.QueryCommentList;
import com.example.jingjing.xiwanghaian.bean.QueryDetailBean;
import com.example.jingjing.xiwanghaian.http.HttpManager;
import com.example.jingjing.xiwanghaian.http.IRequestCallBack;
import com.example.jingjing.xiwanghaian.http.ResponseData;
import com.example.jingjing.xiwanghaian.utils.GlobalHelper;
import com.example.jingjing.xiwanghaian.utils.ImagPagerUtil;
import com.example.jingjing.xiwanghaian.utils.PhotoUtils;
import com.example.jingjing.xiwanghaian.utils.UserPreference;
import com.example.jingjing.xiwanghaian.utils.Utils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QueryDetailActivity extends BaseStatusBarActivity implements View.OnClickListener, View.OnTouchListener, MyScrollView.OnScrollToBottomListener {

    /**
     * Request tags are passed to HttpManager.request and come back as callback's errorcode
     * argument, where they choose the branch. The accept request has its own callback, so its
     * reply never reaches that switch.
     */
    public static final int HTTP_TAG_QUERY_DETAIL = 110;
    public static final int HTTP_TAG_COMMENT_LIST = 111;
    public static final int HTTP_TAG_ADD_COMMENT = 112;


    private TextView tv_content, tv_addTime, tv_commentNum, tv_count;
    private MyListView listView;
    private ImageView iv_back;
    private LinearLayout imageGroup;
    private String commentNum;
    private String id;
    private QueryListAdapter adapter;
    /**
     * Holds the answers from every page fetched so far. The adapter is given this same list, so
     * clearing or appending to it followed by notifyDataSetChanged is what changes the rows.
     */
    private List<QueryCommentList.DataBean> list = new ArrayList<>();
    private RelativeLayout rl_line;
    private TextView tv_reward, tv_report, tv_resolve;
    private LinearLayout ll_query_comment;
    private Button btn_send;
    private EditText et_comment;
    private String userId;
    private int count;
    private MyScrollView scrollView;
    /**
     * currentPage is the last page requested and starts at 1.
     */
    private int currentPage = 1;
    /**
     * lastPage is the page total reported by the server. It stays -1 until the first list reply,
     * so scrolling to the bottom loads nothing before then.
     */
    private int lastPage = -1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_query_detail);
        initView();
        initAction();
        // Extras are read without a null check, so the launching Intent must carry a bundle with
        // "id". If "Visibility" is true, the reward line and the answers' accept buttons are hidden.
        Bundle bundle = getIntent().getExtras();
        if (bundle.getBoolean("Visibility")){
            rl_line.setVisibility(View.GONE);
        }
        id = bundle.getString("id");
        // The adapter is built before any request is sent, so bindCommentList always has one to
        // update.
        adapter = new QueryListAdapter(QueryDetailActivity.this, list, id);
        adapter.hideAccept = bundle.getBoolean("Visibility");
        listView.setAdapter(adapter);
        // The header and the answer page are two independent requests. Each binds to separate
        // views, so their replies may arrive in either order.
        loadDataTop(id);
        loadCommentData(id);
        adapter.setOnAcceptClickListener(new QueryListAdapter.OnAcceptClickListener() {
            @Override
            public void OnAcceptClickListener(int position, final String commentId) {
                // Shows a dialog asking whether to accept this answer. Only the positive button
                // sends the request; the negative one just closes the dialog.
                AlertDialog.Builder builder = new AlertDialog.Builder(QueryDetailActivity.this);
                View view = LayoutInflater.from(QueryDetailActivity.this).inflate(R.layout.dialog_new_layout, null);
                TextView dialog_negative = (TextView) view.findViewById(R.id.dialog_negative);
                final TextView dialog_positive = (TextView) view.findViewById(R.id.dialog_positive);
                TextView dialog_new_layout_title = (TextView) view.findViewById(R.id.dialog_new_layout_title);
                builder.setView(view);
                dialog_new_layout_title.setText("是否采纳该回答");
                dialog_positive.setText("确定");
                builder.create();
                // show() builds and displays a dialog and returns it. The two button handlers
                // close that returned instance.
                final Dialog dialog = builder.show();
                dialog_negative.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog_positive.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        requestAccept(commentId);
                        dialog.dismiss();
                    }
                });
            }
        });
        // The listener is registered after the first load has started. Until that reply sets
        // lastPage, bottom events are ignored.
        scrollView.setOnScrollToBottomLintener(this);
    }

    @Override
    protected void initView() {
        tv_content = ((TextView) this.findViewById(R.id.textView_content));
        tv_addTime = ((TextView) this.findViewById(R.id.tv_addTime));
        tv_commentNum = ((TextView) this.findViewById(R.id.tv_commentNum));
        listView = ((MyListView) this.findViewById(R.id.listView_queryDetail));
        tv_count = ((TextView) this.findViewById(R.id.tv_answer_num));
        iv_back = ((ImageView) this.findViewById(R.id.iv_detail_back));
        imageGroup = ((LinearLayout) this.findViewById(R.id.ll_detial_imageGroup));
        rl_line = ((RelativeLayout) this.findViewById(R.id.rl_xuanshang_line));
        tv_reward = ((TextView) this.findViewById(R.id.tv_detial_reward));
        ll_query_comment = ((LinearLayout) this.findViewById(R.id.ll_query_comment));
        btn_send = ((Button) this.findViewById(R.id.btn_query_send));
        et_comment = ((EditText) this.findViewById(R.id.et_query_comment));
        tv_report = ((TextView) this.findViewById(R.id.tv_query_report));
        tv_resolve = ((TextView) this.findViewById(R.id.tv_detial_resolve));
        scrollView = (MyScrollView) this.findViewById(R.id.sv_detial_scrollView);
    }

    /**
     * initView must already have filled these fields, because listeners are set on them here.
     */
    protected void initAction() {
        btn_send.setOnClickListener(this);
        et_comment.setOnTouchListener(this);
        iv_back.setOnClickListener(this);
        tv_report.setOnClickListener(this);
        tv_commentNum.setOnClickListener(this);
        PhotoUtils.initImageLoader(this);

    }

    /**
     * 采纳
     */
    private void requestAccept(String commentId) {
        // On success the answers are emptied and reloaded from page 1, and the header is fetched
        // again so its status and count match. On error only the server's message is shown.
        Map<String, String> params = new HashMap<String, String>();
        params.put("comment_id", commentId);
        HttpManager.request("api/question/accept", params, 111, new IRequestCallBack() {
            @Override
            public void callback(ResponseData response, int errorcode) {
                if (response.isErrorCaught()) {
                    Utils.showToast(response.getErrorMessage());
                    return;
                } else {
                    Toast.makeText(QueryDetailActivity.this, "采纳成功", Toast.LENGTH_SHORT).show();
                    list.clear();
                    refreshCommentList();
                    loadDataTop(id);
                }
            }
        });
    }

    private void sendComment(String comment) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("question_id", id);
        params.put("content", comment);
        // The reply reaches callback under HTTP_TAG_ADD_COMMENT.
        HttpManager.request("api/questioncomment/store", params, 112, this);
    }

    private void loadCommentData(String id) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("question_id", id);
        // Sends whatever currentPage holds at call time. refreshCommentList sets it to 1 first,
        // and onScrollBottomListener increments it before calling.
        params.put("page", String.valueOf(currentPage));
        HttpManager.request("api/questioncomment/list", params, 111, this);
    }

    private void loadDataTop(String id) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", id);
        HttpManager.request("api/question/detail", params, 110, this);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_detail_back:
                finish();
                break;
            case R.id.tv_query_report:
                Intent intent1 = new Intent(this, ReportActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("id", id);
                intent1.putExtras(bundle);
                startActivity(intent1);
                break;
            case R.id.btn_query_send:
                // The text is trimmed, so input made only of spaces counts as empty. A guest is
                // sent to the login screen, and the typed text stays in the field.
                String comment = et_comment.getText().toString().trim();
                if (comment.equals("")) {
                    Toast.makeText(this, "请输入内容", Toast.LENGTH_SHORT).show();
                } else {
                    if (GlobalHelper.isLoggedIn()) {
                        sendComment(comment);
                    } else {
                        startActivity(new Intent(this, LoginActivity.class));
                    }
                }

                break;

        }
    }

    @Override
    public void callback(ResponseData response, int errorcode) {
        // The base class sees the reply first. In each branch below, an error shows the server's
        // message and returns, so the views keep their current content.
        super.callback(response, errorcode);
        switch (errorcode) {
            case HTTP_TAG_QUERY_DETAIL:
                if (response.isErrorCaught()) {
                    Utils.showToast(response.getErrorMessage());
                    return;
                } else {
                    QueryDetailBean bean = response.getData(QueryDetailBean.class);
                    bindData(bean);
                }

                break;
            case HTTP_TAG_COMMENT_LIST:
                if (response.isErrorCaught()) {
                    Utils.showToast(response.getErrorMessage());
                    return;
                } else {
                    QueryCommentList queryCommentList = response.getData(QueryCommentList.class);
                    bindCommentList(queryCommentList);
                }
                break;
            case HTTP_TAG_ADD_COMMENT:
                if (response.isErrorCaught()) {
                    Utils.showToast(response.getErrorMessage());
                    return;
                } else {
                    CommentBean data = response.getData(CommentBean.class);
                    bindCommentData(data);
                }
                break;
        }
    }

    /**
     * Page 1 replaces the list's contents and later pages append to it. For example, 10 rows on
     * page 1 plus 10 on page 2 give 20 rows. If data is null the list is left as it was, but
     * lastPage is still read.
     */
    private void bindCommentList(QueryCommentList queryCommentList) {
        List<QueryCommentList.DataBean> data = queryCommentList.getData();

        if (data != null) {
            if (currentPage == 1) {
                list.clear();
            }
            int size = data.size();
            for (int i = 0; i < size; i++) {
                QueryCommentList.DataBean bean = data.get(i);
                list.add(bean);
            }
        }
        adapter.setDataList(list);
        adapter.notifyDataSetChanged();
        // lastPage is taken from every reply, so paging always follows the most recent total.
        lastPage = queryCommentList.getLast_page();
    }

    /**
     * Runs after a post succeeds. It clears the input, reloads answer page 1, and refetches the
     * header so the comment count updates. It also stores "isAddComment" as true in UserPreference
     * and hides the keyboard.
     */
    private void bindCommentData(CommentBean bean) {
        et_comment.setText("");
        list.clear();
        refreshCommentList();
        loadDataTop(id);
        Toast.makeText(this, "评论成功", Toast.LENGTH_SHORT).show();

        UserPreference.save("isAddComment", true);
        hideKeyBoard();
    }

    private void refreshCommentList() {
        currentPage = 1;
        loadCommentData(id);
    }

    private void bindData(QueryDetailBean bean) {
        tv_addTime.setText(bean.getCreated_at());
        String status = bean.getStatus();
        // Only "0" and "1" change the label. Any other status leaves the previous text in place.
        if (status.equals("0")) {
            tv_resolve.setText("未解决");
        } else if (status.equals("1")) {
            tv_resolve.setText("已解决");
        }
        commentNum = bean.getComment_num();
        tv_commentNum.setText("" + commentNum);
        tv_content.setText(bean.getContent());
        tv_reward.setText(bean.getAmount());
        tv_count.setText("(" + commentNum + ")");
        final List<String> images = bean.getImages();

        // Thumbnails from an earlier call are removed first, so a reload does not add duplicates.
        imageGroup.removeAllViews();
        if (images != null && images.size() > 0) {
            imageGroup.setVisibility(View.VISIBLE);
            final ImageView[] imageView = new ImageView[images.size()];
            for (int i = 0; i < imageView.length; i++) {
                // finalI captures the index for the click handler, so tapping the nth thumbnail
                // opens the pager at position n over the full image list.
                final int finalI = i;
                ImageView iv = new ImageView(this);
                // Each thumbnail is a square one third of (screen width − 60) px. For example, a
                // 1080 px screen gives 1020 / 3 = 340 px. Only the second thumbnail gets 6 px left
                // and right margins; every thumbnail gets a 20 px bottom margin.
                int width = (int) getResources().getDisplayMetrics().widthPixels - 60;
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width / 3, width / 3);
                if (i == 1) {
                    params.setMargins(6, 0, 6, 20);
                } else {
                    params.setMargins(0, 0, 0, 20);
                }

                iv.setLayoutParams(params);
                iv.setScaleType(ImageView.ScaleType.FIT_XY);
                imageView[i] = iv;
                Picasso.with(this).load(images.get(i)).into(imageView[i]);
                imageGroup.addView(imageView[i]);
                imageView[i].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new ImagPagerUtil(QueryDetailActivity.this, images, finalI).show();
                    }
                });
            }
        } else {
            imageGroup.setVisibility(View.GONE);
        }
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false lets the EditText still handle the touch itself.
        et_comment.setFocusableInTouchMode(true);
        return false;
    }

    @Override
    public void onScrollBottomListener(boolean isScrollBottom) {
        // For example, with lastPage 3, the first bottom event loads page 2 and the next loads
        // page 3. After that currentPage equals lastPage and nothing more is requested.
        if (isScrollBottom && (currentPage < lastPage)) {
            currentPage++;
            loadCommentData(id);
        }
    }

    /**
     * 隐藏虚拟键盘
     */
    public void hideKeyBoard() {
        //拿到InputMethodManager
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        //如果window上view获取焦点 && view不为空
        if (imm.isActive() && getCurrentFocus() != null) {
            // Flags 0 hides the keyboard even if it was shown explicitly.
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

}
