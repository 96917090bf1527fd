/*
 * Shows a single-choice list of bonus offers in a RecyclerView, one row per BonusBean, and reports
 * taps to an optional listener. Each bean's select flag decides which row is drawn as chosen.
 * selectedPosition caches that row's index, so a tap can clear the old choice and set the new one
 * with two row refreshes. The adapter copies the caller's beans into its own list, and both the
 * constructor and updateItems ignore a null list.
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

public class BonusSelectAdapter extends RecyclerView.Adapter{

    /**
     * Holds the same bean objects as the caller but in a separate list, so adding or removing in
     * the caller's list shows only after updateItems.
     */
    public List<BonusBean> items = new ArrayList<>();

    public Context context;
    /**
     * Starts at 0 and is rewritten whenever a selected bean is bound or a row is tapped. With no
     * bean selected, the first tap on another row clears row 0's already-false flag before
     * selecting the tapped row.
     */
    public int selectedPosition;

    public BonusSelectAdapter(Context context, List<BonusBean> items){

        this.context = context;
        // A null list leaves items empty, so the adapter shows no rows.
        if (items != null) {
            this.items.addAll(items);
        }
    }


    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }


    @Override
    public int getItemViewType(int position) {
        // Every row gets the default view type, and onCreateViewHolder ignores it anyway.
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if(holder instanceof DataHolder){
            final DataHolder dataHolder = (DataHolder)holder;
            final BonusBean bean = items.get(position);
            // Binding also records the selected row, so selectedPosition follows the most recently
            // bound selected bean. Both branches set iv_select, so a recycled holder never keeps
            // the previous row's state.
            if(bean.isSelect()){
                selectedPosition = position;
                dataHolder.iv_select.setEnabled(true);
            }else{
                dataHolder.iv_select.setEnabled(false);
            }
            // Types 1 and 2 show a cash amount and differ only in icon and first description line.
            // Type 3 shows a percentage coupon. Any other type leaves these views as the holder
            // last had them.
            switch (bean.getType()) {
                case 1:
                    dataHolder.tv_bonus.setVisibility(View.VISIBLE);
                    dataHolder.tv_off_bonus.setVisibility(View.GONE);
                    dataHolder.tv_off_bonus2.setVisibility(View.GONE);
                    dataHolder.tv_cash_bonus_des1.setVisibility(View.VISIBLE);
                    dataHolder.iv_bonus.setImageResource(R.mipmap.ic_bonus2);
                    dataHolder.tv_bonus.setText(CurrencyFormatter.formatCroreLakh(bean.getProp1()));
                    dataHolder.tv_cash_bonus_des1.setText(context.getString(R.string.personal_cash_bonus));
                    dataHolder.tv_cash_bonus_des2.setText(context.getString(R.string.personal_bonus_des));
                    break;
                case 2:
                    dataHolder.tv_bonus.setVisibility(View.VISIBLE);
                    dataHolder.tv_off_bonus.setVisibility(View.GONE);
                    dataHolder.tv_off_bonus2.setVisibility(View.GONE);
                    dataHolder.tv_cash_bonus_des1.setVisibility(View.VISIBLE);
                    dataHolder.iv_bonus.setImageResource(R.mipmap.ic_bonus1);
                    dataHolder.tv_bonus.setText(CurrencyFormatter.formatCroreLakh(bean.getProp1()));
                    dataHolder.tv_cash_bonus_des1.setText(context.getString(R.string.coupons_cash_deposited));
                    dataHolder.tv_cash_bonus_des2.setText(context.getString(R.string.personal_bonus_des));
                    break;
                case 3:
                    dataHolder.tv_bonus.setVisibility(View.GONE);
                    dataHolder.tv_off_bonus.setVisibility(View.VISIBLE);
                    dataHolder.tv_off_bonus2.setVisibility(View.VISIBLE);
                    dataHolder.tv_cash_bonus_des1.setVisibility(View.GONE);
                    dataHolder.iv_bonus.setImageResource(R.mipmap.ic_bonus3);
                    // prop1 is the share paid, so a prop1 of 80 yields 100 − 80 = 20 before the
                    // percent sign and the off text.
                    dataHolder.tv_off_bonus.setText(CurrencyFormatter.formatDecimal(100.0-bean.getProp1()) + "%" + context.getString(R.string.coupons_off));
                    dataHolder.tv_off_bonus2.setText(context.getString(R.string.coupons_on) + CurrencyFormatter.formatDecimal(bean.getProp3()));
                    // With prop2 = 500 and prop1 = 80, min is 500 × 20 / 100 = 100. It is filled
                    // into coupons_cash_off after the prop3 amount.
                    double min = bean.getProp2() * (100.0 - bean.getProp1()) / 100.0;
                    dataHolder.tv_cash_bonus_des2.setText(context.getString(R.string.coupons_cash_off, CurrencyFormatter.formatDecimal(bean.getProp3()), CurrencyFormatter.formatDecimal(min)));
                    break;
            }
            // The expiry is recomputed on every bind, so a row counts down only when it is
            // rebound.
            dataHolder.tv_expires.setText(getExpiryText(bean.getDeadSecondTime()));

            dataHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The selection changes only when the tapped row differs from the cached one
                    // or the cache is out of range. Tapping the selected row again skips both
                    // refreshes. position is the value captured when this row was last bound.
                    if(selectedPosition < 0 || selectedPosition >= items.size() || selectedPosition!= position){
                        // The range check protects the old index after updateItems shrinks the
                        // list.
                        if(selectedPosition >= 0 && selectedPosition < items.size()){
                            items.get(selectedPosition).setSelect(false);
                            notifyItemChanged(selectedPosition);
                        }
                        selectedPosition = position;
                        items.get(selectedPosition).setSelect(true);
                        notifyItemChanged(selectedPosition);
                    }

                    // The listener hears every tap, including a repeat tap on the selected row.
                    if (listener != null) {
                        listener.onBonusSelected(position);
                    }
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new DataHolder(inflater.inflate(R.layout.item_select_bonus, parent, false));
    }


    /**
     * A null list keeps the current rows. A non-null one triggers a full rebind, and that rebind
     * re-derives selectedPosition from the beans' flags.
     */
    public void updateItems(List<BonusBean> items) {
        if (items != null) {
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    public String getExpiryText(long deadSecondTime) {
        // deadSecondTime is epoch seconds. The remaining seconds are divided by 3600 and truncated
        // toward zero, so 90000 s left gives 25 hours and shows 25 / 24 = 1 through
        // coupons_expire, while 3000 s left gives 0 hours. A deadline 1000 s past also truncates
        // to 0; only from a full hour past does the negative branch apply, which still shows 0
        // hours.
        int hours = (int)((deadSecondTime-System.currentTimeMillis()/1000)/(60*60));
        if (hours >= 0) {
            if (hours < 24) {
                return context.getString(R.string.coupons_expire_hours, hours);
            }
            return context.getString(R.string.coupons_expire, hours/24);
        } else {
            return context.getString(R.string.coupons_expire_hours, 0);
        }
    }

    public class PlaceholderHolder extends RecyclerView.ViewHolder {
        public PlaceholderHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * The annotated fields are filled by ButterKnife.bind in the constructor, so they are ready
     * before onBindViewHolder uses them.
     */
    public class DataHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_bonus)
        public TextView tv_bonus;
        @BindView(R.id.tv_off_bonus)
        public TextView tv_off_bonus;
        @BindView(R.id.tv_cash_bonus_des1)
        public TextView tv_cash_bonus_des1;
        @BindView(R.id.tv_cash_bonus_des2)
        public TextView tv_cash_bonus_des2;
        @BindView(R.id.tv_expires)
        public TextView tv_expires;
        @BindView(R.id.iv_bonus)
        public ImageView iv_bonus;
        @BindView(R.id.iv_select)
        public ImageView iv_select;
        @BindView(R.id.tv_off_bonus2)
        public TextView tv_off_bonus2;
        public DataHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    public interface OnBonusSelectListener {
        void onBonusSelected(int position);
    }

    /**
     * Optional: while it is null, taps only move the selection.
     */
    public OnBonusSelectListener listener;


    public void setOnBonusSelectListener(OnBonusSelectListener listener) {
        this.listener = listener;
    }
}
