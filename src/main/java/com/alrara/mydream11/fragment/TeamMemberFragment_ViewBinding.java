/*
 * Binds twelve views from an inflated layout into the matching fields of a TeamMemberFragment, and
 * clears them again. The constructor looks up each view by id and assigns it, and unbind() later
 * nulls the same fields. A single instance supports exactly one unbind; the target field shows
 * whether that has happened yet.
 */
package com.alrara.mydream11.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cricpanga.cricket.R;

public class TeamMemberFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind() runs; null means the bindings were already cleared.
   */
  public TeamMemberFragment target;

  @UiThread
  public TeamMemberFragment_ViewBinding(TeamMemberFragment target, View source) {
    this.target = target;

    // Each lookup requires the view to exist with the given type, and the quoted field name is
    // used in the failure message when it does not.
    target.mRvMembers = Utils.findRequiredViewAsType(source, R.id.rv_members, "field 'mRvMembers'", RecyclerView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    target.llPoints = Utils.findRequiredViewAsType(source, R.id.ll_points, "field 'llPoints'", LinearLayout.class);
    target.llFilter = Utils.findRequiredViewAsType(source, R.id.ll_filter, "field 'llFilter'", LinearLayout.class);
    target.llCredits = Utils.findRequiredViewAsType(source, R.id.ll_credits, "field 'llCredits'", LinearLayout.class);
    target.ll_select_by = Utils.findRequiredViewAsType(source, R.id.ll_select_by, "field 'll_select_by'", LinearLayout.class);
    target.ivCredits = Utils.findRequiredViewAsType(source, R.id.iv_credits, "field 'ivCredits'", ImageView.class);
    target.ivPoints = Utils.findRequiredViewAsType(source, R.id.iv_points, "field 'ivPoints'", ImageView.class);
    target.iv_select_by = Utils.findRequiredViewAsType(source, R.id.iv_select_by, "field 'iv_select_by'", ImageView.class);
    target.rl_new_container = Utils.findRequiredViewAsType(source, R.id.rl_new_container, "field 'rl_new_container'", RelativeLayout.class);
    target.iv_new = Utils.findRequiredViewAsType(source, R.id.iv_new, "field 'iv_new'", ImageView.class);
    target.iv_new_tip = Utils.findRequiredViewAsType(source, R.id.iv_new_tip, "field 'iv_new_tip'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamMemberFragment target = this.target;
    // A second unbind() call finds target already null and throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field stops the fragment from keeping references to views after its view
    // hierarchy is gone.
    target.mRvMembers = null;
    target.tvMsg = null;
    target.llPoints = null;
    target.llFilter = null;
    target.llCredits = null;
    target.ll_select_by = null;
    target.ivCredits = null;
    target.ivPoints = null;
    target.iv_select_by = null;
    target.rl_new_container = null;
    target.iv_new = null;
    target.iv_new_tip = null;
  }
}
