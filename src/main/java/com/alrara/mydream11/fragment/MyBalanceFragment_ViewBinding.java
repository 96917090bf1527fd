/*
 * Binds MyBalanceFragment's sixteen annotated view fields to views in the inflated layout, and
 * clears them again. The constructor looks up each id in the given root view and casts it to the
 * field's type. unbind nulls the same sixteen fields and drops the target, so a second unbind
 * throws.
 */
package com.alrara.mydream11.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cricpanga.cricket.R;

public class MyBalanceFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It is null after unbind, which is how a repeated unbind is detected.
   */
  public MyBalanceFragment target;

  @UiThread
  public MyBalanceFragment_ViewBinding(MyBalanceFragment target, View source) {
    this.target = target;

    target.ll_recent_transactions = Utils.findRequiredViewAsType(source, R.id.ll_recent_transactions, "field 'll_recent_transactions'", LinearLayout.class);
    target.ll_manage_payment = Utils.findRequiredViewAsType(source, R.id.ll_manage_payment, "field 'll_manage_payment'", LinearLayout.class);
    target.ll_balance_container = Utils.findRequiredViewAsType(source, R.id.ll_balance_container, "field 'll_balance_container'", LinearLayout.class);
    target.iv_dismiss = Utils.findRequiredViewAsType(source, R.id.iv_dismiss, "field 'iv_dismiss'", ImageView.class);
    target.tv_total_balance = Utils.findRequiredViewAsType(source, R.id.tv_total_balance, "field 'tv_total_balance'", TextView.class);
    target.tv_deposited = Utils.findRequiredViewAsType(source, R.id.tv_deposited, "field 'tv_deposited'", TextView.class);
    target.tv_winnings = Utils.findRequiredViewAsType(source, R.id.tv_winnings, "field 'tv_winnings'", TextView.class);
    target.tv_bonus = Utils.findRequiredViewAsType(source, R.id.tv_bonus, "field 'tv_bonus'", TextView.class);
    target.iv_delete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
    target.ll_know_more_container = Utils.findRequiredViewAsType(source, R.id.ll_know_more_container, "field 'll_know_more_container'", LinearLayout.class);
    target.tv_add_cash = Utils.findRequiredViewAsType(source, R.id.tv_add_cash, "field 'tv_add_cash'", TextView.class);
    target.tv_verify_now = Utils.findRequiredViewAsType(source, R.id.tv_verify_now, "field 'tv_verify_now'", TextView.class);
    target.iv_bonus_info = Utils.findRequiredViewAsType(source, R.id.iv_bonus_info, "field 'iv_bonus_info'", ImageView.class);
    target.iv_deposited_info = Utils.findRequiredViewAsType(source, R.id.iv_deposited_info, "field 'iv_deposited_info'", ImageView.class);
    target.iv_winnings_info = Utils.findRequiredViewAsType(source, R.id.iv_winnings_info, "field 'iv_winnings_info'", ImageView.class);
    target.tv_know_more = Utils.findRequiredViewAsType(source, R.id.tv_know_more, "field 'tv_know_more'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyBalanceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_recent_transactions = null;
    target.ll_manage_payment = null;
    target.ll_balance_container = null;
    target.iv_dismiss = null;
    target.tv_total_balance = null;
    target.tv_deposited = null;
    target.tv_winnings = null;
    target.tv_bonus = null;
    target.iv_delete = null;
    target.ll_know_more_container = null;
    target.tv_add_cash = null;
    target.tv_verify_now = null;
    target.iv_bonus_info = null;
    target.iv_deposited_info = null;
    target.iv_winnings_info = null;
    target.tv_know_more = null;
  }
}
