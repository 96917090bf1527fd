package app.filter.indicator;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cricpanga.cricket.R;

/**
 * One dot per banner page for BannerIndicator; the dot of the current page is drawn selected.
 */
public class IndicatorAdapter extends RecyclerView.Adapter<IndicatorAdapter.DotHolder> {
    public Context context;
    public int count;
    public int curIndex;

    public IndicatorAdapter(Context context, int count, int curIndex) {
        this.context = context;
        this.count = count;
        this.curIndex = curIndex;
    }

    /**
     * cur is the banner's endless position (it starts at count*100), so the selected dot is
     * cur % count.
     */
    public void updateIndex(int count, int cur) {
        this.count = count;
        this.curIndex = cur;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public DotHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        float density = context.getResources().getDisplayMetrics().density;
        int size = (int) (6 * density);
        int margin = (int) (3 * density);
        ImageView dot = new ImageView(context);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
        params.setMargins(margin, margin, margin, margin);
        dot.setLayoutParams(params);
        return new DotHolder(dot);
    }

    @Override
    public void onBindViewHolder(@NonNull DotHolder holder, int position) {
        boolean selected = count > 0 && position == curIndex % count;
        holder.dot.setImageResource(selected ? R.drawable.shape_banner_point_selected : R.drawable.shape_banner_point_normal);
    }

    @Override
    public int getItemCount() {
        return count;
    }

    public static class DotHolder extends RecyclerView.ViewHolder {
        public ImageView dot;

        public DotHolder(ImageView dot) {
            super(dot);
            this.dot = dot;
        }
    }
}
