/*
 * Binds MyContestsFragment's contest list, refresh layout, empty panel and join card from the
 * inflated layout, and nulls them on unbind. The fragment's response callbacks check these fields
 * for null before using them.
 */
package com.alrara.mydream11.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cricpanga.cricket.R;

public class MyContestsFragment_ViewBinding implements Unbinder {
  public MyContestsFragment target;

  @UiThread
  public MyContestsFragment_ViewBinding(MyContestsFragment target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type fails at once with an exception that names the
    // field.
    target.mRvContests = Utils.findRequiredViewAsType(source, R.id.rv_contests, "field 'mRvContests'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    target.cvJoinContest = Utils.findRequiredViewAsType(source, R.id.cv_join_contest, "field 'cvJoinContest'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyContestsFragment target = this.target;
    // target is cleared on the first call, so unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, onComplete and onSuccess in the fragment see null views and skip their UI
    // updates.
    target.mRvContests = null;
    target.mSwipeRefreshLayout = null;
    target.llEmpty = null;
    target.cvJoinContest = null;
  }
}
