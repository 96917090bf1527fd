/*
 * Binds a LanguageAdapter2.DataHolder to its three row views by id. On unbind, it nulls those
 * fields and marks itself cleared, so a second unbind throws.
 */
package com.alrara.mydream11.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cricpanga.cricket.R;

public class LanguageAdapter2$DataHolder_ViewBinding implements Unbinder {
  public LanguageAdapter2.DataHolder target;

  @UiThread
  public LanguageAdapter2$DataHolder_ViewBinding(LanguageAdapter2.DataHolder target, View source) {
    this.target = target;

    // Each lookup throws, quoting the field description, if the id is missing or the view has
    // another class.
    target.iv_bg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'iv_bg'", ImageView.class);
    target.iv_select = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'iv_select'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LanguageAdapter2.DataHolder target = this.target;
    // A null target means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_bg = null;
    target.iv_select = null;
    target.tv_name = null;
  }
}
