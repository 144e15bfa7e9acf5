/*
 * Butter Knife binding for BindPhoneActivity. The constructor finds the eleven annotated views by
 * id under a root view and writes them into the activity's fields, and unbind sets each one back
 * to null. The binding holds the target from construction until unbind.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.jingjing.xiwanghaian.R;

public class BindPhoneActivity_ViewBinding implements Unbinder {
    private BindPhoneActivity target;

    @UiThread
    public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
        // Uses the window's decor view as the search root, so the content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BindPhoneActivity_ViewBinding(BindPhoneActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has a different class, naming the
        // field in the message; a throw here leaves the fields bound before it assigned.
        target.etBindVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_bind_verifyCode, "field 'etBindVerifyCode'", EditText.class);
        target.tvBindSendVerifyCode = Utils.findRequiredViewAsType(source, R.id.tv_bind_send_verify_code, "field 'tvBindSendVerifyCode'", TextView.class);
        target.etBindPassword = Utils.findRequiredViewAsType(source, R.id.et_bind_password, "field 'etBindPassword'", EditText.class);
        target.btnBind = Utils.findRequiredViewAsType(source, R.id.btn_bind, "field 'btnBind'", Button.class);
        target.etBindPhone = Utils.findRequiredViewAsType(source, R.id.et_bind_phone, "field 'etBindPhone'", EditText.class);
        target.tvBindCountry = Utils.findRequiredViewAsType(source, R.id.tv_bind_country, "field 'tvBindCountry'", TextView.class);
        target.tvBindCode = Utils.findRequiredViewAsType(source, R.id.tv_bind_code, "field 'tvBindCode'", TextView.class);
        target.tvBindPnone = Utils.findRequiredViewAsType(source, R.id.tv_bind_pnone, "field 'tvBindPnone'", TextView.class);
        target.btnEnter = Utils.findRequiredViewAsType(source, R.id.btn_enter, "field 'btnEnter'", Button.class);
        target.framlayoutBind = Utils.findRequiredViewAsType(source, R.id.framlayout_bind, "field 'framlayoutBind'", FrameLayout.class);
        target.llBindRoot = Utils.findRequiredViewAsType(source, R.id.ll_bind_root, "field 'llBindRoot'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BindPhoneActivity target = this.target;
        // Reading and clearing target first means a repeated unbind throws instead of nulling the
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the activity's references to the bound views.
        target.etBindVerifyCode = null;
        target.tvBindSendVerifyCode = null;
        target.etBindPassword = null;
        target.btnBind = null;
        target.etBindPhone = null;
        target.tvBindCountry = null;
        target.tvBindCode = null;
        target.tvBindPnone = null;
        target.btnEnter = null;
        target.framlayoutBind = null;
        target.llBindRoot = null;
    }
}
