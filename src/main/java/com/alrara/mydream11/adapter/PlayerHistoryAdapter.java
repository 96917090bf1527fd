/*
 * Shows a player's match history, one row per match with its title, date, points and selection
 * percentage. The stats are copied into a list the adapter owns. replaceStats and clearStats
 * change that list and redraw. onBindViewHolder reads one entry per row and formats it for
 * display. A click listener can be stored through setListener.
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
import com.alrara.mydream11.bean.PlayerPersonInfo;

import app.util2.CurrencyFormatter;
import app.util2.DateTimeUtils;

import java.util.ArrayList;
import java.util.List;

public class PlayerHistoryAdapter extends RecyclerView.Adapter {

    public Context context;
    public List<PlayerPersonInfo.PlayerPersonStats> stats = new ArrayList<>();

    /**
     * Null input leaves the list empty rather than failing. Non-null input is copied, so the
     * caller keeps its own list.
     */
    public PlayerHistoryAdapter(Context context, List<PlayerPersonInfo.PlayerPersonStats> stats) {
        this.context = context;
        this.stats.clear();
        if (stats != null) {
            this.stats.addAll(stats);
        }
    }

    /**
     * The old entries are dropped before the new ones are added, so nothing from the previous list
     * remains.
     */
    public void replaceStats(List<PlayerPersonInfo.PlayerPersonStats> stats) {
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
        PlayerPersonInfo.PlayerPersonStats playerPersonStats = stats.get(position);
        // Hides the divider only under the final row, for example position 4 of 5 entries. It is
        // shown everywhere else, and set every time because holders are reused.
        dataHolder.divider.setVisibility(position == stats.size() - 1 ? View.GONE : View.VISIBLE);
        dataHolder.tv_title.setText(playerPersonStats.getMatch());
        dataHolder.tv_point.setText(CurrencyFormatter.formatDecimal(playerPersonStats.getPoints()));
        dataHolder.tv_selcted_by.setText(CurrencyFormatter.formatDecimal(playerPersonStats.getSelected_by()) + "%");

        // A start time of zero or below counts as unknown and shows "--" instead of a formatted
        // date.
        if (playerPersonStats.getStart_time() > 0) {
            dataHolder.tv_date.setText(DateTimeUtils.formatDate(playerPersonStats.getStart_time()));
        } else {
            dataHolder.tv_date.setText("--");
        }

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_player_history, parent, false);

        return new DataHolder(itemView);
    }


    /**
     * Empties the list and redraws, leaving zero rows.
     */
    public void clearStats() {
        stats.clear();
        notifyDataSetChanged();
    }


    public OnHistoryClickListener listener;

    public interface OnHistoryClickListener {
        void onItemClick(int position);
    }

    public void setListener(OnHistoryClickListener listener) {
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
