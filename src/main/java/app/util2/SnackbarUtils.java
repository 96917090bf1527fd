/*
 * Shows a TopSnackBar message on the root view of an activity's content frame, in long, short or
 * alert form.
 */
package app.util2;

import android.app.Activity;
import android.view.ViewGroup;

import app.filter.TopSnackBar;

public class SnackbarUtils {

    /**
     * The long and alert forms differ only in the last argument to makeWithDuration: 1 here, 0
     * below.
     */
    public static void showLong(Activity mActivity, String msg) {
        TopSnackBar.makeWithDuration((ViewGroup) mActivity.findViewById(android.R.id.content).getRootView(), msg, 0, 1).show();
    }

    public static void showShort(Activity mActivity, String msg) {
        TopSnackBar.make((ViewGroup) mActivity.findViewById(android.R.id.content).getRootView(), msg, 0).show();
    }

    public static void showShortAlert(Activity mActivity, String msg) {
        TopSnackBar.makeWithDuration((ViewGroup) mActivity.findViewById(android.R.id.content).getRootView(), msg, 0, 0).show();
    }
}
