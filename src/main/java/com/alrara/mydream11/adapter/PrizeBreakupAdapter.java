/*
 * Shows a prize breakup as a RecyclerView list of rank-to-prize rows. The list held in prizes sets
 * the row count and each row's text, and setPrizes swaps it and redraws every row. Each row is a
 * DataHolder whose views are looked up when it is created. onBindViewHolder then fills it with a
 * rank label, a formatted award and an alternating background.
 */
package com.alrara.mydream11.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cricpanga.cricket.R;
import com.alrara.mydream11.bean.PrizeBean;

import app.util2.CurrencyFormatter;

import java.util.List;

public class PrizeBreakupAdapter extends RecyclerView.Adapter {

    public Context context;
    public List<PrizeBean> prizes;

    public PrizeBreakupAdapter(Context context, List<PrizeBean> prizes) {
        this.context = context;
        this.prizes = prizes;
    }

    public interface OnPrizeActionListener {
        void onPrizeAction(int position, boolean Selected);
    }

    public void setPrizes(List<PrizeBean> prizes) {
        this.prizes = prizes;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before the prizes arrive.
        return prizes == null ? 0 : prizes.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        final PrizeBean prize = prizes.get(position);
        final DataHolder holder = ((DataHolder) viewHolder);
        // bottom_margin is hidden on every bind, since holders are reused between positions.
        holder.bottom_margin.setVisibility(View.GONE);
        // Even positions get the grey color and odd ones white, which stripes the rows. Both
        // branches set a color, so a recycled row never keeps the stripe of its previous position.
        holder.ll_content.setBackgroundColor(position %2 == 0 ? ContextCompat.getColor(context, R.color.color_E6E6E6) : Color.WHITE);
        // A range is shown only when begin and end differ and end is non-zero. Begin 4 and end 10
        // gives "4-10", while begin 1 with end 1, or with end 0, gives just "1".
        if (prize.getRankBegin() != prize.getRankEnd() && prize.getRankEnd() != 0) {
            holder.tvRank.setText(prize.getRankBegin() + "-" + prize.getRankEnd());
        } else {
            holder.tvRank.setText(String.valueOf(prize.getRankBegin()));
        }

        // When the whole list is a single entry with a zero award, a fixed string is shown instead
        // of a formatted zero. With two or more entries, a zero award is formatted like any other.
        if (prizes.size() == 1 && prize.getAward() == 0) {
            holder.tvPrize.setText(context.getString(R.string.first_zero));
        } else {
            holder.tvPrize.setText(CurrencyFormatter.formatCroreLakh(prize.getAward()));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // With attachToRoot false the RecyclerView attaches the row itself, while the parent still
        // supplies the layout params.
        return new DataHolder(LayoutInflater.from(context).inflate(R.layout.item_prize_breakup, viewGroup, false));
    }

    public class DataHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_rank)
        public TextView tvRank;
        @BindView(R.id.tv_prize)
        public TextView tvPrize;
        @BindView(R.id.divider)
        public View divider;
        @BindView(R.id.bottom_margin)
        public View bottom_margin;
        @BindView(R.id.ll_content)
        public LinearLayout ll_content;
        public DataHolder(@NonNull View itemView) {
            super(itemView);
            // The annotated fields are filled here, so they are set before onBindViewHolder can
            // touch them.
            ButterKnife.bind(this,itemView);
        }
    }

    public PrizeBreakupAdapter.OnPrizeActionListener listener;

    public void setListener(PrizeBreakupAdapter.OnPrizeActionListener listener) {
        this.listener = listener;
    }
}
