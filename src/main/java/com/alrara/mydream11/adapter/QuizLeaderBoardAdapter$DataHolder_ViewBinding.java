/*
 * Looks up the eight child views of a leaderboard row by id and stores them in the holder's
 * fields. unbind nulls the same eight fields, so they are valid only between construction and
 * unbind.
 */
package com.alrara.mydream11.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cricpanga.cricket.R;

public class QuizLeaderBoardAdapter$DataHolder_ViewBinding implements Unbinder {
  public QuizLeaderBoardAdapter.DataHolder target;

  @UiThread
  public QuizLeaderBoardAdapter$DataHolder_ViewBinding(QuizLeaderBoardAdapter.DataHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws an exception naming the field if the id is missing or the view
    // is of another class, so every id here must exist in the row layout with this exact type.
    target.tv_prize = Utils.findRequiredViewAsType(source, R.id.tv_prize, "field 'tv_prize'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_score = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tv_score'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_rank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'tv_rank'", TextView.class);
    target.iv_header = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'iv_header'", ImageView.class);
    // cl_root is the view the adapter tints for the current user's own row, so this id must be a
    // ConstraintLayout.
    target.cl_root = Utils.findRequiredViewAsType(source, R.id.cl_root, "field 'cl_root'", ConstraintLayout.class);
    target.pb_load_more = Utils.findRequiredViewAsType(source, R.id.pb_load_more, "field 'pb_load_more'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuizLeaderBoardAdapter.DataHolder target = this.target;
    // Clearing target first makes any second unbind on this instance throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_prize = null;
    target.tv_time = null;
    target.tv_score = null;
    target.tv_name = null;
    target.tv_rank = null;
    target.iv_header = null;
    target.cl_root = null;
    target.pb_load_more = null;
  }
}
