/*
 * Full-screen explanatory dialog with a transparent background whose only wired control is a close
 * icon that dismisses it. An OnWhySubmitListener can be supplied through a constructor or
 * setListener and is stored in a field, but no code in this class calls it.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cricpanga.cricket.R;

/**
 * 提交说明弹窗
 */
public class WhySubmitDialog extends Dialog {

    public Activity activity;
    public ImageView closeButton;
    /**
     * Stored only; nothing in this class invokes onConfirm.
     */
    public OnWhySubmitListener listener;

    public WhySubmitDialog(@NonNull Activity context) {
        super(context);
        this.activity = context;
    }

    public WhySubmitDialog(@NonNull Activity context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.activity = context;
    }

    public WhySubmitDialog(@NonNull Activity context, int themeResId) {
        super(context, themeResId);
        this.activity = context;
    }

    public WhySubmitDialog(@NonNull Activity context, OnWhySubmitListener listener) {
        super(context);
        this.activity = context;
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_why_submit);

        // Outside taps are ignored, while the back key can still cancel because cancelable keeps
        // its default.
        setCanceledOnTouchOutside(false);

        getWindow().setBackgroundDrawable(new ColorDrawable(activity.getResources().getColor(R.color.color_transparent)));

        getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        initViews();
    }

    private void initViews() {
        closeButton = (ImageView) findViewById(R.id.iv_close);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The isShowing guard makes repeated taps harmless.
                if (isShowing()) {
                    dismiss();
                }
            }
        });
    }

    /**
     * Replaces any listener given to the constructor.
     */
    public void setListener(OnWhySubmitListener listener) {
        this.listener = listener;
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public interface OnWhySubmitListener {
        void onConfirm();
    }
}
