/*
 * Lists a player's scoring events, one row each with the event, the actual value and the points it
 * earned. Unlike the stats adapter, it copies the given events into a list it owns. replaceEvents
 * and clearEvents change that list and then redraw all rows. onBindViewHolder reads one entry per
 * row.
 */
package com.alrara.mydream11.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cricpanga.cricket.R;
import com.alrara.mydream11.bean.PlayerBean;

import app.util2.CurrencyFormatter;

import java.util.ArrayList;
import java.util.List;

public class PlayerEventAdapter extends RecyclerView.Adapter {

    public Context context;
    public List<PlayerBean.Event> events = new ArrayList<>();

    /**
     * A null list leaves the adapter empty. Otherwise the entries are copied, so later edits to
     * the caller's list do not reach the adapter.
     */
    public PlayerEventAdapter(Context context, List<PlayerBean.Event> events) {
        this.context = context;
        this.events.clear();
        if (events != null) {
            this.events.addAll(events);
        }
    }

    /**
     * Clears before adding so the list holds exactly the new events, then redraws all rows.
     */
    public void replaceEvents(List<PlayerBean.Event> events) {
        this.events.clear();
        this.events.addAll(events);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return events == null ? 0 : events.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        DataHolder dataHolder = (DataHolder) holder;
        PlayerBean.Event event = events.get(position);
        // Only the last row hides its divider: with three events, positions 0 and 1 show it and
        // position 2 hides it. Both states are set because a recycled holder may have had either
        // one.
        dataHolder.divider.setVisibility(position == events.size() - 1 ? View.GONE : View.VISIBLE);
        dataHolder.tv_event.setText(event.getEvent());
        dataHolder.tv_actual.setText(event.getAct());
        dataHolder.tv_points.setText(CurrencyFormatter.formatDecimal(event.getPoints()));
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false gives the row the parent's layout
        // params while leaving attachment to the RecyclerView.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_player_event, parent, false);
        Log.e("zsg","PlayerEventAdapter -- onCreateViewHolder : "+viewType);
        return new DataHolder(itemView);
    }


    public void clearEvents(){
        events.clear();
        notifyDataSetChanged();
    }

    public OnEventClickListener listener;
    public interface OnEventClickListener {
        void onItemClick(int position);
    }
    public void setListener(OnEventClickListener listener) {
        this.listener = listener;
    }

    public class DataHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_points)
        public TextView tv_points;
        @BindView(R.id.tv_actual)
        public TextView tv_actual;
        @BindView(R.id.tv_event)
        public TextView tv_event;
        @BindView(R.id.divider)
        public View divider;

        public DataHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
