/*
 * Shows a match's teams as selectable cards in a RecyclerView, one item_select_teams row per Team.
 * The constructor and setTeams copy Team objects into the adapter's own list. onBindViewHolder
 * fills each row from its Team, the two side names and the op team id, which is read lazily from
 * TeamCache. Tapping the check icon flips Team.check, reports the change through ItemListener and
 * rebinds every row. Tapping the card reports only the position. winnerMode switches the check
 * icons and the top spacer, and it is set together with the data by setTeamsAndWinnerMode.
 */
package com.alrara.mydream11.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cricpanga.cricket.R;
import com.alrara.mydream11.bean.OpInfo;
import com.alrara.mydream11.bean.Team;
import com.alrara.mydream11.bean.TeamInfoPlayer;

import app.cache.TeamCache;
import app.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class SelectTeamsAdapter extends RecyclerView.Adapter {

    public static final String TAG = "SelectTeamsAdapter";
    /**
     * Adapter-owned list. The constructor and setTeams copy elements into it, so later edits to
     * the caller's list do not change the row count.
     */
    public List<Team> teams = new ArrayList<Team>();
    public Context context;
    /**
     * Switches the check icons to their winner variants and enables the top spacer on the first
     * row.
     */
    public boolean winnerMode;
    public String leftTeamName;
    public String rightTeamName;
    public ItemListener listener;
    public long matchId;
    /**
     * Team id marked with iv_op. A value of 0 means not yet known, which makes each bind look it
     * up again in TeamCache until a non-null OpInfo is found.
     */
    public long selectedTeamId;

    /**
     * Null side names become empty strings so that the toUpperCase calls during binding cannot
     * fail. A null data list gives an empty adapter.
     */
    public SelectTeamsAdapter(Context context, List<Team> data, long matchId,
                              String leftTeamName, String rightTeamName) {
        this.context = context;
        this.matchId = matchId;
        this.leftTeamName = leftTeamName == null ? "" : leftTeamName;
        this.rightTeamName = rightTeamName == null ? "" : rightTeamName;
        if (data != null) {
            teams.addAll(data);
        }
    }

    @Override
    public int getItemCount() {
        return teams.size();
    }

    /**
     * Delegates to the base class, so every row shares the single view type that
     * onCreateViewHolder inflates.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Team item = teams.get(position);
        DataHolder dataHolder = (DataHolder) holder;
        // The lookup runs during binding rather than in the constructor. Once it yields an id,
        // later binds reuse it without asking TeamCache again.
        if (selectedTeamId == 0) {
            OpInfo opInfo = TeamCache.getOpInfo(matchId);
            if (opInfo != null) {
                selectedTeamId = opInfo.getTeamId();
            }
        }
        dataHolder.iv_op.setVisibility(item.getTeamId() == selectedTeamId ? View.VISIBLE : View.GONE);
        // The section title shows only on the first joined team that directly follows an unjoined
        // one. For example, joined flags [false, false, true, true] show it at position 2 only,
        // and position 0 never shows it.
        if (!(position > 0 && !teams.get(position - 1).isJoined() && item.isJoined())) {
            dataHolder.ll_title_container.setVisibility(View.GONE);
        } else {
            dataHolder.ll_title_container.setVisibility(View.VISIBLE);
        }
        // INVISIBLE rather than GONE keeps the icon's space, so joined and unjoined cards stay
        // aligned.
        dataHolder.cb.setVisibility(item.isJoined() ? View.INVISIBLE : View.VISIBLE);
        dataHolder.tv_team_name.setText(item.getTeamName());
        dataHolder.tv_left_team_name.setText(leftTeamName.toUpperCase());
        dataHolder.tv_left_members_count.setText(String.valueOf(item.getLeftCount()));
        dataHolder.tv_right_team_name.setText(rightTeamName.toUpperCase());
        dataHolder.tv_right_members_count.setText(String.valueOf(item.getRightCount()));
        dataHolder.tv_wk_count.setText(String.valueOf(item.getWkCount()));
        dataHolder.tv_bat_count.setText(String.valueOf(item.getBatCount()));
        dataHolder.tv_ar_count.setText(String.valueOf(item.getArCount()));
        dataHolder.tv_bowl_count.setText(String.valueOf(item.getBowlCount()));
        // The captain and vice-captain blocks mirror each other. Every branch resets the text,
        // background and image, so a recycled row never keeps the previous team's player.
        if (item.getcBean() != null) {
            TeamInfoPlayer cPlayer = item.getcBean();
            boolean leftTeam = cPlayer.isLeftTeam();
            // The background shows which side the player is from: shape_team_c_name for the left
            // team and shape_team_vc_name for the right. It does not depend on whether the player
            // is captain or vice-captain.
            dataHolder.tv_c.setBackgroundResource(leftTeam ? R.drawable.shape_team_c_name : R.drawable.shape_team_vc_name);
            dataHolder.tv_c.setText(cPlayer.getName());
            if (!TextUtils.isEmpty(cPlayer.getIcon())) {
                ImageLoader.loadUrlCached(context, cPlayer.getIcon(), dataHolder.iv_header_c);
            } else {
                dataHolder.iv_header_c.setImageDrawable(null);
            }
        } else {
            // Resource 0 removes the background entirely.
            dataHolder.tv_c.setBackgroundResource(0);
            dataHolder.tv_c.setText("");
            dataHolder.iv_header_c.setImageDrawable(null);
        }
        if (item.getVcBean() != null) {
            TeamInfoPlayer vcPlayer = item.getVcBean();
            boolean leftTeam = vcPlayer.isLeftTeam();
            dataHolder.tv_vc.setBackgroundResource(leftTeam ? R.drawable.shape_team_c_name : R.drawable.shape_team_vc_name);
            dataHolder.tv_vc.setText(vcPlayer.getName());
            if (!TextUtils.isEmpty(vcPlayer.getIcon())) {
                ImageLoader.loadUrlCached(context, vcPlayer.getIcon(), dataHolder.iv_header_vc);
            } else {
                dataHolder.iv_header_vc.setImageDrawable(null);
            }
        } else {
            dataHolder.tv_vc.setBackgroundResource(0);
            dataHolder.tv_vc.setText("");
            dataHolder.iv_header_vc.setImageDrawable(null);
        }
        // The top spacer appears only on row 0 in winner mode. The bottom spacer appears only on
        // the last row, for example on position 4 of 5 teams.
        dataHolder.top_margin.setVisibility(winnerMode && position == 0 ? View.VISIBLE : View.GONE);
        dataHolder.bottom_margin.setVisibility(position == teams.size() - 1 ? View.VISIBLE : View.GONE);
        // Edit, copy and share icons are always hidden in this adapter.
        dataHolder.ivCopy.setVisibility(View.GONE);
        dataHolder.ivEdit.setVisibility(View.GONE);
        dataHolder.ivShare.setVisibility(View.GONE);
        // The icon pair depends on both the check state and winnerMode, giving four possible
        // images.
        if (item.isCheck()) {   // 选中
            dataHolder.cb.setImageResource(winnerMode ? R.drawable.ic_choose_winner_select : R.drawable.ic_select_team);
        } else {    // 未选中
            dataHolder.cb.setImageResource(winnerMode ? R.drawable.ic_unselect_team2 : R.drawable.ic_unselect_team);
        }
        // Toggles the Team object itself, so the new state survives rebinding. The position passed
        // to the listener is the one captured at bind time.
        dataHolder.cb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.setCheck(!item.isCheck());
                if (listener != null) {
                    listener.onCheckChanged(position, item.isCheck());
                }
                // Rebinds every row rather than one item, so icons stay consistent with each
                // Team's check flag after the listener has had its chance to change them.
                notifyDataSetChanged();
            }
        });
        // Card taps only notify the listener and change no state here.
        dataHolder.cv.setOnClickListener(new View.OnClickListener() {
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
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the adapter's stored context and does not attach to the parent, which
        // RecyclerView requires.
        return new DataHolder(LayoutInflater.from(context).inflate(R.layout.item_select_teams, parent, false));
    }

    /**
     * Inner, non-static holder whose views ButterKnife fills when the holder is constructed.
     */
    public class DataHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cv)
        public CardView cv;
        @BindView(R.id.bottom_margin)
        public View bottom_margin;
        @BindView(R.id.top_margin)
        public View top_margin;
        @BindView(R.id.cb)
        public ImageView cb;
        @BindView(R.id.iv_edit)
        public ImageView ivEdit;
        @BindView(R.id.iv_copy)
        public ImageView ivCopy;
        @BindView(R.id.iv_share)
        public ImageView ivShare;
        @BindView(R.id.ll_title_container)
        public LinearLayout ll_title_container;
        @BindView(R.id.tv_team_name)
        public TextView tv_team_name;
        @BindView(R.id.tv_left_team_name)
        public TextView tv_left_team_name;
        @BindView(R.id.tv_left_members_count)
        public TextView tv_left_members_count;
        @BindView(R.id.tv_right_team_name)
        public TextView tv_right_team_name;
        @BindView(R.id.tv_right_members_count)
        public TextView tv_right_members_count;
        @BindView(R.id.tv_c)
        public TextView tv_c;
        @BindView(R.id.iv_header_c)
        public ImageView iv_header_c;
        @BindView(R.id.red_dot_c)
        public View red_dot_c;
        @BindView(R.id.tv_vc)
        public TextView tv_vc;
        @BindView(R.id.iv_header_vc)
        public ImageView iv_header_vc;
        @BindView(R.id.red_dot_vc)
        public View red_dot_vc;
        @BindView(R.id.tv_wk_count)
        public TextView tv_wk_count;
        @BindView(R.id.tv_bat_count)
        public TextView tv_bat_count;
        @BindView(R.id.tv_ar_count)
        public TextView tv_ar_count;
        @BindView(R.id.tv_bowl_count)
        public TextView tv_bowl_count;
        @BindView(R.id.iv_op)
        public ImageView iv_op;

        public DataHolder(@NonNull View itemView) {
            super(itemView);
            // The Unbinder returned here is not kept, so the holder's views stay bound for the
            // holder's whole life.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Replaces the contents of the adapter's list and rebinds all rows. The argument must not be
     * null, because addAll is called on it directly.
     */
    public void setTeams(List<Team> teams) {
        this.teams.clear();
        this.teams.addAll(teams);
        notifyDataSetChanged();
    }

    /**
     * Null becomes an empty string, as in the constructor. No notify is issued, so rows show the
     * new names when they are next bound.
     */
    public void setTeamNames(String leftTeamName, String rightTeamName) {
        this.leftTeamName = leftTeamName == null ? "" : leftTeamName;
        this.rightTeamName = rightTeamName == null ? "" : rightTeamName;
    }

    /**
     * Sets the mode before setTeams, so the notifyDataSetChanged inside setTeams rebinds rows with
     * the new mode already in effect.
     */
    public void setTeamsAndWinnerMode(List<Team> teams, boolean winnerMode) {
        this.winnerMode = winnerMode;
        setTeams(teams);
    }

    public void setListener(ItemListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks receive adapter positions. onCheckChanged receives the Team's check flag after the
     * toggle.
     */
    public interface ItemListener {
        void onItemClick(int position);

        void onCheckChanged(int position, boolean isCheck);
    }
}
