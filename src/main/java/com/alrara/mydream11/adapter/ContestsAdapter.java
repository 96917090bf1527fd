/*
 * Fills a RecyclerView with contest rows in three layouts: an optional header row of action cards,
 * a standard contest card, and a card for beans whose isD() is true. The caller's list is copied
 * into an internal list. When hasHeader is set, an empty ContestBean is put at index 0, so adapter
 * positions match the rows and listener callbacks get that index minus one. getItemViewType picks
 * the layout, onCreateViewHolder inflates it, and onBindViewHolder sends each holder class to its
 * own bind method. Click callbacks go to listeners set through the two setters; until they are
 * set, clicks on contest rows and header cards do nothing.
 */
package com.alrara.mydream11.adapter;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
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

import app.config.AppSettings;
import app.util2.CurrencyFormatter;
import app.util2.Navigator;

import java.util.ArrayList;
import java.util.List;

public class ContestsAdapter extends RecyclerView.Adapter {
    /**
     * TYPE_NORMAL equals 0, the value RecyclerView.Adapter's default getItemViewType returns. That
     * is how the fall-through in getItemViewType produces normal cards.
     */
    public static final int TYPE_NORMAL = 0;//普通的Item类型
    public static final int TYPE_HEADER = 1;//header
    public static final int TYPE_DYNAMIC = 2;//动态结算悬赏简单版

    /**
     * The context also steers behaviour. A ContestsActivity supplies the share parameters, and a
     * VisitorPlayerActivity hides the header cards and turns on the bounce animation.
     */
    private Context context;
    /**
     * The internal copy of the rows. When hasHeader is true, index 0 is a placeholder bean that is
     * never read for display.
     */
    private List<ContestBean> contests = new ArrayList<>();
    private boolean hasHeader;
    /**
     * The total shown on the "more all" card of the last row. Zero hides that card and shows
     * bottom_margin instead.
     */
    private int moreAllCount;
    private ContestActionListener contestListener;
    private HeaderActionListener headerListener;
    private boolean showJoinedNum;
    /**
     * contestCode, contestTitle and userId are only filled in when the context is a
     * ContestsActivity; otherwise they stay null, null and 0. Their only use is as arguments to
     * the share screen.
     */
    private String contestCode;
    private String contestTitle;
    private long userId;

    /**
     * A null list leaves the adapter empty, with no header placeholder, so the header row is not
     * shown. Otherwise the placeholder goes in first, then the caller's beans, so bean i ends up
     * at adapter position i+1.
     */
    public ContestsAdapter(Context context, List<ContestBean> contests, boolean hasHeader, int moreAllCount, boolean showJoinedNum) {
        this.context = context;
        this.hasHeader = hasHeader;
        this.moreAllCount = moreAllCount;
        this.showJoinedNum = showJoinedNum;
        if (contests != null) {
            if (hasHeader) {
                ContestBean contestBean = new ContestBean();
                this.contests.add(contestBean);
            }
            this.contests.addAll(contests);
        }
        if (context instanceof ContestsActivity) {
            this.contestCode = ((ContestsActivity) context).getLeftTeamImg();
            this.contestTitle = ((ContestsActivity) context).getRightTeamImg();
            this.userId = ((ContestsActivity) context).getUserId();
        }

    }

    //判断一个 position 是什么类型的 Item
    @Override
    public int getItemViewType(int position) {
        // Position 0 is answered before the bean is read, so the empty placeholder's isD() is
        // never consulted.
        if (hasHeader && position == 0) {
            return TYPE_HEADER;
        }
        if (contests.get(position).isD()) {
            return TYPE_DYNAMIC;
        } else {
            return super.getItemViewType(position);
        }
    }

    @Override
    public int getItemCount() {
        return contests.size();
    }

    /**
     * Sends each holder to its bind method by class. The classes match the view types chosen in
     * onCreateViewHolder, so exactly one branch runs.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof DataHolder) {
            bindDataHolder((DataHolder) holder, position);
        } else if (holder instanceof DynamicHolder) {
            bindDynamicHolder((DynamicHolder) holder, position);
        } else if (holder instanceof HeaderHolder) {
            bindHeaderHolder((HeaderHolder) holder);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_DYNAMIC:// 动态结算悬赏版
                return new DynamicHolder(View.inflate(context, R.layout.item_contests_dynamic, null));
            case TYPE_HEADER://顶部按钮区域
                return new HeaderHolder(View.inflate(context, R.layout.item_contests_header, null));
            default:
                return new DataHolder(View.inflate(context, R.layout.item_contests_normal, null));
        }
    }

    /**
     * Fills a dynamic card from the bean at this adapter position. The progress bar, the pool
     * caption and the minimum labels depend on how many spots are taken compared with
     * getMinUser(); the rest mirrors bindDataHolder.
     */
    private void bindDynamicHolder(DynamicHolder holder, final int position) {
        final ContestBean bean = contests.get(position);
        // joined is the number of taken spots. For example, 50 spots with 20 left gives 30.
        int joined = bean.getSpots() - bean.getLeftSpots();
        int progress = 100;
        // When fewer spots are taken than getMinUser(), the bar is grey at a fixed 8 and the
        // caption shows the minimum pool text.
        if (bean.getSpots() - bean.getLeftSpots() < bean.getMinUser()) {
            //未达到最低人数
            holder.pb.setStartColor(context.getResources().getColor(R.color.color_696969));
            holder.pb.setEndColor(context.getResources().getColor(R.color.color_696969));
            progress = 8;
            holder.tv_cur_prize_pool.setText(context.getString(R.string.dynamic_min_prize_pool));
        } else {
            // A negative joined count, a full contest or a non-positive spot count gives a full
            // bar, which also avoids dividing by zero. Otherwise, with 50 spots and 30 joined,
            // integer math gives 30*92/50 = 55, plus 8, so 63.
            if (joined < 0 || joined >= bean.getSpots() || bean.getSpots() <= 0) {
                progress = 100;
            } else {
                // 8 is the minimum shown, the remaining 92 scale with the joined spots
                progress = joined * 92 / bean.getSpots() + 8;
            }

            holder.pb.setStartColor(context.getResources().getColor(R.color.color_pb_start));
            holder.pb.setEndColor(context.getResources().getColor(R.color.color_pb_end));
            holder.tv_cur_prize_pool.setText(context.getString(R.string.dynamic_cur_prize_pool));
        }
        // Stops any animation left over from the holder's previous bean before setting the new end
        // value, then animates toward it.
        holder.pb.stopProgressAnimation();
        holder.pb.setEndProgress(progress);
        holder.pb.startProgressAnimation();
        // "More" links appear only in header lists, and only when the bean reports a non-zero
        // getMore().
        if (hasHeader && bean.getMore() != 0) {
            holder.rl_more.setVisibility(View.VISIBLE);
            holder.tv_more.setText(String.format(context.getString(R.string.contests_more), bean.getMore()));
        } else {
            holder.rl_more.setVisibility(View.GONE);
        }
        // Only the last adapter row of a header list shows either the "more all" card or the
        // bottom spacer. Every other row hides both.
        if (hasHeader && position == contests.size() - 1) {
            if (moreAllCount != 0) {
                holder.rl_more_all.setVisibility(View.VISIBLE);
                holder.tv_more_all.setText(String.format(context.getString(R.string.contests_more_all), moreAllCount));
                holder.bottom_margin.setVisibility(View.GONE);
            } else {
                holder.rl_more_all.setVisibility(View.GONE);
                holder.bottom_margin.setVisibility(View.VISIBLE);
            }
        } else {
            holder.rl_more_all.setVisibility(View.GONE);
            holder.bottom_margin.setVisibility(View.GONE);
        }
        // The joined-team count is shown only when it is above 1 and the adapter was built with
        // showJoinedNum.
        if (showJoinedNum && bean.getJoinedTeamNum() > 1) {
            holder.rl_joined_num.setVisibility(View.VISIBLE);
            holder.tv_joined_num.setText(String.format(context.getString(R.string.contests_join_num), bean.getJoinedTeamNum()));
        } else {
            holder.rl_joined_num.setVisibility(View.GONE);
        }
        if (hasHeader) {
            if (bean.isHasTitle() && !TextUtils.isEmpty(bean.getTypeName())) {
                holder.ll_title_container.setVisibility(View.VISIBLE);
                holder.tv_title.setText(bean.getTypeName());
                holder.tv_hint.setText(bean.getTypeDes());
            } else {
                holder.ll_title_container.setVisibility(View.GONE);
            }
        } else {
            holder.ll_title_container.setVisibility(View.GONE);
        }
        // The share row appears only once the user has joined this contest with at least one team.
        holder.ll_share.setVisibility(bean.getJoinedTeamNum() > 0 ? View.VISIBLE : View.GONE);

        // Because && binds before ||, the button is disabled when the contest is full, or when the
        // user has joined and isM() is false.
        holder.tv_per_prize.setEnabled(!(bean.getLeftSpots() == 0 || bean.getJoinedTeamNum() > 0 && !bean.isM()));

        if (bean.getLeftSpots() > 0) {
            holder.tv_left_spots.setVisibility(View.VISIBLE);
            holder.tv_left_spots_full.setVisibility(View.GONE);
            holder.tv_left_spots.setText(CurrencyFormatter.formatInteger(bean.getLeftSpots()) + " " + context.getString(R.string.contest_spots_left));
        } else {
            holder.tv_left_spots.setVisibility(View.GONE);
            holder.tv_left_spots_full.setVisibility(View.VISIBLE);
        }
        holder.tv_per_prize.setText(CurrencyFormatter.formatCroreLakh(bean.getEntry()));
        // A zero first prize shows a fixed text and hides the win ratio and cup. INVISIBLE keeps
        // their space, so the card layout does not shift.
        if (bean.getFirst() == 0) {
            holder.tv_first_prize.setText(context.getResources().getString(R.string.first_zero));
            holder.tv_winner_ratio.setVisibility(View.INVISIBLE);
            holder.iv_cup.setVisibility(View.INVISIBLE);
        } else {
            holder.tv_first_prize.setText(CurrencyFormatter.formatCroreLakh(bean.getFirst()));
            holder.tv_winner_ratio.setText(bean.getWinPercent() + context.getString(R.string.contest_teams_win));
            holder.tv_winner_ratio.setVisibility(View.VISIBLE);
            holder.iv_cup.setVisibility(View.VISIBLE);
        }
        holder.tv_total_spots.setText(CurrencyFormatter.formatInteger(bean.getSpots()) + " " + context.getString(R.string.contest_spots));
        holder.tv_c.setVisibility(bean.isC() ? View.VISIBLE : View.GONE);
        holder.tv_s.setVisibility(bean.isM() ? View.GONE : View.VISIBLE);
        holder.tv_m.setVisibility(bean.isM() ? View.VISIBLE : View.GONE);
        // tv_min is hidden when isC() is true. Both minimum labels show the same getMinUser()
        // value.
        holder.tv_min.setVisibility(bean.isC() ? View.GONE : View.VISIBLE);
        holder.tv_min.setText(context.getString(R.string.dynamic_min) + " " + bean.getMinUser());
        holder.tv_pb_min.setText(context.getString(R.string.dynamic_position_min) + " " + bean.getMinUser());
        holder.tv_max_prize.setText(CurrencyFormatter.formatCroreLakh(bean.getPrize()));
        holder.tv_cur_prize.setText(CurrencyFormatter.formatCroreLakh(bean.getdPrize()));

        // The bonus line is formatted with the app-wide AppSettings.getMaxBonusOneBet() value and
        // the bean's own percentage.
        if (bean.isCanUseBonus()) {
            holder.ll_bonus.setVisibility(View.VISIBLE);
            holder.tv_bonus.setText(String.format(context.getString(R.string.contest_bonus_percent),
                    AppSettings.getMaxBonusOneBet(), bean.getBonusPer() + "%"));
        } else {
            holder.ll_bonus.setVisibility(View.GONE);
        }

        // Only in a header list inside VisitorPlayerActivity, and only for position 1, the first
        // contest row, does the entry button bounce on every bind.
        if (hasHeader && context instanceof VisitorPlayerActivity && position == 1) {
            animateScaleBounce(holder.tv_per_prize);
        }

        // Listeners are replaced on each bind and capture this bind's position. Subtracting one
        // for the header turns it back into an index into the list the caller supplied.
        holder.tv_per_prize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (contestListener != null) {
                    contestListener.onJoinClick(hasHeader ? position - 1 : position);
                }
            }
        });
        holder.cv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (contestListener != null) {
                    contestListener.onContestClick(hasHeader ? position - 1 : position);
                }
            }
        });
        holder.rl_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (contestListener != null) {
                    contestListener.onMoreClick(hasHeader ? position - 1 : position);
                }
            }
        });
        holder.cv_more_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (contestListener != null) {
                    contestListener.onMoreAllClick(hasHeader ? position - 1 : position);
                }
            }
        });
        // Share reads the bean at the raw adapter position, not the shifted index, and opens the
        // invite-code screen with the values taken at construction.
        holder.ll_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ContestBean bean = contests.get(position);
                Navigator.startCopyInviteCodeActivity(context, userId, bean.getContestId(), contestCode, contestTitle);
            }
        });
    }

    /**
     * Fills a standard contest card. The progress is the share of spots taken: 50 spots with 20
     * left gives 30*100/50 = 60. A full, over-full or zero-spot contest shows 100.
     */
    private void bindDataHolder(DataHolder holder, final int position) {
        final ContestBean bean = contests.get(position);
        int joined = bean.getSpots() - bean.getLeftSpots();
        int progress;
        if (joined < 0 || joined >= bean.getSpots() || bean.getSpots() <= 0) {
            progress = 100;
        } else {
            progress = joined * 100 / bean.getSpots();
        }
        holder.pb.stopProgressAnimation();
        holder.pb.setEndProgress(progress);
        holder.pb.startProgressAnimation();
        // ll_private is shown only for type 0. A blank name falls back to the private-contest
        // string.
        holder.ll_private.setVisibility(bean.getType() == 0 ? View.VISIBLE : View.GONE);
        holder.tv_contest_name.setText(TextUtils.isEmpty(bean.getName()) ? context.getResources().getString(R.string.private_contest) : bean.getName());
        if (hasHeader && bean.getMore() != 0) {
            holder.rl_more.setVisibility(View.VISIBLE);
            holder.tv_more.setText(String.format(context.getString(R.string.contests_more), bean.getMore()));
        } else {
            holder.rl_more.setVisibility(View.GONE);
        }
        if (hasHeader && position == contests.size() - 1) {
            if (moreAllCount != 0) {
                holder.rl_more_all.setVisibility(View.VISIBLE);
                holder.tv_more_all.setText(String.format(context.getString(R.string.contests_more_all), moreAllCount));
                holder.bottom_margin.setVisibility(View.GONE);
            } else {
                holder.rl_more_all.setVisibility(View.GONE);
                holder.bottom_margin.setVisibility(View.VISIBLE);
            }
        } else {
            holder.rl_more_all.setVisibility(View.GONE);
            holder.bottom_margin.setVisibility(View.GONE);
        }
        if (showJoinedNum && bean.getJoinedTeamNum() > 1) {
            holder.rl_joined_num.setVisibility(View.VISIBLE);
            holder.tv_joined_num.setText(String.format(context.getString(R.string.contests_join_num), bean.getJoinedTeamNum()));
        } else {
            holder.rl_joined_num.setVisibility(View.GONE);
        }
        if (hasHeader) {
            if (bean.isHasTitle() && !TextUtils.isEmpty(bean.getTypeName())) {
                holder.ll_title_container.setVisibility(View.VISIBLE);
                holder.tv_title.setText(bean.getTypeName());
                holder.tv_hint.setText(bean.getTypeDes());
            } else {
                holder.ll_title_container.setVisibility(View.GONE);
            }
        } else {
            holder.ll_title_container.setVisibility(View.GONE);
        }
        holder.ll_share.setVisibility(bean.getJoinedTeamNum() > 0 ? View.VISIBLE : View.GONE);
        // The condition is the same one that disables the dynamic card's button. Here it swaps
        // between the join button and the tv_per_prize_full label, so exactly one of the two is
        // visible.
        holder.tv_per_prize.setVisibility(bean.getLeftSpots() == 0 || bean.getJoinedTeamNum() > 0 && !bean.isM() ? View.GONE : View.VISIBLE);
        holder.tv_per_prize_full.setVisibility(bean.getLeftSpots() == 0 || bean.getJoinedTeamNum() > 0 && !bean.isM() ? View.VISIBLE : View.GONE);
        if (bean.getLeftSpots() > 0) {
            holder.tv_left_spots.setVisibility(View.VISIBLE);
            holder.tv_left_spots_full.setVisibility(View.GONE);
            holder.tv_left_spots.setText(CurrencyFormatter.formatInteger(bean.getLeftSpots()) + " " + context.getString(R.string.contest_spots_left));
        } else {
            holder.tv_left_spots.setVisibility(View.GONE);
            holder.tv_left_spots_full.setVisibility(View.VISIBLE);
        }
        // Practice contests, type 7, replace the fee with a practice label. The prize fields are
        // made INVISIBLE rather than GONE, so the row keeps its width.
        if (bean.getType() == 7) {//练习赛
            holder.tv_per_prize.setText(context.getResources().getString(R.string.btn_contest_type_practice));
            holder.tv_practice_contest.setVisibility(View.VISIBLE);
            holder.tv_total_prize.setVisibility(View.INVISIBLE);
            holder.tv_prize_size.setVisibility(View.INVISIBLE);
            holder.entry.setVisibility(View.INVISIBLE);
        } else {
            holder.tv_per_prize.setText(CurrencyFormatter.formatCroreLakh(bean.getEntry()));
            holder.tv_practice_contest.setVisibility(View.INVISIBLE);
            holder.tv_total_prize.setVisibility(View.VISIBLE);
            holder.tv_prize_size.setVisibility(View.VISIBLE);
            holder.entry.setVisibility(View.VISIBLE);
        }
        if (bean.getFirst() == 0) {
            holder.tv_first_prize.setText(context.getResources().getString(R.string.first_zero));
            holder.tv_winner_ratio.setVisibility(View.INVISIBLE);
            holder.iv_cup.setVisibility(View.INVISIBLE);
        } else {
            holder.tv_first_prize.setText(CurrencyFormatter.formatCroreLakh(bean.getFirst()));
            holder.tv_winner_ratio.setText(bean.getWinPercent() + context.getString(R.string.contest_teams_win));
            holder.tv_winner_ratio.setVisibility(View.VISIBLE);
            holder.iv_cup.setVisibility(View.VISIBLE);
        }
        // The full label always carries the entry fee, even when it is hidden, so it is correct
        // whenever the swap above shows it.
        holder.tv_per_prize_full.setText(CurrencyFormatter.formatCroreLakh(bean.getEntry()));
        holder.tv_total_prize.setText(CurrencyFormatter.formatCroreLakh(bean.getPrize()));
        holder.tv_total_spots.setText(CurrencyFormatter.formatInteger(bean.getSpots()) + " " + context.getString(R.string.contest_spots));
        holder.tv_c.setVisibility(bean.isC() ? View.VISIBLE : View.GONE);
        holder.tv_s.setVisibility(bean.isM() ? View.GONE : View.VISIBLE);
        holder.tv_m.setVisibility(bean.isM() ? View.VISIBLE : View.GONE);

        if (bean.isCanUseBonus()) {
            holder.ll_bonus.setVisibility(View.VISIBLE);
            holder.tv_bonus.setText(String.format(context.getString(R.string.contest_bonus_percent),
                    AppSettings.getMaxBonusOneBet(), bean.getBonusPer() + "%"));
        } else {
            holder.ll_bonus.setVisibility(View.GONE);
        }

        if (hasHeader && context instanceof VisitorPlayerActivity && position == 1) {
            animateScaleBounce(holder.tv_per_prize);
        }

        holder.tv_per_prize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (contestListener != null) {
                    contestListener.onJoinClick(hasHeader ? position - 1 : position);
                }
            }
        });
        holder.cv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (contestListener != null) {
                    contestListener.onContestClick(hasHeader ? position - 1 : position);
                }
            }
        });
        holder.rl_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (contestListener != null) {
                    contestListener.onMoreClick(hasHeader ? position - 1 : position);
                }
            }
        });
        holder.cv_more_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (contestListener != null) {
                    contestListener.onMoreAllClick(hasHeader ? position - 1 : position);
                }
            }
        });
        holder.ll_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ContestBean bean = contests.get(position);
                Navigator.startCopyInviteCodeActivity(context, userId, bean.getContestId(), contestCode, contestTitle);
            }
        });
    }

    /**
     * Scales the view on both axes through 1, 1.5, 1, 0.5, 1 over 1000 ms, once. There are two
     * separate animators started together, so the axes stay in step only because their duration
     * and values match.
     */
    private void animateScaleBounce(View v) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(v,
                "ScaleX",
                1.0F, 1.5F, 1.0F, 0.5F, 1.0F);
        objectAnimator.setDuration(1000);
        objectAnimator.setRepeatCount(0);

        ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(v,
                "ScaleY",
                1.0F, 1.5F, 1.0F, 0.5F, 1.0F);
        objectAnimator2.setDuration(1000);
        objectAnimator2.setRepeatCount(0);

        objectAnimator.start();
        objectAnimator2.start();

    }

    /**
     * Hides the card row in VisitorPlayerActivity, then wires the five header actions to
     * headerListener. Each click is dropped while no listener is set.
     */
    private void bindHeaderHolder(HeaderHolder holder) {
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
     * Replaces every row and the "more all" count, putting the header placeholder back first if
     * needed. contests must not be null, because ArrayList.addAll throws on null. The full refresh
     * rebinds every row, so click positions captured earlier are refreshed.
     */
    public void updateContests(List<ContestBean> contests, int moreAllCount) {
        this.contests.clear();
        this.moreAllCount = moreAllCount;
        if (hasHeader) {
            this.contests.add(new ContestBean());
        }
        this.contests.addAll(contests);
        notifyDataSetChanged();
    }

    /**
     * Can be set or replaced at any time. Listeners attached during binding read this field when
     * clicked, so the latest value is used.
     */
    public void setContestListener(ContestActionListener contestListener) {
        this.contestListener = contestListener;
    }

    public void setHeaderListener(HeaderActionListener headerListener) {
        this.headerListener = headerListener;
    }

    //************************************HEADER****************************************

    public class HeaderHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.cv_enter_contest_code)
        CardView cv_enter_contest_code;
        @BindView(R.id.cv_create_contest)
        CardView cv_create_contest;
        @BindView(R.id.cv_entry_fee)
        CardView cv_entry_fee;
        @BindView(R.id.cv_contest_size)
        CardView cv_contest_size;
        @BindView(R.id.ll_filter)
        LinearLayout ll_filter;
        @BindView(R.id.ll_card_container)
        LinearLayout ll_card_container;

        public HeaderHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    //************************************DYNAMIC****************************************

    public class DynamicHolder extends RecyclerView.ViewHolder {
        /**
         * Dynamic-card views, filled by ButterKnife.bind in the constructor. Bind methods must
         * only touch fields that the dynamic layout actually contains.
         */
        @BindView(R.id.ll_title_container)
        LinearLayout ll_title_container;
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_hint)
        TextView tv_hint;
        @BindView(R.id.tv_more)
        TextView tv_more;
        @BindView(R.id.tv_more_all)
        TextView tv_more_all;
        @BindView(R.id.tv_per_prize)
        TextView tv_per_prize;
        @BindView(R.id.tv_left_spots)
        TextView tv_left_spots;
        @BindView(R.id.tv_left_spots_full)
        TextView tv_left_spots_full;
        @BindView(R.id.tv_total_spots)
        TextView tv_total_spots;
        @BindView(R.id.tv_winner_ratio)
        TextView tv_winner_ratio;
        @BindView(R.id.tv_first_prize)
        TextView tv_first_prize;
        @BindView(R.id.tv_c)
        TextView tv_c;
        @BindView(R.id.tv_s)
        TextView tv_s;
        @BindView(R.id.tv_m)
        TextView tv_m;
        @BindView(R.id.tv_min)
        TextView tv_min;
        @BindView(R.id.rl_more)
        RelativeLayout rl_more;
        @BindView(R.id.rl_more_all)
        RelativeLayout rl_more_all;
        @BindView(R.id.ll_share)
        LinearLayout ll_share;
        @BindView(R.id.cv_more_all)
        CardView cv_more_all;
        @BindView(R.id.cv)
        CardView cv;
        @BindView(R.id.bottom_margin)
        View bottom_margin;
        @BindView(R.id.iv_cup)
        ImageView iv_cup;
        @BindView(R.id.pb)
        HorizontalProgressView pb;
        @BindView(R.id.rl_joined_num)
        RelativeLayout rl_joined_num;
        @BindView(R.id.tv_joined_num)
        TextView tv_joined_num;
        @BindView(R.id.tv_max_prize)
        TextView tv_max_prize;
        @BindView(R.id.tv_cur_prize)
        TextView tv_cur_prize;
        @BindView(R.id.ll_bottom)
        LinearLayout ll_bottom;
        @BindView(R.id.ll_bonus)
        LinearLayout ll_bonus;
        @BindView(R.id.tv_bonus)
        TextView tv_bonus;
        @BindView(R.id.tv_cur_prize_pool)
        TextView tv_cur_prize_pool;
        @BindView(R.id.tv_pb_min)
        TextView tv_pb_min;



        /**
         * The background is set after ButterKnife.bind, because ll_bottom is still null before it.
         * This non-static inner class uses the adapter's context for the colour.
         */
        public DynamicHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            ll_bottom.setBackgroundColor(context.getResources().getColor(R.color.color_white));

        }

    }

    //************************************DATA****************************************

    public class DataHolder extends RecyclerView.ViewHolder {
        /**
         * Standard-card views. bindDataHolder reads and writes these fields on every bind.
         */
        @BindView(R.id.ll_title_container)
        LinearLayout ll_title_container;
        @BindView(R.id.ll_share)
        LinearLayout ll_share;
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_hint)
        TextView tv_hint;
        @BindView(R.id.tv_more)
        TextView tv_more;
        @BindView(R.id.tv_more_all)
        TextView tv_more_all;
        @BindView(R.id.tv_per_prize)
        TextView tv_per_prize;
        @BindView(R.id.tv_per_prize_full)
        TextView tv_per_prize_full;
        @BindView(R.id.tv_left_spots)
        TextView tv_left_spots;
        @BindView(R.id.tv_left_spots_full)
        TextView tv_left_spots_full;
        @BindView(R.id.tv_total_spots)
        TextView tv_total_spots;
        @BindView(R.id.tv_total_prize)
        TextView tv_total_prize;
        @BindView(R.id.tv_winner_ratio)
        TextView tv_winner_ratio;
        @BindView(R.id.tv_first_prize)
        TextView tv_first_prize;
        @BindView(R.id.tv_c)
        TextView tv_c;
        @BindView(R.id.tv_s)
        TextView tv_s;
        @BindView(R.id.tv_m)
        TextView tv_m;
        @BindView(R.id.tv_min)
        TextView tv_min;
        @BindView(R.id.rl_more)
        RelativeLayout rl_more;
        @BindView(R.id.rl_more_all)
        RelativeLayout rl_more_all;
        @BindView(R.id.cv_more_all)
        CardView cv_more_all;
        @BindView(R.id.cv)
        CardView cv;
        @BindView(R.id.bottom_margin)
        View bottom_margin;
        @BindView(R.id.iv_cup)
        ImageView iv_cup;
        @BindView(R.id.pb)
        HorizontalProgressView pb;
        @BindView(R.id.ll_private)
        LinearLayout ll_private;
        @BindView(R.id.tv_contest_name)
        TextView tv_contest_name;
        @BindView(R.id.tv_practice_contest)
        TextView tv_practice_contest;
        @BindView(R.id.rl_joined_num)
        RelativeLayout rl_joined_num;
        @BindView(R.id.tv_joined_num)
        TextView tv_joined_num;
        @BindView(R.id.tv_prize_size)
        TextView tv_prize_size;
        @BindView(R.id.entry)
        TextView entry;
        @BindView(R.id.ll_bonus)
        LinearLayout ll_bonus;
        @BindView(R.id.tv_bonus)
        TextView tv_bonus;


        /**
         * tv_min is hidden once, when the holder is created. bindDataHolder never touches it, so
         * it stays hidden on every reuse.
         */
        public DataHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            tv_min.setVisibility(View.GONE);
        }

    }

    //************************************INTERFACE****************************************

    public interface ContestActionListener {
        /**
         * Every pos passed to these callbacks is an index into the caller's list, already shifted
         * down by one when the adapter has a header.
         */
        void onJoinClick(int pos);

        void onContestClick(int pos);

        void onMoreClick(int pos);

        void onMoreAllClick(int pos);
    }

    /**
     * Callbacks for the header row's controls, called only while a listener is set.
     */
    public interface HeaderActionListener {
        void onEnterContestCodeClick();

        void onCreateContestClick();

        void onFilterClick();

        void onEntryFeeClick();

        void onContestSizeClick();
    }
}
