/*
 * Shows quiz tournaments in a RecyclerView, one card per bean, and reports card taps and
 * entry-button taps to a registered ContestClickListener by list position. The adapter keeps its
 * own list, filled in the constructor and replaced wholesale by setData, which triggers a full
 * rebind. onBindViewHolder derives every visible value from the bean and the current clock. It
 * shows a group heading when the contest type changes from the previous row. It sets the entry
 * text and enabled state from the entry fee, remaining attempts and seats, a live label from the
 * start and finish times, and a fill bar from join counts. An exception while binding is printed
 * and leaves that row without click handlers.
 */
package com.alrara.mydream11.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cricpanga.cricket.R;
import com.alrara.mydream11.bean.QuizeTournamentBean;
import com.alrara.mydream11.widget.BevelProgress;

import app.util2.CurrencyFormatter;
import app.util2.DateTimeUtils;
import app.util2.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class QuizTournamentAdapter extends RecyclerView.Adapter {


    public Context context;
    /**
     * The adapter's own list of rows; the constructor and setData copy elements in, so later edits
     * to a caller's list do not show until setData is called again.
     */
    public List<QuizeTournamentBean> items = new ArrayList<>();

    /**
     * Bottom margin in pixels for the last card; the constructor replaces the literal 10 with 10dp
     * converted to pixels.
     */
    public int lastItemMargin = 10;
    /**
     * Bottom margin in pixels between cards, set to 3dp converted to pixels in the constructor.
     */
    public int itemMargin;

    /**
     * Read when a tap happens, not at bind time, so a listener set after rows are bound still
     * receives taps; null means taps are ignored.
     */
    public ContestClickListener contestListener;

    /**
     * A null data list leaves the adapter empty rather than failing.
     */
    public QuizTournamentAdapter(Context context, List<QuizeTournamentBean> data) {
        this.context = context;
        if (data != null) {
            items.addAll(data);
        }
        lastItemMargin = DensityUtil.dp2px(context, 10.0F);
        itemMargin = DensityUtil.dp2px(context, 3.0F);
    }

    /**
     * Falls through to the default, so every row shares one view type and one layout.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        try {
            DataHolder viewHolder = (DataHolder) holder;
            QuizeTournamentBean tournamentBean = items.get(position);

            // The heading appears on the first row and on each row whose contest type differs from
            // the row above. For example, types 1,1,2,2 show it on rows 0 and 2 only. A row with
            // an empty type name hides it even at a boundary. Rows need to be grouped by contest
            // type for each type to get a single heading.
            if (position == 0) {
                if (!TextUtils.isEmpty(tournamentBean.getContestTypeName())) {
                    viewHolder.tv_contest_title.setVisibility(View.VISIBLE);
                    viewHolder.tv_contest_title.setText(tournamentBean.getContestTypeName());
                } else {
                    viewHolder.tv_contest_title.setVisibility(View.GONE);
                }

            } else if (tournamentBean.getContestType() != items.get(position - 1).getContestType()) {
                if (!TextUtils.isEmpty(tournamentBean.getContestTypeName())) {
                    viewHolder.tv_contest_title.setVisibility(View.VISIBLE);
                    viewHolder.tv_contest_title.setText(tournamentBean.getContestTypeName());
                } else {
                    viewHolder.tv_contest_title.setVisibility(View.GONE);
                }
            } else {
                // Needed on every bind because holders are recycled and may still show a heading
                // from an earlier row.
                viewHolder.tv_contest_title.setVisibility(View.GONE);
            }

            // The card's layout params are edited in place. The cast needs the card to sit in a
            // ConstraintLayout; otherwise the ClassCastException lands in the catch block below.
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) viewHolder.cv.getLayoutParams();
            // The last row gets the larger margin. For example, with 5 items row 4 gets 10dp and
            // rows 0 to 3 get 3dp.
            params.bottomMargin = (position == items.size() - 1 ? lastItemMargin : itemMargin);

            // An entry of 0 is a free row: no prize pool is shown, a current health of -1 selects
            // the practice label, and any other value selects the play label.
            if (tournamentBean.getEntry() == 0) {
                //免费
                viewHolder.tv_total_prize.setVisibility(View.GONE);
                viewHolder.tv_entry_money.setText(tournamentBean.getCurrentHealth() == -1 ? context.getString(R.string.btn_contest_type_practice) : context.getString(R.string.quiz_entry_play));
            } else {
                //需要付费
                viewHolder.tv_total_prize.setVisibility(View.VISIBLE);
                viewHolder.tv_total_prize.setText(CurrencyFormatter.formatDecimal(tournamentBean.getPrizePool()));

                // On paid rows a current health of -1 shows the formatted entry fee on the button;
                // any other value shows the play label, as on a free row.
                viewHolder.tv_entry_money.setText(tournamentBean.getCurrentHealth() == -1 ? CurrencyFormatter.formatCroreLakh(tournamentBean.getEntry()) : context.getString(R.string.quiz_entry_play));
            }


            // A zero bonus hides both the bonus icon and its text; any other amount is formatted
            // into the bonus string.
            if (tournamentBean.getUseBonus() == 0) {
                viewHolder.iv_bonus.setVisibility(View.GONE);
                viewHolder.tv_use_bonus.setVisibility(View.GONE);
            } else {
                viewHolder.iv_bonus.setVisibility(View.VISIBLE);
                viewHolder.tv_use_bonus.setVisibility(View.VISIBLE);
                viewHolder.tv_use_bonus.setText(context.getString(R.string.quiz_use_bonus, CurrencyFormatter.formatDecimal(tournamentBean.getUseBonus())));
            }

            viewHolder.tv_title.setText(tournamentBean.getTitle());
            viewHolder.tv_title_attemps.setText(context.getString(R.string.quiz_attempts, tournamentBean.getHealth()));
            viewHolder.tv_contest_title.setText(tournamentBean.getContestTypeName());
            // Start and finish are epoch seconds, compared against the clock divided by 1000. The
            // row reads as live when now lies within both bounds, inclusive. Otherwise the status
            // is blanked so a recycled holder does not keep an old label.
            viewHolder.tv_status.setText(tournamentBean.getStartAt() <= System.currentTimeMillis() / 1000 && tournamentBean.getFinishAt() >= System.currentTimeMillis() / 1000 ? context.getString(R.string.quiz_status_live) : "");
            viewHolder.tv_rule.setText(tournamentBean.getDesc());
            // Shows joined over maximum, for example "37/100".
            viewHolder.tv_peoples.setText(tournamentBean.getCurrentJoinNum() + "/" + tournamentBean.getMaxJoinNum());


            // Entry is only possible while running and with attempts left (or unlimited attempts and free seats)
            if (tournamentBean.getStartAt() > System.currentTimeMillis() / 1000 || tournamentBean.getFinishAt() <= System.currentTimeMillis() / 1000 || (tournamentBean.getCurrentHealth() <= 0 && (tournamentBean.getCurrentHealth() != -1 || tournamentBean.getCurrentJoinNum() >= tournamentBean.getMaxJoinNum()))) {
                // Traced cases inside the time window: a current health of 2 enables the button,
                // while 0 or any negative other than -1 disables it. A health of -1 enables it
                // only while the join count is below the maximum, so 99/100 enables and 100/100
                // disables. Outside the window, including exactly at the finish second, the button
                // is disabled.
                viewHolder.tv_entry_money.setEnabled(false);
            } else {
                viewHolder.tv_entry_money.setEnabled(true);
            }


            // Start and finish are formatted separately and joined with a hyphen.
            viewHolder.tv_time.setText(DateTimeUtils.formatHourMinute(tournamentBean.getStartAt()) + "-" + DateTimeUtils.formatHourMinute(tournamentBean.getFinishAt()));

            // The fill is the joined share as a percent; for example, 25 of 200 gives 12.5. A
            // maximum of 0 skips the float division, which would give infinity or NaN, and sets 0
            // with the second argument false.
            if (tournamentBean.getMaxJoinNum() > 0) {
                viewHolder.bp.setEndProgress(tournamentBean.getCurrentJoinNum() * 100f / tournamentBean.getMaxJoinNum(), true);
            } else {
                viewHolder.bp.setEndProgress(0, false);
            }


            // Each handler keeps this bind-time position and passes it to the listener as the
            // index into items.
            viewHolder.cv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (contestListener != null) {
                        contestListener.onContestClick(position);
                    }
                }
            });

            viewHolder.tv_entry_money.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (contestListener != null) {
                        contestListener.onEntryClick(position);
                    }
                }
            });
        } catch (Exception e) {
            // The holder may carry handlers from a previous row. On any failure its click handlers
            // are removed and its entry button is disabled, so a partly bound row cannot report a
            // stale position.
            e.printStackTrace();
            if (holder instanceof DataHolder) {
                DataHolder failedHolder = (DataHolder) holder;
                failedHolder.cv.setOnClickListener(null);
                failedHolder.tv_entry_money.setOnClickListener(null);
                failedHolder.tv_entry_money.setEnabled(false);
            }
        }
    }

    /**
     * Inflated against the parent without attaching, so the root's layout attributes are resolved
     * for the RecyclerView.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DataHolder(LayoutInflater.from(context).inflate(R.layout.item_quiz_tournament, parent, false));
    }

    /**
     * Holds one card's views; ButterKnife.bind fills the annotated fields through the matching
     * ViewBinding class, which is why the fields are not private.
     */
    public class DataHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_status)
        public TextView tv_status;
        @BindView(R.id.tv_total_prize)
        public TextView tv_total_prize;
        @BindView(R.id.tv_title)
        public TextView tv_title;
        @BindView(R.id.tv_title_attemps)
        public TextView tv_title_attemps;
        @BindView(R.id.tv_rule)
        public TextView tv_rule;
        @BindView(R.id.tv_entry_money)
        public TextView tv_entry_money;
        @BindView(R.id.tv_peoples)
        public TextView tv_peoples;
        @BindView(R.id.tv_time)
        public TextView tv_time;
        @BindView(R.id.tv_use_bonus)
        public TextView tv_use_bonus;
        @BindView(R.id.iv_bonus)
        public ImageView iv_bonus;
        @BindView(R.id.cv)
        public CardView cv;
        @BindView(R.id.tv_contest_title)
        public TextView tv_contest_title;
        @BindView(R.id.bp)
        public BevelProgress bp;

        public DataHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * A null list is ignored and keeps the current rows; otherwise the contents are replaced and
     * every row is rebound.
     */
    public void setData(List<QuizeTournamentBean> items) {
        if (items != null) {
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    public void setContestListener(ContestClickListener contestListener) {
        this.contestListener = contestListener;
    }

    /**
     * Both callbacks receive the row's adapter position, which is an index into items.
     */
    public interface ContestClickListener {
        void onContestClick(int position);

        void onEntryClick(int position);
    }

}
