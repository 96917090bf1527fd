/*
 * Finds each view that MyContestsAdapter.DataHolder needs inside an inflated contest card, by
 * resource id, and stores it in the holder's matching field. unbind later sets all of those fields
 * back to null. The constructor must run before the holder's fields are read, and unbind may run
 * only once per binding, because the cleared target field is how a second call is detected. If a
 * required id is absent from the layout, the ButterKnife lookup throws at construction time, and
 * the quoted field description in each call identifies which field failed.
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

public class MyContestsAdapter$DataHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled in. It is non-null from construction until the first
   * unbind, then null for good.
   */
  public MyContestsAdapter.DataHolder target;

  @UiThread
  public MyContestsAdapter$DataHolder_ViewBinding(MyContestsAdapter.DataHolder target, View source) {
    this.target = target;

    // Plain-View fields use findRequiredView; the typed fields below use findRequiredViewAsType,
    // which also casts to the given class. A type mismatch in the layout fails here rather than
    // later during binding.
    target.top_margin = Utils.findRequiredView(source, R.id.top_margin, "field 'top_margin'");
    target.bottom_margin = Utils.findRequiredView(source, R.id.bottom_margin, "field 'bottom_margin'");
    target.cv = Utils.findRequiredViewAsType(source, R.id.cv, "field 'cv'", CardView.class);
    target.rl_content_normal = Utils.findRequiredViewAsType(source, R.id.rl_content_normal, "field 'rl_content_normal'", RelativeLayout.class);
    target.rl_content_practice = Utils.findRequiredViewAsType(source, R.id.rl_content_practice, "field 'rl_content_practice'", RelativeLayout.class);
    target.rl_foot_team = Utils.findRequiredViewAsType(source, R.id.rl_foot_team, "field 'rl_foot_team'", RelativeLayout.class);
    target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
    target.ll_private = Utils.findRequiredViewAsType(source, R.id.ll_private, "field 'll_private'", LinearLayout.class);
    // The field name and the id differ here: tv_private_name is read from R.id.tv_contest_name.
    // Renaming either side needs the annotation in DataHolder and this line kept in step.
    target.tv_private_name = Utils.findRequiredViewAsType(source, R.id.tv_contest_name, "field 'tv_private_name'", TextView.class);
    target.tv_s = Utils.findRequiredViewAsType(source, R.id.tv_s, "field 'tv_s'", TextView.class);
    target.tv_c = Utils.findRequiredViewAsType(source, R.id.tv_c, "field 'tv_c'", TextView.class);
    target.tv_m = Utils.findRequiredViewAsType(source, R.id.tv_m, "field 'tv_m'", TextView.class);
    target.tv_first_prize = Utils.findRequiredViewAsType(source, R.id.tv_first_prize, "field 'tv_first_prize'", TextView.class);
    target.tv_winner_ratio = Utils.findRequiredViewAsType(source, R.id.tv_winner_ratio, "field 'tv_winner_ratio'", TextView.class);
    target.iv_cup = Utils.findRequiredViewAsType(source, R.id.iv_cup, "field 'iv_cup'", ImageView.class);
    target.tv_total_prize = Utils.findRequiredViewAsType(source, R.id.tv_total_prize, "field 'tv_total_prize'", TextView.class);
    target.tv_per_prize = Utils.findRequiredViewAsType(source, R.id.tv_per_prize, "field 'tv_per_prize'", TextView.class);
    target.tv_spots = Utils.findRequiredViewAsType(source, R.id.tv_spots, "field 'tv_spots'", TextView.class);
    target.tv_practice_spots = Utils.findRequiredViewAsType(source, R.id.tv_practice_spots, "field 'tv_practice_spots'", TextView.class);
    target.ll_dynamic_container = Utils.findRequiredViewAsType(source, R.id.ll_dynamic_container, "field 'll_dynamic_container'", LinearLayout.class);
    target.tv_max_prize = Utils.findRequiredViewAsType(source, R.id.tv_max_prize, "field 'tv_max_prize'", TextView.class);
    target.tv_max_spots = Utils.findRequiredViewAsType(source, R.id.tv_max_spots, "field 'tv_max_spots'", TextView.class);
    target.tv_cur_prize = Utils.findRequiredViewAsType(source, R.id.tv_cur_prize, "field 'tv_cur_prize'", TextView.class);
    target.tv_cur_entry = Utils.findRequiredViewAsType(source, R.id.tv_cur_entry, "field 'tv_cur_entry'", TextView.class);
    target.tv_cur_spots = Utils.findRequiredViewAsType(source, R.id.tv_cur_spots, "field 'tv_cur_spots'", TextView.class);
    target.tv_min = Utils.findRequiredViewAsType(source, R.id.tv_min, "field 'tv_min'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local first lets the guard and the clearing work on one reference after
    // this.target is nulled.
    MyContestsAdapter.DataHolder target = this.target;
    // A second unbind finds a null target and fails loudly instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference means the holder no longer holds the item view hierarchy
    // through these fields after unbind.
    target.top_margin = null;
    target.bottom_margin = null;
    target.cv = null;
    target.rl_content_normal = null;
    target.rl_content_practice = null;
    target.rl_foot_team = null;
    target.ll_root = null;
    target.ll_private = null;
    target.tv_private_name = null;
    target.tv_s = null;
    target.tv_c = null;
    target.tv_m = null;
    target.tv_first_prize = null;
    target.tv_winner_ratio = null;
    target.iv_cup = null;
    target.tv_total_prize = null;
    target.tv_per_prize = null;
    target.tv_spots = null;
    target.tv_practice_spots = null;
    target.ll_dynamic_container = null;
    target.tv_max_prize = null;
    target.tv_max_spots = null;
    target.tv_cur_prize = null;
    target.tv_cur_entry = null;
    target.tv_cur_spots = null;
    target.tv_min = null;
  }
}
