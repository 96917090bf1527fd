package app.util2;

import android.app.Activity;

import com.alrara.mydream11.base.BaseStatusBarActivity;

public class ActivityUtils {

    /**
     * Paints the status bar again in the screen's own colour, for example when the screen comes
     * back to the front after another one changed it.
     */
    public static void updateStatusBar(Activity activity) {
        if (activity instanceof BaseStatusBarActivity) {
            ((BaseStatusBarActivity) activity).applyStatusBarColor();
        }
    }
}
