/*
 * Shows a sectioned list of net-banking options, in which entries that are CodedItem become option
 * rows and every other entry becomes a header row. Each option row gets its icon loaded by
 * ImageLoader, with the net-banking drawable as the fallback, and shows the option's name.
 */
package app.pay.list;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.cricpanga.cricket.R;
import app.pay.util.ImageLoader;
import app.payment.model.CodedItem;
import app.payment.model.NamedItem;

import java.util.List;

/**
 * {@link RecyclerView.Adapter} for net banking list
 *
 */
public class NetBankingListAdapter extends SectionedListAdapter<NetBankingListAdapter.NetBankingViewHolder, CodedItem> {

    public NetBankingListAdapter(Context context, List<? extends NamedItem> data) {
        super(data);

        // the icon width is looked up but not applied
        Resources r = context.getResources();
        r.getDimension(R.dimen.pay_native_list_icon_width);
    }

    @Override
    public boolean isHeader(NamedItem item) {
        // Every non-CodedItem entry is rendered as a plain header title by the base adapter.
        return !(item instanceof CodedItem);
    }

    @Override
    public NetBankingViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.nemo_pay_native_list_value_item, parent, false);
        return new NetBankingViewHolder(v);
    }

    @Override
    public void bindItem(NetBankingViewHolder holder, CodedItem item) {
        // The view is tagged with the item's code before the icon load starts, so the tag
        // identifies which item the recycled view currently belongs to.
        holder.iconView.setTag(R.id.tag_list_icon, item.getCode());
        ImageLoader.loadImage(holder.iconView, item.getIcon(), R.drawable.nemo_pay_ic_pay_native_net_banking);
        holder.titleView.setText(item.getName());
    }

    /**
     * Inner class, as required by the base adapter's inner ItemViewHolder; it holds the shared
     * value layout's title and icon views.
     */
    public class NetBankingViewHolder extends ItemViewHolder {
        public TextView titleView;
        public ImageView iconView;

        public NetBankingViewHolder(@NonNull View v) {
            super(v);
            titleView = v.findViewById(R.id.pay_tv_value);
            iconView = v.findViewById(R.id.pay_iv_icon);
        }
    }
}
