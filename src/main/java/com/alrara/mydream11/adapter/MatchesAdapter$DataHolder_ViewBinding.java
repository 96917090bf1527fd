/*
 * Looks up each view of a match list row by resource id inside a given root view, assigns it to
 * the matching public field of MatchesAdapter.DataHolder, and clears those fields again on unbind.
 * The constructor fills every field in one pass and keeps the holder as target. unbind nulls the
 * same fields and then drops target, so bind and unbind form a strict pair. A second unbind call
 * fails instead of silently doing nothing. The string passed with each lookup names the field, so
 * an error about a missing view points straight at it.
 */
package com.alrara.mydream11.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cricpanga.cricket.R;

public class MatchesAdapter$DataHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled. It is set to null by unbind, and that null is what the
   * guard there uses to detect a repeated call.
   */
  public MatchesAdapter.DataHolder target;

  @UiThread
  public MatchesAdapter$DataHolder_ViewBinding(MatchesAdapter.DataHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType both finds the view and casts it to the given class. A view absent
    // from the layout raises an exception carrying the field description rather than leaving the
    // field null, and so does a view of another type.
    target.tv_match_name = Utils.findRequiredViewAsType(source, R.id.tv_match_name, "field 'tv_match_name'", TextView.class);
    // The two team background views are bound as plain View with findRequiredView because no cast
    // is needed. The adapter only recolours their background drawable.
    target.view_left_team_bg = Utils.findRequiredView(source, R.id.view_left_team_bg, "field 'view_left_team_bg'");
    target.view_right_team_bg = Utils.findRequiredView(source, R.id.view_right_team_bg, "field 'view_right_team_bg'");
    target.iv_left_team = Utils.findRequiredViewAsType(source, R.id.iv_left_team, "field 'iv_left_team'", ImageView.class);
    target.iv_right_team = Utils.findRequiredViewAsType(source, R.id.iv_right_team, "field 'iv_right_team'", ImageView.class);
    target.tv_left_team = Utils.findRequiredViewAsType(source, R.id.tv_left_team, "field 'tv_left_team'", TextView.class);
    target.tv_right_team = Utils.findRequiredViewAsType(source, R.id.tv_right_team, "field 'tv_right_team'", TextView.class);
    target.tv_lead_time = Utils.findRequiredViewAsType(source, R.id.tv_lead_time, "field 'tv_lead_time'", TextView.class);
    target.ll_right_tip = Utils.findRequiredViewAsType(source, R.id.ll_right_tip, "field 'll_right_tip'", LinearLayout.class);
    target.tv_right_tip = Utils.findRequiredViewAsType(source, R.id.tv_right_tip, "field 'tv_right_tip'", TextView.class);
    // cv is bound as a CardView because the adapter reads its layout params and attaches the click
    // listener to it.
    target.cv = Utils.findRequiredViewAsType(source, R.id.cv, "field 'cv'", CardView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.iv_right_alarm = Utils.findRequiredViewAsType(source, R.id.iv_right_alarm, "field 'iv_right_alarm'", ImageView.class);
    target.ll_teams_contests = Utils.findRequiredViewAsType(source, R.id.ll_teams_contests, "field 'll_teams_contests'", LinearLayout.class);
    target.tv_team_count = Utils.findRequiredViewAsType(source, R.id.tv_team_count, "field 'tv_team_count'", TextView.class);
    target.tv_contest_count = Utils.findRequiredViewAsType(source, R.id.tv_contest_count, "field 'tv_contest_count'", TextView.class);
    target.tv_contest_unit = Utils.findRequiredViewAsType(source, R.id.tv_contest_unit, "field 'tv_contest_unit'", TextView.class);
    target.tv_live = Utils.findRequiredViewAsType(source, R.id.tv_live, "field 'tv_live'", TextView.class);
    target.tv_completed = Utils.findRequiredViewAsType(source, R.id.tv_completed, "field 'tv_completed'", TextView.class);
    target.tv_vs = Utils.findRequiredViewAsType(source, R.id.tv_vs, "field 'tv_vs'", TextView.class);
    // mask is also a plain View. The adapter only toggles its visibility.
    target.mask = Utils.findRequiredView(source, R.id.mask, "field 'mask'");
    target.tv_left_team_ic = Utils.findRequiredViewAsType(source, R.id.tv_left_team_ic, "field 'tv_left_team_ic'", TextView.class);
    target.tv_right_team_ic = Utils.findRequiredViewAsType(source, R.id.tv_right_team_ic, "field 'tv_right_team_ic'", TextView.class);
    target.ll_win = Utils.findRequiredViewAsType(source, R.id.ll_win, "field 'll_win'", LinearLayout.class);
    target.tv_win = Utils.findRequiredViewAsType(source, R.id.tv_win, "field 'tv_win'", TextView.class);
    target.ll_mega = Utils.findRequiredViewAsType(source, R.id.ll_mega, "field 'll_mega'", LinearLayout.class);
    target.tv_mega_prize = Utils.findRequiredViewAsType(source, R.id.tv_mega_prize, "field 'tv_mega_prize'", TextView.class);
    // cl_bottom is the last lookup. Any view added to DataHolder needs a line here and a matching
    // null in unbind, or it stays unset or keeps its reference after unbinding.
    target.cl_bottom = Utils.findRequiredViewAsType(source, R.id.cl_bottom, "field 'cl_bottom'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The holder is copied to a local first so that target can be cleared before the fields are
    // nulled, while the fields are still reachable.
    MatchesAdapter.DataHolder target = this.target;
    // Calling unbind twice reaches this throw, because the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled here in the same order. After this the
    // holder no longer references any view of its row.
    target.tv_match_name = null;
    target.view_left_team_bg = null;
    target.view_right_team_bg = null;
    target.iv_left_team = null;
    target.iv_right_team = null;
    target.tv_left_team = null;
    target.tv_right_team = null;
    target.tv_lead_time = null;
    target.ll_right_tip = null;
    target.tv_right_tip = null;
    target.cv = null;
    target.text = null;
    target.iv_right_alarm = null;
    target.ll_teams_contests = null;
    target.tv_team_count = null;
    target.tv_contest_count = null;
    target.tv_contest_unit = null;
    target.tv_live = null;
    target.tv_completed = null;
    target.tv_vs = null;
    target.mask = null;
    target.tv_left_team_ic = null;
    target.tv_right_team_ic = null;
    target.ll_win = null;
    target.tv_win = null;
    target.ll_mega = null;
    target.tv_mega_prize = null;
    target.cl_bottom = null;
  }
}
