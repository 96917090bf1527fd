/*
 * Assigns the nine view fields of a RecommendHolder by id from its item view, including the
 * ConstraintLayout that holds the match details, and clears them again in unbind(). The holder
 * keeps these references until unbind() runs, which can succeed only once.
 */
package com.alrara.mydream11.widget.banner;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cricpanga.cricket.R;

public class CricBannerAdapter$RecommendHolder_ViewBinding implements Unbinder {
  public CricBannerAdapter.RecommendHolder target;

  @UiThread
  public CricBannerAdapter$RecommendHolder_ViewBinding(CricBannerAdapter.RecommendHolder target,
      View source) {
    this.target = target;

    // If source lacks any of these ids, or holds a different view class under one, the lookup
    // throws and the holder is left partly filled.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.cl_match_container = Utils.findRequiredViewAsType(source, R.id.cl_match_container, "field 'cl_match_container'", ConstraintLayout.class);
    target.iv_left_img = Utils.findRequiredViewAsType(source, R.id.iv_left_img, "field 'iv_left_img'", ImageView.class);
    target.iv_right_img = Utils.findRequiredViewAsType(source, R.id.iv_right_img, "field 'iv_right_img'", ImageView.class);
    target.tv_left_name = Utils.findRequiredViewAsType(source, R.id.tv_left_name, "field 'tv_left_name'", TextView.class);
    target.tv_right_name = Utils.findRequiredViewAsType(source, R.id.tv_right_name, "field 'tv_right_name'", TextView.class);
    target.tv_match_name = Utils.findRequiredViewAsType(source, R.id.tv_match_name, "field 'tv_match_name'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CricBannerAdapter.RecommendHolder target = this.target;
    // Throwing when target is already null makes a repeated unbind() fail instead of passing
    // unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.cl_match_container = null;
    target.iv_left_img = null;
    target.iv_right_img = null;
    target.tv_left_name = null;
    target.tv_right_name = null;
    target.tv_match_name = null;
    target.tv_time = null;
    target.tv_title = null;
  }
}
