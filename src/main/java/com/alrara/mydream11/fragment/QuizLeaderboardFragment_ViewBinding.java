/*
 * Binds a leaderboard fragment's four view fields to views found by id inside a given root view,
 * and clears them again on unbind. The constructor looks up each view and casts it to the field's
 * type. unbind nulls the same fields and drops the fragment reference, so it can run only once per
 * binding.
 */
package com.alrara.mydream11.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cricpanga.cricket.R;

public class QuizLeaderboardFragment_ViewBinding implements Unbinder {
  public QuizLeaderboardFragment target;

  @UiThread
  public QuizLeaderboardFragment_ViewBinding(QuizLeaderboardFragment target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.tv_register_tip = Utils.findRequiredViewAsType(source, R.id.tv_register_tip, "field 'tv_register_tip'", TextView.class);
    target.cl_list_top = Utils.findRequiredViewAsType(source, R.id.cl_list_top, "field 'cl_list_top'", ConstraintLayout.class);
    target.cl_root = Utils.findRequiredViewAsType(source, R.id.cl_root, "field 'cl_root'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuizLeaderboardFragment target = this.target;
    // A second unbind throws here, because the first call already cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.tv_register_tip = null;
    target.cl_list_top = null;
    target.cl_root = null;
  }
}
