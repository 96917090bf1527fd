/*
 * Binds the six fields of a ShareFriendsAdapter.DataHolder to the views of an item_share_friends
 * row, and clears them again in unbind. ButterKnife.bind in the DataHolder constructor reaches
 * this binding, and each binding can be unbound only once.
 */
package com.alrara.mydream11.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cricpanga.cricket.R;

public class ShareFriendsAdapter$DataHolder_ViewBinding implements Unbinder {
  public ShareFriendsAdapter.DataHolder target;

  @UiThread
  public ShareFriendsAdapter$DataHolder_ViewBinding(ShareFriendsAdapter.DataHolder target,
      View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the quoted field if the id is missing under
    // source or the view has a different class.
    target.iv_header = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'iv_header'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.pb_cur = Utils.findRequiredViewAsType(source, R.id.pb_cur, "field 'pb_cur'", ProgressBar.class);
    target.tv_cur_money = Utils.findRequiredViewAsType(source, R.id.tv_cur_money, "field 'tv_cur_money'", TextView.class);
    target.tv_total_money = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tv_total_money'", TextView.class);
    // bottom_margin must be a RelativeLayout in the layout, because the holder field is typed that
    // way and the lookup checks the class.
    target.bottom_margin = Utils.findRequiredViewAsType(source, R.id.bottom_margin, "field 'bottom_margin'", RelativeLayout.class);
  }

  /**
   * Clearing target first makes a second call throw IllegalStateException instead of nulling a
   * released holder again.
   */
  @Override
  @CallSuper
  public void unbind() {
    ShareFriendsAdapter.DataHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_header = null;
    target.tv_name = null;
    target.pb_cur = null;
    target.tv_cur_money = null;
    target.tv_total_money = null;
    target.bottom_margin = null;
  }
}
