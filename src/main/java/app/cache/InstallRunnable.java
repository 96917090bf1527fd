/*
 * After a completed download, widens the file permissions before opening the installer, since the
 * installer reads the file, then closes the dialog.
 */
package app.cache;

public class InstallRunnable implements Runnable {
    public final DownloadCallback callback;

    public InstallRunnable(DownloadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.task.appUpdater.setFilePermissions(callback.file.getAbsolutePath());
        callback.task.appUpdater.installApk(callback.file);
        callback.task.appUpdater.dismissDialog();
    }
}
