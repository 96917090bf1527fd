/*
 * Lists a user's quiz tournaments as cards showing times, fee, rank and winnings, with group
 * headers that split live entries from completed ones. items is the adapter's own list, filled by
 * the constructor or by setItems. totalCount, set separately, decides whether the last row shows a
 * spinner for more entries. Binding compares finish times with the current clock in seconds, so
 * the same item can render differently on a later bind. Card taps go to the listener as the
 * adapter position.
 */
package com.alrara.mydream11.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cricpanga.cricket.R;
import com.alrara.mydream11.bean.QuizeTournamentBean;

import app.util2.CurrencyFormatter;
import app.util2.DateTimeUtils;
import app.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class QuizHistoryAdapter extends RecyclerView.Adapter {

    public Context context;
    /**
     * A separate ArrayList, so adding to or clearing the caller's list does not change the rows
     * until setItems is called.
     */
    public List<QuizeTournamentBean> items = new ArrayList<>();
    /**
     * The total number of entries expected across all pages. While items holds fewer, the last row
     * shows the spinner.
     */
    public int totalCount;

    public QuizHistoryAdapter(Context context, List<QuizeTournamentBean> items) {
        this.context = context;
        if (items != null) {
            this.items.addAll(items);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        final DataHolder holder = (DataHolder) viewHolder;
        QuizeTournamentBean item = items.get(position);
        if (!TextUtils.isEmpty(item.getIcon())) {
            ImageLoader.loadUrlWithCallback(context, item.getIcon(), holder.iv_header);
        }
        // The title and health fill the two placeholders of the string resource.
        holder.tv_title.setText(context.getString(R.string.quiz_history_attempts_des, item.getTitle(), item.getHealth()));
        holder.tv_entry_fee_value.setText(CurrencyFormatter.formatCroreLakh(item.getEntry()));
        holder.tv_your_rank_value.setText("#" + CurrencyFormatter.formatNumber(item.getRank()));
        holder.tv_you_won_value.setText(CurrencyFormatter.formatNumber(item.getWon()));
        // A quiz counts as completed 300 seconds after its finish time
        if (item.getFinishAt() + 300L < System.currentTimeMillis() / 1000L) {
            holder.tv_you_won.setText(context.getString(R.string.quiz_history_you_won));
        } else {
            holder.tv_you_won.setText(context.getString(R.string.quiz_history_you_will_win));
        }
        holder.tv_start_time.setText(DateTimeUtils.formatTime12h(item.getStartAt()));
        holder.tv_start_day.setText(" " + DateTimeUtils.formatMonthDay(item.getStartAt()) + " - ");
        holder.tv_end_time.setText(DateTimeUtils.formatTime12h(item.getFinishAt()));
        holder.tv_end_day.setText(" " + DateTimeUtils.formatMonthDay(item.getFinishAt()));
        // The status label and countdown appear only while now lies between start and finish
        // inclusive. In the 300-second window after finish neither shows, yet the row still counts
        // as live for the headers below.
        holder.tv_status.setVisibility(item.getStartAt() <= System.currentTimeMillis() / 1000L && item.getFinishAt() >= System.currentTimeMillis() / 1000L ? View.VISIBLE : View.GONE);
        holder.tv_left_time.setVisibility(holder.tv_status.getVisibility());
        if (holder.tv_left_time.getVisibility() == View.VISIBLE) {
            holder.tv_left_time.setText(DateTimeUtils.formatCountdownShort(item.getFinishAt()));
        }
        // Only the last row shows the spinner, and only while fewer items are loaded than
        // totalCount. For example, 20 loaded of 50 shows it on position 19, and a totalCount of 0
        // never shows it.
        holder.pb_load_more.setVisibility(position == items.size() - 1 && items.size() < totalCount ? View.VISIBLE : View.GONE);
        // The first row always carries a header, live or completed according to its own finish
        // time.
        if (position == 0) {
            holder.tv_type_title.setVisibility(View.VISIBLE);
            holder.tv_type_title.setText(item.getFinishAt() + 300L < System.currentTimeMillis() / 1000L ? context.getString(R.string.quiz_history_title_completed) : context.getString(R.string.quiz_history_title_live));
        } else {
            QuizeTournamentBean lastItem = items.get(position - 1);
            // A completed header is placed only where a live entry is followed by a completed one.
            // The list is therefore expected to hold live entries before completed ones; a live
            // entry that follows a completed one gets no header.
            if (lastItem.getFinishAt() + 300L >= System.currentTimeMillis() / 1000L && item.getFinishAt() + 300L < System.currentTimeMillis() / 1000L) {
                holder.tv_type_title.setVisibility(View.VISIBLE);
                holder.tv_type_title.setText(context.getString(R.string.quiz_history_title_completed));
            } else {
                holder.tv_type_title.setVisibility(View.GONE);
            }
        }
        // A new listener is set on every bind and reports the position captured at that bind.
        holder.cv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(context);
        return new DataHolder(inflater.inflate(R.layout.item_quiz_history, viewGroup, false));
    }

    public class DataHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        public TextView tv_title;
        @BindView(R.id.tv_status)
        public TextView tv_status;
        @BindView(R.id.iv_header)
        public ImageView iv_header;
        @BindView(R.id.tv_start_time)
        public TextView tv_start_time;
        @BindView(R.id.tv_start_day)
        public TextView tv_start_day;
        @BindView(R.id.tv_end_time)
        public TextView tv_end_time;
        @BindView(R.id.tv_end_day)
        public TextView tv_end_day;
        @BindView(R.id.tv_entry_fee_value)
        public TextView tv_entry_fee_value;
        @BindView(R.id.tv_your_rank_value)
        public TextView tv_your_rank_value;
        @BindView(R.id.tv_you_won_value)
        public TextView tv_you_won_value;
        @BindView(R.id.tv_you_won)
        public TextView tv_you_won;
        @BindView(R.id.cv)
        public CardView cv;
        @BindView(R.id.pb_load_more)
        public ProgressBar pb_load_more;
        @BindView(R.id.tv_type_title)
        public TextView tv_type_title;
        @BindView(R.id.tv_left_time)
        public TextView tv_left_time;
        @BindView(R.id.ll_won_value)
        public LinearLayout ll_won_value;
        public DataHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * This does not redraw, so the new count takes effect on the next bind, such as the one that
     * setItems triggers.
     */
    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * A null list is ignored and leaves the rows unchanged. Any other list replaces the contents
     * and redraws every row.
     */
    public void setItems(List<QuizeTournamentBean> items) {
        if (items != null) {
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public OnItemClickListener listener;
}
