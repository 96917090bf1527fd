/*
 * Connects LeftMenuFragment's @BindView fields to views in an inflated layout. The constructor
 * looks up each id in source and assigns the view to the matching field, and unbind sets every
 * field back to null. Binding has to happen before the fragment touches its views. Unbind works
 * only once, because a second call finds target already null and throws.
 */
package com.alrara.mydream11.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cricpanga.cricket.R;

public class LeftMenuFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which sets it to null to mark the bindings as cleared.
   */
  public LeftMenuFragment target;

  @UiThread
  public LeftMenuFragment_ViewBinding(LeftMenuFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing from the layout or the view has a
    // different type; the quoted field name goes into that error message.
    target.sv_left_menu = Utils.findRequiredViewAsType(source, R.id.sv_left_menu, "field 'sv_left_menu'", ScrollView.class);
    target.ll_header = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'll_header'", LinearLayout.class);
    target.iv_header = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'iv_header'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_level = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tv_level'", TextView.class);
    target.ll_my_profile = Utils.findRequiredViewAsType(source, R.id.ll_my_profile, "field 'll_my_profile'", LinearLayout.class);
    target.tv_balance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tv_balance'", TextView.class);
    target.ll_my_balance = Utils.findRequiredViewAsType(source, R.id.ll_my_balance, "field 'll_my_balance'", LinearLayout.class);
    target.ll_my_rewards = Utils.findRequiredViewAsType(source, R.id.ll_my_rewards, "field 'll_my_rewards'", LinearLayout.class);
    target.ll_my_referrals = Utils.findRequiredViewAsType(source, R.id.ll_my_referrals, "field 'll_my_referrals'", LinearLayout.class);
    target.ll_my_info_setting = Utils.findRequiredViewAsType(source, R.id.ll_my_info_setting, "field 'll_my_info_setting'", LinearLayout.class);
    target.ll_point_system = Utils.findRequiredViewAsType(source, R.id.ll_point_system, "field 'll_point_system'", LinearLayout.class);
    target.ll_logout = Utils.findRequiredViewAsType(source, R.id.ll_logout, "field 'll_logout'", LinearLayout.class);
    target.ll_switch_language = Utils.findRequiredViewAsType(source, R.id.ll_switch_language, "field 'll_switch_language'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the fields still be cleared after this.target has been reset.
    LeftMenuFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // With the fields nulled, the views can be collected, and null checks such as the one in
    // LeftMenuFragment's balance callback can see that the views are gone.
    target.sv_left_menu = null;
    target.ll_header = null;
    target.iv_header = null;
    target.tv_name = null;
    target.tv_level = null;
    target.ll_my_profile = null;
    target.tv_balance = null;
    target.ll_my_balance = null;
    target.ll_my_rewards = null;
    target.ll_my_referrals = null;
    target.ll_my_info_setting = null;
    target.ll_point_system = null;
    target.ll_logout = null;
    target.ll_switch_language = null;
  }
}
