/*
 * Shows a prize table in a RecyclerView, one row per PrizeBean with its rank or rank range,
 * percentage and formatted prize. setPrizes and clearPrizes empty and refill the very list handed
 * to the constructor, so that list is shared with the caller. Each of them calls
 * notifyDataSetChanged, so every row is rebound from it.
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
import com.alrara.mydream11.bean.PrizeBean;

import app.util2.CurrencyFormatter;

import java.util.ArrayList;
import java.util.List;

public class WinnerRankAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<PrizeBean> prizes = new ArrayList<>();

    public WinnerRankAdapter(Context context, List<PrizeBean> prizes) {
        this.context = context;
        this.prizes = prizes;
    }

    /**
     * A null argument is ignored and the current rows stay.
     */
    public void setPrizes(List<PrizeBean> mPrizes) {
        if (mPrizes != null) {
            prizes.clear();
            prizes.addAll(mPrizes);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return prizes == null ? 0 : prizes.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // Every view is set on each bind, including the divider in both directions, because
        // recycled holders keep what the previous row left; with 5 prizes only row 4 hides its
        // divider.
        PrizeBean item = prizes.get(i);
        DataHolder holder = (DataHolder) viewHolder;
        //百分比
        holder.tv_percent.setText(CurrencyFormatter.formatDecimal(item.getPct()) + "%");
        //金额
        holder.tv_prize.setText(CurrencyFormatter.formatCroreLakh(item.getAward()));
        //rankBegin 和 rankEnd相等或rankEnd为0则只显示rankBegin，反之则显示m-n
        if (item.getRankBegin() == item.getRankEnd() || item.getRankEnd() == 0) {
            // Begin 3 with end 3 shows "3", and begin 5 with end 0 also shows only "5".
            holder.tv_rank.setText(String.valueOf(item.getRankBegin()));
        } else {
            // Begin 4 with end 10 shows "4-10".
            holder.tv_rank.setText(item.getRankBegin() + "-" + item.getRankEnd());
        }
        //最后一个item底部分割线做下隐藏处理
        holder.divider.setVisibility(i == (prizes.size() - 1) ? View.GONE : View.VISIBLE);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The parent only supplies layout params, and attachToRoot is false because RecyclerView
        // adds the row itself; the view type argument is ignored since all rows share one layout.
        return new DataHolder(LayoutInflater.from(context).inflate(R.layout.item_choose_winner_rank, viewGroup, false));
    }

    public void clearPrizes() {
        prizes.clear();
        notifyDataSetChanged();
    }

    public class DataHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_rank)
        public TextView tv_rank;
        @BindView(R.id.tv_percent)
        public TextView tv_percent;
        @BindView(R.id.tv_prize)
        public TextView tv_prize;
        @BindView(R.id.divider)
        public View divider;

        public DataHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the four annotated fields from itemView, so they are set before the first
            // onBindViewHolder.
            ButterKnife.bind(this, itemView);
        }
    }
}
