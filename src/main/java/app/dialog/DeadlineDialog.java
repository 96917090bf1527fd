/*
 * A full-screen, non-cancelable notice on a black background with a single OK button. showMessage
 * shows the dialog and fills in the title and body. OK dismisses it and then either runs
 * DeadlineCallback.onConfirm or, when no callback is set, sends the user to the main activity
 * through Navigator.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cricpanga.cricket.R;

import app.util2.Navigator;

public class DeadlineDialog extends Dialog {
    public Activity activity;

    public TextView confirmButton;
    public TextView titleView;
    public TextView contentView;

    public String title;
    public String content;

    public DeadlineCallback callback;

    /**
     * The constructors without a callback leave callback null, which makes OK open the main
     * activity.
     */
    public DeadlineDialog(@NonNull Activity context) {
        super(context);

        activity = context;
    }

    public DeadlineDialog(@NonNull Activity context, int theme) {
        super(context, theme);

        activity = context;
    }

    public DeadlineDialog(@NonNull Activity context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);

        activity = context;
    }

    public void setCallback(DeadlineCallback callback) {
        this.callback = callback;
    }

    public DeadlineDialog(@NonNull Activity context, DeadlineCallback callback) {
        super(context);

        activity = context;
        this.callback = callback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_deadline);

        setCanceledOnTouchOutside(false);
        // With both cancel paths off, OK is the only way to close the dialog.
        setCancelable(false);
        getWindow().setBackgroundDrawable(new ColorDrawable(activity.getResources().getColor(R.color.color_black)));
        // -1 is MATCH_PARENT for both width and height, so the black background fills the screen.
        getWindow().setLayout(-1, -1);

        initViews();
    }

    private void initViews() {
        confirmButton = findViewById(R.id.tv_ok);
        titleView = findViewById(R.id.tv_title);
        contentView = findViewById(R.id.tv_content);

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowing()) {
                    dismiss();
                }

                if (callback != null) {
                    callback.onConfirm();
                } else {
                    Navigator.startMainActivity(activity);
                }
            }
        });
    }

    public interface DeadlineCallback {
        void onConfirm();
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * The text views exist only after onCreate, which super.show() runs on first display, so the
     * texts are set after showing. The title and content fields are stored but are not read
     * anywhere in this class.
     */
    public void showMessage(String title, String content) {
        this.title = title;
        this.content = content;

        super.show();

        titleView.setText(title);
        contentView.setText(content);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Only swaps the callback before showing. The texts are left as the layout or an earlier
     * showMessage set them.
     */
    public void showWithCallback(DeadlineCallback callback) {
        this.callback = callback;

        show();
    }
}
