/*
 * Binds MineCourseActivity's back image, the two course buttons and the ViewPager to their ids,
 * and clears them on unbind. findRequiredViewAsType fails if an id is missing or has the wrong
 * view type. Unbinding is allowed once only.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.jingjing.xiwanghaian.R;

public class MineCourseActivity_ViewBinding implements Unbinder {
  private MineCourseActivity target;

  @UiThread
  public MineCourseActivity_ViewBinding(MineCourseActivity target) {
    // Uses the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineCourseActivity_ViewBinding(MineCourseActivity target, View source) {
    this.target = target;

    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_course_back, "field 'iv_back'", ImageView.class);
    target.tv_courseUndone = Utils.findRequiredViewAsType(source, R.id.tv_course_undone, "field 'tv_courseUndone'", TextView.class);
    target.tv_courseDone = Utils.findRequiredViewAsType(source, R.id.tv_course_done, "field 'tv_courseDone'", TextView.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.vp_course, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineCourseActivity target = this.target;
    // A second unbind finds target null and throws rather than clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_courseUndone = null;
    target.tv_courseDone = null;
    target.viewpager = null;
  }
}
