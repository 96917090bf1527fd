/*
 * Binds the seven view fields of OffersAndCouponsFragment to views looked up by id under a root
 * view, and nulls them on unbind. The fields must be bound before the fragment's code uses them,
 * and unbind may be called only once per binding object.
 */
package com.alrara.mydream11.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cricpanga.cricket.R;
import com.google.android.material.textfield.TextInputLayout;

public class OffersAndCouponsFragment_ViewBinding implements Unbinder {
    /**
     * Null once unbound; the check in unbind tests for that null.
     */
    public com.alrara.mydream11.fragment.OffersAndCouponsFragment target;

    @UiThread
    public OffersAndCouponsFragment_ViewBinding(com.alrara.mydream11.fragment.OffersAndCouponsFragment target, View source) {
        this.target = target;

        // Each required lookup fails with an error naming the field if the id is absent or the
        // view has another type, so a layout change shows up at bind time.
        target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
        target.cv_coupon_code = Utils.findRequiredViewAsType(source, R.id.cv_coupon_code, "field 'cv_coupon_code'", CardView.class);
        target.rv_bonus = Utils.findRequiredViewAsType(source, R.id.rv_bonus, "field 'rv_bonus'", RecyclerView.class);
        target.tv_apply_code = Utils.findRequiredViewAsType(source, R.id.tv_apply_code, "field 'tv_apply_code'", TextView.class);
        target.et_coupon_code = Utils.findRequiredViewAsType(source, R.id.et_coupon_code, "field 'et_coupon_code'", EditText.class);
        target.til_coupon_code = Utils.findRequiredViewAsType(source, R.id.til_coupon_code, "field 'til_coupon_code'", TextInputLayout.class);
        target.tv_list_title = Utils.findRequiredViewAsType(source, R.id.tv_list_title, "field 'tv_list_title'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        com.alrara.mydream11.fragment.OffersAndCouponsFragment target = this.target;
        // A second unbind call ends here with an exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After unbind the fragment's view fields are null, so any later use throws instead of
        // touching views from the torn-down layout.
        target.ll_empty = null;
        target.cv_coupon_code = null;
        target.rv_bonus = null;
        target.tv_apply_code = null;
        target.et_coupon_code = null;
        target.til_coupon_code = null;
        target.tv_list_title = null;
    }
}
