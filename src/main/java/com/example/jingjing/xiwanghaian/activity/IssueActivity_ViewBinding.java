/*
 * Fills IssueActivity's six view fields and sends clicks on four of them to IssueActivity.click.
 * For each clickable view it finds the view, casts it into the target field, keeps it in its own
 * field and sets a DebouncingOnClickListener that forwards to click. tv_title and tv_next are only
 * looked up. unbind nulls the target's fields, removes each listener through the kept references,
 * and may run only once.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.jingjing.xiwanghaian.R;

public class IssueActivity_ViewBinding implements Unbinder {
  private IssueActivity target;

  /**
   * These four fields hold the clickable views so that unbind can still reach them to remove their
   * listeners after the target's fields have been set to null.
   */
  private View view2131231183;

  private View view2131231678;

  private View view2131231666;

  private View view2131231697;

  @UiThread
  public IssueActivity_ViewBinding(IssueActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IssueActivity_ViewBinding(final IssueActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so a missing view is reported against
    // both of its uses.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'click'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    view2131231183 = view;
    // DebouncingOnClickListener drops repeated clicks that arrive before the current one has
    // finished, so a fast double tap does not start two activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_next = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tv_next'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_open_class, "field 'rl_class' and method 'click'");
    target.rl_class = Utils.castView(view, R.id.rl_open_class, "field 'rl_class'", RelativeLayout.class);
    view2131231678 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_issue_commodity, "field 'rl_issueCommodity' and method 'click'");
    target.rl_issueCommodity = Utils.castView(view, R.id.rl_issue_commodity, "field 'rl_issueCommodity'", RelativeLayout.class);
    view2131231666 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_renting, "field 'rl_renting' and method 'click'");
    target.rl_renting = Utils.castView(view, R.id.rl_renting, "field 'rl_renting'", RelativeLayout.class);
    view2131231697 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IssueActivity target = this.target;
    // A second unbind call throws here, because target was already cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_title = null;
    target.tv_next = null;
    target.rl_class = null;
    target.rl_issueCommodity = null;
    target.rl_renting = null;

    // Each listener is removed through its kept view reference, so this cleanup still works even
    // though the target's fields were nulled above.
    view2131231183.setOnClickListener(null);
    view2131231183 = null;
    view2131231678.setOnClickListener(null);
    view2131231678 = null;
    view2131231666.setOnClickListener(null);
    view2131231666 = null;
    view2131231697.setOnClickListener(null);
    view2131231697 = null;
  }
}
