/*
 * Fills each view field of a QuizTournamentAdapter.DataHolder from a row view, and later clears
 * those fields. The constructor looks up every view by its resource ID under the given source view
 * and casts it to the field's type. If an ID is absent or the view has another type, it fails with
 * an exception that names the field. unbind drops the held target and nulls the same thirteen
 * fields, and it can run only once per binding.
 */
package com.alrara.mydream11.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cricpanga.cricket.R;
import com.alrara.mydream11.widget.BevelProgress;

public class QuizTournamentAdapter$DataHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets this to null, which is how a second unbind call is detected.
   */
  public QuizTournamentAdapter.DataHolder target;

  /**
   * Runs on the UI thread. Every lookup is required, so a row layout missing any of these IDs
   * stops construction at the first absent view and leaves the later fields unset.
   */
  @UiThread
  public QuizTournamentAdapter$DataHolder_ViewBinding(QuizTournamentAdapter.DataHolder target,
      View source) {
    this.target = target;

    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tv_total_prize = Utils.findRequiredViewAsType(source, R.id.tv_total_prize, "field 'tv_total_prize'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_title_attemps = Utils.findRequiredViewAsType(source, R.id.tv_title_attemps, "field 'tv_title_attemps'", TextView.class);
    target.tv_rule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'tv_rule'", TextView.class);
    target.tv_entry_money = Utils.findRequiredViewAsType(source, R.id.tv_entry_money, "field 'tv_entry_money'", TextView.class);
    target.tv_peoples = Utils.findRequiredViewAsType(source, R.id.tv_peoples, "field 'tv_peoples'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_use_bonus = Utils.findRequiredViewAsType(source, R.id.tv_use_bonus, "field 'tv_use_bonus'", TextView.class);
    target.iv_bonus = Utils.findRequiredViewAsType(source, R.id.iv_bonus, "field 'iv_bonus'", ImageView.class);
    target.cv = Utils.findRequiredViewAsType(source, R.id.cv, "field 'cv'", CardView.class);
    target.tv_contest_title = Utils.findRequiredViewAsType(source, R.id.tv_contest_title, "field 'tv_contest_title'", TextView.class);
    target.bp = Utils.findRequiredViewAsType(source, R.id.bp, "field 'bp'", BevelProgress.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuizTournamentAdapter.DataHolder target = this.target;
    // A null target means unbind already ran, so a repeat call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding itself no longer references the holder.
    this.target = null;

    // Nulling the fields drops the holder's references to the row's views.
    target.tv_status = null;
    target.tv_total_prize = null;
    target.tv_title = null;
    target.tv_title_attemps = null;
    target.tv_rule = null;
    target.tv_entry_money = null;
    target.tv_peoples = null;
    target.tv_time = null;
    target.tv_use_bonus = null;
    target.iv_bonus = null;
    target.cv = null;
    target.tv_contest_title = null;
    target.bp = null;
  }
}
