/*
 * Attaches the search screen's nine views to HomestaySearchActivity fields and detaches them
 * again. Binding looks each one up by id under a root view and checks its class; unbind() clears
 * the activity reference and each field, and throws if called a second time.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.jingjing.xiwanghaian.R;

public class HomestaySearchActivity_ViewBinding implements Unbinder {
    private HomestaySearchActivity target;

    /**
     * Searches the activity's window decor view, so the content layout has to be set already.
     */
    @UiThread
    public HomestaySearchActivity_ViewBinding(HomestaySearchActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup is required: a missing id or a wrong view class throws, naming the field from
     * the quoted text.
     */
    @UiThread
    public HomestaySearchActivity_ViewBinding(HomestaySearchActivity target, View source) {
        this.target = target;

        target.tv_area = Utils.findRequiredViewAsType(source, R.id.tv_homestay_area, "field 'tv_area'", TextView.class);
        target.btn_search = Utils.findRequiredViewAsType(source, R.id.btn_homestay_search, "field 'btn_search'", Button.class);
        target.et_priceStart = Utils.findRequiredViewAsType(source, R.id.et_Homestay_priceStart, "field 'et_priceStart'", EditText.class);
        target.et_priceEnd = Utils.findRequiredViewAsType(source, R.id.et_homestay_priceEnd, "field 'et_priceEnd'", EditText.class);
        // These three views use the generic ids iv_back, tv_title and tv_next, so the screen's
        // layout must contain exactly those ids.
        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_next = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tv_next'", TextView.class);
        target.et_school = Utils.findRequiredViewAsType(source, R.id.et_homestay_school, "field 'et_school'", EditText.class);
        target.rl_country = Utils.findRequiredViewAsType(source, R.id.rl_homestay_country, "field 'rl_country'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomestaySearchActivity target = this.target;
        // Throws on a second call because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_area = null;
        target.btn_search = null;
        target.et_priceStart = null;
        target.et_priceEnd = null;
        target.iv_back = null;
        target.tv_title = null;
        target.tv_next = null;
        target.et_school = null;
        target.rl_country = null;
    }
}
