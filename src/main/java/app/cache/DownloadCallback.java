/*
 * Receives download events and, after calling the base listener, wraps each one in a runnable
 * posted to the updater's handler, so dialog and install work leave the download thread. Start
 * resets progress to zero, progress updates the bar, failure closes the dialog, and completion
 * installs the file kept in the file field.
 */
package app.cache;

import java.io.File;

import download.core.DownloadListener2;

public class DownloadCallback extends DownloadListener2 {
    public final DownloadTask task;
    public final File file;

    public DownloadCallback(DownloadTask task, File file) {
        super();
        this.task = task;
        this.file = file;
    }

    @Override
    public void onProgress(int progress, long totalBytes) {
        super.onProgress(progress, totalBytes);
        task.appUpdater.handler.post(new ProgressRunnable(this, progress));
    }

    @Override
    public void onFailure() {
        super.onFailure();
        task.appUpdater.handler.post(new DismissRunnable(this));
    }

    @Override
    public void onStart() {
        super.onStart();
        task.appUpdater.handler.post(new ResetProgressRunnable(this));
    }


    @Override
    public void onComplete() {
        super.onComplete();
        task.appUpdater.handler.post(new InstallRunnable(this));
    }



}
