/*
 * Lists lines of update notes, one TextView row per string, in a RecyclerView. Rows come from the
 * item_update_apk layout through a ButterKnife-bound DataHolder. Each bind sets the text and a
 * bottom margin chosen by whether the row is last.
 */
package com.alrara.mydream11.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cricpanga.cricket.R;

import app.util2.DensityUtil;

import java.util.List;

public class UpdateApkAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Held by reference, not copied, and may be null. A null list gives a count of 0, so no row is
     * ever bound.
     */
    private List<String> updateLines;

    public UpdateApkAdapter(Context context, List<String> updateLines) {
        this.context = context;
        this.updateLines = updateLines;
    }

    public void setUpdateLines(List<String> updateLines){
        this.updateLines = updateLines;
        // Redraws every row, which also recomputes which row is last and gets the smaller margin.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return updateLines == null ? 0 : updateLines.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DataHolder dataHolder = (DataHolder) holder;
        dataHolder.tv_content.setText(updateLines.get(position));
        // the last line gets a smaller bottom margin than the others
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) dataHolder.tv_content.getLayoutParams();
        // Edits the existing params in place on every bind, since recycled rows keep their old
        // margin. With 3 lines, position 2 gets 5dp and positions 0 and 1 get 15dp, converted to
        // pixels for the screen density.
        layoutParams.bottomMargin = DensityUtil.dp2px(context, position == updateLines.size() - 1 ? 5.0F : 15.0F);
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_update_apk, parent, false);
        return new DataHolder(view);
    }

    class DataHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_content)
        TextView tv_content;

        public DataHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
