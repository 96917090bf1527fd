/*
 * Renders one flat list of payment options in which type 0 entries are section headers and any
 * other type is a clickable option row. The list is replaced as a whole through setItems and is
 * then extended in place: insertGooglePayItem puts a Google Pay row inside the wallets section,
 * and insertPreferredItem adds a preferred-payment header followed by an entry. Each of these
 * methods changes items before telling RecyclerView about the exact inserted range. Clicks on any
 * row go to the optional OnWalletClickListener.
 */
package app.pay.list;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cricpanga.cricket.R;
import app.pay.util.ImageLoader;
import app.pay.util.ResourceUtils;
import app.payment.model.OptionItem;
import app.pay.core.click.ClickThrottle;

import java.util.ArrayList;
import java.util.List;

/**
 * {@link RecyclerView.Adapter} for mixed list
 *
 */
public class MixedListAdapter extends RecyclerView.Adapter {

    /**
     * Backing list owned by this adapter; getItemViewType returns each entry's type, which
     * onCreateViewHolder uses to pick the header or value layout.
     */
    public List<OptionItem> items = new ArrayList<>();
    public OnWalletClickListener itemClickListener;

    public Resources resources;

    public Context context;

    public MixedListAdapter(Context context) {
        this.resources = context.getResources();
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position){
        return items.get(position).type;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The listener is attached to header rows too, so headers also report clicks.
        final OptionItem item = items.get(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read again at click time, so a row that shifted because of a
                // later insert reports its current index. It is NO_POSITION while the row is being
                // removed, and such clicks are dropped.
                int currentPosition = holder.getAdapterPosition();
                if (itemClickListener != null && currentPosition != RecyclerView.NO_POSITION
                        && !ClickThrottle.isFastClick()) {
                    itemClickListener.onItemClick(item, currentPosition);
                }
            }
        });
        // Every nonzero type was created as a WalletViewHolder by onCreateViewHolder, so this cast
        // matches the view type.
        if (item.type != 0) {
            WalletViewHolder viewHolder = (WalletViewHolder)holder;
            viewHolder.setTitle(item.name);
            // A ready drawable takes precedence; the icon string is only used when no drawable is
            // set.
            if (item.drawable!=null){
                viewHolder.setIcon(item.drawable);
            }else{
                viewHolder.setIconUrl(item.icon);
            }
        } else {
            WalletHeaderViewHolder viewHolder = (WalletHeaderViewHolder)holder;
            viewHolder.setTitle(item.name);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // type 0 is a section header
        if (viewType == 0) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.nemo_pay_naive_list_header_item, parent, false);
            return new WalletHeaderViewHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.nemo_pay_native_list_value_item, parent, false);
            return new WalletViewHolder(v);
        }
    }

    // inserts the Google Pay item into the wallets section
    public void insertGooglePayItem(int priority) {
        // The size is read once; the loop returns right after its only insert, so the list never
        // changes while it is still being walked. If the wallets header (matched by both title and
        // type 0) is absent, nothing is inserted. Example: with [wallets header, A(priority 1),
        // B(priority 3), other header], priority 2 is inserted at index 2 between A and B, while
        // priority 9 goes to index 3, just before the other header.
        int size = items.size();
        String walletsHeader = resources
                .getString(R.string.pay_native_wallets_options_header);
        boolean started = false;
        for (int i = 0; i < size; i++) {
            OptionItem item = items.get(i);
            if (TextUtils.equals(walletsHeader, item.name) && item.type == 0) {
                started = true;
            } else if (started) {
                // find a header appear after the wallet list
                boolean aftertWallet = !TextUtils.equals(walletsHeader, item.name) && item.type == 0;
                // find the last wallet item, or the acted item has higher priority
                if (priority < item.priority || aftertWallet) {
                    // Built as type 5, so the row binds as a WalletViewHolder and shows the Google
                    // Pay icon resource through its icon string.
                    items.add(i, new OptionItem.Builder(5,
                            resources.getString(R.string.pay_native_google_pay))
                            .setCode("-4000")
                            .setPriority(priority)
                            .setIcon(ResourceUtils.getResourceUri(context, R.drawable.nemo_pay_ic_pay_native_google_pay))
                            .build());
                    notifyItemInserted(i);
                    return;
                }
            }
        }
        // the wallets section ends the list, so the item goes last
        if (started) {
            // Reached only when the wallets section runs to the end of the list and no entry in it
            // has a higher priority.
            items.add(size, new OptionItem.Builder(5,
                    resources.getString(R.string.pay_native_google_pay))
                    .setCode("-4000")
                    .setPriority(priority)
                    .setIcon(ResourceUtils.getResourceUri(context, R.drawable.nemo_pay_ic_pay_native_google_pay))
                    .build());
            notifyItemInserted(size);
        }
    }

    /**
     * Copies the given entries into the adapter's own list, so later edits to the caller's list
     * are not seen here; the whole list is then redrawn.
     */
    public void setItems(List<OptionItem> optionItems) {
        items.clear();
        items.addAll(optionItems);
        notifyDataSetChanged();
    }

    /**
     * Inserts before the first header whose priority is higher than the given one, or at the end
     * if there is none. Example: with [header p2, x, header p5, y] and priority 3, the index is 2,
     * and the list becomes [header p2, x, preferred header, actedEntry, header p5, y].
     */
    public void insertPreferredItem(int priority, OptionItem actedEntry, RecyclerView recyclerView) {
        // find the right position to insert the preferred payment item
        int index = items.size();
        for (int i = 0, size = items.size(); i < size; i++) {
            OptionItem item = items.get(i);
            if (item.type == 0 && priority < item.priority) {
                index = i;
                break;
            }
        }
        if (index > items.size()) {
            index = items.size();
        }
        // The entry is added first and the header is then added at the same index, which pushes
        // the entry down by one so that the header sits directly above it.
        items.add(index, actedEntry);
        // header
        items.add(index, new OptionItem.Builder(0, resources
                .getString(R.string.pay_native_preferred_payment))
                .setPriority(priority).build());

        // Exactly two rows were added, the header and the entry.
        notifyItemRangeInserted(index, 2);
        // When the new section is at the top, scrolling to 0 keeps it in view, because an insert
        // above the first visible row would otherwise happen offscreen.
        if (index == 0 && items.size() > 0 && recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
    }


    public static class WalletViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public ImageView iconView;

        public WalletViewHolder(View v) {
            super(v);
            titleView = v.findViewById(R.id.pay_tv_value);
            iconView = v.findViewById(R.id.pay_iv_icon);
            ImageView cardTipView = v.findViewById(R.id.pay_iv_icon_card_tip);

            // the icon width is looked up but not applied
            Resources r = v.getResources();
            r.getDimension(R.dimen.pay_native_list_icon_width);
        }

        public void setIcon(Drawable drawable){
            // Setting a drawable clears the icon tag, while setIconUrl stores the URL in that tag,
            // so the tag reflects what the view is currently meant to show.
            iconView.setTag(R.id.tag_list_icon, null);
            iconView.setImageDrawable(drawable);
        }

        public void setTitle(String title){
            titleView.setText(title);
        }

        public void setIconUrl(String icon){
            iconView.setTag(R.id.tag_list_icon, icon);
            ImageLoader.loadImage(iconView, icon, R.drawable.nemo_pay_ic_pay_native_wallets);
        }
    }

    /**
     * Header row that shows only the section title in the header layout.
     */
    public static class WalletHeaderViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;

        public WalletHeaderViewHolder(View v) {
            super(v);
            titleView = v.findViewById(R.id.pay_tv_value);
        }
        public void setTitle(String title){
            titleView.setText(title);
        }
    }

    public void setItemClickListener(OnWalletClickListener clickListener) {
        this.itemClickListener = clickListener;
    }

    /**
     * pos is the adapter position read when the row is clicked, not the position it had when it
     * was bound.
     */
    public interface OnWalletClickListener {
        void onItemClick(OptionItem item, int pos);
    }
}
