/*
 * Connects QuizActivity's toolbar, content container and cash popup views to its fields, and loads
 * its tournament title string. Views are found under a root view and assigned directly. unbind()
 * nulls the view fields and refuses a second call, while the string field keeps its value.
 */
package com.alrara.mydream11.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cricpanga.cricket.R;
import com.alrara.mydream11.widget.CashPopupView;

public class QuizActivity_ViewBinding implements Unbinder {
  public QuizActivity target;

  @UiThread
  public QuizActivity_ViewBinding(QuizActivity target) {
    // The decor view is the root, so ids anywhere in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuizActivity_ViewBinding(QuizActivity target, View source) {
    this.target = target;

    // An id that is missing or has the wrong view class throws IllegalStateException naming the
    // quoted field.
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'tvBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.fl_content = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'fl_content'", FrameLayout.class);
    target.iv_wallet = Utils.findRequiredViewAsType(source, R.id.iv_wallet, "field 'iv_wallet'", ImageView.class);
    target.iv_cs = Utils.findRequiredViewAsType(source, R.id.iv_cs, "field 'iv_cs'", ImageView.class);
    target.iv_invite = Utils.findRequiredViewAsType(source, R.id.iv_invite, "field 'iv_invite'", ImageView.class);
    target.cashPopupView = Utils.findRequiredViewAsType(source, R.id.cashPopupView, "field 'cashPopupView'", CashPopupView.class);
    target.iv_header = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'iv_header'", ImageView.class);
    // The title string comes from the root view's context resources, so it follows that context's
    // locale.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.titleTournament = res.getString(R.string.quiz_tournament);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuizActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so any later unbind() throws at the check above.
    this.target = null;

    target.tvBack = null;
    target.tvTitle = null;
    target.fl_content = null;
    target.iv_wallet = null;
    target.iv_cs = null;
    target.iv_invite = null;
    target.cashPopupView = null;
    target.iv_header = null;
  }
}
