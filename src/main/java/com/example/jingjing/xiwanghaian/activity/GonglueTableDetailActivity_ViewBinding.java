/*
 * Connects the activity's fields and click handler to the views of its layout. The constructor
 * finds each view by id in the source view, casts it and stores it in the matching field. Four of
 * those views also get a click listener that forwards to the activity's onClick. unbind undoes
 * both steps, and the four view fields kept here are what let it remove those listeners
 * afterwards.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.jingjing.xiwanghaian.CustomView.MyListView;
import com.example.jingjing.xiwanghaian.CustomView.MyScrollView;
import com.example.jingjing.xiwanghaian.R;

public class GonglueTableDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private GonglueTableDetailActivity target;

  /**
   * Kept only so unbind can clear the click listener set on this view.
   */
  private View view2131231218;

  private View view2131231942;

  private View view2131231944;

  private View view2131230870;

  @UiThread
  public GonglueTableDetailActivity_ViewBinding(GonglueTableDetailActivity target) {
    // Uses the window's decor view as the root, so every id is searched in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GonglueTableDetailActivity_ViewBinding(final GonglueTableDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.iv_gonglueDetial_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_gonglueDetial_back, "field 'iv_back'", ImageView.class);
    view2131231218 = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a fast double
    // tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click binding are found and cast in one step.
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_gonglueDetial_content, "field 'tv_content'", TextView.class);
    target.tv_addTime = Utils.findRequiredViewAsType(source, R.id.tv_gonglueDetial_addTime, "field 'tv_addTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_gonglueDetial_commentNum, "field 'tv_commentNum' and method 'onClick'");
    target.tv_commentNum = Utils.castView(view, R.id.tv_gonglueDetial_commentNum, "field 'tv_commentNum'", TextView.class);
    view2131231942 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_gonglueDetial_praiseNum, "field 'tv_praiseNum' and method 'onClick'");
    target.tv_praiseNum = Utils.castView(view, R.id.tv_gonglueDetial_praiseNum, "field 'tv_praiseNum'", TextView.class);
    view2131231944 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_comment = Utils.findRequiredViewAsType(source, R.id.et_gongLue_comment, "field 'et_comment'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_gongLue_send, "field 'btn_send' and method 'onClick'");
    target.btn_send = Utils.castView(view, R.id.btn_gongLue_send, "field 'btn_send'", Button.class);
    view2131230870 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_comment = Utils.findRequiredViewAsType(source, R.id.ll_gonglue_comment, "field 'll_comment'", LinearLayout.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.lv_gonglue_comment, "field 'listview'", MyListView.class);
    target.imageGroup = Utils.findRequiredViewAsType(source, R.id.ll_gonglueDetial_imageGroup, "field 'imageGroup'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.sv_gonglue_scrollView, "field 'scrollView'", MyScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GonglueTableDetailActivity target = this.target;
    // A second call throws, since target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_content = null;
    target.tv_addTime = null;
    target.tv_commentNum = null;
    target.tv_praiseNum = null;
    target.et_comment = null;
    target.btn_send = null;
    target.ll_comment = null;
    target.listview = null;
    target.imageGroup = null;
    target.scrollView = null;

    // Listeners are removed so these views no longer hold references back to the activity.
    view2131231218.setOnClickListener(null);
    view2131231218 = null;
    view2131231942.setOnClickListener(null);
    view2131231942 = null;
    view2131231944.setOnClickListener(null);
    view2131231944 = null;
    view2131230870.setOnClickListener(null);
    view2131230870 = null;
  }
}
