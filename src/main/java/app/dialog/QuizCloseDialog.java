/*
 * A full-screen, non-cancelable yes/no confirmation dialog for closing a quiz. It calls its single
 * ConfirmListener only when the yes button is tapped, after it has closed itself; the no button
 * and the close icon only dismiss it.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.cricpanga.cricket.R;

public class QuizCloseDialog extends Dialog {

    public Activity activity;
    public ConfirmListener listener;

    public ImageView closeIcon;
    public TextView yesButton;
    public TextView noButton;

    public QuizCloseDialog(@NonNull Activity activity, ConfirmListener listener) {
        super(activity);
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * Replaces any listener given to the constructor before showing, so the latest caller's
     * callback is the one that runs on confirm.
     */
    public void showWithListener(ConfirmListener listener) {
        this.listener = listener;
        show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_quiz_close);
        // Both the outside-touch and the back-key cancel paths are turned off, so the dialog can
        // close only through the three clickable views wired in bindViews.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        getWindow().setBackgroundDrawable(new ColorDrawable(activity.getResources().getColor(R.color.color_transparent)));
        // Together with the transparent background set above, the window fills the screen so that
        // the layout itself draws any dimming and centering.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        bindViews();
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    private void bindViews() {
        yesButton = findViewById(R.id.tv_yes);
        noButton = findViewById(R.id.tv_no);
        closeIcon = findViewById(R.id.iv_close);

        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the listener runs, so a listener that opens
                // another screen or dialog does so with this one already closed.
                if (isShowing()) {
                    dismiss();
                }
                // A null listener is allowed; the yes button then only dismisses.
                if (null != listener) {
                    listener.onConfirm();
                }
            }
        });

        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowing()) {
                    dismiss();
                }
            }
        });

        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowing()) {
                    dismiss();
                }
            }
        });
    }

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    public interface ConfirmListener {
        void onConfirm();
    }
}
