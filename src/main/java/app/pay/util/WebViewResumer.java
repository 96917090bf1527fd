/*
 * Restarts WebView timers in an activity's window, either at once or one second later through
 * ThreadUtils.runDelayed. The delayed form skips a null activity and logs any exception instead of
 * throwing. The immediate form lets exceptions through.
 */
package app.pay.util;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import java.util.LinkedList;

import app.pay.sdk.common.Logger;
import app.pay.sdk.common.ThreadUtils;

public class WebViewResumer {
    public static final Logger.LogTag LOGGER = new Logger.LogTag("FixPayWebUtil");

    public static void resumeActivityWebViews(Activity activity) {
        resumeWebViews(activity);
    }

    public static Logger.LogTag getLogger() {
        return LOGGER;
    }

    /**
     * The runnable keeps the activity reference until it runs 1000 ms later.
     */
    public static void resumeWebViewsDelayed(final Activity activity) {
        ThreadUtils.runDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    if (activity == null) {
                        return;
                    }
                    resumeActivityWebViews(activity);
                } catch (Exception e) {
                    Logger.error(getLogger(), e.getLocalizedMessage());
                }
            }
        }, 1000L);
    }

    // Breadth-first search of the view tree; resumes the first WebView found in each group.
    public static void resumeWebViews(Activity activity) {
        View content = activity.getWindow().getDecorView();
        if (!(content instanceof ViewGroup)) {
            return;
        }
        ViewGroup root = (ViewGroup) content;

        // A queue of groups still to scan, starting from the decor view.
        final LinkedList<ViewGroup> buffer = new LinkedList<>();
        buffer.add(root);

        while (!buffer.isEmpty()) {
            ViewGroup vp = buffer.removeFirst();
            int childCount = vp.getChildCount();

            for (int i = 0; i < childCount; ++i) {
                View child = vp.getChildAt(i);
                // WebView.resumeTimers resumes timers for all WebViews in the process, so finding
                // one WebView is enough. The break also stops queuing the remaining children of
                // that group.
                if (child instanceof WebView) {
                    ((WebView) child).resumeTimers();
                    Logger.debug(getLogger(), "find web view.");
                    break;
                } else if (child instanceof ViewGroup) {
                    buffer.addLast((ViewGroup) child);
                }
            }
        }
    }
}
