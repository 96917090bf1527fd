/*
 * Lists OrderRecordBean transactions in a RecyclerView, each row showing a signed amount, a type
 * label and a detail section that expands on tap. It keeps the caller's list reference itself, and
 * the open flag is changed in place on the beans. totalCount, set separately, is compared with the
 * loaded count to decide whether the last row gets bottom spacing. Opening a row closes any other
 * open row in its group, a group being the run of beans sharing one startItem value starting at
 * that index.
 */
package com.alrara.mydream11.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cricpanga.cricket.R;
import com.alrara.mydream11.bean.OrderRecordBean;

import app.util2.CurrencyFormatter;
import app.util2.DateTimeUtils;
import app.util2.UserSession;

import java.util.List;

public class OrderRecordAdapter extends RecyclerView.Adapter {

    public Context context;
    /**
     * May be null; getItemCount then reports zero rows.
     */
    public List<OrderRecordBean> items;
    /**
     * Defaults to 0, so until setTotalCount is called no row shows the bottom spacer.
     */
    public int totalCount;

    public OrderRecordAdapter(Context context, List<OrderRecordBean> items) {
        this.context = context;
        this.items = items;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final OrderRecordBean item = items.get(position);
        DataHolder dataHolder = (DataHolder) holder;

        // Example: 20 loaded of 35 total shows the spacer on row 19; once all 35 are loaded it is
        // hidden.
        dataHolder.bottom_margin.setVisibility(position == items.size() - 1 && items.size() < totalCount ? View.VISIBLE : View.GONE);
        dataHolder.ll_top_date.setVisibility(item.isShowTitle() ? View.VISIBLE : View.GONE);
        dataHolder.tv_title_date.setText(item.getDateStr());
        // The test is strictly greater than zero, so an amount of 0 gets "- ". Example: -250 shows
        // "- " followed by the formatted 250.
        String sign = item.getChangeAmount() > 0 ? "+ " : "- ";
        dataHolder.tv_monney.setText(sign + CurrencyFormatter.formatCroreLakh(Math.abs(item.getChangeAmount())));

        // The open flag drives three views together: the summary text hides, the arrow icon flips,
        // and the detail section shows.
        dataHolder.tv_info.setVisibility(item.isOpen() ? View.GONE : View.VISIBLE);
        dataHolder.iv_show_status.setImageResource(item.isOpen() ? R.mipmap.ic_order_up : R.mipmap.ic_order_down);
        dataHolder.ll_info.setVisibility(item.isOpen() ? View.VISIBLE : View.GONE);
        // Order types 1 to 16 map to strings; any other value leaves tv_type with the previous
        // row's text.
        switch (item.getOrderType()) {
            case 1:
                dataHolder.tv_type.setText(context.getString(R.string.order_type_1));
                break;
            case 2:
                dataHolder.tv_type.setText(context.getString(R.string.order_type_2));
                break;
            case 3:
                dataHolder.tv_type.setText(context.getString(R.string.order_type_3));
                break;
            case 4:
                dataHolder.tv_type.setText(context.getString(R.string.order_type_4));
                break;
            case 5:
                dataHolder.tv_type.setText(context.getString(R.string.order_type_5));
                break;
            case 6:
                dataHolder.tv_type.setText(context.getString(R.string.order_type_6));
                break;
            case 7:
                dataHolder.tv_type.setText(context.getString(R.string.order_type_7));
                break;
            case 8:
                dataHolder.tv_type.setText(context.getString(R.string.order_type_8));
                break;
            case 9:
                dataHolder.tv_type.setText(context.getString(R.string.order_type_9));
                break;
            case 10:
                dataHolder.tv_type.setText(context.getString(R.string.order_type_10));
                break;
            case 11:
                dataHolder.tv_type.setText(context.getString(R.string.order_type_11));
                break;
            case 12:
                dataHolder.tv_type.setText(context.getString(R.string.order_type_12));
                break;
            case 13:
                dataHolder.tv_type.setText(context.getString(R.string.order_type_13));
                break;
            case 14:
                dataHolder.tv_type.setText(context.getString(R.string.order_type_14));
                break;
            case 15:
                dataHolder.tv_type.setText(context.getString(R.string.order_type_15));
                break;
            case 16:
                dataHolder.tv_type.setText(context.getString(R.string.order_type_16));
                break;
        }
        // Detail texts are written only for open rows; a closed row may keep old detail text, but
        // its section is hidden.
        if (item.isOpen()) {
            dataHolder.tv_id.setText(context.getString(R.string.transaction_id) + item.getOrderId());
            dataHolder.tv_date.setText(context.getString(R.string.transaction_date) + DateTimeUtils.formatDateTime(item.getCreateAt()));
            // The name comes from the user session, not the bean, so every row shows the same
            // name.
            dataHolder.tv_name.setText(context.getString(R.string.transaction_team_name) + "   " + UserSession.getUserName2());
        }

        dataHolder.cv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.setOpen(!item.isOpen());
                notifyItemChanged(position);
                if (item.isOpen()) {
                    // Scans forward from the group's start index and stops at the first bean with
                    // a different startItem or at the list end. Example: startItems [0,0,0,3,3]
                    // and a tap on position 1 checks 0 to 2, closes 0 or 2 if open, and stops at
                    // index 3. This relies on startItem being the index of the group's first bean.
                    for (int i = item.getStartItem(); i < getItems(OrderRecordAdapter.this).size(); i++) {
                        OrderRecordBean bean = getItems(OrderRecordAdapter.this).get(i);
                        if (item.getStartItem() != bean.getStartItem()) break;
                        if (position != i && bean.isOpen()) {
                            bean.setOpen(false);
                            notifyItemChanged(i);
                        }
                    }
                }
            }
        });

    }

    /**
     * Returns the live list, not a copy.
     */
    public static List<OrderRecordBean> getItems(OrderRecordAdapter adapter) {
        return adapter.items;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new DataHolder(LayoutInflater.from(context).inflate(R.layout.item_order_record, viewGroup, false));
    }

    /**
     * Stores the reference as given, null included, and redraws all rows.
     */
    public void setItems(List<OrderRecordBean> item) {
        this.items = item;
        notifyDataSetChanged();
    }

    public class DataHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_top_date)
        public LinearLayout ll_top_date;
        @BindView(R.id.tv_title_date)
        public TextView tv_title_date;
        @BindView(R.id.tv_monney)
        public TextView tv_monney;
        @BindView(R.id.tv_type)
        public TextView tv_type;
        @BindView(R.id.iv_show_status)
        public ImageView iv_show_status;
        @BindView(R.id.tv_info)
        public TextView tv_info;
        @BindView(R.id.ll_info)
        public LinearLayout ll_info;// 展开内容布局
        @BindView(R.id.tv_id)
        public TextView tv_id;
        @BindView(R.id.tv_date)
        public TextView tv_date;
        @BindView(R.id.tv_name)
        public TextView tv_name;
        @BindView(R.id.bottom_margin)// 控制底部间距用
        public RelativeLayout bottom_margin;

        @BindView(R.id.cv)
        public CardView cv;

        public DataHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
