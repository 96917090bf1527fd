package app.shared.core.helper;

import com.alrara.mydream11.activity.MainActivity;

import java.lang.ref.WeakReference;

/**
 * Binds the live main screen to the app-wide helpers from MainActivity.initData until its
 * onDestroy. Weakly held, so a destroyed activity is never kept alive.
 */
public class ActivityBinder {
    private static WeakReference<MainActivity> mainActivity;

    public static void bind(MainActivity activity) {
        mainActivity = new WeakReference<>(activity);
    }

    /**
     * Only the bound instance unbinds: a new MainActivity created before the old one is destroyed
     * stays bound.
     */
    public static void unbind(MainActivity activity) {
        if (mainActivity != null && mainActivity.get() == activity) {
            mainActivity = null;
        }
    }
}
