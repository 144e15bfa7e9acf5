/*
 * Connects HongRenActivity's annotated fields to the views in its layout and wires the back icon
 * to the activity's click method. unbind reverses both.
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

public class HongRenActivity_ViewBinding implements Unbinder {
  private HongRenActivity target;

  /**
   * Kept so unbind can remove the click listener it attached to the back icon.
   */
  private View view2131231183;

  @UiThread
  public HongRenActivity_ViewBinding(HongRenActivity target) {
    // With no source view given, views are searched under the window's decor view, so the layout
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HongRenActivity_ViewBinding(final HongRenActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'click'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    view2131231183 = view;
    // The debouncing listener ignores a click that follows too quickly after the previous one, so
    // a double tap reaches click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_next = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tv_next'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.lv_bang_listview, "field 'listView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HongRenActivity target = this.target;
    // A second unbind call fails with IllegalStateException rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_title = null;
    target.tv_next = null;
    target.listView = null;

    // Detaching the listener drops the reference to the activity that the back icon held through
    // it.
    view2131231183.setOnClickListener(null);
    view2131231183 = null;
  }
}
