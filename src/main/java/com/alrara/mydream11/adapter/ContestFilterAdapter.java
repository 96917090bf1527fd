/*
 * Renders contest filters as toggleable text items, one per FilterBean. Each bean's select flag
 * drives the selected state and the bold text. A tap flips the flag on the bean itself, so the
 * caller's shared list sees it, then refreshes that row and notifies the optional listener. Each
 * filter toggles independently, and nothing clears the others.
 */
package com.alrara.mydream11.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cricpanga.cricket.R;
import com.alrara.mydream11.bean.FilterBean;

import java.util.ArrayList;
import java.util.List;

public class ContestFilterAdapter extends RecyclerView.Adapter{


    public List<FilterBean> filters;

    public Context context;
    public ContestFilterAdapter(Context cxt,List<FilterBean> items){
        // The empty list is replaced at once by items, so a null argument leaves filters null and
        // the adapter shows no rows.
        filters = new ArrayList<>();
        context = cxt;
        this.filters = items;
    }

    @Override
    public int getItemCount() {
        return filters == null ? 0 : filters.size();
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final FilterBean filter = this.filters.get(position);
        final DataHolder dataHolder = (DataHolder)holder;
        dataHolder.tv_title.setText(filter.getTitle());
        // Selected state and fake bold are both reset on every bind, so recycled rows do not keep
        // an earlier filter's look.
        dataHolder.tv_title.setSelected(filter.isSelect());
        dataHolder.tv_title.getPaint().setFakeBoldText(filter.isSelect());
        dataHolder.tv_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new flag is read back from the view and written to the bean.
                // notifyItemChanged then rebinds the row, so the bold text follows the flag.
                dataHolder.tv_title.setSelected(!dataHolder.tv_title.isSelected());
                filter.setSelect(dataHolder.tv_title.isSelected());
                notifyItemChanged(position);
                if (listener != null) {
                    // position is the index captured at the row's last bind.
                    listener.onFilterClick(position);
                }
            }
        });

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        return new DataHolder(LayoutInflater.from(context).inflate(R.layout.item_contest_filter, parent, false));
    }


    /**
     * Keeps the caller's list by reference and redraws every row.
     */
    public void setFilters(List<FilterBean> filters) {
        this.filters = filters;
        notifyDataSetChanged();
    }

    public class DataHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        public TextView tv_title;

        public DataHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    public interface OnFilterClickListener {
        void onFilterClick(int position);
    }

    /**
     * Optional: while it is null, taps still toggle the filters.
     */
    public OnFilterClickListener listener;

    public void setOnFilterClickListener(OnFilterClickListener listener) {
        this.listener = listener;
    }
}
