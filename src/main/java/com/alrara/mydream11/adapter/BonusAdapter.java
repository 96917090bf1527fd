/*
 * Lists the user's bonus and coupon offers in two row kinds: inactive beans get a plain
 * item_inactive row, and the rest get a full offer row. Full rows are filled according to the
 * bean's type and show an expiry label computed against the device clock. Taps on offer detail, on
 * claim and on inactive rows go to an OnBonusActionListener set through setListener. The caller
 * keeps ownership of the item list.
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

import java.util.List;

public class BonusAdapter extends RecyclerView.Adapter {
    /**
     * The caller's list, kept by reference. It may be null, which getItemCount treats as empty.
     */
    public List<BonusBean> items;
    public Context context;

    /**
     * Read when a tap happens, not at bind time, so setting it after rows are bound still works;
     * while it is null, taps do nothing.
     */
    public OnBonusActionListener listener;

    /**
     * Must differ from 0, the type the base adapter returns for every other row.
     */
    public static final int VIEW_TYPE_INACTIVE = 1;

    public BonusAdapter(Context context, List<BonusBean> items) {
        this.context = context;
        this.items = items;
    }


    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }


    @Override
    public int getItemViewType(int position) {
        // Only called for positions below getItemCount, so a null list never reaches this line.
        return items.get(position).isInactive() ?
                VIEW_TYPE_INACTIVE : super.getItemViewType(position);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        if (VIEW_TYPE_INACTIVE == viewType) {
            return new InactiveHolder(inflater.inflate(R.layout.item_inactive, viewGroup, false));
        }
        return new DataHolder(inflater.inflate(R.layout.item_bonus_new, viewGroup, false));
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The holder class picks the branch, mirroring the type chosen in getItemViewType.
        if (holder instanceof DataHolder) {
            DataHolder dataHolder = (DataHolder) holder;
            final BonusBean bean = items.get(position);
            int bonusType = bean.getType();
            // Each case resets the visibility of the four toggled views, so recycled rows of
            // another type display correctly. Types other than 1, 2 or 3 change none of them, but
            // expiry and clicks below are still set.
            switch (bonusType) {
                case 1:
                    dataHolder.tv_bonus.setVisibility(View.VISIBLE);

                    dataHolder.tv_off_bonus.setVisibility(View.GONE);
                    dataHolder.tv_off_bonus2.setVisibility(View.GONE);
                    dataHolder.tv_cash_bonus_des1.setVisibility(View.VISIBLE);

                    dataHolder.iv_bonus.setImageResource(R.mipmap.ic_bonus2);
                    dataHolder.tv_bonus.setText(CurrencyFormatter.formatAmount(bean.getProp1()));
                    dataHolder.tv_claim_now.setText(context.getString(R.string.coupons_claim_now));
                    dataHolder.tv_cash_bonus_des1.setText(context.getString(R.string.personal_cash_bonus));
                    dataHolder.tv_cash_bonus_des2.setText(context.getString(R.string.personal_bonus_des));
                    break;
                case 2:
                    dataHolder.tv_bonus.setVisibility(View.VISIBLE);

                    dataHolder.tv_off_bonus.setVisibility(View.GONE);
                    dataHolder.tv_off_bonus2.setVisibility(View.GONE);
                    dataHolder.tv_cash_bonus_des1.setVisibility(View.VISIBLE);

                    dataHolder.iv_bonus.setImageResource(R.mipmap.ic_bonus1);
                    dataHolder.tv_bonus.setText(CurrencyFormatter.formatAmount(bean.getProp1()));
                    dataHolder.tv_claim_now.setText(context.getString(R.string.coupons_claim_now));
                    dataHolder.tv_cash_bonus_des1.setText(context.getString(R.string.coupons_cash_deposited));
                    dataHolder.tv_cash_bonus_des2.setText(context.getString(R.string.personal_bonus_des));
                    break;
                case 3://充值折扣优惠券
                    dataHolder.tv_bonus.setVisibility(View.GONE);
                    dataHolder.tv_off_bonus.setVisibility(View.VISIBLE);
                    dataHolder.tv_off_bonus2.setVisibility(View.VISIBLE);
                    dataHolder.tv_cash_bonus_des1.setVisibility(View.GONE);

                    dataHolder.iv_bonus.setImageResource(R.mipmap.ic_bonus3);
                    // The off figure is 100 minus prop1: a prop1 of 80 shows as 20, then %, then
                    // the off text.
                    dataHolder.tv_off_bonus.setText(CurrencyFormatter.formatNumber((100.00-bean.getProp1()))+"%" + context.getString(R.string.coupons_off));
                    dataHolder.tv_off_bonus2.setText(context.getString(R.string.coupons_on) + CurrencyFormatter.formatNumber(bean.getProp3()));
                    // The claim button reads claim now for types 1 and 2, but add cash here.
                    dataHolder.tv_claim_now.setText(context.getString(R.string.title_add_cash));
                    //折扣后的金额
                    String text = CurrencyFormatter.formatNumber(((100.00-bean.getProp1())*bean.getProp2())/100.00);
                    // The amount placeholder is (100 - prop1) * prop2 / 100: prop1 80 and prop2
                    // 500 give 100.
                    dataHolder.tv_cash_bonus_des2.setText(context.getString(R.string.coupons_cash_off, CurrencyFormatter.formatNumber(bean.getProp3()), text));
                    break;


            }
            // Runs for every type, including types that match no case.
            dataHolder.tv_expires.setText(getExpiryText(bean.getDeadSecondTime()));

            // Listeners are replaced on each bind and pass the position this bind received, which
            // is the bean's index in items.
            dataHolder.tv_offer_detail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onOfferDetailClick(position);
                    }
                }
            });

            dataHolder.tv_claim_now.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onClaimClick(position);
                    }
                }
            });

        } else if (holder instanceof InactiveHolder) {
            ((InactiveHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onInactiveClick(position);
                    }
                }
            });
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
        @BindView(R.id.tv_expires)
        public TextView tv_expires;
        @BindView(R.id.tv_offer_detail)
        public TextView tv_offer_detail;
        @BindView(R.id.tv_claim_now)
        public TextView tv_claim_now;
        @BindView(R.id.iv_bonus)
        public ImageView iv_bonus;
        @BindView(R.id.tv_off_bonus2)
        public TextView tv_off_bonus2;

        public DataHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds no bound views; only its itemView takes a click.
     */
    public class InactiveHolder extends RecyclerView.ViewHolder {

        public InactiveHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Turns an absolute deadline in epoch seconds into a remaining-time label. 5400 s left gives 1
     * hour; 30 hours left gives 30 / 24 = 1 day. Half an hour past gives -1800 / 3600 = 0, and two
     * hours past takes the else branch, so any expired offer reads as 0 hours.
     */
    public String getExpiryText(long seconds) {
        String text = "";
        long currentSec = System.currentTimeMillis() / 1000;
        // Integer division truncates toward zero, so 59 minutes left gives 0 hours.
        int hours = (int) ((seconds - currentSec) / 3600);

        if (hours >= 0) {
            if (hours < 24) {
                text = context.getString(R.string.coupons_expire_hours, hours);
            } else {
                text = context.getString(R.string.coupons_expire, hours / 24);
            }
        } else {
            text = context.getString(R.string.coupons_expire_hours, 0);
        }
        return text;
    }

    public void setListener(OnBonusActionListener listener) {
        this.listener = listener;
    }

    /**
     * Each callback receives the row's index in items as of its last bind.
     */
    public interface OnBonusActionListener {
        void onOfferDetailClick(int position);

        void onInactiveClick(int position);

        void onClaimClick(int position);
    }
}
