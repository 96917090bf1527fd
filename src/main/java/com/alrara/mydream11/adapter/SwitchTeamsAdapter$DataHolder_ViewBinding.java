/*
 * Binds the row views of a SwitchTeamsAdapter.DataHolder from an inflated item view and clears
 * them again. The constructor resolves each id in source through ButterKnife's Utils and stores
 * the view in the holder's public fields. Utils throws when a view is missing, or when a typed
 * lookup finds a view of another class. unbind sets those same fields to null and may run only
 * once.
 */
package com.alrara.mydream11.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cricpanga.cricket.R;

/**
 * AdapterView Binder
 */
public class SwitchTeamsAdapter$DataHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets it to null so that a repeated unbind can be detected.
   */
  public SwitchTeamsAdapter.DataHolder target;

  @UiThread
  public SwitchTeamsAdapter$DataHolder_ViewBinding(SwitchTeamsAdapter.DataHolder target, View source) {
    this.target = target;

    // The quoted field name is used only in the error message raised when the view is absent.
    target.ll_preview = Utils.findRequiredViewAsType(source, R.id.ll_preview, "field 'll_preview'", LinearLayout.class);
    target.bottom_margin = Utils.findRequiredView(source, R.id.bottom_margin, "field 'bottom_margin'");
    target.tv_vice_captain = Utils.findRequiredViewAsType(source, R.id.tv_vice_captain, "field 'tv_vice_captain'", TextView.class);
    target.tv_captain = Utils.findRequiredViewAsType(source, R.id.tv_captain, "field 'tv_captain'", TextView.class);
    target.tv_already_add = Utils.findRequiredViewAsType(source, R.id.tv_already_add, "field 'tv_already_add'", TextView.class);
    target.tv_team_name = Utils.findRequiredViewAsType(source, R.id.tv_team_name, "field 'tv_team_name'", TextView.class);
    target.iv_select = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'iv_select'", ImageView.class);
    target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SwitchTeamsAdapter.DataHolder target = this.target;
    // A second call finds target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_preview = null;
    target.bottom_margin = null;
    target.tv_vice_captain = null;
    target.tv_captain = null;
    target.tv_already_add = null;
    target.tv_team_name = null;
    target.iv_select = null;
    target.ll_root = null;
  }
}
