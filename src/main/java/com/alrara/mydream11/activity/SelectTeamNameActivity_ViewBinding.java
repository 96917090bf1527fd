/*
 * Finds the back icon, title, name input and save button of SelectTeamNameActivity inside a root
 * view and stores them in the activity's public fields. unbind nulls those four fields and throws
 * if it is called again.
 */
package com.alrara.mydream11.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cricpanga.cricket.R;

public class SelectTeamNameActivity_ViewBinding implements Unbinder {
  public SelectTeamNameActivity target;

  @UiThread
  public SelectTeamNameActivity_ViewBinding(SelectTeamNameActivity target) {
    // Uses the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectTeamNameActivity_ViewBinding(SelectTeamNameActivity target, View source) {
    this.target = target;

    // A missing id or a wrong view class throws with the field name, so the layout must keep all
    // four ids and their types.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.tv_save_name = Utils.findRequiredViewAsType(source, R.id.tv_save_name, "field 'tv_save_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectTeamNameActivity target = this.target;
    // A repeated unbind fails here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_title = null;
    target.et_name = null;
    target.tv_save_name = null;
  }
}
