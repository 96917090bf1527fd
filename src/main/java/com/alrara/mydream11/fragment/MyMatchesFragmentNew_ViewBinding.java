/*
 * Connects MyMatchesFragmentNew to its layout. Six required views are found in the source view and
 * stored on the fragment, and seven strings are read from the resources of the source view's
 * context. unbind clears only the six view fields and leaves the strings set. A missing id or a
 * wrong view type makes the constructor throw.
 */
package com.alrara.mydream11.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cricpanga.cricket.R;
import com.google.android.material.tabs.TabLayout;

public class MyMatchesFragmentNew_ViewBinding implements Unbinder {
  public MyMatchesFragmentNew target;

  @UiThread
  public MyMatchesFragmentNew_ViewBinding(MyMatchesFragmentNew target, View source) {
    this.target = target;

    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mTlTab = Utils.findRequiredViewAsType(source, R.id.tl_tab, "field 'mTlTab'", TabLayout.class);
    target.mVp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mVp'", ViewPager.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.tl_ball = Utils.findRequiredViewAsType(source, R.id.tl_ball, "field 'tl_ball'", TabLayout.class);
    target.iv_match_bg = Utils.findRequiredViewAsType(source, R.id.iv_match_bg, "field 'iv_match_bg'", ImageView.class);
    // The strings come from the context of the inflated view, so they follow that context's locale
    // and configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.textCricket = res.getString(R.string.cricket);
    target.textFootball = res.getString(R.string.football);
    target.textBasketball = res.getString(R.string.basketbal);
    target.textVolleyball = res.getString(R.string.volleyBall);
    // These page titles are what initViewPager and initTabs put on the page tabs.
    target.tabUpcoming = res.getString(R.string.tab_upcoming);
    target.tabLive = res.getString(R.string.tab_live);
    target.tabCompleted = res.getString(R.string.tab_completed);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyMatchesFragmentNew target = this.target;
    // The first unbind drops the target, so a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mTlTab = null;
    target.mVp = null;
    target.tv_empty = null;
    target.tl_ball = null;
    target.iv_match_bg = null;
  }
}
