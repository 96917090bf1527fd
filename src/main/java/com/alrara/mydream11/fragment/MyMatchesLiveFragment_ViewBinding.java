/*
 * Binds the live-matches fragment's four view fields to views found under a root view, and nulls
 * them again on unbind.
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

public class MyMatchesLiveFragment_ViewBinding implements Unbinder {
  public MyMatchesLiveFragment target;

  /**
   * Each lookup is required, so a layout that lacks one of these ids, or holds a view of another
   * type, throws here instead of leaving a field null.
   */
  @UiThread
  public MyMatchesLiveFragment_ViewBinding(MyMatchesLiveFragment target, View source) {
    this.target = target;

    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    target.cvEmptyBtn = Utils.findRequiredViewAsType(source, R.id.cv_empty_btn, "field 'cvEmptyBtn'", CardView.class);
    target.fl_loading = Utils.findRequiredViewAsType(source, R.id.fl_loading, "field 'fl_loading'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyMatchesLiveFragment target = this.target;
    // target is nulled on the first call, so a second unbind throws; callers must unbind at most
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
    target.llEmpty = null;
    target.cvEmptyBtn = null;
    target.fl_loading = null;
  }
}
