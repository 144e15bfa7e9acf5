/*
 * Finds four required views under the source view and stores them in DormitoryActivity's fields.
 * unbind sets them back to null, and can be called only once.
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

/**
 * ButterKnife binder for DormitoryActivity: the list and the title bar views.
 */
public class DormitoryActivity_ViewBinding implements Unbinder {
  private DormitoryActivity target;

  @UiThread
  public DormitoryActivity_ViewBinding(DormitoryActivity target) {
    // Binding against the activity searches its whole window through the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DormitoryActivity_ViewBinding(DormitoryActivity target, View source) {
    this.target = target;

    // Fails, naming the quoted field, if no view with this id exists or the view is of another
    // type.
    target.listview = Utils.findRequiredViewAsType(source, R.id.listView_dormitory, "field 'listview'", XListView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_next = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tv_next'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DormitoryActivity target = this.target;
    // A second unbind throws. The target reference is dropped before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listview = null;
    target.iv_back = null;
    target.tv_next = null;
    target.tv_title = null;
  }
}
