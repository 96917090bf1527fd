/*
 * Fills the view fields of a LeaderBoardAdapter.DataHolder from an inflated leaderboard row and
 * clears them again. ButterKnife.bind in the holder's constructor creates this object, and its
 * constructor looks up each of the thirteen views by id in the given source view. unbind then
 * nulls the same fields. unbind works once per instance: it clears target before nulling the
 * fields, so a second call finds it null and throws.
 */
package com.alrara.mydream11.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cricpanga.cricket.R;

public class LeaderBoardAdapter$DataHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  public LeaderBoardAdapter.DataHolder target;

  @UiThread
  public LeaderBoardAdapter$DataHolder_ViewBinding(LeaderBoardAdapter.DataHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the given class,
    // and the quoted string names the field in that error message. The row layout must therefore
    // contain every one of these ids.
    target.tvTeamName = Utils.findRequiredViewAsType(source, R.id.tv_team_name, "field 'tvTeamName'", TextView.class);
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", ImageView.class);
    target.ivSwitchTeam = Utils.findRequiredViewAsType(source, R.id.iv_switch_team, "field 'ivSwitchTeam'", ImageView.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    target.flBg = Utils.findRequiredViewAsType(source, R.id.fl_bg, "field 'flBg'", FrameLayout.class);
    // divider and ll_rank are typed as plain View, so no class check is made for them.
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    target.bottom_margin = Utils.findRequiredViewAsType(source, R.id.bottom_margin, "field 'bottom_margin'", RelativeLayout.class);
    target.ll_rank = Utils.findRequiredView(source, R.id.ll_rank, "field 'll_rank'");
    target.tv_point = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'tv_point'", TextView.class);
    target.tv_team_ranking = Utils.findRequiredViewAsType(source, R.id.tv_team_ranking, "field 'tv_team_ranking'", TextView.class);
    target.iv_status = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'iv_status'", ImageView.class);
    target.ll_win = Utils.findRequiredViewAsType(source, R.id.ll_win, "field 'll_win'", LinearLayout.class);
    target.tv_win = Utils.findRequiredViewAsType(source, R.id.tv_win, "field 'tv_win'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LeaderBoardAdapter.DataHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a second call stops at the check above instead of
    // running the field resets again.
    this.target = null;

    target.tvTeamName = null;
    target.ivHeader = null;
    target.ivSwitchTeam = null;
    target.llContainer = null;
    target.flBg = null;
    target.divider = null;
    target.bottom_margin = null;
    target.ll_rank = null;
    target.tv_point = null;
    target.tv_team_ranking = null;
    target.iv_status = null;
    target.ll_win = null;
    target.tv_win = null;
  }
}
