/*
 * Binds the winner fragment's layout, text, list and button fields from the inflated root, and
 * nulls them again on unbind. Each lookup throws at bind time if its id is missing or the view has
 * a different type.
 */
package com.alrara.mydream11.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cricpanga.cricket.R;

public class ChooseWinnerFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind clears it so that a second call can be detected.
   */
  public ChooseWinnerFragment target;

  @UiThread
  public ChooseWinnerFragment_ViewBinding(ChooseWinnerFragment target, View source) {
    this.target = target;

    // initViews uses rl_choose, rv and btn_create_contest without null checks, so it depends on
    // these fields being set here.
    target.rl_choose = Utils.findRequiredViewAsType(source, R.id.rl_choose, "field 'rl_choose'", RelativeLayout.class);
    target.tv_winner_count = Utils.findRequiredViewAsType(source, R.id.tv_winner_count, "field 'tv_winner_count'", TextView.class);
    target.tv_entry = Utils.findRequiredViewAsType(source, R.id.tv_entry, "field 'tv_entry'", TextView.class);
    target.tv_prize_pool = Utils.findRequiredViewAsType(source, R.id.tv_prize_pool, "field 'tv_prize_pool'", TextView.class);
    target.tv_contest_size = Utils.findRequiredViewAsType(source, R.id.tv_contest_size, "field 'tv_contest_size'", TextView.class);
    target.tv_recommended = Utils.findRequiredViewAsType(source, R.id.tv_recommended, "field 'tv_recommended'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.btn_create_contest = Utils.findRequiredViewAsType(source, R.id.btn_create_contest, "field 'btn_create_contest'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseWinnerFragment target = this.target;
    // Throws on a second unbind instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_choose = null;
    // Once this is null, updateViews skips all of its text updates.
    target.tv_winner_count = null;
    target.tv_entry = null;
    target.tv_prize_pool = null;
    target.tv_contest_size = null;
    target.tv_recommended = null;
    target.rv = null;
    target.btn_create_contest = null;
  }
}
