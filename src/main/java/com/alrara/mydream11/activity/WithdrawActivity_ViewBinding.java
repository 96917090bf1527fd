/*
 * Binds eleven views of a WithdrawActivity to its fields by id from a source view, with each
 * lookup required and cast to the field's type. The one-argument constructor searches the window's
 * decor view, and the two-argument one performs the lookups. unbind nulls the same eleven fields
 * and the back reference, so the activity must not touch those views afterwards. A second unbind
 * throws.
 */
package com.alrara.mydream11.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cricpanga.cricket.R;

public class WithdrawActivity_ViewBinding implements Unbinder {
  /**
   * Back reference to the bound activity; null after unbind, which marks the binding as cleared.
   */
  public WithdrawActivity activity;

  @UiThread
  public WithdrawActivity_ViewBinding(WithdrawActivity activity) {
    // Uses the decor view as the root, so every id below must be present in the layout already set
    // on the window.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawActivity_ViewBinding(WithdrawActivity activity, View source) {
    this.activity = activity;

    // Each description string such as "field 'ivBack'" names the target field for the error raised
    // when its id is missing or the view has another type.
    activity.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    activity.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    activity.tv_winnings = Utils.findRequiredViewAsType(source, R.id.tv_winnings, "field 'tv_winnings'", TextView.class);
    activity.tv_mobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tv_mobile'", TextView.class);
    activity.et_money = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'et_money'", EditText.class);
    activity.tv_withdraw = Utils.findRequiredViewAsType(source, R.id.tv_withdraw, "field 'tv_withdraw'", TextView.class);
    activity.rl_withdraw_success_root = Utils.findRequiredViewAsType(source, R.id.rl_withdraw_success_root, "field 'rl_withdraw_success_root'", RelativeLayout.class);
    activity.ll_withdraw_container = Utils.findRequiredViewAsType(source, R.id.ll_withdraw_container, "field 'll_withdraw_container'", LinearLayout.class);
    activity.tv_success_amount = Utils.findRequiredViewAsType(source, R.id.tv_success_amount, "field 'tv_success_amount'", TextView.class);
    activity.iv_cs = Utils.findRequiredViewAsType(source, R.id.iv_cs, "field 'iv_cs'", ImageView.class);
    activity.tv_des = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tv_des'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields, so any later unbind reaches the exception above.
    this.activity = null;

    activity.ivBack = null;
    activity.tv_title = null;
    activity.tv_winnings = null;
    activity.tv_mobile = null;
    activity.et_money = null;
    activity.tv_withdraw = null;
    activity.rl_withdraw_success_root = null;
    activity.ll_withdraw_container = null;
    activity.tv_success_amount = null;
    activity.iv_cs = null;
    activity.tv_des = null;
  }
}
