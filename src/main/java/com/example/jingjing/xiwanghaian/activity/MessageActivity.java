/*
 * Shows another user's profile screen. The user id comes from the launching intent's "userId"
 * extra. Two independent requests start with that id: one through HttpManager fills the header and
 * labelled text rows, and one through a Retrofit service fills a row of rounded gallery images.
 * The answers may arrive in either order because each writes only to its own views. Both callbacks
 * check isFinishing before touching views, and the back image closes the screen.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.example.jingjing.xiwanghaian.CustomView.GlideRoundTransform;
import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.bean.GalleryBean;
import com.example.jingjing.xiwanghaian.bean.PersonalInfoBean;
import com.example.jingjing.xiwanghaian.http.HttpManager;
import com.example.jingjing.xiwanghaian.http.IRequestCallBack;
import com.example.jingjing.xiwanghaian.http.ResponseData;
import com.example.jingjing.xiwanghaian.service.UserDetialService;
import com.example.jingjing.xiwanghaian.utils.RoundedImageView;
import com.example.jingjing.xiwanghaian.utils.Utils;
import com.mob.MobSDK;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import com.example.jingjing.xiwanghaian.login.MyApplication;

public class MessageActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_msg_nickName)
    TextView tv_nickName;
    @BindView(R.id.tv_msg_focus)
    TextView tv_focus;
    @BindView(R.id.tv_msg_collect)
    TextView tv_collect;
    @BindView(R.id.tv_msg_name)
    TextView tv_name;
    @BindView(R.id.tv_msg_sex)
    TextView tv_sex;
    @BindView(R.id.tv_msg_area)
    TextView tv_area;
    @BindView(R.id.tv_msg_school)
    TextView tv_school;
    @BindView(R.id.tv_msg_country)
    TextView tv_country;
    @BindView(R.id.tv_msg_edu)
    TextView tv_edu;
    @BindView(R.id.tv_msg_major)
    TextView tv_major;
    @BindView(R.id.tv_msg_abroad)
    TextView tv_abroad;

    @BindView(R.id.rv_msg)
    RoundedImageView rv_headview;
    @BindView(R.id.iv_msg_back)
    ImageView iv_back;
    @BindView(R.id.ll_msg_viewGroup)//显示多张图片
            LinearLayout imageGroup;

    /**
     * Reassigned for every gallery image in the loop, so only the last request manager stays
     * referenced here.
     */
    private RequestManager glideRequest;

    @Override
    public int getContentLayout() {
        return R.layout.activity_message;
    }

    @Override
    protected void initView() {
        //设置状态栏
        setImmerseLayout();

    }

    @Override
    protected void initData() {
        // getExtras returns null when the intent carries no extras, so the caller must always
        // supply the "userId" extra.
        Bundle bundle = getIntent().getExtras();
        String user_id = bundle.getString("userId");
        //http
        requestData(user_id);
        // Runs in parallel with requestData; neither request waits for the other.
        requestGallery(user_id);
        iv_back.setOnClickListener(this);

    }

    private void requestData(String user_id) {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", user_id);
        // Request code 100 comes back as requestCode in the callback and is not otherwise used
        // here.
        HttpManager.request("api/user/detail", params, 100, new IRequestCallBack() {
            @Override
            public void callback(ResponseData response, int requestCode) {

                if (response.isErrorCaught()) {
                    Utils.showToast(response.getErrorMessage());
                } else if (!isFinishing()) { // the screen left before the answer: its views are unbound
                    PersonalInfoBean bean = response.getData(PersonalInfoBean.class);
                    bindData(bean);
                }
            }
        });

    }

    /**
     * Turns each profile field into a "label  value" string. Null or empty values fall back to a
     * default. For example, user_area "x" gives "地区  x", and null or "" gives "地区  未设置".
     */
    private void bindData(PersonalInfoBean bean) {
        String user_logo = bean.getUser_logo();
        String nick_name = bean.getNick_name();
        final String follow_num = bean.getFollow_num();
        String collect_num = bean.getCollect_num();
        String sex = bean.getSex();
        String user_area = bean.getUser_area();
        String education = bean.getEducation();
        String school = bean.getSchool();
        String leave_time = bean.getLeave_time();
        String user_country = bean.getUser_country();
        bean.getUser_type();
        String profession = bean.getProfession();
        //headview
        if (user_logo != null && !user_logo.equals("")) {
            // The empty-string check matters because Picasso rejects an empty path. A non-empty
            // URL that fails to load still ends on the default personal image.
            Picasso.with(MobSDK.getContext()).load(user_logo).placeholder(R.mipmap.personal).error(R.mipmap.personal).into(rv_headview);
        } else {
            Picasso.with(MobSDK.getContext()).load(R.mipmap.personal).into(rv_headview);
        }
        //nickname
        if (nick_name != null && !nick_name.equals("")) {
            tv_nickName.setText(nick_name);
            tv_name.setText("昵称  " + nick_name);
        } else {
            tv_nickName.setText("未命名");
            tv_name.setText("昵称  " + "未命名");
        }
        //关注数
        tv_focus.setText("关注 " + follow_num);

        //收藏数
        if (collect_num != null) {
            tv_collect.setText("收藏 " + collect_num);
        } else {
            tv_collect.setText("收藏 " + "0");
        }
        //性别
        if (sex != null && !sex.equals("0")) {
            if (sex.equals("1")) {
                tv_sex.setText("性别  女");
            } else if (sex.equals("2")) {
                tv_sex.setText("性别  男");
            }
        } else {
            tv_sex.setText("性别  未设置");
        }
        //地区
        if (user_area != null && !user_area.equals("")) {
            tv_area.setText("地区  " + user_area);
        } else {
            tv_area.setText("地区  未设置");
        }
        //学校
        if (school != null && !school.equals("")) {
            tv_school.setText("学校  " + school);
        } else {
            tv_school.setText("学校  未设置");
        }
        //意向国家
        if (user_country != null && !user_country.equals("")) {
            tv_country.setText("意向国家  " + user_country);
        } else {
            tv_country.setText("意向国家  未设置");
        }
        //学历
        if (education != null && !education.equals("")) {
            tv_edu.setText("目前学历  " + education);
        } else {
            tv_edu.setText("目前学历  " + "未设置");
        }
        //专业方向
        if (profession != null && !profession.equals("")) {
            tv_major.setText("专业方向  " + profession);
        } else {
            tv_major.setText("专业方向  " + "未设置");
        }

        //出国时间
        if (leave_time != null && !leave_time.equals("")) {
            tv_abroad.setText("出国时间  " + leave_time);
        } else {
            tv_abroad.setText("出国时间  " + "未设置");
        }

    }

    //动态获取图片
    private void requestGallery(String user_id) {
        // Retrofit is built on every call from the application's current base URL, so a changed
        // base URL applies to the next request. Retrofit requires that base URL to end in "/".
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(MyApplication.getInstance().getCurrentBaseUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        UserDetialService userDetialService = retrofit.create(UserDetialService.class);
        Call<GalleryBean> result = userDetialService.postGalleryList(user_id);
        result.enqueue(new Callback<GalleryBean>() {
            @Override
            public void onResponse(Call<GalleryBean> call, Response<GalleryBean> response) {
                // On Android, Retrofit delivers this on the main thread, so views can be touched
                // directly. A null body, or an answer after the screen was left, changes nothing
                // here: its views are unbound, and Glide refuses loads for a destroyed activity.
                if (!isFinishing() && response != null && response.body() != null) {
                    List<GalleryBean.DataBean> list = response.body().getData();
                    //如果之前有数据,清除已有的imagegroup
                    imageGroup.removeAllViews();
                    if (list != null && list.size() > 0) {
                        imageGroup.setVisibility(View.VISIBLE);
                        ImageView[] imageViews = new ImageView[list.size()];
                        for (int i = 0; i < imageViews.length; i++) {
                            ImageView imageView = new ImageView(MessageActivity.this);
                            LinearLayout.LayoutParams params =
                                    new LinearLayout.LayoutParams(216,216);
                            params.setMargins(6, 20, 6, 20);
                            imageView.setLayoutParams(params);
                            // FIT_XY stretches each picture to the full 216×216 box, ignoring its
                            // aspect ratio.
                            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                            imageViews[i] = imageView;

                            glideRequest = Glide.with(MessageActivity.this);
                            // The same blanksmall drawable serves as both placeholder and error
                            // image. Every picture is passed through GlideRoundTransform before
                            // display.
                            glideRequest.load(list.get(i).getImage()).error(R.mipmap.blanksmall)
                                    .placeholder(R.mipmap.blanksmall)
                                    .
                                            transform(new GlideRoundTransform(
                                                    MessageActivity.this))
                                    .into(imageViews[i]);
                            imageGroup.addView(imageViews[i]);
                        }
                    } else {
                        imageGroup.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(Call<GalleryBean> call, Throwable t) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the back image is registered with this listener, so no other ids reach this switch.
        switch (v.getId()) {
            case R.id.iv_msg_back:
                finish();
                break;
        }
    }
}
