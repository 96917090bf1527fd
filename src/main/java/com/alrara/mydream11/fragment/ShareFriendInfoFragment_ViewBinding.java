/*
 * Binds the share fragment's views. The constructor finds each view by its id in the inflated
 * layout and stores it in the matching public field of the fragment. unbind clears those fields
 * again. findRequiredViewAsType throws if a view is missing or has another type, so every bound
 * field is non-null while bound.
 */
package com.alrara.mydream11.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cricpanga.cricket.R;

public class ShareFriendInfoFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind and used as a flag, so the bindings are cleared only once.
   */
  public ShareFriendInfoFragment target;

  @UiThread
  public ShareFriendInfoFragment_ViewBinding(ShareFriendInfoFragment target, View source) {
    this.target = target;

    // The quoted field name only appears in the exception message if the view is missing or has
    // the wrong type.
    target.tv_earnings_money = Utils.findRequiredViewAsType(source, R.id.tv_earnings_money, "field 'tv_earnings_money'", TextView.class);
    target.tv_to_be_earned_money = Utils.findRequiredViewAsType(source, R.id.tv_to_be_earned_money, "field 'tv_to_be_earned_money'", TextView.class);
    target.iv_info = Utils.findRequiredViewAsType(source, R.id.iv_info, "field 'iv_info'", ImageView.class);
    target.tv_des = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tv_des'", TextView.class);
    target.iv_friend_close = Utils.findRequiredViewAsType(source, R.id.iv_friend_close, "field 'iv_friend_close'", ImageView.class);
    target.tv_friend_count = Utils.findRequiredViewAsType(source, R.id.tv_friend_count, "field 'tv_friend_count'", TextView.class);
    target.pb_all = Utils.findRequiredViewAsType(source, R.id.pb_all, "field 'pb_all'", ProgressBar.class);
    target.tv_all_cur_money = Utils.findRequiredViewAsType(source, R.id.tv_all_cur_money, "field 'tv_all_cur_money'", TextView.class);
    target.tv_all_total_money = Utils.findRequiredViewAsType(source, R.id.tv_all_total_money, "field 'tv_all_total_money'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.tv_invite_more = Utils.findRequiredViewAsType(source, R.id.tv_invite_more, "field 'tv_invite_more'", TextView.class);
    target.ll_more_friends = Utils.findRequiredViewAsType(source, R.id.ll_more_friends, "field 'll_more_friends'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareFriendInfoFragment target = this.target;
    // A second unbind fails loudly instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's null checks, such as the one on tv_friend_count in updateSummary,
    // see the views as gone.
    target.tv_earnings_money = null;
    target.tv_to_be_earned_money = null;
    target.iv_info = null;
    target.tv_des = null;
    target.iv_friend_close = null;
    target.tv_friend_count = null;
    target.pb_all = null;
    target.tv_all_cur_money = null;
    target.tv_all_total_money = null;
    target.rv = null;
    target.tv_invite_more = null;
    target.ll_more_friends = null;
  }
}
