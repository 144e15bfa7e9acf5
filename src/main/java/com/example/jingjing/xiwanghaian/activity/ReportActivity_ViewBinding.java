/*
 * Binds ReportActivity's back image and reason ListView from a source view, and routes clicks on
 * the back image and the report button to target.click; unbind undoes this once. The one-argument
 * constructor binds against the activity's decor view, so the layout must already be set.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.jingjing.xiwanghaian.R;

/**
 * ButterKnife binder for ReportActivity: the back button and the reason list, with the back and
 * report buttons routed to target.click.
 */
public class ReportActivity_ViewBinding implements Unbinder {
  private ReportActivity target;

  /**
   * Kept only so unbind can remove the click listeners.
   */
  private View backClickView;
  private View reportClickView;

  @UiThread
  public ReportActivity_ViewBinding(ReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportActivity_ViewBinding(final ReportActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_report_back, "field 'iv_back' and method 'click'");
    target.iv_back = Utils.castView(view, R.id.iv_report_back, "field 'iv_back'", ImageView.class);
    backClickView = view;
    // ButterKnife's debouncing listener drops a click that arrives while an earlier one is still
    // pending on the main thread, so a double tap calls click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.listview = Utils.findRequiredViewAsType(source, R.id.listView_report, "field 'listview'", ListView.class);
    // btn_report has a click handler but no field.
    view = Utils.findRequiredView(source, R.id.btn_report, "method 'click'");
    reportClickView = view;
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
    ReportActivity target = this.target;
    // A second unbind fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.listview = null;

    // Removing the listeners drops their references to target, so the bound views no longer reach
    // the activity.
    backClickView.setOnClickListener(null);
    backClickView = null;
    reportClickView.setOnClickListener(null);
    reportClickView = null;
  }
}
