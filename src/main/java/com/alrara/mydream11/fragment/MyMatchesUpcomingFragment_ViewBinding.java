/*
 * Connects the upcoming-matches fragment's four views to its public fields from a root view, and
 * releases them on unbind.
 */
package com.alrara.mydream11.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cricpanga.cricket.R;

public class MyMatchesUpcomingFragment_ViewBinding implements Unbinder {
  public MyMatchesUpcomingFragment target;

  /**
   * findRequiredViewAsType throws when an id is absent or has the wrong view type, so binding
   * fails instead of leaving any of these fields null.
   */
  @UiThread
  public MyMatchesUpcomingFragment_ViewBinding(MyMatchesUpcomingFragment target, View source) {
    this.target = target;

    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    target.cv_empty_btn = Utils.findRequiredViewAsType(source, R.id.cv_empty_btn, "field 'cv_empty_btn'", CardView.class);
    target.fl_loading = Utils.findRequiredViewAsType(source, R.id.fl_loading, "field 'fl_loading'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyMatchesUpcomingFragment target = this.target;
    // The target reference serves as the bound flag: nulling it first makes a repeated unbind
    // throw instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
    target.llEmpty = null;
    target.cv_empty_btn = null;
    target.fl_loading = null;
  }
}
