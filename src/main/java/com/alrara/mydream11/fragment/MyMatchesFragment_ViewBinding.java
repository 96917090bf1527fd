/*
 * Connects MyMatchesFragment to its layout. Four required views are found in the source view and
 * three page-title strings are read from its context's resources, all stored on the fragment.
 * unbind nulls the four view fields, leaves the strings, and throws if called twice.
 */
package com.alrara.mydream11.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cricpanga.cricket.R;
import com.google.android.material.tabs.TabLayout;

public class MyMatchesFragment_ViewBinding implements Unbinder {
  public MyMatchesFragment target;

  @UiThread
  public MyMatchesFragment_ViewBinding(MyMatchesFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, and the message names
    // the field.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mTlTab = Utils.findRequiredViewAsType(source, R.id.tl_tab, "field 'mTlTab'", TabLayout.class);
    target.mVp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mVp'", ViewPager.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    // The titles come from the inflated view's context, so they match its configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.tabUpcoming = res.getString(R.string.tab_upcoming);
    target.tabLive = res.getString(R.string.tab_live);
    target.tabCompleted = res.getString(R.string.tab_completed);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyMatchesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mTlTab = null;
    target.mVp = null;
    target.tv_empty = null;
  }
}
