/*
 * Wires CopyInviteCodeActivity's view fields to the views of its layout and clears them again. The
 * constructor looks up each id under the given root, the window's decor view by default, and
 * assigns the cast result to the matching public field. unbind reverses this by nulling every
 * field, which is why the activity's countdown checks its text views for null before writing to
 * them.
 */
package com.alrara.mydream11.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cricpanga.cricket.R;

public class CopyInviteCodeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and treats null as the already-unbound marker.
   */
  public CopyInviteCodeActivity target;

  @UiThread
  public CopyInviteCodeActivity_ViewBinding(CopyInviteCodeActivity target) {
    // Searches the whole window through the decor view, so the activity's layout must already be
    // set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CopyInviteCodeActivity_ViewBinding(CopyInviteCodeActivity target, View source) {
    this.target = target;

    // Each lookup is required: it throws if the id is absent or the view is not of the given
    // class, and the quoted field name goes into that error message.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tv_code = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tv_code'", TextView.class);
    target.tv_match_name = Utils.findRequiredViewAsType(source, R.id.tv_match_name, "field 'tv_match_name'", TextView.class);
    target.tv_left_time = Utils.findRequiredViewAsType(source, R.id.tv_left_time, "field 'tv_left_time'", TextView.class);
    target.btn_copy = Utils.findRequiredViewAsType(source, R.id.btn_copy, "field 'btn_copy'", Button.class);
    target.iv_left_team = Utils.findRequiredViewAsType(source, R.id.iv_left_team, "field 'iv_left_team'", ImageView.class);
    target.iv_right_team = Utils.findRequiredViewAsType(source, R.id.iv_right_team, "field 'iv_right_team'", ImageView.class);
    target.ll_share = Utils.findRequiredViewAsType(source, R.id.ll_share, "field 'll_share'", LinearLayout.class);
    target.ll_share_whatsapp = Utils.findRequiredViewAsType(source, R.id.ll_share_whatsapp, "field 'll_share_whatsapp'", LinearLayout.class);
    target.ll_contest = Utils.findRequiredViewAsType(source, R.id.ll_contest, "field 'll_contest'", LinearLayout.class);
    target.cl_quiz = Utils.findRequiredViewAsType(source, R.id.cl_quiz, "field 'cl_quiz'", ConstraintLayout.class);
    target.iv_header = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'iv_header'", ImageView.class);
    target.tv_title_attemps = Utils.findRequiredViewAsType(source, R.id.tv_title_attemps, "field 'tv_title_attemps'", TextView.class);
    target.tv_total_prize = Utils.findRequiredViewAsType(source, R.id.tv_total_prize, "field 'tv_total_prize'", TextView.class);
    target.tv_end_time = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
    target.iv_top = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'iv_top'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CopyInviteCodeActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding no longer holds the activity.
    this.target = null;

    // Nulls every view field bound in the constructor, one for one.
    target.ivBack = null;
    target.tv_code = null;
    target.tv_match_name = null;
    target.tv_left_time = null;
    target.btn_copy = null;
    target.iv_left_team = null;
    target.iv_right_team = null;
    target.ll_share = null;
    target.ll_share_whatsapp = null;
    target.ll_contest = null;
    target.cl_quiz = null;
    target.iv_header = null;
    target.tv_title_attemps = null;
    target.tv_total_prize = null;
    target.tv_end_time = null;
    target.iv_top = null;
  }
}
