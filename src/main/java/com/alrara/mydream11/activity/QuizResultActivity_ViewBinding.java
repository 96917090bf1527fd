/*
 * Looks up each view the quiz result screen needs inside a given root view and stores it in the
 * matching public field of QuizResultActivity, then reads one string resource into
 * titleTournament. The one-argument constructor uses the activity window's decor view as the root,
 * so it only finds the views once the activity's content view has been set. unbind clears the
 * stored target first and then sets every view field back to null, so calling it twice throws.
 * titleTournament is not touched by unbind and keeps its value.
 */
package com.alrara.mydream11.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cricpanga.cricket.R;

/**
 * Connects one QuizResultActivity instance to its views; each instance can be unbound once.
 */
public class QuizResultActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind runs; null afterwards is the signal that the bindings
   * were already cleared.
   */
  public QuizResultActivity target;

  /**
   * Convenience form for activities: it binds against the whole window tree, so every id below
   * must exist somewhere in the activity's layout.
   */
  @UiThread
  public QuizResultActivity_ViewBinding(QuizResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against an explicit root view; lookups search only inside source, so a view outside that
   * subtree makes the bind fail.
   */
  @UiThread
  public QuizResultActivity_ViewBinding(QuizResultActivity target, View source) {
    // The target is stored before any lookup, so unbind can later clear it.
    this.target = target;

    // Each lookup throws an exception whose message names the field when the id is absent from
    // source or the view is not of the given class. Any layout change must keep every id below and
    // its view type, or the screen fails while binding instead of showing a partial layout.
    target.ll_quiz_pay_bottom = Utils.findRequiredViewAsType(source, R.id.ll_quiz_pay_bottom, "field 'll_quiz_pay_bottom'", LinearLayout.class);
    target.cl_bottom_content = Utils.findRequiredViewAsType(source, R.id.cl_bottom_content, "field 'cl_bottom_content'", ConstraintLayout.class);
    target.tv_attempts_left = Utils.findRequiredViewAsType(source, R.id.tv_attempts_left, "field 'tv_attempts_left'", TextView.class);
    target.rv_attempts = Utils.findRequiredViewAsType(source, R.id.rv_attempts, "field 'rv_attempts'", RecyclerView.class);
    target.tv_play_again = Utils.findRequiredViewAsType(source, R.id.tv_play_again, "field 'tv_play_again'", TextView.class);
    // The bonus image, title and description fields are bound here, one lookup per view.
    target.iv_bonus = Utils.findRequiredViewAsType(source, R.id.iv_bonus, "field 'iv_bonus'", ImageView.class);
    target.tv_bonus = Utils.findRequiredViewAsType(source, R.id.tv_bonus, "field 'tv_bonus'", TextView.class);
    target.tv_bonus_des = Utils.findRequiredViewAsType(source, R.id.tv_bonus_des, "field 'tv_bonus_des'", TextView.class);
    target.tv_end_in = Utils.findRequiredViewAsType(source, R.id.tv_end_in, "field 'tv_end_in'", TextView.class);
    target.tv_end_time = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
    target.cl_des = Utils.findRequiredViewAsType(source, R.id.cl_des, "field 'cl_des'", ConstraintLayout.class);
    target.tv_ended = Utils.findRequiredViewAsType(source, R.id.tv_ended, "field 'tv_ended'", TextView.class);
    // Header container, close icon and leaderboard label; their click handling, if any, is set up
    // by the activity and not by this binding.
    target.cl_head = Utils.findRequiredViewAsType(source, R.id.cl_head, "field 'cl_head'", ConstraintLayout.class);
    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    target.tv_leaderboard = Utils.findRequiredViewAsType(source, R.id.tv_leaderboard, "field 'tv_leaderboard'", TextView.class);
    // Fields with the hi_ and last_ prefixes are plain TextViews, so the activity must supply
    // their text itself.
    target.cl_my = Utils.findRequiredViewAsType(source, R.id.cl_my, "field 'cl_my'", ConstraintLayout.class);
    target.tv_hi_score = Utils.findRequiredViewAsType(source, R.id.tv_hi_score, "field 'tv_hi_score'", TextView.class);
    target.tv_hi_time = Utils.findRequiredViewAsType(source, R.id.tv_hi_time, "field 'tv_hi_time'", TextView.class);
    target.tv_last_score = Utils.findRequiredViewAsType(source, R.id.tv_last_score, "field 'tv_last_score'", TextView.class);
    target.tv_last_time = Utils.findRequiredViewAsType(source, R.id.tv_last_time, "field 'tv_last_time'", TextView.class);
    target.iv_indicate = Utils.findRequiredViewAsType(source, R.id.iv_indicate, "field 'iv_indicate'", ImageView.class);
    target.tv_indicate = Utils.findRequiredViewAsType(source, R.id.tv_indicate, "field 'tv_indicate'", TextView.class);
    // The my_, pre_ and next_ groups each get a time, score and header image. The pre_ and next_
    // groups also get a description, so the three rows are parallel but not identical.
    target.tv_my_time = Utils.findRequiredViewAsType(source, R.id.tv_my_time, "field 'tv_my_time'", TextView.class);
    target.tv_my_score = Utils.findRequiredViewAsType(source, R.id.tv_my_score, "field 'tv_my_score'", TextView.class);
    target.iv_my_header = Utils.findRequiredViewAsType(source, R.id.iv_my_header, "field 'iv_my_header'", ImageView.class);
    target.tv_pre_time = Utils.findRequiredViewAsType(source, R.id.tv_pre_time, "field 'tv_pre_time'", TextView.class);
    target.tv_pre_score = Utils.findRequiredViewAsType(source, R.id.tv_pre_score, "field 'tv_pre_score'", TextView.class);
    target.tv_pre_des = Utils.findRequiredViewAsType(source, R.id.tv_pre_des, "field 'tv_pre_des'", TextView.class);
    target.iv_pre_header = Utils.findRequiredViewAsType(source, R.id.iv_pre_header, "field 'iv_pre_header'", ImageView.class);
    target.tv_next_time = Utils.findRequiredViewAsType(source, R.id.tv_next_time, "field 'tv_next_time'", TextView.class);
    target.tv_next_score = Utils.findRequiredViewAsType(source, R.id.tv_next_score, "field 'tv_next_score'", TextView.class);
    target.tv_next_des = Utils.findRequiredViewAsType(source, R.id.tv_next_des, "field 'tv_next_des'", TextView.class);
    target.iv_next_header = Utils.findRequiredViewAsType(source, R.id.iv_next_header, "field 'iv_next_header'", ImageView.class);
    // Containers for the rank area and the three score rows, followed by one RecyclerView per row;
    // adapters for these lists are not set here.
    target.cl_rank = Utils.findRequiredViewAsType(source, R.id.cl_rank, "field 'cl_rank'", ConstraintLayout.class);
    target.cl_my_score = Utils.findRequiredViewAsType(source, R.id.cl_my_score, "field 'cl_my_score'", ConstraintLayout.class);
    target.cl_pre_score = Utils.findRequiredViewAsType(source, R.id.cl_pre_score, "field 'cl_pre_score'", ConstraintLayout.class);
    target.cl_next_score = Utils.findRequiredViewAsType(source, R.id.cl_next_score, "field 'cl_next_score'", ConstraintLayout.class);
    target.rv_next = Utils.findRequiredViewAsType(source, R.id.rv_next, "field 'rv_next'", RecyclerView.class);
    target.rv_pre = Utils.findRequiredViewAsType(source, R.id.rv_pre, "field 'rv_pre'", RecyclerView.class);
    target.rv_my = Utils.findRequiredViewAsType(source, R.id.rv_my, "field 'rv_my'", RecyclerView.class);
    target.iv_info = Utils.findRequiredViewAsType(source, R.id.iv_info, "field 'iv_info'", ImageView.class);
    target.tv_info = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tv_info'", TextView.class);
    // Rank and won labels for the next, my and previous rows; only the my row has the extra
    // tv_my_won_des description.
    target.tv_next_won = Utils.findRequiredViewAsType(source, R.id.tv_next_won, "field 'tv_next_won'", TextView.class);
    target.tv_next_rank = Utils.findRequiredViewAsType(source, R.id.tv_next_rank, "field 'tv_next_rank'", TextView.class);
    target.tv_my_won = Utils.findRequiredViewAsType(source, R.id.tv_my_won, "field 'tv_my_won'", TextView.class);
    target.tv_my_won_des = Utils.findRequiredViewAsType(source, R.id.tv_my_won_des, "field 'tv_my_won_des'", TextView.class);
    target.tv_my_rank = Utils.findRequiredViewAsType(source, R.id.tv_my_rank, "field 'tv_my_rank'", TextView.class);
    target.tv_pre_won = Utils.findRequiredViewAsType(source, R.id.tv_pre_won, "field 'tv_pre_won'", TextView.class);
    target.tv_pre_rank = Utils.findRequiredViewAsType(source, R.id.tv_pre_rank, "field 'tv_pre_rank'", TextView.class);
    // Last view lookup; after this line every field listed in unbind has a non-null value.
    target.cl_warning = Utils.findRequiredViewAsType(source, R.id.cl_warning, "field 'cl_warning'", ConstraintLayout.class);

    // The context comes from the root view rather than from the activity, so the string is
    // resolved with that view's resources and configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    // The string is read once at bind time; a later configuration change does not refresh
    // titleTournament unless the activity binds again.
    target.titleTournament = res.getString(R.string.quiz_tournament);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy lets the method null the shared field and still reach the activity to clear its
    // views.
    QuizResultActivity target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the view fields, so this binding can never clear the same activity twice.
    this.target = null;

    // From here on every view field of the activity is null, so activity code that runs after
    // unbind must not touch them.
    target.ll_quiz_pay_bottom = null;
    target.cl_bottom_content = null;
    target.tv_attempts_left = null;
    target.rv_attempts = null;
    target.tv_play_again = null;
    target.iv_bonus = null;
    target.tv_bonus = null;
    target.tv_bonus_des = null;
    target.tv_end_in = null;
    target.tv_end_time = null;
    target.cl_des = null;
    target.tv_ended = null;
    target.cl_head = null;
    target.iv_close = null;
    target.tv_leaderboard = null;
    target.cl_my = null;
    target.tv_hi_score = null;
    target.tv_hi_time = null;
    target.tv_last_score = null;
    target.tv_last_time = null;
    target.iv_indicate = null;
    target.tv_indicate = null;
    target.tv_my_time = null;
    target.tv_my_score = null;
    target.iv_my_header = null;
    target.tv_pre_time = null;
    target.tv_pre_score = null;
    target.tv_pre_des = null;
    target.iv_pre_header = null;
    target.tv_next_time = null;
    target.tv_next_score = null;
    target.tv_next_des = null;
    target.iv_next_header = null;
    target.cl_rank = null;
    target.cl_my_score = null;
    target.cl_pre_score = null;
    target.cl_next_score = null;
    target.rv_next = null;
    target.rv_pre = null;
    target.rv_my = null;
    target.iv_info = null;
    target.tv_info = null;
    target.tv_next_won = null;
    target.tv_next_rank = null;
    target.tv_my_won = null;
    target.tv_my_won_des = null;
    target.tv_my_rank = null;
    target.tv_pre_won = null;
    target.tv_pre_rank = null;
    // Last view field cleared; titleTournament keeps its value on purpose, since it is a string
    // and not a view.
    target.cl_warning = null;
  }
}
