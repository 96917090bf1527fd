/*
 * Connects an InviteBannerAdapter.InviteHolder to the views of its inflated banner card. The
 * constructor resolves each id into the holder's public field. unbind nulls the same fields, after
 * which this instance refuses a second unbind.
 */
package com.alrara.mydream11.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cricpanga.cricket.R;

public class InviteBannerAdapter$InviteHolder_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind.
   */
  public InviteBannerAdapter.InviteHolder target;

  @UiThread
  public InviteBannerAdapter$InviteHolder_ViewBinding(InviteBannerAdapter.InviteHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, quoting the field description, if the id is missing from source or the
    // view has a different class. All ten ids must exist in the card layout.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.cv = Utils.findRequiredViewAsType(source, R.id.cv, "field 'cv'", CardView.class);
    target.ll_match_container = Utils.findRequiredViewAsType(source, R.id.ll_match_container, "field 'll_match_container'", LinearLayout.class);
    target.iv_left_img = Utils.findRequiredViewAsType(source, R.id.iv_left_img, "field 'iv_left_img'", ImageView.class);
    target.iv_right_img = Utils.findRequiredViewAsType(source, R.id.iv_right_img, "field 'iv_right_img'", ImageView.class);
    target.tv_left_name = Utils.findRequiredViewAsType(source, R.id.tv_left_name, "field 'tv_left_name'", TextView.class);
    target.tv_right_name = Utils.findRequiredViewAsType(source, R.id.tv_right_name, "field 'tv_right_name'", TextView.class);
    target.tv_match_name = Utils.findRequiredViewAsType(source, R.id.tv_match_name, "field 'tv_match_name'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_des = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tv_des'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteBannerAdapter.InviteHolder target = this.target;
    // A repeated call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the holder from keeping the card's views reachable through it.
    target.image = null;
    target.cv = null;
    target.ll_match_container = null;
    target.iv_left_img = null;
    target.iv_right_img = null;
    target.tv_left_name = null;
    target.tv_right_name = null;
    target.tv_match_name = null;
    target.tv_time = null;
    target.tv_des = null;
  }
}
