/*
 * Binds the views of a MyContestsDetailFragment by resource id into its public fields and reads
 * its three tab title strings. The constructor has to run before the fragment's initViews uses any
 * of these views. unbind() clears them all and may be called only once. The fragment's many null
 * checks on views such as mSwipeRefreshLayout and tv_info guard against request replies that
 * arrive after this clearing.
 */
package com.alrara.mydream11.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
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

public class MyContestsDetailFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled in; null after unbind(), which marks the bindings as already
   * cleared.
   */
  public MyContestsDetailFragment target;

  @UiThread
  public MyContestsDetailFragment_ViewBinding(MyContestsDetailFragment target, View source) {
    this.target = target;

    // Every lookup is required: ButterKnife's Utils throws if the id is missing or the view has a
    // different class, naming the quoted field in the error. A layout lacking any of these ids
    // therefore fails at bind time, not later in the fragment.
    target.mTlTab = Utils.findRequiredViewAsType(source, R.id.tl_tab, "field 'mTlTab'", TabLayout.class);
    target.mVp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mVp'", ViewPager.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.rl_header2 = Utils.findRequiredViewAsType(source, R.id.rl_header2, "field 'rl_header2'", RelativeLayout.class);
    target.tv_pool_size = Utils.findRequiredViewAsType(source, R.id.tv_pool_size, "field 'tv_pool_size'", TextView.class);
    target.tv_spots = Utils.findRequiredViewAsType(source, R.id.tv_spots, "field 'tv_spots'", TextView.class);
    target.tv_entry = Utils.findRequiredViewAsType(source, R.id.tv_entry, "field 'tv_entry'", TextView.class);
    target.rl_content_practice = Utils.findRequiredViewAsType(source, R.id.rl_content_practice, "field 'rl_content_practice'", RelativeLayout.class);
    target.tv_practice_spots = Utils.findRequiredViewAsType(source, R.id.tv_practice_spots, "field 'tv_practice_spots'", TextView.class);
    target.tvLeftTeam = Utils.findRequiredViewAsType(source, R.id.tv_left_team, "field 'tvLeftTeam'", TextView.class);
    target.tv_left_score1 = Utils.findRequiredViewAsType(source, R.id.tv_left_score1, "field 'tv_left_score1'", TextView.class);
    target.tv_left_score2 = Utils.findRequiredViewAsType(source, R.id.tv_left_score2, "field 'tv_left_score2'", TextView.class);
    target.tv_right_team = Utils.findRequiredViewAsType(source, R.id.tv_right_team, "field 'tv_right_team'", TextView.class);
    target.tv_right_score1 = Utils.findRequiredViewAsType(source, R.id.tv_right_score1, "field 'tv_right_score1'", TextView.class);
    target.tv_right_score2 = Utils.findRequiredViewAsType(source, R.id.tv_right_score2, "field 'tv_right_score2'", TextView.class);
    target.tv_info = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tv_info'", TextView.class);
    target.ll_dynamic_container = Utils.findRequiredViewAsType(source, R.id.ll_dynamic_container, "field 'll_dynamic_container'", LinearLayout.class);
    target.tv_max_prize = Utils.findRequiredViewAsType(source, R.id.tv_max_prize, "field 'tv_max_prize'", TextView.class);
    target.tv_max_spots = Utils.findRequiredViewAsType(source, R.id.tv_max_spots, "field 'tv_max_spots'", TextView.class);
    target.tv_cur_prize = Utils.findRequiredViewAsType(source, R.id.tv_cur_prize, "field 'tv_cur_prize'", TextView.class);
    target.tv_cur_spots = Utils.findRequiredViewAsType(source, R.id.tv_cur_spots, "field 'tv_cur_spots'", TextView.class);
    target.tv_cur_entry = Utils.findRequiredViewAsType(source, R.id.tv_cur_entry, "field 'tv_cur_entry'", TextView.class);
    target.ll_score = Utils.findRequiredViewAsType(source, R.id.ll_score, "field 'll_score'", LinearLayout.class);
    // divider is bound as a plain View with no cast, since the fragment only changes its
    // visibility.
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");

    // The strings come from the source view's context, so the titles follow that context's locale.
    // setupViewPager and setupTabs use them as the labels of the three pages.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.tabPrizeBreakup = res.getString(R.string.tab_prize_breakup);
    target.tabLeaderboard = res.getString(R.string.tab_leaderboard);
    target.tabPlayterStats = res.getString(R.string.tab_player_stats);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyContestsDetailFragment target = this.target;
    // A second unbind() fails here because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view fields are cleared. The three title strings and other state such as contest,
    // fragments and prizes stay on the fragment.
    target.mTlTab = null;
    target.mVp = null;
    target.mSwipeRefreshLayout = null;
    target.appBarLayout = null;
    target.rl_header2 = null;
    target.tv_pool_size = null;
    target.tv_spots = null;
    target.tv_entry = null;
    target.rl_content_practice = null;
    target.tv_practice_spots = null;
    target.tvLeftTeam = null;
    target.tv_left_score1 = null;
    target.tv_left_score2 = null;
    target.tv_right_team = null;
    target.tv_right_score1 = null;
    target.tv_right_score2 = null;
    target.tv_info = null;
    target.ll_dynamic_container = null;
    target.tv_max_prize = null;
    target.tv_max_spots = null;
    target.tv_cur_prize = null;
    target.tv_cur_spots = null;
    target.tv_cur_entry = null;
    target.ll_score = null;
    target.divider = null;
  }
}
