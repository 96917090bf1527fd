/*
 * Binds CreateTeamActivity's tab layout, pager, header texts, team counters, icons and buttons
 * from its layout, and resolves its tab labels and delete-dialog strings from resources in the
 * same pass. Lookups start at the given root view, the decor view by default, and each view must
 * exist with the stated class. unbind nulls the view fields only, so the resolved strings stay on
 * the activity.
 */
package com.alrara.mydream11.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cricpanga.cricket.R;
import com.google.android.material.tabs.TabLayout;

public class CreateTeamActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind, which throws if it is already null.
   */
  public CreateTeamActivity target;

  @UiThread
  public CreateTeamActivity_ViewBinding(CreateTeamActivity target) {
    // The activity's layout must be set before this runs, since the views are searched under the
    // decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateTeamActivity_ViewBinding(CreateTeamActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has a different class, naming the field
    // in the message.
    target.mTlTab = Utils.findRequiredViewAsType(source, R.id.tl_tab, "field 'mTlTab'", TabLayout.class);
    target.mVp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mVp'", ViewPager.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tvCreditsLeft = Utils.findRequiredViewAsType(source, R.id.tv_credits_left, "field 'tvCreditsLeft'", TextView.class);
    target.tvRightTeamCount = Utils.findRequiredViewAsType(source, R.id.tv_right_team_count, "field 'tvRightTeamCount'", TextView.class);
    target.tvRightTeamName = Utils.findRequiredViewAsType(source, R.id.tv_right_team_name, "field 'tvRightTeamName'", TextView.class);
    target.tvTotalCount = Utils.findRequiredViewAsType(source, R.id.tv_total_count, "field 'tvTotalCount'", TextView.class);
    target.tvSelectedCount = Utils.findRequiredViewAsType(source, R.id.tv_selected_count, "field 'tvSelectedCount'", TextView.class);
    target.ivLeftTeamIc = Utils.findRequiredViewAsType(source, R.id.iv_left_team_ic, "field 'ivLeftTeamIc'", ImageView.class);
    target.ivRightTeamIc = Utils.findRequiredViewAsType(source, R.id.iv_right_team_ic, "field 'ivRightTeamIc'", ImageView.class);
    target.tvLeftTeamCount = Utils.findRequiredViewAsType(source, R.id.tv_left_team_count, "field 'tvLeftTeamCount'", TextView.class);
    target.tvLeftTeamName = Utils.findRequiredViewAsType(source, R.id.tv_left_team_name, "field 'tvLeftTeamName'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ibDelete = Utils.findRequiredViewAsType(source, R.id.ib_delete, "field 'ibDelete'", ImageView.class);
    // The progress bar is bound with findRequiredView, so it gets no class check and is typed as a
    // plain View.
    target.progressBar = Utils.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.btnContinue = Utils.findRequiredViewAsType(source, R.id.btn_continue, "field 'btnContinue'", Button.class);
    // The btnPreview field reads the view with id tv_preview_team, which must be a Button.
    target.btnPreview = Utils.findRequiredViewAsType(source, R.id.tv_preview_team, "field 'btnPreview'", Button.class);
    target.iv_question = Utils.findRequiredViewAsType(source, R.id.iv_question, "field 'iv_question'", ImageView.class);
    target.iv_op = Utils.findRequiredViewAsType(source, R.id.iv_op, "field 'iv_op'", ImageView.class);
    target.iv_cs= Utils.findRequiredViewAsType(source, R.id.iv_cs, "field 'iv_cs'", ImageView.class);
    // Strings come from the source view's context, so they reflect the configuration, such as
    // locale, in effect at bind time and are not refreshed later.
    Context context = source.getContext();
    Resources res = context.getResources();
    // These are plain strings rather than views, so unbind leaves them set.
    target.tabWk = res.getString(R.string.tab_wk);
    target.tabBat = res.getString(R.string.tab_bat);
    target.tabAr = res.getString(R.string.tab_ar);
    target.tabBowl = res.getString(R.string.tab_bowl);
    target.delet_team_title = res.getString(R.string.delet_team_title);
    target.delet_team_title_edit = res.getString(R.string.delet_team_title_edit);
    target.delet_team_content = res.getString(R.string.delet_team_content);
    target.delet_team_content_edit = res.getString(R.string.delet_team_content_edit);
    target.dialog_btn_cancel= res.getString(R.string.dialog_btn_cancel);
    target.dialog_btn_delete= res.getString(R.string.dialog_btn_delete);
    target.dialog_btn_discard= res.getString(R.string.dialog_btn_discard);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads and clears target first so a repeated unbind fails with an IllegalStateException.
    CreateTeamActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the twenty view fields are nulled; the eleven string fields assigned in the constructor
    // are kept.
    target.mTlTab = null;
    target.mVp = null;
    target.tv_title = null;
    target.tvCreditsLeft = null;
    target.tvRightTeamCount = null;
    target.tvRightTeamName = null;
    target.tvTotalCount = null;
    target.tvSelectedCount = null;
    target.ivLeftTeamIc = null;
    target.ivRightTeamIc = null;
    target.tvLeftTeamCount = null;
    target.tvLeftTeamName = null;
    target.ivBack = null;
    target.ibDelete = null;
    target.progressBar = null;
    target.btnContinue = null;
    target.btnPreview = null;
    target.iv_question=null;
    target.iv_op=null;
    target.iv_cs=null;
  }
}
