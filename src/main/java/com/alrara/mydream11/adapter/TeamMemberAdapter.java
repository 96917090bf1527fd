/*
 * Lists TeamInfoPlayer rows for choosing team members, showing each player's name, team and role,
 * selection rate, credits, points, photo and lineup status. The adapter holds the caller's list by
 * reference, which replacePlayers swaps out. It reads the flags dimAllUnchecked, dimUncheckedLeft
 * and dimUncheckedRight and the value maxCredits to fade rows to half opacity. onBindViewHolder
 * works out that opacity, and the click handlers pass it on to the OnMemberSelectListener as
 * isDimClick, so the listener decides what a tap on a faded row means. Flag changes take effect
 * only on the next bind.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cricpanga.cricket.R;
import com.alrara.mydream11.bean.TeamInfoPlayer;

import app.config.Constants;
import app.util2.CurrencyFormatter;
import app.image.ImageLoader;

import java.util.List;

/**
 * select team members adapter
 */
public class TeamMemberAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<TeamInfoPlayer> players;
    public String label;
    /**
     * Credits still available; an unchecked player who costs more than this is faded. It stays at
     * Constants.DEFAULT_PERCENT until setMaxCredits is called.
     */
    public double maxCredits = Constants.DEFAULT_PERCENT;
    public int mode;
    /**
     * When more than one flag is set, onBindViewHolder applies only the first true one, in the
     * order all, left, right.
     */
    public boolean dimAllUnchecked, dimUncheckedLeft,
            dimUncheckedRight;
    public OnMemberSelectListener listener;

    public TeamMemberAdapter(Context context, List<TeamInfoPlayer> players, String label, int mode) {
        this.context = context;
        // Kept by reference, not copied, so changes to the caller's list appear once the adapter
        // is notified.
        this.players = players;
        this.label = label == null ? "" : label;
        this.mode = mode;
    }

    public void setDimAllUnchecked(boolean dimAllUnchecked) {
        this.dimAllUnchecked = dimAllUnchecked;
    }

    public void setDimUncheckedRight(boolean dimUncheckedRight) {
        this.dimUncheckedRight = dimUncheckedRight;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DataHolder(LayoutInflater.from(context).inflate(R.layout.item_team_members, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TeamInfoPlayer bean = players.get(position);
        // Every holder is a DataHolder, because onCreateViewHolder creates no other type.
        DataHolder dataHolder = (DataHolder) holder;
        // Last view it's margin bottom.
        dataHolder.bottom_margin.setVisibility(position == players.size() - 1 ?
                View.VISIBLE : View.GONE);

        dataHolder.tv_name.setText(bean.getName());
        // For example, team name "ind" with type "ALL" gives "IND-AR", and type "BAT" gives
        // "IND-BAT"; both getters must return non-null values.
        String teamRole = bean.getTeamName().toUpperCase() + "-"
                + (bean.getType().equalsIgnoreCase("ALL") ? "AR" : bean.getType());
        dataHolder.tv_team_role.setText(teamRole);
        // The enabled state separates left-team players from right-team players in the role label.
        dataHolder.tv_team_role.setEnabled(bean.isLeftTeam());
        dataHolder.tv_team_info.setText(context.getString(R.string.team_sel_by)
                + CurrencyFormatter.formatDecimal(bean.getSelectionRate()) + "%");

        // An empty or null icon URL falls back to the default header image, so a recycled row
        // never shows another player's photo.
        if (!TextUtils.isEmpty(bean.getIcon())) {
            ImageLoader.loadUrlWithCallback(context, bean.getIcon(), dataHolder.iv_header);
        } else {
            dataHolder.iv_header.setImageResource(R.mipmap.ic_header);
        }

        dataHolder.tv_credits.setText(String.valueOf(CurrencyFormatter.format(bean.getCredits())));
        dataHolder.tv_point.setText(CurrencyFormatter.formatDecimal(bean.getPoints()));
        // Checked players get the highlight colour, and all other players are reset to white.
        dataHolder.rl_container.setBackgroundColor(bean.isChecked() ?
                context.getResources().getColor(R.color.color_FFF4DD) : Color.WHITE);

        dataHolder.iv_add_member.setImageResource(bean.isChecked() ?
                R.mipmap.ic_delete_member : R.mipmap.ic_add_member);

        // Dim the unchecked item
        if (dimAllUnchecked) {
            // all the items dim
            dataHolder.ll_container.setAlpha(bean.isChecked() ? 1f : 0.5f);
        } else if (dimUncheckedLeft) {
            // just dim left team item
            dataHolder.ll_container.setAlpha(!bean.isChecked() && bean.isLeftTeam() ?
                    0.5f : 1f);
        } else if (dimUncheckedRight) {
            // just dim right team item
            dataHolder.ll_container.setAlpha(!bean.isChecked() && !bean.isLeftTeam() ?
                    0.5f : 1f);
        } else {
            // Re-display the item
            dataHolder.ll_container.setAlpha(1f);
        }

        // if credits not enough , dim the items
        if (dataHolder.ll_container.getAlpha() == 1f) {
            // The credit check runs only on rows that are still fully opaque, so a row already
            // faded by a side flag stays faded. Example: with maxCredits 7.5, an unchecked player
            // worth 8.0 gets 0.5, while a checked player worth 8.0 stays at 1 so that it can still
            // be removed.
            dataHolder.ll_container.setAlpha(bean.isChecked() || !(maxCredits < bean.getCredits()) ?
                    1f : 0.5f);
        }

        // Only PLAYING and NOT_PLAYING show the lineup badge, and any other status hides it. A
        // null status throws here, because a switch on a String calls hashCode.
        switch (bean.getLineupStatus()) {
            case "PLAYING":
                dataHolder.ll_anounced.setVisibility(View.VISIBLE);
                dataHolder.view_anounced_point.setBackgroundResource(R.drawable.shape_green_point_8);
                dataHolder.tv_anounced.setText(bean.getLineupText());
                dataHolder.tv_anounced.setTextColor(ContextCompat
                        .getColor(context, R.color.color_00B137));
                break;
            case "NOT_PLAYING":
                dataHolder.ll_anounced.setVisibility(View.VISIBLE);
                dataHolder.view_anounced_point.setBackgroundResource(R.drawable.shape_red_point_8);
                dataHolder.tv_anounced.setText(bean.getLineupText());
                dataHolder.tv_anounced.setTextColor(ContextCompat
                        .getColor(context, R.color.color_DD0000));
                break;
            default:
                dataHolder.ll_anounced.setVisibility(View.GONE);
        }

        dataHolder.rl_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // isDimClick is read from the row's current alpha, so it reflects the fade
                    // worked out at the last bind.
                    boolean state = listener.onRowClicked(position,
                            dataHolder.ll_container.getAlpha() < 1f);
                    // Only a true return redraws all rows, which re-runs every fade and credit
                    // check after a selection changes.
                    if (state) {
                        notifyDataSetChanged();
                    }
                }
            }
        });
        // Photo taps pass the same dim state but never trigger a redraw.
        dataHolder.iv_header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onPhotoClicked(position,
                            dataHolder.ll_container.getAlpha() < 1f);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return players == null ? 0 : players.size();
    }

    public void setDimUncheckedLeft(boolean dimUncheckedLeft) {
        this.dimUncheckedLeft = dimUncheckedLeft;
    }

    /**
     * Only rows bound from now on use the new value; call notifyDataSetChanged or replacePlayers
     * to update the rows already on screen.
     */
    public void setMaxCredits(double maxCredits) {
        this.maxCredits = maxCredits;
    }

    public class DataHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.bottom_margin)
        public View bottom_margin;
        @BindView(R.id.ll_container)
        public LinearLayout ll_container;
        @BindView(R.id.rl_container)
        public RelativeLayout rl_container;
        @BindView(R.id.iv_header)
        public ImageView iv_header;
        @BindView(R.id.tv_name)
        public TextView tv_name;
        @BindView(R.id.tv_team_info)
        public TextView tv_team_info;
        @BindView(R.id.tv_point)
        public TextView tv_point;
        @BindView(R.id.tv_credits)
        public TextView tv_credits;
        @BindView(R.id.iv_add_member)
        public ImageView iv_add_member;
        @BindView(R.id.ll_anounced)
        public LinearLayout ll_anounced;
        @BindView(R.id.view_anounced_point)
        public View view_anounced_point;
        @BindView(R.id.tv_anounced)
        public TextView tv_anounced;
        @BindView(R.id.tv_team_role)
        public TextView tv_team_role;

        public DataHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * pos is the adapter position; isDimClick is true when the row was drawn faded, either by a
     * dim flag or by the credit check.
     */
    public interface OnMemberSelectListener {
        void onPhotoClicked(int pos, boolean isDimClick);

        /**
         * Return true to have the adapter redraw every row.
         */
        boolean onRowClicked(int pos, boolean isDimClick);
    }

    public void setListener(OnMemberSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Keeps the given list by reference and redraws every row.
     */
    public void replacePlayers(List<TeamInfoPlayer> players) {
        this.players = players;
        notifyDataSetChanged();
    }
}
