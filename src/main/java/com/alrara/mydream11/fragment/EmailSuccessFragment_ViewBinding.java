/*
 * Binds the two text views of EmailSuccessFragment by id and clears them in unbind, which may run
 * only once.
 */
package com.alrara.mydream11.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cricpanga.cricket.R;

public class EmailSuccessFragment_ViewBinding implements Unbinder {
  public EmailSuccessFragment target;

  @UiThread
  public EmailSuccessFragment_ViewBinding(EmailSuccessFragment target, View source) {
    this.target = target;

    // Fails if source has no view with that id or the view is not a TextView.
    target.tv_go_to = Utils.findRequiredViewAsType(source, R.id.tv_go_to, "field 'tv_go_to'", TextView.class);
    target.tv_email = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tv_email'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmailSuccessFragment target = this.target;
    // A repeated unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_go_to = null;
    target.tv_email = null;
  }
}
