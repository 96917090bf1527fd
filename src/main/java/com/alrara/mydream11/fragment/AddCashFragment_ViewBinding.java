/*
 * Looks up fourteen views of the add-cash layout by resource id and stores them in the matching
 * fields of an AddCashFragment, then clears those fields on unbind. The constructor must run on
 * the UI thread after the layout is inflated. Unbind works once per binding: it nulls target, so a
 * second call throws.
 */
package com.alrara.mydream11.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cricpanga.cricket.R;

public class AddCashFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment until unbind; null marks the binding as already cleared.
     */
    public AddCashFragment target;

    @UiThread
    public AddCashFragment_ViewBinding(AddCashFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from source or the view is not of the given
        // class, and the quoted description names the field in that error, so the layout must
        // contain all fourteen ids.
        target.tv_current_balance = Utils.findRequiredViewAsType(source, R.id.tv_current_balance, "field 'tv_current_balance'", TextView.class);
        target.et_pay_result = Utils.findRequiredViewAsType(source, R.id.et_pay_result, "field 'et_pay_result'", EditText.class);
        target.tvCash1 = Utils.findRequiredViewAsType(source, R.id.tv_cash_1, "field 'tvCash1'", TextView.class);
        target.tvCash2 = Utils.findRequiredViewAsType(source, R.id.tv_cash_2, "field 'tvCash2'", TextView.class);
        target.tvCash3 = Utils.findRequiredViewAsType(source, R.id.tv_cash_3, "field 'tvCash3'", TextView.class);
        target.tvAddCash = Utils.findRequiredViewAsType(source, R.id.tv_add_cash, "field 'tvAddCash'", TextView.class);
        target.rv_bonus = Utils.findRequiredViewAsType(source, R.id.rv_bonus, "field 'rv_bonus'", RecyclerView.class);
        target.tv_no_coupons = Utils.findRequiredViewAsType(source, R.id.tv_no_coupons, "field 'tv_no_coupons'", TextView.class);
        target.cl_cur_bonus = Utils.findRequiredViewAsType(source, R.id.cl_cur_bonus, "field 'cl_cur_bonus'", ConstraintLayout.class);
        target.iv_bonus = Utils.findRequiredViewAsType(source, R.id.iv_bonus, "field 'iv_bonus'", ImageView.class);
        target.tv_bonus_select = Utils.findRequiredViewAsType(source, R.id.tv_bonus_select, "field 'tv_bonus_select'", TextView.class);
        target.tv_expires = Utils.findRequiredViewAsType(source, R.id.tv_expires, "field 'tv_expires'", TextView.class);
        target.iv_arrows = Utils.findRequiredViewAsType(source, R.id.iv_arrows, "field 'iv_arrows'", ImageView.class);
        target.tv_cash_bonus_des = Utils.findRequiredViewAsType(source, R.id.tv_cash_bonus_des, "field 'tv_cash_bonus_des'", TextView.class);
    }

    /**
     * Subclasses that override unbind must call this implementation.
     */
    @CallSuper
    @Override
    public void unbind() {
        AddCashFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Target is nulled before the fields are cleared, so a repeated unbind reaches the check
        // above instead of clearing twice.
        this.target = null;

        // Nulling each view field drops the fragment's references to the old view tree.
        target.tv_current_balance = null;
        target.et_pay_result = null;
        target.tvCash1 = null;
        target.tvCash2 = null;
        target.tvCash3 = null;
        target.tvAddCash = null;
        target.rv_bonus = null;
        target.tv_no_coupons = null;
        target.cl_cur_bonus = null;
        target.iv_bonus = null;
        target.tv_bonus_select = null;
        target.tv_expires = null;
        target.iv_arrows = null;
        target.tv_cash_bonus_des = null;
    }
}
