/*
 * Looks up the twelve views of a captain-choice row and stores them in
 * ChoiceCaptainAdapter.DataHolder, then nulls all twelve in unbind. The three plain View fields
 * use findRequiredView with no type check, and the others are cast to their declared widget types.
 * unbind works once, because it clears target first and a second call throws.
 */
package com.alrara.mydream11.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cricpanga.cricket.R;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

public class ChoiceCaptainAdapter$DataHolder_ViewBinding implements Unbinder {
  public ChoiceCaptainAdapter.DataHolder target;

  @UiThread
  public ChoiceCaptainAdapter$DataHolder_ViewBinding(ChoiceCaptainAdapter.DataHolder target,
      View source) {
    this.target = target;

    // The spacer and divider are held as plain View, so no class is passed and only their presence
    // is checked.
    target.bottom_margin = Utils.findRequiredView(source, R.id.bottom_margin, "field 'bottom_margin'");
    target.bottom_margin2 = Utils.findRequiredView(source, R.id.bottom_margin2, "field 'bottom_margin2'");
    target.ll_container = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'll_container'", LinearLayout.class);
    // iv_header must be the XUI RadiusImageView declared on the holder, or the typed lookup
    // throws.
    target.iv_header = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'iv_header'", RadiusImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_team_info = Utils.findRequiredViewAsType(source, R.id.tv_team_info, "field 'tv_team_info'", TextView.class);
    // The fields tvC and tvVC bind to ids tv_c and tv_vc. The quoted text names the field, so any
    // error message points at the Java name, not the id.
    target.tvC = Utils.findRequiredViewAsType(source, R.id.tv_c, "field 'tvC'", TextView.class);
    target.tvVC = Utils.findRequiredViewAsType(source, R.id.tv_vc, "field 'tvVC'", TextView.class);
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    target.tv_c_sb = Utils.findRequiredViewAsType(source, R.id.tv_c_sb, "field 'tv_c_sb'", TextView.class);
    target.tv_vc_sb = Utils.findRequiredViewAsType(source, R.id.tv_vc_sb, "field 'tv_vc_sb'", TextView.class);
    target.tv_team_role = Utils.findRequiredViewAsType(source, R.id.tv_team_role, "field 'tv_team_role'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoiceCaptainAdapter.DataHolder target = this.target;
    // A second unbind finds target already null and fails here before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottom_margin = null;
    target.bottom_margin2 = null;
    target.ll_container = null;
    target.iv_header = null;
    target.tv_name = null;
    target.tv_team_info = null;
    target.tvC = null;
    target.tvVC = null;
    target.divider = null;
    target.tv_c_sb = null;
    target.tv_vc_sb = null;
    target.tv_team_role = null;
  }
}
