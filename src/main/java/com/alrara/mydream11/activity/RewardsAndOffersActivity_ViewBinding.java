/*
 * Finds the back icon, info icon and title view of RewardsAndOffersActivity inside a root view and
 * stores them in its public fields. It also reads the offers title string into
 * title_rewards_offers. unbind clears only the three view fields, leaves the string set, and
 * throws if it is called a second time.
 */
package com.alrara.mydream11.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cricpanga.cricket.R;

public class RewardsAndOffersActivity_ViewBinding implements Unbinder {
  public RewardsAndOffersActivity target;

  @UiThread
  public RewardsAndOffersActivity_ViewBinding(RewardsAndOffersActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RewardsAndOffersActivity_ViewBinding(RewardsAndOffersActivity target, View source) {
    this.target = target;

    // Each lookup throws with the field name in its message if the id is missing or the view has a
    // different class.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ivDes = Utils.findRequiredViewAsType(source, R.id.iv_des, "field 'ivDes'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // The title string is filled in here, which initData later reads as the default title; unbind
    // does not clear it.
    target.title_rewards_offers = res.getString(R.string.title_offers_coupons);
  }

  @Override
  @CallSuper
  public void unbind() {
    RewardsAndOffersActivity target = this.target;
    // The target is nulled before the fields, so a repeated call fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.ivDes = null;
    target.tv_title = null;
  }
}
