/*
 * Binds MajorActicity's four views and routes clicks on the back and next views to its click
 * method. Both click targets are kept in fields so unbind can remove their listeners after the
 * target's fields are nulled.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.jingjing.xiwanghaian.R;

public class MajorActicity_ViewBinding implements Unbinder {
  private MajorActicity target;

  /**
   * These are kept only so unbind can detach their click listeners.
   */
  private View ivBackView;
  private View tvNextView;

  @UiThread
  public MajorActicity_ViewBinding(MajorActicity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MajorActicity_ViewBinding(final MajorActicity target, View source) {
    this.target = target;

    View view;
    // The view is found once and used both for the field and for the listener, hence
    // findRequiredView plus castView instead of a single typed lookup.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'click'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops a second click that arrives right after the first, so a double
    // tap does not run click twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'click'");
    target.tv_next = Utils.castView(view, R.id.tv_next, "field 'tv_next'", TextView.class);
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.listview = Utils.findRequiredViewAsType(source, R.id.list_item_msg, "field 'listview'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MajorActicity target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_title = null;
    target.tv_next = null;
    target.listview = null;

    // Removing the listeners drops their references to the activity held through target.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
  }
}
