/*
 * Shows the available prize-split options as selectable cards in a RecyclerView. Each WinnerBean
 * supplies a winner count, a select flag and a list of PrizeBean breakups. Each breakup is
 * rendered as an item_choose_rank_card row inside the card. The adapter only reads the select
 * flag; a tap just reports its position through OnWinnerClickListener. The caller is expected to
 * change the beans and call setWinners to redraw.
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
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cricpanga.cricket.R;
import com.alrara.mydream11.bean.PrizeBean;
import com.alrara.mydream11.bean.WinnerBean;

import app.util2.CurrencyFormatter;

import java.util.ArrayList;
import java.util.List;

public class WinnerAdapter extends RecyclerView.Adapter {
    /**
     * The initial empty list is replaced by the constructor's argument. The reference is stored as
     * given and may be null, which makes getItemCount return 0.
     */
    private List<WinnerBean> winners = new ArrayList<>();
    private OnWinnerClickListener clickListener;
    private Context context;

    public WinnerAdapter(Context context, List<WinnerBean> winnerBeans) {
        this.context = context;
        this.winners = winnerBeans;
    }

    public void setWinners(List<WinnerBean> winnerBeans) {
        this.winners = winnerBeans;
        notifyDataSetChanged();
    }

    public void setClickListener(OnWinnerClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return winners == null ? 0 : winners.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final WinnerBean winnerBean = winners.get(position);
        DataHolder dataHolder = (DataHolder) holder;
        // Only a select value of 1 counts as selected; any other value gets the unselected
        // background and icon.
        dataHolder.ll_root.setBackgroundResource(winnerBean.getSelect() == 1 ? R.drawable.shape_bg_choose_winner : R.drawable.shape_bg_choose_winner_unselect);
        dataHolder.iv_select.setImageResource(winnerBean.getSelect() == 1 ? R.mipmap.ic_choose_winner_select : R.mipmap.ic_choose_winner_unselect);
        // The winner count is joined to the string resource with no separator added, so any
        // spacing must come from the resource text.
        dataHolder.tv_winner_count.setText(winnerBean.getWinner() + context.getString(R.string.choose_winner_winners));
        // Only the first option shows the recommended label.
        dataHolder.tv_recommended.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        // 构建 奖池 UI
        dataHolder.ll_container.removeAllViews();
        // getBreakups() must not be null here, and it is called again on every pass of the loop.
        for (int i = 0; i < winnerBean.getBreakups().size(); i++) {
            //  真实的奖金
            PrizeBean prizeBean = winnerBean.getBreakups().get(i);
            // The row is inflated without a parent, so it gets no layout params from the layout
            // file; they are supplied at addView.
            View view = View.inflate(context, R.layout.item_choose_rank_card, null);
            ((TextView) view.findViewById(R.id.tv_percent)).setText(CurrencyFormatter.formatDecimal(prizeBean.getPct()) + "%");
            ((TextView) view.findViewById(R.id.tv_prize)).setText(CurrencyFormatter.formatCroreLakh(prizeBean.getAward()));
            // One rank is shown when the range is a single rank or has no end. For example, 1 to 1
            // shows "1", 4 to 0 shows "4", and 2 to 10 shows "2-10".
            if (prizeBean.getRankBegin() == prizeBean.getRankEnd() || prizeBean.getRankEnd() == 0) {
                ((TextView) view.findViewById(R.id.tv_rank)).setText(String.valueOf(prizeBean.getRankBegin()));
            } else {
                ((TextView) view.findViewById(R.id.tv_rank)).setText(prizeBean.getRankBegin() + "-" + prizeBean.getRankEnd());
            }
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            dataHolder.ll_container.addView(view, layoutParams);
        }

        dataHolder.ll_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    // Reports the position captured at bind time; setWinners rebinds all rows, so
                    // it matches the current list.
                    clickListener.onWinnerClick(position);
                }
            }
        });

    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_choose_winner, parent, false);
        return new DataHolder(view);
    }

    class DataHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_root)
        LinearLayout ll_root;
        @BindView(R.id.tv_winner_count)
        TextView tv_winner_count;
        @BindView(R.id.tv_recommended)
        TextView tv_recommended;
        @BindView(R.id.iv_select)
        ImageView iv_select;
        @BindView(R.id.ll_container)
        LinearLayout ll_container;


        public DataHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the tapped option's position. The listener is optional and is checked for null on
     * each tap.
     */
    public interface OnWinnerClickListener {
        void onWinnerClick(int position);
    }
}
