/*
 * Looks up the six views MobileFragment uses by resource id in the inflated layout and stores them
 * in its public fields, then nulls them in unbind. Between the two calls the binding keeps the
 * fragment in target. A second unbind throws because target is already null.
 */
package com.alrara.mydream11.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cricpanga.cricket.R;
import com.google.android.material.textfield.TextInputLayout;

public class MobileFragment_ViewBinding implements Unbinder {
  public MobileFragment target;

  @UiThread
  public MobileFragment_ViewBinding(MobileFragment target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view has the wrong class, naming the
    // field in the message.
    target.et_mobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'et_mobile'", EditText.class);
    target.til_mobile = Utils.findRequiredViewAsType(source, R.id.til_mobile, "field 'til_mobile'", TextInputLayout.class);
    target.btn_send_otp = Utils.findRequiredViewAsType(source, R.id.btn_send_otp, "field 'btn_send_otp'", Button.class);
    target.ll_unverify_root = Utils.findRequiredViewAsType(source, R.id.ll_unverify_root, "field 'll_unverify_root'", LinearLayout.class);
    target.rl_verify_allready_root = Utils.findRequiredViewAsType(source, R.id.rl_verify_allready_root, "field 'rl_verify_allready_root'", RelativeLayout.class);
    target.tv_allready_phone = Utils.findRequiredViewAsType(source, R.id.tv_allready_phone, "field 'tv_allready_phone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MobileFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that a repeated unbind trips the null check above.
    this.target = null;

    target.et_mobile = null;
    target.til_mobile = null;
    target.btn_send_otp = null;
    target.ll_unverify_root = null;
    target.rl_verify_allready_root = null;
    target.tv_allready_phone = null;
  }
}
