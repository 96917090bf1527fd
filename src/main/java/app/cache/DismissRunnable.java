/*
 * Runs on the updater's handler after a download failure and closes the update dialog if it is
 * still showing.
 */
package app.cache;

public class DismissRunnable implements Runnable {
    public final DownloadCallback callback;

    public DismissRunnable(DownloadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.task.appUpdater.dismissDialog();
    }
}
