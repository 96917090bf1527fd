/*
 * Binds NotifyActivity's views and strings once its layout is inflated, and releases the view
 * references on unbind through ButterKnife's Unbinder contract. The one-argument constructor
 * searches the window's decor view, while the two-argument one takes any root view, finds the back
 * icon, title and list by id, and reads two strings from resources.
 */
package com.alrara.mydream11.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cricpanga.cricket.R;

public class NotifyActivity_ViewBinding implements Unbinder {
  public NotifyActivity target;

  @UiThread
  public NotifyActivity_ViewBinding(NotifyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotifyActivity_ViewBinding(NotifyActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so the layout must
    // define all three ids.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    // The strings are read once here, and unbind leaves them set because it clears only the three
    // view fields.
    target.notify_today = res.getString(R.string.notify_today);
    target.notify_older = res.getString(R.string.notify_older);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotifyActivity target = this.target;
    // Target is nulled before the fields are cleared, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tv_title = null;
    target.rv = null;
  }
}
