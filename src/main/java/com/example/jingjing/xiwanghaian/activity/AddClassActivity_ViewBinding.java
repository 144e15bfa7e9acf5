/*
 * Fills AddClassActivity's annotated view fields from a root view and sends clicks on four views
 * to target.click through debouncing listeners. The one-argument constructor uses the window's
 * decor view as the root. unbind clears the fields and listeners, and only one call is allowed per
 * instance.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.jingjing.xiwanghaian.R;

public class AddClassActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a second unbind finds it null and throws.
     */
    private AddClassActivity target;

    /**
     * Keep the four clickable views so unbind can remove their listeners after the activity's
     * fields are cleared.
     */
    private View view2131230862;
    private View view2131231261;
    private View view2131231634;
    private View view2131231178;

    @UiThread
    public AddClassActivity_ViewBinding(AddClassActivity target) {
        // Searches the whole window, so it only works after the activity has set its content view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddClassActivity_ViewBinding(final AddClassActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup is given a description naming the field, which appears in the error when the
        // id is missing or the type doesn't match.
        target.et_title = Utils.findRequiredViewAsType(source, R.id.et_class_title, "field 'et_title'", EditText.class);
        target.tv_wordNum = Utils.findRequiredViewAsType(source, R.id.tv_class_wordNum, "field 'tv_wordNum'", TextView.class);
        target.et_entryFee = Utils.findRequiredViewAsType(source, R.id.et_entryFee, "field 'et_entryFee'", EditText.class);
        target.et_duration = Utils.findRequiredViewAsType(source, R.id.et_duration, "field 'et_duration'", EditText.class);
        target.et_desc = Utils.findRequiredViewAsType(source, R.id.et_desc, "field 'et_desc'", EditText.class);
        // The submit button is both stored in a field and wired to click, so it is looked up once
        // and then cast.
        view = Utils.findRequiredView(source, R.id.btn_class_submit, "field 'btn_submit' and method 'click'");
        target.btn_submit = Utils.castView(view, R.id.btn_class_submit, "field 'btn_submit'", Button.class);
        view2131230862 = view;
        // A debouncing listener drops a click that arrives right after another, so a quick double
        // tap on submit calls click only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        target.rg_label = Utils.findRequiredViewAsType(source, R.id.rg_class_label, "field 'rg_label'", RadioGroup.class);
        view = Utils.findRequiredView(source, R.id.iv_myquestion_back, "field 'iv_back' and method 'click'");
        target.iv_back = Utils.castView(view, R.id.iv_myquestion_back, "field 'iv_back'", ImageView.class);
        view2131231261 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        target.tv_maxNum = Utils.findRequiredViewAsType(source, R.id.tv_maxNum, "field 'tv_maxNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_add_cover, "field 'iv_addCover' and method 'click'");
        target.iv_addCover = Utils.castView(view, R.id.iv_add_cover, "field 'iv_addCover'", ImageView.class);
        view2131231178 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        target.tv_startTime = Utils.findRequiredViewAsType(source, R.id.tv_startTime, "field 'tv_startTime'", TextView.class);
        // The people-count row has no field in the activity; only its click is bound.
        view = Utils.findRequiredView(source, R.id.rl_class_maxNum, "method 'click'");
        view2131231634 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AddClassActivity target = this.target;
        // Clearing target before the fields makes a repeated unbind fail at once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et_title = null;
        target.tv_wordNum = null;
        target.et_entryFee = null;
        target.et_duration = null;
        target.et_desc = null;
        target.btn_submit = null;
        target.rg_label = null;
        target.iv_back = null;
        target.tv_maxNum = null;
        target.iv_addCover = null;
        target.tv_startTime = null;

        // Removing the listeners stops the views from still holding the activity through the
        // anonymous listeners.
        view2131230862.setOnClickListener(null);
        view2131230862 = null;
        view2131231261.setOnClickListener(null);
        view2131231261 = null;
        view2131231178.setOnClickListener(null);
        view2131231178 = null;
        view2131231634.setOnClickListener(null);
        view2131231634 = null;
    }
}
