/*
 * Shows a quiz leaderboard where each row has a nickname and rank and, when showScores is on, a
 * score, answer time and prize. setItems replaces the rows and sets showScores and quit together.
 * setTotalCount only records how many entries exist in all, so the last row can show a loading
 * spinner. The row whose user id matches UserSession's is tinted, and taps on a row's avatar reach
 * the listener with that row's position.
 */
package com.alrara.mydream11.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cricpanga.cricket.R;
import com.alrara.mydream11.bean.QuizLeaderBoardBean;

import app.util2.CurrencyFormatter;
import app.util2.DateTimeUtils;
import app.util2.UserSession;

import java.util.ArrayList;
import java.util.List;

public class QuizLeaderBoardAdapter extends RecyclerView.Adapter {

    public Context context;
    public List<QuizLeaderBoardBean> items = new ArrayList<>();
    public int totalCount;
    /**
     * Controls whether the score, time and prize columns are visible. It is set at construction
     * and again by each setItems call with a non-null list.
     */
    public boolean showScores;
    /**
     * Chooses the label for rows without a score: "Quit" when true and "Pending" otherwise.
     */
    public boolean quit;

    public QuizLeaderBoardAdapter(Context context, List<QuizLeaderBoardBean> items, boolean showScores) {
        this.context = context;
        this.showScores = showScores;
        if (items != null) {
            this.items.addAll(items);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        QuizLeaderBoardBean item = items.get(position);
        DataHolder holder = (DataHolder) viewHolder;
        // The spinner shows only on the last row while totalCount exceeds the loaded count. For
        // example, with 20 of 50 loaded it shows on position 19, and once all 50 are loaded it
        // shows nowhere.
        holder.pb_load_more.setVisibility(position == items.size() - 1 && totalCount > items.size() ? View.VISIBLE : View.GONE);
        holder.tv_name.setText(item.getNick());
        holder.tv_rank.setText("#" + item.getRank());
        // The else branch resets the color so a recycled holder that last showed the user's own
        // row does not stay tinted.
        if (item.getUserId() == UserSession.getUserId()) {
            holder.cl_root.setBackgroundColor(ContextCompat.getColor(context, R.color.color_FEFAEF));
        } else {
            holder.cl_root.setBackgroundColor(ContextCompat.getColor(context, R.color.color_white));
        }
        // Both branches set the visibility of all three columns, because a recycled holder may
        // last have been bound in the other mode.
        if (showScores) {
            holder.tv_score.setVisibility(View.VISIBLE);
            holder.tv_time.setVisibility(View.VISIBLE);
            holder.tv_prize.setVisibility(View.VISIBLE);
            // A score of -1 marks a row with no result yet and gets a text label in place of a
            // number. Any other value, including 0, is formatted as a number.
            if (item.getScore() == -1) {
                holder.tv_score.setText(quit ? "Quit" : "Pending");
            } else {
                holder.tv_score.setText(CurrencyFormatter.formatNumber(item.getScore()));
            }
            holder.tv_time.setText(DateTimeUtils.formatElapsed(item.getAnswerTime(), true));
            holder.tv_prize.setText(CurrencyFormatter.formatCroreLakh(item.getPrize()));
        } else {
            holder.tv_score.setVisibility(View.GONE);
            holder.tv_time.setVisibility(View.GONE);
            holder.tv_prize.setVisibility(View.GONE);
        }
        // The listener receives the position captured when this row was bound.
        holder.iv_header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onHeaderClick(position);
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(context);
        return new DataHolder(inflater.inflate(R.layout.item_quiz_leaderboard, viewGroup, false));
    }

    public class DataHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_prize)
        public TextView tv_prize;
        @BindView(R.id.tv_time)
        public TextView tv_time;
        @BindView(R.id.tv_score)
        public TextView tv_score;
        @BindView(R.id.tv_name)
        public TextView tv_name;
        @BindView(R.id.tv_rank)
        public TextView tv_rank;
        @BindView(R.id.iv_header)
        public ImageView iv_header;
        @BindView(R.id.cl_root)
        public ConstraintLayout cl_root;
        @BindView(R.id.pb_load_more)
        public ProgressBar pb_load_more;
        public DataHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    public interface OnHeaderClickListener {
        void onHeaderClick(int position);
    }

    /**
     * A null list is ignored completely, including the showScores and quit arguments. Otherwise
     * all three change together and every row redraws.
     */
    public void setItems(List<QuizLeaderBoardBean> items, boolean showScores, boolean quit) {
        if (items != null) {
            this.showScores = showScores;
            this.quit = quit;
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    /**
     * This does not notify the view, so the spinner reflects the new total only on the next bind,
     * for example after setItems.
     */
    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setListener(OnHeaderClickListener listener) {
        this.listener = listener;
    }

    public OnHeaderClickListener listener;
}
