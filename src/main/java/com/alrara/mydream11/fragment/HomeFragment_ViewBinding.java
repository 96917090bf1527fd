/*
 * Binds the home screen's views onto the fields of a HomeFragment and clears them again. The
 * constructor finds each required view by id inside the given root view and casts it to the
 * field's type. unbind nulls every one of those fields and drops the target reference, so each
 * binding object can be unbound only once.
 */
package com.alrara.mydream11.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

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
import com.alrara.mydream11.widget.MarqueeBanner;
import com.alrara.mydream11.widget.RefreshLayoutChildRecyclerView;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. The constructor sets it and unbind sets it to null, which is how a
   * second unbind call is detected.
   */
  public HomeFragment target;

  /**
   * Utils.findRequiredViewAsType throws if an id is absent from source or its view is not of the
   * requested class, and the quoted field description goes into that message. Fields are assigned
   * in this fixed sequence, so a missing view stops binding partway with the earlier fields
   * already set.
   */
  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    target.mRvMatches = Utils.findRequiredViewAsType(source, R.id.rv_matches, "field 'mRvMatches'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.rv_invite = Utils.findRequiredViewAsType(source, R.id.rv_invite, "field 'rv_invite'", RefreshLayoutChildRecyclerView.class);
    target.cl_container = Utils.findRequiredViewAsType(source, R.id.cl_container, "field 'cl_container'", CoordinatorLayout.class);
    target.ll_invite_points = Utils.findRequiredViewAsType(source, R.id.ll_invite_points, "field 'll_invite_points'", LinearLayout.class);
    target.rl_banner = Utils.findRequiredViewAsType(source, R.id.rl_banner, "field 'rl_banner'", RelativeLayout.class);
    target.mb = Utils.findRequiredViewAsType(source, R.id.mb, "field 'mb'", MarqueeBanner.class);
    target.cl_header = Utils.findRequiredViewAsType(source, R.id.cl_header, "field 'cl_header'", ConstraintLayout.class);
    target.iv_header_bg = Utils.findRequiredViewAsType(source, R.id.iv_header_bg, "field 'iv_header_bg'", ImageView.class);
    target.cl_empty = Utils.findRequiredViewAsType(source, R.id.cl_empty, "field 'cl_empty'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvMatches = null;
    target.mSwipeRefreshLayout = null;
    target.appBarLayout = null;
    target.rv_invite = null;
    target.cl_container = null;
    target.ll_invite_points = null;
    target.rl_banner = null;
    target.mb = null;
    target.cl_header = null;
    target.iv_header_bg = null;
    target.cl_empty = null;
  }
}
