/*
 * Keeps one shared instance each of a popup dialog, an info dialog and two loading dialogs in
 * static fields, so repeated show calls reuse a dialog instead of stacking new ones. The popup and
 * info dialogs remember the Activity class they were built for. A show call from a different class
 * dismisses and drops the old dialog first, and the dismiss listeners clear the field so the next
 * call builds a fresh one. The loading dialogs live until dismissAllDialogs nulls them. Dialogs
 * must be shown on the main thread, so these calls belong there.
 */
package app.util2;

import android.app.Activity;
import android.content.DialogInterface;

import com.cricpanga.cricket.R;

import app.cache.ActivityStack;
import app.dialog.DeadlineDialog;
import app.dialog.LoadingDialog;
import app.dialog.ServerUpgradeDialog;

public class DialogHelper {

    public static ServerUpgradeDialog infoDialog;
    /**
     * Holds the class of the activity that infoDialog was created with; the comparison is by
     * class, so another instance of the same activity class reuses the existing dialog.
     */
    public static Class infoDialogActivityClass;

    public static DeadlineDialog popupDialog;
    public static Class popupDialogActivityClass;

    /**
     * Created by the first showProgressDialog and reused, including for later activities, until
     * dismissAllDialogs sets it to null.
     */
    public static LoadingDialog progressDialog;
    public static LoadingDialog blackLoadingDialog;

    /**
     * The dismiss listeners call this with null so the next show builds a new dialog; it returns
     * its argument.
     */
    public static DeadlineDialog setPopupDialog(DeadlineDialog popupDialog) {
        DialogHelper.popupDialog = popupDialog;
        return popupDialog;
    }

    public static void showPopupDialog(Activity activity) {
        try {
            // A dialog made for another activity class is torn down first. Its dismiss listener is
            // detached so it cannot later null the replacement stored in the same field.
            if (popupDialog != null && activity.getClass() != popupDialogActivityClass) {
                popupDialog.dismiss();
                popupDialog.cancel();
                popupDialog.setOnDismissListener(null);
                popupDialog = null;
            }

            if (popupDialog == null) {
                popupDialog = new DeadlineDialog(activity);
                popupDialogActivityClass = activity.getClass();

                popupDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        setPopupDialog(null);
                    }
                });
            }

            // The isShowing check keeps a repeated call from showing an already visible dialog
            // again.
            if (!popupDialog.isShowing()) {
                popupDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showProgressDialog(Activity activity) {
        try {
            if (progressDialog == null) {
                progressDialog = new LoadingDialog(activity);
            }

            // Any exception is swallowed without logging, so a failed show leaves no trace.
            progressDialog.show();
        } catch (Exception e) {
        }
    }

    public static ServerUpgradeDialog setInfoDialog(ServerUpgradeDialog infoDialog) {
        DialogHelper.infoDialog = infoDialog;
        return infoDialog;
    }

    public static void showBlackLoadingDialog(Activity activity) {
        try {
            if (blackLoadingDialog == null) {
                blackLoadingDialog = new LoadingDialog(activity);
                // The custom layout is set once at creation, and the reused instance keeps it.
                blackLoadingDialog.setCustomLayout(R.layout.dialog_black_loading);
            }

            blackLoadingDialog.show();
        } catch (Exception e) {
        }
    }

    /**
     * Only the two loading dialogs are dismissed and released; popupDialog and infoDialog are left
     * as they are.
     */
    public static void dismissAllDialogs() {
        try {
            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog = null;
            }

            if (blackLoadingDialog != null) {
                blackLoadingDialog.dismiss();
                blackLoadingDialog = null;
            }
        } catch (Exception e) {
        }
    }

    public static void showPopupDialogWithListener(Activity activity, DeadlineDialog.DeadlineCallback callback) {
        if (activity == null) return;
        try {
            if (popupDialog != null && activity.getClass() != popupDialogActivityClass) {
                popupDialog.dismiss();
                popupDialog.cancel();
                popupDialog.setOnDismissListener(null);
                // The callback is also cleared so the discarded dialog no longer calls back into
                // the earlier caller.
                popupDialog.setCallback(null);
                popupDialog = null;
            }

            if (popupDialog == null) {
                // callback takes effect only when a dialog is created here; a reused dialog of the
                // same activity class keeps the callback it was built with.
                popupDialog = new DeadlineDialog(activity, callback);
                popupDialogActivityClass = activity.getClass();

                popupDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        setPopupDialog(null);
                    }
                });
            }

            if (!popupDialog.isShowing()) {
                popupDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //显示提示信息
    public static void showRecommendDialog(Activity activity, DeadlineDialog.DeadlineCallback callback) {
        if (activity == null) return;
        try {
            if (popupDialog != null && activity.getClass() != popupDialogActivityClass) {
                popupDialog.dismiss();
                popupDialog.cancel();
                popupDialog.setOnDismissListener(null);
                popupDialog.setCallback(null);
                popupDialog = null;
            }

            if (popupDialog == null) {
                popupDialog = new DeadlineDialog(activity, callback);
                popupDialogActivityClass = activity.getClass();

                popupDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        setPopupDialog(null);
                    }
                });
            }

            if (!popupDialog.isShowing()) {
                // Shows the dialog through showMessage, with the recommend title and expired text
                // from resources, instead of plain show().
                popupDialog.showMessage(activity.getString(R.string.quiz_dialog_recommend_title)
                        , activity.getString(R.string.quiz_dialog_recommend_expired));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showInfoDialog() {
        try {
            // Uses the top activity from ActivityStack rather than one supplied by the caller, and
            // does nothing when there is none.
            Activity activity = ActivityStack.getInstance().getTopActivity();
            if (activity == null) return;

            if (infoDialog != null && activity.getClass() != infoDialogActivityClass) {
                infoDialog.dismiss();
                infoDialog.cancel();
                infoDialog.setOnDismissListener(null);
                infoDialog = null;
            }

            if (infoDialog == null) {
                infoDialog = new ServerUpgradeDialog(activity);
                infoDialogActivityClass = activity.getClass();

                infoDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        setInfoDialog(null);
                    }
                });
            }

            if (!infoDialog.isShowing()) {
                infoDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
