/*
 * Binds MyCouponsFragment's coupon list, empty panel, get-coupons button and coupon-code card, and
 * nulls them on unbind.
 */
package com.alrara.mydream11.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cricpanga.cricket.R;

public class MyCouponsFragment_ViewBinding implements Unbinder {
  public MyCouponsFragment target;

  @UiThread
  public MyCouponsFragment_ViewBinding(MyCouponsFragment target, View source) {
    this.target = target;

    // The lookups are independent, so their order does not matter, but each one throws if its id
    // is missing or has another view type.
    target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
    target.btn_get_coupons = Utils.findRequiredViewAsType(source, R.id.btn_get_coupons, "field 'btn_get_coupons'", Button.class);
    target.cv_coupon_code = Utils.findRequiredViewAsType(source, R.id.cv_coupon_code, "field 'cv_coupon_code'", CardView.class);
    target.rv_bonus = Utils.findRequiredViewAsType(source, R.id.rv_bonus, "field 'rv_bonus'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCouponsFragment target = this.target;
    // The first unbind clears target, so a repeated call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment uses these fields without null checks, so its callbacks must not run after this
    // point.
    target.ll_empty = null;
    target.btn_get_coupons = null;
    target.cv_coupon_code = null;
    target.rv_bonus = null;
  }
}
