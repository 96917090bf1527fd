/*
 * Connects QuizAnswerActivity's loading, countdown and ViewPager2 content views to its fields, and
 * loads its tournament title from string resources. The constructor looks each view up by id under
 * a root view; unbind() nulls those view fields once and throws on a repeat call. titleTournament
 * is not a view, so unbind() leaves it set.
 */
package com.alrara.mydream11.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cricpanga.cricket.R;

public class QuizAnswerActivity_ViewBinding implements Unbinder {
  public QuizAnswerActivity target;

  @UiThread
  public QuizAnswerActivity_ViewBinding(QuizAnswerActivity target) {
    // Searching from the decor view covers the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuizAnswerActivity_ViewBinding(QuizAnswerActivity target, View source) {
    this.target = target;

    // If a layout lacks any of these ids, or holds a view of another class, binding fails at once
    // with IllegalStateException naming the quoted field.
    target.tv_close = Utils.findRequiredViewAsType(source, R.id.tv_close, "field 'tv_close'", TextView.class);
    target.iv_loading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'iv_loading'", ImageView.class);
    target.tv_loading_des1 = Utils.findRequiredViewAsType(source, R.id.tv_loading_des1, "field 'tv_loading_des1'", TextView.class);
    target.tv_loading_des2 = Utils.findRequiredViewAsType(source, R.id.tv_loading_des2, "field 'tv_loading_des2'", TextView.class);
    target.tv_ready = Utils.findRequiredViewAsType(source, R.id.tv_ready, "field 'tv_ready'", TextView.class);
    target.cl_bg = Utils.findRequiredViewAsType(source, R.id.cl_bg, "field 'cl_bg'", ConstraintLayout.class);
    target.vp_content = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vp_content'", ViewPager2.class);
    target.cl_content = Utils.findRequiredViewAsType(source, R.id.cl_content, "field 'cl_content'", ConstraintLayout.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    target.tv_answer_des = Utils.findRequiredViewAsType(source, R.id.tv_answer_des, "field 'tv_answer_des'", TextView.class);
    // The string is resolved through the root view's context, so it uses the resources and locale
    // of that context.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.titleTournament = res.getString(R.string.quiz_tournament);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuizAnswerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a second unbind() always fails at the null check.
    this.target = null;

    // Only the bound views are released here; the activity keeps its other state.
    target.tv_close = null;
    target.iv_loading = null;
    target.tv_loading_des1 = null;
    target.tv_loading_des2 = null;
    target.tv_ready = null;
    target.cl_bg = null;
    target.vp_content = null;
    target.cl_content = null;
    target.tv_time = null;
    target.tv_count = null;
    target.tv_answer_des = null;
  }
}
