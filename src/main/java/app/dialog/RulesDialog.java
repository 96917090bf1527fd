/*
 * Presents a full-screen rules panel over a transparent window. The close icon hides the panel.
 * Tapping the info text opens the terms page in a web view, titled from a string resource, and
 * leaves the dialog in place underneath it.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cricpanga.cricket.R;

import app.config.AppSettings;
import app.util2.Navigator;

public class RulesDialog extends Dialog {
    public Activity activity;
    public RulesListener listener;
    public TextView infoText;
    public ImageView closeButton;

    /**
     * Only this constructor stores the listener; the others leave it null until setListener is
     * called.
     */
    public RulesDialog(@NonNull Activity context, RulesListener listener) {
        super(context);
        this.activity = context;
        this.listener = listener;
    }

    public RulesDialog(@NonNull Activity context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.activity = context;
    }

    public RulesDialog(@NonNull Activity context, int themeResId) {
        super(context, themeResId);
        this.activity = context;
    }

    public RulesDialog(@NonNull Activity context) {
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
        setContentView(R.layout.dialog_rules);
        // Only outside touches are blocked here. setCancelable keeps its default, so the back key
        // can still dismiss the dialog.
        setCanceledOnTouchOutside(false);

        // 设置 window 背景
        getWindow().setBackgroundDrawable(new ColorDrawable(activity.getResources().getColor(R.color.color_transparent)));

        // 设置窗口的大小
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        bindViews();
    }

    private void bindViews() {
        closeButton = findViewById(R.id.iv_close);
        infoText = findViewById(R.id.tv_info);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowing()) {
                    dismiss();
                }
            }
        });
        infoText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The terms page opens above the dialog without dismissing it, so the rules stay
                // showing behind the web view.
                Navigator.startWebViewActivity(activity,activity.getString(R.string.title_teams_and_conditions), AppSettings.TERMS_URL);
            }
        });
    }

    @Override
    public void show() {
        super.show();
    }

    public void setListener(RulesListener listener) {
        this.listener = listener;
    }

    public interface RulesListener {
        void onAgree();
    }
}
