/*
 * Looks up each view the detail activity needs by id in a root view, checks its type and stores it
 * in the matching field; unbind sets those fields back to null. The one-argument constructor uses
 * the activity window's decor view as the root.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.jingjing.xiwanghaian.CustomView.XListView;
import com.example.jingjing.xiwanghaian.R;

public class NotifictionDetialActivity_ViewBinding implements Unbinder {
  private NotifictionDetialActivity target;

  @UiThread
  public NotifictionDetialActivity_ViewBinding(NotifictionDetialActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotifictionDetialActivity_ViewBinding(NotifictionDetialActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
    // The view is checked as an XListView, so the layout must hold that class under
    // listview_notifiction_detial.
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview_notifiction_detial, "field 'listview'", XListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotifictionDetialActivity target = this.target;
    // A second unbind throws, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvNext = null;
    target.listview = null;
  }
}
