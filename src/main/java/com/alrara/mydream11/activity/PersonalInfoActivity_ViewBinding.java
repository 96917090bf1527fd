/*
 * Binds PersonalInfoActivity's seven view fields by id, from the window's decor view when no root
 * is given, and sets them back to null on unbind. Each lookup requires the view to exist with the
 * stated type and throws otherwise, so the profile layout must define all seven ids.
 */
package com.alrara.mydream11.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cricpanga.cricket.R;

public class PersonalInfoActivity_ViewBinding implements Unbinder {
  public PersonalInfoActivity target;

  @UiThread
  public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target) {
    // The content view sits inside the decor view, so the layout must already be set when this
    // runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target, View source) {
    this.target = target;

    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.iv_header = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'iv_header'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_his_contest_count = Utils.findRequiredViewAsType(source, R.id.tv_his_contest_count, "field 'tv_his_contest_count'", TextView.class);
    target.tv_his_matches_count = Utils.findRequiredViewAsType(source, R.id.tv_his_matches_count, "field 'tv_his_matches_count'", TextView.class);
    target.tv_his_series_count = Utils.findRequiredViewAsType(source, R.id.tv_his_series_count, "field 'tv_his_series_count'", TextView.class);
    target.tv_his_wins_count = Utils.findRequiredViewAsType(source, R.id.tv_his_wins_count, "field 'tv_his_wins_count'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalInfoActivity target = this.target;
    // Target is nulled before the fields are cleared, so unbinding twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.iv_header = null;
    target.tv_name = null;
    target.tv_his_contest_count = null;
    target.tv_his_matches_count = null;
    target.tv_his_series_count = null;
    target.tv_his_wins_count = null;
  }
}
