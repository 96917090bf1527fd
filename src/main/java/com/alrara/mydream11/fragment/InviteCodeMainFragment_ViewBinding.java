/*
 * Finds the invite code input layout, its text field and the join button in an
 * InviteCodeMainFragment's view and assigns them to its fields. A lookup throws if its id is
 * missing or its view has the wrong type. unbind reverses this by nulling all three fields.
 */
package com.alrara.mydream11.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cricpanga.cricket.R;
import com.google.android.material.textfield.TextInputLayout;

public class InviteCodeMainFragment_ViewBinding implements Unbinder {
  public InviteCodeMainFragment target;

  @UiThread
  public InviteCodeMainFragment_ViewBinding(InviteCodeMainFragment target, View source) {
    this.target = target;

    target.tilInviteCode = Utils.findRequiredViewAsType(source, R.id.til_invite_code, "field 'tilInviteCode'", TextInputLayout.class);
    target.etInviteCode = Utils.findRequiredViewAsType(source, R.id.et_invite_code, "field 'etInviteCode'", EditText.class);
    target.btn_join = Utils.findRequiredViewAsType(source, R.id.btn_join, "field 'btn_join'", Button.class);
  }

  /**
   * Can run once only: target is nulled first, so a repeated call hits the null check and throws
   * IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    InviteCodeMainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tilInviteCode = null;
    target.etInviteCode = null;
    target.btn_join = null;
  }
}
