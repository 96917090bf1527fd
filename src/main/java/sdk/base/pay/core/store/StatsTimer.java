package sdk.base.pay.core.store;

import android.os.SystemClock;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Remembers when the stats moments happened (key_app_start_time when the class is loaded,
 * key_pay_time at each start()) and gives the time between two of them.
 */
public class StatsTimer {
    public static final String KEY_APP_START_TIME = "key_app_start_time";
    public static final String KEY_PAY_TIME = "key_pay_time";

    private static final Map<String, Long> TIMES = new ConcurrentHashMap<>();

    static {
        TIMES.put(KEY_APP_START_TIME, SystemClock.elapsedRealtime());
    }

    /**
     * Marks the start of a payment.
     */
    public static void start() {
        TIMES.put(KEY_PAY_TIME, SystemClock.elapsedRealtime());
    }

    /**
     * Milliseconds from the moment fromKey to the moment toKey; 0 when either is unknown.
     */
    public static long getElapsed(String fromKey, String toKey) {
        Long from = TIMES.get(fromKey);
        Long to = TIMES.get(toKey);
        if (from == null || to == null) {
            return 0;
        }
        return to - from;
    }
}
