/*
 * Binds RewardsOffersFragment's TabLayout and ViewPager by id and fills its two tab title strings
 * from the resources of the source view's context. unbind clears only the two views and the stored
 * target. The strings stay set, and a second unbind throws IllegalStateException.
 */
package com.alrara.mydream11.fragment;

import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cricpanga.cricket.R;
import com.google.android.material.tabs.TabLayout;

public class RewardsOffersFragment_ViewBinding implements Unbinder {
  public RewardsOffersFragment target;

  @UiThread
  public RewardsOffersFragment_ViewBinding(RewardsOffersFragment target, View source) {
    this.target = target;

    target.mTlTab = Utils.findRequiredViewAsType(source, R.id.tl_tab, "field 'mTlTab'", TabLayout.class);
    target.mVp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mVp'", ViewPager.class);
    Resources res = source.getContext().getResources();
    target.tab_my_coupons = res.getString(R.string.tab_my_coupons);
    target.tab_get_coupons = res.getString(R.string.tab_get_coupons);
  }

  @Override
  @CallSuper
  public void unbind() {
    RewardsOffersFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTlTab = null;
    target.mVp = null;
  }
}
