/*
 * Binds the create-team screen's views and text resources into the fragment's public fields so the
 * fragment can use them directly. The constructor runs once the layout is inflated, on the UI
 * thread. It looks up each view by id and, for most, checks its type, then reads the tab titles
 * and delete-dialog texts from the view's resources. unbind() hands the view references back by
 * nulling them and may be called only once per binding; the loaded strings stay in the fragment
 * after unbinding.
 */
package com.alrara.mydream11.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cricpanga.cricket.R;
import com.google.android.material.tabs.TabLayout;

public class VisitorCreateTeamFragment_ViewBinding implements Unbinder {
    /**
     * Holds the bound fragment until unbind(), where it is set to null; that null is how a second
     * unbind() is detected.
     */
    public VisitorCreateTeamFragment fragment;

    @UiThread
    public VisitorCreateTeamFragment_ViewBinding(VisitorCreateTeamFragment fragment, View view) {
        this.fragment = fragment;
        // Each required lookup fails with an exception whose message carries the quoted field
        // description if the id is absent from the layout or the view has another type, so a
        // layout change shows up here rather than as a later null.
        fragment.mTlTab = Utils.findRequiredViewAsType(view,
                R.id.tl_tab, "field 'mTlTab'", TabLayout.class);
        fragment.mVp = Utils.findRequiredViewAsType(view,
                R.id.vp, "field 'mVp'", ViewPager.class);
        fragment.tvCreditsLeft = Utils.findRequiredViewAsType(view,
                R.id.tv_credits_left, "field 'tvCreditsLeft'", TextView.class);
        fragment.tvRightTeamCount = Utils.findRequiredViewAsType(view,
                R.id.tv_right_team_count, "field 'tvRightTeamCount'", TextView.class);
        fragment.tvRightTeamName = Utils.findRequiredViewAsType(view,
                R.id.tv_right_team_name, "field 'tvRightTeamName'", TextView.class);
        fragment.tvTotalCount = Utils.findRequiredViewAsType(view,
                R.id.tv_total_count, "field 'tvTotalCount'", TextView.class);
        fragment.tvSelectedCount = Utils.findRequiredViewAsType(view,
                R.id.tv_selected_count, "field 'tvSelectedCount'", TextView.class);
        fragment.ivLeftTeamIc = Utils.findRequiredViewAsType(view,
                R.id.iv_left_team_ic, "field 'ivLeftTeamIc'", ImageView.class);
        fragment.ivRightTeamIc = Utils.findRequiredViewAsType(view,
                R.id.iv_right_team_ic, "field 'ivRightTeamIc'", ImageView.class);
        fragment.tvLeftTeamCount = Utils.findRequiredViewAsType(view,
                R.id.tv_left_team_count, "field 'tvLeftTeamCount'", TextView.class);
        fragment.tvLeftTeamName = Utils.findRequiredViewAsType(view,
                R.id.tv_left_team_name, "field 'tvLeftTeamName'", TextView.class);
        fragment.ibDelete = Utils.findRequiredViewAsType(view,
                R.id.ib_delete, "field 'ibDelete'", ImageView.class);
        // The progress bar is bound as a plain View with no type check, so any view type under
        // this id is accepted.
        fragment.progressBar = Utils.findRequiredView(view, R.id.progress_bar, "field 'progressBar'");
        fragment.btnContinue = Utils.findRequiredViewAsType(view,
                R.id.btn_continue, "field 'btnContinue'", Button.class);
        // The preview button comes from the id tv_preview_team but must still be a Button, or this
        // lookup fails.
        fragment.btnPreview = Utils.findRequiredViewAsType(view,
                R.id.tv_preview_team, "field 'btnPreview'", Button.class);
        fragment.rl_header = Utils.findRequiredViewAsType(view,R.id.rl_header, "field 'rl_header'", RelativeLayout.class);
        fragment.view_item = Utils.findRequiredView(view, R.id.view_item, "field 'view_item'");
        // Strings are read through the inflated view's context, so they follow the same
        // configuration and locale as the layout.
        Context context = view.getContext();
        Resources res = context.getResources();
        fragment.tabWk = res.getString(R.string.tab_wk);
        fragment.tabBat = res.getString(R.string.tab_bat);
        fragment.tabAr = res.getString(R.string.tab_ar);
        fragment.tabBowl = res.getString(R.string.tab_bowl);
        fragment.delet_team_title = res.getString(R.string.delet_team_title);
        fragment.delet_team_content = res.getString(R.string.delet_team_content);
        fragment.dialog_btn_cancel = res.getString(R.string.dialog_btn_cancel);
        fragment.dialog_btn_delete = res.getString(R.string.dialog_btn_delete);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local first so the binding can drop its own reference before
        // the fragment's fields are cleared.
        VisitorCreateTeamFragment target = this.fragment;
        // A second unbind() on the same binding ends here, because the first one set the field to
        // null.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.fragment = null;
        // Only the view fields are nulled; tabWk, delet_team_title and the other strings keep
        // their values.
        target.mTlTab = null;
        target.mVp = null;
        target.tvCreditsLeft = null;
        target.tvRightTeamCount = null;
        target.tvRightTeamName = null;
        target.tvTotalCount = null;
        target.tvSelectedCount = null;
        target.ivLeftTeamIc = null;
        target.ivRightTeamIc = null;
        target.tvLeftTeamCount = null;
        target.tvLeftTeamName = null;
        target.ibDelete = null;
        target.progressBar = null;
        target.btnContinue = null;
        target.btnPreview = null;
        target.rl_header = null;
        target.view_item = null;
    }
}
