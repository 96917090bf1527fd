/*
 * Fills the title, date, point, selected-by and divider fields of a match history row from its
 * inflated view, and nulls them on unbind. It serves PlayerHistoryAdapter, whose rows are inflated
 * from item_player_history.
 */
package com.alrara.mydream11.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cricpanga.cricket.R;

public class PlayerHistoryAdapter$DataHolder_ViewBinding implements Unbinder {

  public PlayerHistoryAdapter.DataHolder target;

  @UiThread
  public PlayerHistoryAdapter$DataHolder_ViewBinding(PlayerHistoryAdapter.DataHolder target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type fails here with an exception that names the field,
    // so a layout edit is caught when the row is created.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_point = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'tv_point'", TextView.class);
    target.tv_selcted_by = Utils.findRequiredViewAsType(source, R.id.tv_selcted_by, "field 'tv_selcted_by'", TextView.class);
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayerHistoryAdapter.DataHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a second unbind throw above instead of repeating.
    this.target = null;

    target.tv_title = null;
    target.tv_date = null;
    target.tv_point = null;
    target.tv_selcted_by = null;
    target.divider = null;
  }
}
