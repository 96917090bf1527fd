/*
 * Shows a full-screen, non-cancelable dialog with a transaction amount and either a success layout
 * or a progress bar. showResult stores the amount and outcome in fields and then calls show(),
 * which reads them to set view visibility and the title text, so the fields have to be set before
 * show() runs. The ok button dismisses the dialog and then calls onConfirm when a listener is set.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cricpanga.cricket.R;

import app.util2.CurrencyFormatter;

/**
 * 交易弹框
 */
public class TransactionDialog extends Dialog {
    public Activity activity;

    public TransactionDialog(@NonNull Activity context) {
        super(context);
        this.activity = context;
    }

    public TransactionDialog(@NonNull Activity context, int themeResId) {
        super(context, themeResId);
        this.activity = context;
    }

    public TransactionDialog(@NonNull Activity context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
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
        this.setContentView(R.layout.dialog_transaction);
        this.setCanceledOnTouchOutside(false);
        // With the line above, back presses and outside taps cannot close the dialog; it closes
        // through okButton or a direct dismiss() call.
        this.setCancelable(false);
        this.getWindow().setBackgroundDrawable(new ColorDrawable(activity.getResources().getColor(R.color.color_transparent)));
        this.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        initViews();
    }

    @Override
    public void show() {
        super.show();
        // Runs after super.show() because onCreate, triggered by the first showing, assigns these
        // views. Exactly one of successLayout and progressBar is visible: success true shows the
        // layout, false the bar.
        successLayout.setVisibility(success ? View.VISIBLE : View.GONE);
        progressBar.setVisibility(success ? View.GONE : View.VISIBLE);

        // The amount goes through CurrencyFormatter.formatCroreLakh and is followed by a space and
        // the transaction_des string.
        titleText.setText(CurrencyFormatter.formatCroreLakh(amount) + " " + activity.getResources().getString(R.string.transaction_des));
    }

    // 显示
    public void showResult(boolean success, double amount) {
        // Both fields are set before show() because show() reads them; calling show() directly
        // reuses the last values, which start as 0.0 and false and so give the progress bar.
        this.amount = amount;
        this.success = success;
        show();
    }

    public TextView titleText;
    public TextView okButton;
    public LinearLayout successLayout;
    public ProgressBar progressBar;

    private void initViews() {
        titleText = (TextView) findViewById(R.id.tv_transaction_des);
        okButton = (TextView) findViewById(R.id.tv_ok);
        progressBar = (ProgressBar) findViewById(R.id.pb);
        successLayout = (LinearLayout) findViewById(R.id.ll_success);

        // 确认按钮
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isShowing()) {
                    dismiss();
                }
                // The dialog is already closed when onConfirm runs; with no listener the button
                // only closes it.
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
    }

    public double amount; // 交易金额
    public boolean success; // 成功/失败

    // 对外接口
    public interface TransactionResultListener {
        void onConfirm();  // 确认事件
    }

    public TransactionResultListener listener;

    public TransactionDialog(@NonNull Activity context, TransactionResultListener listener) {
        super(context);
        this.activity = context;
        this.listener = listener;
    }

    public void setListener(TransactionResultListener listener) {
        this.listener = listener;
    }
}
