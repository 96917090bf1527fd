package app.pay.sdk.common;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs code on the main thread or on a background thread, and runs numbered background tasks
 * whose owner hears when each one starts its work and when it has finished.
 */
public class ThreadUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final ExecutorService BACKGROUND = Executors.newCachedThreadPool();

    private static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static void runOnBackground(Runnable runnable) {
        BACKGROUND.execute(runnable);
    }

    /**
     * Runs at once when called on the main thread, otherwise posts to it.
     */
    public static void runOnMain(Runnable runnable) {
        if (isMainThread()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }

    public static void runOnUiThread(Runnable runnable) {
        runOnMain(runnable);
    }

    public static void run(Runnable runnable) {
        runOnMain(runnable);
    }

    /**
     * Always queues the runnable on the main thread, even when called there.
     */
    public static void post(Runnable runnable) {
        MAIN.post(runnable);
    }

    public static void runDelayed(Runnable runnable, long delayMillis) {
        MAIN.postDelayed(runnable, delayMillis);
    }

    /**
     * Task number id: the callback's onTaskStart(id) does the work on a background thread, and
     * onTaskEnd(id) follows on the main thread unless the task was cancelled.
     */
    public static class AsyncTaskRunner extends AsyncTask<Void, Void, Void> {
        public interface TaskCallback {
            void onTaskStart(int taskId);

            void onTaskEnd(int taskId);
        }

        private final int taskId;
        private final boolean cancelable;
        private final TaskCallback callback;

        public AsyncTaskRunner(int taskId, boolean cancelable, TaskCallback callback) {
            this.taskId = taskId;
            this.cancelable = cancelable;
            this.callback = callback;
        }

        public boolean isCancelable() {
            return cancelable;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            if (callback != null) {
                callback.onTaskStart(taskId);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void unused) {
            if (callback != null) {
                callback.onTaskEnd(taskId);
            }
        }
    }

    /**
     * The same task runner for owners that name the steps onLoadFinish (the background work) and
     * onLoadComplete (back on the main thread).
     */
    public static class LoadTask extends AsyncTaskRunner {
        public interface Callback {
            void onLoadComplete(int index);

            void onLoadFinish(int index);
        }

        public LoadTask(int index, boolean cancelable, final Callback callback) {
            super(index, cancelable, new TaskCallback() {
                @Override
                public void onTaskStart(int taskId) {
                    callback.onLoadFinish(taskId);
                }

                @Override
                public void onTaskEnd(int taskId) {
                    callback.onLoadComplete(taskId);
                }
            });
        }

        public void start() {
            execute();
        }
    }
}
