/*
 * Connects each view of one team card to its TeamsAdapter.DataHolder field, and later releases
 * those references. The constructor looks up every view by id inside the card's root view and
 * stores it in the holder's package-visible field. The typed lookups also cast the view to the
 * field's class. unbind clears the stored holder first and then nulls every field, so it can
 * succeed only once for each binding.
 */
package com.alrara.mydream11.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cricpanga.cricket.R;

public class TeamsAdapter$DataHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled; it becomes null once unbind has run, and that null is how a second
   * unbind is detected.
   */
  private TeamsAdapter.DataHolder target;

  @UiThread
  public TeamsAdapter$DataHolder_ViewBinding(TeamsAdapter.DataHolder target, View source) {
    this.target = target;

    // The quoted text names the field in ButterKnife's error message when the id is missing from
    // the layout or the view has the wrong type.
    target.cv = Utils.findRequiredViewAsType(source, R.id.cv, "field 'cv'", CardView.class);
    // The spacer views are kept as plain View because only their visibility is used, so no cast is
    // requested.
    target.bottom_margin = Utils.findRequiredView(source, R.id.bottom_margin, "field 'bottom_margin'");
    target.top_margin = Utils.findRequiredView(source, R.id.top_margin, "field 'top_margin'");
    target.ivEdit = Utils.findRequiredViewAsType(source, R.id.iv_edit, "field 'ivEdit'", ImageView.class);
    target.ivCopy = Utils.findRequiredViewAsType(source, R.id.iv_copy, "field 'ivCopy'", ImageView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.tv_team_name = Utils.findRequiredViewAsType(source, R.id.tv_team_name, "field 'tv_team_name'", TextView.class);
    target.tv_left_team_name = Utils.findRequiredViewAsType(source, R.id.tv_left_team_name, "field 'tv_left_team_name'", TextView.class);
    target.tv_left_members_count = Utils.findRequiredViewAsType(source, R.id.tv_left_members_count, "field 'tv_left_members_count'", TextView.class);
    target.tv_right_team_name = Utils.findRequiredViewAsType(source, R.id.tv_right_team_name, "field 'tv_right_team_name'", TextView.class);
    target.tv_right_members_count = Utils.findRequiredViewAsType(source, R.id.tv_right_members_count, "field 'tv_right_members_count'", TextView.class);
    target.tv_c = Utils.findRequiredViewAsType(source, R.id.tv_c, "field 'tv_c'", TextView.class);
    target.iv_header_c = Utils.findRequiredViewAsType(source, R.id.iv_header_c, "field 'iv_header_c'", ImageView.class);
    // The red-dot markers are also stored as plain View objects, without a type check.
    target.red_dot_c = Utils.findRequiredView(source, R.id.red_dot_c, "field 'red_dot_c'");
    target.tv_vc = Utils.findRequiredViewAsType(source, R.id.tv_vc, "field 'tv_vc'", TextView.class);
    target.iv_header_vc = Utils.findRequiredViewAsType(source, R.id.iv_header_vc, "field 'iv_header_vc'", ImageView.class);
    target.red_dot_vc = Utils.findRequiredView(source, R.id.red_dot_vc, "field 'red_dot_vc'");
    target.tv_wk_count = Utils.findRequiredViewAsType(source, R.id.tv_wk_count, "field 'tv_wk_count'", TextView.class);
    target.tv_bat_count = Utils.findRequiredViewAsType(source, R.id.tv_bat_count, "field 'tv_bat_count'", TextView.class);
    target.tv_ar_count = Utils.findRequiredViewAsType(source, R.id.tv_ar_count, "field 'tv_ar_count'", TextView.class);
    target.tv_bowl_count = Utils.findRequiredViewAsType(source, R.id.tv_bowl_count, "field 'tv_bowl_count'", TextView.class);
    target.iv_op = Utils.findRequiredViewAsType(source, R.id.iv_op, "field 'iv_op'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamsAdapter.DataHolder target = this.target;
    // A second call finds target already null and throws, instead of silently nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its own reference before it clears the fields, so the holder no longer
    // stays reachable through this object.
    this.target = null;

    target.cv = null;
    target.bottom_margin = null;
    target.top_margin = null;
    target.ivEdit = null;
    target.ivCopy = null;
    target.ivShare = null;
    target.tv_team_name = null;
    target.tv_left_team_name = null;
    target.tv_left_members_count = null;
    target.tv_right_team_name = null;
    target.tv_right_members_count = null;
    target.tv_c = null;
    target.iv_header_c = null;
    target.red_dot_c = null;
    target.tv_vc = null;
    target.iv_header_vc = null;
    target.red_dot_vc = null;
    target.tv_wk_count = null;
    target.tv_bat_count = null;
    target.tv_ar_count = null;
    target.tv_bowl_count = null;
    target.iv_op = null;
  }
}
