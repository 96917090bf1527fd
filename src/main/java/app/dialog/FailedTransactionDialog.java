/*
 * Shows a full-screen dialog with a transparent window that offers retry and help actions and
 * reports the choice through FailedTransactionListener. The views are looked up and wired in
 * onCreate, so the public view fields stay null until the dialog is first shown. Each of the two
 * buttons dismisses the dialog before calling the listener, while a tap on the root layout only
 * dismisses. The listener can be passed to a constructor or set later through setListener, and it
 * is checked for null at click time.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cricpanga.cricket.R;

/**
 * 失败交易弹框
 */
public class FailedTransactionDialog extends Dialog {
    /**
     * Kept so onCreate can read the transparent color from the host activity's resources; every
     * constructor assigns it.
     */
    public Activity activity;

    public FailedTransactionDialog(@NonNull Activity context) {
        super(context);
        this.activity = context;
    }

    public FailedTransactionDialog(@NonNull Activity context, int themeResId) {
        super(context, themeResId);
        this.activity = context;
    }

    public FailedTransactionDialog(@NonNull Activity context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.activity = context;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_failed_transaction);
        this.setCanceledOnTouchOutside(true);
        this.getWindow().setBackgroundDrawable(new ColorDrawable(activity.getResources().getColor(R.color.color_transparent)));
        // Stretches the window to the full screen; with the transparent background set above, taps
        // that reach the root layout are handled by its click listener below, which dismisses the
        // dialog.
        this.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        initViews();
    }

    @Override
    public void show() {
        super.show();
    }

    public TextView helpButton;
    public TextView retryButton;
    public ConstraintLayout rootLayout;

    private void initViews() {
        helpButton = (TextView) findViewById(R.id.tv_help);
        retryButton = (TextView) findViewById(R.id.tv_retry);
        rootLayout = (ConstraintLayout) findViewById(R.id.cl_root);

        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowing()) {
                    dismiss();
                }
            }
        });

        // 重试按钮点击事件
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is already closed when onRetry runs; with no listener set, the click
                // only closes the dialog.
                if (isShowing()) {
                    dismiss();
                }
                if (listener != null) {
                    listener.onRetry();
                }
            }
        });

        // 帮助按钮
        helpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowing()) {
                    dismiss();
                }
                if (listener != null) {
                    listener.onHelp();
                }
            }

        });
    }

    // 对外接口
    public interface FailedTransactionListener {
        void onHelp();  // 帮助
        void onRetry();  // 重试
    }

    /**
     * Null until given through the listener constructor or setListener; the click handlers read it
     * when clicked, so setting it after show() still takes effect.
     */
    public FailedTransactionListener listener;

    public FailedTransactionDialog(@NonNull Activity context, FailedTransactionListener listener) {
        super(context);
        this.activity = context;
        this.listener = listener;
    }

    public void setListener(FailedTransactionListener listener) {
        this.listener = listener;
    }
}
