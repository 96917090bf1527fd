/*
 * Renders a list of ContestBean entries as contest cards in a RecyclerView. The constructor and
 * updateContests copy the caller's entries into an adapter-owned list. onCreateViewHolder inflates
 * the same card layout for every view type, and onBindViewHolder fills it. Binding picks one of
 * three content sections (the isD section, type 7 practice, or normal), shows badges and the
 * first-prize row, then rebuilds one footer row per team. Clicks on the card and on each team row
 * are forwarded to the optional listener. The shared mode field decides whether team rank-movement
 * icons appear, and it is read fresh on every bind.
 */
package com.alrara.mydream11.adapter;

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
import com.alrara.mydream11.bean.ContestBean;

import app.util2.CurrencyFormatter;

import java.util.ArrayList;
import java.util.List;

public class MyContestsAdapter extends RecyclerView.Adapter {

    /**
     * Adapter-owned list. Later changes to the list passed in do not reach the adapter, only
     * explicit updateContests calls do.
     */
    public List<ContestBean> contests = new ArrayList<>();
    public Context context;
    /**
     * Only the value 1 has an effect, turning on the team status icons. It is set by the
     * constructor or updateContests.
     */
    public int mode;
    /**
     * May stay null; card and team clicks are then ignored.
     */
    public OnContestClickListener listener;

    /**
     * A null list is accepted and leaves the adapter empty.
     */
    public MyContestsAdapter(Context context, List<ContestBean> contests, int mode) {
        this.context = context;
        this.mode = mode;
        if (contests != null) {
            this.contests.addAll(contests);
        }
    }

    @Override
    public int getItemCount() {
        return contests.size();
    }

    /**
     * The contest type becomes the view type, so RecyclerView only reuses a holder for another
     * contest of the same type, even though every type inflates the same layout.
     */
    @Override
    public int getItemViewType(int position) {
        return contests.get(position).getType();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        DataHolder holder = (DataHolder) viewHolder;
        ContestBean contest = contests.get(position);
        // The spacers pad only the list ends. With 3 items, position 0 shows the top spacer and
        // position 2 the bottom one. A single item shows both.
        holder.top_margin.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        holder.bottom_margin.setVisibility(position == contests.size() - 1 ? View.VISIBLE : View.GONE);
        // isD contests show only the dynamic container. The normal, practice and private sections
        // are hidden, so a recycled holder can't keep them visible.
        if (contest.isD()) {
            holder.ll_dynamic_container.setVisibility(View.VISIBLE);
            holder.rl_content_normal.setVisibility(View.GONE);
            holder.rl_content_practice.setVisibility(View.GONE);
            holder.ll_private.setVisibility(View.GONE);
            holder.tv_cur_prize.setText(CurrencyFormatter.formatCroreLakh(contest.getdPrize()));
            holder.tv_cur_entry.setText(CurrencyFormatter.formatCroreLakh(contest.getEntry()));
            holder.tv_max_prize.setText(CurrencyFormatter.formatCroreLakh(contest.getPrize()));
            holder.tv_max_spots.setText(CurrencyFormatter.formatInteger(contest.getSpots()));
            // Filled spots are spots minus leftSpots: 100 spots with 40 left shows 60.
            holder.tv_cur_spots.setText(CurrencyFormatter.formatInteger(contest.getSpots() - contest.getLeftSpots()));
        } else {
            holder.ll_dynamic_container.setVisibility(View.GONE);
            // Type 7 uses the practice layout
            if (contest.getType() == 7) {
                holder.rl_content_normal.setVisibility(View.GONE);
                holder.rl_content_practice.setVisibility(View.VISIBLE);
                holder.tv_practice_spots.setText(CurrencyFormatter.formatInteger(contest.getSpots() - contest.getLeftSpots()));
            } else {
                holder.rl_content_normal.setVisibility(View.VISIBLE);
                holder.rl_content_practice.setVisibility(View.GONE);
                holder.tv_per_prize.setText(CurrencyFormatter.formatCroreLakh(contest.getEntry()));
                holder.tv_total_prize.setText(CurrencyFormatter.formatCroreLakh(contest.getPrize()));
                holder.tv_spots.setText(CurrencyFormatter.formatInteger(contest.getSpots() - contest.getLeftSpots()));
            }
            // Only type 0 shows the private row. An empty or null name falls back to the
            // private_contest string.
            if (contest.getType() == 0) {
                holder.ll_private.setVisibility(View.VISIBLE);
                holder.tv_private_name.setText(TextUtils.isEmpty(contest.getName()) ? context.getResources().getString(R.string.private_contest) : contest.getName());
            } else {
                holder.ll_private.setVisibility(View.GONE);
            }
        }
        holder.tv_c.setVisibility(contest.isC() ? View.VISIBLE : View.GONE);
        // tv_s and tv_m are mutually exclusive on isM, while tv_c depends only on isC.
        holder.tv_s.setVisibility(contest.isM() ? View.GONE : View.VISIBLE);
        holder.tv_m.setVisibility(contest.isM() ? View.VISIBLE : View.GONE);
        // The minimum row needs isD true and isC false. Its text is the dynamic_min label, a
        // space, then the min user count.
        if (!contest.isC() && contest.isD()) {
            holder.tv_min.setVisibility(View.VISIBLE);
            holder.tv_min.setText(context.getString(R.string.dynamic_min) + " " + contest.getMinUser());
        } else {
            holder.tv_min.setVisibility(View.GONE);
        }
        // A zero first prize shows the first_zero string. The ratio and cup are hidden with
        // INVISIBLE rather than GONE, so they keep their space and the row does not shift.
        if (contest.getFirst() == 0) {
            holder.tv_first_prize.setText(context.getResources().getString(R.string.first_zero));
            holder.tv_winner_ratio.setVisibility(View.INVISIBLE);
            holder.iv_cup.setVisibility(View.INVISIBLE);
        } else {
            holder.tv_first_prize.setText(CurrencyFormatter.formatCroreLakh(contest.getFirst()));
            holder.tv_winner_ratio.setText(contest.getWinPercent() + context.getString(R.string.contest_teams_win));
            holder.tv_winner_ratio.setVisibility(View.VISIBLE);
            holder.iv_cup.setVisibility(View.VISIBLE);
        }
        // Holders are recycled, so the previous contest's team rows must be cleared first or rows
        // would pile up across binds.
        holder.ll_root.removeAllViews();
        List<ContestBean.Team> teams = contest.getTeams();
        if (teams != null) {
            for (int i = 0; i < teams.size(); i++) {
                ContestBean.Team team = teams.get(i);
                // Inflating with a null parent drops the root's XML layout params, hence the
                // explicit full-width, wrap-height params passed to addView.
                View teamView = View.inflate(context, R.layout.item_mycontest_card_foot_team, null);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                holder.ll_root.addView(teamView, params);
                ((TextView) teamView.findViewById(R.id.tv_point)).setText(CurrencyFormatter.formatDecimal(team.getPoints()));
                ((TextView) teamView.findViewById(R.id.tv_team_ranking)).setText(CurrencyFormatter.formatInteger(team.getRank()));
                ((TextView) teamView.findViewById(R.id.tv_team_name)).setText(team.getTeamName());
                String resultStr = team.getResult();
                LinearLayout win = teamView.findViewById(R.id.ll_win);
                // The win row is shown only for a non-empty result string.
                if (!TextUtils.isEmpty(resultStr)) {
                    ((TextView) teamView.findViewById(R.id.tv_win)).setText(resultStr);
                    win.setVisibility(View.VISIBLE);
                } else {
                    win.setVisibility(View.GONE);
                }
                ImageView status = teamView.findViewById(R.id.iv_status);
                // Rank movement icons are shown only in mode 1
                if (mode == 1) {
                    status.setVisibility(View.VISIBLE);
                    // Each row is freshly inflated, so a state other than 0, 1 or 2 leaves
                    // whatever image the row layout itself defines.
                    switch (team.getState()) {
                        case 0:
                            status.setImageResource(R.mipmap.ic_status_mid);
                            break;
                        case 1:
                            status.setImageResource(R.mipmap.ic_status_up);
                            break;
                        case 2:
                            status.setImageResource(R.mipmap.ic_status_down);
                            break;
                    }
                } else {
                    status.setVisibility(View.GONE);
                }
                LinearLayout teamContainer = teamView.findViewById(R.id.ll_root_team_content);
                // The anonymous listener needs an effectively final copy of the loop index. It
                // reports the bind-time adapter position plus the team's index in getTeams().
                int finalI = i;
                teamContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onTeamClick(position, finalI);
                        }
                    }
                });
            }
        }
        // The card listener is replaced on every bind, so it always reports the position from the
        // latest bind of this holder.
        holder.cv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onContestClick(position);
                }
            }
        });
    }

    /**
     * The viewType argument is ignored, so each contest type gets item_mycontests.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_mycontests, viewGroup, false);
        return new DataHolder(view);
    }

    public class ContestViewHolder extends RecyclerView.ViewHolder {
        public ContestViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * ButterKnife.bind fills these fields from the matching view-binding class. Every id listed
     * must exist in item_mycontests, or binding throws when the holder is created.
     */
    public class DataHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.top_margin)
        public View top_margin;
        @BindView(R.id.bottom_margin)
        public View bottom_margin;
        @BindView(R.id.cv)
        public CardView cv;
        @BindView(R.id.rl_content_normal)
        public RelativeLayout rl_content_normal;
        @BindView(R.id.rl_content_practice)
        public RelativeLayout rl_content_practice;
        @BindView(R.id.rl_foot_team)
        public RelativeLayout rl_foot_team;
        @BindView(R.id.ll_root)
        public LinearLayout ll_root;
        @BindView(R.id.ll_private)
        public LinearLayout ll_private;
        @BindView(R.id.tv_contest_name)
        public TextView tv_private_name;
        @BindView(R.id.tv_s)
        public TextView tv_s;
        @BindView(R.id.tv_c)
        public TextView tv_c;
        @BindView(R.id.tv_m)
        public TextView tv_m;
        @BindView(R.id.tv_first_prize)
        public TextView tv_first_prize;
        @BindView(R.id.tv_winner_ratio)
        public TextView tv_winner_ratio;
        @BindView(R.id.iv_cup)
        public ImageView iv_cup;
        @BindView(R.id.tv_total_prize)
        public TextView tv_total_prize;
        @BindView(R.id.tv_per_prize)
        public TextView tv_per_prize;
        @BindView(R.id.tv_spots)
        public TextView tv_spots;
        @BindView(R.id.tv_practice_spots)
        public TextView tv_practice_spots;
        @BindView(R.id.ll_dynamic_container)
        public LinearLayout ll_dynamic_container;
        @BindView(R.id.tv_max_prize)
        public TextView tv_max_prize;
        @BindView(R.id.tv_max_spots)
        public TextView tv_max_spots;
        @BindView(R.id.tv_cur_prize)
        public TextView tv_cur_prize;
        @BindView(R.id.tv_cur_entry)
        public TextView tv_cur_entry;
        @BindView(R.id.tv_cur_spots)
        public TextView tv_cur_spots;
        @BindView(R.id.tv_min)
        public TextView tv_min;

        public DataHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Replaces the mode and all contests, then rebinds every visible card through
     * notifyDataSetChanged. Unlike the constructor, this method needs a non-null list: a null one
     * makes addAll throw after the old entries are already cleared.
     */
    public void updateContests(List<ContestBean> contests, int mode) {
        this.mode = mode;
        this.contests.clear();
        this.contests.addAll(contests);
        notifyDataSetChanged();
    }

    /**
     * Passing null turns off click forwarding for cards and team rows alike.
     */
    public void setListener(OnContestClickListener listener) {
        this.listener = listener;
    }

    /**
     * The position is the contest's adapter position from its last bind. teamPosition is the index
     * into that contest's team list.
     */
    public interface OnContestClickListener {
        void onContestClick(int position);

        void onTeamClick(int position, int teamPosition);
    }
}
