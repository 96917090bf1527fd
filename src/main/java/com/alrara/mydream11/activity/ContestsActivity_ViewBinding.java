/*
 * Fills ContestsActivity's view fields from its layout and its title strings from resources at
 * bind time, and clears the view fields again in unbind.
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
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cricpanga.cricket.R;
import com.alrara.mydream11.widget.CashPopupView;

public class ContestsActivity_ViewBinding implements Unbinder {

  public ContestsActivity target;

  /**
   * Searches from the window's decor view, which covers the activity's whole layout.
   */
  @UiThread
  public ContestsActivity_ViewBinding(ContestsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContestsActivity_ViewBinding(ContestsActivity target, View source) {
    this.target = target;

    // The view with id iv_back is bound as an ImageView, into the field named tvBack.
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'tvBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Each lookup fails when the id is missing or the view has another type. The quoted name
    // identifies the field in that error.
    target.fl_content = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'fl_content'", FrameLayout.class);
    target.tv_lead_time = Utils.findRequiredViewAsType(source, R.id.tv_lead_time, "field 'tv_lead_time'", TextView.class);
    target.tv_left_match_name = Utils.findRequiredViewAsType(source, R.id.tv_left_match_name, "field 'tv_left_match_name'", TextView.class);
    target.tv_right_match_name = Utils.findRequiredViewAsType(source, R.id.tv_right_match_name, "field 'tv_right_match_name'", TextView.class);
    target.iv_wallet = Utils.findRequiredViewAsType(source, R.id.iv_wallet, "field 'iv_wallet'", ImageView.class);
    target.iv_cs = Utils.findRequiredViewAsType(source, R.id.iv_cs, "field 'iv_cs'", ImageView.class);
    target.iv_left_img = Utils.findRequiredViewAsType(source, R.id.iv_left_img, "field 'iv_left_img'", ImageView.class);
    target.iv_right_img = Utils.findRequiredViewAsType(source, R.id.iv_right_img, "field 'iv_right_img'", ImageView.class);
    target.iv_match_bg = Utils.findRequiredViewAsType(source, R.id.iv_match_bg, "field 'iv_match_bg'", ImageView.class);
    target.cl_match_info = Utils.findRequiredViewAsType(source, R.id.cl_match_info, "field 'cl_match_info'", ConstraintLayout.class);
    target.cashPopupView = Utils.findRequiredViewAsType(source, R.id.cashPopupView, "field 'cashPopupView'", CashPopupView.class);

    // The strings are resolved once, through the source view's context, so they follow the locale
    // and configuration in effect at bind time.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.titleContests = res.getString(R.string.title_contests);
    target.titleContest = res.getString(R.string.title_contest);
    target.titlePrivateContest = res.getString(R.string.title_private_contest);
    target.titleSelectTeams = res.getString(R.string.title_select_teams);
    target.titleLowBalance = res.getString(R.string.title_low_balance);
    target.titleSwitchTeams = res.getString(R.string.title_switch_teams);
    // The string fields are not reset in unbind; only the view references are cleared.
    target.titleMakeYourOwnContest = res.getString(R.string.title_make_your_own_contest);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContestsActivity target = this.target;
    // Unbinding twice throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the views lets them be released while the activity object still exists.
    target.tvBack = null;
    target.tvTitle = null;
    target.fl_content = null;
    target.tv_lead_time = null;
    target.tv_left_match_name = null;
    target.tv_right_match_name = null;
    target.iv_wallet = null;
    target.iv_cs = null;
    target.iv_left_img = null;
    target.iv_right_img = null;
    target.iv_match_bg = null;
    target.cl_match_info = null;
    target.cashPopupView = null;
  }
}
