/*
 * Looks up each required child view of a notification row by resource id and stores it in the
 * matching public field of a NotificationAdapter.DataHolder, and unbind clears those same fields
 * again. The constructor does every lookup at once, so a layout lacking any of these ids fails
 * when the holder is built rather than on first use. unbind may run only once per binding: a
 * second call finds the target already cleared and throws.
 */
package com.alrara.mydream11.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cricpanga.cricket.R;

public class NotificationAdapter$DataHolder_ViewBinding implements Unbinder {
  public NotificationAdapter.DataHolder target;

  @UiThread
  public NotificationAdapter$DataHolder_ViewBinding(NotificationAdapter.DataHolder target,
      View source) {
    this.target = target;

    target.ll_top_date = Utils.findRequiredViewAsType(source, R.id.ll_top_date, "field 'll_top_date'", LinearLayout.class);
    target.ll_container = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'll_container'", LinearLayout.class);
    target.tv_title_date = Utils.findRequiredViewAsType(source, R.id.tv_title_date, "field 'tv_title_date'", TextView.class);
    target.rl_normal = Utils.findRequiredViewAsType(source, R.id.rl_normal, "field 'rl_normal'", RelativeLayout.class);
    target.iv_normal_notification = Utils.findRequiredViewAsType(source, R.id.iv_normal_notification, "field 'iv_normal_notification'", ImageView.class);
    target.iv_unread = Utils.findRequiredViewAsType(source, R.id.iv_unread, "field 'iv_unread'", ImageView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    // divider is fetched with the untyped lookup, so it is kept as a plain View with no type
    // check.
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    target.bottom_margin = Utils.findRequiredViewAsType(source, R.id.bottom_margin, "field 'bottom_margin'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationAdapter.DataHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes a repeated unbind call hit the guard above
    // instead of silently passing.
    this.target = null;

    target.ll_top_date = null;
    target.ll_container = null;
    target.tv_title_date = null;
    target.rl_normal = null;
    target.iv_normal_notification = null;
    target.iv_unread = null;
    target.tv_content = null;
    target.tv_date = null;
    target.divider = null;
    target.bottom_margin = null;
  }
}
