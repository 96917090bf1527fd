/*
 * Shows a blocking full-screen notice with a single OK button; neither the back key nor outside
 * touches dismiss it. Pressing OK closes the notice. It then calls the listener's onConfirm, or,
 * if no listener is set, asks ActivityStack to finish all activities and ends the process.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cricpanga.cricket.R;

import app.cache.ActivityStack;

public class ServerUpgradeDialog extends Dialog {
    public Activity activity;
    public UpgradeListener listener;
    public TextView okText;

    /**
     * The other constructors leave the listener null. In that case OK shuts the app down unless
     * setListener or showWithListener supplies a listener.
     */
    public ServerUpgradeDialog(@NonNull Activity context, UpgradeListener listener) {
        super(context);
        this.activity = context;
        this.listener = listener;
    }

    public ServerUpgradeDialog(@NonNull Activity context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.activity = context;
    }

    public ServerUpgradeDialog(@NonNull Activity context, int themeResId) {
        super(context, themeResId);
        this.activity = context;
    }

    public ServerUpgradeDialog(@NonNull Activity context) {
        super(context);
        this.activity = context;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_server_upgrade);
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        // 设置 window 背景
        getWindow().setBackgroundDrawable(new ColorDrawable(activity.getResources().getColor(R.color.color_transparent)));

        // 设置窗口的大小
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        bindViews();
    }

    private void bindViews() {
        okText = findViewById(R.id.tv_ok);

        okText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowing()) {
                    dismiss();
                }
                if (listener!=null) {
                    listener.onConfirm();
                } else {
                    // With no listener the app closes itself: the activity stack is finished
                    // first, then System.exit ends the VM.
                    ActivityStack.getInstance().finishAll();

                    // 退出程序
                    System.exit(0);
                    android.os.Process.killProcess(android.os.Process.myPid());
                }
            }
        });
    }

    @Override
    public void show() {
        super.show();
    }

    public interface UpgradeListener {
        void onConfirm();
    }

    /**
     * Stores the listener before showing, so OK reports to it instead of taking the shutdown path.
     */
    public void showWithListener(UpgradeListener listener) {
        this.listener = listener;
        show();
    }

    public void setListener(UpgradeListener listener) {
        this.listener = listener;
    }
}
