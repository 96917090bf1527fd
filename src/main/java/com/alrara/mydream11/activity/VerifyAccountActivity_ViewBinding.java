/*
 * Binds VerifyAccountActivity's back icon, title and support icon by id, plus the verify-account
 * title string read from resources. findRequiredViewAsType throws when a view is missing or has
 * the wrong type. unbind clears the target and the three view fields and leaves titleVerifyAccount
 * set. A second unbind call throws.
 */
package com.alrara.mydream11.activity;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cricpanga.cricket.R;

public class VerifyAccountActivity_ViewBinding implements Unbinder {
  public VerifyAccountActivity target;

  @UiThread
  public VerifyAccountActivity_ViewBinding(VerifyAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerifyAccountActivity_ViewBinding(VerifyAccountActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_cs = Utils.findRequiredViewAsType(source, R.id.iv_cs, "field 'iv_cs'", ImageView.class);
    Context context = source.getContext();
    // The string comes from the source view's context, which is the window's decor view when no
    // source is passed.
    target.titleVerifyAccount = context.getResources().getString(R.string.title_verify_account);
  }

  @Override
  @CallSuper
  public void unbind() {
    VerifyAccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tv_title = null;
    target.iv_cs = null;
  }
}
