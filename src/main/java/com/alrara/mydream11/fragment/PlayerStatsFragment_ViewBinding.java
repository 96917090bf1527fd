/*
 * Binds the views of PlayerStatsFragment for Butter Knife. The constructor finds each required
 * view by id in source and assigns it, cast to its type, to the fragment's public fields. unbind
 * clears those fields again and may run only once.
 */
package com.alrara.mydream11.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cricpanga.cricket.R;

public class PlayerStatsFragment_ViewBinding implements Unbinder {
    /**
     * Kept so unbind can reach the fragment; null means the bindings are already cleared.
     */
    public PlayerStatsFragment fragment;

    @UiThread
    public PlayerStatsFragment_ViewBinding(PlayerStatsFragment fragment, View source) {
        this.fragment = fragment;
        // findRequiredViewAsType fails with the quoted field name when an id is missing or has the
        // wrong view type.
        fragment.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        fragment.rlCompletedHeader = Utils.findRequiredViewAsType(source, R.id.rl_completed_header, "field 'rlCompletedHeader'", RelativeLayout.class);
        fragment.llPoints = Utils.findRequiredViewAsType(source, R.id.ll_points, "field 'llPoints'", LinearLayout.class);
        fragment.llPlayer = Utils.findRequiredViewAsType(source, R.id.ll_player, "field 'llPlayer'", LinearLayout.class);
        fragment.llSelectBy = Utils.findRequiredViewAsType(source, R.id.ll_select_by, "field 'llSelectBy'", LinearLayout.class);
        fragment.ivSelectBy = Utils.findRequiredViewAsType(source, R.id.iv_select_by, "field 'ivSelectBy'", ImageView.class);
        fragment.ivPoints = Utils.findRequiredViewAsType(source, R.id.iv_points, "field 'ivPoints'", ImageView.class);
        fragment.ivPlayer = Utils.findRequiredViewAsType(source, R.id.iv_player, "field 'ivPlayer'", ImageView.class);
        fragment.ll_dt = Utils.findRequiredViewAsType(source, R.id.ll_dt, "field 'll_dt'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PlayerStatsFragment fragment = this.fragment;
        // A second unbind throws instead of silently doing nothing.
        if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
        this.fragment = null;
        // Clearing the fields lets the fragment's null checks on rv and ll_dt see that its views
        // are gone.
        fragment.rv = null;
        fragment.rlCompletedHeader = null;
        fragment.llPoints = null;
        fragment.llPlayer = null;
        fragment.llSelectBy = null;
        fragment.ivSelectBy = null;
        fragment.ivPoints = null;
        fragment.ivPlayer = null;
        fragment.ll_dt = null;
    }
}
