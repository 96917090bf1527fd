/*
 * Binds the referrals screen's back icon, info icon and title text to MyReferralsActivity fields
 * and fills its title string from resources; unbind clears the view fields again.
 */
package com.alrara.mydream11.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cricpanga.cricket.R;

public class MyReferralsActivity_ViewBinding implements Unbinder {
  public MyReferralsActivity target;

  @UiThread
  public MyReferralsActivity_ViewBinding(MyReferralsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyReferralsActivity_ViewBinding(MyReferralsActivity target, View source) {
    this.target = target;

    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.iv_des = Utils.findRequiredViewAsType(source, R.id.iv_des, "field 'iv_des'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // The string comes from the resources of the source view's context, so it follows that
    // context's configuration, such as locale.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.titleMyReferrals = res.getString(R.string.title_my_referrals);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyReferralsActivity target = this.target;
    // Nulling target before clearing makes a second unbind throw here; titleMyReferrals is left
    // set because it holds no view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.iv_des = null;
    target.tv_title = null;
  }
}
