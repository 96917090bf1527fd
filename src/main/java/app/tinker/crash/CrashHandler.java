package app.tinker.crash;

import android.util.Log;

/**
 * Default uncaught-exception handler set by TinkerManager.installUncaughtHandler. It logs the
 * crash and hands it on to the handler that was the default before it.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    public static final String TAG = "Tinker.CrashHandler";

    /**
     * The default handler at construction time. It is null when none was set.
     */
    public final Thread.UncaughtExceptionHandler previousHandler;

    public CrashHandler() {
        previousHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        Log.e(TAG, "uncaught exception in thread " + thread.getName(), ex);
        if (previousHandler != null) {
            previousHandler.uncaughtException(thread, ex);
        }
    }
}
