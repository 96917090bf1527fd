/*
 * Re-downloads the same url into the same file; its InnerDownloadCallback counts the file done
 * either way.
 */
package app.cache;

import download.core.Downloader;

class PostDownloadTask implements Runnable {
    final FileDownloadCallback outer;

    PostDownloadTask(FileDownloadCallback outer) {
        this.outer = outer;
    }

    public void run() {
        Downloader.download(outer.url, outer.file, new InnerDownloadCallback(this));
    }
}
