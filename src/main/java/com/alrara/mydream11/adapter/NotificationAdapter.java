/*
 * Shows NotificationBean entries in a RecyclerView, each row inflated from item_notification and
 * bound through DataHolder. The adapter copies the elements it is given into its own list, so
 * later edits to the caller's list only appear after setItems copies them in again.
 * onBindViewHolder sets the parts every row shares (date header, time, bottom spacing, click
 * handler), then bindContent picks the icon and text from the item's numeric type. Clicks are
 * reported as the bound position to the single listener set through setListener.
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
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cricpanga.cricket.R;
import com.alrara.mydream11.bean.NotificationBean;

import app.util2.DateTimeUtils;

import java.util.ArrayList;
import java.util.List;

public class NotificationAdapter extends RecyclerView.Adapter {

    /**
     * context   上下文
     */
    public Context context;

    /**
     * items 数据源
     */
    public List<NotificationBean> items = new ArrayList<>();

    /**
     * 是否显示底部margin
     */
    public boolean showBottomMargin;

    /**
     * 点击事件
     */
    public OnItemClickListener listener;

    /**
     * A null list leaves the adapter empty instead of failing.
     */
    public NotificationAdapter(Context context, List<NotificationBean> items) {
        this.context = context;
        if (items != null) this.items.addAll(items);
    }

    /**
     * 设置每一项点击事件
     */
    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {

        /**
         * Receives the position captured when that row was last bound.
         */
        void onItemClick(int position);

    }

    @Override
    public int getItemCount() {

        return items != null ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int i) {
        // The cast holds because onCreateViewHolder only ever creates DataHolder instances.
        final NotificationBean item = items.get(i);
        DataHolder dataHolder = (DataHolder) holder;

        // Example: with 5 items and showBottomMargin true, only position 4 shows the spacer. Every
        // other row is set to GONE explicitly, which matters because a recycled holder keeps the
        // visibility of the row it showed before.
        dataHolder.bottom_margin.setVisibility(i == items.size() - 1 && showBottomMargin ? View.VISIBLE : View.GONE);
        // Both branches set the header visibility, so a recycled row that showed a header hides it
        // when the new item has none.
        if (item.isShowTitle()) {
            dataHolder.ll_top_date.setVisibility(View.VISIBLE);
            dataHolder.tv_title_date.setText(item.getDateStr());
        } else {
            dataHolder.ll_top_date.setVisibility(View.GONE);
        }

        // The time text is always written, but bindContent may hide tv_date afterwards for type 0.
        dataHolder.tv_date.setText(DateTimeUtils.formatDate(item.getTime()));

        // The unread marker is hidden for every row regardless of the item's data.
        dataHolder.iv_unread.setVisibility(View.GONE);
        bindContent(dataHolder, item);

        // The listener field is read at click time, so setListener can be called after rows are
        // bound. The position reported is the one from this row's most recent bind.
        dataHolder.ll_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null)
                    listener.onItemClick(i);
            }
        });

    }

    /**
     * 绑定每一项具体数据
     */
    private void bindContent(DataHolder dataHolder, NotificationBean item) {
        // Each case sets tv_date visibility, the icon and the text, so a recycled row is fully
        // reset. A type outside 0 to 9 matches no case and keeps whatever icon, text and date
        // visibility the holder had before.
        switch (item.getType()) {
            // Type 0 ignores the content and hides the time, showing only a fixed message.
            case 0://今日无通知消息
                dataHolder.tv_date.setVisibility(View.GONE);
                dataHolder.iv_normal_notification.setImageResource(R.mipmap.ic_nofity_no);
                dataHolder.tv_content.setText(context.getString(R.string.notify_today_none));
                break;
            case 1://升级奖金
                dataHolder.tv_date.setVisibility(View.VISIBLE);
                dataHolder.iv_normal_notification.setImageResource(R.mipmap.ic_nofity_bonus);
                if (item.getContent() != null) {
                    // Content is pipe-separated; the pipe is escaped because a bare | is
                    // alternation in a regex. Example: "A|B|C" gives three fields for the three
                    // placeholders of notify_bonus_levelup, while "A|B" has too few and blanks the
                    // text. Fields past the third are ignored.
                    String[] fields = item.getContent().split("\\|");
                    if (fields.length >= 3) {
                        dataHolder.tv_content.setText(String.format(context.getString(R.string.notify_bonus_levelup), fields[0], fields[1], fields[2]));
                    } else {
                        dataHolder.tv_content.setText("");
                    }

                } else {
                    dataHolder.tv_content.setText("");
                }
                break;
            case 2://奖金
                dataHolder.tv_date.setVisibility(View.VISIBLE);
                dataHolder.iv_normal_notification.setImageResource(R.mipmap.ic_nofity_bonus);
                if (item.getContent() != null) {
                    // Needs at least two fields: "X|Y" fills both placeholders of notify_bonus; a
                    // content with no pipe gives one field and an empty text.
                    String[] fields = item.getContent().split("\\|");
                    if (fields.length >= 2) {
                        dataHolder.tv_content.setText(String.format(context.getString(R.string.notify_bonus), fields[0], fields[1]));
                    } else {
                        dataHolder.tv_content.setText("");
                    }
                } else {
                    dataHolder.tv_content.setText("");
                }
                break;
            case 3://充值消息
                dataHolder.tv_date.setVisibility(View.VISIBLE);
                dataHolder.iv_normal_notification.setImageResource(R.mipmap.ic_notify_money);
                if (item.getContent() != null) {
                    // The whole content string is passed as the single format argument, without
                    // splitting.
                    dataHolder.tv_content.setText(String.format(context.getString(R.string.notify_recharge), item.getContent()));
                } else {
                    dataHolder.tv_content.setText("");
                }
                break;
            case 4://提现成功
                dataHolder.tv_date.setVisibility(View.VISIBLE);
                dataHolder.iv_normal_notification.setImageResource(R.mipmap.ic_notify_money);
                if (item.getContent() != null) {
                    dataHolder.tv_content.setText(String.format(context.getString(R.string.notify_withraw_success), item.getContent()));
                } else {
                    dataHolder.tv_content.setText("");
                }
                break;
            case 5://PAN 成功
                dataHolder.tv_date.setVisibility(View.VISIBLE);
                dataHolder.iv_normal_notification.setImageResource(R.mipmap.ic_notify_pan);
                // The PAN cases use fixed strings and ignore the content.
                dataHolder.tv_content.setText(context.getString(R.string.notify_pan_success));
                break;
            case 6://PAN 失败
                dataHolder.tv_date.setVisibility(View.VISIBLE);
                dataHolder.iv_normal_notification.setImageResource(R.mipmap.ic_notify_pan);
                dataHolder.tv_content.setText(context.getString(R.string.notify_pan_faild));
                break;
            case 7://比赛通知
                dataHolder.tv_date.setVisibility(View.VISIBLE);
                dataHolder.iv_normal_notification.setImageResource(R.mipmap.ic_nofity_matches);
                if (item.getContent() != null) {
                    // Same two-field rule as the bonus case, formatted with notify_match.
                    String[] fields = item.getContent().split("\\|");
                    if (fields.length >= 2) {
                        dataHolder.tv_content.setText(String.format(context.getString(R.string.notify_match), fields[0], fields[1]));
                    } else {
                        dataHolder.tv_content.setText("");
                    }
                } else {
                    dataHolder.tv_content.setText("");
                }
                break;
            case 8://提现失败
                dataHolder.tv_date.setVisibility(View.VISIBLE);
                dataHolder.iv_normal_notification.setImageResource(R.mipmap.ic_notify_money);
                if (item.getContent() != null) {
                    dataHolder.tv_content.setText(String.format(context.getString(R.string.notify_withraw_faild), item.getContent()));
                } else {
                    dataHolder.tv_content.setText("");
                }
                break;
            case 9://答题通知
                dataHolder.tv_date.setVisibility(View.VISIBLE);
                dataHolder.iv_normal_notification.setImageResource(R.mipmap.ic_nofity_matches);
                if (item.getContent() != null) {
                    String[] fields = item.getContent().split("\\|");
                    if (fields.length >= 2) {
                        // Same two-field rule again, formatted with notify_quiz.
                        dataHolder.tv_content.setText(String.format(context.getString(R.string.notify_quiz), fields[0], fields[1]));
                    } else {
                        dataHolder.tv_content.setText("");
                    }
                } else {
                    dataHolder.tv_content.setText("");
                }
                break;
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The view type is ignored, so every row uses one layout. The parent is passed for layout
        // params, and attachToRoot is false because RecyclerView adds the view itself.
        return new DataHolder(LayoutInflater.from(context).inflate(R.layout.item_notification, viewGroup, false));
    }

    /**
     * 是否需要显示底部视图
     */
    public void setShowBottomMargin(boolean showBottomMargin) {
        this.showBottomMargin = showBottomMargin;
    }

    /**
     * A null list is ignored and the current rows stay. Otherwise the contents are replaced and
     * every row is redrawn.
     */
    public void setItems(List<NotificationBean> list) {

        if (list != null) {
            items.clear();
            items.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * Fields are public so the binding class in this package can assign and clear them.
     */
    public class DataHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_top_date)
        public LinearLayout ll_top_date;

        @BindView(R.id.ll_container)
        public LinearLayout ll_container;
        @BindView(R.id.tv_title_date)
        public TextView tv_title_date;
        // 普通消息
        @BindView(R.id.rl_normal)
        public RelativeLayout rl_normal;
        @BindView(R.id.iv_normal_notification)
        public ImageView iv_normal_notification;
        @BindView(R.id.iv_unread)
        public ImageView iv_unread;
        @BindView(R.id.tv_content)
        public TextView tv_content;
        @BindView(R.id.tv_date)
        public TextView tv_date;

        @BindView(R.id.divider)
        public View divider;
        @BindView(R.id.bottom_margin)
        public RelativeLayout bottom_margin;


        public DataHolder(@NonNull View itemView) {
            super(itemView);
            // Fills every annotated field from itemView at once; a missing view id fails here.
            ButterKnife.bind(this, itemView);
        }
    }
}
