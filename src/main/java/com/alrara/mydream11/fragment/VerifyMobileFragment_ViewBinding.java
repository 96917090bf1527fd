/*
 * Binds the mobile-entry fragment's text field, its input layout and both buttons from the layout
 * through ButterKnife, and releases them on unbind.
 */
package com.alrara.mydream11.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cricpanga.cricket.R;
import com.google.android.material.textfield.TextInputLayout;

public class VerifyMobileFragment_ViewBinding implements Unbinder {
    public VerifyMobileFragment target;

    /**
     * All four lookups are required, so a missing id or a view of another type throws here, and
     * the layout must provide every one of them.
     */
    @UiThread
    public VerifyMobileFragment_ViewBinding(VerifyMobileFragment target, View source) {
        this.target = target;

        target.et_mobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'et_mobile'", EditText.class);
        target.til_mobile = Utils.findRequiredViewAsType(source, R.id.til_mobile, "field 'til_mobile'", TextInputLayout.class);
        target.btn_send_otp = Utils.findRequiredViewAsType(source, R.id.btn_send_otp, "field 'btn_send_otp'", Button.class);
        target.btn_deposit = Utils.findRequiredViewAsType(source, R.id.btn_deposit, "field 'btn_deposit'", Button.class);
    }



    /**
     * Works once: the target reference is cleared first, so a repeated call trips the guard, and
     * afterwards the fragment's view fields are null and must not be touched.
     */
    @CallSuper
    @Override
    public void unbind() {
        VerifyMobileFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et_mobile = null;
        target.til_mobile = null;
        target.btn_send_otp = null;
        target.btn_deposit = null;
    }
}
