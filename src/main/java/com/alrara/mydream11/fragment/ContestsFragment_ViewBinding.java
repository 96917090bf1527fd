/*
 * Connects ContestsFragment's list, refresh layout and create-team button to the views with
 * matching ids under the given root view, and clears them again on unbind. findRequiredViewAsType
 * throws when an id is missing or the view has another type.
 */
package com.alrara.mydream11.fragment;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cricpanga.cricket.R;

public class ContestsFragment_ViewBinding implements Unbinder {
  public ContestsFragment target;

  @UiThread
  public ContestsFragment_ViewBinding(ContestsFragment target, View source) {
    this.target = target;

    target.mRvContests = Utils.findRequiredViewAsType(source, R.id.rv_contests, "field 'mRvContests'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mTvCreateTeam = Utils.findRequiredViewAsType(source, R.id.tv_create_team, "field 'mTvCreateTeam'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContestsFragment target = this.target;
    // Because target is cleared on the first call, a second unbind throws instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvContests = null;
    target.mSwipeRefreshLayout = null;
    target.mTvCreateTeam = null;
  }
}
