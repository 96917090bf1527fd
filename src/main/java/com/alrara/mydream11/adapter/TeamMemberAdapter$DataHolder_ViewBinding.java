/*
 * Binds the thirteen row views of a TeamMemberAdapter.DataHolder from an inflated item view and
 * clears them again. The constructor looks up each id in source through ButterKnife's Utils, which
 * throws when a view is absent or, for typed lookups, of another class, and stores the view in the
 * holder's public fields. unbind sets those same fields to null once and refuses a second call.
 */
package com.alrara.mydream11.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cricpanga.cricket.R;

/**
 * AdapterView Binder
 */
public class TeamMemberAdapter$DataHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; it is cleared in unbind so that a repeated unbind is detected.
   */
  public TeamMemberAdapter.DataHolder target;

  @UiThread
  public TeamMemberAdapter$DataHolder_ViewBinding(TeamMemberAdapter.DataHolder target, View source) {
    this.target = target;

    // bottom_margin and view_anounced_point are plain Views, so they are looked up without a type
    // check.
    target.bottom_margin = Utils.findRequiredView(source, R.id.bottom_margin, "field 'bottom_margin'");
    target.ll_container = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'll_container'", LinearLayout.class);
    target.rl_container = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'rl_container'", RelativeLayout.class);
    target.iv_header = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'iv_header'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_team_info = Utils.findRequiredViewAsType(source, R.id.tv_team_info, "field 'tv_team_info'", TextView.class);
    target.tv_point = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'tv_point'", TextView.class);
    target.tv_credits = Utils.findRequiredViewAsType(source, R.id.tv_credits, "field 'tv_credits'", TextView.class);
    target.iv_add_member = Utils.findRequiredViewAsType(source, R.id.iv_add_member, "field 'iv_add_member'", ImageView.class);
    target.ll_anounced = Utils.findRequiredViewAsType(source, R.id.ll_anounced, "field 'll_anounced'", LinearLayout.class);
    target.view_anounced_point = Utils.findRequiredView(source, R.id.view_anounced_point, "field 'view_anounced_point'");
    target.tv_anounced = Utils.findRequiredViewAsType(source, R.id.tv_anounced, "field 'tv_anounced'", TextView.class);
    target.tv_team_role = Utils.findRequiredViewAsType(source, R.id.tv_team_role, "field 'tv_team_role'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamMemberAdapter.DataHolder target = this.target;
    // Each field assigned in the constructor is released below; if a field is left out, the holder
    // keeps a reference to its old view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottom_margin = null;
    target.ll_container = null;
    target.rl_container = null;
    target.iv_header = null;
    target.tv_name = null;
    target.tv_team_info = null;
    target.tv_point = null;
    target.tv_credits = null;
    target.iv_add_member = null;
    target.ll_anounced = null;
    target.view_anounced_point = null;
    target.tv_anounced = null;
    target.tv_team_role = null;
  }
}
