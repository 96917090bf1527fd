/*
 * Hands a single URL to the system DownloadManager, saving it under the public Downloads folder,
 * and can cancel it later by the id that enqueue returned.
 */
package app.cache;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StrictMode;

import java.io.File;

public class DownloadHelper {
    public Context context;

    public DownloadHelper(Context context) {
        this.context = context;
    }

    public long startDownload(String url, String title, String description) {
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // Above API 23, replaces the VM policy with one built with no checks enabled.
        if (Build.VERSION.SDK_INT > 23) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
        }
        DownloadManager.Request req = new DownloadManager.Request(Uri.parse(url));
        req.setTitle(title);
        req.setDescription(description);
        if (Build.VERSION.SDK_INT > 23) {
            req.setRequiresDeviceIdle(false);
            req.setRequiresCharging(false);
        }
        // The notification shows during the download and stays after it completes.
        req.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // The title is also used as the saved file name inside Downloads.
        req.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, title);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            req.allowScanningByMediaScanner();
        }
        long downloadId = downloadManager.enqueue(req);
        return downloadId;
    }

    public void cancelDownload(long downloadId) {
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        try {
            downloadManager.remove(downloadId);
        } catch(IllegalArgumentException e) {
			e.printStackTrace();
		}
    }
    
    public File file;
    public boolean hasDownloadedFile() {
    	// True only when file is set, exists and is not empty.
    	return (file != null && file.exists() && file.length() > 0);
    }
}
