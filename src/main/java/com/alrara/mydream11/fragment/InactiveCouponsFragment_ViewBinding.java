/*
 * Binds the bonus RecyclerView and the list title TextView of an InactiveCouponsFragment by id,
 * and nulls them again on unbind. Each lookup throws if its view is missing or has a different
 * type.
 */
package com.alrara.mydream11.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cricpanga.cricket.R;

public class InactiveCouponsFragment_ViewBinding implements Unbinder {
  public InactiveCouponsFragment target;

  @UiThread
  public InactiveCouponsFragment_ViewBinding(InactiveCouponsFragment target, View source) {
    this.target = target;

    target.rv_bonus = Utils.findRequiredViewAsType(source, R.id.rv_bonus, "field 'rv_bonus'", RecyclerView.class);
    target.tv_list_title = Utils.findRequiredViewAsType(source, R.id.tv_list_title, "field 'tv_list_title'", TextView.class);
  }

  /**
   * target is cleared before the fields are nulled, so a repeated call throws
   * IllegalStateException instead of touching the fragment again.
   */
  @Override
  @CallSuper
  public void unbind() {
    InactiveCouponsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_bonus = null;
    target.tv_list_title = null;
  }
}
