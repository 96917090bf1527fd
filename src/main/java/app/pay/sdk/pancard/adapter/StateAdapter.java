package app.pay.sdk.pancard.adapter;

import android.app.Activity;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.state.FieldState;

import java.util.List;

/**
 * The list of states to pick from in the PAN card form: one text row per state; a tap is reported
 * to the OnStateClickListener.
 */
public class StateAdapter extends RecyclerView.Adapter<StateAdapter.StateHolder> {

    public interface OnStateClickListener {
        void onStateClick(FieldState state);
    }

    private final Activity activity;
    private final List<FieldState> states;
    private OnStateClickListener listener;

    public StateAdapter(Activity activity, List<FieldState> states) {
        this.activity = activity;
        this.states = states;
    }

    public void setOnStateClickListener(OnStateClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public StateHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView textView = new TextView(activity != null ? activity : parent.getContext());
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                parent.getResources().getDisplayMetrics());
        textView.setPadding(padding, padding, padding, padding);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new StateHolder(textView);
    }

    @Override
    public void onBindViewHolder(@NonNull StateHolder holder, int position) {
        final FieldState state = states.get(position);
        holder.textView.setText(state.text);
        holder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onStateClick(state);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return states == null ? 0 : states.size();
    }

    public static class StateHolder extends RecyclerView.ViewHolder {
        final TextView textView;

        StateHolder(TextView textView) {
            super(textView);
            this.textView = textView;
        }
    }
}
