/*
 * Lists bonus and coupon offers for a dialog, one row per BonusBean, choosing the icon, the texts
 * and which views show from the bean's type. The adapter keeps its own ArrayList, filled by
 * copying from the constructor or setItems. DataHolder exposes the row views that ButterKnife
 * attaches. Every row shares a single layout and view type.
 */
package com.alrara.mydream11.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cricpanga.cricket.R;
import com.alrara.mydream11.bean.BonusBean;

import app.util2.CurrencyFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * 新款dialog弹框的adapter
 */
public class BarDialogBonusAdapter extends RecyclerView.Adapter {

    public Context context;
    /**
     * Never null and filled by copying, so later changes to the caller's list do not reach the
     * adapter.
     */
    public List<BonusBean> items = new ArrayList<>();


    public BarDialogBonusAdapter(Context context, List<BonusBean> items) {
        this.context = context;
        if (items != null) {
            this.items.addAll(items);
        }
    }

    public void setItems(List<BonusBean> items) {
        // A null argument is ignored: the old rows stay and no refresh is sent.
        if (items != null) {
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }


    @Override
    public int getItemViewType(int position) {
        // The base method returns 0 for every position, so all rows share one holder type.
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        return new DataHolder(inflater.inflate(R.layout.item_bardialog_bonus_new, viewGroup, false));
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DataHolder dataHolder = (DataHolder) holder;
        final BonusBean bean = items.get(position);
        int bonusType = bean.getType();
        // Each case sets the visibility of all four toggled views, so a recycled holder from
        // another type is fully reset. A type other than 1, 2 or 3 matches no case and keeps
        // whatever the previous bind left in the row.
        switch (bonusType) {
            case 1:
                dataHolder.tv_bonus.setVisibility(View.VISIBLE);

                dataHolder.tv_off_bonus.setVisibility(View.GONE);
                dataHolder.tv_off_bonus2.setVisibility(View.GONE);
                dataHolder.tv_cash_bonus_des1.setVisibility(View.VISIBLE);

                dataHolder.iv_bonus.setImageResource(R.mipmap.ic_bonus2);
                dataHolder.tv_bonus.setText(CurrencyFormatter.formatAmount(bean.getProp1()));
                dataHolder.tv_cash_bonus_des1.setText(context.getString(R.string.personal_cash_bonus));
                dataHolder.tv_cash_bonus_des2.setText(context.getString(R.string.personal_bonus_des));
                break;
            // This case matches type 1 except for the icon and the first description line.
            case 2:
                dataHolder.tv_bonus.setVisibility(View.VISIBLE);

                dataHolder.tv_off_bonus.setVisibility(View.GONE);
                dataHolder.tv_off_bonus2.setVisibility(View.GONE);
                dataHolder.tv_cash_bonus_des1.setVisibility(View.VISIBLE);

                dataHolder.iv_bonus.setImageResource(R.mipmap.ic_bonus1);
                dataHolder.tv_bonus.setText(CurrencyFormatter.formatAmount(bean.getProp1()));
                dataHolder.tv_cash_bonus_des1.setText(context.getString(R.string.coupons_cash_deposited));
                dataHolder.tv_cash_bonus_des2.setText(context.getString(R.string.personal_bonus_des));
                break;
            case 3://充值折扣优惠券
                dataHolder.tv_bonus.setVisibility(View.GONE);
                dataHolder.tv_off_bonus.setVisibility(View.VISIBLE);
                dataHolder.tv_off_bonus2.setVisibility(View.VISIBLE);
                dataHolder.tv_cash_bonus_des1.setVisibility(View.GONE);

                dataHolder.iv_bonus.setImageResource(R.mipmap.ic_bonus3);
                // The off figure is 100 minus prop1: a prop1 of 80 shows as 20, then %, then the
                // off text. The second label appends prop3 to the on text.
                dataHolder.tv_off_bonus.setText(CurrencyFormatter.formatNumber((100.00-bean.getProp1()))+"%" + context.getString(R.string.coupons_off));
                dataHolder.tv_off_bonus2.setText(context.getString(R.string.coupons_on) + CurrencyFormatter.formatNumber(bean.getProp3()));
                //折扣后的金额
                String text = CurrencyFormatter.formatNumber(((100.00-bean.getProp1())*bean.getProp2())/100.00);
                // The second placeholder is (100 - prop1) * prop2 / 100: prop1 80 and prop2 500
                // give 20 * 500 / 100 = 100. prop3 fills the first placeholder.
                dataHolder.tv_cash_bonus_des2.setText(context.getString(R.string.coupons_cash_off, CurrencyFormatter.formatNumber(bean.getProp3()), text));
                break;


        }
    }

    public class DataHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_bonus)
        public TextView tv_bonus;
        @BindView(R.id.tv_off_bonus)
        public TextView tv_off_bonus;
        @BindView(R.id.tv_cash_bonus_des1)
        public TextView tv_cash_bonus_des1;
        @BindView(R.id.tv_cash_bonus_des2)
        public TextView tv_cash_bonus_des2;
        @BindView(R.id.iv_bonus)
        public ImageView iv_bonus;
        @BindView(R.id.tv_off_bonus2)
        public TextView tv_off_bonus2;

        public DataHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
