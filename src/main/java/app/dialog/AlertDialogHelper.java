/*
 * Builds and shows a non-cancelable two-button AlertDialog through a lazily created singleton. It
 * then recolors the buttons and, by reflection into the dialog's private controller, the title and
 * message text. The holder class defers creating the instance until getInstance is first called.
 */
package app.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.widget.TextView;

import com.cricpanga.cricket.R;

import java.lang.reflect.Field;

public class AlertDialogHelper {
  /**
   * Private so the only instance comes from the holder.
   */
  private AlertDialogHelper() {

  }

  private static class InstanceHolder {
    private static AlertDialogHelper instance = new AlertDialogHelper();

    public static AlertDialogHelper getInstance() {
      return instance;
    }
  }

  public static AlertDialogHelper getInstance() {
    return InstanceHolder.getInstance();
  }

  /**
   * Shows the dialog before returning it, so callers receive a dialog already on screen.
   */
  public AlertDialog createAlert(Activity activity, String tips, String content, String cancel, String confirm, DialogInterface.OnClickListener confirmListener, DialogInterface.OnClickListener cancelListener) {
    AlertDialog dialog = new AlertDialog.Builder(activity)
        .setTitle(tips)
        .setMessage(content)
        .setNegativeButton(cancel, confirmListener)
        .setPositiveButton(confirm, cancelListener)
        .setCancelable(false)
        .create();
    dialog.show();
    // Buttons exist only after show, so their colors are applied here rather than on the builder.
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(activity.getResources().getColor(R.color.colorPrimary));
    dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(activity.getResources().getColor(R.color.colorPrimary));

    Field mAlert;
    // A missing field is printed and skipped, and the dialog is still returned with its default
    // text colors.
    try {
      mAlert = AlertDialog.class.getDeclaredField("mAlert");
      mAlert.setAccessible(true);
      Object mAlertC = mAlert.get(dialog);
      Field mMessage = mAlertC.getClass().getDeclaredField("mMessageView");
      mMessage.setAccessible(true);
      TextView mMessageView = (TextView) mMessage.get(mAlertC);
      mMessageView.setTextColor(Color.BLACK);

      Field mTitle = mAlertC.getClass().getDeclaredField("mTitleView");
      mTitle.setAccessible(true);
      TextView mTitleView = (TextView) mTitle.get(mAlertC);
      // The title view may be absent, so it is recolored only when present.
      if (mTitleView != null) {
        mTitleView.setTextColor(Color.BLACK);
      }
    } catch (IllegalAccessException e) {
      e.printStackTrace();
    } catch (NoSuchFieldException e) {
      e.printStackTrace();
    }
    return dialog;
  }
}
