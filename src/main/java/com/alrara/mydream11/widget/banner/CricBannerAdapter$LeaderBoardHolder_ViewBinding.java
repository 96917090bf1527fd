/*
 * Fills the fifteen view fields of a LeaderBoardHolder from its item view: the left and right
 * match-name texts and images, three rank rows each made of an image, a name text and a money
 * text, the top-prize text and the background image. The constructor does every lookup at once.
 * unbind() drops its own reference to the holder first and then sets the same fifteen fields back
 * to null, so it can succeed only once.
 */
package com.alrara.mydream11.widget.banner;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cricpanga.cricket.R;

public class CricBannerAdapter$LeaderBoardHolder_ViewBinding implements Unbinder {
  public CricBannerAdapter.LeaderBoardHolder target;

  /**
   * Must run on the UI thread; source is the holder's item view and is searched by id for every
   * field.
   */
  @UiThread
  public CricBannerAdapter$LeaderBoardHolder_ViewBinding(CricBannerAdapter.LeaderBoardHolder target,
      View source) {
    this.target = target;

    // If any id is missing from source, or the view under it is not of the given class, the lookup
    // throws with the quoted field name, leaving the fields before it assigned and the rest unset;
    // so the layout must carry all fifteen ids.
    target.tv_match_name_left = Utils.findRequiredViewAsType(source, R.id.tv_match_name_left, "field 'tv_match_name_left'", TextView.class);
    target.iv_left_img = Utils.findRequiredViewAsType(source, R.id.iv_left_img, "field 'iv_left_img'", ImageView.class);
    target.tv_match_name_right = Utils.findRequiredViewAsType(source, R.id.tv_match_name_right, "field 'tv_match_name_right'", TextView.class);
    target.iv_right_img = Utils.findRequiredViewAsType(source, R.id.iv_right_img, "field 'iv_right_img'", ImageView.class);
    target.iv_first = Utils.findRequiredViewAsType(source, R.id.iv_first, "field 'iv_first'", ImageView.class);
    target.tv_name_first = Utils.findRequiredViewAsType(source, R.id.tv_name_first, "field 'tv_name_first'", TextView.class);
    target.tv_money_first = Utils.findRequiredViewAsType(source, R.id.tv_money_first, "field 'tv_money_first'", TextView.class);
    target.iv_second = Utils.findRequiredViewAsType(source, R.id.iv_second, "field 'iv_second'", ImageView.class);
    target.tv_name_second = Utils.findRequiredViewAsType(source, R.id.tv_name_second, "field 'tv_name_second'", TextView.class);
    target.tv_money_second = Utils.findRequiredViewAsType(source, R.id.tv_money_second, "field 'tv_money_second'", TextView.class);
    target.iv_third = Utils.findRequiredViewAsType(source, R.id.iv_third, "field 'iv_third'", ImageView.class);
    target.tv_name_third = Utils.findRequiredViewAsType(source, R.id.tv_name_third, "field 'tv_name_third'", TextView.class);
    target.tv_money_third = Utils.findRequiredViewAsType(source, R.id.tv_money_third, "field 'tv_money_third'", TextView.class);
    target.tv_top_prize = Utils.findRequiredViewAsType(source, R.id.tv_top_prize, "field 'tv_top_prize'", TextView.class);
    target.iv_bg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'iv_bg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CricBannerAdapter.LeaderBoardHolder target = this.target;
    // A repeated call finds target already null and fails loudly rather than silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the views, so the holder no longer keeps
    // them after release.
    target.tv_match_name_left = null;
    target.iv_left_img = null;
    target.tv_match_name_right = null;
    target.iv_right_img = null;
    target.iv_first = null;
    target.tv_name_first = null;
    target.tv_money_first = null;
    target.iv_second = null;
    target.tv_name_second = null;
    target.tv_money_second = null;
    target.iv_third = null;
    target.tv_name_third = null;
    target.tv_money_third = null;
    target.tv_top_prize = null;
    target.iv_bg = null;
  }
}
