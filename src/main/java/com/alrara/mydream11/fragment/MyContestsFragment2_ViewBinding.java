/*
 * Binds MyContestsFragment2's list, empty panel and empty-state button from the inflated layout,
 * and nulls them again on unbind.
 */
package com.alrara.mydream11.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cricpanga.cricket.R;

public class MyContestsFragment2_ViewBinding implements Unbinder {
  public MyContestsFragment2 target;

  @UiThread
  public MyContestsFragment2_ViewBinding(MyContestsFragment2 target, View source) {
    this.target = target;

    // Each required lookup throws, naming the field, if the id is missing or the view has another
    // type.
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    target.cvEmptyBtn = Utils.findRequiredViewAsType(source, R.id.cv_empty_btn, "field 'cvEmptyBtn'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyContestsFragment2 target = this.target;
    // The first unbind nulls target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields is what lets the fragment's llEmpty null checks detect an unbound view.
    target.mRv = null;
    target.llEmpty = null;
    target.cvEmptyBtn = null;
  }
}
