/*
 * Attaches the nine offer-row views of BonusAdapter.DataHolder to its public fields and clears
 * them again. ButterKnife.bind in the holder's constructor finds this class by name and passes in
 * the inflated item_bonus_new row. InactiveHolder rows are not bound through this class. unbind
 * nulls every field it set, so the views are not held after the row is gone.
 */
package com.alrara.mydream11.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cricpanga.cricket.R;

public class BonusAdapter$DataHolder_ViewBinding implements Unbinder {
  public BonusAdapter.DataHolder target;

  @UiThread
  public BonusAdapter$DataHolder_ViewBinding(BonusAdapter.DataHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the inflated row or the view has another type,
    // so a layout mismatch surfaces as soon as a holder is created.
    target.tv_bonus = Utils.findRequiredViewAsType(source, R.id.tv_bonus, "field 'tv_bonus'", TextView.class);
    target.tv_off_bonus = Utils.findRequiredViewAsType(source, R.id.tv_off_bonus, "field 'tv_off_bonus'", TextView.class);
    target.tv_cash_bonus_des1 = Utils.findRequiredViewAsType(source, R.id.tv_cash_bonus_des1, "field 'tv_cash_bonus_des1'", TextView.class);
    target.tv_cash_bonus_des2 = Utils.findRequiredViewAsType(source, R.id.tv_cash_bonus_des2, "field 'tv_cash_bonus_des2'", TextView.class);
    target.tv_expires = Utils.findRequiredViewAsType(source, R.id.tv_expires, "field 'tv_expires'", TextView.class);
    target.tv_offer_detail = Utils.findRequiredViewAsType(source, R.id.tv_offer_detail, "field 'tv_offer_detail'", TextView.class);
    target.tv_claim_now = Utils.findRequiredViewAsType(source, R.id.tv_claim_now, "field 'tv_claim_now'", TextView.class);
    target.iv_bonus = Utils.findRequiredViewAsType(source, R.id.iv_bonus, "field 'iv_bonus'", ImageView.class);
    target.tv_off_bonus2 = Utils.findRequiredViewAsType(source, R.id.tv_off_bonus2, "field 'tv_off_bonus2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BonusAdapter.DataHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind call hit the exception above instead of
    // clearing the fields twice.
    this.target = null;

    target.tv_bonus = null;
    target.tv_off_bonus = null;
    target.tv_cash_bonus_des1 = null;
    target.tv_cash_bonus_des2 = null;
    target.tv_expires = null;
    target.tv_offer_detail = null;
    target.tv_claim_now = null;
    target.iv_bonus = null;
    target.tv_off_bonus2 = null;
  }
}
