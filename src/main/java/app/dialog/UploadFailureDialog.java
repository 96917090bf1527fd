/*
 * Shows an update-failure notice with an OK button that closes it and asks the listener to retry,
 * and a close button that only closes it. Outside touches do not cancel it, but unlike
 * UploadApkDialog it is not made non-cancelable. Unless it is built with cancelable false, the
 * back key can still close it without calling the listener.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cricpanga.cricket.R;

/**
 * Script Name      : 应用检测升级失败提示
 **/
public class UploadFailureDialog extends Dialog {
    public Activity activity;
    public FailureListener listener;

    public TextView okButton;
    public ImageView closeButton;

    public UploadFailureDialog(@NonNull Activity activity) {
        super(activity);
        this.activity = activity;
    }

    public UploadFailureDialog(@NonNull Activity activity, int themeResId) {
        super(activity, themeResId);
        this.activity = activity;
    }

    public UploadFailureDialog(@NonNull Activity activity, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(activity, cancelable, cancelListener);
        this.activity = activity;
    }

    public UploadFailureDialog(@NonNull Activity activity, FailureListener listener) {
        // This is the only constructor that sets the listener; dialogs made with the others need
        // setListener before OK can start a retry.
        super(activity);
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_upload_failure);
        setCanceledOnTouchOutside(false);
        // A transparent, full-screen window; the layout supplies its own backdrop.
        getWindow().setBackgroundDrawable(new ColorDrawable(activity.getResources().getColor(R.color.color_transparent)));
        getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        initViews();
    }

    public void setListener(FailureListener listener) {
        this.listener = listener;
    }

    @Override
    public void show() {
        super.show();
    }

    private void initViews() {
        okButton = findViewById(R.id.tv_ok);
        closeButton = findViewById(R.id.iv_close);

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses first, then calls onRetry; with no listener the button just closes the
                // dialog.
                if (isShowing()) {
                    dismiss();
                }
                if (listener != null) {
                    listener.onRetry();
                }
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close never calls the listener, so no retry follows.
                if (isShowing()) {
                    UploadFailureDialog.this.dismiss();
                }
            }
        });
    }

    public interface FailureListener {
        void onRetry();
    }
}
