/*
 * Binds the captain-choice fragment's save and preview buttons, sort radio buttons, player list,
 * guide view, the four sort tabs and their arrow icons through ButterKnife, and releases them on
 * unbind.
 */
package com.alrara.mydream11.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cricpanga.cricket.R;

public class VisitorChooseCaptainFragment_ViewBinding implements Unbinder {
    public VisitorChooseCaptainFragment target;

    /**
     * Every lookup here is required and typed, so a missing id or a mismatched view type throws
     * while binding; view_guide is fetched as a plain View without a type check.
     */
    @UiThread
    public VisitorChooseCaptainFragment_ViewBinding(VisitorChooseCaptainFragment target, View source) {
        this.target = target;

        target.btnSave = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btnSave'", Button.class);
        // The preview field is bound from the tv_preview_team id but must be a Button in the
        // layout, or the type check fails.
        target.btnPreview = Utils.findRequiredViewAsType(source, R.id.tv_preview_team, "field 'btnPreview'", Button.class);
        target.rbType = Utils.findRequiredViewAsType(source, R.id.rb_sort_type, "field 'rbType'", RadioButton.class);
        target.rbPoints = Utils.findRequiredViewAsType(source, R.id.rb_sort_points, "field 'rbPoints'", RadioButton.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.view_guide = Utils.findRequiredView(source, R.id.view_guide, "field 'view_guide'");

        // The fragment's sort handler compares these four tabs by reference, so each must map to
        // its own id.
        target.ll_type = Utils.findRequiredViewAsType(source, R.id.ll_type, "field 'll_type'", LinearLayout.class);
        target.ll_points = Utils.findRequiredViewAsType(source, R.id.ll_points, "field 'll_points'", LinearLayout.class);
        target.ll_c_by = Utils.findRequiredViewAsType(source, R.id.ll_c_by, "field 'll_c_by'", LinearLayout.class);
        target.ll_vc_by = Utils.findRequiredViewAsType(source, R.id.ll_vc_by, "field 'll_vc_by'", LinearLayout.class);

        // One arrow icon per tab; the fragment rotates, shows and hides them to mark the active
        // sort.
        target.iv_type = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'iv_type'", ImageView.class);
        target.ivPoints = Utils.findRequiredViewAsType(source, R.id.iv_points, "field 'ivPoints'", ImageView.class);
        target.iv_c_by = Utils.findRequiredViewAsType(source, R.id.iv_c_by, "field 'iv_c_by'", ImageView.class);
        target.iv_vc_by = Utils.findRequiredViewAsType(source, R.id.iv_vc_by, "field 'iv_vc_by'", ImageView.class);
    }

    /**
     * Single use: the target is cleared before the fields, so a second call fails at the guard,
     * and afterwards every bound field on the fragment is null.
     */
    @CallSuper
    @Override
    public void unbind() {
        VisitorChooseCaptainFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnSave = null;
        target.btnPreview = null;
        target.rbType = null;
        target.rbPoints = null;
        target.rv = null;
        target.view_guide = null;

        target.ll_type = null;
        target.ll_points = null;
        target.ll_c_by = null;
        target.ll_vc_by = null;

        target.iv_type = null;
        target.ivPoints = null;
        target.iv_c_by = null;
        target.iv_vc_by = null;

    }
}
