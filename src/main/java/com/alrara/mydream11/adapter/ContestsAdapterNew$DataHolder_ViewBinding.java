/*
 * Looks up every view that a DataHolder needs in its inflated item layout and stores each one in
 * the holder's matching public field, then clears those fields again on unbind. The constructor
 * does all the lookups at once, so once it returns every field is set. unbind is meant to run once
 * after that: it nulls the stored target first and then each field. A second call finds the target
 * already null and throws.
 */
package com.alrara.mydream11.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cricpanga.cricket.R;
import com.alrara.mydream11.widget.BevelProgressForContest;

/**
 * ButterKnife.bind in DataHolder's constructor builds one instance of this class per holder, and
 * that instance fills the fields.
 */
public class ContestsAdapterNew$DataHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder from construction until unbind, which sets it to null. A null value here
   * marks the bindings as already cleared.
   */
  public ContestsAdapterNew.DataHolder target;

  @UiThread
  public ContestsAdapterNew$DataHolder_ViewBinding(ContestsAdapterNew.DataHolder target,
      View source) {
    this.target = target;

    // findRequiredView throws if the id is missing from source, and the quoted field name goes
    // into that error message. bottom_margin is declared as a plain View, so no cast is needed
    // here.
    target.bottom_margin = Utils.findRequiredView(source, R.id.bottom_margin, "field 'bottom_margin'");
    // findRequiredViewAsType also casts the found view to the given class and throws if the layout
    // declares a different widget type under this id.
    target.ll_title_container = Utils.findRequiredViewAsType(source, R.id.ll_title_container, "field 'll_title_container'", LinearLayout.class);
    target.ll_share = Utils.findRequiredViewAsType(source, R.id.ll_share, "field 'll_share'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_hint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tv_hint'", TextView.class);
    target.rl_more = Utils.findRequiredViewAsType(source, R.id.rl_more, "field 'rl_more'", RelativeLayout.class);
    target.tv_more = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tv_more'", TextView.class);
    target.rl_more_all = Utils.findRequiredViewAsType(source, R.id.rl_more_all, "field 'rl_more_all'", RelativeLayout.class);
    target.cv_more_all = Utils.findRequiredViewAsType(source, R.id.cv_more_all, "field 'cv_more_all'", CardView.class);
    target.tv_more_all = Utils.findRequiredViewAsType(source, R.id.tv_more_all, "field 'tv_more_all'", TextView.class);
    target.cv = Utils.findRequiredViewAsType(source, R.id.cv, "field 'cv'", CardView.class);
    target.tv_per_prize = Utils.findRequiredViewAsType(source, R.id.tv_per_prize, "field 'tv_per_prize'", TextView.class);
    target.tv_per_prize_full = Utils.findRequiredViewAsType(source, R.id.tv_per_prize_full, "field 'tv_per_prize_full'", TextView.class);
    target.tv_total_prize = Utils.findRequiredViewAsType(source, R.id.tv_total_prize, "field 'tv_total_prize'", TextView.class);
    target.tv_winner_ratio = Utils.findRequiredViewAsType(source, R.id.tv_winner_ratio, "field 'tv_winner_ratio'", TextView.class);
    target.iv_cup = Utils.findRequiredViewAsType(source, R.id.iv_cup, "field 'iv_cup'", ImageView.class);
    target.tv_first_prize = Utils.findRequiredViewAsType(source, R.id.tv_first_prize, "field 'tv_first_prize'", TextView.class);
    target.tv_s = Utils.findRequiredViewAsType(source, R.id.tv_s, "field 'tv_s'", TextView.class);
    target.tv_c = Utils.findRequiredViewAsType(source, R.id.tv_c, "field 'tv_c'", TextView.class);
    target.tv_m = Utils.findRequiredViewAsType(source, R.id.tv_m, "field 'tv_m'", TextView.class);
    target.tv_min = Utils.findRequiredViewAsType(source, R.id.tv_min, "field 'tv_min'", TextView.class);
    // Here pb must be a BevelProgressForContest, because bindDataHolder calls its custom methods
    // such as setMaxProgress and setEndProgress.
    target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", BevelProgressForContest.class);
    target.rl_joined_num = Utils.findRequiredViewAsType(source, R.id.rl_joined_num, "field 'rl_joined_num'", RelativeLayout.class);
    target.tv_joined_num = Utils.findRequiredViewAsType(source, R.id.tv_joined_num, "field 'tv_joined_num'", TextView.class);
    target.ll_private = Utils.findRequiredViewAsType(source, R.id.ll_private, "field 'll_private'", LinearLayout.class);
    target.tv_contest_name = Utils.findRequiredViewAsType(source, R.id.tv_contest_name, "field 'tv_contest_name'", TextView.class);
    target.tv_practice_contest = Utils.findRequiredViewAsType(source, R.id.tv_practice_contest, "field 'tv_practice_contest'", TextView.class);
    target.tv_prize_size = Utils.findRequiredViewAsType(source, R.id.tv_prize_size, "field 'tv_prize_size'", TextView.class);
    target.tv_bonus = Utils.findRequiredViewAsType(source, R.id.tv_bonus, "field 'tv_bonus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Keeps the holder in a local variable so that its fields can still be cleared after the
    // instance reference is dropped on the next line.
    ContestsAdapterNew.DataHolder target = this.target;
    // Makes a second unbind fail loudly instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the guard above trips on any later call.
    this.target = null;

    // Nulling each field drops the holder's references to the item's views.
    target.bottom_margin = null;
    target.ll_title_container = null;
    target.ll_share = null;
    target.tv_title = null;
    target.tv_hint = null;
    target.rl_more = null;
    target.tv_more = null;
    target.rl_more_all = null;
    target.cv_more_all = null;
    target.tv_more_all = null;
    target.cv = null;
    target.tv_per_prize = null;
    target.tv_per_prize_full = null;
    target.tv_total_prize = null;
    target.tv_winner_ratio = null;
    target.iv_cup = null;
    target.tv_first_prize = null;
    target.tv_s = null;
    target.tv_c = null;
    target.tv_m = null;
    target.tv_min = null;
    target.pb = null;
    target.rl_joined_num = null;
    target.tv_joined_num = null;
    target.ll_private = null;
    target.tv_contest_name = null;
    target.tv_practice_contest = null;
    target.tv_prize_size = null;
    target.tv_bonus = null;
  }
}
