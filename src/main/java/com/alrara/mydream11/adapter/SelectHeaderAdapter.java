/*
 * Shows images loaded from URL strings in a RecyclerView and tracks which one was tapped. A tap
 * moves the selection and refreshes only the old and new rows, and the selected image gets a 2dp
 * border. Callers read the choice with readSelectedPosition.
 */
package com.alrara.mydream11.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cricpanga.cricket.R;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

import app.util2.DensityUtil;
import app.image.ImageLoader;

import java.util.List;

public class SelectHeaderAdapter extends RecyclerView.Adapter {

    public Context context;
    /**
     * Held by reference, not copied, so edits to the caller's list show on the next rebind; a null
     * list counts as empty.
     */
    public List<String> items;

    /**
     * Index of the chosen row, or -1 when nothing has been chosen. setData leaves it unchanged, so
     * it keeps pointing at the same index in a new list.
     */
    public int selectedPosition;

    public SelectHeaderAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
        selectedPosition = -1;

    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        DataHolder dataHolder = (DataHolder) holder;
        if (!TextUtils.isEmpty(items.get(position))) {
            ImageLoader.loadUrlWithCallback(context, items.get(position), dataHolder.iv_header);
        } else {
            // Resource 0 clears the image, so a recycled holder does not keep a previous picture.
            dataHolder.iv_header.setImageResource(0);
        }
        // Only the selected row gets a border of 2dp converted to pixels; every other row is reset
        // to 0.
        dataHolder.iv_header.setBorderWidth(selectedPosition == position ? DensityUtil.dp2px(context, 2.0F) : 0);

        dataHolder.rl_header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //先记录选中的 Item
                int prev = selectedPosition;
                // Saving the old index first lets both the deselected row and the newly selected
                // row be redrawn; moving from 1 to 4 rebinds rows 1 and 4, so the border moves.
                selectedPosition = position;
                notifyItemChanged(prev);
                notifyItemChanged(selectedPosition);
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with no parent, so the root's layout attributes from the XML are not applied.
        View view = View.inflate(context, R.layout.item_select_header, null);
        return new DataHolder(view);
    }

    public void setData(List<String> items) {
        this.items = items;
        this.notifyDataSetChanged();
    }

    /**
     * Returns -1 until a row has been tapped.
     */
    public int readSelectedPosition() {
        return selectedPosition;
    }

    public class DataHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_header)
        public RadiusImageView iv_header;
        @BindView(R.id.rl_header)
        public RelativeLayout rl_header;

        public DataHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
