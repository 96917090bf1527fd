/*
 * Shows one expandable card per match, with both team names, both team images and a nested list of
 * that match's winners. selectedPosition holds the single expanded card or -1. Tapping a title
 * toggles it, and notifyDataSetChanged rebinds every card, so expanding one card collapses any
 * other. Each holder owns a nested WinningItemAdapter, and onBindViewHolder sets its limit before
 * handing it the winners. items is the adapter's own copy, filled in the constructor and in
 * setItems.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cricpanga.cricket.R;
import com.alrara.mydream11.bean.MarqueeBean;

import app.util2.DensityUtil;
import app.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class WinningListAdapterNew extends RecyclerView.Adapter {
    public Context context;
    public List<MarqueeBean> items = new ArrayList<>();
    /**
     * -1 means no card is expanded; any other value is the adapter position of the one expanded
     * card.
     */
    public int selectedPosition = -1;
    public int lastItemBottomMargin;

    public WinningListAdapterNew(Context context, List<MarqueeBean> marqueeBeans) {
        this.context = context;
        this.selectedPosition = -1;
        // 80 dp converted to pixels once, used as extra space below the last card.
        this.lastItemBottomMargin = DensityUtil.dp2px(context, 80.0F);
        if (marqueeBeans != null) {
            items.addAll(marqueeBeans);
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        DataHolder holder = (DataHolder) viewHolder;
        MarqueeBean marqueeBean = items.get(position);
        CardView cardView = holder.cv_first;
        // The cast needs cv_first to be the row's root view, whose layout params come from the
        // RecyclerView; other rows get margin 0 so a recycled former last card loses the extra
        // space.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) cardView.getLayoutParams();
        layoutParams.bottomMargin = position == (items.size() - 1) ? lastItemBottomMargin : 0;
        holder.tv_match_name_first.setText(marqueeBean.getLeftName() + " vs " + marqueeBean.getRightName());
        holder.iv_arrows_first.setImageResource(selectedPosition == position ? R.mipmap.ic_dialog_winninglist_arrow_up : R.mipmap.ic_dialog_winninglist_arrow_down);
        if (!TextUtils.isEmpty(marqueeBean.getLeftImg())) {
            ImageLoader.loadUrlWithCallback(context, marqueeBean.getLeftImg(), holder.iv_left_img);
        } else {
            holder.iv_left_img.setImageResource(0);
        }
        if (!TextUtils.isEmpty(marqueeBean.getRightImg())) {
            ImageLoader.loadUrlWithCallback(context, marqueeBean.getRightImg(), holder.iv_right_img);
        } else {
            holder.iv_right_img.setImageResource(0);
        }
        // the expanded match shows all winners, the others only the top three
        if (marqueeBean.getWinners() != null) {
            // With 8 winners, an expanded card shows 8 rows and a collapsed one 3; with 2 winners
            // both show 2, since the item adapter caps the limit at the list size.
            holder.itemAdapter.setLimit(selectedPosition == position ? marqueeBean.getWinners().size() : 3);
            holder.itemAdapter.setWinners(marqueeBean.getWinners());
        } else {
            // An empty list gives zero rows whatever limit the previous binding left on this
            // holder.
            holder.itemAdapter.setWinners(new ArrayList<>());
        }
        // Each bind replaces the listener and captures this binding's position; tapping the
        // expanded card sets -1 and collapses it, tapping another card moves the expansion there.
        holder.ll_title_first.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (items != null) {
                    if (selectedPosition == position) {
                        selectedPosition = -1;
                    } else {
                        selectedPosition = position;
                    }
                    notifyDataSetChanged();
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int position) {
        return new DataHolder(LayoutInflater.from(context).inflate(R.layout.item_winning_list_new, viewGroup, false));
    }

    /**
     * Resets the expansion because the old position would point at a different match in the new
     * list; a null argument is ignored.
     */
    public void setItems(List<MarqueeBean> mItems) {
        if (mItems != null) {
            selectedPosition = -1;
            items.clear();
            items.addAll(mItems);
            notifyDataSetChanged();
        }
    }

    public class DataHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_left_img)
        public ImageView iv_left_img;
        @BindView(R.id.iv_right_img)
        public ImageView iv_right_img;
        @BindView(R.id.tv_match_name_first)
        public TextView tv_match_name_first;
        @BindView(R.id.iv_arrows_first)
        public ImageView iv_arrows_first;
        @BindView(R.id.rv_content_first)
        public RecyclerView rv_content_first;
        @BindView(R.id.cv_first)
        public CardView cv_first;
        @BindView(R.id.ll_title_first)
        public LinearLayout ll_title_first;

        public WinningItemAdapter itemAdapter;

        public DataHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Uses the outer adapter's context, so holders can only be built through an adapter
            // instance; the nested adapter starts with a null list and shows no rows until
            // setWinners.
            rv_content_first.setLayoutManager(new LinearLayoutManager(context));
            itemAdapter = new WinningItemAdapter(context, null);
            rv_content_first.setAdapter(itemAdapter);
        }
    }
}
