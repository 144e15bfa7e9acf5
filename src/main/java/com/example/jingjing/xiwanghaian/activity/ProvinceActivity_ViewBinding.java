/*
 * Binds ProvinceActivity's four view fields (the province list, back button, title and next
 * button) to their ids in the given root view. Each lookup goes through findRequiredViewAsType,
 * which fails if the view is missing or of the wrong type. unbind sets all four fields to null and
 * may run once; a second call throws IllegalStateException.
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

public class ProvinceActivity_ViewBinding implements Unbinder {
    private ProvinceActivity target;

    @UiThread
    public ProvinceActivity_ViewBinding(ProvinceActivity target) {
        // With only the activity given, the decor view is used as the root, so views anywhere in
        // the window are found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ProvinceActivity_ViewBinding(ProvinceActivity target, View source) {
        this.target = target;

        target.lv_Province = Utils.findRequiredViewAsType(source, R.id.lv_province, "field 'lv_Province'", ListView.class);
        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_next = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tv_next'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProvinceActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lv_Province = null;
        target.iv_back = null;
        target.tv_title = null;
        target.tv_next = null;
    }
}
