/*
 * Lists quiz categories as cards, each with an icon loaded from a URL, a title and a total prize
 * pool. A card tap is reported to a registered TypeClickListener by position. The adapter copies
 * rows into its own list in the constructor and in setData, which replaces them and rebinds
 * everything. All rows share one view type.
 */
package com.alrara.mydream11.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cricpanga.cricket.R;
import com.alrara.mydream11.bean.QuizBankType;

import app.util2.CurrencyFormatter;
import app.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class QuizTypeAdapter extends RecyclerView.Adapter {

    public Context context;
    /**
     * Filled by copying, so changes to a caller's list appear only after setData.
     */
    public List<QuizBankType> items = new ArrayList<>();


    /**
     * Read when a tap happens; null makes taps do nothing.
     */
    public TypeClickListener typeListener;

    /**
     * A null data list leaves the adapter empty.
     */
    public QuizTypeAdapter(Context context, List<QuizBankType> data) {
        this.context = context;
        if (data != null) {
            items.addAll(data);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        DataHolder dataHolder = (DataHolder) holder;
        QuizBankType item = items.get(position);
        // A null or empty icon URL clears the image, so a recycled holder does not keep the
        // previous row's icon.
        if (!TextUtils.isEmpty(item.getIcon())) {
            ImageLoader.loadUrlWithCallback(context, item.getIcon(), dataHolder.iv_header);
        } else {
            dataHolder.iv_header.setImageDrawable(null);
        }

        dataHolder.tv_title.setText(item.getTitle());
        dataHolder.tv_mega_prize.setText(CurrencyFormatter.formatCroreLakh(item.getTotalPricePool()));

        // The handler keeps this bind-time position and passes it as the index into items.
        dataHolder.cv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (typeListener != null) {
                    typeListener.onTypeClick(position);
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the root's layout attributes apply
        // within the RecyclerView.
        return new DataHolder(LayoutInflater.from(context).inflate(R.layout.item_quiz_type, parent, false));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Views are filled by ButterKnife.bind through the matching ViewBinding class.
     */
    public class DataHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_header)
        public ImageView iv_header;
        @BindView(R.id.tv_title)
        public TextView tv_title;
        @BindView(R.id.tv_play)
        public TextView tv_play;
        @BindView(R.id.tv_mega_prize)
        public TextView tv_mega_prize;
        @BindView(R.id.cv)
        public CardView cv;

        public DataHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * A null list is ignored; otherwise the rows are replaced and the whole list is rebound.
     */
    public void setData(List<QuizBankType> items) {
        if (items != null) {
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    public void setTypeListener(TypeClickListener typeListener) {
        this.typeListener = typeListener;
    }

    public interface TypeClickListener {
        void onTypeClick(int position);
    }
}
