/*
 * Binds nineteen views from an inflated layout into the public fields of a LowBalanceFragment and
 * later clears them. The constructor looks up each view by resource id under the given root and
 * casts it to the field's widget type. unbind then sets the same fields back to null, so the
 * fragment no longer holds the view tree. Between the two calls the binding keeps the fragment in
 * target, and unbind succeeds only once.
 */
package com.alrara.mydream11.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cricpanga.cricket.R;

public class LowBalanceFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment from construction until unbind. Null means the bindings have already been
   * cleared, which is the state unbind checks for.
   */
  public LowBalanceFragment target;

  @UiThread
  public LowBalanceFragment_ViewBinding(LowBalanceFragment target, View source) {
    // Stored before any lookup so unbind can reach the same fragment later.
    this.target = target;

    // ButterKnife's required lookup throws if the id is absent from source or the view is not of
    // the given class. The quoted text names the field in that error, so a layout missing any of
    // these views fails here rather than at first use.
    target.tvWinnerPrize = Utils.findRequiredViewAsType(source, R.id.tv_winner_prize, "field 'tvWinnerPrize'", TextView.class);
    target.tvTotalPay = Utils.findRequiredViewAsType(source, R.id.tv_total_pay, "field 'tvTotalPay'", TextView.class);
    target.ivInfo = Utils.findRequiredViewAsType(source, R.id.iv_info, "field 'ivInfo'", ImageView.class);
    target.tvBonus = Utils.findRequiredViewAsType(source, R.id.tv_bonus, "field 'tvBonus'", TextView.class);
    target.etPayResult = Utils.findRequiredViewAsType(source, R.id.et_pay_result, "field 'etPayResult'", EditText.class);
    target.tvCash1 = Utils.findRequiredViewAsType(source, R.id.tv_cash_1, "field 'tvCash1'", TextView.class);
    target.tvCash2 = Utils.findRequiredViewAsType(source, R.id.tv_cash_2, "field 'tvCash2'", TextView.class);
    target.tvCash3 = Utils.findRequiredViewAsType(source, R.id.tv_cash_3, "field 'tvCash3'", TextView.class);
    target.tvAddCash = Utils.findRequiredViewAsType(source, R.id.tv_add_cash, "field 'tvAddCash'", TextView.class);
    target.tvBonusInfo = Utils.findRequiredViewAsType(source, R.id.tv_bonus_info, "field 'tvBonusInfo'", TextView.class);
    target.ll_bonus = Utils.findRequiredViewAsType(source, R.id.ll_bonus, "field 'll_bonus'", LinearLayout.class);
    target.rv_bonus = Utils.findRequiredViewAsType(source, R.id.rv_bonus, "field 'rv_bonus'", RecyclerView.class);
    target.tv_no_coupons = Utils.findRequiredViewAsType(source, R.id.tv_no_coupons, "field 'tv_no_coupons'", TextView.class);
    target.cl_cur_bonus = Utils.findRequiredViewAsType(source, R.id.cl_cur_bonus, "field 'cl_cur_bonus'", ConstraintLayout.class);
    target.iv_bonus = Utils.findRequiredViewAsType(source, R.id.iv_bonus, "field 'iv_bonus'", ImageView.class);
    target.tv_bonus_select = Utils.findRequiredViewAsType(source, R.id.tv_bonus_select, "field 'tv_bonus_select'", TextView.class);
    target.tv_expires = Utils.findRequiredViewAsType(source, R.id.tv_expires, "field 'tv_expires'", TextView.class);
    target.iv_arrows = Utils.findRequiredViewAsType(source, R.id.iv_arrows, "field 'iv_arrows'", ImageView.class);
    target.tv_cash_bonus_des = Utils.findRequiredViewAsType(source, R.id.tv_cash_bonus_des, "field 'tv_cash_bonus_des'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LowBalanceFragment target = this.target;
    // A second unbind lands here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the binding drops its own reference even though the
    // fragment is still reachable through the local copy.
    this.target = null;

    // Each field bound in the constructor is nulled here, so a field added there needs a matching
    // line in this list.
    target.tvWinnerPrize = null;
    target.tvTotalPay = null;
    target.ivInfo = null;
    target.tvBonus = null;
    target.etPayResult = null;
    target.tvCash1 = null;
    target.tvCash2 = null;
    target.tvCash3 = null;
    target.tvAddCash = null;
    target.tvBonusInfo = null;
    target.ll_bonus = null;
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
