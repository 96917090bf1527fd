/*
 * Shows saved payment methods as a sectioned list, in which LabeledDrawableItem entries are option
 * rows and every other entry is a header. The rows show the item's name and its ready-made
 * drawable, so no icon is fetched.
 */
package app.pay.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.cricpanga.cricket.R;
import app.payment.model.LabeledDrawableItem;
import app.payment.model.NamedItem;

import java.util.List;

/**
 * list adapter that support headers;
 */
public class SavedMethodListAdapter extends SectionedListAdapter<SavedMethodListAdapter.SavedMethodViewHolder,LabeledDrawableItem> {
    public SavedMethodListAdapter(List<? extends NamedItem> list) {
        super(list);
    }

    @Override
    public boolean isHeader(NamedItem item) {
        // Any entry that is not a LabeledDrawableItem becomes a header row and never reaches
        // bindItem.
        return !(item instanceof LabeledDrawableItem);
    }

    @Override
    public SavedMethodViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.nemo_pay_native_list_value_item, parent, false);
        return new SavedMethodViewHolder(v);
    }

    @Override
    public void bindItem(SavedMethodViewHolder holder, LabeledDrawableItem item) {
        // The drawable comes straight from the item; nothing is loaded and no icon tag is set,
        // unlike the adapters that load icons by URL.
        holder.titleView.setText(item.getName());
        holder.iconView.setImageDrawable(item.getDrawable());
    }

    public class SavedMethodViewHolder extends ItemViewHolder {
        public TextView titleView;
        public ImageView iconView;

        public SavedMethodViewHolder(@NonNull View v) {
            super(v);
            titleView = v.findViewById(R.id.pay_tv_value);
            iconView = v.findViewById(R.id.pay_iv_icon);
        }
    }

}
