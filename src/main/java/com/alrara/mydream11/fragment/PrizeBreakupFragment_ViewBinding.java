/*
 * Binds the views of PrizeBreakupFragment for Butter Knife. The constructor looks up each required
 * view in source by id and stores it, cast to its type, in the fragment's public fields. unbind
 * nulls every field and clears the link to the fragment, so a second call throws.
 */
package com.alrara.mydream11.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cricpanga.cricket.R;

public class PrizeBreakupFragment_ViewBinding implements Unbinder {
    /**
     * Null once unbind has run; that is how a repeated unbind is detected.
     */
    public PrizeBreakupFragment fragment;

    @UiThread
    public PrizeBreakupFragment_ViewBinding(PrizeBreakupFragment fragment, View source) {
        this.fragment = fragment;
        // Each lookup fails with the quoted field name when the layout lacks the id or holds
        // another view type.
        fragment.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        fragment.ll_list = Utils.findRequiredViewAsType(source, R.id.ll_list, "field 'll_list'", LinearLayout.class);
        fragment.nsv_empty = Utils.findRequiredViewAsType(source, R.id.nsv_empty, "field 'nsv_empty'", NestedScrollView.class);
        fragment.tv_prize = Utils.findRequiredViewAsType(source, R.id.tv_prize, "field 'tv_prize'", TextView.class);
        fragment.ll_winner = Utils.findRequiredViewAsType(source, R.id.ll_winner, "field 'll_winner'", LinearLayout.class);
        fragment.tv_winner_zero = Utils.findRequiredViewAsType(source, R.id.tv_winner_zero, "field 'tv_winner_zero'", TextView.class);
        fragment.nsv_dynamic_empty = Utils.findRequiredViewAsType(source, R.id.nsv_dynamic_empty, "field 'nsv_dynamic_empty'", NestedScrollView.class);
        fragment.tv_dynamic_empty = Utils.findRequiredViewAsType(source, R.id.tv_dynamic_empty, "field 'tv_dynamic_empty'", TextView.class);
        fragment.tv_tip_content = Utils.findRequiredViewAsType(source, R.id.tv_tip_content, "field 'tv_tip_content'", TextView.class);
        fragment.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", ToggleButton.class);
        fragment.tv_toggle = Utils.findRequiredViewAsType(source, R.id.tv_toggle, "field 'tv_toggle'", TextView.class);
        fragment.ll_tip_container = Utils.findRequiredViewAsType(source, R.id.ll_tip_container, "field 'll_tip_container'", LinearLayout.class);
        fragment.ll_toggle_container = Utils.findRequiredViewAsType(source, R.id.ll_toggle_container, "field 'll_toggle_container'", LinearLayout.class);
        // nsv_root is bound last, and the fragment posts its delayed scrolls to it.
        fragment.nsv_root = Utils.findRequiredViewAsType(source, R.id.nsv_root, "field 'nsv_root'", NestedScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PrizeBreakupFragment fragment = this.fragment;
        // Throws instead of clearing twice, so every binder unbinds exactly once.
        if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
        this.fragment = null;
        // After this, the fragment's refreshView check on nsv_empty returns early until views are
        // bound again.
        fragment.rv = null;
        fragment.ll_list = null;
        fragment.nsv_empty = null;
        fragment.tv_prize = null;
        fragment.ll_winner = null;
        fragment.tv_winner_zero = null;
        fragment.nsv_dynamic_empty = null;
        fragment.tv_dynamic_empty = null;
        fragment.tv_tip_content = null;
        fragment.tb = null;
        fragment.tv_toggle = null;
        fragment.ll_tip_container = null;
        fragment.ll_toggle_container = null;
        fragment.nsv_root = null;
    }
}
