/*
 * Binds four views of GetCouponsFragment by id, including the Material TextInputLayout around the
 * coupon field, and clears them in unbind. Each lookup must find a view of the declared type, and
 * unbind may run only once.
 */
package com.alrara.mydream11.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cricpanga.cricket.R;
import com.google.android.material.textfield.TextInputLayout;

public class GetCouponsFragment_ViewBinding implements Unbinder {
  public GetCouponsFragment target;

  @UiThread
  public GetCouponsFragment_ViewBinding(GetCouponsFragment target, View source) {
    this.target = target;

    // Each lookup fails if source has no view with that id or the view is of another type, and
    // names the field in the error.
    target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
    target.tv_apply_code = Utils.findRequiredViewAsType(source, R.id.tv_apply_code, "field 'tv_apply_code'", TextView.class);
    target.et_coupon_code = Utils.findRequiredViewAsType(source, R.id.et_coupon_code, "field 'et_coupon_code'", EditText.class);
    target.til_coupon_code = Utils.findRequiredViewAsType(source, R.id.til_coupon_code, "field 'til_coupon_code'", TextInputLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GetCouponsFragment target = this.target;
    // Guards against a second unbind, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Resetting these fields drops the fragment's references to the views.
    target.pb = null;
    target.tv_apply_code = null;
    target.et_coupon_code = null;
    target.til_coupon_code = null;
  }
}
