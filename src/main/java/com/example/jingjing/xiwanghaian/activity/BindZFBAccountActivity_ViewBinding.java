/*
 * Fills the three @BindView fields of BindZFBAccountActivity by looking up each id under a source
 * view, and clears them again in unbind. The one-argument constructor searches the activity's
 * window decor view.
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

public class BindZFBAccountActivity_ViewBinding implements Unbinder {
    private BindZFBAccountActivity target;

    @UiThread
    public BindZFBAccountActivity_ViewBinding(BindZFBAccountActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BindZFBAccountActivity_ViewBinding(BindZFBAccountActivity target, View source) {
        this.target = target;

        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_next = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tv_next'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BindZFBAccountActivity target = this.target;
        // A second unbind finds target already null and throws, so each binding can be cleared
        // only once. The activity's findViewById fields are never touched here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_back = null;
        target.tv_title = null;
        target.tv_next = null;
    }
}
