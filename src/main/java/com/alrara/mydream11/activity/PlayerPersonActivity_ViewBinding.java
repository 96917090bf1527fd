/*
 * Connects the player-detail screen's widgets to the matching fields of a PlayerPersonActivity and
 * later clears those fields. The constructor looks up each view by id under a root view and stores
 * it straight into the activity's fields; unbind() sets the same fields back to null. The binding
 * holds its activity in target until unbind() runs, and a second unbind() is refused.
 */
package com.alrara.mydream11.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cricpanga.cricket.R;

public class PlayerPersonActivity_ViewBinding implements Unbinder {
  public PlayerPersonActivity target;

  @UiThread
  public PlayerPersonActivity_ViewBinding(PlayerPersonActivity target) {
    // Uses the window's decor view as the root, so the lookups search the whole activity layout,
    // including the title bar.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlayerPersonActivity_ViewBinding(PlayerPersonActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException if the id is missing or the view is not
    // of the given class. The quoted field name goes into that error message, so a layout that
    // lacks any of these ids fails here at once rather than later with a null field.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.fl_loading = Utils.findRequiredViewAsType(source, R.id.fl_loading, "field 'fl_loading'", FrameLayout.class);
    target.ll_anounced = Utils.findRequiredViewAsType(source, R.id.ll_anounced, "field 'll_anounced'", LinearLayout.class);
    // view_anounced_point is bound as a plain View with no type check, since only findRequiredView
    // is used for it.
    target.view_anounced_point = Utils.findRequiredView(source, R.id.view_anounced_point, "field 'view_anounced_point'");
    target.tv_anounced = Utils.findRequiredViewAsType(source, R.id.tv_anounced, "field 'tv_anounced'", TextView.class);
    target.tv_anounced_des2 = Utils.findRequiredViewAsType(source, R.id.tv_anounced_des2, "field 'tv_anounced_des2'", TextView.class);
    target.iv_header = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'iv_header'", ImageView.class);
    target.tv_credits = Utils.findRequiredViewAsType(source, R.id.tv_credits, "field 'tv_credits'", TextView.class);
    target.tv_total_points = Utils.findRequiredViewAsType(source, R.id.tv_total_points, "field 'tv_total_points'", TextView.class);
    target.tv_bats = Utils.findRequiredViewAsType(source, R.id.tv_bats, "field 'tv_bats'", TextView.class);
    target.tv_bowls = Utils.findRequiredViewAsType(source, R.id.tv_bowls, "field 'tv_bowls'", TextView.class);
    target.tv_nationality = Utils.findRequiredViewAsType(source, R.id.tv_nationality, "field 'tv_nationality'", TextView.class);
    target.tv_birthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tv_birthday'", TextView.class);
    target.tv_add_or_remove = Utils.findRequiredViewAsType(source, R.id.tv_add_or_remove, "field 'tv_add_or_remove'", TextView.class);
    target.rl_btn_container = Utils.findRequiredViewAsType(source, R.id.rl_btn_container, "field 'rl_btn_container'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayerPersonActivity target = this.target;
    // target is cleared before the fields, so a repeated unbind() always reaches this check and
    // fails instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to the views once bindings are
    // released.
    target.ivBack = null;
    target.tv_title = null;
    target.rv = null;
    target.fl_loading = null;
    target.ll_anounced = null;
    target.view_anounced_point = null;
    target.tv_anounced = null;
    target.tv_anounced_des2 = null;
    target.iv_header = null;
    target.tv_credits = null;
    target.tv_total_points = null;
    target.tv_bats = null;
    target.tv_bowls = null;
    target.tv_nationality = null;
    target.tv_birthday = null;
    target.tv_add_or_remove = null;
    target.rl_btn_container = null;
  }
}
