/*
 * Binds the points, actual and event text views and the divider of an event row into the holder's
 * fields, and clears them on unbind. The divider is looked up as a plain View because the adapter
 * only changes its visibility.
 */
package com.alrara.mydream11.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cricpanga.cricket.R;

public class PlayerEventAdapter$DataHolder_ViewBinding implements Unbinder {

  public PlayerEventAdapter.DataHolder target;

  @UiThread
  public PlayerEventAdapter$DataHolder_ViewBinding(PlayerEventAdapter.DataHolder target, View source) {
    this.target = target;

    target.tv_points = Utils.findRequiredViewAsType(source, R.id.tv_points, "field 'tv_points'", TextView.class);
    target.tv_actual = Utils.findRequiredViewAsType(source, R.id.tv_actual, "field 'tv_actual'", TextView.class);
    target.tv_event = Utils.findRequiredViewAsType(source, R.id.tv_event, "field 'tv_event'", TextView.class);
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayerEventAdapter.DataHolder target = this.target;
    // A null target means unbind already ran. Clearing the target before the fields makes any
    // second call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_points = null;
    target.tv_actual = null;
    target.tv_event = null;
    target.divider = null;
  }
}
