/*
 * Binds SplashActivity's six view fields and releases them again. Each constructor looks the views
 * up by id in the given source view, and findRequiredViewAsType throws when a view is missing or
 * has a different type. unbind clears every field and the target, so any later use of those fields
 * sees null.
 */
package com.alrara.mydream11.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cricpanga.cricket.R;

public class SplashActivity_ViewBinding implements Unbinder {
  public SplashActivity target;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    // Defaults the lookup root to the window's decor view, so the activity's content layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    target.tv_login = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tv_login'", TextView.class);
    target.tv_visitor_login = Utils.findRequiredViewAsType(source, R.id.tv_visitor_login, "field 'tv_visitor_login'", TextView.class);
    target.rl_login_container = Utils.findRequiredViewAsType(source, R.id.rl_login_container, "field 'rl_login_container'", RelativeLayout.class);
    target.ll_login_container = Utils.findRequiredViewAsType(source, R.id.ll_login_container, "field 'll_login_container'", LinearLayout.class);
    target.tv_login_big = Utils.findRequiredViewAsType(source, R.id.tv_login_big, "field 'tv_login_big'", TextView.class);
    target.tv_register_big = Utils.findRequiredViewAsType(source, R.id.tv_register_big, "field 'tv_register_big'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    // A second unbind call fails here, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_login = null;
    target.tv_visitor_login = null;
    target.rl_login_container = null;
    target.ll_login_container = null;
    target.tv_login_big = null;
    target.tv_register_big = null;
  }
}
