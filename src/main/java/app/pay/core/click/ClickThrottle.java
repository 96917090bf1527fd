package app.pay.core.click;

import android.os.SystemClock;

/**
 * Tells a repeated tap from a new one: a click within MIN_INTERVAL ms of the last accepted click
 * is fast and should be ignored.
 */
public class ClickThrottle {
    public static final long MIN_INTERVAL = 500;
    private static long lastClickTime;

    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < MIN_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
