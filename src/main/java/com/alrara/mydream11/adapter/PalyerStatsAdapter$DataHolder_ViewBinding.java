/*
 * Looks up the seven child views of a player stats row and stores them in the row holder's public
 * fields, then clears them again on unbind. The constructor runs on the UI thread against the
 * inflated row. Unbind may be called once; a second call throws.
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
import com.xuexiang.xui.widget.imageview.RadiusImageView;

public class PalyerStatsAdapter$DataHolder_ViewBinding implements Unbinder {

  public PalyerStatsAdapter.DataHolder target;

  @UiThread
  public PalyerStatsAdapter$DataHolder_ViewBinding(PalyerStatsAdapter.DataHolder target, View source) {
    // Kept so that unbind knows which holder to clear. It is set to null there, which is how a
    // repeated unbind is detected.
    this.target = target;

    // Each lookup fails with an exception naming the field when the id is missing from the row or
    // its view has another type, so a layout change shows up when the row is created rather than
    // later.
    target.ll_container = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'll_container'", LinearLayout.class);
    target.iv_header = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'iv_header'", RadiusImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_team_info = Utils.findRequiredViewAsType(source, R.id.tv_team_info, "field 'tv_team_info'", TextView.class);
    target.tv_point = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'tv_point'", TextView.class);
    target.tv_select_by = Utils.findRequiredViewAsType(source, R.id.tv_select_by, "field 'tv_select_by'", TextView.class);
    target.iv_dt = Utils.findRequiredViewAsType(source, R.id.iv_dt, "field 'iv_dt'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PalyerStatsAdapter.DataHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_container = null;
    target.iv_header = null;
    target.tv_name = null;
    target.tv_team_info = null;
    target.tv_point = null;
    target.tv_select_by = null;
    target.iv_dt = null;
  }
}
