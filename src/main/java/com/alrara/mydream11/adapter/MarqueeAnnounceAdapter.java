/*
 * Lists marquee winner names in a RecyclerView, one item_marquee_announce row each, with 5 dp of
 * space under every row except the last. setWinners swaps the list and refreshes all rows, and a
 * null list shows nothing.
 */
package com.alrara.mydream11.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cricpanga.cricket.R;
import com.alrara.mydream11.bean.MarqueeBean;

import app.util2.DensityUtil;

import java.util.List;

//跑马灯
public class MarqueeAnnounceAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<MarqueeBean.Winner> winners;

    public MarqueeAnnounceAdapter(Context context, List<MarqueeBean.Winner> winners) {
        this.context = context;
        this.winners = winners;
    }

    public void setWinners(List<MarqueeBean.Winner> winners) {
        this.winners = winners;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return winners == null ? 0 : winners.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DataHolder dataHolder = (DataHolder) holder;
        dataHolder.tv_content.setText(winners.get(position).getName());
        // The cast requires tv_content's parent in item_marquee_announce to be a LinearLayout;
        // otherwise binding throws ClassCastException. The margin is set on every bind because
        // recycled rows keep their old value. Example with 3 winners: positions 0 and 1 get 5 dp,
        // position 2 gets 0.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) dataHolder.tv_content.getLayoutParams();
        lp.bottomMargin = position == winners.size() - 1 ? 0 : DensityUtil.dpToPx(context, 5.0F);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_marquee_announce, parent, false);
        return new DataHolder(view);
    }

    public class DataHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_content)
        public TextView tv_content;

        public DataHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
