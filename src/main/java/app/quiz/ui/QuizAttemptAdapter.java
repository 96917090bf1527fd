/*
 * Shows a row of attempt icons in a RecyclerView, one item per attempt in attemptCount. The
 * constructor or updateAttempts sets the count and how many attempts remain. onBindViewHolder then
 * picks each item's icon by comparing the item's position with remainingAttempts. updateAttempts
 * redraws every item at once through notifyDataSetChanged.
 */
package app.quiz.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cricpanga.cricket.R;

import app.image.ImageLoader;

public class QuizAttemptAdapter extends RecyclerView.Adapter {
    public Context context;
    public int attemptCount;
    public int remainingAttempts;

    public QuizAttemptAdapter(Context context, int count, int remaining){
        this.context = context;
        this.attemptCount = count;
        // -1 stands for all attempts remaining, so remainingAttempts becomes count; any other
        // value, including one above count, is kept as given.
        this.remainingAttempts = remaining == -1 ? count : remaining;
    }

    /**
     * Applies the same -1 rule as the constructor and then redraws every item; like any
     * RecyclerView notification, it must be called on the main thread.
     */
    public void updateAttempts(int count, int remaining){
        this.attemptCount = count;
        this.remainingAttempts = remaining == -1 ? count : remaining;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return attemptCount;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates AttemptViewHolder.
        AttemptViewHolder viewHolder = (AttemptViewHolder)holder;
        // Items before remainingAttempts get the unused icon and the rest get the used one, so
        // count 3 with remaining 1 gives unused, used, used. With zero or negative remaining,
        // every item shows the third icon instead.
        if(remainingAttempts > 0){
            if(position < remainingAttempts){
                ImageLoader.loadResource(context, R.mipmap.ic_quiz_attempt_disuse, viewHolder.icon);
            }else{
                ImageLoader.loadResource(context, R.mipmap.ic_quiz_attempt_used, viewHolder.icon);
            }
        }else{
            ImageLoader.loadResource(context, R.mipmap.ic_quiz_attempt_full, viewHolder.icon);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_quiz_tournament_attempt, parent, false);
        return new AttemptViewHolder(view);
    }

    public class AttemptViewHolder extends RecyclerView.ViewHolder{
        public ImageView icon;

        public AttemptViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_attempt);
        }
    }
}
