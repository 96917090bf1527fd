/*
 * Binds the single title view of a contest-filter row to ContestFilterAdapter.DataHolder and nulls
 * it in unbind, which throws if called a second time.
 */
package com.alrara.mydream11.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cricpanga.cricket.R;

public class ContestFilterAdapter$DataHolder_ViewBinding implements Unbinder {
  public ContestFilterAdapter.DataHolder target;

  @UiThread
  public ContestFilterAdapter$DataHolder_ViewBinding(ContestFilterAdapter.DataHolder target,
      View source) {
    this.target = target;

    // Throws if tv_title is missing from the row layout or is not a TextView.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContestFilterAdapter.DataHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
  }
}
