/*
 * Finds the seven views of a WinningListAdapterNew.DataHolder card by id and writes them into the
 * holder. These are the card, its clickable title row, the match name, the arrow, both team images
 * and the nested winners RecyclerView. unbind nulls them and the stored holder, so it can succeed
 * only once and a second call throws IllegalStateException.
 */
package com.alrara.mydream11.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cricpanga.cricket.R;

public class WinningListAdapterNew$DataHolder_ViewBinding implements Unbinder {
    /**
     * Null after unbind; a null value makes unbind throw.
     */
    public WinningListAdapterNew.DataHolder holder;

    @UiThread
    public WinningListAdapterNew$DataHolder_ViewBinding(WinningListAdapterNew.DataHolder holder, View source) {
        this.holder = holder;
        holder.cv_first = Utils.findRequiredViewAsType(source, R.id.cv_first, "field 'cv_first'", CardView.class);
        holder.tv_match_name_first = Utils.findRequiredViewAsType(source, R.id.tv_match_name_first, "field 'tv_match_name_first'", TextView.class);
        holder.iv_arrows_first = Utils.findRequiredViewAsType(source, R.id.iv_arrows_first, "field 'iv_arrows_first'", ImageView.class);
        // The nested list is bound like the other views; the holder's constructor then gives it a
        // layout manager and an adapter.
        holder.rv_content_first = Utils.findRequiredViewAsType(source, R.id.rv_content_first, "field 'rv_content_first'", RecyclerView.class);
        holder.iv_left_img = Utils.findRequiredViewAsType(source, R.id.iv_left_img, "field 'iv_left_img'", ImageView.class);
        holder.iv_right_img = Utils.findRequiredViewAsType(source, R.id.iv_right_img, "field 'iv_right_img'", ImageView.class);
        holder.ll_title_first = Utils.findRequiredViewAsType(source, R.id.ll_title_first, "field 'll_title_first'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WinningListAdapterNew.DataHolder holder = this.holder;
        if (holder == null) throw new IllegalStateException("Bindings already cleared.");
        this.holder = null;
        holder.cv_first = null;
        holder.tv_match_name_first = null;
        holder.iv_arrows_first = null;
        holder.rv_content_first = null;
        holder.iv_left_img = null;
        holder.iv_right_img = null;
        holder.ll_title_first = null;
    }
}
