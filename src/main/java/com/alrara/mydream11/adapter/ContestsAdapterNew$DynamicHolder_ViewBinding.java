/*
 * Fills each view field of a DynamicHolder by looking its id up in the inflated item layout, and
 * nulls all of them again when unbind is called. The fields it fills differ from DataHolder's,
 * with spots counts, current and maximum prize, a bonus row and a different progress-bar class, so
 * this layout needs its own set of ids. Every lookup is required, so a layout without one of these
 * ids fails while the holder is being built. unbind may run only once, and a repeat call throws
 * IllegalStateException.
 */
package com.alrara.mydream11.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cricpanga.cricket.R;
import com.xuexiang.xui.widget.progress.HorizontalProgressView;

/**
 * ButterKnife.bind in DynamicHolder's constructor creates one of these per holder.
 */
public class ContestsAdapterNew$DynamicHolder_ViewBinding implements Unbinder {
  /**
   * Refers to the holder between construction and unbind. unbind sets it to null to record that
   * the fields are cleared.
   */
  public ContestsAdapterNew.DynamicHolder target;

  @UiThread
  public ContestsAdapterNew$DynamicHolder_ViewBinding(ContestsAdapterNew.DynamicHolder target,
      View source) {
    // The target is stored before any lookup, but if a lookup throws, the constructor never
    // returns, so there is nothing left to unbind.
    this.target = target;

    // Returns an untyped View because bottom_margin is only shown or hidden. A missing id throws
    // an exception that names the field.
    target.bottom_margin = Utils.findRequiredView(source, R.id.bottom_margin, "field 'bottom_margin'");
    target.ll_title_container = Utils.findRequiredViewAsType(source, R.id.ll_title_container, "field 'll_title_container'", LinearLayout.class);
    target.ll_share = Utils.findRequiredViewAsType(source, R.id.ll_share, "field 'll_share'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_hint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tv_hint'", TextView.class);
    target.rl_more = Utils.findRequiredViewAsType(source, R.id.rl_more, "field 'rl_more'", RelativeLayout.class);
    target.tv_more = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tv_more'", TextView.class);
    target.rl_more_all = Utils.findRequiredViewAsType(source, R.id.rl_more_all, "field 'rl_more_all'", RelativeLayout.class);
    target.cv_more_all = Utils.findRequiredViewAsType(source, R.id.cv_more_all, "field 'cv_more_all'", CardView.class);
    target.tv_more_all = Utils.findRequiredViewAsType(source, R.id.tv_more_all, "field 'tv_more_all'", TextView.class);
    target.cv = Utils.findRequiredViewAsType(source, R.id.cv, "field 'cv'", CardView.class);
    target.tv_per_prize = Utils.findRequiredViewAsType(source, R.id.tv_per_prize, "field 'tv_per_prize'", TextView.class);
    // tv_left_spots, tv_left_spots_full and tv_total_spots take the place of the per-prize-full
    // and total-prize fields that DataHolder binds at the same point.
    target.tv_left_spots = Utils.findRequiredViewAsType(source, R.id.tv_left_spots, "field 'tv_left_spots'", TextView.class);
    target.tv_left_spots_full = Utils.findRequiredViewAsType(source, R.id.tv_left_spots_full, "field 'tv_left_spots_full'", TextView.class);
    target.tv_total_spots = Utils.findRequiredViewAsType(source, R.id.tv_total_spots, "field 'tv_total_spots'", TextView.class);
    target.tv_winner_ratio = Utils.findRequiredViewAsType(source, R.id.tv_winner_ratio, "field 'tv_winner_ratio'", TextView.class);
    target.iv_cup = Utils.findRequiredViewAsType(source, R.id.iv_cup, "field 'iv_cup'", ImageView.class);
    target.tv_first_prize = Utils.findRequiredViewAsType(source, R.id.tv_first_prize, "field 'tv_first_prize'", TextView.class);
    target.tv_s = Utils.findRequiredViewAsType(source, R.id.tv_s, "field 'tv_s'", TextView.class);
    target.tv_c = Utils.findRequiredViewAsType(source, R.id.tv_c, "field 'tv_c'", TextView.class);
    target.tv_m = Utils.findRequiredViewAsType(source, R.id.tv_m, "field 'tv_m'", TextView.class);
    target.tv_min = Utils.findRequiredViewAsType(source, R.id.tv_min, "field 'tv_min'", TextView.class);
    // Unlike DataHolder, this layout's pb must be a HorizontalProgressView, and the cast throws if
    // the layout declares another class.
    target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", HorizontalProgressView.class);
    target.rl_joined_num = Utils.findRequiredViewAsType(source, R.id.rl_joined_num, "field 'rl_joined_num'", RelativeLayout.class);
    target.tv_joined_num = Utils.findRequiredViewAsType(source, R.id.tv_joined_num, "field 'tv_joined_num'", TextView.class);
    target.tv_max_prize = Utils.findRequiredViewAsType(source, R.id.tv_max_prize, "field 'tv_max_prize'", TextView.class);
    target.tv_cur_prize = Utils.findRequiredViewAsType(source, R.id.tv_cur_prize, "field 'tv_cur_prize'", TextView.class);
    // ll_bottom has to be set here before DynamicHolder's constructor continues, because that
    // constructor sets its background colour right after binding.
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    target.ll_bonus = Utils.findRequiredViewAsType(source, R.id.ll_bonus, "field 'll_bonus'", LinearLayout.class);
    target.tv_bonus = Utils.findRequiredViewAsType(source, R.id.tv_bonus, "field 'tv_bonus'", TextView.class);
    target.tv_cur_prize_pool = Utils.findRequiredViewAsType(source, R.id.tv_cur_prize_pool, "field 'tv_cur_prize_pool'", TextView.class);
    target.tv_pb_min = Utils.findRequiredViewAsType(source, R.id.tv_pb_min, "field 'tv_pb_min'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied into a local variable so the fields can still be nulled after the instance reference
    // is cleared.
    ContestsAdapterNew.DynamicHolder target = this.target;
    // Rejects a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that any later call hits the guard above.
    this.target = null;

    // Each assignment releases the holder's reference to one view of the item layout.
    target.bottom_margin = null;
    target.ll_title_container = null;
    target.ll_share = null;
    target.tv_title = null;
    target.tv_hint = null;
    target.rl_more = null;
    target.tv_more = null;
    target.rl_more_all = null;
    target.cv_more_all = null;
    target.tv_more_all = null;
    target.cv = null;
    target.tv_per_prize = null;
    target.tv_left_spots = null;
    target.tv_left_spots_full = null;
    target.tv_total_spots = null;
    target.tv_winner_ratio = null;
    target.iv_cup = null;
    target.tv_first_prize = null;
    target.tv_s = null;
    target.tv_c = null;
    target.tv_m = null;
    target.tv_min = null;
    target.pb = null;
    target.rl_joined_num = null;
    target.tv_joined_num = null;
    target.tv_max_prize = null;
    target.tv_cur_prize = null;
    target.ll_bottom = null;
    target.ll_bonus = null;
    target.tv_bonus = null;
    target.tv_cur_prize_pool = null;
    target.tv_pb_min = null;
  }
}
