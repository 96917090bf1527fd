package app.cache;

import download.core.DownloadListener2;

/**
 * onComplete() and onFailure() both count the file as done, so no further retry follows.
 */
class InnerDownloadCallback extends DownloadListener2 {
    private final PostDownloadTask task;

    public InnerDownloadCallback(PostDownloadTask task) {
        this.task = task;
    }

    public void onComplete() {
        task.outer.downloader.notifyIfDone(task.outer.callback);
    }

    public void onFailure() {
        task.outer.downloader.notifyIfDone(task.outer.callback);
    }
}
