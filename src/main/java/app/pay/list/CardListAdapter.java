/*
 * Shows a sectioned list of payment cards, with any non-Card entry drawn as a header row by the
 * base adapter. Card rows are inflated from the shared value-item layout and filled by bindItem
 * with either the card's name or its masked number.
 */
package app.pay.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanreza.paysdk.pay.model.Card;

import com.cricpanga.cricket.R;
import app.payment.model.NamedItem;

import java.util.List;

/**
 * {@link RecyclerView.Adapter} for card list
 *
 */
public class CardListAdapter extends SectionedListAdapter<CardListAdapter.CardViewHolder, Card> {

    public CardListAdapter(List<? extends NamedItem> data) {
        super(data);
    }

    @Override
    public boolean isHeader(NamedItem item) {
       // Any entry that is not a Card counts as a header, so the base class binds it as plain
       // header text and never passes it to bindItem.
       return !(item instanceof Card);
    }

    @Override
    public CardViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.nemo_pay_native_list_value_item, parent, false);
        return new CardViewHolder(v);
    }

    @Override
    public void bindItem(CardViewHolder holder, Card item) {
         // A selected card shows its name with the add-card icon; every other card shows its
         // masked number with the plain card icon.
         if (item.isSelected()) {
            holder.titleView.setText(item.getName());
            holder.iconView.setImageResource(R.drawable.nemo_pay_ic_pay_native_add_card);
        } else {
            holder.titleView.setText(item.getMaskedCard());
            holder.iconView.setImageResource(R.drawable.nemo_pay_ic_pay_native_card);
        }
    }

    /**
     * Inner, non-static class because ItemViewHolder is an inner class of the base adapter, so
     * each holder is tied to an adapter instance.
     */
    public class CardViewHolder extends ItemViewHolder {
        public TextView titleView;
        public ImageView iconView;

        public CardViewHolder(@NonNull View v) {
            super(v);
            titleView = v.findViewById(R.id.pay_tv_value);
            iconView = v.findViewById(R.id.pay_iv_icon);
        }
    }

}
