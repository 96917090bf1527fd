/*
 * Shows one row per player with name, team and type, photo, points and selection rate, and reports
 * row taps to an optional listener. onCreateViewHolder inflates a row and wraps it in a DataHolder
 * whose fields ButterKnife fills. onBindViewHolder then copies one player's data into those
 * fields. setPlayers swaps the list and redraws every row. setListener may be called before or
 * after binding, because the click handler reads the field only when a tap happens.
 */
package com.alrara.mydream11.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cricpanga.cricket.R;
import com.xuexiang.xui.widget.imageview.RadiusImageView;
import com.alrara.mydream11.bean.TeamInfoPlayer;

import app.image.ImageLoader;
import app.util2.ColorAndSizeTextUtil;
import app.util2.CurrencyFormatter;

import java.util.List;

public class PalyerStatsAdapter extends RecyclerView.Adapter {

    public Context context;
    /**
     * The caller's list is kept as it is, not copied, and may be null; getItemCount then reports
     * zero rows.
     */
    public List<TeamInfoPlayer> players;

    public PalyerStatsAdapter(Context context, List<TeamInfoPlayer> players) {
        this.context = context;
        this.players = players;
    }

    @Override
    public int getItemCount() {
        return players == null ? 0 : players.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final TeamInfoPlayer player = players.get(position);
        DataHolder dataHolder = (DataHolder) holder;
        dataHolder.tv_name.setText(player.getName());
        // Team name in upper case, two spaces, a dash, two spaces, then the type: team "abc" with
        // type "BAT" gives "ABC  -  BAT".
        String team_info = player.getTeamName().toUpperCase() + "  -  " + player.getType();
        ColorAndSizeTextUtil.highlightStyle(dataHolder.tv_team_info, team_info, new String[]{player.getTeamName()}, dataHolder.tv_team_info.getTextSize(), true, context.getResources().getColor(R.color.color_999999));

        // TextUtils.isEmpty is true for both null and empty icons, so either case falls back to
        // the bundled header image.
        if (TextUtils.isEmpty(player.getIcon())) {
            dataHolder.iv_header.setImageResource(R.mipmap.ic_header);
        } else {
            ImageLoader.loadUrlWithCallback(context, player.getIcon(), dataHolder.iv_header);
        }

        dataHolder.tv_select_by.setText(CurrencyFormatter.formatDecimal(player.getSelectionRate()) + "%");
        dataHolder.tv_point.setText(CurrencyFormatter.formatDecimal(player.getPoints()));
        // Each of these properties is set in both branches because rows are recycled. Otherwise a
        // highlighted background or a visible marker would carry over to another player's row.
        dataHolder.itemView.setBackgroundColor(player.isMy() ? context.getResources().getColor(R.color.color_FFF4DD) : Color.WHITE);
        dataHolder.iv_dt.setVisibility(player.getDreamTeamRole() == null ? View.GONE : View.VISIBLE);
        // A fresh handler on each bind captures this row's position. The listener field is checked
        // only at tap time, so taps made while no listener is set are ignored.
        dataHolder.ll_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    listener.onPlayerClick(position);
                }
            }
        });
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DataHolder(LayoutInflater.from(context).inflate(R.layout.item_player_stats, parent, false));
    }


    public void setPlayers(List<TeamInfoPlayer> players){
        this.players = players;
        notifyDataSetChanged();
    }

    public class DataHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_container)
        public LinearLayout ll_container;
        @BindView(R.id.iv_header)
        public RadiusImageView iv_header;
        @BindView(R.id.tv_name)
        public TextView tv_name;
        @BindView(R.id.tv_team_info)
        public TextView tv_team_info;
        @BindView(R.id.tv_point)
        public TextView tv_point;
        @BindView(R.id.tv_select_by)
        public TextView tv_select_by;
        @BindView(R.id.iv_dt)
        public ImageView iv_dt;

        public DataHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    public OnPlayerClickListener listener;

    public interface OnPlayerClickListener{
        void onPlayerClick(int position);
    }

    public void setListener(OnPlayerClickListener listener) {
        this.listener = listener;
    }
}
