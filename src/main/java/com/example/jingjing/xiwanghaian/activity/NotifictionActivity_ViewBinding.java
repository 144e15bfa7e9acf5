/*
 * Fills NotifictionActivity's four view fields by finding each id in a root view and checking its
 * type, and sets them back to null in unbind. The one-argument constructor uses the activity
 * window's decor view as that root.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.jingjing.xiwanghaian.R;

public class NotifictionActivity_ViewBinding implements Unbinder {
  private NotifictionActivity target;

  @UiThread
  public NotifictionActivity_ViewBinding(NotifictionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotifictionActivity_ViewBinding(NotifictionActivity target, View source) {
    this.target = target;

    // A missing id or a view of another class fails here, and the quoted field name appears in the
    // error message.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_next = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tv_next'", TextView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview_notifiction, "field 'listview'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotifictionActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_title = null;
    target.tv_next = null;
    target.listview = null;
  }
}
