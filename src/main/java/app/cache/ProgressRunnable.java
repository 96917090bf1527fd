/*
 * Carries one progress value from the download thread and applies it to the update dialog on the
 * handler's thread.
 */
package app.cache;

public class ProgressRunnable implements Runnable {
    public final DownloadCallback callback;
    public final int progress;

    public ProgressRunnable(DownloadCallback callback, int progress) {
        this.callback = callback;
        this.progress = progress;
    }

    @Override
    public void run() {
        callback.task.appUpdater.dialog.updateProgress(progress);
    }
}
