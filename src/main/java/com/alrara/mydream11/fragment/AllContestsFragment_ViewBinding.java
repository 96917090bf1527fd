/*
 * Looks up the all-contests fragment's views in an inflated root view and stores them in its
 * public fields, then clears those fields on unbind. The constructor has to run on the UI thread
 * after the layout exists. Each lookup goes through Butter Knife's required-view helpers, which
 * throw when an id is missing or the view has the wrong type, so a layout without any of these ids
 * fails when binding rather than later. unbind works only once, because the second call finds
 * target already null.
 */
package com.alrara.mydream11.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cricpanga.cricket.R;

public class AllContestsFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled; it is set in the constructor and nulled by unbind, which
   * uses that null as its already-unbound marker.
   */
  public AllContestsFragment target;

  @UiThread
  public AllContestsFragment_ViewBinding(AllContestsFragment target, View source) {
    this.target = target;

    // The quoted string only labels the field in the exception message when the lookup fails.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.ll_prize_pool = Utils.findRequiredViewAsType(source, R.id.ll_prize_pool, "field 'll_prize_pool'", LinearLayout.class);
    target.ll_spots = Utils.findRequiredViewAsType(source, R.id.ll_spots, "field 'll_spots'", LinearLayout.class);
    target.ll_winners = Utils.findRequiredViewAsType(source, R.id.ll_winners, "field 'll_winners'", LinearLayout.class);
    target.ll_entry = Utils.findRequiredViewAsType(source, R.id.ll_entry, "field 'll_entry'", LinearLayout.class);
    target.iv_prize_pool = Utils.findRequiredViewAsType(source, R.id.iv_prize_pool, "field 'iv_prize_pool'", ImageView.class);
    target.iv_spots = Utils.findRequiredViewAsType(source, R.id.iv_spots, "field 'iv_spots'", ImageView.class);
    target.iv_winners = Utils.findRequiredViewAsType(source, R.id.iv_winners, "field 'iv_winners'", ImageView.class);
    target.iv_entry = Utils.findRequiredViewAsType(source, R.id.iv_entry, "field 'iv_entry'", ImageView.class);
    target.tv_prize_pool = Utils.findRequiredViewAsType(source, R.id.tv_prize_pool, "field 'tv_prize_pool'", TextView.class);
    target.tv_spots = Utils.findRequiredViewAsType(source, R.id.tv_spots, "field 'tv_spots'", TextView.class);
    target.tv_winners = Utils.findRequiredViewAsType(source, R.id.tv_winners, "field 'tv_winners'", TextView.class);
    target.tv_entry = Utils.findRequiredViewAsType(source, R.id.tv_entry, "field 'tv_entry'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    // Here the id and field names differ: the layout id is swipeRefreshLayout while the field is
    // mSwipeRefreshLayout.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.ll_filter = Utils.findRequiredViewAsType(source, R.id.ll_filter, "field 'll_filter'", LinearLayout.class);
    // point is fetched as a plain View with no type check, so any widget with this id is accepted.
    target.point = Utils.findRequiredView(source, R.id.point, "field 'point'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AllContestsFragment target = this.target;
    // The fragment is read into a local first so this.target can be cleared before the views are
    // released; a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is nulled so the fragment drops its references to the old view tree; code
    // that reads these fields after unbind gets null.
    target.rv = null;
    target.ll_prize_pool = null;
    target.ll_spots = null;
    target.ll_winners = null;
    target.ll_entry = null;
    target.iv_prize_pool = null;
    target.iv_spots = null;
    target.iv_winners = null;
    target.iv_entry = null;
    target.tv_prize_pool = null;
    target.tv_spots = null;
    target.tv_winners = null;
    target.tv_entry = null;
    target.tv_type = null;
    target.tv_count = null;
    target.mSwipeRefreshLayout = null;
    target.ll_filter = null;
    target.point = null;
  }
}
