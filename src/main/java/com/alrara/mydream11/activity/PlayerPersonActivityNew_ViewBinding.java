/*
 * Connects PlayerPersonActivityNew's view fields to the views in its layout and clears them again.
 * The constructor looks up each id under a root view and stores the view in the matching field.
 * unbind nulls the same fields and forgets the activity, and it can succeed only once per binding.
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

public class PlayerPersonActivityNew_ViewBinding implements Unbinder {
  public PlayerPersonActivityNew target;

  @UiThread
  public PlayerPersonActivityNew_ViewBinding(PlayerPersonActivityNew target) {
    // With no root given, the activity window's decor view is searched, which holds the whole
    // content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlayerPersonActivityNew_ViewBinding(PlayerPersonActivityNew target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another class makes ButterKnife throw
    // instead of leaving the field null, and the quoted field name goes into that error.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.fl_loading = Utils.findRequiredViewAsType(source, R.id.fl_loading, "field 'fl_loading'", FrameLayout.class);
    target.ll_anounced = Utils.findRequiredViewAsType(source, R.id.ll_anounced, "field 'll_anounced'", LinearLayout.class);
    // No cast is needed here, since the field is declared as a plain View.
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
    // No click listeners are attached here; the activity sets them itself in initData.
    target.rl_btn_container = Utils.findRequiredViewAsType(source, R.id.rl_btn_container, "field 'rl_btn_container'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayerPersonActivityNew target = this.target;
    // A second unbind throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so this binding no longer holds the
    // activity. @CallSuper requires overriding subclasses to call this method.
    this.target = null;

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
