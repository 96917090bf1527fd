/*
 * Shows leaderboard entries in a RecyclerView, one item_leaderboard row per LeaderBoard. Each bind
 * first resets the optional views and shows the ones the current displayMode needs, via
 * updateItemVisibility. It then sets the name, the current-user highlight and the switch icon, and
 * wires three click targets to an optional OnLeaderBoardClickListener by adapter position.
 * setLeaderBoardsWithMode replaces the list and displayMode together and refreshes every row.
 * maxCount only decides the bottom spacer of the last row and is read at bind time.
 */
package com.alrara.mydream11.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cricpanga.cricket.R;
import com.alrara.mydream11.bean.LeaderBoard;

import app.util2.CurrencyFormatter;
import app.util2.UserSession;

import java.util.List;

//排行榜
public class LeaderBoardAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<LeaderBoard> leaderBoards;
    /**
     * Expected total number of rows; when the list holds fewer, the last row shows the bottom
     * spacer. Left at 0, the spacer never shows. setMaxCount does not refresh rows, so a new value
     * appears only on the next bind.
     */
    public int maxCount;//max数量 默认为0
    /**
     * Modes other than 0, 1 and 2 hide every optional view and the switch icon, because neither
     * switch below has a case for them.
     */
    public int displayMode;//0没有任何状态 1有排名箭头 2有胜利
    public OnLeaderBoardClickListener listener;

    /**
     * Leaves displayMode at 0, which is the switch-icon mode.
     */
    public LeaderBoardAdapter(Context context, List<LeaderBoard> leaderBoards) {
        this.context = context;
        this.leaderBoards = leaderBoards;
    }

    public LeaderBoardAdapter(Context context, List<LeaderBoard> leaderBoards, int displayMode) {
        this.displayMode = displayMode;
        this.context = context;
        this.leaderBoards = leaderBoards;
    }

    public void setLeaderBoards(List<LeaderBoard> leaderBoards) {
        this.leaderBoards = leaderBoards;
        notifyDataSetChanged();
    }

    public void setLeaderBoardsWithMode(List<LeaderBoard> leaderBoards,int mode) {
        this.displayMode=mode;
        this.leaderBoards = leaderBoards;
        notifyDataSetChanged();
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setListener(OnLeaderBoardClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list yields no rows, so onBindViewHolder and updateItemVisibility, which read
        // leaderBoards without a null check, only run while it is non-null.
        return leaderBoards == null ? 0 : leaderBoards.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        LeaderBoard leaderBoard = leaderBoards.get(position);
        DataHolder dataHolder = (DataHolder) holder;
        // Must run before the lines below. In mode 0 it makes ivSwitchTeam VISIBLE on every row,
        // and the current-user check below narrows that to the user's own row. Example in mode 0:
        // another user's row has the icon hidden again, while the user's own row keeps it visible.
        updateItemVisibility((DataHolder) holder, position);
        dataHolder.tvTeamName.setText(leaderBoard.getName());
        //当前用户
        if (leaderBoard.getUserId() == UserSession.getUserId()) {
            if (displayMode == 0) {
                dataHolder.ivSwitchTeam.setVisibility(View.VISIBLE);
            } else {
                dataHolder.ivSwitchTeam.setVisibility(View.GONE);
            }
            // The current user's row gets the tinted background. The else branch resets it to
            // white because recycled views keep the colour from their last bind.
            dataHolder.flBg.setBackgroundColor(ContextCompat.getColor(context, R.color.color_FFF4DD));
        } else {
            dataHolder.ivSwitchTeam.setVisibility(View.GONE);
            dataHolder.flBg.setBackgroundColor(ContextCompat.getColor(context, R.color.color_white));
        }
        // Listeners are replaced on every bind and report the position the row had when it was
        // bound; with no listener set, taps do nothing.
        dataHolder.ivHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onHeaderClick(position);
                }
            }
        });
        //更换
        dataHolder.ivSwitchTeam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSwitchClick(position);
                }
            }
        });
        dataHolder.llContainer.setOnClickListener(new View.OnClickListener() {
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
        // attachToRoot is false so RecyclerView adds the row itself, while parent still supplies
        // the layout params.
        return new DataHolder(LayoutInflater.from(context).inflate(R.layout.item_leaderboard, parent, false));
    }

    /**
     * ButterKnife.bind in the constructor fills these fields from itemView through the generated
     * binding, so they are non-null once the holder exists.
     */
    public class DataHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_team_name)
        public TextView tvTeamName;

        @BindView(R.id.iv_header)
        public ImageView ivHeader;

        //线上队伍   排行榜里可更换队伍
        @BindView(R.id.iv_switch_team)
        public ImageView ivSwitchTeam;

        @BindView(R.id.ll_container)
        public LinearLayout llContainer;

        //用户bg
        @BindView(R.id.fl_bg)
        public FrameLayout flBg;

        @BindView(R.id.divider)
        public View divider;
        @BindView(R.id.bottom_margin)
        public RelativeLayout bottom_margin;
        @BindView(R.id.ll_rank)
        public View ll_rank;
        @BindView(R.id.tv_point)
        public TextView tv_point;
        @BindView(R.id.tv_team_ranking)
        public TextView tv_team_ranking;
        @BindView(R.id.iv_status)
        public ImageView iv_status;
        @BindView(R.id.ll_win)
        public LinearLayout ll_win;
        @BindView(R.id.tv_win)
        public TextView tv_win;

        public DataHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Hides every optional view first so a recycled row does not keep views from a previous mode
     * or entry, then shows only what displayMode calls for.
     */
    private void updateItemVisibility(DataHolder dataHolder, int position) {
        //各种数据的view初始化全部隐藏,根据类型统一显示
        dataHolder.ivSwitchTeam.setVisibility(View.GONE);
        dataHolder.tv_point.setVisibility(View.GONE);
        dataHolder.bottom_margin.setVisibility(View.GONE);
        dataHolder.ll_rank.setVisibility(View.GONE);
        dataHolder.iv_status.setVisibility(View.GONE);
        dataHolder.ll_win.setVisibility(View.GONE);

        // Example: with 5 entries and maxCount 10, only the row at position 4 shows the spacer.
        // With 10 or more entries, or with maxCount 0, no row shows it.
        if (position == leaderBoards.size() - 1 && leaderBoards.size() < maxCount) {
            dataHolder.bottom_margin.setVisibility(View.VISIBLE);
        } else {
            dataHolder.bottom_margin.setVisibility(View.GONE);
        }
        switch (displayMode) {
            case 0:
                dataHolder.ivSwitchTeam.setVisibility(View.VISIBLE);
                break;
            case 1:
                dataHolder.tv_point.setVisibility(View.VISIBLE);
                dataHolder.ll_rank.setVisibility(View.VISIBLE);
                dataHolder.iv_status.setVisibility(View.VISIBLE);
                // Points go through formatDecimal and rank through formatInteger. ll_win shows
                // only when getResult is non-empty, and TextUtils.isEmpty counts null as empty.
                dataHolder.tv_point.setText(CurrencyFormatter.formatDecimal(leaderBoards.get(position).getPoints()));
                dataHolder.tv_team_ranking.setText(CurrencyFormatter.formatInteger(leaderBoards.get(position).getRank()));
                if (TextUtils.isEmpty(leaderBoards.get(position).getResult())) {
                    //如果没有胜利数值
                    dataHolder.ll_win.setVisibility(View.GONE);
                } else {
                    //如果有胜利数值
                    dataHolder.ll_win.setVisibility(View.VISIBLE);
                    dataHolder.tv_win.setText(leaderBoards.get(position).getResult());
                }
                // State 0 gives ic_status_mid, 1 gives ic_status_up and 2 gives ic_status_down.
                // Any other value sets no image, so the view keeps the drawable it already had.
                switch (leaderBoards.get(position).getState()) {
                    case 0:
                        dataHolder.iv_status.setImageResource(R.mipmap.ic_status_mid);
                        break;
                    case 1:
                        dataHolder.iv_status.setImageResource(R.mipmap.ic_status_up);
                        break;
                    case 2:
                        dataHolder.iv_status.setImageResource(R.mipmap.ic_status_down);
                        break;
                }
                break;
            // Same as mode 1 but without the status arrow, and the current user's result gets a
            // prefix.
            case 2:
                dataHolder.tv_point.setVisibility(View.VISIBLE);
                dataHolder.ll_rank.setVisibility(View.VISIBLE);
                dataHolder.iv_status.setVisibility(View.GONE);
                dataHolder.tv_point.setText(CurrencyFormatter.formatDecimal(leaderBoards.get(position).getPoints()));
                dataHolder.tv_team_ranking.setText(CurrencyFormatter.formatInteger(leaderBoards.get(position).getRank()));

                if (TextUtils.isEmpty(leaderBoards.get(position).getResult())) {
                    //如果没有胜利数值
                    dataHolder.ll_win.setVisibility(View.GONE);
                } else {
                    //如果有胜利数值
                    dataHolder.ll_win.setVisibility(View.VISIBLE);
                    // Example: for the current user a result of "Won" reads "YOU Won"; every other
                    // user sees the plain result.
                    dataHolder.tv_win.setText(leaderBoards.get(position).getUserId() == UserSession.getUserId() ? "YOU " + leaderBoards.get(position).getResult() : leaderBoards.get(position).getResult());
                }
                break;
        }
    }

    /**
     * Each callback receives the adapter position captured at bind time. onSwitchClick comes from
     * ivSwitchTeam, onHeaderClick from ivHeader and onItemClick from llContainer.
     */
    public interface OnLeaderBoardClickListener {
        void onSwitchClick(int position);

        void onHeaderClick(int position);

        void onItemClick(int position);
    }
}
