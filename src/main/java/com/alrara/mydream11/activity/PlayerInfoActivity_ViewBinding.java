/*
 * Binds PlayerInfoActivity's back icon, title, list and loading overlay by id, from the decor view
 * or a given root, and nulls them on unbind. Each lookup throws if the view is missing or has
 * another type.
 */
package com.alrara.mydream11.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cricpanga.cricket.R;

public class PlayerInfoActivity_ViewBinding implements Unbinder {
  public PlayerInfoActivity target;

  @UiThread
  public PlayerInfoActivity_ViewBinding(PlayerInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlayerInfoActivity_ViewBinding(PlayerInfoActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.fl_loading = Utils.findRequiredViewAsType(source, R.id.fl_loading, "field 'fl_loading'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayerInfoActivity target = this.target;
    // Target is cleared first, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tv_title = null;
    target.rv = null;
    // After this, the activity's delayed overlay task finds fl_loading null and does nothing.
    target.fl_loading = null;
  }
}
