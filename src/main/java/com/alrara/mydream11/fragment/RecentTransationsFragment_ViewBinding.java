/*
 * Looks up the rv list of RecentTransationsFragment in the inflated layout and clears that field
 * on unbind; a second unbind throws an IllegalStateException.
 */
package com.alrara.mydream11.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cricpanga.cricket.R;

public class RecentTransationsFragment_ViewBinding implements Unbinder {
    public RecentTransationsFragment target;

    @UiThread
    public RecentTransationsFragment_ViewBinding(RecentTransationsFragment target, View source) {
        this.target = target;

        // Throws if the layout has no view with this id or the view is not a RecyclerView.
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RecentTransationsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv = null;
    }
}
