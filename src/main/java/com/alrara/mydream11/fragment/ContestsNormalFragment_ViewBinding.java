/*
 * Connects ContestsNormalFragment's tab layout and pager to the views with matching ids under the
 * given root view, and reads its three tab title strings from that view's resources. unbind clears
 * only the two view fields and leaves the strings set.
 */
package com.alrara.mydream11.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cricpanga.cricket.R;
import com.google.android.material.tabs.TabLayout;

public class ContestsNormalFragment_ViewBinding implements Unbinder {
  public ContestsNormalFragment target;

  @UiThread
  public ContestsNormalFragment_ViewBinding(ContestsNormalFragment target, View source) {
    this.target = target;

    target.mTlTab = Utils.findRequiredViewAsType(source, R.id.tl_tab, "field 'mTlTab'", TabLayout.class);
    target.mVp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mVp'", ViewPager.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    target.tabContests = res.getString(R.string.tab_contests);
    target.tabMyContests = res.getString(R.string.tab_my_contests);
    target.tabMyTeams = res.getString(R.string.tab_my_teams);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContestsNormalFragment target = this.target;
    // Because target is cleared on the first call, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTlTab = null;
    target.mVp = null;
  }
}
