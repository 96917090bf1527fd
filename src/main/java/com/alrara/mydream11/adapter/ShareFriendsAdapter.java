/*
 * Lists invited friends in a RecyclerView, showing each one's avatar, name and bonus progress from
 * InviteInfo.FriendInfo. The adapter keeps the caller's list by reference and never notifies on
 * its own, so any change to that list needs a notify from outside. setMaxFriends should be called
 * before rows are bound, because the bottom spacer compares the list size against it.
 */
package com.alrara.mydream11.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cricpanga.cricket.R;
import com.alrara.mydream11.bean.InviteInfo;

import app.image.ImageLoader;
import app.util2.CurrencyFormatter;

import java.util.List;

public class ShareFriendsAdapter extends RecyclerView.Adapter {

    public Context context;
    /**
     * Held by reference and possibly null. A null list gives zero rows, so binding is never
     * reached.
     */
    public List<InviteInfo.FriendInfo> friends;
    /**
     * Defaults to 0, which keeps the bottom spacer hidden on every row until a positive value is
     * set.
     */
    public int maxFriends;

    public ShareFriendsAdapter(Context context, List<InviteInfo.FriendInfo> friends) {
        this.context = context;
        this.friends = friends;
    }

    public void setMaxFriends(int maxFriends) {
        this.maxFriends = maxFriends;
    }

    @Override
    public int getItemCount() {
        return friends == null ? 0 : friends.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the parent's context rather than the stored one, without attaching to the
        // parent.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_share_friends, parent, false);
        return new DataHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DataHolder dataHolder = (DataHolder) holder;
        InviteInfo.FriendInfo friendInfo = friends.get(position);
        // The spacer shows only on the last row, and only while the list is shorter than
        // maxFriends. For example, with maxFriends 5, three friends show it on position 2, while
        // five friends show it nowhere.
        dataHolder.bottom_margin.setVisibility(position == friends.size() - 1 && friends.size() < maxFriends ? View.VISIBLE : View.GONE);
        if (!TextUtils.isEmpty(friendInfo.getName())) {
            dataHolder.tv_name.setText(friendInfo.getName());
        } else {
            dataHolder.tv_name.setText("");
        }
        if (!TextUtils.isEmpty(friendInfo.getHeadImg())) {
            ImageLoader.loadUrlWithCallback(context, friendInfo.getHeadImg(), dataHolder.iv_header);
        } else {
            dataHolder.iv_header.setImageDrawable(null);
        }
        // Both amounts go through CurrencyFormatter.formatCroreLakh. The bar below uses the raw
        // values.
        dataHolder.tv_cur_money.setText(CurrencyFormatter.formatCroreLakh(friendInfo.getBonus()));
        dataHolder.tv_total_money.setText(CurrencyFormatter.formatCroreLakh(friendInfo.getMaxBonus()));
        // Multiplying by 100D first keeps the division in floating point, and the int cast
        // truncates. For example, bonus 333 with maxBonus 1000 gives 33, and a maxBonus of 0
        // yields 0 instead of dividing by zero.
        int percent = friendInfo.getMaxBonus() == 0 ? 0 : (int) (100D * friendInfo.getBonus() / friendInfo.getMaxBonus());
        dataHolder.pb_cur.setProgress(percent);
    }

    public class DataHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_header)
        public ImageView iv_header;
        @BindView(R.id.tv_name)
        public TextView tv_name;
        @BindView(R.id.pb_cur)
        public ProgressBar pb_cur;
        @BindView(R.id.tv_cur_money)
        public TextView tv_cur_money;
        @BindView(R.id.tv_total_money)
        public TextView tv_total_money;
        @BindView(R.id.bottom_margin)
        public RelativeLayout bottom_margin;

        public DataHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
