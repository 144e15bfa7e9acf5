/*
 * Looks up the views of a class detail screen under a source view, stores them in the
 * ClassDetailActivity's fields, and routes clicks on four of them (apply, cancel application,
 * group chat, back) to the activity's click method. Each lookup goes by resource id and, through
 * ButterKnife's Utils, throws if the view is absent or of another type, quoting the field
 * description in the message. The four clickable views are also kept here so that unbind can
 * detach their listeners. unbind nulls every field the constructor set and may run only once; a
 * second call throws.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.jingjing.xiwanghaian.CustomView.MyListView;
import com.example.jingjing.xiwanghaian.R;

public class ClassDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private ClassDetailActivity target;

  /**
   * This and the three fields below keep the views that get click listeners, so unbind can clear
   * those listeners after it nulls the activity's own fields.
   */
  private View view2131231867;

  private View view2131231869;

  private View view2131231872;

  private View view2131231194;

  @UiThread
  public ClassDetailActivity_ViewBinding(ClassDetailActivity target) {
    // With no source view given, lookups search the whole window through its decor view, so the
    // activity's content must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassDetailActivity_ViewBinding(final ClassDetailActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.class_toolbar, "field 'toolbar'", Toolbar.class);
    target.iv_class = Utils.findRequiredViewAsType(source, R.id.iv_class, "field 'iv_class'", ImageView.class);
    target.iv_userLogo = Utils.findRequiredViewAsType(source, R.id.iv_class_userLogo, "field 'iv_userLogo'", ImageView.class);
    target.tv_nickName = Utils.findRequiredViewAsType(source, R.id.tv_class_nickName, "field 'tv_nickName'", TextView.class);
    target.rlTitleBack = Utils.findRequiredViewAsType(source, R.id.rl_title_back, "field 'rlTitleBack'", RelativeLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.llClass = Utils.findRequiredViewAsType(source, R.id.ll_class, "field 'llClass'", LinearLayout.class);
    target.tv_entryFee = Utils.findRequiredViewAsType(source, R.id.tv_entryFee, "field 'tv_entryFee'", TextView.class);
    target.tv_maxNum = Utils.findRequiredViewAsType(source, R.id.tv_maxNum, "field 'tv_maxNum'", TextView.class);
    target.tv_duration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tv_duration'", TextView.class);
    target.tv_description = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tv_description'", TextView.class);
    target.tv_detialTitle = Utils.findRequiredViewAsType(source, R.id.tv_detial_title, "field 'tv_detialTitle'", TextView.class);
    // The apply view is found first as a plain View and then cast, so one reference serves the
    // activity field, the listener and the kept field for unbind; the cancel, group chat and back
    // views repeat these three steps.
    view = Utils.findRequiredView(source, R.id.tv_class_apply, "field 'tv_apply' and method 'click'");
    target.tv_apply = Utils.castView(view, R.id.tv_class_apply, "field 'tv_apply'", TextView.class);
    view2131231867 = view;
    // Clicks pass through ButterKnife's debouncing listener, which lets one click through and
    // ignores further clicks until it re-enables itself on a later main-thread pass.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four kept views call the same click method, which gets the clicked view and must
        // tell them apart by it.
        target.click(p0);
      }
    });
    target.listview = Utils.findRequiredViewAsType(source, R.id.lv_applyNaum, "field 'listview'", MyListView.class);
    target.tv_message = Utils.findRequiredViewAsType(source, R.id.tv_class_detial_message, "field 'tv_message'", TextView.class);
    target.tv_applyNum = Utils.findRequiredViewAsType(source, R.id.tv_applyNum, "field 'tv_applyNum'", TextView.class);
    target.tv_startTime = Utils.findRequiredViewAsType(source, R.id.tv_class_startTime, "field 'tv_startTime'", TextView.class);
    target.ll_applySuccess = Utils.findRequiredViewAsType(source, R.id.ll_apply_success, "field 'll_applySuccess'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_class_apply_cancel, "field 'tv_classApplyCancel' and method 'click'");
    target.tv_classApplyCancel = Utils.castView(view, R.id.tv_class_apply_cancel, "field 'tv_classApplyCancel'", TextView.class);
    view2131231869 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_class_group_chat, "field 'tv_classGroupChat' and method 'click'");
    target.tv_classGroupChat = Utils.castView(view, R.id.tv_class_group_chat, "field 'tv_classGroupChat'", TextView.class);
    view2131231872 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tv_classLabel = Utils.findRequiredViewAsType(source, R.id.tv_class_label, "field 'tv_classLabel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_class_back, "field 'iv_back' and method 'click'");
    target.iv_back = Utils.castView(view, R.id.iv_class_back, "field 'iv_back'", ImageView.class);
    view2131231194 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.right_arrow = Utils.findRequiredViewAsType(source, R.id.right_arrow, "field 'right_arrow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassDetailActivity target = this.target;
    // A null target means unbind already ran, so the second call stops here before touching any
    // field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.iv_class = null;
    target.iv_userLogo = null;
    target.tv_nickName = null;
    target.rlTitleBack = null;
    target.appBarLayout = null;
    target.llClass = null;
    target.tv_entryFee = null;
    target.tv_maxNum = null;
    target.tv_duration = null;
    target.tv_description = null;
    target.tv_detialTitle = null;
    target.tv_apply = null;
    target.listview = null;
    target.tv_message = null;
    target.tv_applyNum = null;
    target.tv_startTime = null;
    target.ll_applySuccess = null;
    target.tv_classApplyCancel = null;
    target.tv_classGroupChat = null;
    target.tv_classLabel = null;
    target.iv_back = null;
    target.right_arrow = null;

    // Removing the listeners drops the anonymous classes that hold the activity; this relies on
    // the kept views still being set, which is only true on the first unbind.
    view2131231867.setOnClickListener(null);
    view2131231867 = null;
    view2131231869.setOnClickListener(null);
    view2131231869 = null;
    view2131231872.setOnClickListener(null);
    view2131231872 = null;
    view2131231194.setOnClickListener(null);
    view2131231194 = null;
  }
}
