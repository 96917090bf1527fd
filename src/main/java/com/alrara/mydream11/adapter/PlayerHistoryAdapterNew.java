/*
 * Shows a player's match history like PlayerHistoryAdapter, but from PlayerPersonInfoNew stats. It
 * takes the match name, total points and selection percentage from that type's getters. Rows use
 * the same item_player_history layout, so only the data mapping differs. The adapter owns a copied
 * list that replaceStats and clearStats change, each followed by a full redraw.
 */
package com.alrara.mydream11.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cricpanga.cricket.R;
import com.alrara.mydream11.bean.PlayerPersonInfoNew;

import app.util2.CurrencyFormatter;
import app.util2.DateTimeUtils;

import java.util.ArrayList;
import java.util.List;

public class PlayerHistoryAdapterNew extends RecyclerView.Adapter {

    public Context context;
    public List<PlayerPersonInfoNew.PlayerPersonStats> stats = new ArrayList<>();

    /**
     * A null list gives an empty adapter. Otherwise the entries are copied, so the caller's list
     * stays separate from this one.
     */
    public PlayerHistoryAdapterNew(Context context, List<PlayerPersonInfoNew.PlayerPersonStats> stats) {
        this.context = context;
        this.stats.clear();
        if (stats != null) {
            this.stats.addAll(stats);
        }
    }

    /**
     * Clearing first means the list afterwards holds exactly the given stats, in the given order.
     */
    public void replaceStats(List<PlayerPersonInfoNew.PlayerPersonStats> stats) {
        this.stats.clear();
        this.stats.addAll(stats);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return stats == null ? 0 : stats.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        DataHolder dataHolder = (DataHolder) holder;
        PlayerPersonInfoNew.PlayerPersonStats playerPersonStats = stats.get(position);
        // Only the last row drops its divider: with two entries, position 0 shows it and position
        // 1 hides it.
        dataHolder.divider.setVisibility(position == stats.size() - 1 ? View.GONE : View.VISIBLE);
        dataHolder.tv_title.setText(playerPersonStats.getMatchname());
        dataHolder.tv_point.setText(CurrencyFormatter.formatDecimal(playerPersonStats.getTotalPoint()));
        dataHolder.tv_selcted_by.setText(CurrencyFormatter.formatDecimal(playerPersonStats.getSelPercentage()) + "%");

        // Start times of zero or less are treated as missing and shown as "--". Positive values
        // are passed to the date formatter.
        if (playerPersonStats.getStart_time() > 0) {
            dataHolder.tv_date.setText(DateTimeUtils.formatDate(playerPersonStats.getStart_time()));
        } else {
            dataHolder.tv_date.setText("--");
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflation uses the parent's context, so the stored context is not needed to build rows.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_player_history, parent, false);
        return new DataHolder(itemView);
    }

    public void clearStats() {
        stats.clear();
        notifyDataSetChanged();
    }

    public OnHistoryNewClickListener listener;

    public interface OnHistoryNewClickListener {
        void onItemClick(int position);
    }

    public void setListener(OnHistoryNewClickListener listener) {
        this.listener = listener;
    }

    public class DataHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_title)
        public TextView tv_title;
        @BindView(R.id.tv_date)
        public TextView tv_date;
        @BindView(R.id.tv_point)
        public TextView tv_point;
        @BindView(R.id.tv_selcted_by)
        public TextView tv_selcted_by;
        @BindView(R.id.divider)
        public View divider;

        public DataHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
