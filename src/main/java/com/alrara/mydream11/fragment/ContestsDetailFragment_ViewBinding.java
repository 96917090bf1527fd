/*
 * Binds a ContestsDetailFragment to its inflated layout. The constructor finds forty-four required
 * views by ID under a source view and assigns them to the fragment's fields. It then reads two
 * tab-title strings from the resources of that view's context. unbind() sets those forty-four view
 * fields to null and drops this binding's reference to the fragment, leaving the strings in place.
 * Construction comes first, and only the first unbind() call on an instance succeeds.
 */
package com.alrara.mydream11.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cricpanga.cricket.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.xuexiang.xui.widget.progress.HorizontalProgressView;

/**
 * Returned to the fragment's owner as a Butter Knife Unbinder; calling unbind() on it is what
 * releases the fragment's view references.
 */
public class ContestsDetailFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind() clears it; the null check in unbind() relies on this
   * field.
   */
  public ContestsDetailFragment fragment;

  /**
   * Main-thread only; source must contain every ID listed below with the matching view class, and
   * it is not retained after construction.
   */
  @UiThread
  public ContestsDetailFragment_ViewBinding(ContestsDetailFragment fragment, View source) {
    // Set first, before the lookups, so a lookup that throws still leaves this field pointing at
    // the fragment.
    this.fragment = fragment;

    // On a missing ID or a view of the wrong class, the lookup throws IllegalStateException with
    // the quoted field name in its message. That stops the constructor at that line, leaving
    // earlier fields assigned and later ones unchanged.
    fragment.mTlTab = Utils.findRequiredViewAsType(source, R.id.tl_tab, "field 'mTlTab'", TabLayout.class);
    fragment.mVp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mVp'", ViewPager.class);
    fragment.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    fragment.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    fragment.tvPerPrize = Utils.findRequiredViewAsType(source, R.id.tv_per_prize, "field 'tvPerPrize'", TextView.class);
    fragment.tvPerPrizeFull = Utils.findRequiredViewAsType(source, R.id.tv_per_prize_full, "field 'tvPerPrizeFull'", TextView.class);
    fragment.tvLeftSpots = Utils.findRequiredViewAsType(source, R.id.tv_left_spots, "field 'tvLeftSpots'", TextView.class);
    fragment.tvLeftSpotsFull = Utils.findRequiredViewAsType(source, R.id.tv_left_spots_full, "field 'tvLeftSpotsFull'", TextView.class);
    fragment.tv_total_prize = Utils.findRequiredViewAsType(source, R.id.tv_total_prize, "field 'tv_total_prize'", TextView.class);
    // Requires the layout's view with this ID to be an xui HorizontalProgressView; the same type
    // is expected for pb_dynamic further down.
    fragment.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", HorizontalProgressView.class);
    fragment.tv_total_spots = Utils.findRequiredViewAsType(source, R.id.tv_total_spots, "field 'tv_total_spots'", TextView.class);
    fragment.tv_first_prize = Utils.findRequiredViewAsType(source, R.id.tv_first_prize, "field 'tv_first_prize'", TextView.class);
    fragment.tv_winner_ratio = Utils.findRequiredViewAsType(source, R.id.tv_winner_ratio, "field 'tv_winner_ratio'", TextView.class);
    fragment.tv_c = Utils.findRequiredViewAsType(source, R.id.tv_c, "field 'tv_c'", TextView.class);
    fragment.tv_confirmid = Utils.findRequiredViewAsType(source, R.id.tv_confirmid, "field 'tv_confirmid'", TextView.class);
    fragment.tv_m = Utils.findRequiredViewAsType(source, R.id.tv_m, "field 'tv_m'", TextView.class);
    fragment.tv_multi = Utils.findRequiredViewAsType(source, R.id.tv_multi, "field 'tv_multi'", TextView.class);
    fragment.tv_s = Utils.findRequiredViewAsType(source, R.id.tv_s, "field 'tv_s'", TextView.class);
    fragment.tv_single = Utils.findRequiredViewAsType(source, R.id.tv_single, "field 'tv_single'", TextView.class);
    fragment.ll_private = Utils.findRequiredViewAsType(source, R.id.ll_private, "field 'll_private'", LinearLayout.class);
    fragment.tv_contest_name = Utils.findRequiredViewAsType(source, R.id.tv_contest_name, "field 'tv_contest_name'", TextView.class);
    fragment.tv_practice_contest = Utils.findRequiredViewAsType(source, R.id.tv_practice_contest, "field 'tv_practice_contest'", TextView.class);
    fragment.tv_prize_size = Utils.findRequiredViewAsType(source, R.id.tv_prize_size, "field 'tv_prize_size'", TextView.class);
    fragment.entry = Utils.findRequiredViewAsType(source, R.id.entry, "field 'entry'", TextView.class);
    fragment.iv_cup = Utils.findRequiredViewAsType(source, R.id.iv_cup, "field 'iv_cup'", ImageView.class);
    fragment.rl_content_normal = Utils.findRequiredViewAsType(source, R.id.rl_content_normal, "field 'rl_content_normal'", RelativeLayout.class);
    fragment.ll_detail_dynamic = Utils.findRequiredViewAsType(source, R.id.ll_detail_dynamic, "field 'll_detail_dynamic'", LinearLayout.class);
    fragment.tv_min = Utils.findRequiredViewAsType(source, R.id.tv_min, "field 'tv_min'", TextView.class);
    fragment.tv_cur_entry_unit = Utils.findRequiredViewAsType(source, R.id.tv_cur_entry_unit, "field 'tv_cur_entry_unit'", TextView.class);
    fragment.tv_cur_entry = Utils.findRequiredViewAsType(source, R.id.tv_cur_entry, "field 'tv_cur_entry'", TextView.class);
    fragment.pb_dynamic = Utils.findRequiredViewAsType(source, R.id.pb_dynamic, "field 'pb_dynamic'", HorizontalProgressView.class);
    fragment.tv_max_prize = Utils.findRequiredViewAsType(source, R.id.tv_max_prize, "field 'tv_max_prize'", TextView.class);
    fragment.tv_max_spots = Utils.findRequiredViewAsType(source, R.id.tv_max_spots, "field 'tv_max_spots'", TextView.class);
    fragment.tv_cur_prize = Utils.findRequiredViewAsType(source, R.id.tv_cur_prize, "field 'tv_cur_prize'", TextView.class);
    fragment.tv_cur_spots = Utils.findRequiredViewAsType(source, R.id.tv_cur_spots, "field 'tv_cur_spots'", TextView.class);
    fragment.tv_dynamic_left_spots = Utils.findRequiredViewAsType(source, R.id.tv_dynamic_left_spots, "field 'tv_dynamic_left_spots'", TextView.class);
    fragment.tv_dynamic_left_spots_full = Utils.findRequiredViewAsType(source, R.id.tv_dynamic_left_spots_full, "field 'tv_dynamic_left_spots_full'", TextView.class);
    fragment.tv_dynamic_total_spots = Utils.findRequiredViewAsType(source, R.id.tv_dynamic_total_spots, "field 'tv_dynamic_total_spots'", TextView.class);
    fragment.tv_dynamic_per_prize = Utils.findRequiredViewAsType(source, R.id.tv_dynamic_per_prize, "field 'tv_dynamic_per_prize'", TextView.class);
    fragment.tv_dynamic_cur = Utils.findRequiredViewAsType(source, R.id.tv_dynamic_cur, "field 'tv_dynamic_cur'", TextView.class);
    fragment.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    // Uses the untyped lookup, so this field receives a plain View and any view class in the
    // layout is accepted for this ID.
    fragment.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    fragment.ll_bonus = Utils.findRequiredViewAsType(source, R.id.ll_bonus, "field 'll_bonus'", LinearLayout.class);
    fragment.tv_bonus = Utils.findRequiredViewAsType(source, R.id.tv_bonus, "field 'tv_bonus'", TextView.class);
    // The resources come from the source view's context, so the tab titles match that view's
    // configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    // These two string fields are set once here; unbind() does not reset them.
    fragment.tabPrizeBreakup = res.getString(R.string.tab_prize_breakup);
    fragment.tabLeaderboard = res.getString(R.string.tab_leaderboard);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContestsDetailFragment fragment = this.fragment;
    // Makes a repeated unbind() fail loudly: after the first call the field below is null.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the view fields, while the local copy above still reaches the fragment.
    this.fragment = null;

    // Nulls exactly the forty-four view fields assigned in the constructor. After this the
    // fragment must not touch them until a new binding is created.
    fragment.mTlTab = null;
    fragment.mVp = null;
    fragment.mSwipeRefreshLayout = null;
    fragment.appBarLayout = null;
    fragment.tvPerPrize = null;
    fragment.tvPerPrizeFull = null;
    fragment.tvLeftSpots = null;
    fragment.tvLeftSpotsFull = null;
    fragment.tv_total_prize = null;
    fragment.pb = null;
    fragment.tv_total_spots = null;
    fragment.tv_first_prize = null;
    fragment.tv_winner_ratio = null;
    fragment.tv_c = null;
    fragment.tv_confirmid = null;
    fragment.tv_m = null;
    fragment.tv_multi = null;
    fragment.tv_s = null;
    fragment.tv_single = null;
    fragment.ll_private = null;
    fragment.tv_contest_name = null;
    fragment.tv_practice_contest = null;
    fragment.tv_prize_size = null;
    fragment.entry = null;
    fragment.iv_cup = null;
    fragment.rl_content_normal = null;
    fragment.ll_detail_dynamic = null;
    fragment.tv_min = null;
    fragment.tv_cur_entry_unit = null;
    fragment.tv_cur_entry = null;
    fragment.pb_dynamic = null;
    fragment.tv_max_prize = null;
    fragment.tv_max_spots = null;
    fragment.tv_cur_prize = null;
    fragment.tv_cur_spots = null;
    fragment.tv_dynamic_left_spots = null;
    fragment.tv_dynamic_left_spots_full = null;
    fragment.tv_dynamic_total_spots = null;
    fragment.tv_dynamic_per_prize = null;
    fragment.tv_dynamic_cur = null;
    fragment.ll_bottom = null;
    fragment.divider = null;
    fragment.ll_bonus = null;
    fragment.tv_bonus = null;
  }
}
