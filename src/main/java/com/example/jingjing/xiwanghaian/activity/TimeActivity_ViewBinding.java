/*
 * Binds TimeActivity's annotated view fields to views found under a source view, and routes taps
 * on the next and back views to TimeActivity.click. The constructor must run after the layout is
 * set, because it looks every view up by id. unbind undoes the work: it nulls each field and
 * detaches the two click listeners that the constructor set.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.jingjing.xiwanghaian.CustomView.StringScrollPicker;
import com.example.jingjing.xiwanghaian.R;

public class TimeActivity_ViewBinding implements Unbinder {
  private TimeActivity target;

  /**
   * These views are kept only so that unbind can remove the listeners attached to them.
   */
  private View nextClickView;
  private View backClickView;

  @UiThread
  public TimeActivity_ViewBinding(TimeActivity target) {
    // The window's decor view serves as the lookup root, so the activity's content view must
    // already be in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TimeActivity_ViewBinding(final TimeActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // The description string names the field and method in the error raised when the id is missing
    // from source.
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'click'");
    target.tv_next = Utils.castView(view, R.id.tv_next, "field 'tv_next'", TextView.class);
    nextClickView = view;
    // The debouncing listener ignores a tap that comes right after another, then hands the view to
    // click, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'click'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.picker_Month = Utils.findRequiredViewAsType(source, R.id.picker_month, "field 'picker_Month'", StringScrollPicker.class);
    target.picker_Day = Utils.findRequiredViewAsType(source, R.id.picker_day, "field 'picker_Day'", StringScrollPicker.class);
    target.picker_startHour = Utils.findRequiredViewAsType(source, R.id.picker_start_hour, "field 'picker_startHour'", StringScrollPicker.class);
    target.picker_startMinute = Utils.findRequiredViewAsType(source, R.id.picker_start_minute, "field 'picker_startMinute'", StringScrollPicker.class);
    target.picker_endHour = Utils.findRequiredViewAsType(source, R.id.picker_end_hour, "field 'picker_endHour'", StringScrollPicker.class);
    target.picker_endMinute = Utils.findRequiredViewAsType(source, R.id.picker_end_minute, "field 'picker_endMinute'", StringScrollPicker.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimeActivity target = this.target;
    // A second unbind call throws here, because the first call cleared target right after this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_next = null;
    target.iv_back = null;
    target.picker_Month = null;
    target.picker_Day = null;
    target.picker_startHour = null;
    target.picker_startMinute = null;
    target.picker_endHour = null;
    target.picker_endMinute = null;

    nextClickView.setOnClickListener(null);
    nextClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
  }
}
