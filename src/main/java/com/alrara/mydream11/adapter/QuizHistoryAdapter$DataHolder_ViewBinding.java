/*
 * Looks up the sixteen child views of a quiz-history row by id and stores them in the holder's
 * fields. unbind then clears the same sixteen fields so the holder no longer refers to the row's
 * views. The holder reads these fields only after this constructor has run, and each instance can
 * be unbound only once.
 */
package com.alrara.mydream11.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cricpanga.cricket.R;

public class QuizHistoryAdapter$DataHolder_ViewBinding implements Unbinder {
  public QuizHistoryAdapter.DataHolder target;

  @UiThread
  public QuizHistoryAdapter$DataHolder_ViewBinding(QuizHistoryAdapter.DataHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view is of a
    // different class. Every id listed here must therefore exist in the row layout with the
    // matching widget type, or creating the holder fails at once.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.iv_header = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'iv_header'", ImageView.class);
    target.tv_start_time = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tv_start_time'", TextView.class);
    target.tv_start_day = Utils.findRequiredViewAsType(source, R.id.tv_start_day, "field 'tv_start_day'", TextView.class);
    target.tv_end_time = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
    target.tv_end_day = Utils.findRequiredViewAsType(source, R.id.tv_end_day, "field 'tv_end_day'", TextView.class);
    target.tv_entry_fee_value = Utils.findRequiredViewAsType(source, R.id.tv_entry_fee_value, "field 'tv_entry_fee_value'", TextView.class);
    target.tv_your_rank_value = Utils.findRequiredViewAsType(source, R.id.tv_your_rank_value, "field 'tv_your_rank_value'", TextView.class);
    target.tv_you_won_value = Utils.findRequiredViewAsType(source, R.id.tv_you_won_value, "field 'tv_you_won_value'", TextView.class);
    target.tv_you_won = Utils.findRequiredViewAsType(source, R.id.tv_you_won, "field 'tv_you_won'", TextView.class);
    // cv is cast to the androidx CardView, so the layout must use that class for this id. The
    // adapter sets its click listener on this view.
    target.cv = Utils.findRequiredViewAsType(source, R.id.cv, "field 'cv'", CardView.class);
    // pb_load_more, tv_type_title and tv_left_time are shown or hidden per row by the adapter, so
    // they must exist in every row even when hidden.
    target.pb_load_more = Utils.findRequiredViewAsType(source, R.id.pb_load_more, "field 'pb_load_more'", ProgressBar.class);
    target.tv_type_title = Utils.findRequiredViewAsType(source, R.id.tv_type_title, "field 'tv_type_title'", TextView.class);
    target.tv_left_time = Utils.findRequiredViewAsType(source, R.id.tv_left_time, "field 'tv_left_time'", TextView.class);
    target.ll_won_value = Utils.findRequiredViewAsType(source, R.id.ll_won_value, "field 'll_won_value'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuizHistoryAdapter.DataHolder target = this.target;
    // The target is copied to a local and cleared before the fields are nulled, so a repeated
    // unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_status = null;
    target.iv_header = null;
    target.tv_start_time = null;
    target.tv_start_day = null;
    target.tv_end_time = null;
    target.tv_end_day = null;
    target.tv_entry_fee_value = null;
    target.tv_your_rank_value = null;
    target.tv_you_won_value = null;
    target.tv_you_won = null;
    target.cv = null;
    target.pb_load_more = null;
    target.tv_type_title = null;
    target.tv_left_time = null;
    target.ll_won_value = null;
  }
}
