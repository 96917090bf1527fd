/*
 * Downloads a batch of URLs into the app cache's quiz folder and reports once, with the elapsed
 * milliseconds, when every file has finished. pendingCount is raised per enqueued file and lowered
 * in notifyIfDone by the per-file callbacks, including after a single retry. When the count
 * reaches zero, onComplete is posted on the handler.
 */
package app.cache;

import android.os.Handler;
import android.text.TextUtils;

import com.alrara.mydream11.CricBoss11ApplicationLike;

import download.core.Downloader;

import java.io.File;
import java.util.List;

public class QuizDownloader {
    public String cacheDir = CricBoss11ApplicationLike.getApplicationContext().getCacheDir() + File.separator + "quiz";
    public Handler handler;
    public int pendingCount;
    public long startTime;

    public QuizDownloader() {
        // Bound to the constructing thread's Looper, where onComplete is delivered after
        // downloads.
        handler = new Handler();
    }

    public String getCachePath(String path) {
        if (path != null) {
            // The file name is the url's hashCode, so the same url always maps to the same cache
            // file.
            return cacheDir + File.separator + path.hashCode();
        }
        return null;
    }

    // Holds the lock while enqueuing, so no finished file is counted before every url is.
    public synchronized void download(List<String> urls, DownloadCallback callback) {
        // A null or empty list completes at once with 0 ms, on the calling thread.
        if (urls == null || urls.size() == 0) {
            if (callback != null) {
                callback.onComplete(0L);
            }
            return;
        }

        try {
            startTime = System.currentTimeMillis();
            for (String url : urls) {
                if (TextUtils.isEmpty(url) || TextUtils.isEmpty(url.trim())) continue;

                File dir = new File(cacheDir);
                if (!dir.exists()) {
                    dir.mkdirs();
                }

                enqueue(new File(getCachePath(url)), url.trim(), callback);
            }
            // When every url was blank nothing was enqueued, so completion is reported here
            // directly.
            if (pendingCount == 0 && callback != null) {
                callback.onComplete(System.currentTimeMillis() - startTime);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void enqueue(File file, final String url, final DownloadCallback callback) {

        // Counted before Downloader.download is called.
        pendingCount++;
        Downloader.download(url, file, new FileDownloadCallback(this, url, file, callback));
    }

    synchronized void notifyIfDone(final DownloadCallback callback) {
        pendingCount--;
        // Example: two urls enqueued give pendingCount 2; the first finish leaves 1, and the
        // second reaches 0 and posts onComplete.
        if (pendingCount == 0 && callback != null) {
            handler.post(new Runnable() {
                public void run() {
                    callback.onComplete(System.currentTimeMillis() - startTime);
                }
            });
        }
    }

    public interface DownloadCallback {
        void onComplete(long costTime);
    }

    public void clearCache() {
            // Deletes the folder's entries on a separate thread, off the caller's thread.
            new Thread() {
                public void run() {
                    try {
                        File dir = new File(cacheDir);
                        if (dir.isDirectory()) {
                            File[] files = dir.listFiles();
                            for (File file : files) {
                                file.delete();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }.start();
    }



}
