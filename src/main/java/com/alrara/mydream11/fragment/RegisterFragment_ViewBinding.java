/*
 * Connects RegisterFragment's @BindView fields to the views in its layout. The constructor looks
 * up each id in source and casts the view to the field's declared type. findRequiredViewAsType
 * fails with the quoted field name if a view is missing or has the wrong type, so the layout must
 * contain all fourteen ids. unbind sets each of those fields back to null and drops target, so a
 * second unbind throws IllegalStateException. Adding a @BindView field to the fragment means
 * adding a matching line in both the constructor and unbind.
 */
package com.alrara.mydream11.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cricpanga.cricket.R;
import com.google.android.material.textfield.TextInputLayout;

public class RegisterFragment_ViewBinding implements Unbinder {
  public RegisterFragment target;

  @UiThread
  public RegisterFragment_ViewBinding(RegisterFragment target, View source) {
    this.target = target;

    target.et_mobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'et_mobile'", EditText.class);
    target.til_mobile = Utils.findRequiredViewAsType(source, R.id.til_mobile, "field 'til_mobile'", TextInputLayout.class);
    target.et_pwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'et_pwd'", EditText.class);
    target.til_pwd = Utils.findRequiredViewAsType(source, R.id.til_pwd, "field 'til_pwd'", TextInputLayout.class);
    target.ll_facebook = Utils.findRequiredViewAsType(source, R.id.ll_facebook, "field 'll_facebook'", LinearLayout.class);
    target.ll_google = Utils.findRequiredViewAsType(source, R.id.ll_google, "field 'll_google'", LinearLayout.class);
    target.btn_register = Utils.findRequiredViewAsType(source, R.id.btn_register, "field 'btn_register'", Button.class);
    target.tv_tc = Utils.findRequiredViewAsType(source, R.id.tv_tc, "field 'tv_tc'", TextView.class);
    target.tv_login = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tv_login'", TextView.class);
    target.ll_guide = Utils.findRequiredViewAsType(source, R.id.ll_guide, "field 'll_guide'", LinearLayout.class);
    target.et_invite_code = Utils.findRequiredViewAsType(source, R.id.et_invite_code, "field 'et_invite_code'", EditText.class);
    target.til_invite_code = Utils.findRequiredViewAsType(source, R.id.til_invite_code, "field 'til_invite_code'", TextInputLayout.class);
    target.iv_invite_code_delete = Utils.findRequiredViewAsType(source, R.id.iv_invite_code_delete, "field 'iv_invite_code_delete'", ImageView.class);
    target.tv_need_help = Utils.findRequiredViewAsType(source, R.id.tv_need_help, "field 'tv_need_help'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterFragment target = this.target;
    // Clearing target before the fields makes unbind work at most once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_mobile = null;
    target.til_mobile = null;
    target.et_pwd = null;
    target.til_pwd = null;
    target.ll_facebook = null;
    target.ll_google = null;
    target.btn_register = null;
    target.tv_tc = null;
    target.tv_login = null;
    target.ll_guide = null;
    target.et_invite_code = null;
    target.til_invite_code = null;
    target.iv_invite_code_delete = null;
    target.tv_need_help = null;
  }
}
