/*
 * Looks up the four row views of a WinnerRankAdapter.DataHolder by id in the inflated row, stores
 * them in the holder's fields, and clears them again in unbind. The constructor does every lookup
 * at once. unbind works only once, because it nulls the stored holder and a second call finds it
 * null and throws.
 */
package com.alrara.mydream11.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cricpanga.cricket.R;

public class WinnerRankAdapter$DataHolder_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; null means the bindings are already cleared.
     */
    public WinnerRankAdapter.DataHolder holder;

    @UiThread
    public WinnerRankAdapter$DataHolder_ViewBinding(WinnerRankAdapter.DataHolder holder, View source) {
        this.holder = holder;
        holder.tv_rank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'tv_rank'", TextView.class);
        holder.tv_percent = Utils.findRequiredViewAsType(source, R.id.tv_percent, "field 'tv_percent'", TextView.class);
        holder.tv_prize = Utils.findRequiredViewAsType(source, R.id.tv_prize, "field 'tv_prize'", TextView.class);
        holder.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    }

    @Override
    @CallSuper
    public void unbind() {
        WinnerRankAdapter.DataHolder holder = this.holder;
        if (holder == null) throw new IllegalStateException("Bindings already cleared.");
        this.holder = null;
        holder.tv_rank = null;
        holder.tv_percent = null;
        holder.tv_prize = null;
        holder.divider = null;
    }
}
