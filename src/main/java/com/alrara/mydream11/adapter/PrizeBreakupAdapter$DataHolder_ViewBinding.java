/*
 * Wires up the views of one prize-breakup row and releases them again. The constructor looks up
 * five child views by id inside the inflated row and stores them in the holder's fields, and
 * unbind clears them. The holder can read its fields only after this constructor has run.
 */
package com.alrara.mydream11.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cricpanga.cricket.R;

public class PrizeBreakupAdapter$DataHolder_ViewBinding implements Unbinder {
  public PrizeBreakupAdapter.DataHolder target;

  @UiThread
  public PrizeBreakupAdapter$DataHolder_ViewBinding(PrizeBreakupAdapter.DataHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from the row layout or
    // the view has another type, so a layout change fails here instead of leaving a null field.
    target.tvRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'tvRank'", TextView.class);
    target.tvPrize = Utils.findRequiredViewAsType(source, R.id.tv_prize, "field 'tvPrize'", TextView.class);
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    target.bottom_margin = Utils.findRequiredView(source, R.id.bottom_margin, "field 'bottom_margin'");
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrizeBreakupAdapter.DataHolder target = this.target;
    // The target is cleared on the first call, so a second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRank = null;
    target.tvPrize = null;
    target.divider = null;
    target.bottom_margin = null;
    target.ll_content = null;
  }
}
