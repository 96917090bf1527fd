/*
 * Attaches the six bonus-row views of BarDialogBonusAdapter.DataHolder to its public fields and
 * clears them again. ButterKnife.bind in the holder's constructor finds this class by name and
 * calls its constructor with the inflated row. Calling unbind clears the holder's fields and drops
 * this object's reference to it.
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

public class BarDialogBonusAdapter$DataHolder_ViewBinding implements Unbinder {
  public BarDialogBonusAdapter.DataHolder target;

  @UiThread
  public BarDialogBonusAdapter$DataHolder_ViewBinding(BarDialogBonusAdapter.DataHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from item_bardialog_bonus_new or the view has another
    // type, so a layout mismatch surfaces when the holder is built.
    target.tv_bonus = Utils.findRequiredViewAsType(source, R.id.tv_bonus, "field 'tv_bonus'", TextView.class);
    target.tv_off_bonus = Utils.findRequiredViewAsType(source, R.id.tv_off_bonus, "field 'tv_off_bonus'", TextView.class);
    target.tv_cash_bonus_des1 = Utils.findRequiredViewAsType(source, R.id.tv_cash_bonus_des1, "field 'tv_cash_bonus_des1'", TextView.class);
    target.tv_cash_bonus_des2 = Utils.findRequiredViewAsType(source, R.id.tv_cash_bonus_des2, "field 'tv_cash_bonus_des2'", TextView.class);
    target.iv_bonus = Utils.findRequiredViewAsType(source, R.id.iv_bonus, "field 'iv_bonus'", ImageView.class);
    target.tv_off_bonus2 = Utils.findRequiredViewAsType(source, R.id.tv_off_bonus2, "field 'tv_off_bonus2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BarDialogBonusAdapter.DataHolder target = this.target;
    // A second unbind fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_bonus = null;
    target.tv_off_bonus = null;
    target.tv_cash_bonus_des1 = null;
    target.tv_cash_bonus_des2 = null;
    target.iv_bonus = null;
    target.tv_off_bonus2 = null;
  }
}
