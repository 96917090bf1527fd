package app.cache;

import g.a.a.e_2;

/**
 * a() and b() both count the file as done, so no further retry follows.
 */
class InnerDownloadCallback extends e_2 {
    private final PostDownloadTask task;

    public InnerDownloadCallback(PostDownloadTask task) {
        this.task = task;
    }

    public void a() {
        task.outer.downloader.notifyIfDone(task.outer.callback);
    }

    public void b() {
        task.outer.downloader.notifyIfDone(task.outer.callback);
    }
}
