/*
 * Binds nine views of HomeFragmentNew by id, including the match list, the swipe-refresh
 * container, the banner and the tab layout. It also loads four sport labels from the string
 * resources of the source view's context. unbind clears the view fields once and leaves the label
 * strings on the target.
 */
package com.alrara.mydream11.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cricpanga.cricket.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.alrara.mydream11.widget.banner.CricBanner;

public class HomeFragmentNew_ViewBinding implements Unbinder {
  public HomeFragmentNew target;

  @UiThread
  public HomeFragmentNew_ViewBinding(HomeFragmentNew target, View source) {
    this.target = target;

    // Each lookup fails if source has no view with that id or the view is of another type, and the
    // quoted field name appears in the error.
    target.mRvMatches = Utils.findRequiredViewAsType(source, R.id.rv_matches, "field 'mRvMatches'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.cricBanner = Utils.findRequiredViewAsType(source, R.id.cricBanner, "field 'cricBanner'", CricBanner.class);
    target.cl_container = Utils.findRequiredViewAsType(source, R.id.cl_container, "field 'cl_container'", CoordinatorLayout.class);
    target.iv_header_bg = Utils.findRequiredViewAsType(source, R.id.iv_header_bg, "field 'iv_header_bg'", ImageView.class);
    target.cl_empty = Utils.findRequiredViewAsType(source, R.id.cl_empty, "field 'cl_empty'", ConstraintLayout.class);
    target.tl_ball = Utils.findRequiredViewAsType(source, R.id.tl_ball, "field 'tl_ball'", TabLayout.class);
    target.iv_match_bg = Utils.findRequiredViewAsType(source, R.id.iv_match_bg, "field 'iv_match_bg'", ImageView.class);

    // The labels are read through the layout view's context, so they follow that context's
    // resource configuration, such as its locale.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.textCricket = res.getString(R.string.cricket);
    target.textFootball = res.getString(R.string.football);
    target.textBasketball = res.getString(R.string.basketbal);
    target.textVolleyball = res.getString(R.string.volleyBall);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragmentNew target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view references are set to null; the four label strings stay set on the fragment.
    target.mRvMatches = null;
    target.mSwipeRefreshLayout = null;
    target.appBarLayout = null;
    target.cricBanner = null;
    target.cl_container = null;
    target.iv_header_bg = null;
    target.cl_empty = null;
    target.tl_ball = null;
    target.iv_match_bg = null;
  }
}
