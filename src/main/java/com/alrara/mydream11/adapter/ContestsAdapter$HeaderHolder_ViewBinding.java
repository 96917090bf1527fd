/*
 * Holds the lookups for ContestsAdapter.HeaderHolder's six header views, four cards and two linear
 * layouts. ButterKnife.bind runs the constructor to fill them, and unbind nulls them again, at
 * most once.
 */
package com.alrara.mydream11.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cricpanga.cricket.R;

public class ContestsAdapter$HeaderHolder_ViewBinding implements Unbinder {
    private ContestsAdapter.HeaderHolder holder;

    /**
     * UI-thread only. Each id must exist under source with the stated class, or construction
     * throws.
     */
    @UiThread
    public ContestsAdapter$HeaderHolder_ViewBinding(ContestsAdapter.HeaderHolder holder, View source) {
        this.holder = holder;

        holder.cv_enter_contest_code = Utils.findRequiredViewAsType(source, R.id.cv_enter_contest_code, "field 'cv_enter_contest_code'", CardView.class);
        holder.cv_create_contest = Utils.findRequiredViewAsType(source, R.id.cv_create_contest, "field 'cv_create_contest'", CardView.class);
        holder.cv_entry_fee = Utils.findRequiredViewAsType(source, R.id.cv_entry_fee, "field 'cv_entry_fee'", CardView.class);
        holder.cv_contest_size = Utils.findRequiredViewAsType(source, R.id.cv_contest_size, "field 'cv_contest_size'", CardView.class);
        holder.ll_filter = Utils.findRequiredViewAsType(source, R.id.ll_filter, "field 'll_filter'", LinearLayout.class);
        holder.ll_card_container = Utils.findRequiredViewAsType(source, R.id.ll_card_container, "field 'll_card_container'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ContestsAdapter.HeaderHolder holder = this.holder;
        if (holder == null) {
            // Throws on a second unbind, since the first one already cleared the holder reference.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.holder = null;

        holder.cv_enter_contest_code = null;
        holder.cv_create_contest = null;
        holder.cv_entry_fee = null;
        holder.cv_contest_size = null;
        holder.ll_filter = null;
        holder.ll_card_container = null;
    }
}
