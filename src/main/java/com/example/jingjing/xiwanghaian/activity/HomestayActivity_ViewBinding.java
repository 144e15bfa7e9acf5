/*
 * Assigns HomestayActivity's four bound views from a source view and sets them back to null on
 * unbind. The one-argument constructor searches the window's decor view, so the layout must
 * already be set.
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

public class HomestayActivity_ViewBinding implements Unbinder {
  private HomestayActivity target;

  @UiThread
  public HomestayActivity_ViewBinding(HomestayActivity target) {
    // Delegates to the two-argument constructor, using the decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomestayActivity_ViewBinding(HomestayActivity target, View source) {
    this.target = target;

    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_next = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tv_next'", TextView.class);
    // Fails if listView_homestay is absent or not an XListView.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView_homestay, "field 'listView'", XListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomestayActivity target = this.target;
    // A repeated unbind throws IllegalStateException because target was set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_title = null;
    target.tv_next = null;
    target.listView = null;
  }
}
