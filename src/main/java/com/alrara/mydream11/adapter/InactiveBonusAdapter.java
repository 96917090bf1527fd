/*
 * Shows a list of BonusBean entries as dimmed bonus rows in a RecyclerView. onCreateViewHolder
 * inflates a single row layout and wraps it in a DataHolder, whose fields ButterKnife fills.
 * onBindViewHolder then chooses the icon, amount and description texts by the bean's type, and a
 * used-or-expired footer by its status. The only path out is OfferDetailListener, which receives a
 * row's position when its offer-detail text is tapped.
 */
package com.alrara.mydream11.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cricpanga.cricket.R;
import com.alrara.mydream11.bean.BonusBean;

import app.util2.CurrencyFormatter;
import app.util2.DateTimeUtils;

import java.util.List;

public class InactiveBonusAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * Kept by reference, not copied. A null list gives zero rows, and callers that change the list
     * must notify the adapter themselves.
     */
    public List<BonusBean> bonusList;

    public InactiveBonusAdapter(Context context, List<BonusBean> bonusBeans) {
        this.context = context;
        this.bonusList = bonusBeans;
    }


    /**
     * Delegates to the base class, so every row shares one view type and one layout.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return bonusList == null ? 0 : bonusList.size();
    }

    public interface OfferDetailListener {
        void onOfferDetailClick(int position);
    }

    /**
     * May stay null, in which case offer-detail taps do nothing.
     */
    public OfferDetailListener listener;

    public void setListener(OfferDetailListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_bonus_inactive, parent, false);
        return new DataHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") int position) {
        // The cast holds because onCreateViewHolder returns only DataHolder instances.
        DataHolder holder = (DataHolder) viewHolder;
        BonusBean bean = bonusList.get(position);
        // Types 1 and 2 show a formatted amount in tv_bonus and hide both off-labels, while type 3
        // does the reverse. Any other type matches no case, so the views set here keep whatever
        // the recycled holder showed before.
        switch (bean.getType()) {
            case 1: //个人Cash Bonus
                holder.tv_bonus.setVisibility(View.VISIBLE);
                holder.tv_off_bonus.setVisibility(View.GONE);
                holder.tv_off_bonus2.setVisibility(View.GONE);
                holder.iv_bonus.setImageResource(R.mipmap.ic_bonus2);
                // prop1 is an amount for types 1 and 2, but type 3 treats it as a percentage.
                holder.tv_bonus.setText(CurrencyFormatter.formatCroreLakh(bean.getProp1()));
                holder.tv_cash_bonus_des1.setText(context.getString(R.string.personal_cash_bonus));
                holder.tv_cash_bonus_des2.setText(context.getString(R.string.personal_bonus_des));
                break;
            case 2: //个人bonus
                holder.tv_bonus.setVisibility(View.VISIBLE);
                holder.tv_off_bonus.setVisibility(View.GONE);
                holder.tv_off_bonus2.setVisibility(View.GONE);
                holder.iv_bonus.setImageResource(R.mipmap.ic_bonus1);
                holder.tv_bonus.setText(CurrencyFormatter.formatCroreLakh(bean.getProp1()));
                holder.tv_cash_bonus_des1.setText(context.getString(R.string.coupons_cash_deposited));
                holder.tv_cash_bonus_des2.setText(context.getString(R.string.personal_bonus_des));
                break;
            case 3: //个人优惠券
                holder.tv_bonus.setVisibility(View.GONE);
                holder.tv_off_bonus.setVisibility(View.VISIBLE);
                holder.tv_off_bonus2.setVisibility(View.VISIBLE);
                holder.iv_bonus.setImageResource(R.mipmap.ic_bonus3);
                holder.tv_cash_bonus_des1.setText("");

                // The label shows 100 minus prop1 as the percentage. For example, prop1 = 80
                // displays 20 followed by "%" and the off text.
                holder.tv_off_bonus.setText(CurrencyFormatter.formatDecimal(100 - bean.getProp1()) + "%" + context.getString(R.string.coupons_off));
                holder.tv_off_bonus2.setText(context.getString(R.string.coupons_on) + CurrencyFormatter.formatDecimal(bean.getProp3()));
                //  共 2.51Cr 已减 50% 折扣
                double off = bean.getProp2() * (100 - bean.getProp1()) / 100;
                String max = CurrencyFormatter.formatDecimal(bean.getProp3());
                String real = CurrencyFormatter.formatDecimal(off);
                // off scales prop2 by the same complement. For example, prop2 = 200 and prop1 = 80
                // give 200 * 20 / 100 = 40, which is passed as the second format argument after
                // the formatted prop3.
                holder.tv_cash_bonus_des2.setText(context.getString(R.string.coupons_cash_off, max, real));
                break;
        }

        // Status 2 selects the used date and the first resource of each pair below. Any other
        // status is treated as expired and uses the dead time.
        String time = "";
        if (bean.getStatus() == 2) {
            time = context.getString(R.string.coupons_inactive_claim_on) + DateTimeUtils.formatDate(bean.getUsedSecondTime());
        } else {
            time = context.getString(R.string.coupons_inactive_expired_on) + DateTimeUtils.formatDate(bean.getDeadSecondTime());
        }
        holder.tv_claim_now.setText(time);
        holder.tv_claim_now.setTextColor(ContextCompat.getColor(context, bean.getStatus() == 2 ? R.color.color_4D4D4D : R.color.color_white));
        holder.iv_warn.setImageResource(bean.getStatus() == 2 ? R.mipmap.ic_inactive_used : R.mipmap.ic_inactive_expire);
        holder.ll_claim.setBackgroundColor(ContextCompat.getColor(context, bean.getStatus() == 2 ? R.color.color_CFFFC4 : R.color.color_FFDCAF));
        // Every row is drawn at half opacity, whatever its type or status.
        holder.cl_root.setAlpha(0.5f);
        // A fresh listener replaces the old one on each bind. It reports the position captured at
        // bind time rather than the holder's current adapter position, which the lint suppression
        // on the parameter permits.
        holder.tv_offer_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onOfferDetailClick(position);
                }
            }
        });
    }

    /**
     * This is an inner class, so each holder keeps a reference to its adapter.
     */
    public class DataHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_bonus)
        public TextView tv_bonus;
        @BindView(R.id.tv_off_bonus)
        public TextView tv_off_bonus;
        @BindView(R.id.tv_off_bonus2)
        public TextView tv_off_bonus2;
        @BindView(R.id.tv_cash_bonus_des1)
        public TextView tv_cash_bonus_des1;
        @BindView(R.id.tv_cash_bonus_des2)
        public TextView tv_cash_bonus_des2;
        @BindView(R.id.tv_offer_detail)
        public TextView tv_offer_detail;
        @BindView(R.id.tv_claim_now)
        public TextView tv_claim_now;
        @BindView(R.id.iv_bonus)
        public ImageView iv_bonus;
        @BindView(R.id.iv_warn)
        public ImageView iv_warn;
        @BindView(R.id.ll_claim)
        public LinearLayout ll_claim;
        @BindView(R.id.cl_root)
        public ConstraintLayout cl_root;

        public DataHolder(@NonNull View itemView) {
            super(itemView);
            // Fills every @BindView field before onBindViewHolder reads them.
            ButterKnife.bind(this, itemView);
        }
    }
}
