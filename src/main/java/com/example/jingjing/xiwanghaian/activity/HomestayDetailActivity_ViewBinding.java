/*
 * Connects a HomestayDetailActivity to the views of its layout and later releases them. One
 * constructor takes the activity's window decor view as the search root and passes it to the
 * other. That constructor looks up each view by resource id, checks its class and stores it in the
 * matching activity field. unbind() reverses this once: it drops the stored activity and sets each
 * field the constructor filled back to null, so a second call fails instead of doing nothing.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.jingjing.xiwanghaian.CustomView.MoneyView;
import com.example.jingjing.xiwanghaian.CustomView.MyListView;
import com.example.jingjing.xiwanghaian.R;

/**
 * Links one activity instance to its views; an instance is meant to live from binding until a
 * single unbind() call.
 */
public class HomestayDetailActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity; null after unbind(), which is how a repeated unbind() is detected.
     */
    private HomestayDetailActivity target;

    /**
     * Uses the whole window content as the search root, so the activity's content view must
     * already be set, or the required lookups below throw.
     */
    @UiThread
    public HomestayDetailActivity_ViewBinding(HomestayDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Binds against any root view; each lookup throws when the id is absent or the view is not of
     * the expected class, and the quoted field text names the field in that error message.
     */
    @UiThread
    public HomestayDetailActivity_ViewBinding(HomestayDetailActivity target, View source) {
        this.target = target;

        // Lookups run in this order and stop at the first failure, so fields before a missing view
        // are already assigned while the ones after it stay unassigned.
        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_homestay_back, "field 'iv_back'", ImageView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_homestay_detial_title, "field 'tv_title'", TextView.class);
        // The rent amount is bound as the custom MoneyView type, so the layout element with this
        // id must be that class or binding throws.
        target.tv_rentMoney = Utils.findRequiredViewAsType(source, R.id.tv_homestay_rentMoney, "field 'tv_rentMoney'", MoneyView.class);
        target.tv_rentstart = Utils.findRequiredViewAsType(source, R.id.tv_homestay_rentstart, "field 'tv_rentstart'", TextView.class);
        target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_homestay_address, "field 'tv_address'", TextView.class);
        target.tv_feature = Utils.findRequiredViewAsType(source, R.id.tv_homestay_feature, "field 'tv_feature'", TextView.class);
        target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_homestay_location, "field 'tv_location'", TextView.class);
        target.tv_transportation = Utils.findRequiredViewAsType(source, R.id.tv_homestay_transporta, "field 'tv_transportation'", TextView.class);
        target.tv_contact = Utils.findRequiredViewAsType(source, R.id.tv_homestay_contact, "field 'tv_contact'", TextView.class);
        target.tv_mobile = Utils.findRequiredViewAsType(source, R.id.tv_homestay_mobile, "field 'tv_mobile'", TextView.class);
        target.tv_wechat = Utils.findRequiredViewAsType(source, R.id.tv_homestay_wechat, "field 'tv_wechat'", TextView.class);
        target.tv_email = Utils.findRequiredViewAsType(source, R.id.tv_homestay_email, "field 'tv_email'", TextView.class);
        // The photo pager is bound as a support-library ViewPager, so the layout must use that
        // class for this id.
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.homestay_viewpager, "field 'viewpager'", ViewPager.class);
        target.icon_Layout = Utils.findRequiredViewAsType(source, R.id.icon_layout, "field 'icon_Layout'", LinearLayout.class);
        target.iv_userLogo = Utils.findRequiredViewAsType(source, R.id.iv_homestay_userLogo, "field 'iv_userLogo'", ImageView.class);
        target.tv_nickName = Utils.findRequiredViewAsType(source, R.id.tv_homestay_nickName, "field 'tv_nickName'", TextView.class);
        target.tv_message = Utils.findRequiredViewAsType(source, R.id.tv_class_homestay_message, "field 'tv_message'", TextView.class);
        target.tv_rentInfo = Utils.findRequiredViewAsType(source, R.id.tv_house_rentInfo, "field 'tv_rentInfo'", TextView.class);
        target.rl_message = Utils.findRequiredViewAsType(source, R.id.rl_house_message, "field 'rl_message'", RelativeLayout.class);
        target.tv_call = Utils.findRequiredViewAsType(source, R.id.tv_house_call, "field 'tv_call'", TextView.class);
        target.et_comment = Utils.findRequiredViewAsType(source, R.id.et_house_comment, "field 'et_comment'", EditText.class);
        target.btn_send = Utils.findRequiredViewAsType(source, R.id.btn_house_send, "field 'btn_send'", Button.class);
        target.ll_comment = Utils.findRequiredViewAsType(source, R.id.ll_house_comment, "field 'll_comment'", LinearLayout.class);
        // The comment list must be the custom MyListView class; the type check applies to it like
        // to the standard widgets.
        target.listview = Utils.findRequiredViewAsType(source, R.id.listView_HomestayDetail, "field 'listview'", MyListView.class);
        target.tv_commentNum = Utils.findRequiredViewAsType(source, R.id.tv_homestay_commentNum, "field 'tv_commentNum'", TextView.class);
        target.tv_school = Utils.findRequiredViewAsType(source, R.id.tv_homestay_school, "field 'tv_school'", TextView.class);
        target.ll_facilityGroup = Utils.findRequiredViewAsType(source, R.id.ll_homestay_facility, "field 'll_facilityGroup'", LinearLayout.class);
        target.tv_more = Utils.findRequiredViewAsType(source, R.id.tv_homestay_more, "field 'tv_more'", TextView.class);
        target.iv_share = Utils.findRequiredViewAsType(source, R.id.homestay_detial_share, "field 'iv_share'", ImageView.class);
        target.rlHomestayDetialTitle = Utils.findRequiredViewAsType(source, R.id.rl_homestay_detial_title, "field 'rlHomestayDetialTitle'", RelativeLayout.class);
        target.rl_dormitoryUserInfo = Utils.findRequiredViewAsType(source, R.id.rl_dormitory_userInfo, "field 'rl_dormitoryUserInfo'", RelativeLayout.class);
        target.tv_homestayTitle = Utils.findRequiredViewAsType(source, R.id.tv_homestay_title, "field 'tv_homestayTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomestayDetailActivity target = this.target;
        // A second call finds target already null and throws, so each binding can be unbound only
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the stored reference first marks this binding as spent; the local copy is still
        // used to null the fields below.
        this.target = null;

        // Each field assigned in the constructor is reset here; a field added to one list must be
        // added to the other, or its view stays referenced after unbind().
        target.iv_back = null;
        target.tv_title = null;
        target.tv_rentMoney = null;
        target.tv_rentstart = null;
        target.tv_address = null;
        target.tv_feature = null;
        target.tv_location = null;
        target.tv_transportation = null;
        target.tv_contact = null;
        target.tv_mobile = null;
        target.tv_wechat = null;
        target.tv_email = null;
        target.viewpager = null;
        target.icon_Layout = null;
        target.iv_userLogo = null;
        target.tv_nickName = null;
        target.tv_message = null;
        target.tv_rentInfo = null;
        target.rl_message = null;
        target.tv_call = null;
        target.et_comment = null;
        target.btn_send = null;
        target.ll_comment = null;
        target.listview = null;
        target.tv_commentNum = null;
        target.tv_school = null;
        target.ll_facilityGroup = null;
        target.tv_more = null;
        target.iv_share = null;
        target.rlHomestayDetialTitle = null;
        target.rl_dormitoryUserInfo = null;
        target.tv_homestayTitle = null;
    }
}
