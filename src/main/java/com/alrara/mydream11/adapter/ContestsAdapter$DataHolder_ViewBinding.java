/*
 * Holds the view lookups for ContestsAdapter.DataHolder, the standard contest card.
 * ButterKnife.bind in DataHolder's constructor finds this class and runs its constructor, which
 * fills every annotated field of the holder from the inflated item view. unbind later sets those
 * same fields back to null. The two calls are meant to run in that order, once each: binding
 * first, then a single unbind. The quoted "field '...'" strings are used in the error message if a
 * required view id is missing from the layout.
 */
package com.alrara.mydream11.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cricpanga.cricket.R;
import com.xuexiang.xui.widget.progress.HorizontalProgressView;

/**
 * Links one DataHolder to the views of one item layout, and can release them again through the
 * Unbinder contract.
 */
public class ContestsAdapter$DataHolder_ViewBinding implements Unbinder {
    /**
     * The holder this binding filled in. It stays non-null from construction until the first
     * unbind, and null afterwards means the bindings were already cleared.
     */
    private ContestsAdapter.DataHolder holder;

    /**
     * Must run on the UI thread. It looks up each id under source and stores the result in the
     * holder field of the same name. A missing id, or a view of the wrong class, makes the lookup
     * throw, so construction fails at once and no holder is left half-filled.
     */
    @UiThread
    public ContestsAdapter$DataHolder_ViewBinding(ContestsAdapter.DataHolder holder, View source) {
        this.holder = holder;

        // bottom_margin is looked up as a plain View with no class check, because the holder
        // declares that field as View.
        holder.bottom_margin = Utils.findRequiredView(source, R.id.bottom_margin, "field 'bottom_margin'");
        holder.ll_title_container = Utils.findRequiredViewAsType(source, R.id.ll_title_container, "field 'll_title_container'", LinearLayout.class);
        holder.ll_share = Utils.findRequiredViewAsType(source, R.id.ll_share, "field 'll_share'", LinearLayout.class);
        holder.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        holder.tv_hint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tv_hint'", TextView.class);
        holder.rl_more = Utils.findRequiredViewAsType(source, R.id.rl_more, "field 'rl_more'", RelativeLayout.class);
        holder.tv_more = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tv_more'", TextView.class);
        holder.rl_more_all = Utils.findRequiredViewAsType(source, R.id.rl_more_all, "field 'rl_more_all'", RelativeLayout.class);
        holder.cv_more_all = Utils.findRequiredViewAsType(source, R.id.cv_more_all, "field 'cv_more_all'", CardView.class);
        holder.tv_more_all = Utils.findRequiredViewAsType(source, R.id.tv_more_all, "field 'tv_more_all'", TextView.class);
        holder.cv = Utils.findRequiredViewAsType(source, R.id.cv, "field 'cv'", CardView.class);
        holder.tv_per_prize = Utils.findRequiredViewAsType(source, R.id.tv_per_prize, "field 'tv_per_prize'", TextView.class);
        holder.tv_per_prize_full = Utils.findRequiredViewAsType(source, R.id.tv_per_prize_full, "field 'tv_per_prize_full'", TextView.class);
        holder.tv_left_spots = Utils.findRequiredViewAsType(source, R.id.tv_left_spots, "field 'tv_left_spots'", TextView.class);
        holder.tv_left_spots_full = Utils.findRequiredViewAsType(source, R.id.tv_left_spots_full, "field 'tv_left_spots_full'", TextView.class);
        holder.tv_total_spots = Utils.findRequiredViewAsType(source, R.id.tv_total_spots, "field 'tv_total_spots'", TextView.class);
        holder.tv_total_prize = Utils.findRequiredViewAsType(source, R.id.tv_total_prize, "field 'tv_total_prize'", TextView.class);
        holder.tv_winner_ratio = Utils.findRequiredViewAsType(source, R.id.tv_winner_ratio, "field 'tv_winner_ratio'", TextView.class);
        holder.iv_cup = Utils.findRequiredViewAsType(source, R.id.iv_cup, "field 'iv_cup'", ImageView.class);
        holder.tv_first_prize = Utils.findRequiredViewAsType(source, R.id.tv_first_prize, "field 'tv_first_prize'", TextView.class);
        holder.tv_s = Utils.findRequiredViewAsType(source, R.id.tv_s, "field 'tv_s'", TextView.class);
        holder.tv_c = Utils.findRequiredViewAsType(source, R.id.tv_c, "field 'tv_c'", TextView.class);
        holder.tv_m = Utils.findRequiredViewAsType(source, R.id.tv_m, "field 'tv_m'", TextView.class);
        holder.tv_min = Utils.findRequiredViewAsType(source, R.id.tv_min, "field 'tv_min'", TextView.class);
        // pb is cast to HorizontalProgressView, the XUI progress widget, because the adapter calls
        // its animation methods directly.
        holder.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", HorizontalProgressView.class);
        holder.rl_joined_num = Utils.findRequiredViewAsType(source, R.id.rl_joined_num, "field 'rl_joined_num'", RelativeLayout.class);
        holder.tv_joined_num = Utils.findRequiredViewAsType(source, R.id.tv_joined_num, "field 'tv_joined_num'", TextView.class);
        holder.ll_private = Utils.findRequiredViewAsType(source, R.id.ll_private, "field 'll_private'", LinearLayout.class);
        holder.tv_contest_name = Utils.findRequiredViewAsType(source, R.id.tv_contest_name, "field 'tv_contest_name'", TextView.class);
        holder.tv_practice_contest = Utils.findRequiredViewAsType(source, R.id.tv_practice_contest, "field 'tv_practice_contest'", TextView.class);
        holder.tv_prize_size = Utils.findRequiredViewAsType(source, R.id.tv_prize_size, "field 'tv_prize_size'", TextView.class);
        // The field named entry is bound here like the others, even though its name has no type
        // prefix.
        holder.entry = Utils.findRequiredViewAsType(source, R.id.entry, "field 'entry'", TextView.class);
        holder.ll_bonus = Utils.findRequiredViewAsType(source, R.id.ll_bonus, "field 'll_bonus'", LinearLayout.class);
        holder.tv_bonus = Utils.findRequiredViewAsType(source, R.id.tv_bonus, "field 'tv_bonus'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ContestsAdapter.DataHolder holder = this.holder;
        // A second unbind finds the holder already null and throws. Callers must therefore unbind
        // at most once.
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The back-reference is cleared before the fields, so a repeated call fails at the check
        // above instead of touching a released holder.
        this.holder = null;

        // Each field set in the constructor is nulled here, in the same order. A field added to
        // one list has to be added to the other too.
        holder.bottom_margin = null;
        holder.ll_title_container = null;
        holder.ll_share = null;
        holder.tv_title = null;
        holder.tv_hint = null;
        holder.rl_more = null;
        holder.tv_more = null;
        holder.rl_more_all = null;
        holder.cv_more_all = null;
        holder.tv_more_all = null;
        holder.cv = null;
        holder.tv_per_prize = null;
        holder.tv_per_prize_full = null;
        holder.tv_left_spots = null;
        holder.tv_left_spots_full = null;
        holder.tv_total_spots = null;
        holder.tv_total_prize = null;
        holder.tv_winner_ratio = null;
        holder.iv_cup = null;
        holder.tv_first_prize = null;
        holder.tv_s = null;
        holder.tv_c = null;
        holder.tv_m = null;
        holder.tv_min = null;
        holder.pb = null;
        holder.rl_joined_num = null;
        holder.tv_joined_num = null;
        holder.ll_private = null;
        holder.tv_contest_name = null;
        holder.tv_practice_contest = null;
        holder.tv_prize_size = null;
        holder.entry = null;
        holder.ll_bonus = null;
        holder.tv_bonus = null;
    }
}
