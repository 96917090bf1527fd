/*
 * Sets the dialog's progress back to zero on the handler's thread when a download starts.
 */
package app.cache;

public class ResetProgressRunnable implements Runnable {
    public final DownloadCallback callback;

    public ResetProgressRunnable(DownloadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.task.appUpdater.dialog.updateProgress(0);
    }
}
