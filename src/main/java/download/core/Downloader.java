package download.core;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a URL into a file in the background, so it may be called from any thread. The
 * file's folder is created when missing; a download that fails leaves no partial file behind.
 */
public class Downloader {
    public static final String TAG = "Downloader";

    public static final OkHttpClient client = new OkHttpClient();

    public static void download(String url, final File file, final DownloadListener2 listener) {
        listener.onStart();
        final Request request;
        try {
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "bad url: " + url, e);
            listener.onFailure();
            return;
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(TAG, "download failed: " + call.request().url(), e);
                listener.onFailure();
            }

            @Override
            public void onResponse(Call call, Response response) {
                boolean saved = false;
                try {
                    if (response.isSuccessful()) {
                        save(response.body(), file, listener);
                        saved = true;
                    } else {
                        Log.e(TAG, "download failed: " + call.request().url() + " status " + response.code());
                    }
                } catch (IOException e) {
                    Log.e(TAG, "download failed: " + call.request().url(), e);
                    file.delete();
                } finally {
                    response.close();
                }
                if (saved) {
                    listener.onComplete();
                } else {
                    listener.onFailure();
                }
            }
        });
    }

    /**
     * Progress is reported each time the whole percent changes.
     */
    public static void save(ResponseBody body, File file, DownloadListener2 listener) throws IOException {
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        long total = body.contentLength();
        long received = 0;
        int lastProgress = -1;
        InputStream in = body.byteStream();
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                received += read;
                if (total > 0) {
                    int progress = (int) (received * 100 / total);
                    if (progress != lastProgress) {
                        lastProgress = progress;
                        listener.onProgress(progress, total);
                    }
                }
            }
            out.flush();
        } finally {
            out.close();
            in.close();
        }
    }
}
