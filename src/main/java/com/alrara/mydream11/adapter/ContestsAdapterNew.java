/*
 * Feeds a RecyclerView with contest rows, optionally led by one header row that holds create,
 * join-by-code and filter actions. The backing list keeps an empty placeholder bean at index 0
 * whenever showHeader is true. For that reason, positions handed to ContestItemListener are
 * shifted down by one, while the share click reads the list at the raw position. Each data row is
 * bound by computing sold spots for the progress bar, choosing which badges, prize texts and
 * footers to show, and attaching click listeners. Visibility is set in both branches of each
 * choice so that recycled holders do not keep state from an earlier row.
 */
package com.alrara.mydream11.adapter;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cricpanga.cricket.R;
import com.xuexiang.xui.widget.progress.HorizontalProgressView;
import com.alrara.mydream11.activity.ContestsActivity;
import com.alrara.mydream11.activity.VisitorPlayerActivity;
import com.alrara.mydream11.bean.ContestBean;
import com.alrara.mydream11.widget.BevelProgressForContest;

import app.config.AppSettings;
import app.util2.CurrencyFormatter;
import app.util2.Navigator;

import java.util.ArrayList;
import java.util.List;

/**
 * Uses the raw RecyclerView.Adapter, so onBindViewHolder picks the binding method with instanceof
 * checks on the holder.
 */
public class ContestsAdapterNew extends RecyclerView.Adapter {

    /**
     * Equals the value that the default getItemViewType returns, which is why data rows need no
     * explicit case there.
     */
    public static final int TYPE_DATA = 0;
    public static final int TYPE_HEADER = 1;
    public static final int TYPE_FOOTER = 2;

    /**
     * Adapter-side list. With showHeader it is one longer than the caller's list, because a blank
     * ContestBean sits at index 0 and is never bound as a contest.
     */
    public List<ContestBean> contests = new ArrayList<>();
    public Context context;
    public boolean showHeader;
    /**
     * Count shown on the show-all footer of the last row; zero hides that footer.
     */
    public int moreAllCount;
    /**
     * Filled only when the context is a ContestsActivity; otherwise it stays 0 and is still passed
     * to the share navigation.
     */
    public long seriesId;
    public boolean showJoinedNum;
    /**
     * Copied from ContestsActivity's getLeftTeamImg and getRightTeamImg and forwarded unchanged on
     * a share click. Both stay null for any other context.
     */
    public String shareTitle, shareContent;
    /**
     * Both listeners may be null; every click handler checks before calling them.
     */
    public ContestItemListener itemListener;
    public HeaderActionListener headerListener;

    public ContestsAdapterNew(Context context, List<ContestBean> contests, boolean showHeader, int moreAllCount, boolean showJoinedNum) {
        this.context = context;
        this.showHeader = showHeader;
        this.moreAllCount = moreAllCount;
        this.showJoinedNum = showJoinedNum;
        // With a null list nothing is added, not even the header placeholder, so the adapter
        // reports zero items even when showHeader is true.
        if (contests != null) {
            if (showHeader) {
                this.contests.add(new ContestBean());
            }
            this.contests.addAll(contests);
        }
        // Share data and seriesId are read once here. A later change in the activity is not picked
        // up until a new adapter is built.
        if (context instanceof ContestsActivity) {
            shareTitle = ((ContestsActivity)context).getLeftTeamImg();
            shareContent = ((ContestsActivity)context).getRightTeamImg();
            seriesId = ContestsActivity.getMatchId();
        }

    }

    @Override
    public int getItemCount() {
        return contests.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 becomes the header, and only when showHeader is set. For example, with
        // showHeader false, position 0 is an ordinary contest.
        if (showHeader && position == 0) {
            return TYPE_HEADER;
        }
        // RecyclerView.Adapter returns 0 by default, so every other row is TYPE_DATA.
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // A holder that is neither class, such as a DynamicHolder, is left unbound.
        if (holder instanceof DataHolder) {
            bindDataHolder((DataHolder) holder, position);
        } else if (holder instanceof HeaderHolder) {
            bindHeaderHolder((HeaderHolder) holder);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // TYPE_FOOTER has no case of its own and, like any unknown type, falls through to a
        // DataHolder below.
        switch (viewType) {
            case TYPE_DATA:
                return new DataHolder(LayoutInflater.from(context).inflate(R.layout.adapter_contests_new, parent, false));
            case TYPE_HEADER:
                return new HeaderHolder(LayoutInflater.from(context).inflate(R.layout.item_contests_header, parent, false));
        }
        return new DataHolder(LayoutInflater.from(context).inflate(R.layout.adapter_contests_new, parent, false));
    }

    private void bindDataHolder(final DataHolder holder, final int position) {
        ContestBean bean = contests.get(position);
        // Example: getSpots 100 and getLeftSpots 30 give 70 sold. That value drives the progress
        // end point and the minimum check.
        int soldSpots = bean.getSpots() - bean.getLeftSpots();
        // Stops any animation still running from the row this recycled holder showed before,
        // before new values are set.
        holder.pb.cancelAnimator();
        holder.pb.setMaxProgress(bean.getSpots());

        holder.pb.setShowText(true);
        holder.pb.setmMaxText(CurrencyFormatter.formatInteger(bean.getSpots()) + " " + context.getString(R.string.match_teams));
        // For isD contests the bar shows the minimum-user mark. setMin is true while sales are
        // below it, so 70 sold against getMinUser 80 gives true. Other contests reset the mark to
        // 0 and false.
        if (bean.isD()) {
            holder.pb.setShowMinText(true);
            holder.pb.setMinProgress(bean.getMinUser());
            holder.pb.setMin(soldSpots < bean.getMinUser());
        }
        else {
            holder.pb.setShowMinText(false);
            holder.pb.setMinProgress(0);
            holder.pb.setMin(false);
        }
        holder.pb.setEndProgress(soldSpots, true);
        holder.ll_private.setVisibility(bean.getType() == 0 ? View.VISIBLE : View.GONE);
        // Falls back to the private-contest label when the name is null or empty.
        holder.tv_contest_name.setText(TextUtils.isEmpty(bean.getName()) ? context.getResources().getString(R.string.private_contest) : bean.getName());
        // The more link is tied to showHeader, so without a header it stays hidden whatever
        // getMore returns.
        if (showHeader && bean.getMore() != 0) {
            holder.rl_more.setVisibility(View.VISIBLE);
            holder.tv_more.setText(String.format(context.getString(R.string.contests_more), bean.getMore()));
        }
        else {
            holder.rl_more.setVisibility(View.GONE);
        }
        // Only the last adapter row of a headed list gets a footer. It shows the show-all card
        // when moreAllCount is non-zero, and otherwise the bottom spacer. Every other row hides
        // both, which matters for recycled holders.
        if (showHeader && position == contests.size() - 1) {
            if (moreAllCount != 0) {
                holder.rl_more_all.setVisibility(View.VISIBLE);
                holder.tv_more_all.setText(String.format(context.getString(R.string.contests_more_all), moreAllCount));
                holder.bottom_margin.setVisibility(View.GONE);
            }
            else {
                holder.rl_more_all.setVisibility(View.GONE);
                holder.bottom_margin.setVisibility(View.VISIBLE);
            }
        }
        else {
            holder.rl_more_all.setVisibility(View.GONE);
            holder.bottom_margin.setVisibility(View.GONE);
        }
        // The joined badge needs more than one joined team; exactly one is not enough.
        if (showJoinedNum && bean.getJoinedTeamNum() > 1) {
            holder.rl_joined_num.setVisibility(View.VISIBLE);
            holder.tv_joined_num.setText(String.format(context.getString(R.string.contests_join_num), bean.getJoinedTeamNum()));
        }
        else {
            holder.rl_joined_num.setVisibility(View.GONE);
        }
        if (showHeader) {
            // A group title appears only on rows whose bean is flagged as the start of a titled
            // group and has a non-empty type name.
            if (bean.isHasTitle() && !TextUtils.isEmpty(bean.getTypeName())) {
                holder.ll_title_container.setVisibility(View.VISIBLE);
                holder.tv_title.setText(bean.getTypeName());
                holder.tv_hint.setText(bean.getTypeDes());
            }
            else {
                holder.ll_title_container.setVisibility(View.GONE);
            }
        } else {
            holder.ll_title_container.setVisibility(View.GONE);
        }

        // Sharing is offered as soon as at least one team has joined.
        holder.ll_share.setVisibility(bean.getJoinedTeamNum() > 0 ? View.VISIBLE : View.GONE);
        // Evaluated as: no left spots means disabled; otherwise no joined team means enabled;
        // otherwise isM decides. Example: 5 left, 2 joined and isM false give disabled.
        holder.tv_per_prize.setEnabled(bean.getLeftSpots() == 0 ? false : bean.getJoinedTeamNum() <= 0 ? true : bean.isM());
        holder.tv_per_prize_full.setVisibility(View.GONE);
        // Type 7 shows the practice label on the entry button and hides both prize texts. Every
        // other type shows the formatted entry fee and the prize texts.
        if (bean.getType() == 7) {
            holder.tv_per_prize.setText(context.getResources().getString(R.string.btn_contest_type_practice));
            holder.tv_practice_contest.setVisibility(View.VISIBLE);
            holder.tv_total_prize.setVisibility(View.GONE);
            holder.tv_prize_size.setVisibility(View.GONE);
        }
        else {
            holder.tv_per_prize.setText(CurrencyFormatter.formatCroreLakh(bean.getEntry()));
            holder.tv_practice_contest.setVisibility(View.GONE);
            holder.tv_total_prize.setVisibility(View.VISIBLE);
            holder.tv_prize_size.setVisibility(View.VISIBLE);
        }

        // no first prize: show the placeholder text and hide the winner ratio and cup
        if (bean.getFirst() == 0) {
            holder.tv_first_prize.setText(context.getResources().getString(R.string.first_zero));
            // INVISIBLE, unlike GONE, keeps the space of the ratio and cup so the row layout does
            // not shift.
            holder.tv_winner_ratio.setVisibility(View.INVISIBLE);
            holder.iv_cup.setVisibility(View.INVISIBLE);
        } else {
            holder.tv_first_prize.setText(CurrencyFormatter.formatCroreLakh(bean.getFirst()));
            holder.tv_winner_ratio.setText(bean.getWinPercent() + context.getString(R.string.contest_teams_win));
            holder.tv_winner_ratio.setVisibility(View.VISIBLE);
            holder.iv_cup.setVisibility(View.VISIBLE);
        }

        holder.tv_total_prize.setText(CurrencyFormatter.formatDecimal(bean.getPrize()));
        // tv_s and tv_m are exclusive on isM. tv_min shows only when isC is false and isM is true,
        // and its text is set even while it is hidden.
        holder.tv_c.setVisibility(bean.isC() ? View.VISIBLE :  View.GONE);
        holder.tv_s.setVisibility(bean.isM() ? View.GONE :  View.VISIBLE);
        holder.tv_m.setVisibility(bean.isM() ? View.VISIBLE :  View.GONE);
        holder.tv_min.setVisibility(bean.isC() ? View.GONE :  (bean.isM() ? View.VISIBLE : View.GONE));
        holder.tv_min.setText(context.getString(R.string.dynamic_min) + " " + bean.getMinUser());
        if (bean.isCanUseBonus()) {
            holder.tv_bonus.setVisibility(View.VISIBLE);
            // The first format argument is the app-wide maximum bonus per entry, and the second is
            // this contest's bonus percentage with a percent sign appended.
            holder.tv_bonus.setText(String.format(context.getString(R.string.contest_bonus_percent), AppSettings.getMaxBonusOneBet(), bean.getBonusPer() + "%"));
        } else {
            holder.tv_bonus.setVisibility(View.INVISIBLE);
        }
        // Position 1 is the first contest under the header, so only that row pulses, and only
        // inside VisitorPlayerActivity. The animation restarts each time the row is bound again.
        if (showHeader && context instanceof  VisitorPlayerActivity && position == 1) {
            animatePulse(holder.tv_per_prize);
        }
        // Each listener captures the position from this bind. With a header it reports position
        // minus 1, for example adapter row 3 becomes caller index 2, matching the list the caller
        // passed in.
        holder.tv_per_prize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemListener != null) {
                    itemListener.onPrizeClick(showHeader ? position - 1 : position);
                }
            }
        });
        holder.cv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemListener != null) {
                    itemListener.onContestClick(showHeader ? position - 1 : position);
                }
            }
        });
        holder.rl_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemListener != null) {
                    itemListener.onMoreClick(showHeader ? position - 1 : position);
                }
            }
        });
        holder.cv_more_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemListener != null) {
                    itemListener.onMoreAllClick(showHeader ? position - 1 : position);
                }
            }
        });
        holder.ll_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the adapter list at the unshifted position, which is correct here because
                // that list still contains the header placeholder.
                ContestBean contest = contests.get(position);
                Navigator.startCopyInviteCodeActivity(context, seriesId, contest.getContestId(), shareTitle, shareContent);
            }
        });
    }

    /**
     * Scales the view through 1.5x, back to 1x, down to 0.5x and back to 1x over one second on
     * each axis. The two animators start together and play once each.
     */
    private void animatePulse(View view)
    {
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "ScaleX", 1.0f, 1.5f, 1.0f, 0.5f, 1.0f);
        scaleX.setDuration(1000);
        scaleX.setRepeatCount(0);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "ScaleY", 1.0f, 1.5f, 1.0f, 0.5f, 1.0f);
        scaleY.setDuration(1000);
        scaleY.setRepeatCount(0);

        scaleX.start();
        scaleY.start();
    }

    private void bindHeaderHolder(final HeaderHolder holder) {
        // The card row is hidden inside VisitorPlayerActivity; the filter and the other click
        // targets are still wired.
        holder.ll_card_container.setVisibility(context instanceof VisitorPlayerActivity ? View.GONE : View.VISIBLE);
        holder.cv_enter_contest_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (headerListener != null) {
                    headerListener.onEnterContestCodeClick();
                }
            }
        });
        holder.cv_create_contest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (headerListener != null) {
                    headerListener.onCreateContestClick();
                }
            }
        });
        holder.ll_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (headerListener != null) {
                    headerListener.onFilterClick();
                }
            }
        });
        holder.cv_entry_fee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (headerListener != null) {
                    headerListener.onEntryFeeClick();
                }
            }
        });
        holder.cv_contest_size.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (headerListener != null) {
                    headerListener.onContestSizeClick();
                }
            }
        });
    }

    /**
     * Replaces the whole list and footer count, re-inserts the header placeholder when needed, and
     * redraws every row. That also refreshes the positions captured by the click listeners.
     */
    public void setContests(List<ContestBean> contests, int moreAllCount) {
        this.contests.clear();
        this.moreAllCount = moreAllCount;
        if (showHeader) {
            this.contests.add(new ContestBean());
        }
        this.contests.addAll(contests);
        notifyDataSetChanged();
    }

    public void setItemListener(ContestItemListener itemListener) {
        this.itemListener = itemListener;
    }

    public void setHeaderListener(HeaderActionListener headerListener) {
        this.headerListener = headerListener;
    }

    /**
     * Callbacks for the header row; none of them receives a position.
     */
    public interface HeaderActionListener {
        void onEnterContestCodeClick();
        void onCreateContestClick();
        void onFilterClick();
        void onEntryFeeClick();
        void onContestSizeClick();
    }

    /**
     * Every position here is an index into the caller's list, with the header already subtracted.
     */
    public interface ContestItemListener {
        void onContestClick(int position);
        void onPrizeClick(int position);
        void onMoreClick(int position);
        void onMoreAllClick(int position);
    }

    /**
     * Inner class, like the other holders. Its fields are filled by
     * ContestsAdapterNew$DataHolder_ViewBinding when ButterKnife.bind runs.
     */
    public class DataHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.bottom_margin)
        public View bottom_margin;
        @BindView(R.id.ll_title_container)
        public LinearLayout ll_title_container;
        @BindView(R.id.ll_share)
        public LinearLayout ll_share;
        @BindView(R.id.tv_title)
        public TextView tv_title;
        @BindView(R.id.tv_hint)
        public TextView tv_hint;
        @BindView(R.id.rl_more)
        public RelativeLayout rl_more;
        @BindView(R.id.tv_more)
        public TextView tv_more;
        @BindView(R.id.rl_more_all)
        public RelativeLayout rl_more_all;
        @BindView(R.id.cv_more_all)
        public CardView cv_more_all;
        @BindView(R.id.tv_more_all)
        public TextView tv_more_all;
        @BindView(R.id.cv)
        public CardView cv;
        @BindView(R.id.tv_per_prize)
        public TextView tv_per_prize;
        @BindView(R.id.tv_per_prize_full)
        public TextView tv_per_prize_full;
        @BindView(R.id.tv_total_prize) //total prize
        public TextView tv_total_prize;
        @BindView(R.id.tv_winner_ratio)
        public TextView tv_winner_ratio;
        @BindView(R.id.iv_cup)
        public ImageView iv_cup;
        @BindView(R.id.tv_first_prize) //first prize
        public TextView tv_first_prize;
        @BindView(R.id.tv_s)
        public TextView tv_s;
        @BindView(R.id.tv_c)
        public TextView tv_c;
        @BindView(R.id.tv_m)
        public TextView tv_m;
        @BindView(R.id.tv_min)
        public TextView tv_min;
        @BindView(R.id.pb)
        public BevelProgressForContest pb;
        @BindView(R.id.rl_joined_num)
        public RelativeLayout rl_joined_num;
        @BindView(R.id.tv_joined_num)
        public TextView tv_joined_num;
        @BindView(R.id.ll_private)
        public LinearLayout ll_private;
        @BindView(R.id.tv_contest_name)
        public TextView tv_contest_name;
        @BindView(R.id.tv_practice_contest)
        public TextView tv_practice_contest;
        @BindView(R.id.tv_prize_size)
        public TextView tv_prize_size;
        @BindView(R.id.tv_bonus)
        public TextView tv_bonus;

        public DataHolder(@NonNull View itemView) {
            super(itemView);
            // The fields are null until this call returns, so nothing may touch them before it.
            ButterKnife.bind(this, itemView);
            // Hidden as a starting state; bindDataHolder sets tv_min's visibility again for each
            // contest.
            tv_min.setVisibility(View.GONE);
        }
    }

    /**
     * This must be an inner class rather than a static one, because its constructor reads the
     * enclosing adapter's context.
     */
    public class DynamicHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.bottom_margin)
        public View bottom_margin;
        @BindView(R.id.ll_title_container)
        public LinearLayout ll_title_container;
        @BindView(R.id.ll_share)
        public LinearLayout ll_share;
        @BindView(R.id.tv_title)
        public TextView tv_title;
        @BindView(R.id.tv_hint)
        public TextView tv_hint;
        @BindView(R.id.rl_more)
        public RelativeLayout rl_more;
        @BindView(R.id.tv_more)
        public TextView tv_more;
        @BindView(R.id.rl_more_all)
        public RelativeLayout rl_more_all;
        @BindView(R.id.cv_more_all)
        public CardView cv_more_all;
        @BindView(R.id.tv_more_all)
        public TextView tv_more_all;
        @BindView(R.id.cv)
        public CardView cv;
        @BindView(R.id.tv_per_prize)
        public TextView tv_per_prize;
        @BindView(R.id.tv_left_spots)
        public TextView tv_left_spots;
        @BindView(R.id.tv_left_spots_full)
        public TextView tv_left_spots_full;
        @BindView(R.id.tv_total_spots)
        public TextView tv_total_spots;
        @BindView(R.id.tv_winner_ratio)
        public TextView tv_winner_ratio;
        @BindView(R.id.iv_cup)
        public ImageView iv_cup;
        @BindView(R.id.tv_first_prize) //first prize
        public TextView tv_first_prize;
        @BindView(R.id.tv_s)
        public TextView tv_s;
        @BindView(R.id.tv_c)
        public TextView tv_c;
        @BindView(R.id.tv_m)
        public TextView tv_m;
        @BindView(R.id.tv_min)
        public TextView tv_min;
        @BindView(R.id.pb)
        public HorizontalProgressView pb;
        @BindView(R.id.rl_joined_num)
        public RelativeLayout rl_joined_num;
        @BindView(R.id.tv_joined_num)
        public TextView tv_joined_num;
        @BindView(R.id.tv_max_prize)
        public TextView tv_max_prize;
        @BindView(R.id.tv_cur_prize)
        public TextView tv_cur_prize;
        @BindView(R.id.ll_bottom)
        public LinearLayout ll_bottom;
        @BindView(R.id.ll_bonus)
        public LinearLayout ll_bonus;
        @BindView(R.id.tv_bonus)
        public TextView tv_bonus;
        @BindView(R.id.tv_cur_prize_pool)
        public TextView tv_cur_prize_pool;
        @BindView(R.id.tv_pb_min)
        public TextView tv_pb_min;

        public DynamicHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Runs after binding, because ll_bottom is null until ButterKnife.bind fills it.
            ll_bottom.setBackgroundColor(context.getResources().getColor(R.color.color_white));
        }
    }

    public class HeaderHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cv_enter_contest_code)
        public CardView cv_enter_contest_code;
        @BindView(R.id.cv_create_contest)
        public CardView cv_create_contest;
        @BindView(R.id.cv_entry_fee)
        public CardView cv_entry_fee;
        @BindView(R.id.cv_contest_size)
        public CardView cv_contest_size;
        @BindView(R.id.ll_filter)
        public LinearLayout ll_filter;
        @BindView(R.id.ll_card_container)
        public LinearLayout ll_card_container;

        /**
         * Only the views are bound here; click listeners are attached in bindHeaderHolder.
         */
        public HeaderHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
