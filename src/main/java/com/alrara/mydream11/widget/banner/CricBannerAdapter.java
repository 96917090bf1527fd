/*
 * Feeds an endlessly scrolling banner strip: it reports Integer.MAX_VALUE items whenever it holds
 * at least one entry and folds each position onto a repeating cycle of its two lists, marquee
 * entries first and invite banners after. getItemViewType picks one of three holder types from
 * that cycle, onCreateViewHolder inflates the matching layout, and onBindViewHolder routes to a
 * per-type bind method that fills the views and installs a click handler. Clicks are debounced for
 * 500 ms and reported through OnBannerClickListener with the index into the source list rather
 * than the adapter position. The setters copy new contents in and call notifyDataSetChanged.
 */
package com.alrara.mydream11.widget.banner;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cricpanga.cricket.R;
import com.alrara.mydream11.adapter.MarqueeAnnounceAdapter;
import com.alrara.mydream11.bean.InviteBannerBean;
import com.alrara.mydream11.bean.MarqueeBean;

import app.util2.CurrencyFormatter;
import app.util2.DateTimeUtils;
import app.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Raw adapter type: onBindViewHolder checks holders with instanceof, so a holder of any other
 * class is left untouched.
 */
public class CricBannerAdapter extends RecyclerView.Adapter {
    /**
     * onCreateViewHolder treats every view type other than 1 and 2 like this one.
     */
    public static final int TYPE_RECOMMEND = 0;//邀请好友banner类型
    /**
     * Marquee entries whose getType() is 0 get this view type.
     */
    public static final int TYPE_LEADERBOARD = 1;
    /**
     * Every marquee entry whose getType() is not 0 gets this view type, but bindAnnouncesHolder
     * only fills in type 1.
     */
    public static final int TYPE_ANNOUNCE = 2;
    /**
     * May be null; each click handler checks for null before calling it.
     */
    public OnBannerClickListener listener;
    /**
     * The constructor and setters copy callers' entries into these lists instead of keeping the
     * callers' lists.
     */
    public List<InviteBannerBean> inviteBanners = new ArrayList<>();
    public List<MarqueeBean> marquees = new ArrayList<>();
    /**
     * Used for image loading, colour lookup and the inner announce list; the holders reach it
     * because they are inner classes.
     */
    public Context context;

    /**
     * A null list is skipped, leaving the matching list empty.
     */
    public CricBannerAdapter(Context context, List<InviteBannerBean> inviteBanners, List<MarqueeBean> marquees) {
        this.context = context;
        if (inviteBanners != null) {
            this.inviteBanners.addAll(inviteBanners);
        }
        if (marquees != null) {
            this.marquees.addAll(marquees);
        }
    }

    @Override
    public int getItemCount() {
        // Integer.MAX_VALUE lets the strip scroll without reaching an end, and positions are
        // folded back onto real entries by modulo. With both lists empty it reports 0, so the
        // modulo below is never reached with a zero divisor.
        return ((inviteBanners.size() + marquees.size()) < 1 ? 0 : Integer.MAX_VALUE);
    }

    @Override
    public int getItemViewType(int position) {
        // Example: 2 marquees and 3 banners give a cycle of 5; position 7 folds to 2, which is
        // past the marquees, so it is a recommend item, while position 6 folds to 1, a marquee.
        int realPosition = position % (inviteBanners.size() + marquees.size());
        if (realPosition < marquees.size()) {
            if (marquees.get(realPosition).getType() == 0) {
                return TYPE_LEADERBOARD;
            } else {
                return TYPE_ANNOUNCE;
            }
        } else {
            return TYPE_RECOMMEND;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        // Any exception thrown while binding is caught and printed, so a failing bind leaves the
        // holder partly filled instead of ending the app.
        try {
            if (holder instanceof RecommendHolder) {
                RecommendHolder recommendHolder = (RecommendHolder) holder;
                // Subtracting marquees.size() turns the cycle index into an inviteBanners index;
                // with 2 marquees, cycle index 4 becomes banner 2.
                int realPosition = (i % (inviteBanners.size() + marquees.size())) - marquees.size();
                // An index out of range, which occurs when the holder's type does not match the
                // cycle slot, skips binding and leaves the holder's old contents.
                if (realPosition >= 0 && realPosition < inviteBanners.size()) {
                    bindRecommendHolder(recommendHolder, inviteBanners.get(realPosition), realPosition);
                }
            } else if (holder instanceof LeaderBoardHolder) {
                LeaderBoardHolder leaderBoardHolder = (LeaderBoardHolder) holder;
                // Marquees fill the start of the cycle, so the cycle index is used directly as the
                // marquee index.
                int realPosition = i % (inviteBanners.size() + marquees.size());
                if (realPosition >= 0 && realPosition < marquees.size()) {
                    bindLeaderBoardHolder(leaderBoardHolder, marquees.get(realPosition), realPosition);
                }
            } else if (holder instanceof AnnouncesHolder) {
                AnnouncesHolder announcesHolder = (AnnouncesHolder) holder;
                int realPosition = i % (inviteBanners.size() + marquees.size());
                if (realPosition >= 0 && realPosition < marquees.size()) {
                    bindAnnouncesHolder(announcesHolder, marquees.get(realPosition), realPosition);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets RecyclerView attach the item view itself while
        // parent still supplies layout params.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_LEADERBOARD) {
            return new LeaderBoardHolder(inflater.inflate(R.layout.adapter_cric_banner_leaderboard, parent, false));
        } else if (viewType == TYPE_ANNOUNCE) {
            return new AnnouncesHolder(inflater.inflate(R.layout.adapter_cric_banner_announce, parent, false));
        } else {
            return new RecommendHolder(inflater.inflate(R.layout.adapter_cric_banner_recommend, parent, false));
        }
    }

    /**
     * Fills an announce holder only for marquee type 1; for any other type nothing is changed, so
     * the holder keeps what a previous bind left. position is the marquee index and is what
     * onMarqueeClick receives.
     */
    private void bindAnnouncesHolder(AnnouncesHolder holder, MarqueeBean marqueeBean, final int position) {
        if (marqueeBean.getType() == 1) {
            holder.announceAdapter.setWinners(marqueeBean.getWinners());
            // The more label shows only with more than two winners: three winners show it, two
            // hide it, and a null list hides it.
            holder.tv_more.setVisibility(marqueeBean.getWinners() != null && marqueeBean.getWinners().size() > 2 ? View.VISIBLE : View.GONE);
            holder.tv_more.setEnabled(true);
            if (TextUtils.isEmpty(marqueeBean.getImgUrl())) {
                // Resource id 0 clears the background so a recycled holder does not keep a
                // previous entry's image.
                holder.iv_bg.setImageResource(0);
            } else {
                ImageLoader.loadUrlWithCallback(context, marqueeBean.getImgUrl(), holder.iv_bg);
            }
            //布局加点击事件
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Disabling the item and re-enabling it 500 ms later debounces taps: a
                    // disabled view ignores clicks, so the listener fires once per burst of taps.
                    holder.itemView.setEnabled(false);

                    holder.itemView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (holder.itemView != null) {
                                holder.itemView.setEnabled(true);
                            }
                        }
                    },500);

                    if (listener != null) {
                        // The index passed is the marquee-list index captured at bind time, not
                        // the adapter position.
                        listener.onMarqueeClick(position);
                    }

                }
            });

        }
    }

    /**
     * A null list is ignored without a refresh; otherwise the banners are replaced and every item
     * is redrawn.
     */
    public void setInviteBanners(List<InviteBannerBean> inviteBeans) {
        if (inviteBeans != null) {
            inviteBanners.clear();
            inviteBanners.addAll(inviteBeans);
            notifyDataSetChanged();
        }
    }

    /**
     * Acts only when the marquee's type is 0, the only type getItemViewType sends to this holder.
     */
    private void bindLeaderBoardHolder(LeaderBoardHolder holder, MarqueeBean marqueeBean, final int position) {
        if (marqueeBean.getType() == 0) {
            if (TextUtils.isEmpty(marqueeBean.getImgUrl())) {
                // Without an image URL a built-in leaderboard background is shown instead of
                // clearing the view.
                holder.iv_bg.setImageResource(R.mipmap.bg_banner_leaderboard);
            } else {
                ImageLoader.loadUrlWithCallback(context, marqueeBean.getImgUrl(), holder.iv_bg);
            }
            //leaderboard
            holder.tv_top_prize.setText(CurrencyFormatter.formatCroreLakh(marqueeBean.getTotalPrize()));
            holder.tv_match_name_left.setText(marqueeBean.getLeftName());
            holder.tv_match_name_right.setText(marqueeBean.getRightName());
            if (!TextUtils.isEmpty(marqueeBean.getLeftImg())) {
                ImageLoader.loadUrlWithCallback(context, marqueeBean.getLeftImg(), holder.iv_left_img);
            } else {
                // Resource id 0 clears the image so a recycled holder shows no stale picture.
                holder.iv_left_img.setImageResource(0);
            }

            if (!TextUtils.isEmpty(marqueeBean.getRightImg())) {
                ImageLoader.loadUrlWithCallback(context, marqueeBean.getRightImg(), holder.iv_right_img);
            } else {
                holder.iv_right_img.setImageResource(0);
            }
            List<MarqueeBean.Winner> winners = marqueeBean.getWinners();
            // A null winner list leaves the rank rows, their visibility and text, exactly as the
            // previous bind of this holder set them.
            if (winners != null) {
                // The winner count decides how many of the three rank rows show: 0 hides all, 1 or
                // 2 show that many, and 3 or more show all three using only the first three
                // winners.
                switch (winners.size()) {
                    case 0:
                        holder.iv_first.setVisibility(View.GONE);
                        holder.tv_name_first.setVisibility(View.GONE);
                        holder.tv_money_first.setVisibility(View.GONE);
                        holder.iv_second.setVisibility(View.GONE);
                        holder.tv_name_second.setVisibility(View.GONE);
                        holder.tv_money_second.setVisibility(View.GONE);
                        holder.iv_third.setVisibility(View.GONE);
                        holder.tv_name_third.setVisibility(View.GONE);
                        holder.tv_money_third.setVisibility(View.GONE);
                        break;
                    case 1:
                        holder.iv_first.setVisibility(View.VISIBLE);
                        holder.tv_name_first.setVisibility(View.VISIBLE);
                        holder.tv_money_first.setVisibility(View.VISIBLE);
                        holder.iv_second.setVisibility(View.GONE);
                        holder.tv_name_second.setVisibility(View.GONE);
                        holder.tv_money_second.setVisibility(View.GONE);
                        holder.iv_third.setVisibility(View.GONE);
                        holder.tv_name_third.setVisibility(View.GONE);
                        holder.tv_money_third.setVisibility(View.GONE);

                        holder.tv_name_first.setText(winners.get(0).getName());
                        holder.tv_money_first.setText(CurrencyFormatter.formatCroreLakh(winners.get(0).getPrize()));
                        break;
                    case 2:
                        holder.iv_first.setVisibility(View.VISIBLE);
                        holder.tv_name_first.setVisibility(View.VISIBLE);
                        holder.tv_money_first.setVisibility(View.VISIBLE);
                        holder.iv_second.setVisibility(View.VISIBLE);
                        holder.tv_name_second.setVisibility(View.VISIBLE);
                        holder.tv_money_second.setVisibility(View.VISIBLE);
                        holder.iv_third.setVisibility(View.GONE);
                        holder.tv_name_third.setVisibility(View.GONE);
                        holder.tv_money_third.setVisibility(View.GONE);

                        holder.tv_name_first.setText(winners.get(0).getName());
                        holder.tv_money_first.setText(CurrencyFormatter.formatCroreLakh(winners.get(0).getPrize()));
                        holder.tv_name_second.setText(winners.get(1).getName());
                        holder.tv_money_second.setText(CurrencyFormatter.formatCroreLakh(winners.get(1).getPrize()));
                        break;
                    default:
                        holder.iv_first.setVisibility(View.VISIBLE);
                        holder.tv_name_first.setVisibility(View.VISIBLE);
                        holder.tv_money_first.setVisibility(View.VISIBLE);
                        holder.iv_second.setVisibility(View.VISIBLE);
                        holder.tv_name_second.setVisibility(View.VISIBLE);
                        holder.tv_money_second.setVisibility(View.VISIBLE);
                        holder.iv_third.setVisibility(View.VISIBLE);
                        holder.tv_name_third.setVisibility(View.VISIBLE);
                        holder.tv_money_third.setVisibility(View.VISIBLE);

                        holder.tv_name_first.setText(winners.get(0).getName());
                        holder.tv_money_first.setText(CurrencyFormatter.formatCroreLakh(winners.get(0).getPrize()));
                        holder.tv_name_second.setText(winners.get(1).getName());
                        holder.tv_money_second.setText(CurrencyFormatter.formatCroreLakh(winners.get(1).getPrize()));
                        holder.tv_name_third.setText(winners.get(2).getName());
                        holder.tv_money_third.setText(CurrencyFormatter.formatCroreLakh(winners.get(2).getPrize()));
                        break;
                }
            }

                //布局加点击事件
                holder.itemView.setEnabled(true);
                // The item was re-enabled just above, so a holder rebound while a 500 ms debounce
                // is still pending accepts taps at once.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same 500 ms debounce as the other item types, reporting the marquee
                        // index.
                        holder.itemView.setEnabled(false);

                        holder.itemView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (holder.itemView != null) {
                                    holder.itemView.setEnabled(true);
                                }
                            }
                        },500);

                        if (listener != null) {
                            listener.onMarqueeClick(position);
                        }
                    }
                });
        }

    }

    /**
     * Always fills a recommend holder: it picks the main image, shows match details only for
     * banner type 1, and installs a click handler that reports the inviteBanners index to
     * onRecommendClick.
     */
    private void bindRecommendHolder(RecommendHolder holder, InviteBannerBean inviteBanner, final int position) {
        //默认图片
        if (!TextUtils.isEmpty(inviteBanner.getImgurl())) {
            ImageLoader.loadUrlWithCallback(context, inviteBanner.getImgurl(), holder.image);
        } else if (inviteBanner.getType() == 0) {
            if(inviteBanner.getJumpType() == 2){
                holder.image.setImageResource(R.mipmap.ic_banner_invite_contest);
            } else{
                holder.image.setImageResource(R.mipmap.ic_banner_friends);
            }
        } else if (inviteBanner.getType() == 1) {
            holder.image.setImageResource(R.mipmap.ic_banner_match);
        } else {
            holder.image.setImageResource(0);
        }

        //比赛信息
        if (inviteBanner.getType() == 1) {
            // The match block is shown only for type 1 and hidden for every other type, so a
            // recycled holder never shows a previous banner's match details on a non-match banner.
            holder.cl_match_container.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(inviteBanner.getActivityRes())) {
                holder.tv_title.setText(inviteBanner.getActivityRes());
            } else {
                // Empty text replaces the title so a recycled holder does not keep an old one.
                holder.tv_title.setText("");
            }
            holder.tv_left_name.setText(inviteBanner.getLeftName());
            holder.tv_right_name.setText(inviteBanner.getRightName());
            holder.tv_match_name.setText(inviteBanner.getFormat());

            // startTime is compared in seconds since the epoch. Countdown mode applies when
            // leftDuration is 0, or when it is positive and startTime is at most leftDuration
            // seconds ahead; a negative leftDuration always gives date mode. Example: leftDuration
            // 3600 with startTime 10000 s ahead gives the date, 3000 s ahead gives the countdown,
            // and a start already past also gives the countdown.
            boolean isCountDown = inviteBanner.getLeftDuration() == 0;
            if (inviteBanner.getLeftDuration() != 0) {
                if (inviteBanner.getLeftDuration() > 0) {
                    if (inviteBanner.getStartTime() - System.currentTimeMillis() / 1000 <= inviteBanner.getLeftDuration()) {
                        isCountDown = true;
                    }
                }
            }

            if (isCountDown) {
                // Text and colour are both set on every bind, so a recycled view always gets the
                // colour matching its current mode.
                holder.tv_time.setText(DateTimeUtils.formatCountdownLeft(inviteBanner.getStartTime()));
                holder.tv_time.setTextColor(context.getResources().getColor(R.color.color_FFF000));
            } else{
                holder.tv_time.setText(DateTimeUtils.formatDateTime12h(inviteBanner.getStartTime()));
                holder.tv_time.setTextColor(context.getResources().getColor(R.color.color_white));
            }

            if (!TextUtils.isEmpty(inviteBanner.getLeftImg())) {
                // Side images load without animation; an empty URL clears the view instead.
                ImageLoader.loadNoAnimation(context, inviteBanner.getLeftImg(), holder.iv_left_img);
            } else {
                holder.iv_left_img.setImageResource(0);
            }
            if (!TextUtils.isEmpty(inviteBanner.getRightImg())) {
                ImageLoader.loadNoAnimation(context, inviteBanner.getRightImg(), holder.iv_right_img);
            } else {
                holder.iv_right_img.setImageResource(0);
            }

        } else {
            holder.cl_match_container.setVisibility(View.GONE);
        }
        //布局加点击事件
        holder.itemView.setEnabled(true);
        // Re-enabling first, on the line above, undoes a debounce that may still be pending from
        // this holder's previous item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.itemView.setEnabled(false);

                holder.itemView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (holder.itemView != null) {
                            holder.itemView.setEnabled(true);
                        }
                    }
                },500);

                if (listener != null) {
                    // position is the inviteBanners index, already offset past the marquees.
                    listener.onRecommendClick(position);
                }
            }
        });
    }

    /**
     * Either list may be null to keep its current contents; notifyDataSetChanged runs even when
     * both are null.
     */
    public void setData(List<InviteBannerBean> inviteBeans, List<MarqueeBean> marquees) {
        if(inviteBeans != null){
            inviteBanners.clear();
            inviteBanners.addAll(inviteBeans);
        }
        if(marquees != null){
            this.marquees.clear();
            this.marquees.addAll(marquees);
        }
        notifyDataSetChanged();
    }

    /**
     * Replaces only the marquees; a null list is ignored without a refresh. Because marquees come
     * first in the cycle, a new count also shifts where every banner appears.
     */
    public void setMarquees(List<MarqueeBean> marquees) {
        if (marquees != null) {
            this.marquees.clear();
            this.marquees.addAll(marquees);
            notifyDataSetChanged();
        }
    }

    /**
     * Replaces any earlier listener; with null, taps are still debounced but reported nowhere.
     */
    public void setListener(OnBannerClickListener listener) {
        this.listener = listener;
    }

    /**
     * Both callbacks receive an index into the adapter's own list, not a RecyclerView position.
     */
    public interface OnBannerClickListener {
        void onRecommendClick(int position);

        void onMarqueeClick(int position);
    }

    /**
     * Non-static inner class, so each holder keeps a reference to this adapter; ButterKnife.bind
     * fills the annotated fields from the item view.
     */
    public class RecommendHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image)
        public ImageView image;
        @BindView(R.id.cl_match_container)
        public ConstraintLayout cl_match_container;
        @BindView(R.id.iv_left_img)
        public ImageView iv_left_img;
        @BindView(R.id.iv_right_img)
        public ImageView iv_right_img;
        @BindView(R.id.tv_left_name)
        public TextView tv_left_name;
        @BindView(R.id.tv_right_name)
        public TextView tv_right_name;
        @BindView(R.id.tv_match_name)
        public TextView tv_match_name;
        @BindView(R.id.tv_time)
        public TextView tv_time;
        @BindView(R.id.tv_title)
        public TextView tv_title;

        public RecommendHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class LeaderBoardHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_match_name_left)
        public TextView tv_match_name_left;
        @BindView(R.id.iv_left_img)
        public ImageView iv_left_img;
        @BindView(R.id.tv_match_name_right)
        public TextView tv_match_name_right;
        @BindView(R.id.iv_right_img)
        public ImageView iv_right_img;
        @BindView(R.id.iv_first)
        public ImageView iv_first;
        @BindView(R.id.tv_name_first)
        public TextView tv_name_first;
        @BindView(R.id.tv_money_first)
        public TextView tv_money_first;
        @BindView(R.id.iv_second)
        public ImageView iv_second;
        @BindView(R.id.tv_name_second)
        public TextView tv_name_second;
        @BindView(R.id.tv_money_second)
        public TextView tv_money_second;
        @BindView(R.id.iv_third)
        public ImageView iv_third;
        @BindView(R.id.tv_name_third)
        public TextView tv_name_third;
        @BindView(R.id.tv_money_third)
        public TextView tv_money_third;
        @BindView(R.id.tv_top_prize)
        public TextView tv_top_prize;
        @BindView(R.id.iv_bg)
        public ImageView iv_bg;

        public LeaderBoardHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Builds its own inner list and MarqueeAnnounceAdapter once per holder, so each bind only
     * passes new winners to the existing inner adapter.
     */
    public class AnnouncesHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rv_announce)
        public RecyclerView rv_announce;
        @BindView(R.id.tv_more)
        public TextView tv_more;
        @BindView(R.id.iv_bg)
        public ImageView iv_bg;
        public MarqueeAnnounceAdapter announceAdapter;

        public AnnouncesHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Runs after ButterKnife.bind so rv_announce is already set; the layout manager uses
            // the adapter's context, which this inner class can reach.
            rv_announce.setLayoutManager(new LinearLayoutManager(context));
            // Starts with null data; bindAnnouncesHolder supplies the winners later through
            // setWinners.
            announceAdapter = new MarqueeAnnounceAdapter(context, null);
            rv_announce.setAdapter(announceAdapter);
        }
    }


}
