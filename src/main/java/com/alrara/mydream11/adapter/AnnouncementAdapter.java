/*
 * Shows announcements as cards in a RecyclerView, one MarqueeBean per card, with a formatted time
 * and a vertical stack of winner names built by hand inside ll_content. The holder's views are
 * attached through ButterKnife when it is created. Each bind rebuilds the winner rows from
 * scratch.
 */
package com.alrara.mydream11.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cricpanga.cricket.R;
import com.alrara.mydream11.bean.MarqueeBean;

import app.util2.DateTimeUtils;
import app.util2.DensityUtil;

import java.util.List;

public class AnnouncementAdapter extends RecyclerView.Adapter {
    /**
     * Kept by reference rather than copied, so edits the caller makes to this list appear only
     * after a notify call.
     */
    public List<MarqueeBean> items;
    public Context context;

    public AnnouncementAdapter(Context context, List<MarqueeBean> items) {
        this.context = context;
        this.items = items;
    }

    public void setItems(List<MarqueeBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder never runs without items.
        return items == null ? 0 : items.size();
    }

    @NonNull
    @Override
    public androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new DataHolder(LayoutInflater.from(context).inflate(R.layout.item_announcement, viewGroup,false));
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DataHolder dataHolder = (DataHolder) holder;
        final MarqueeBean bean = items.get(position);
        dataHolder.tv_time.setText(DateTimeUtils.formatDate(bean.getTime()));
        // Holders are recycled, so rows left by the previously bound bean must go first; otherwise
        // names from several beans would pile up.
        dataHolder.ll_content.removeAllViews();
        if (bean.getWinners()!=null){
            for (int i = 0; i < bean.getWinners().size(); i++) {
                MarqueeBean.Winner winner = bean.getWinners().get(i);
                // Inflated without a parent, so the params built below decide its width and
                // margins.
                View childView = View.inflate(context,R.layout.item_adapter_announce, null);

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                // The first row sits 13dp below the time and later rows 6dp apart; the last row
                // also gets 18dp at the bottom, so a single winner gets 13dp above and 18dp below.
                params.topMargin= DensityUtil.dp2px(context,i==0?13:6);

                params.bottomMargin= i==bean.getWinners().size()-1?DensityUtil.dp2px(context,18):0;
                dataHolder.ll_content.addView(childView,params);
                TextView tv_content = childView.findViewById(R.id.tv_content);
                tv_content.setText(winner.getName());

            }
        }



    }


    public class DataHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_time)
        public TextView tv_time;
        @BindView(R.id.ll_content)
        public LinearLayout ll_content;
        @BindView(R.id.cv)
        public CardView cv;
        public DataHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
