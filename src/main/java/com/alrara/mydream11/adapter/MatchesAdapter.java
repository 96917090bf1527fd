/*
 * A RecyclerView adapter that shows a list of matches as cards whose status area depends on one of
 * four modes passed at construction. onCreateViewHolder inflates the same row layout for every
 * view type. onBindViewHolder first calls updateStatusViews to hide all mode-dependent views and
 * show the ones the mode needs, then fills team names, badge colours, logos, format, lead time and
 * counts from the MatchBean at that position. The adapter keeps its own copy of the list, which
 * setMatches replaces. Card clicks are forwarded by position to an optional OnItemClickListener.
 */
package com.alrara.mydream11.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cricpanga.cricket.R;
import com.alrara.mydream11.bean.MatchBean;

import app.util2.ColorPalette;
import app.util2.CurrencyFormatter;
import app.util2.DateTimeUtils;
import app.util2.DensityUtil;
import app.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class MatchesAdapter extends RecyclerView.Adapter {

    /**
     * These mode values are matched in updateStatusViews and onBindViewHolder. Any other value
     * leaves every status view hidden.
     */
    public static final int MODE_UPCOMING = 0;
    public static final int MODE_SCHEDULED = 1;
    public static final int MODE_LIVE = 2;
    public static final int MODE_COMPLETED = 3;

    public Context context;

    public int mode;
    /**
     * The adapter's own list. The constructor and setMatches copy elements into it, so changes to
     * the caller's list are not shown until setMatches is called.
     */
    public List<MatchBean> matches = new ArrayList<>();
    public List<String> tags = new ArrayList<>();

    /**
     * A null list is accepted here and leaves the adapter empty.
     */
    public MatchesAdapter(Context context, List<MatchBean> matches, int mode) {
        this.context = context;
        this.mode = mode;
        if (matches != null) {
            this.matches.addAll(matches);
        }
    }

    @Override
    public int getItemCount() {
        return matches.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The view type comes from the bean. onCreateViewHolder ignores it and always inflates the
        // same layout, so the type only separates the recycling pools.
        MatchBean bean = matches.get(position);
        return bean.getType();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        MatchBean bean = matches.get(position);
        // Only DataHolder rows are filled. onCreateViewHolder always returns one, so this check
        // always passes for holders this adapter created.
        if (viewHolder instanceof DataHolder) {
            DataHolder holder = (DataHolder) viewHolder;

            // This must run before the rest of the binding because it first hides every status
            // view of the recycled row. The lines below then set ll_right_tip again, overriding
            // its reset.
            updateStatusViews(holder, position);

            // The mask covers matches that are not open
            holder.mask.setVisibility(bean != null && bean.isOpen() ? View.GONE : View.VISIBLE);

            // The tip only appears in upcoming mode, and the status comparison ignores case, so
            // "LinesUp" also matches.
            if (mode == MODE_UPCOMING && bean != null && "linesup".equalsIgnoreCase(bean.getStatus())) {
                holder.ll_right_tip.setVisibility(View.VISIBLE);
            } else {
                holder.ll_right_tip.setVisibility(View.GONE);
            }

            // The short name is upper-cased, so "ind" becomes "IND". The same string picks the
            // colour through ColorPalette.colorForString, which gives the badge and the team
            // background one shared colour. Both backgrounds must be GradientDrawable for the
            // casts to succeed.
            if (bean != null && bean.getTeams() != null && bean.getTeams().getA() != null && bean.getTeams().getA().getShortName() != null) {
                String shortName = bean.getTeams().getA().getShortName().toUpperCase();
                holder.tv_left_team.setText(shortName);

                holder.tv_left_team_ic.setText(shortName);
                ((GradientDrawable) holder.tv_left_team_ic.getBackground()).setColor(Color.parseColor(ColorPalette.colorForString(shortName)));
                ((GradientDrawable) holder.view_left_team_bg.getBackground()).setColor(Color.parseColor(ColorPalette.colorForString(shortName)));
            } else {
                // Recycled rows may carry the previous match's team, so the text is blanked, the
                // logo hidden and both backgrounds made transparent.
                holder.tv_left_team.setText("");
                holder.tv_left_team_ic.setText("");
                holder.iv_left_team.setVisibility(View.GONE);
                ((GradientDrawable) holder.tv_left_team_ic.getBackground()).setColor(Color.TRANSPARENT);
                ((GradientDrawable) holder.view_left_team_bg.getBackground()).setColor(Color.TRANSPARENT);
            }

            if (bean != null && bean.getTeams() != null && bean.getTeams().getB() != null && bean.getTeams().getB().getShortName() != null) {
                String shortName = bean.getTeams().getB().getShortName().toUpperCase();
                holder.tv_right_team.setText(shortName);

                holder.tv_right_team_ic.setText(shortName);
                ((GradientDrawable) holder.tv_right_team_ic.getBackground()).setColor(Color.parseColor(ColorPalette.colorForString(shortName)));
                ((GradientDrawable) holder.view_right_team_bg.getBackground()).setColor(Color.parseColor(ColorPalette.colorForString(shortName)));
            } else {
                holder.tv_right_team.setText("");
                holder.tv_right_team_ic.setText("");
                holder.iv_right_team.setVisibility(View.GONE);
                ((GradientDrawable) holder.tv_right_team_ic.getBackground()).setColor(Color.TRANSPARENT);
                ((GradientDrawable) holder.view_right_team_bg.getBackground()).setColor(Color.TRANSPARENT);
            }

            if (bean != null && bean.getFormat() != null) {
                holder.tv_match_name.setText(bean.getFormat());
            } else {
                holder.tv_match_name.setText("");
            }

            // A non-empty logo URL shows the image and hides the letter badge. An empty or null
            // URL does the reverse. When team A is absent this block is skipped, and the
            // visibility set just above stays.
            if (bean != null && bean.getTeams() != null && bean.getTeams().getA() != null) {
                String url = bean.getTeams().getA().getUrl();
                if (!TextUtils.isEmpty(url)) {
                    holder.iv_left_team.setVisibility(View.VISIBLE);
                    holder.tv_left_team_ic.setVisibility(View.GONE);

                    ImageLoader.loadNoAnimation(context, url, holder.iv_left_team);
                } else {
                    holder.iv_left_team.setVisibility(View.GONE);
                    holder.tv_left_team_ic.setVisibility(View.VISIBLE);
                }
            }

            if (bean != null && bean.getTeams() != null && bean.getTeams().getB() != null) {
                String url = bean.getTeams().getB().getUrl();
                if (!TextUtils.isEmpty(url)) {
                    holder.iv_right_team.setVisibility(View.VISIBLE);
                    holder.tv_right_team_ic.setVisibility(View.GONE);

                    ImageLoader.loadNoAnimation(context, url, holder.iv_right_team);
                } else {
                    holder.iv_right_team.setVisibility(View.GONE);
                    holder.tv_right_team_ic.setVisibility(View.VISIBLE);
                }
            }

            if (bean != null) {
                // The text is built from the match start time by DateTimeUtils.formatTimeLeftDays.
                String leadTime = DateTimeUtils.formatTimeLeftDays(bean.getStartTime());
                holder.tv_lead_time.setText(leadTime);
            }

            // Team and contest counts are filled only outside upcoming mode, where
            // updateStatusViews shows ll_teams_contests.
            if (mode != MODE_UPCOMING) {
                holder.tv_team_count.setText(String.valueOf(bean.getTeamCnt()));
                // A contest count of zero hides both the number and its unit label instead of
                // showing "0".
                if (bean.getContestCnt() > 0) {
                    holder.tv_contest_count.setText(String.valueOf(bean.getContestCnt()));
                    holder.tv_contest_count.setVisibility(View.VISIBLE);
                    holder.tv_contest_unit.setVisibility(View.VISIBLE);
                } else {
                    holder.tv_contest_count.setVisibility(View.GONE);
                    holder.tv_contest_unit.setVisibility(View.GONE);
                }

                // The cast needs the card's parent to be a RelativeLayout. The first row gets a
                // 7dp top margin and the others 3dp, converted to pixels with DensityUtil.dp2px.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.cv.getLayoutParams();
                float top = position == 0 ? 7.0F : 3.0F;
                params.topMargin = DensityUtil.dp2px(context, top);
            }

            // The listener is read at bind time. Rows bound before setOnItemClickListener get no
            // click handler until they are bound again.
            if (listener != null) {
                holder.cv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Reports the position captured when the row was bound, not one read at
                        // click time.
                        listener.onItemClick2(position);
                    }
                });
            }

        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int type) {
        // The row is inflated with the parent only for layout params (attachToRoot false), because
        // RecyclerView attaches it itself.
        View v2 = LayoutInflater.from(context).inflate(R.layout.item_home_matches_new, viewGroup, false);
        return new DataHolder(v2);
    }

    /**
     * Hides all ten status views first, so nothing from a previously bound mode or row survives,
     * then shows the set for the current mode. ll_mega is reset to INVISIBLE rather than GONE, so
     * it keeps its space and the row height stays the same whether or not a match is mega.
     */
    public void updateStatusViews(DataHolder holder, int position) {
        holder.text.setVisibility(View.GONE);
        holder.tv_lead_time.setVisibility(View.GONE);
        holder.ll_right_tip.setVisibility(View.GONE);
        holder.ll_teams_contests.setVisibility(View.GONE);
        holder.iv_right_alarm.setVisibility(View.GONE);
        holder.tv_completed.setVisibility(View.GONE);
        holder.tv_live.setVisibility(View.GONE);
        holder.ll_win.setVisibility(View.GONE);
        holder.ll_mega.setVisibility(View.INVISIBLE);
        holder.cl_bottom.setVisibility(View.GONE);
        switch (mode) {
            case MODE_UPCOMING:
                // In upcoming mode only the first row shows the header text.
                holder.text.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
                holder.tv_lead_time.setVisibility(View.VISIBLE);
                holder.ll_mega.setVisibility(matches.get(position).isMega() ? View.VISIBLE : View.INVISIBLE);

                // The prize text is set even when the mega box stays invisible.
                holder.tv_mega_prize.setText(CurrencyFormatter.formatCroreLakh(matches.get(position).getPrize()));
                break;
            case MODE_SCHEDULED:
                holder.cl_bottom.setVisibility(View.VISIBLE);
                holder.ll_teams_contests.setVisibility(View.VISIBLE);
                holder.tv_lead_time.setVisibility(View.VISIBLE);
                break;
            case MODE_LIVE:
                holder.cl_bottom.setVisibility(View.VISIBLE);
                holder.ll_teams_contests.setVisibility(View.VISIBLE);
                holder.tv_live.setVisibility(View.VISIBLE);
                // Unlike the "linesup" check in onBindViewHolder, this comparison is
                // case-sensitive. Any other status shows the live label.
                if ("inreview".equals(matches.get(position).getStatus())) {
                    holder.tv_live.setText(context.getString(R.string.match_status_inreview));
                } else {
                    holder.tv_live.setText(context.getString(R.string.match_status_live));
                }

                // The result row appears only for a non-empty result. Otherwise ll_win stays
                // hidden from the reset above.
                if (!TextUtils.isEmpty(matches.get(position).getResult())) {
                    holder.ll_win.setVisibility(View.VISIBLE);
                    holder.tv_win.setText(matches.get(position).getResult());
                }
                break;
            case MODE_COMPLETED:
                holder.cl_bottom.setVisibility(View.VISIBLE);
                holder.ll_teams_contests.setVisibility(View.VISIBLE);
                holder.tv_completed.setVisibility(View.VISIBLE);
                // A status of exactly "abandoned" shows the abandoned label. Every other status is
                // shown as completed.
                if ("abandoned".equals(matches.get(position).getStatus())) {
                    holder.tv_completed.setText(context.getString(R.string.ABANDONED));
                } else {
                    holder.tv_completed.setText(context.getString(R.string.COMPLETLED));
                }
                if (!TextUtils.isEmpty(matches.get(position).getResult())) {
                    holder.ll_win.setVisibility(View.VISIBLE);
                    holder.tv_win.setText(matches.get(position).getResult());
                }
                break;
        }
    }

    /**
     * Clears and refills the existing list and then rebinds every row. Unlike the constructor,
     * this method does not accept null, because addAll on an ArrayList throws for a null
     * collection.
     */
    public void setMatches(List<MatchBean> matches) {
        this.matches.clear();
        this.matches.addAll(matches);
        notifyDataSetChanged();
    }

    /**
     * An inner (non-static) holder, so each instance keeps a reference to its adapter. Its public
     * fields are filled by ButterKnife.bind in the constructor through
     * MatchesAdapter$DataHolder_ViewBinding.
     */
    public class DataHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_match_name)
        public TextView tv_match_name;

        @BindView(R.id.view_left_team_bg)
        public View view_left_team_bg;

        @BindView(R.id.view_right_team_bg)
        public View view_right_team_bg;

        @BindView(R.id.iv_left_team)
        public ImageView iv_left_team;

        @BindView(R.id.iv_right_team)
        public ImageView iv_right_team;

        @BindView(R.id.tv_left_team)
        public TextView tv_left_team;

        @BindView(R.id.tv_right_team)
        public TextView tv_right_team;

        @BindView(R.id.tv_lead_time)
        public TextView tv_lead_time;

        @BindView(R.id.ll_right_tip)
        public LinearLayout ll_right_tip;

        @BindView(R.id.tv_right_tip)
        public TextView tv_right_tip;

        @BindView(R.id.cv)
        public CardView cv;

        @BindView(R.id.text)
        public TextView text;

        @BindView(R.id.iv_right_alarm)
        public ImageView iv_right_alarm;

        @BindView(R.id.ll_teams_contests)
        public LinearLayout ll_teams_contests;

        @BindView(R.id.tv_team_count)
        public TextView tv_team_count;

        @BindView(R.id.tv_contest_count)
        public TextView tv_contest_count;

        @BindView(R.id.tv_contest_unit)
        public TextView tv_contest_unit;

        @BindView(R.id.tv_live)
        public TextView tv_live;

        @BindView(R.id.tv_completed)
        public TextView tv_completed;

        @BindView(R.id.tv_vs)
        public TextView tv_vs;

        /**
         * Made visible over cards whose match is not open.
         */
        @BindView(R.id.mask)
        public View mask;

        @BindView(R.id.tv_left_team_ic)
        public TextView tv_left_team_ic;

        @BindView(R.id.tv_right_team_ic)
        public TextView tv_right_team_ic;

        /**
         * Shown in live and completed modes only when the match has a result text.
         */
        @BindView(R.id.ll_win)
        public LinearLayout ll_win;


        @BindView(R.id.tv_win)
        public TextView tv_win;

        /**
         * Shown in upcoming mode only for mega matches, and otherwise kept INVISIBLE.
         */
        @BindView(R.id.ll_mega)
        public LinearLayout ll_mega;


        @BindView(R.id.tv_mega_prize)
        public TextView tv_mega_prize;

        @BindView(R.id.cl_bottom)
        public ConstraintLayout cl_bottom;

        public DataHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The listener is null until set. In that case onBindViewHolder attaches no click handler.
     */
    public OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the adapter position of the card that was clicked.
     */
    public interface OnItemClickListener {
        void onItemClick2(int pos);
    }

}
