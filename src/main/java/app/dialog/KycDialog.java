/*
 * Full-screen dialog over a transparent window that shows the dialog_kyc layout and closes through
 * its close button; tapping outside does not close it. onCreate runs on first show, inflates the
 * layout and binds the close button, so the button exists only after the dialog has been shown
 * once.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cricpanga.cricket.R;

public class KycDialog extends Dialog {
  private Activity activity;
  private KycListener listener;

  private ImageView closeButton;

  public KycDialog(@NonNull Activity context) {
    super(context);
    activity = context;
  }

  public KycDialog(@NonNull Activity context, KycListener l) {
    super(context);
    activity = context;
    listener = l;
  }

  public KycDialog(@NonNull Activity context, int themeResId) {
    super(context, themeResId);
    activity = context;
  }

  public KycDialog(@NonNull Activity context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
    super(context, cancelable, cancelListener);
    activity = context;
  }

  @Override
  public void dismiss() {
    super.dismiss();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.dialog_kyc);
    setCanceledOnTouchOutside(false);
    // The transparent background lets the layout's own drawing decide what is visible around the
    // content.
    getWindow().setBackgroundDrawable(new ColorDrawable(activity.getResources().getColor(R.color.color_transparent)));
    getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    bindViews();
  }

  @Override
  public void show() {
    super.show();
  }

  private void bindViews() {
    closeButton = findViewById(R.id.iv_close);
    closeButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Dismisses only while showing, so a repeat tap does nothing more.
        if (isShowing()) {
          dismiss();
        }
      }
    });
  }

  public void setListener(KycListener listener) {
    this.listener = listener;
  }

  public interface KycListener{
    void onConfirm();
  }
}
