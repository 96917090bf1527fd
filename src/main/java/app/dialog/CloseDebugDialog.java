/*
 * A one-button dialog that cannot be closed by the back key or by touching outside. The confirm
 * button is the only way out: it dismisses the dialog and then calls CloseDebugCallback.onConfirm,
 * if a callback was set.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cricpanga.cricket.R;

public class CloseDebugDialog extends Dialog {
    public Activity activity;

    public TextView confirmButton;

    public CloseDebugCallback callback;

    public CloseDebugDialog(@NonNull Activity context) {
        super(context);

        activity = context;
    }

    public CloseDebugDialog(@NonNull Activity context, int themeResId) {
        super(context, themeResId);

        activity = context;
    }

    public CloseDebugDialog(@NonNull Activity context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);

        activity = context;
    }

    public CloseDebugDialog(@NonNull Activity context, CloseDebugCallback callback) {
        super(context);

        activity = context;
        this.callback = callback;
    }

    public void setCallback(CloseDebugCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_close_debug_mode);

        // Both calls are needed: setCanceledOnTouchOutside(false) blocks outside taps, and
        // setCancelable(false) also blocks the back key, so the callback cannot be skipped.
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        initViews();
    }

    /**
     * Runs from onCreate after setContentView, so the confirm view exists in the dialog's content.
     */
    private void initViews() {
        confirmButton = findViewById(R.id.tv_confirm);

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowing()) {
                    dismiss();
                }

                // The callback is optional; without one, confirming only closes the dialog.
                if (callback != null) {
                    callback.onConfirm();
                }
            }
        });
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public interface CloseDebugCallback {
        void onConfirm();
    }
}
