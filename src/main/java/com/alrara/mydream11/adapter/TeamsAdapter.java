/*
 * Shows a match's saved teams as cards in a RecyclerView. onCreateViewHolder inflates item_teams
 * into a DataHolder, whose fields ButterKnife fills. onBindViewHolder then writes one Team's
 * counts, captain and vice-captain into the card and flags the team recorded in TeamCache's OpInfo
 * for matchId. Taps on the card and on its edit, copy and share icons are passed out through
 * OnTeamActionListener as the bound position. The adapter keeps its own list, and setTeams
 * replaces that list and resets the remembered selected team.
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
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cricpanga.cricket.R;
import com.alrara.mydream11.bean.OpInfo;
import com.alrara.mydream11.bean.Team;
import com.alrara.mydream11.bean.TeamInfoPlayer;

import app.cache.TeamCache;
import app.config.AppSettings;
import app.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class TeamsAdapter extends RecyclerView.Adapter {
    public static final String TAG = TeamsAdapter.class.getSimpleName();
    /**
     * The adapter's own list: the constructor and setTeams copy the caller's entries into it, so
     * later adds or removes on the caller's list show up only through setTeams.
     */
    private List<Team> teams = new ArrayList<>();
    private OnTeamActionListener actionListener;
    private Context context;
    private long matchId;
    /**
     * A value of 0 means the selected team has not been read from TeamCache yet.
     */
    private long selectedTeamId;
    private String leftTeamName;
    private String rightTeamName;

    public TeamsAdapter(Context context, List<Team> teamBeans, long matchId, String leftTeamName, String rightTeamName) {
        this.context = context;
        this.matchId = matchId;
        // Null or empty names become "", so the toUpperCase calls in onBindViewHolder never run on
        // null.
        this.leftTeamName = TextUtils.isEmpty(leftTeamName) ? "" : leftTeamName;
        this.rightTeamName = TextUtils.isEmpty(rightTeamName) ? "" : rightTeamName;
        if (teamBeans != null)
            teams.addAll(teamBeans);
    }

    /**
     * Unlike the constructor, this method has no null check, so a null list makes addAll throw
     * NullPointerException.
     */
    public void setTeams(List<Team> teamBeans) {
        // Clearing the id makes the next bind read OpInfo again, so the mark follows the current
        // cache state.
        selectedTeamId = 0;
        teams.clear();
        teams.addAll(teamBeans);
        notifyDataSetChanged();
    }

    public void setActionListener(OnTeamActionListener actionListener) {
        this.actionListener = actionListener;
    }

    @Override
    public int getItemCount() {
        return teams.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the default type, so every row uses the one item_teams layout and
        // onCreateViewHolder ignores viewType.
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final Team team = teams.get(position);
        // The cast holds because onCreateViewHolder only ever returns a DataHolder.
        DataHolder dataHolder = (DataHolder) holder;

        // look up the team marked for this match once, lazily
        if (selectedTeamId == 0) {
            // If the cache has no OpInfo, the id stays 0 and the lookup repeats on every later
            // bind until one is found.
            OpInfo opInfo = TeamCache.getOpInfo(matchId);
            if (opInfo != null) {
                selectedTeamId = opInfo.getTeamId();
            }
        }
        // The marker icon appears only on the card whose team id equals the remembered id.
        dataHolder.iv_op.setVisibility(team.getTeamId() == selectedTeamId ? View.VISIBLE : View.GONE);
        dataHolder.tv_team_name.setText(team.getTeamName());
        dataHolder.tv_left_team_name.setText(leftTeamName.toUpperCase());
        dataHolder.tv_left_members_count.setText(String.valueOf(team.getLeftCount()));
        dataHolder.tv_right_team_name.setText(rightTeamName.toUpperCase());
        dataHolder.tv_right_members_count.setText(String.valueOf(team.getRightCount()));
        dataHolder.tv_wk_count.setText(String.valueOf(team.getWkCount()));
        dataHolder.tv_bat_count.setText(String.valueOf(team.getBatCount()));
        dataHolder.tv_ar_count.setText(String.valueOf(team.getArCount()));
        dataHolder.tv_bowl_count.setText(String.valueOf(team.getBowlCount()));
        //c
        if (team.getcBean() != null) {
            TeamInfoPlayer c = team.getcBean();
            // The background depends on the player's side, not on the role: a left-team player
            // gets the c shape and a right-team player gets the vc shape.
            dataHolder.tv_c.setBackgroundResource(c.isLeftTeam() ? R.drawable.shape_team_c_name : R.drawable.shape_team_vc_name);
            dataHolder.tv_c.setText(c.getName());
            if (!TextUtils.isEmpty(c.getIcon())) {
                ImageLoader.loadUrlCached(context, c.getIcon(), dataHolder.iv_header_c);
            } else {
                // The default head image is set explicitly because a recycled holder would
                // otherwise keep the previous team's picture.
                dataHolder.iv_header_c.setImageResource(R.mipmap.ic_default_cicle_head);
            }
        } else {
            // A resource id of 0 removes the background, which clears the styling a recycled card
            // may carry from an earlier team.
            dataHolder.tv_c.setBackgroundResource(0);
            dataHolder.tv_c.setText("");
            dataHolder.iv_header_c.setImageResource(R.mipmap.ic_default_cicle_head);
        }
        //vc
        if (team.getVcBean() != null) {
            TeamInfoPlayer vc = team.getVcBean();
            dataHolder.tv_vc.setBackgroundResource(vc.isLeftTeam() ? R.drawable.shape_team_c_name : R.drawable.shape_team_vc_name);
            dataHolder.tv_vc.setText(vc.getName());
            if (!TextUtils.isEmpty(vc.getIcon())) {
                ImageLoader.loadUrlCached(context, vc.getIcon(), dataHolder.iv_header_vc);
            } else {
                dataHolder.iv_header_vc.setImageResource(R.mipmap.ic_default_cicle_head);
            }
        } else {
            // Same reset as for the captain, so an empty vice-captain slot shows no leftover name
            // or picture.
            dataHolder.tv_vc.setBackgroundResource(0);
            dataHolder.tv_vc.setText("");
            dataHolder.iv_header_vc.setImageResource(R.mipmap.ic_default_cicle_head);
        }
        // The spacers pad only the ends of the list: with 3 teams, position 0 shows the top spacer
        // and position 2 shows the bottom one, and a single team shows both.
        dataHolder.top_margin.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        dataHolder.bottom_margin.setVisibility(position == (teams.size() - 1) ? View.VISIBLE : View.GONE);
        // copying is disabled once the team limit is reached
        dataHolder.ivCopy.setImageResource(teams.size() >= AppSettings.getMaxTeamNum() ? R.mipmap.ic_copy_full : R.mipmap.ic_copy);
        // When the limit is reached, the listener is removed as well as the icon changed. For
        // example, with a limit of 6 and 6 teams, every card shows ic_copy_full and copy taps do
        // nothing. Nulling the listener matters because a recycled view would otherwise keep its
        // old one.
        if (teams.size() >= AppSettings.getMaxTeamNum()) {
            dataHolder.ivCopy.setOnClickListener(null);
        } else {
            dataHolder.ivCopy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (actionListener != null) {
                        // The position is the one captured at bind time; setTeams calls
                        // notifyDataSetChanged, so every row is rebound with positions from the
                        // new list.
                        actionListener.onCopyClick(position);
                    }
                }
            });
        }
        dataHolder.ivEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onEditClick(position);
                }
            }
        });
        dataHolder.ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onShareClick(position);
                }
            }
        });
        //item
        dataHolder.cv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onCardClick(position);
                }
            }
        });
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view is inflated against the parent for its layout params but is not attached,
        // because RecyclerView attaches it itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_teams, parent, false);
        return new DataHolder(view);
    }

    /**
     * Not static, so each holder belongs to an adapter instance. Its fields have package access so
     * the binding class in the same package can assign them.
     */
    class DataHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cv)
        CardView cv;
        @BindView(R.id.tv_team_name)
        TextView tv_team_name;
        @BindView(R.id.tv_left_team_name)
        TextView tv_left_team_name;
        @BindView(R.id.tv_left_members_count)
        TextView tv_left_members_count;
        @BindView(R.id.tv_right_team_name)
        TextView tv_right_team_name;
        @BindView(R.id.tv_right_members_count)
        TextView tv_right_members_count;
        @BindView(R.id.tv_c)
        TextView tv_c;
        @BindView(R.id.iv_header_c)
        ImageView iv_header_c;
        @BindView(R.id.red_dot_c)
        View red_dot_c;
        @BindView(R.id.tv_vc)
        TextView tv_vc;
        @BindView(R.id.iv_header_vc)
        ImageView iv_header_vc;
        @BindView(R.id.red_dot_vc)
        View red_dot_vc;
        @BindView(R.id.tv_wk_count)
        TextView tv_wk_count;
        @BindView(R.id.tv_bat_count)
        TextView tv_bat_count;
        @BindView(R.id.tv_ar_count)
        TextView tv_ar_count;
        @BindView(R.id.tv_bowl_count)
        TextView tv_bowl_count;
        @BindView(R.id.top_margin)
        View top_margin;
        @BindView(R.id.bottom_margin)
        View bottom_margin;
        @BindView(R.id.iv_edit)
        ImageView ivEdit;
        @BindView(R.id.iv_copy)
        ImageView ivCopy;
        @BindView(R.id.iv_share)
        ImageView ivShare;
        @BindView(R.id.iv_op)
        ImageView iv_op;


        public DataHolder(@NonNull View itemView) {
            super(itemView);
            // Fills every @BindView field from itemView. This must finish before onBindViewHolder
            // touches the fields.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives positions in the adapter's list. A listener is optional, and each click checks for
     * null before calling it.
     */
    public interface OnTeamActionListener {
        void onCardClick(int position);

        void onShareClick(int position);

        void onCopyClick(int position);

        void onEditClick(int position);
    }
}
