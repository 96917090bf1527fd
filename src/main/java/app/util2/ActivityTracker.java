package app.util2;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/**
 * Per-screen timers on the main thread, keyed by the screen's class. Starting a timer runs its
 * task at once and then once a second until it is stopped; starting another task under the same
 * key replaces the first. A task may stop its own timer while it runs.
 * <p>
 * The screens name the two operations differently: startTimer, schedule, startCountdown,
 * startTask, addTimerTask and register start a timer; stopTimer, cancel, stopCountdown,
 * cancelTask, removeTimerTask, unregister and onActivityStopped stop it.
 */
public class ActivityTracker {
    public static final long INTERVAL_MS = 1000;

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private static final Map<Class<?>, Ticker> TIMERS = new HashMap<>();

    private static final class Ticker implements Runnable {
        private final Class<?> key;
        private final Runnable task;
        private boolean cancelled;

        Ticker(Class<?> key, Runnable task) {
            this.key = key;
            this.task = task;
        }

        @Override
        public void run() {
            if (cancelled) {
                return;
            }
            task.run();
            if (!cancelled && TIMERS.get(key) == this) {
                HANDLER.postDelayed(this, INTERVAL_MS);
            }
        }
    }

    public static void startTimer(Class<?> key, Runnable task) {
        if (key == null || task == null) {
            return;
        }
        stopTimer(key);
        Ticker ticker = new Ticker(key, task);
        TIMERS.put(key, ticker);
        HANDLER.post(ticker);
    }

    public static void stopTimer(Class<?> key) {
        Ticker ticker = TIMERS.remove(key);
        if (ticker != null) {
            ticker.cancelled = true;
            HANDLER.removeCallbacks(ticker);
        }
    }

    public static void schedule(Class<?> key, Runnable task) {
        startTimer(key, task);
    }

    public static void cancel(Class<?> key) {
        stopTimer(key);
    }

    public static void startCountdown(Class<?> key, Runnable task) {
        startTimer(key, task);
    }

    public static void stopCountdown(Class<?> key) {
        stopTimer(key);
    }

    public static void startTask(Class<?> key, Runnable task) {
        startTimer(key, task);
    }

    public static void cancelTask(Class<?> key) {
        stopTimer(key);
    }

    public static void addTimerTask(Class<?> key, Runnable task) {
        startTimer(key, task);
    }

    public static void removeTimerTask(Class<?> key) {
        stopTimer(key);
    }

    public static void register(Class<?> key, Runnable task) {
        startTimer(key, task);
    }

    public static void unregister(Class<?> key) {
        stopTimer(key);
    }

    /**
     * The screen has stopped: its timer stops too.
     */
    public static void onActivityStopped(Class<?> key) {
        stopTimer(key);
    }
}
