/*
 * Base for lists that mix section headers and typed entries in a single list. Subclasses decide
 * which entries are headers, create their own item holders and bind items, while this class
 * inflates the header rows, sets their titles and attaches throttled click handling to item rows.
 * getItemViewType, onCreateViewHolder and onBindViewHolder all rely on isHeader to decide the same
 * way for the same entry.
 */
package app.pay.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cricpanga.cricket.R;
import app.pay.core.click.ClickThrottle;
import app.payment.model.NamedItem;

import java.util.ArrayList;
import java.util.List;

/**
 * list adapter, with headers in the items
 */
public abstract class SectionedListAdapter<VH extends SectionedListAdapter.ItemViewHolder, E extends NamedItem>
        extends RecyclerView.Adapter {

    /**
     * Holds both headers and E entries, despite its declared type; only entries for which isHeader
     * returns false are ever cast to E.
     */
    public List<E> items;
    public OnItemClickListener clickListener;

    @SuppressWarnings("unchecked")
    public SectionedListAdapter(List<? extends NamedItem> list) {
        // Copies the given list, so later changes to the caller's list do not show here. Headers
        // (plain NamedItem) and items (E) stand in the same list.
        items = new ArrayList<>();
        // This unchecked cast lets headers into a List<E>, so a subclass's isHeader must return
        // true for every entry that is not an E, or the cast in onBindViewHolder throws a
        // ClassCastException.
        items.addAll((List<E>) list);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position){
        // 1 marks a header and 2 marks an item; createItemViewHolder therefore always receives 2.
        return isHeader(items.get(position)) ? 1 : 2;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        NamedItem item = items.get(position);
        if (isHeader(item)) {
            ((HeaderViewHolder)holder).titleView.setText(item.getName());
        } else {
            // Only item rows get a listener; header rows have their own view type, so a recycled
            // header never carries one.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null && !ClickThrottle.isFastClick()) {
                        // The item is looked up again at click time using the position that was
                        // captured when the row was bound.
                        clickListener.onItemClick(v, items.get(position), position);
                    }
                }
            });
            bindItem((VH) holder, (E) item);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 1) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.nemo_pay_naive_list_header_item, parent, false);
            return new HeaderViewHolder(v);
        } else {
            return createItemViewHolder(parent, viewType);
        }
    }

    public void setClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public abstract boolean isHeader(NamedItem item);

    public abstract VH createItemViewHolder(@NonNull ViewGroup parent, int viewType);

    public abstract void bindItem(VH viewHolder, E item);

    /**
     * Abstract inner class, so subclasses' holders are inner classes tied to an adapter instance.
     */
    public abstract class ItemViewHolder extends RecyclerView.ViewHolder {

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
        }

    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;

        public HeaderViewHolder(View v) {
            super(v);
            titleView = v.findViewById(R.id.pay_tv_value);
        }
    }

    /**
     * The listener is stored as a raw type, so E here is not checked against the adapter's own
     * item type.
     */
    public interface OnItemClickListener<E extends NamedItem> {

        void onItemClick(View view, E item, int index);
    }
}
