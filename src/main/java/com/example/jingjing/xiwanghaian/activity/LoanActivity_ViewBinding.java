/*
 * Looks up LoanActivity's back icon, title and next views by resource id and assigns them to its
 * fields, then clears those fields on unbind. The target field holds the binding's state and shows
 * whether unbind has already run.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.jingjing.xiwanghaian.R;

public class LoanActivity_ViewBinding implements Unbinder {
  private LoanActivity target;

  @UiThread
  public LoanActivity_ViewBinding(LoanActivity target) {
    // The decor view is the search root, so the activity's content view must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoanActivity_ViewBinding(LoanActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of the wrong type fails here instead of
    // leaving a null field. The quoted text names the field in that error.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the views means a second unbind call reaches the check above
    // and throws.
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvNext = null;
  }
}
