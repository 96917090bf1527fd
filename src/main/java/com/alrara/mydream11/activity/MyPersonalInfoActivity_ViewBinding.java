/*
 * Looks up each view of the personal info screen by its resource id and stores it in the matching
 * field of a MyPersonalInfoActivity, then clears those same fields on unbind. The two-argument
 * constructor does every lookup in one pass. The one-argument form only supplies the activity's
 * window decor view as the root to search. Each binding is used once: it is built after the
 * activity's content is in place, and unbind may run only once, since a second call throws.
 */
package com.alrara.mydream11.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cricpanga.cricket.R;
import com.google.android.material.appbar.AppBarLayout;

public class MyPersonalInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields were filled; unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  public MyPersonalInfoActivity target;

  @UiThread
  public MyPersonalInfoActivity_ViewBinding(MyPersonalInfoActivity target) {
    // The decor view is the root of the whole window, so any id in the content the activity has
    // set can be found; if that content is not set yet, the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyPersonalInfoActivity_ViewBinding(MyPersonalInfoActivity target, View source) {
    this.target = target;

    // Each lookup finds the view with this id under source and casts it to the given class. If the
    // id is absent, the call throws with the quoted field description in its message, so a layout
    // missing any of these views fails here instead of leaving a null field.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.iv_header = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'iv_header'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_his_contest_count = Utils.findRequiredViewAsType(source, R.id.tv_his_contest_count, "field 'tv_his_contest_count'", TextView.class);
    target.tv_his_matches_count = Utils.findRequiredViewAsType(source, R.id.tv_his_matches_count, "field 'tv_his_matches_count'", TextView.class);
    target.tv_his_series_count = Utils.findRequiredViewAsType(source, R.id.tv_his_series_count, "field 'tv_his_series_count'", TextView.class);
    target.tv_his_wins_count = Utils.findRequiredViewAsType(source, R.id.tv_his_wins_count, "field 'tv_his_wins_count'", TextView.class);
    // The class argument differs from line to line (ImageView, TextView, RelativeLayout,
    // FrameLayout, ProgressBar, AppBarLayout) and must match both the view in the layout and the
    // activity field; a layout view of another class makes this call throw.
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.tv_level = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tv_level'", TextView.class);
    target.tv_level_left = Utils.findRequiredViewAsType(source, R.id.tv_level_left, "field 'tv_level_left'", TextView.class);
    target.tv_level_unit_right = Utils.findRequiredViewAsType(source, R.id.tv_level_unit_right, "field 'tv_level_unit_right'", TextView.class);
    target.tv_level_right = Utils.findRequiredViewAsType(source, R.id.tv_level_right, "field 'tv_level_right'", TextView.class);
    target.rl_empirical = Utils.findRequiredViewAsType(source, R.id.rl_empirical, "field 'rl_empirical'", RelativeLayout.class);
    target.tv_next_level = Utils.findRequiredViewAsType(source, R.id.tv_next_level, "field 'tv_next_level'", TextView.class);
    target.iv_next_des = Utils.findRequiredViewAsType(source, R.id.iv_next_des, "field 'iv_next_des'", ImageView.class);
    target.tv_unlocks_level = Utils.findRequiredViewAsType(source, R.id.tv_unlocks_level, "field 'tv_unlocks_level'", TextView.class);
    target.tv_offer_detail = Utils.findRequiredViewAsType(source, R.id.tv_offer_detail, "field 'tv_offer_detail'", TextView.class);
    target.rl_task_double = Utils.findRequiredViewAsType(source, R.id.rl_task_double, "field 'rl_task_double'", RelativeLayout.class);
    target.tv_task_single = Utils.findRequiredViewAsType(source, R.id.tv_task_single, "field 'tv_task_single'", TextView.class);
    target.tv_bonus = Utils.findRequiredViewAsType(source, R.id.tv_bonus, "field 'tv_bonus'", TextView.class);
    target.tv_and_or = Utils.findRequiredViewAsType(source, R.id.tv_and_or, "field 'tv_and_or'", TextView.class);
    target.tv_player_for = Utils.findRequiredViewAsType(source, R.id.tv_player_for, "field 'tv_player_for'", TextView.class);
    target.tv_player_for_money = Utils.findRequiredViewAsType(source, R.id.tv_player_for_money, "field 'tv_player_for_money'", TextView.class);
    target.iv_completed_play = Utils.findRequiredViewAsType(source, R.id.iv_completed_play, "field 'iv_completed_play'", ImageView.class);
    target.tv_join = Utils.findRequiredViewAsType(source, R.id.tv_join, "field 'tv_join'", TextView.class);
    target.tv_join_count = Utils.findRequiredViewAsType(source, R.id.tv_join_count, "field 'tv_join_count'", TextView.class);
    target.tv_join_more = Utils.findRequiredViewAsType(source, R.id.tv_join_more, "field 'tv_join_more'", TextView.class);
    target.iv_completed_join = Utils.findRequiredViewAsType(source, R.id.iv_completed_join, "field 'iv_completed_join'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.rl_level_root = Utils.findRequiredViewAsType(source, R.id.rl_level_root, "field 'rl_level_root'", RelativeLayout.class);
    target.fl_header = Utils.findRequiredViewAsType(source, R.id.fl_header, "field 'fl_header'", FrameLayout.class);
    target.iv_edit_name = Utils.findRequiredViewAsType(source, R.id.iv_edit_name, "field 'iv_edit_name'", ImageView.class);
    target.iv_share = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'iv_share'", ImageView.class);
    target.iv_bonus = Utils.findRequiredViewAsType(source, R.id.iv_bonus, "field 'iv_bonus'", ImageView.class);
    target.tv_cash_bonus_des1 = Utils.findRequiredViewAsType(source, R.id.tv_cash_bonus_des1, "field 'tv_cash_bonus_des1'", TextView.class);
    target.tv_cash_bonus_des2 = Utils.findRequiredViewAsType(source, R.id.tv_cash_bonus_des2, "field 'tv_cash_bonus_des2'", TextView.class);
    target.tv_bonus_off = Utils.findRequiredViewAsType(source, R.id.tv_bonus_off, "field 'tv_bonus_off'", TextView.class);
  }

  /**
   * Drops every view reference the constructor set, so the activity no longer holds its views once
   * unbound; a subclass overriding this must call super.
   */
  @Override
  @CallSuper
  public void unbind() {
    MyPersonalInfoActivity target = this.target;
    // Copying target into a local and nulling the field before anything else means a second unbind
    // reaches this check and throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Keep this list in step with the lookups in the constructor: each field bound there is
    // cleared here, in the same order.
    target.iv_back = null;
    target.iv_header = null;
    target.tv_name = null;
    target.tv_his_contest_count = null;
    target.tv_his_matches_count = null;
    target.tv_his_series_count = null;
    target.tv_his_wins_count = null;
    target.appBarLayout = null;
    target.tv_level = null;
    target.tv_level_left = null;
    target.tv_level_unit_right = null;
    target.tv_level_right = null;
    target.rl_empirical = null;
    target.tv_next_level = null;
    target.iv_next_des = null;
    target.tv_unlocks_level = null;
    target.tv_offer_detail = null;
    target.rl_task_double = null;
    target.tv_task_single = null;
    target.tv_bonus = null;
    target.tv_and_or = null;
    target.tv_player_for = null;
    target.tv_player_for_money = null;
    target.iv_completed_play = null;
    target.tv_join = null;
    target.tv_join_count = null;
    target.tv_join_more = null;
    target.iv_completed_join = null;
    target.progressBar = null;
    target.rl_level_root = null;
    target.fl_header = null;
    target.iv_edit_name = null;
    target.iv_share = null;
    target.iv_bonus = null;
    target.tv_cash_bonus_des1 = null;
    target.tv_cash_bonus_des2 = null;
    target.tv_bonus_off = null;
  }
}
