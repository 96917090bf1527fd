/*
 * Shows a fixed column of 20 rank numbers that ends at userRank, counting up to it. setUserRank
 * swaps the rank and redraws every row, and highlighted picks a larger text size for all rows.
 */
package app.quiz.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cricpanga.cricket.R;

public class QuizRankAdapter extends RecyclerView.Adapter {
    public Context context;
    public boolean highlighted;
    public int userRank;

    public QuizRankAdapter(Context context, int rank, boolean highlighted){
        this.context = context;
        userRank = rank;
        this.highlighted = highlighted;
    }

    public void setUserRank(int rank){
        userRank = rank;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // The column always has 20 rows, whatever userRank is.
        return 20;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        RankViewHolder viewHolder = (RankViewHolder)holder;
        // the list ends at userRank; below the item count the numbers wrap around
        if(userRank < getItemCount()){
            // Row p shows userRank - 20 + p + 1, so the last row, 19, shows userRank. With
            // userRank 5, rows 0 to 14 compute -14 to 0 and have 20 added, showing 6 to 20, and
            // rows 15 to 19 show 1 to 5.
            int rank = userRank - getItemCount() + position + 1;
            viewHolder.rankText.setText(String.valueOf(rank < 1 ? rank + getItemCount() : rank));
        }else{
            // With userRank 50, the rows show 31 to 50 in order.
            viewHolder.rankText.setText(String.valueOf(userRank - getItemCount() + position + 1));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_quiz_result_rank, parent, false);
        return new RankViewHolder(view);
    }

    public class RankViewHolder extends RecyclerView.ViewHolder{
        public TextView rankText;

        public RankViewHolder(@NonNull View itemView) {
            super(itemView);
            rankText = itemView.findViewById(R.id.tv_rank);
            // Text size is set in sp when a holder is created, so changing highlighted later only
            // affects holders created after the change.
            rankText.setTextSize(highlighted ? 32 : 20);
        }
    }
}
