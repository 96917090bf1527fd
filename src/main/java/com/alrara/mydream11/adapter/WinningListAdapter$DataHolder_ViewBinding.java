/*
 * Finds the five views of a WinningListAdapter.DataHolder row by id, including the root layout
 * whose background is recoloured per row, and stores them in the holder. unbind nulls them once;
 * because the stored holder is cleared first, a second unbind throws IllegalStateException.
 */
package com.alrara.mydream11.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cricpanga.cricket.R;

public class WinningListAdapter$DataHolder_ViewBinding implements Unbinder {
    /**
     * Null once unbind has run.
     */
    public WinningListAdapter.DataHolder holder;

    @UiThread
    public WinningListAdapter$DataHolder_ViewBinding(WinningListAdapter.DataHolder holder, View source) {
        this.holder = holder;
        holder.iv_no = Utils.findRequiredViewAsType(source, R.id.iv_no, "field 'iv_no'", ImageView.class);
        holder.tv_no = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tv_no'", TextView.class);
        holder.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        holder.tv_win = Utils.findRequiredViewAsType(source, R.id.tv_win, "field 'tv_win'", TextView.class);
        holder.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WinningListAdapter.DataHolder holder = this.holder;
        if (holder == null) throw new IllegalStateException("Bindings already cleared.");
        this.holder = null;
        holder.iv_no = null;
        holder.tv_no = null;
        holder.tv_name = null;
        holder.tv_win = null;
        holder.ll_root = null;
    }
}
