/*
 * Binds fourteen view fields of the prize-breakup fragment to views found by id inside a root
 * view, casting each one to its field's type, and clears all of them on unbind. The fragment reads
 * these fields in initView, refreshPrizeView and onClick, so binding must happen before any of
 * those run. After unbind the fields are null; refreshPrizeView checks for this through
 * tv_max_prize, and the delayed scroll checks through nsv_root.
 */
package com.alrara.mydream11.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cricpanga.cricket.R;

public class QuizPrizeBreakupFragment_ViewBinding implements Unbinder {
  public QuizPrizeBreakupFragment target;

  @UiThread
  public QuizPrizeBreakupFragment_ViewBinding(QuizPrizeBreakupFragment target, View source) {
    this.target = target;

    target.nsv_root = Utils.findRequiredViewAsType(source, R.id.nsv_root, "field 'nsv_root'", NestedScrollView.class);
    target.cl_tip_container = Utils.findRequiredViewAsType(source, R.id.cl_tip_container, "field 'cl_tip_container'", ConstraintLayout.class);
    target.iv_tip_close = Utils.findRequiredViewAsType(source, R.id.iv_tip_close, "field 'iv_tip_close'", ImageView.class);
    target.tv_cur_prize = Utils.findRequiredViewAsType(source, R.id.tv_cur_prize, "field 'tv_cur_prize'", TextView.class);
    target.tv_max_prize = Utils.findRequiredViewAsType(source, R.id.tv_max_prize, "field 'tv_max_prize'", TextView.class);
    target.rl_list_top = Utils.findRequiredViewAsType(source, R.id.rl_list_top, "field 'rl_list_top'", RelativeLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    // The two dividers and the guide view are looked up without a cast, because their fields are
    // plain View.
    target.divider_2 = Utils.findRequiredView(source, R.id.divider_2, "field 'divider_2'");
    target.divider_1 = Utils.findRequiredView(source, R.id.divider_1, "field 'divider_1'");
    target.tv_players = Utils.findRequiredViewAsType(source, R.id.tv_players, "field 'tv_players'", TextView.class);
    target.tv_winners = Utils.findRequiredViewAsType(source, R.id.tv_winners, "field 'tv_winners'", TextView.class);
    target.cl_invite = Utils.findRequiredViewAsType(source, R.id.cl_invite, "field 'cl_invite'", ConstraintLayout.class);
    target.tv_invite = Utils.findRequiredViewAsType(source, R.id.tv_invite, "field 'tv_invite'", TextView.class);
    target.view_guide = Utils.findRequiredView(source, R.id.view_guide, "field 'view_guide'");
  }

  @Override
  @CallSuper
  public void unbind() {
    QuizPrizeBreakupFragment target = this.target;
    // A second unbind throws, because the first one already cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these fields are null, the fragment's checks on tv_max_prize and nsv_root can tell that
    // its views are gone.
    target.nsv_root = null;
    target.cl_tip_container = null;
    target.iv_tip_close = null;
    target.tv_cur_prize = null;
    target.tv_max_prize = null;
    target.rl_list_top = null;
    target.rv = null;
    target.divider_2 = null;
    target.divider_1 = null;
    target.tv_players = null;
    target.tv_winners = null;
    target.cl_invite = null;
    target.tv_invite = null;
    target.view_guide = null;
  }
}
