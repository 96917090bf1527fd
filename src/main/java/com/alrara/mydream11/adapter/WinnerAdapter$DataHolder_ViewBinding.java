/*
 * Connects the five views of a prize-split card to their WinnerAdapter.DataHolder fields. unbind
 * clears the target reference before nulling those fields, so calling it twice throws
 * IllegalStateException.
 */
package com.alrara.mydream11.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cricpanga.cricket.R;

public class WinnerAdapter$DataHolder_ViewBinding implements Unbinder {
  private WinnerAdapter.DataHolder target;

  @UiThread
  public WinnerAdapter$DataHolder_ViewBinding(WinnerAdapter.DataHolder target, View source) {
    this.target = target;

    // Each typed lookup checks that the view exists and has the field's class, and names the field
    // in the error when it does not.
    target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
    target.tv_winner_count = Utils.findRequiredViewAsType(source, R.id.tv_winner_count, "field 'tv_winner_count'", TextView.class);
    target.tv_recommended = Utils.findRequiredViewAsType(source, R.id.tv_recommended, "field 'tv_recommended'", TextView.class);
    target.iv_select = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'iv_select'", ImageView.class);
    target.ll_container = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'll_container'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WinnerAdapter.DataHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first is what makes a repeated unbind detectable.
    this.target = null;

    target.ll_root = null;
    target.tv_winner_count = null;
    target.tv_recommended = null;
    target.iv_select = null;
    target.ll_container = null;
  }
}
