/*
 * Connects MyMatchesCompleteFragment to its inflated layout. The constructor looks up four
 * required child views of the source view and stores each one on the fragment, and unbind sets
 * them back to null. A lookup throws if its id is absent or the view has another type, and the
 * message names the field.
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

public class MyMatchesCompleteFragment_ViewBinding implements Unbinder {
  public MyMatchesCompleteFragment target;

  @UiThread
  public MyMatchesCompleteFragment_ViewBinding(MyMatchesCompleteFragment target, View source) {
    this.target = target;

    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    target.cvEmptyBtn = Utils.findRequiredViewAsType(source, R.id.cv_empty_btn, "field 'cvEmptyBtn'", CardView.class);
    target.fl_loading = Utils.findRequiredViewAsType(source, R.id.fl_loading, "field 'fl_loading'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyMatchesCompleteFragment target = this.target;
    // Calling unbind twice throws, because the first call drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
    target.llEmpty = null;
    target.cvEmptyBtn = null;
    target.fl_loading = null;
  }
}
