/*
 * Full-screen loading overlay with a transparent window and status bar, showing either the default
 * layout or one set beforehand, plus an optional message. onCreate runs on first show: it picks
 * the layout, makes the status bar see-through and binds the title and progress views. show then
 * applies the message and tints the status bar to match the activity on top of ActivityStack.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cricpanga.cricket.R;
import com.alrara.mydream11.base.BaseStatusBarActivity;

import java.lang.reflect.Field;

import app.cache.ActivityStack;

public class LoadingDialog extends Dialog {
  private Activity activity;

  private ProgressBar progressBar;
  private TextView titleText;

  private String message;

  /**
   * Zero means none; only a positive id replaces the default layout.
   */
  private int customLayoutId;

  public LoadingDialog(@NonNull Activity context) {
    super(context);
    activity = context;
  }

  public LoadingDialog(@NonNull Activity context, int themeResId) {
    super(context, themeResId);
    activity = context;
  }

  public LoadingDialog(@NonNull Activity context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
    super(context, cancelable, cancelListener);
    activity = context;
  }

  /**
   * 设置自定义layout（在show前）
   */
  public void setCustomLayout(int id) {
    customLayoutId = id;
  }

  @Override
  public void dismiss() {
    super.dismiss();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Read only here, so setCustomLayout has no effect after the first show.
    setContentView(customLayoutId > 0 ? customLayoutId : R.layout.dialog_loading);
    setCanceledOnTouchOutside(false);
    getWindow().setBackgroundDrawable(new ColorDrawable(activity.getResources().getColor(R.color.color_transparent)));
    getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

    Window window = getWindow();
    // The status bar color and these flags need API 21 or later, so older devices keep the default
    // bar.
    if (window != null && android.os.Build.VERSION.SDK_INT >= 21) {
      window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
      window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
      //透明状态栏
      window.setStatusBarColor(Color.TRANSPARENT);
      if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
        try {
          // On API 24 and later, the hidden DecorView field that holds the semi-transparent bar
          // color is also set to transparent by reflection; any failure leaves it unchanged.
          final Class<?> decorViewClazz = Class.forName("com.android.internal.policy.DecorView");
          final Field field = decorViewClazz.getDeclaredField("mSemiTransparentStatusBarColor");
          field.setAccessible(true);
          field.setInt(getWindow().getDecorView(), Color.TRANSPARENT);  //改为透明
        } catch (Exception e) {

        }

      }
    }

    bindViews();
  }

  @Override
  public void show() {
    super.show();
    // Applied after super.show because titleText is bound in onCreate; a null message keeps the
    // layout's own text.
    if (message != null) {
      titleText.setText(message);
    }

    // The top activity decides the color: the contests color when it is a BaseStatusBarActivity
    // already tinted with that color, otherwise colorPrimary.
    if (ActivityStack.getInstance().getTopActivity() != null) {
      Activity a = ActivityStack.getInstance().getTopActivity();
      if (a instanceof BaseStatusBarActivity) {
        if (((BaseStatusBarActivity) a).getStatusBarTint() == a.getResources().getColor(R.color.color_contests_statusbar)) {
          if (android.os.Build.VERSION.SDK_INT >= 21) {
            getWindow().setStatusBarColor(a.getResources().getColor(R.color.color_contests_statusbar));
          }
        } else {
          if (android.os.Build.VERSION.SDK_INT >= 21) {
            getWindow().setStatusBarColor(a.getResources().getColor(R.color.colorPrimary));
          }
        }
      } else {
        if (android.os.Build.VERSION.SDK_INT >= 21) {
          getWindow().setStatusBarColor(a.getResources().getColor(R.color.colorPrimary));
        }
      }

    }

  }

  public void setMessage(String message) {
    this.message = message;
  }

  private void bindViews() {
    titleText = findViewById(R.id.tv_title);
    progressBar = findViewById(R.id.pb_loading);
  }
}
