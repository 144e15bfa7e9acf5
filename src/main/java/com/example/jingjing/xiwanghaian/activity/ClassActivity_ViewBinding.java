/*
 * Connects ClassActivity's view fields to views found by id and clears them again in unbind. The
 * one-argument constructor searches the activity's decor view, while the two-argument one searches
 * any given root. Each lookup throws, naming the field, if the id is absent or, for typed lookups,
 * the view has the wrong class.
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

public class ClassActivity_ViewBinding implements Unbinder {
  private ClassActivity target;

  @UiThread
  public ClassActivity_ViewBinding(ClassActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassActivity_ViewBinding(ClassActivity target, View source) {
    this.target = target;

    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_next = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tv_next'", TextView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.list_item_class, "field 'listview'", XListView.class);
    target.tvClassTest = Utils.findRequiredViewAsType(source, R.id.tv_class_test, "field 'tvClassTest'", TextView.class);
    // Underline views are bound as plain View, so no class check is made for them.
    target.testLine = Utils.findRequiredView(source, R.id.test_line, "field 'testLine'");
    target.tvClassApplication = Utils.findRequiredViewAsType(source, R.id.tv_class_application, "field 'tvClassApplication'", TextView.class);
    target.applicationLine = Utils.findRequiredView(source, R.id.application_line, "field 'applicationLine'");
    target.tvClassPrepare = Utils.findRequiredViewAsType(source, R.id.tv_class_prepare, "field 'tvClassPrepare'", TextView.class);
    target.prepareLine = Utils.findRequiredView(source, R.id.prepare_line, "field 'prepareLine'");
    target.tvClassLive = Utils.findRequiredViewAsType(source, R.id.tv_class_live, "field 'tvClassLive'", TextView.class);
    target.liveLine = Utils.findRequiredView(source, R.id.live_line, "field 'liveLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target first makes a second unbind throw IllegalStateException; the fields are then
    // set to null so the activity no longer holds its views.
    ClassActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_title = null;
    target.tv_next = null;
    target.listview = null;
    target.tvClassTest = null;
    target.testLine = null;
    target.tvClassApplication = null;
    target.applicationLine = null;
    target.tvClassPrepare = null;
    target.prepareLine = null;
    target.tvClassLive = null;
    target.liveLine = null;
  }
}
