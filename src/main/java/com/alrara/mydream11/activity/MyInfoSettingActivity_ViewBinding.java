/*
 * Copies the back arrow, the title view and the title string into a MyInfoSettingActivity's public
 * fields, and clears the two view fields on unbind. Lookups throw when an id is missing or the
 * class does not match. The string field stays set after unbinding, and unbind throws if it is
 * called a second time.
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

public class MyInfoSettingActivity_ViewBinding implements Unbinder {
  public MyInfoSettingActivity target;

  @UiThread
  public MyInfoSettingActivity_ViewBinding(MyInfoSettingActivity target) {
    // Searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyInfoSettingActivity_ViewBinding(MyInfoSettingActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    target.title_my_info_setting = res.getString(R.string.title_my_info_setting);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyInfoSettingActivity target = this.target;
    // A repeat unbind fails, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tv_title = null;
  }
}
