/*
 * Binds PaymentOptionActivity's back button as an ImageButton, by default from the window's decor
 * view or else from a given root, and clears that reference on unbind.
 */
package com.alrara.mydream11.activity;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cricpanga.cricket.R;

public class PaymentOptionActivity_ViewBinding implements Unbinder {
  public PaymentOptionActivity target;

  @UiThread
  public PaymentOptionActivity_ViewBinding(PaymentOptionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaymentOptionActivity_ViewBinding(PaymentOptionActivity target, View source) {
    this.target = target;

    // Throws if the layout has no iv_back or if that view is not an ImageButton.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentOptionActivity target = this.target;
    // Clearing target first makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
  }
}
