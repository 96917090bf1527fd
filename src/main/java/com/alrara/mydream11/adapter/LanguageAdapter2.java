/*
 * Lists LanguageBean entries and lets the user toggle a selection by tapping a row's background
 * image. Selection lives both in each bean's select flag and in selectedPosition. onBindViewHolder
 * copies a flagged bean's index into selectedPosition, and the click handler updates both together
 * and redraws the affected rows. LanguageSelectListener receives the tapped position after every
 * toggle.
 */
package com.alrara.mydream11.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cricpanga.cricket.R;
import com.alrara.mydream11.bean.LanguageBean;

import java.util.ArrayList;
import java.util.List;

public class LanguageAdapter2 extends RecyclerView.Adapter {
    public Context context;
    public List<LanguageBean> languages = new ArrayList<>();
    /**
     * -1 means nothing is selected; any other value is an index into languages.
     */
    public int selectedPosition = -1;
    public LanguageSelectListener listener;

    public int getSelectedPosition() {
        return selectedPosition;
    }


    public LanguageAdapter2(Context context, List<LanguageBean> languages) {
        this.context = context;
        if (languages != null) {
            this.languages.addAll(languages);
        }
    }

    /**
     * Sets only selectedPosition, to the first bean whose spLanguage matches. Bean flags are
     * untouched and nothing is redrawn, so a later bind of a flagged bean can overwrite it. Empty
     * input or no match leaves it unchanged.
     */
    public void selectBySpLanguage(String spLanguage) {

        if (!TextUtils.isEmpty(spLanguage)) {
            for (int i = 0; i < languages.size(); i++) {
                if (spLanguage.equals(languages.get(i).getSpLanguage())) {
                    selectedPosition = i;
                    break;
                }
            }
        }
    }

    /**
     * A null list is ignored entirely. Otherwise selection resets to -1 until binding restores it
     * from a bean that is already flagged.
     */
    public void setLanguages(List<LanguageBean> languages) {
        if (languages != null) {
            selectedPosition = -1;
            this.languages.clear();
            this.languages.addAll(languages);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return languages != null ? languages.size() : 0;
    }

    public class DataHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_bg)
        public ImageView iv_bg;
        @BindView(R.id.iv_select)
        public ImageView iv_select;
        @BindView(R.id.tv_name)
        public TextView tv_name;

        public DataHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        LanguageBean bean = languages.get(position);
        DataHolder h = (DataHolder) holder;
        // selectedPosition follows whichever flagged row was bound last.
        if (bean.isSelect()) {
            selectedPosition = position;
        }
        h.iv_select.setVisibility(bean.isSelect() ? View.VISIBLE : View.GONE);
        h.iv_bg.setImageResource(bean.getResId());
        h.tv_name.setText(bean.getName());
        h.iv_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping another row clears the previous flag and redraws both rows, while
                // tapping the selected row clears it and sets -1. For example, with row 2
                // selected, tapping row 5 unflags 2 and flags 5, and tapping 5 again leaves
                // nothing selected.
                if (selectedPosition != position) {
                    // 取消之前勾选项
                    if (selectedPosition >= 0) {
                        languages.get(selectedPosition).setSelect(false);
                        notifyItemChanged(selectedPosition);
                    }
                    // 选中当前项
                    selectedPosition = position;
                    languages.get(selectedPosition).setSelect(true);
                    notifyItemChanged(selectedPosition);
                } else {
                    languages.get(position).setSelect(false);
                    notifyItemChanged(position);
                    selectedPosition = -1;
                }

                // Called on both select and deselect, so the listener must check the flag or
                // getSelectedPosition to tell which one happened.
                if (listener != null) {
                    listener.onLanguageSelected(position);
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DataHolder(LayoutInflater.from(context).inflate(R.layout.item_language_2, parent, false));
    }

    public interface LanguageSelectListener {
        void onLanguageSelected(int position);
    }

    public void setListener(LanguageSelectListener listener) {
        this.listener = listener;
    }
}
