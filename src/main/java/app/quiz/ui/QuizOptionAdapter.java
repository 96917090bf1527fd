/*
 * Lists the answer options for one quiz question and tracks which of them are selected. Each
 * option index maps to a Boolean in selectedStates, and that Boolean picks a highlighted or plain
 * background. A tap toggles its index only while the shared QuizQuestionAdapter.answerLocked flag
 * is true. It then redraws the list and reports the index to the OptionSelectListener.
 * QuizQuestionAdapter reads either that callback or getSelectedStates to build the answer.
 */
package app.quiz.ui;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cricpanga.cricket.R;

import java.util.ArrayList;
import java.util.List;

public class QuizOptionAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<String> options = new ArrayList<>();
    public boolean multiSelect;
    public SparseArray<Boolean> selectedStates = new SparseArray<>();
    public OptionSelectListener selectListener;

    public QuizOptionAdapter(Context context, List<String> optionText, boolean multiSelect){
        this.context = context;
        this.multiSelect = multiSelect;
        if(optionText != null){
            this.options.addAll(optionText);
            // Creates one false entry per option index, and only here; onBindViewHolder reads
            // these entries by position.
            for(int i = 0; i < this.options.size(); i++){
                selectedStates.put(i, false);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    public void setSelectListener(OptionSelectListener listener){
        selectListener = listener;
    }

    @Override
    public int getItemCount() {
        return options.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Any exception while binding, such as a failed cast or lookup, is printed, and the row
        // keeps whatever it showed before.
        try{
            OptionViewHolder viewHolder = (OptionViewHolder)holder;
            viewHolder.optionText.setText(options.get(position));
            viewHolder.optionText.setBackgroundResource(selectedStates.get(position) ? R.drawable.shape_bg_r6_ffffff_str_ffcc00 : R.drawable.shape_bg_r6_ffffff);
            viewHolder.optionText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Taps are ignored once answerLocked is false, so no choice changes after an
                    // answer was sent; for single-choice questions the listener itself clears the
                    // flag on the first tap.
                    if(QuizQuestionAdapter.answerLocked){
                        // The state flips before the listener runs, so a listener that reads
                        // getSelectedStates already sees this tap; notifyDataSetChanged then
                        // redraws every row.
                        selectedStates.put(position, !selectedStates.get(position));
                        notifyDataSetChanged();

                        if(selectListener != null){
                            selectListener.onOptionSelected(position);
                        }
                    }
                }
            });
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_quiz_question_option, parent, false);
        return new OptionViewHolder(view);
    }

    /**
     * Returns the field itself rather than a copy, so the caller also sees taps made later.
     */
    public SparseArray<Boolean> getSelectedStates(){
        return selectedStates;
    }

    /**
     * A null list is ignored. Only the option texts are replaced here; selectedStates keeps the
     * entries the constructor created.
     */
    public void setOptions(List<String> optionText){
        if(optionText != null){
            options.clear();
            options.addAll(optionText);
            notifyDataSetChanged();
        }
    }

    public class OptionViewHolder extends RecyclerView.ViewHolder{
        public TextView optionText;

        public OptionViewHolder(@NonNull View itemView) {
            super(itemView);
            optionText = itemView.findViewById(R.id.tv_answer);
        }
    }

    public interface OptionSelectListener{
        void onOptionSelected(int index);
    }
}
