/*
 * Binds a ContestsDetailFragmentNew to its inflated layout. The constructor looks up forty views
 * by resource ID inside a source view and writes each one straight into a field of the fragment.
 * It then loads two tab-title strings from the resources of that view's context. unbind() undoes
 * only the view assignments: it sets each of those forty fields back to null and drops this
 * object's own link to the fragment. The constructor runs once, and unbind() may then succeed only
 * once per instance.
 */
package com.alrara.mydream11.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cricpanga.cricket.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.alrara.mydream11.widget.BevelProgressForContest;

/**
 * Implements Butter Knife's Unbinder, so whoever creates this binding keeps the returned object
 * and calls unbind() when the fragment's views are torn down.
 */
public class ContestsDetailFragmentNew_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); unbind() uses null here as its "already cleared"
   * marker.
   */
  public ContestsDetailFragmentNew fragment;

  /**
   * Must be called on the main thread with the root view that holds every ID below; source is
   * searched but not kept.
   */
  @UiThread
  public ContestsDetailFragmentNew_ViewBinding(ContestsDetailFragmentNew fragment, View source) {
    // Stored before any lookup, so the fragment reference is already held even if a later lookup
    // throws.
    this.fragment = fragment;

    // Each lookup throws IllegalStateException naming the quoted field if the ID is absent from
    // source or the view is not of the given class. Lookups run in order, so on such a failure the
    // fields assigned before it stay set and the rest stay as they were.
    fragment.mTlTab = Utils.findRequiredViewAsType(source, R.id.tl_tab, "field 'mTlTab'", TabLayout.class);
    fragment.mVp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mVp'", ViewPager.class);
    fragment.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    fragment.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    fragment.tv_total_prize = Utils.findRequiredViewAsType(source, R.id.tv_total_prize, "field 'tv_total_prize'", TextView.class);
    // Bound to the app's own progress widget, so the layout's view with this ID must be that
    // widget or a subclass of it.
    fragment.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", BevelProgressForContest.class);
    fragment.tv_total_spots = Utils.findRequiredViewAsType(source, R.id.tv_total_spots, "field 'tv_total_spots'", TextView.class);
    fragment.tv_first_prize = Utils.findRequiredViewAsType(source, R.id.tv_first_prize, "field 'tv_first_prize'", TextView.class);
    fragment.tv_winner_ratio = Utils.findRequiredViewAsType(source, R.id.tv_winner_ratio, "field 'tv_winner_ratio'", TextView.class);
    fragment.iv_c = Utils.findRequiredViewAsType(source, R.id.iv_c, "field 'iv_c'", ImageView.class);
    fragment.tv_confirmid = Utils.findRequiredViewAsType(source, R.id.tv_confirmid, "field 'tv_confirmid'", TextView.class);
    fragment.iv_m = Utils.findRequiredViewAsType(source, R.id.iv_m, "field 'iv_m'", ImageView.class);
    fragment.tv_multi = Utils.findRequiredViewAsType(source, R.id.tv_multi, "field 'tv_multi'", TextView.class);
    fragment.iv_s = Utils.findRequiredViewAsType(source, R.id.iv_s, "field 'iv_s'", ImageView.class);
    fragment.tv_single = Utils.findRequiredViewAsType(source, R.id.tv_single, "field 'tv_single'", TextView.class);
    fragment.ll_private = Utils.findRequiredViewAsType(source, R.id.ll_private, "field 'll_private'", LinearLayout.class);
    fragment.tv_contest_name = Utils.findRequiredViewAsType(source, R.id.tv_contest_name, "field 'tv_contest_name'", TextView.class);
    fragment.tv_practice_contest = Utils.findRequiredViewAsType(source, R.id.tv_practice_contest, "field 'tv_practice_contest'", TextView.class);
    fragment.tv_prize_size = Utils.findRequiredViewAsType(source, R.id.tv_prize_size, "field 'tv_prize_size'", TextView.class);
    fragment.iv_cup = Utils.findRequiredViewAsType(source, R.id.iv_cup, "field 'iv_cup'", ImageView.class);
    fragment.ll_content_normal = Utils.findRequiredViewAsType(source, R.id.ll_content_normal, "field 'll_content_normal'", LinearLayout.class);
    fragment.cl_dynamic = Utils.findRequiredViewAsType(source, R.id.cl_dynamic, "field 'cl_dynamic'", ConstraintLayout.class);
    fragment.tv_max_prize = Utils.findRequiredViewAsType(source, R.id.tv_max_prize, "field 'tv_max_prize'", TextView.class);
    fragment.tv_dynamic_max = Utils.findRequiredViewAsType(source, R.id.tv_dynamic_max, "field 'tv_dynamic_max'", TextView.class);
    fragment.tv_max_spots = Utils.findRequiredViewAsType(source, R.id.tv_max_spots, "field 'tv_max_spots'", TextView.class);
    fragment.tv_cur_prize = Utils.findRequiredViewAsType(source, R.id.tv_cur_prize, "field 'tv_cur_prize'", TextView.class);
    fragment.tv_dynamic_cur = Utils.findRequiredViewAsType(source, R.id.tv_dynamic_cur, "field 'tv_dynamic_cur'", TextView.class);
    fragment.tv_cur_spots = Utils.findRequiredViewAsType(source, R.id.tv_cur_spots, "field 'tv_cur_spots'", TextView.class);
    fragment.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    fragment.tv_left_match_name = Utils.findRequiredViewAsType(source, R.id.tv_left_match_name, "field 'tv_left_match_name'", TextView.class);
    fragment.tv_right_match_name = Utils.findRequiredViewAsType(source, R.id.tv_right_match_name, "field 'tv_right_match_name'", TextView.class);
    fragment.iv_left_img = Utils.findRequiredViewAsType(source, R.id.iv_left_img, "field 'iv_left_img'", ImageView.class);
    fragment.iv_right_img = Utils.findRequiredViewAsType(source, R.id.iv_right_img, "field 'iv_right_img'", ImageView.class);
    fragment.cl_bottom_content = Utils.findRequiredViewAsType(source, R.id.cl_bottom_content, "field 'cl_bottom_content'", ConstraintLayout.class);
    fragment.tv_play_again = Utils.findRequiredViewAsType(source, R.id.tv_play_again, "field 'tv_play_again'", TextView.class);
    fragment.tv_team_count = Utils.findRequiredViewAsType(source, R.id.tv_team_count, "field 'tv_team_count'", TextView.class);
    fragment.iv_bonus = Utils.findRequiredViewAsType(source, R.id.iv_bonus, "field 'iv_bonus'", ImageView.class);
    fragment.tv_bonus = Utils.findRequiredViewAsType(source, R.id.tv_bonus, "field 'tv_bonus'", TextView.class);
    fragment.tv_bonus_des = Utils.findRequiredViewAsType(source, R.id.tv_bonus_des, "field 'tv_bonus_des'", TextView.class);
    fragment.tv_end_time = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
    // Uses the context of the source view, so the strings follow that view's configuration, such
    // as its locale.
    Context context = source.getContext();
    Resources res = context.getResources();
    // Plain strings, not views; unbind() leaves both tab titles untouched.
    fragment.tabPrizeBreakup = res.getString(R.string.tab_prize_breakup);
    fragment.tabLeaderboard = res.getString(R.string.tab_leaderboard);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the field can be nulled first while the fragment's views are still
    // cleared through the local.
    ContestsDetailFragmentNew fragment = this.fragment;
    // A second call finds the field already null and fails here instead of silently doing nothing.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    // Clears the same forty fields the constructor set, so the fragment stops holding views from
    // the destroyed layout; after this, any use of them in the fragment hits null.
    fragment.mTlTab = null;
    fragment.mVp = null;
    fragment.mSwipeRefreshLayout = null;
    fragment.appBarLayout = null;
    fragment.tv_total_prize = null;
    fragment.pb = null;
    fragment.tv_total_spots = null;
    fragment.tv_first_prize = null;
    fragment.tv_winner_ratio = null;
    fragment.iv_c = null;
    fragment.tv_confirmid = null;
    fragment.iv_m = null;
    fragment.tv_multi = null;
    fragment.iv_s = null;
    fragment.tv_single = null;
    fragment.ll_private = null;
    fragment.tv_contest_name = null;
    fragment.tv_practice_contest = null;
    fragment.tv_prize_size = null;
    fragment.iv_cup = null;
    fragment.ll_content_normal = null;
    fragment.cl_dynamic = null;
    fragment.tv_max_prize = null;
    fragment.tv_dynamic_max = null;
    fragment.tv_max_spots = null;
    fragment.tv_cur_prize = null;
    fragment.tv_dynamic_cur = null;
    fragment.tv_cur_spots = null;
    fragment.ll_bottom = null;
    fragment.tv_left_match_name = null;
    fragment.tv_right_match_name = null;
    fragment.iv_left_img = null;
    fragment.iv_right_img = null;
    fragment.cl_bottom_content = null;
    fragment.tv_play_again = null;
    fragment.tv_team_count = null;
    fragment.iv_bonus = null;
    fragment.tv_bonus = null;
    fragment.tv_bonus_des = null;
    fragment.tv_end_time = null;
  }
}
