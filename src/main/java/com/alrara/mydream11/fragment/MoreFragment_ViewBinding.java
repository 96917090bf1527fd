/*
 * Binds fifteen views of MoreFragment's layout into its public fields and clears them again in
 * unbind. The constructor resolves each view by resource id under the inflated root and casts it
 * to the field's type. unbind nulls the same fields so the fragment stops referencing the
 * destroyed view tree. The binding keeps the fragment in target between the two calls, and only
 * the first unbind succeeds.
 */
package com.alrara.mydream11.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cricpanga.cricket.R;

public class MoreFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. Null means the bindings are already gone.
   */
  public MoreFragment target;

  @UiThread
  public MoreFragment_ViewBinding(MoreFragment target, View source) {
    this.target = target;

    // Each lookup is required, so if the layout lacks any of these ids or a view has a different
    // class, binding throws here with the quoted field name. The order of the lookups does not
    // matter, since each one is independent.
    target.sv_more = Utils.findRequiredViewAsType(source, R.id.sv_more, "field 'sv_more'", ScrollView.class);
    target.tv_version = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tv_version'", TextView.class);
    target.ll_invite_friends = Utils.findRequiredViewAsType(source, R.id.ll_invite_friends, "field 'll_invite_friends'", LinearLayout.class);
    target.ll_contest_invite_code = Utils.findRequiredViewAsType(source, R.id.ll_contest_invite_code, "field 'll_contest_invite_code'", LinearLayout.class);
    target.ll_fantasy_points_system = Utils.findRequiredViewAsType(source, R.id.ll_fantasy_points_system, "field 'll_fantasy_points_system'", LinearLayout.class);
    target.ll_how_to_play = Utils.findRequiredViewAsType(source, R.id.ll_how_to_play, "field 'll_how_to_play'", LinearLayout.class);
    target.ll_helpdesk = Utils.findRequiredViewAsType(source, R.id.ll_helpdesk, "field 'll_helpdesk'", LinearLayout.class);
    target.ll_contact_us = Utils.findRequiredViewAsType(source, R.id.ll_contact_us, "field 'll_contact_us'", LinearLayout.class);
    target.ll_about_us = Utils.findRequiredViewAsType(source, R.id.ll_about_us, "field 'll_about_us'", LinearLayout.class);
    target.ll_legality = Utils.findRequiredViewAsType(source, R.id.ll_legality, "field 'll_legality'", LinearLayout.class);
    target.ll_terms_and_conditions = Utils.findRequiredViewAsType(source, R.id.ll_terms_and_conditions, "field 'll_terms_and_conditions'", LinearLayout.class);
    target.ll_privacy_policy = Utils.findRequiredViewAsType(source, R.id.ll_privacy_policy, "field 'll_privacy_policy'", LinearLayout.class);
    target.cl_invite_friend = Utils.findRequiredViewAsType(source, R.id.cl_invite_friend, "field 'cl_invite_friend'", ConstraintLayout.class);
    target.cl_enter_code = Utils.findRequiredViewAsType(source, R.id.cl_enter_code, "field 'cl_enter_code'", ConstraintLayout.class);
    target.ll_refund = Utils.findRequiredViewAsType(source, R.id.ll_refund, "field 'll_refund'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreFragment target = this.target;
    // A second unbind throws here because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding itself no longer keeps the fragment reachable.
    this.target = null;

    // This list has to match the constructor one for one. A field bound there but left out here
    // would keep its view alive after unbind.
    target.sv_more = null;
    target.tv_version = null;
    target.ll_invite_friends = null;
    target.ll_contest_invite_code = null;
    target.ll_fantasy_points_system = null;
    target.ll_how_to_play = null;
    target.ll_helpdesk = null;
    target.ll_contact_us = null;
    target.ll_about_us = null;
    target.ll_legality = null;
    target.ll_terms_and_conditions = null;
    target.ll_privacy_policy = null;
    target.cl_invite_friend = null;
    target.cl_enter_code = null;
    target.ll_refund = null;
  }
}
