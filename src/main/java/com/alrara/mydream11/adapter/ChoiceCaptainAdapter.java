/*
 * Lists a team's players for choosing captain and vice-captain, one row per TeamInfoPlayer,
 * showing name, points, avatar, a team-role tag and pick rates. The adapter only renders: taps on
 * C, VC or the avatar go to OnCaptainChangeListener with the row position, and the adapter never
 * changes the players' flags itself, so a choice shows only after setPlayers or another notify
 * call. displayMode decides whether extra spacing separates runs of player types. The list is held
 * by reference, not copied.
 */
package com.alrara.mydream11.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cricpanga.cricket.R;
import com.xuexiang.xui.widget.imageview.RadiusImageView;
import com.alrara.mydream11.bean.TeamInfoPlayer;

import app.util2.CurrencyFormatter;
import app.image.ImageLoader;

import java.util.List;

/**
 * @describe编辑队伍适配器
 */
public class ChoiceCaptainAdapter extends RecyclerView.Adapter{

    /**
     * Grouped mode adds a gap wherever the next row's type differs, which forms visual groups when
     * the list is ordered by type.
     */
    public static final int MODE_GROUPED = 0;

    public static final int MODE_LIST = 1;

    /**
     * Shared with the caller, so outside changes appear only after a notify call such as
     * setPlayers.
     */
    public List<TeamInfoPlayer> players;

    public Context context;
    public int displayMode = MODE_GROUPED;
    public ChoiceCaptainAdapter(Context cxt, List<TeamInfoPlayer> items, int displayMode){
        context = cxt;
        this.players = items;
        this.displayMode = displayMode;
    }




    @Override
    public int getItemCount() {
        return players ==null?0: players.size();
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        TeamInfoPlayer player = this.players.get(position);
        DataHolder dataHolder = (DataHolder) holder;

        dataHolder.tv_name.setText(player.getName());
        // tv_team_info carries the player's points, not team details.
        dataHolder.tv_team_info.setText(CurrencyFormatter.formatDecimal(player.getPoints()));

        // Both branches set the image, so a recycled row without an icon does not keep another
        // player's photo.
        if (!TextUtils.isEmpty(player.getIcon())) {
            ImageLoader.loadUrlWithCallback(context, player.getIcon(), dataHolder.iv_header);
        } else {
            dataHolder.iv_header.setImageResource(R.mipmap.ic_header);
        }

        dataHolder.tv_c_sb.setText(CurrencyFormatter.formatDecimal(player.getCselectionRate()) + "%");
        dataHolder.tv_vc_sb.setText(CurrencyFormatter.formatDecimal(player.getVcSelectionRate()) + "%");

        // For team "ind" and type "all" the tag reads "IND-AR", and for type "BAT" it reads
        // "IND-BAT". The team name and type must both be non-null here.
        String teamRole = player.getTeamName().toUpperCase() + "-" + (player.getType().equalsIgnoreCase("ALL")?"AR":player.getType());
        dataHolder.tv_team_role.setText(teamRole);
        // The tag is enabled only for players whose isLeftTeam is true.
        dataHolder.tv_team_role.setEnabled(player.isLeftTeam());

        // A chosen captain shows its multiplier "2x" on the checked shape, and a chosen
        // vice-captain below shows "1.5x". Unchosen rows go back to the letter labels, so recycled
        // rows are always reset.
        if (player.isC()) {
            dataHolder.tvC.setText("2x");
            dataHolder.tvC.setTextColor(ContextCompat.getColor(context, R.color.color_white));
            dataHolder.tvC.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_captainer_checked));
        } else {
            dataHolder.tvC.setText("C");
            dataHolder.tvC.setTextColor(ContextCompat.getColor(context, R.color.color_808080));
            dataHolder.tvC.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_captainer_uncheck));
        }

        if (player.isVc()) {
            dataHolder.tvVC.setText("1.5x");
            dataHolder.tvVC.setTextColor(ContextCompat.getColor(context, R.color.color_white));
            dataHolder.tvVC.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_captainer_checked));
        } else {
            dataHolder.tvVC.setText("VC");
            dataHolder.tvVC.setTextColor(ContextCompat.getColor(context, R.color.color_808080));
            dataHolder.tvVC.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_captainer_uncheck));
        }

        // For types BAT, BAT, BOWL, row 0 gets no gap, row 1 gets bottom_margin2 because BOWL
        // differs, and row 2 skips the type check as the last row. The type comparison ignores
        // case.
        if (displayMode == MODE_GROUPED) {
            if (position < players.size()-1 && player.getType() != null && !player.getType().equalsIgnoreCase(players.get(position+1).getType())) {
                dataHolder.bottom_margin2.setVisibility(View.VISIBLE);
            } else {
                dataHolder.bottom_margin2.setVisibility(View.GONE);
            }
        } else {
            dataHolder.bottom_margin2.setVisibility(View.GONE);
        }

        // Only the final row gets bottom spacing, in either mode.
        if (position == players.size()-1) {
            dataHolder.bottom_margin.setVisibility(View.VISIBLE);
        } else {
            dataHolder.bottom_margin.setVisibility(View.GONE);
        }

        // The C and VC clicks are wired only when a listener exists at bind time, while the avatar
        // click below checks at tap time. A listener set after binding therefore reaches C and VC
        // only once rows are rebound.
        if(listener != null){
            dataHolder.tvC.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                        // isC is true for the captain button and false for the vice-captain
                        // button.
                        listener.onCaptainChange(position, true);
                }
            });
            dataHolder.tvVC.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                        listener.onCaptainChange(position, false);
                }
            });
        }
        
        dataHolder.iv_header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // posClick is always true from this adapter.
                    listener.onHeaderClick(position, true);
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        return new DataHolder(LayoutInflater.from(context).inflate(R.layout.item_choice_captain, parent, false));
    }


    /**
     * Swaps the reference and redraws every row.
     */
    public void setPlayers(List<TeamInfoPlayer> players) {
        this.players = players;
        this.notifyDataSetChanged();
    }

    /**
     * Every row's spacer visibility depends on the mode, so all rows are rebound.
     */
    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
        this.notifyDataSetChanged();
    }

    public class DataHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.bottom_margin)
        public View bottom_margin;
        @BindView(R.id.bottom_margin2)
        public View bottom_margin2;
        @BindView(R.id.ll_container)
        public LinearLayout ll_container;
        @BindView(R.id.iv_header)
        public RadiusImageView iv_header;
        @BindView(R.id.tv_name)
        public TextView tv_name;
        @BindView(R.id.tv_team_info)
        public TextView tv_team_info;
        @BindView(R.id.tv_c)
        public TextView tvC;
        @BindView(R.id.tv_vc)
        public TextView tvVC;
        @BindView(R.id.divider)
        public View divider;
        @BindView(R.id.tv_c_sb)
        public TextView tv_c_sb;
        @BindView(R.id.tv_vc_sb)
        public TextView tv_vc_sb;
        @BindView(R.id.tv_team_role)
        public TextView tv_team_role;

        public DataHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
    public interface OnCaptainChangeListener{
        void onHeaderClick(int position, boolean posClick);
        void onCaptainChange(int position, boolean isC);
    }

    public OnCaptainChangeListener listener;

    public void setOnCaptainChangeListener(OnCaptainChangeListener listener) {
        this.listener = listener;
    }
}
