package download.core;

/**
 * Hears one download of Downloader: onStart on the calling thread, then on the download thread
 * onProgress while bytes arrive and finally onComplete or onFailure. Subclasses override the ones
 * they need.
 */
public abstract class DownloadListener2 {

    public void onStart() {
    }

    /**
     * progress is the share received so far in percent (0 to 100), totalBytes the length the
     * server announced (-1 when it gave none, and then no progress is reported).
     */
    public void onProgress(int progress, long totalBytes) {
    }

    public void onComplete() {
    }

    public void onFailure() {
    }
}
