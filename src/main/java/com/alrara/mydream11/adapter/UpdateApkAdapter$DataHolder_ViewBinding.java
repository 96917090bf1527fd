/*
 * Connects the single text view of an update-note row to its UpdateApkAdapter.DataHolder field,
 * and clears it on unbind. unbind nulls its target first, so a second call throws
 * IllegalStateException.
 */
package com.alrara.mydream11.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cricpanga.cricket.R;

public class UpdateApkAdapter$DataHolder_ViewBinding implements Unbinder {
  private UpdateApkAdapter.DataHolder target;

  @UiThread
  public UpdateApkAdapter$DataHolder_ViewBinding(UpdateApkAdapter.DataHolder target, View source) {
    this.target = target;

    // Fails with the quoted field name if tv_content is missing or is not a TextView.
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateApkAdapter.DataHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_content = null;
  }
}
