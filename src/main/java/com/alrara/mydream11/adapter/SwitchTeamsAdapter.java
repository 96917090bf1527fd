/*
 * Shows a list of Team rows in a RecyclerView for picking one team and reports taps back to the
 * caller. The adapter keeps its own copy of the teams, filled in the constructor and replaced as a
 * whole by replaceTeams, which redraws every row. onCreateViewHolder inflates item_switch_teams
 * into a DataHolder, and onBindViewHolder fills in the team name, captain, vice captain, a joined
 * marker and a selected or unselected look taken from the Team's check flag. Preview and row taps
 * are forwarded by position to the listener set through setListener, and are ignored while none is
 * set. The adapter never changes a check flag itself.
 */
package com.alrara.mydream11.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cricpanga.cricket.R;
import com.alrara.mydream11.bean.Team;

import java.util.ArrayList;
import java.util.List;

public class SwitchTeamsAdapter extends RecyclerView.Adapter {
    public static final String TAG = "SwitchTeamsAdapter";
    public Context context;
    /**
     * The adapter's own list, so later changes to the list passed in do not reach the adapter
     * until replaceTeams is called.
     */
    public List<Team> teams = new ArrayList<>();
    public OnTeamClickListener listener;

    public SwitchTeamsAdapter(Context context, List<Team> teams) {
        this.context = context;
        // A null list leaves the adapter empty instead of failing.
        if (teams != null) {
            this.teams.addAll(teams);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the default view type, which is why onBindViewHolder can cast each holder
        // to DataHolder.
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Team bean = teams.get(position);
        DataHolder dataHolder = (DataHolder) holder;
        dataHolder.tv_team_name.setText(bean.getTeamName());
        // captain vice
        if (bean.getcBean() != null){
            dataHolder.tv_captain.setText(bean.getcBean().getName());
        } else {
            dataHolder.tv_captain.setText("");
        }
        if (bean.getVcBean() != null){
            dataHolder.tv_vice_captain.setText(bean.getVcBean().getName());
        } else {
            dataHolder.tv_vice_captain.setText("");
        }
        // Joined teams show the already-added label; other teams hide it with GONE so that it
        // takes no space.
        dataHolder.tv_already_add.setVisibility(bean.isJoined()? View.VISIBLE:View.GONE);
        // Last bottom margin
        dataHolder.bottom_margin.setVisibility(position == teams.size() - 1 ?
                View.VISIBLE : View.GONE);
        // selected item bg change
        GradientDrawable bg = bean.isCheck() ?
                (GradientDrawable) ContextCompat.getDrawable(context, R.drawable.shape_switch_team_selected) :
                (GradientDrawable) ContextCompat.getDrawable(context, R.drawable.shape_bg_dialog);
        // The background follows isCheck on every bind, so a recycled row never keeps the
        // highlight of the team it showed before.
        dataHolder.ll_root.setBackground(bg);

        dataHolder.iv_select.setBackgroundResource(bean.isCheck() ?
                R.drawable.ic_select_team : R.drawable.ic_unselect_team2);

        // preview current team.
        dataHolder.ll_preview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // The position captured at bind time stays valid because every list change
                    // goes through notifyDataSetChanged, which rebinds all rows.
                    listener.onPreviewClicked(position);
                }
            }
        });
        // selected or unselected
        dataHolder.ll_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // Only reports the tap. To move the highlight, the listener must update the
                    // check flags and refresh the adapter.
                    listener.onTeamSelected(position);
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_switch_teams, parent, false);
        return new DataHolder(view);
    }

    @Override
    public int getItemCount() {
        return teams.size();
    }

    public class DataHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_preview)
        public LinearLayout ll_preview;
        @BindView(R.id.bottom_margin)
        public View bottom_margin;
        @BindView(R.id.tv_vice_captain)
        public TextView tv_vice_captain;
        @BindView(R.id.tv_captain)
        public TextView tv_captain;
        @BindView(R.id.tv_already_add)
        public TextView tv_already_add;
        @BindView(R.id.tv_team_name)
        public TextView tv_team_name;
        @BindView(R.id.iv_select)
        public ImageView iv_select;
        @BindView(R.id.ll_root)
        public LinearLayout ll_root;

        public DataHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Callbacks receive the adapter position of the tapped row, which indexes the list that was
     * last handed to this adapter.
     */
    public interface OnTeamClickListener{
        void onTeamSelected(int pos);
        void onPreviewClicked(int pos);
    }

    public void setListener(OnTeamClickListener listener) {
        this.listener = listener;
    }

    /**
     * Expects a non-null list, since addAll is called on it directly; every row is redrawn rather
     * than single changes being animated.
     */
    public void replaceTeams(List<Team> teams) {
        this.teams.clear();
        this.teams.addAll(teams);
        notifyDataSetChanged();
    }
}
