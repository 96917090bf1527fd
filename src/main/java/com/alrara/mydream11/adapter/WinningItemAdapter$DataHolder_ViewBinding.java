/*
 * Finds the five views of a WinningItemAdapter.DataHolder row by id, including the rounded avatar
 * image, and writes them into the holder; unbind nulls them again. unbind may run once only: it
 * clears the stored holder, so a second call throws IllegalStateException.
 */
package com.alrara.mydream11.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cricpanga.cricket.R;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

public class WinningItemAdapter$DataHolder_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a repeated unbind is detected.
     */
    public WinningItemAdapter.DataHolder holder;

    @UiThread
    public WinningItemAdapter$DataHolder_ViewBinding(WinningItemAdapter.DataHolder holder, View source) {
        this.holder = holder;
        holder.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", RadiusImageView.class);
        holder.tv_no = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tv_no'", TextView.class);
        holder.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        holder.tv_win = Utils.findRequiredViewAsType(source, R.id.tv_win, "field 'tv_win'", TextView.class);
        holder.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    }

    @Override
    @CallSuper
    public void unbind() {
        WinningItemAdapter.DataHolder holder = this.holder;
        if (holder == null) throw new IllegalStateException("Bindings already cleared.");
        this.holder = null;
        holder.iv_head = null;
        holder.tv_no = null;
        holder.tv_name = null;
        holder.tv_win = null;
        holder.divider = null;
    }
}
