/*
 * Binds the detail screen's WebView and two images into DetailActivity's fields and routes clicks
 * on the back image to its no-argument click(). All lookups run in the constructor and throw if an
 * id is missing or has the wrong type. unbind nulls the fields and removes the back image's
 * listener. It is valid only once.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.jingjing.xiwanghaian.R;

public class DetailActivity_ViewBinding implements Unbinder {
  private DetailActivity target;

  /**
   * The iv_detail_back view, kept so unbind can detach its click listener.
   */
  private View view2131231204;

  @UiThread
  public DetailActivity_ViewBinding(DetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailActivity_ViewBinding(final DetailActivity target, View source) {
    this.target = target;

    View view;
    // The untyped view is kept because it is both cast into iv_back and given the click listener.
    view = Utils.findRequiredView(source, R.id.iv_detail_back, "field 'iv_back' and method 'click'");
    target.iv_back = Utils.castView(view, R.id.iv_detail_back, "field 'iv_back'", ImageView.class);
    view2131231204 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // click takes no argument because it is the only handler bound to this one view.
        target.click();
      }
    });
    target.webView = Utils.findRequiredViewAsType(source, R.id.detail_webView, "field 'webView'", WebView.class);
    target.iv_share = Utils.findRequiredViewAsType(source, R.id.iv_write_share, "field 'iv_share'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailActivity target = this.target;
    // A repeated unbind throws, because the first call nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.webView = null;
    target.iv_share = null;

    view2131231204.setOnClickListener(null);
    view2131231204 = null;
  }
}
