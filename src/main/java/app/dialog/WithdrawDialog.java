/*
 * A full-screen confirmation for a withdrawal amount. It shows the amount formatted by
 * CurrencyFormatter.formatCroreLakh and the user's phone number with its country code stripped by
 * PhoneUtils. Confirm dismisses the dialog and passes the amount to WithdrawCallback.onConfirm.
 * Close and cancel only dismiss, with no callback. showWithAmount is the entry point that stores
 * the amount before showing.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cricpanga.cricket.R;

import app.util2.CurrencyFormatter;
import app.util2.PhoneUtils;
import app.util2.UserSession;

public class WithdrawDialog extends Dialog {
    public Activity activity;

    public TextView confirmButton;
    public ImageView closeButton;
    public TextView cancelButton;
    public TextView moneyView;
    public TextView mobileView;

    public WithdrawCallback callback;

    /**
     * Stays 0 until showWithAmount sets it. A plain show() displays and confirms whatever value
     * was stored last.
     */
    public long amount;

    public WithdrawDialog(@NonNull Activity context) {
        super(context);

        activity = context;
    }

    public WithdrawDialog(@NonNull Activity context, int theme) {
        super(context, theme);

        activity = context;
    }

    public WithdrawDialog(@NonNull Activity context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);

        activity = context;
    }

    public void setCallback(WithdrawCallback callback) {
        this.callback = callback;
    }

    public WithdrawDialog(@NonNull Activity context, WithdrawCallback callback) {
        super(context);

        activity = context;
        this.callback = callback;
    }

    private void initViews() {
        confirmButton = findViewById(R.id.tv_ok);
        closeButton = findViewById(R.id.iv_close);
        cancelButton = findViewById(R.id.tv_cancel);
        moneyView = findViewById(R.id.tv_money);
        mobileView = findViewById(R.id.tv_mobile);

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowing()) {
                    dismiss();
                }

                if (callback != null) {
                    callback.onConfirm(amount);
                }
            }
        });

        // The close and cancel buttons just close the dialog and never reach the callback.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowing()) {
                    dismiss();
                }
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowing()) {
                    dismiss();
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_withdraw);

        setCanceledOnTouchOutside(false);
        getWindow().setBackgroundDrawable(new ColorDrawable(activity.getResources().getColor(R.color.color_transparent)));
        // -1 is MATCH_PARENT, so the window fills the screen with a transparent background behind
        // the layout.
        getWindow().setLayout(-1, -1);

        initViews();
    }

    @Override
    public void show() {
        // super.show() runs onCreate on first display, so the text views exist before they are
        // filled. The texts are refreshed on every show, so a new amount or phone number appears
        // each time.
        super.show();

        moneyView.setText(CurrencyFormatter.formatCroreLakh(amount));
        mobileView.setText(PhoneUtils.stripCountryCode(UserSession.getPhone2()));
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public interface WithdrawCallback {
        void onConfirm(long amount);
    }

    /**
     * Stores the amount before show() so both the displayed text and the onConfirm value use it.
     */
    public void showWithAmount(long amount) {
        this.amount = amount;

        show();
    }
}
