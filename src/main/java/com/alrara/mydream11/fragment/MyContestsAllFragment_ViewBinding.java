/*
 * Binds the views of a MyContestsAllFragment from an inflated view and later releases them. The
 * constructor looks up each view by resource id and writes it straight into the fragment's public
 * fields, then reads two tab title strings. unbind() must come after the constructor and only
 * once: it clears the fragment's view fields, and a second call fails.
 */
package com.alrara.mydream11.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cricpanga.cricket.R;
import com.google.android.material.tabs.TabLayout;

public class MyContestsAllFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled in; it stays set until unbind(), and null afterwards means
   * the bindings are already cleared.
   */
  public MyContestsAllFragment target;

  @UiThread
  public MyContestsAllFragment_ViewBinding(MyContestsAllFragment target, View source) {
    this.target = target;

    // Every lookup is required: ButterKnife's Utils throws if the id is missing from source or the
    // view is not of the given class, and the quoted field name goes into that error message.
    target.mTlTab = Utils.findRequiredViewAsType(source, R.id.tl_tab, "field 'mTlTab'", TabLayout.class);
    target.mVp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mVp'", ViewPager.class);
    // divider is bound as a plain View, so no type check is made for it.
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    target.tvLeftTeam = Utils.findRequiredViewAsType(source, R.id.tv_left_team, "field 'tvLeftTeam'", TextView.class);
    target.tv_left_score1 = Utils.findRequiredViewAsType(source, R.id.tv_left_score1, "field 'tv_left_score1'", TextView.class);
    target.tv_left_score2 = Utils.findRequiredViewAsType(source, R.id.tv_left_score2, "field 'tv_left_score2'", TextView.class);
    target.tv_right_team = Utils.findRequiredViewAsType(source, R.id.tv_right_team, "field 'tv_right_team'", TextView.class);
    target.tv_right_score1 = Utils.findRequiredViewAsType(source, R.id.tv_right_score1, "field 'tv_right_score1'", TextView.class);
    target.tv_right_score2 = Utils.findRequiredViewAsType(source, R.id.tv_right_score2, "field 'tv_right_score2'", TextView.class);
    target.tv_info = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tv_info'", TextView.class);
    target.ll_score = Utils.findRequiredViewAsType(source, R.id.ll_score, "field 'll_score'", LinearLayout.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);

    // The strings come from the source view's context, so they follow that context's resources and
    // locale.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.tabMyContests = res.getString(R.string.tab_my_contests);
    target.tabPlayerStats = res.getString(R.string.tab_player_stats);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyContestsAllFragment target = this.target;
    // A second unbind() fails here because target was already nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view fields are cleared; tabMyContests and tabPlayerStats keep their strings after
    // unbinding.
    target.mTlTab = null;
    target.mVp = null;
    target.divider = null;
    target.tvLeftTeam = null;
    target.tv_left_score1 = null;
    target.tv_left_score2 = null;
    target.tv_right_team = null;
    target.tv_right_score1 = null;
    target.tv_right_score2 = null;
    target.tv_info = null;
    target.ll_score = null;
    target.mSwipeRefreshLayout = null;
  }
}
