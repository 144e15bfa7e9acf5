/*
 * Fills the five annotated view fields of LearnDetailActivity from a source view and casts each
 * one to its field type. The dialog widgets are looked up by hand in showDialog and are not
 * covered here. No click listeners are set in this class, because the activity registers its own.
 * unbind nulls the fields and may run only once.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.jingjing.xiwanghaian.R;

public class LearnDetailActivity_ViewBinding implements Unbinder {
  private LearnDetailActivity target;

  @UiThread
  public LearnDetailActivity_ViewBinding(LearnDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LearnDetailActivity_ViewBinding(LearnDetailActivity target, View source) {
    this.target = target;

    target.btn_apply = Utils.findRequiredViewAsType(source, R.id.btn_apply, "field 'btn_apply'", Button.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.learn_webView, "field 'webView'", WebView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_learn_back, "field 'iv_back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_learn_title, "field 'tv_title'", TextView.class);
    target.tv_next = Utils.findRequiredViewAsType(source, R.id.tv_learn_next, "field 'tv_next'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LearnDetailActivity target = this.target;
    // A second unbind call throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_apply = null;
    target.webView = null;
    target.iv_back = null;
    target.tv_title = null;
    target.tv_next = null;
  }
}
