/*
 * Butter Knife binding for BindMobileActivity. The constructor looks up each of the eight
 * annotated views by id under a root view and assigns them to the activity's fields, and unbind
 * clears them again. It keeps the target only between those two calls.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.jingjing.xiwanghaian.R;

public class BindMobileActivity_ViewBinding implements Unbinder {
    private BindMobileActivity target;

    @UiThread
    public BindMobileActivity_ViewBinding(BindMobileActivity target) {
        // With no root given, the search starts at the window's decor view, so the content layout
        // must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BindMobileActivity_ViewBinding(BindMobileActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted field name appears in that error.
        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_next = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tv_next'", TextView.class);
        target.et_oldPhone = Utils.findRequiredViewAsType(source, R.id.et_old_phone, "field 'et_oldPhone'", EditText.class);
        target.et_newPhone = Utils.findRequiredViewAsType(source, R.id.et_new_phone, "field 'et_newPhone'", EditText.class);
        target.et_verifyCode = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'et_verifyCode'", EditText.class);
        target.btn_bindPhone = Utils.findRequiredViewAsType(source, R.id.btn_bind_phone, "field 'btn_bindPhone'", Button.class);
        target.tv_sendVerifyCode = Utils.findRequiredViewAsType(source, R.id.tv_send_verify_code, "field 'tv_sendVerifyCode'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BindMobileActivity target = this.target;
        // Clearing target before nulling the fields makes a second unbind fail with this exception
        // instead of repeating.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_back = null;
        target.tv_title = null;
        target.tv_next = null;
        target.et_oldPhone = null;
        target.et_newPhone = null;
        target.et_verifyCode = null;
        target.btn_bindPhone = null;
        target.tv_sendVerifyCode = null;
    }
}
