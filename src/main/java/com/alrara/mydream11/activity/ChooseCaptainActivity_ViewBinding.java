/*
 * Connects ChooseCaptainActivity's view fields to the views in its layout at bind time and
 * releases them again in unbind.
 */
package com.alrara.mydream11.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cricpanga.cricket.R;

public class ChooseCaptainActivity_ViewBinding implements Unbinder {

  public ChooseCaptainActivity target;

  /**
   * Uses the window's decor view as the root, so views anywhere in the activity's window can be
   * found.
   */
  @UiThread
  public ChooseCaptainActivity_ViewBinding(ChooseCaptainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseCaptainActivity_ViewBinding(ChooseCaptainActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing from the layout or the view has another
    // type. The quoted field name is used in that error message.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageButton.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btnSave'", Button.class);
    target.btnPreview = Utils.findRequiredViewAsType(source, R.id.tv_preview_team, "field 'btnPreview'", Button.class);
    target.rbType = Utils.findRequiredViewAsType(source, R.id.rb_sort_type, "field 'rbType'", RadioButton.class);
    target.rbPoints = Utils.findRequiredViewAsType(source, R.id.rb_sort_points, "field 'rbPoints'", RadioButton.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    // tv_title is also the target of the activity's countdown runnable, which checks it for null
    // once unbind has run.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_question = Utils.findRequiredViewAsType(source, R.id.iv_question, "field 'iv_question'", ImageView.class);
    target.ll_type = Utils.findRequiredViewAsType(source, R.id.ll_type, "field 'll_type'", LinearLayout.class);
    target.ll_points = Utils.findRequiredViewAsType(source, R.id.ll_points, "field 'll_points'", LinearLayout.class);
    target.ll_c_by = Utils.findRequiredViewAsType(source, R.id.ll_c_by, "field 'll_c_by'", LinearLayout.class);
    target.ll_vc_by = Utils.findRequiredViewAsType(source, R.id.ll_vc_by, "field 'll_vc_by'", LinearLayout.class);
    target.iv_type = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'iv_type'", ImageView.class);
    target.ivPoints = Utils.findRequiredViewAsType(source, R.id.iv_points, "field 'ivPoints'", ImageView.class);
    target.iv_c_by = Utils.findRequiredViewAsType(source, R.id.iv_c_by, "field 'iv_c_by'", ImageView.class);
    target.iv_vc_by = Utils.findRequiredViewAsType(source, R.id.iv_vc_by, "field 'iv_vc_by'", ImageView.class);
    target.iv_cs = Utils.findRequiredViewAsType(source, R.id.iv_cs, "field 'iv_cs'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseCaptainActivity target = this.target;
    // A binding can be released only once; a second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, so later calls see the
    // binding as already released.
    this.target = null;

    // Nulling each field stops the activity from holding its views after unbind.
    target.ivBack = null;
    target.btnSave = null;
    target.btnPreview = null;
    target.rbType = null;
    target.rbPoints = null;
    target.rv = null;
    target.tv_title = null;
    target.iv_question = null;
    target.ll_type = null;
    target.ll_points = null;
    target.ll_c_by = null;
    target.ll_vc_by = null;
    target.iv_type = null;
    target.ivPoints = null;
    target.iv_c_by = null;
    target.iv_vc_by = null;
    target.iv_cs = null;
  }
}
