/*
 * Binds the four views of the verification-code fragment from its layout into the fragment's
 * fields through ButterKnife, and clears them again on unbind.
 */
package com.alrara.mydream11.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cricpanga.cricket.R;
import com.xuexiang.xui.widget.edittext.verify.VerifyCodeEditText;

public class VerifyCodeFragment_ViewBinding implements Unbinder {
    public VerifyCodeFragment target;

    /**
     * Each lookup throws if the view with that id is missing or has another type, so the layout
     * must contain all four.
     */
    @UiThread
    public VerifyCodeFragment_ViewBinding(VerifyCodeFragment target, View source) {
        this.target = target;

        target.tv_send_des = Utils.findRequiredViewAsType(source, R.id.tv_send_des, "field 'tv_send_des'", TextView.class);
        target.tv_has_send = Utils.findRequiredViewAsType(source, R.id.tv_has_send, "field 'tv_has_send'", TextView.class);
        target.tv_resend = Utils.findRequiredViewAsType(source, R.id.tv_resend, "field 'tv_resend'", TextView.class);
        target.vcet = Utils.findRequiredViewAsType(source, R.id.vcet, "field 'vcet'", VerifyCodeEditText.class);
    }

    /**
     * Works once: the stored target is dropped before the fields are nulled, so a second call
     * fails at the guard instead of clearing twice.
     */
    @CallSuper
    @Override
    public void unbind() {
        VerifyCodeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_send_des = null;
        target.tv_has_send = null;
        target.tv_resend = null;
        target.vcet = null;
    }
}
