package app.cache;

import java.io.File;

import download.core.DownloadListener2;

/**
 * Per-file callback. onComplete() counts the file at once; onFailure() posts a second download whose callback does
 * the counting.
 */
class FileDownloadCallback extends DownloadListener2 {
    final QuizDownloader downloader;
    final String url;
    final File file;
    final QuizDownloader.DownloadCallback callback;

    public FileDownloadCallback(QuizDownloader downloader, String url, File file, QuizDownloader.DownloadCallback callback) {
        this.downloader = downloader;
        this.url = url;
        this.file = file;
        this.callback = callback;
    }

    public void onComplete() {
        // Each file must reach notifyIfDone exactly once, or onComplete never fires.
        downloader.notifyIfDone(callback);
    }

    public void onFailure() {
        super.onFailure();
        // Download the same file once more before counting it as done
        downloader.handler.post(new PostDownloadTask(this));
    }
}
