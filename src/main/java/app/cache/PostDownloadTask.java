package app.cache;

import g.a.a.i_2;

/**
 * Runs on the downloader's handler thread. Downloads the same url into the same file again.
 */
class PostDownloadTask implements Runnable {
    final FileDownloadCallback outer;

    PostDownloadTask(FileDownloadCallback outer) {
        this.outer = outer;
    }

    public void run() {
        i_2.a(outer.url, outer.file, new InnerDownloadCallback(this));
    }
}
