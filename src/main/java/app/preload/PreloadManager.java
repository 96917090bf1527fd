/*
 * Preloads web resources listed in a ConfigBean into a DiskCache and serves them back to a WebView
 * by URL. preloadResources works out on the caller's thread which items are missing or fail their
 * MD5 check. downloadAll then fetches those items on a TaskHelper background task, and each
 * download is written to the cache and re-read to verify its hash. getCachedResponse looks entries
 * up by the same UrlUtils.getKey key and returns null on a miss, so the WebView fetches normally.
 */
package app.preload;

import android.annotation.TargetApi;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.MimeTypeMap;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import com.talnero.common.utils.TaskHelper;

import app.tinker.AppContextHolder;
import app.pay.sdk.common.Logger;
import com.paysdk.pay.cloud.preload.model.ConfigBean;
import app.sdk.pay.util.UrlUtils;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class PreloadManager {
    public static String TAG = "preload.SPPreloadManager";
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed
     * instance.
     */
    public static volatile PreloadManager instance;

    public static String getTag() {
        return TAG;
    }

    public final int readTimeout = 30000;
    public final int connectTimeout = 15000;
    public DiskCache cache;

    /**
     * The cache opens asynchronously, so lookups made right after construction may miss.
     */
    public PreloadManager() {
        this.cache =  new DiskCache(AppContextHolder.getContext());
    }

    public static PreloadManager getInstance() {
        if (instance == null) {
            synchronized (PreloadManager.class) {
                if (instance == null) {
                    instance =  new PreloadManager();
                }
            }
        }
        return instance;
    }

    /**
     * Needs API 21 for WebResourceRequest; a null request or URL yields null, which lets the
     * WebView load from the network.
     */
    @TargetApi(21)
    public WebResourceResponse shouldInterceptRequest(Context context, WebResourceRequest request) {
        if (request == null || request.getUrl() == null) {
            return null;
        }
        return getCachedResponse(context,request.getUrl().toString());
    }

    public WebResourceResponse getCachedResponse(Context context, String url) {
        WebResourceResponse result = null;
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        try {
            if (this.cache != null) {
                InputStream cacheStream = this.cache.getStream(UrlUtils.getKey(url));
                if (cacheStream != null) {
                    Logger.d(TAG, "intercept hit cache " + " url=" + url);
                    // The MIME type is guessed from the URL's file extension and may be null for
                    // unknown extensions, and the encoding is left empty. Any exception is
                    // swallowed and yields null, meaning no interception.
                    result = new WebResourceResponse(MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(url)), "", cacheStream);
                }
            }
        } catch (Exception e) {
        }
        return result;
    }

    public void preloadResources(ConfigBean configBean) {
        // An exception from any item, including the cache check, silently ends the rest of the
        // scan.
        try {
            Logger.d(TAG, "preload start");
            if (!(configBean == null || configBean.getPreloadItems() == null || this.cache == null)) {
                // Keyed by cache key, so two items whose URLs map to the same key are downloaded
                // once, with the later item's MD5.
                Map<String, ConfigBean.PreloadItem> downloadUrls =  new HashMap();
                for (int i = 0; i < configBean.getPreloadItems().size(); i++) {
                    ConfigBean.PreloadItem item = (ConfigBean.PreloadItem) configBean.getPreloadItems().get(i);
                    if (item == null || TextUtils.isEmpty(item.getUrl())) {
                        StringBuilder sb = new StringBuilder();
                        sb.append("item is invalid. ");
                        sb.append(item != null ? "url=" + item.getUrl() : "null");
                        Logger.d(TAG, sb.toString());
                    } else {
                        String key = UrlUtils.getKey(item.getUrl());
                        // An empty key counts as already cached. The cached entry is opened once,
                        // to test presence and to hash it.
                        if (TextUtils.isEmpty(key) || isCached(key, item.getMd5())) {
                            Logger.d(TAG, "cache has file don't need download. " + item.getUrl());
                        } else {
                            downloadUrls.put(key, item);
                        }
                    }
                }
                if (downloadUrls.size() > 0) {
                    downloadAll(downloadUrls);
                } else {
                    Logger.d(TAG, "don't need to download file");
                }
            }
            Logger.d(TAG, "preload finish");
        } catch (Exception e) {
        }
    }

    /**
     * A cached entry counts only when its content hash equals the expected md5; a mismatch returns
     * false, so the item is downloaded again.
     */
    private boolean isCached(String key, String md5) throws Exception {
        InputStream stream = this.cache.getStream(key);
        if (stream == null) {
            return false;
        }
        try {
            return md5.equals(UrlUtils.getStreamMd5(stream));
        } finally {
            try {
                stream.close();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Entries are fetched one after another on a single background task, and because downloadFile
     * catches its own exceptions, one failed URL does not stop the rest.
     */
    private void downloadAll(final Map<String, ConfigBean.PreloadItem> map) {
        if (map != null && map.size() != 0) {
            Logger.d(TAG, "doWork tid=" + Thread.currentThread().getId());
            TaskHelper.submit(new TaskHelper.Task2() {
                @Override
                public void run2() throws Exception {
                    Log.d(PreloadManager.getTag(), "start download tid=" + Thread.currentThread().getId());
                    for (Map.Entry entry : map.entrySet()) {
                        String key = (String) entry.getKey();
                        ConfigBean.PreloadItem item = (ConfigBean.PreloadItem) entry.getValue();
                        Logger.d(PreloadManager.getTag(), "start url=" + item);
                        PreloadManager.this.downloadFile(key, item);
                    }
                }

                @Override
                public void onError(Exception e) {
                }
            });
        }
    }

    /**
     * Only status 200 is stored; redirects are followed by the connection, so a redirected
     * resource is cached under the original URL's key.
     */
    private void downloadFile(String key, ConfigBean.PreloadItem item) {
        if (item == null) {
            return;
        }
        Stopwatch w =  new Stopwatch();
        HttpURLConnection urlConnection = null;
        try {
            urlConnection = (HttpURLConnection) new URL(item.getUrl()).openConnection();
            urlConnection.setConnectTimeout(15000);
            urlConnection.setReadTimeout(30000);
            urlConnection.setDoInput(true);
            urlConnection.setRequestMethod("GET");
            urlConnection.setInstanceFollowRedirects(true);
            int code = urlConnection.getResponseCode();
            if (200 == code) {
                InputStream inputStream = urlConnection.getInputStream();
                this.cache.put(key, inputStream);
                // A failed integrity check does not fail the download
                try {
                    // The stored entry is re-read from disk and hashed, so a truncated or altered
                    // write is detected; an empty expected md5 skips the check.
                    if (!(TextUtils.isEmpty(item.getMd5()) || item.getMd5().equals(UrlUtils.getStreamMd5(this.cache.getStream(key))))) {
                        Logger.d(TAG, "invalid file and remove it from cache. " + item.getUrl());
                        this.cache.remove(key);
                    }
                } catch (Exception e) {
                    Logger.d(TAG, "unverified file and remove it from cache. " + item.getUrl());
                    try {
                        this.cache.remove(key);
                    } catch (Exception removeError) {
                    }
                }
                Logger.d(TAG, "download successed, save to cache. url=" + item.getUrl());
            } else {
                Logger.d(TAG, "download failed. url=" + item.getUrl());
            }
        } catch (Exception e) {
            Logger.d(TAG, "download exp=" + e.getMessage() + ". url=" + item.getUrl());
        } finally {
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        // Logged for every attempt, including failed ones, because all exceptions are caught
        // above.
        w.logDuration();
    }

    /**
     * Measures wall-clock milliseconds from construction to logDuration.
     */
    public static class Stopwatch {
        public long startTime;

        public Stopwatch() {
            this.startTime = System.currentTimeMillis();
        }

        public void logDuration() {
            Logger.d(PreloadManager.getTag(), "duration=" + (System.currentTimeMillis() - this.startTime));
        }
    }
}
