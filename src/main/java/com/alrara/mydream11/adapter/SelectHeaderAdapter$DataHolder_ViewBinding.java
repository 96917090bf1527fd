/*
 * Fills the two view fields of a SelectHeaderAdapter.DataHolder, a rounded image and its
 * container, by resource ID from a row view. It throws with the field name when either view is
 * missing or mistyped. unbind nulls both fields and throws if called twice.
 */
package com.alrara.mydream11.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cricpanga.cricket.R;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

public class SelectHeaderAdapter$DataHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeat call is detected.
   */
  public SelectHeaderAdapter.DataHolder target;

  @UiThread
  public SelectHeaderAdapter$DataHolder_ViewBinding(SelectHeaderAdapter.DataHolder target,
      View source) {
    this.target = target;

    target.iv_header = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'iv_header'", RadiusImageView.class);
    target.rl_header = Utils.findRequiredViewAsType(source, R.id.rl_header, "field 'rl_header'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectHeaderAdapter.DataHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_header = null;
    target.rl_header = null;
  }
}
