/*
 * Runs on its own thread. It resolves the APK target inside the activity's cache directory and
 * deletes any earlier file so the download starts clean. It then starts the download with a
 * DownloadCallback that carries this task and the file.
 */
package app.cache;

import android.util.Log;

import java.io.File;

import download.core.Downloader;

public class DownloadTask implements Runnable {
    public final AppUpdater appUpdater;
    public final String url;

    public DownloadTask(AppUpdater appUpdater, String url) {
        this.appUpdater = appUpdater;
        this.url = url;
    }

    @Override
    public void run() {
        File file = new File(appUpdater.activityRef.get().getCacheDir(), AppUpdater.APK_PATH);
        if (file.exists()) {
            file.delete();
        }
        Log.e(AppUpdater.TAG, "download:" + url);
        Log.e(AppUpdater.TAG, "file:" + file.getAbsolutePath());
        Downloader.download(url, file, new DownloadCallback(this, file));
    }
}
