/*
 * Lists the winners of one match, each row with avatar, rank number, name and formatted prize, and
 * caps the row count with limit. Ranks 1, 2 and 3 each get their own border and text colour, and
 * every other rank shares a fourth. setLimit does not refresh the list, so the limit should be set
 * before setWinners, whose notifyDataSetChanged then applies both.
 */
package com.alrara.mydream11.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cricpanga.cricket.R;
import com.xuexiang.xui.widget.imageview.RadiusImageView;
import com.alrara.mydream11.bean.MarqueeBean;

import app.util2.CurrencyFormatter;
import app.image.ImageLoader;

import java.util.List;

public class WinningItemAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<MarqueeBean.Winner> winners;
    /**
     * Starts at 0, so no rows appear until setLimit is given a positive value.
     */
    public int limit;

    public WinningItemAdapter(Context context, List<MarqueeBean.Winner> winners) {
        this.context = context;
        this.winners = winners;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    @Override
    public int getItemCount() {
        if (winners == null) return 0;
        else {
            // The count is the smaller of limit and list size: limit 3 with 10 winners gives 3
            // rows, and limit 10 with 4 winners gives 4.
            if (limit >= winners.size()) {
                return winners.size();
            } else {
                return limit;
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        DataHolder holder = (DataHolder) viewHolder;
        MarqueeBean.Winner winner = winners.get(position);
        // This compares against the shown row count, so the last visible row hides its divider
        // even when the limit is smaller than the list size.
        holder.divider.setVisibility(position == (getItemCount() - 1) ? View.GONE : View.VISIBLE);
        holder.tv_name.setText(winner.getName());
        holder.tv_win.setText(CurrencyFormatter.formatCroreLakh(winner.getPrize()));
        holder.tv_no.setText(CurrencyFormatter.formatInteger(winner.getRank()));
        // Rows without an avatar URL clear the image, so a recycled row does not keep the previous
        // winner's picture.
        if (!TextUtils.isEmpty(winner.getHeadImg())) {
            ImageLoader.loadUrlWithCallback(context, winner.getHeadImg(), holder.iv_head);
        } else {
            holder.iv_head.setImageResource(0);
        }
        int rank = winner.getRank();
        // Every branch sets both colours so a recycled row that last showed rank 1 does not keep
        // that colour; rank 7 takes the default branch.
        switch (rank) {
            case 1:
                holder.iv_head.setBorderColor(ContextCompat.getColor(context, R.color.color_FEB31A));
                holder.tv_no.setTextColor(ContextCompat.getColor(context, R.color.color_FEB31A));
                break;
            case 2:
                holder.iv_head.setBorderColor(ContextCompat.getColor(context, R.color.color_959595));
                holder.tv_no.setTextColor(ContextCompat.getColor(context, R.color.color_959595));
                break;
            case 3:
                holder.iv_head.setBorderColor(ContextCompat.getColor(context, R.color.color_604200));
                holder.tv_no.setTextColor(ContextCompat.getColor(context, R.color.color_604200));
                break;
            default:
                holder.iv_head.setBorderColor(ContextCompat.getColor(context, R.color.color_4B4B4B));
                holder.tv_no.setTextColor(ContextCompat.getColor(context, R.color.color_4B4B4B));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int position) {
        // attachToRoot is false because RecyclerView attaches the row; the view type argument is
        // not used.
        return new DataHolder(LayoutInflater.from(context).inflate(R.layout.item_winning_item, viewGroup, false));
    }

    /**
     * Keeps the given list reference without copying it and rebinds all rows; null yields zero
     * rows through getItemCount.
     */
    public void setWinners(List<MarqueeBean.Winner> winners) {
        this.winners = winners;
        notifyDataSetChanged();
    }

    public class DataHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_head)
        public RadiusImageView iv_head;
        @BindView(R.id.tv_no)
        public TextView tv_no;
        @BindView(R.id.tv_name)
        public TextView tv_name;
        @BindView(R.id.tv_win)
        public TextView tv_win;
        @BindView(R.id.divider)
        public View divider;

        public DataHolder(@NonNull View itemView) {
            super(itemView);
            // Binds the annotated fields here, so they are set before any onBindViewHolder call.
            ButterKnife.bind(this, itemView);
        }
    }
}
