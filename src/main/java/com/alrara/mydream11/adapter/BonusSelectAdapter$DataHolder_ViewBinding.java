/*
 * Looks up the eight views of one bonus row by resource id and stores them in the matching
 * BonusSelectAdapter.DataHolder fields, then nulls those fields again in unbind. The constructor
 * runs on the UI thread once per holder. unbind can succeed only once, because it clears target
 * first and a second call then fails the null check.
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

public class BonusSelectAdapter$DataHolder_ViewBinding implements Unbinder {
  public BonusSelectAdapter.DataHolder target;

  @UiThread
  public BonusSelectAdapter$DataHolder_ViewBinding(BonusSelectAdapter.DataHolder target,
      View source) {
    // Keeping the holder lets unbind reach the same fields later.
    this.target = target;

    // Each lookup is required: if the id is missing from the source view or the view has the wrong
    // type, the ButterKnife helper throws, and its message uses the quoted field name.
    target.tv_bonus = Utils.findRequiredViewAsType(source, R.id.tv_bonus, "field 'tv_bonus'", TextView.class);
    target.tv_off_bonus = Utils.findRequiredViewAsType(source, R.id.tv_off_bonus, "field 'tv_off_bonus'", TextView.class);
    target.tv_cash_bonus_des1 = Utils.findRequiredViewAsType(source, R.id.tv_cash_bonus_des1, "field 'tv_cash_bonus_des1'", TextView.class);
    target.tv_cash_bonus_des2 = Utils.findRequiredViewAsType(source, R.id.tv_cash_bonus_des2, "field 'tv_cash_bonus_des2'", TextView.class);
    target.tv_expires = Utils.findRequiredViewAsType(source, R.id.tv_expires, "field 'tv_expires'", TextView.class);
    target.iv_bonus = Utils.findRequiredViewAsType(source, R.id.iv_bonus, "field 'iv_bonus'", ImageView.class);
    target.iv_select = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'iv_select'", ImageView.class);
    target.tv_off_bonus2 = Utils.findRequiredViewAsType(source, R.id.tv_off_bonus2, "field 'tv_off_bonus2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BonusSelectAdapter.DataHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields marks this binding as spent, so any later unbind call
    // throws.
    this.target = null;

    target.tv_bonus = null;
    target.tv_off_bonus = null;
    target.tv_cash_bonus_des1 = null;
    target.tv_cash_bonus_des2 = null;
    target.tv_expires = null;
    target.iv_bonus = null;
    target.iv_select = null;
    target.tv_off_bonus2 = null;
  }
}
