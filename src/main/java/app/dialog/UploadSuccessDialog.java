/*
 * Full-screen confirmation dialog with a transparent background and two controls. The OK button
 * dismisses the dialog and then calls the optional OnUploadConfirmListener. The close icon only
 * dismisses, without calling it. The listener comes from the two-argument constructor or from
 * setListener, and is read through the static getListener at click time, so it can be changed
 * while the dialog is open.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cricpanga.cricket.R;

/**
 * 上传成功弹窗, 确定回调
 */
public class UploadSuccessDialog extends Dialog {

    public Activity activity;
    public TextView okButton;
    public ImageView closeButton;
    /**
     * May stay null; the OK handler checks for that before calling it.
     */
    public OnUploadConfirmListener listener;

    public UploadSuccessDialog(@NonNull Activity context) {
        super(context);
        this.activity = context;
    }

    public UploadSuccessDialog(@NonNull Activity context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.activity = context;
    }

    public UploadSuccessDialog(@NonNull Activity context, int themeResId) {
        super(context, themeResId);
        this.activity = context;
    }

    public UploadSuccessDialog(@NonNull Activity context, OnUploadConfirmListener listener) {
        super(context);
        this.activity = context;
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_upload_success);

        // Outside taps are ignored, but the back key can still cancel the dialog because
        // cancelable is left at its default.
        setCanceledOnTouchOutside(false);

        getWindow().setBackgroundDrawable(new ColorDrawable(activity.getResources().getColor(R.color.color_transparent)));

        getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        initViews();
    }

    private void initViews() {
        okButton = (TextView) findViewById(R.id.tv_ok);
        closeButton = (ImageView) findViewById(R.id.iv_close);

        // OK dismisses first and then invokes the listener, so the callback runs with the dialog
        // already closed.
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isShowing()) {
                    dismiss();
                }

                // The listener is looked up again on every click rather than captured when the
                // handler is built, so a later setListener takes effect.
                if (getListener(UploadSuccessDialog.this) != null) {
                    getListener(UploadSuccessDialog.this).onConfirm();
                }
            }
        });

        // Close skips the confirm callback entirely.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isShowing()) {
                    dismiss();
                }
            }
        });
    }

    public void setListener(OnUploadConfirmListener listener) {
        this.listener = listener;
    }

    /**
     * Returns the field of the given instance; passing null throws NullPointerException.
     */
    public static OnUploadConfirmListener getListener(UploadSuccessDialog dialog) {
        return dialog.listener;
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public interface OnUploadConfirmListener {
        void onConfirm();
    }
}
