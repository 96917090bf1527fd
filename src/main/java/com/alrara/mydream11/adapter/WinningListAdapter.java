/*
 * Shows a ranked winner list with alternating row backgrounds, a medal image for the top three
 * ranks and a numbered label for the rest. Each row also has the name and the prize after a string
 * prefix. getItemCount caps the row count at the smaller of limit and list size, and setWinners
 * swaps the list reference and rebinds all rows.
 */
package com.alrara.mydream11.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cricpanga.cricket.R;
import com.alrara.mydream11.bean.MarqueeBean;

import app.util2.CurrencyFormatter;

import java.util.List;

public class WinningListAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<MarqueeBean.Winner> winners;
    /**
     * Defaults to 0, which hides every row until setLimit raises it; setLimit alone does not
     * refresh the view.
     */
    public int limit;

    public WinningListAdapter(Context context, List<MarqueeBean.Winner> winners) {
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
            // Limit 5 with 12 winners shows 5 rows, and limit 20 with 12 winners shows 12.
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
        // Even positions get the tinted colour and odd ones white, so rows 0, 2 and 4 are tinted
        // and rows 1 and 3 are white.
        holder.ll_root.setBackgroundColor(ContextCompat.getColor(context, (position % 2) == 0 ? R.color.color_FFF4E8 : R.color.color_white));
        holder.tv_name.setText(winner.getName());
        holder.tv_win.setText(context.getString(R.string.dialog_winning_list_won_rs)
                + CurrencyFormatter.formatDecimal(winner.getPrize()));
        int rank = winner.getRank();
        // Each branch sets the visibility of both tv_no and iv_no because holders are recycled;
        // rank 2 hides the text and shows the second image, while rank 7 shows the prefix string
        // followed by 7.
        switch (rank) {
            case 1:
                holder.tv_no.setVisibility(View.GONE);
                holder.iv_no.setVisibility(View.VISIBLE);
                holder.iv_no.setImageResource(R.mipmap.ic_dialog_winninglist_first);
                break;
            case 2:
                holder.tv_no.setVisibility(View.GONE);
                holder.iv_no.setVisibility(View.VISIBLE);
                holder.iv_no.setImageResource(R.mipmap.ic_dialog_winninglist_second);
                break;
            case 3:
                holder.tv_no.setVisibility(View.GONE);
                holder.iv_no.setVisibility(View.VISIBLE);
                holder.iv_no.setImageResource(R.mipmap.ic_dialog_winninglist_third);
                break;
            default:
                holder.tv_no.setVisibility(View.VISIBLE);
                holder.iv_no.setVisibility(View.GONE);
                holder.tv_no.setText(context.getString(R.string.dialog_winning_list_no)
                        + winner.getRank());
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int position) {
        // The view type is ignored, since every row uses the same layout.
        return new DataHolder(LayoutInflater.from(context).inflate(R.layout.item_winning_list, viewGroup, false));
    }

    public void setWinners(List<MarqueeBean.Winner> winners) {
        this.winners = winners;
        notifyDataSetChanged();
    }


    public class DataHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_root)
        public LinearLayout ll_root;
        @BindView(R.id.iv_no)
        public ImageView iv_no;
        @BindView(R.id.tv_no)
        public TextView tv_no;
        @BindView(R.id.tv_name)
        public TextView tv_name;
        @BindView(R.id.tv_win)
        public TextView tv_win;

        public DataHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the annotated fields from itemView when the holder is created.
            ButterKnife.bind(this, itemView);
        }
    }
}
