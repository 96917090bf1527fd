/*
 * ButterKnife binding for QuizHistoryFragment: the constructor finds the four views in the
 * inflated layout and assigns them to the fragment's fields, and unbind clears those fields again.
 */
package com.alrara.mydream11.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cricpanga.cricket.R;
import com.google.android.material.appbar.AppBarLayout;

public class QuizHistoryFragment_ViewBinding implements Unbinder {
  public QuizHistoryFragment target;

  @UiThread
  public QuizHistoryFragment_ViewBinding(QuizHistoryFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from source or the view has another
    // type, so a layout mismatch fails here at bind time.
    target.rv_tournament = Utils.findRequiredViewAsType(source, R.id.rv_tournament, "field 'rv_tournament'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuizHistoryFragment target = this.target;
    // A second unbind throws. After the first, the fragment's view fields are null, which its null
    // checks on mSwipeRefreshLayout rely on.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_tournament = null;
    target.mSwipeRefreshLayout = null;
    target.appBarLayout = null;
    target.tv_title = null;
  }
}
