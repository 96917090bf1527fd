/*
 * Wires an InactiveBonusAdapter.DataHolder to the views of its inflated row, and later releases
 * them. The constructor looks up each view by id and stores it in the holder's matching public
 * field. unbind reverses that by nulling the same fields, and it can run only once per instance.
 */
package com.alrara.mydream11.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cricpanga.cricket.R;

public class InactiveBonusAdapter$DataHolder_ViewBinding implements Unbinder {
  /**
   * The holder currently bound. unbind sets it to null, which marks this binding as cleared.
   */
  public InactiveBonusAdapter.DataHolder target;

  @UiThread
  public InactiveBonusAdapter$DataHolder_ViewBinding(InactiveBonusAdapter.DataHolder target, View source) {
    this.target = target;

    // Each lookup throws, quoting the field description, if the id is missing from source or the
    // view is not the requested class. The row layout must therefore contain all eleven ids.
    target.tv_bonus = Utils.findRequiredViewAsType(source, R.id.tv_bonus, "field 'tv_bonus'", TextView.class);
    target.tv_off_bonus = Utils.findRequiredViewAsType(source, R.id.tv_off_bonus, "field 'tv_off_bonus'", TextView.class);
    target.tv_cash_bonus_des1 = Utils.findRequiredViewAsType(source, R.id.tv_cash_bonus_des1, "field 'tv_cash_bonus_des1'", TextView.class);
    target.tv_cash_bonus_des2 = Utils.findRequiredViewAsType(source, R.id.tv_cash_bonus_des2, "field 'tv_cash_bonus_des2'", TextView.class);
    target.tv_offer_detail = Utils.findRequiredViewAsType(source, R.id.tv_offer_detail, "field 'tv_offer_detail'", TextView.class);
    target.tv_claim_now = Utils.findRequiredViewAsType(source, R.id.tv_claim_now, "field 'tv_claim_now'", TextView.class);
    target.iv_bonus = Utils.findRequiredViewAsType(source, R.id.iv_bonus, "field 'iv_bonus'", ImageView.class);
    target.iv_warn = Utils.findRequiredViewAsType(source, R.id.iv_warn, "field 'iv_warn'", ImageView.class);
    target.ll_claim = Utils.findRequiredViewAsType(source, R.id.ll_claim, "field 'll_claim'", LinearLayout.class);
    target.cl_root = Utils.findRequiredViewAsType(source, R.id.cl_root, "field 'cl_root'", ConstraintLayout.class);
    target.tv_off_bonus2 = Utils.findRequiredViewAsType(source, R.id.tv_off_bonus2, "field 'tv_off_bonus2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InactiveBonusAdapter.DataHolder target = this.target;
    // A second call finds target already null and throws rather than repeating the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field stops the holder from keeping the row's views reachable through these
    // references.
    target.tv_bonus = null;
    target.tv_off_bonus = null;
    target.tv_cash_bonus_des1 = null;
    target.tv_cash_bonus_des2 = null;
    target.tv_offer_detail = null;
    target.tv_claim_now = null;
    target.iv_bonus = null;
    target.iv_warn = null;
    target.ll_claim = null;
    target.cl_root = null;
    target.tv_off_bonus2 = null;
  }
}
