/*
 * A yes/no dialog built from the dialog_clear_team layout, reporting the user's choice through
 * ClearTeamCallback. The views are looked up and wired in onCreate, which the platform runs on the
 * first show(). Each button closes the dialog first and then calls the matching callback method,
 * if a callback was given through the constructor or setCallback.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cricpanga.cricket.R;

public class ClearTeamDialog extends Dialog {
    public Activity activity;

    public TextView titleView;
    public TextView contentView;
    public TextView confirmView;
    public TextView cancelView;

    public ClearTeamCallback callback;

    public PopupWindow popup;

    public double ratio;
    public double minAmount;
    public double maxAmount;

    public double limit;

    public ClearTeamDialog(@NonNull Activity context) {
        super(context);

        activity = context;
    }

    public ClearTeamDialog(@NonNull Activity context, int theme) {
        super(context, theme);

        activity = context;
    }

    public ClearTeamDialog(@NonNull Activity context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);

        activity = context;
    }

    public void setCallback(ClearTeamCallback callback) {
        this.callback = callback;
    }

    public ClearTeamDialog(@NonNull Activity context, ClearTeamCallback callback) {
        super(context);

        activity = context;
        this.callback = callback;
    }

    /**
     * Must run after setContentView, because findViewById searches the dialog's content view and
     * returns null before it is set.
     */
    private void initViews() {
        titleView = findViewById(R.id.tv_title);
        contentView = findViewById(R.id.tv_content);
        confirmView = findViewById(R.id.tv_confirm);
        cancelView = findViewById(R.id.tv_cancel);

        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing before the callback means a callback that reopens this dialog or
                // starts a new screen does so after this one is gone.
                if (isShowing()) {
                    dismiss();
                }

                // With no callback set, the button still closes the dialog and nothing else
                // happens.
                if (callback != null) {
                    callback.onConfirm();
                }
            }
        });

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowing()) {
                    dismiss();
                }

                if (callback != null) {
                    callback.onCancel();
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_clear_team);

        // A tap outside cancels the dialog without calling onCancel, so the callback hears of a
        // cancel only from the cancel button.
        setCanceledOnTouchOutside(true);

        initViews();
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public interface ClearTeamCallback {
        void onConfirm();
        void onCancel();
    }
}
