/*
 * Polls the server for a Tinker hot patch every hour and applies or rolls back patches from the
 * reply. startPeriodicCheck posts a self-repeating check on the handler. checkTinkerUpdate
 * compares the reply's patch id, state and checksum with the MD5 kept in shared preferences, and
 * downloadPatch fetches the file on a new thread. Once the download completes, the handler thread
 * verifies the MD5, tightens file permissions and passes the path to TinkerInstaller.
 */
package app.cache;

import android.os.Environment;
import android.os.Handler;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alrara.mydream11.CricBoss11ApplicationLike;
import com.alrara.mydream11.bean.JsonResult;
import com.alrara.mydream11.bean.TinkerInfo;

import app.util2.SharedPrefs;
import api.profile.ApiRequests2;
import api.ResponseObserver;
import com.tencent.tinker.lib.tinker.Tinker;
import com.tencent.tinker.lib.tinker.TinkerInstaller;
import download.core.Downloader;
import download.core.DownloadListener2;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.security.MessageDigest;

/**
 * Tinker 热更新
 */

public class TinkerUpdater {
    public static final String TAG = "zsg";
    /**
     * Bound to the Looper of the thread that first builds the singleton; both the hourly check and
     * the post-download install step run there.
     */
    public Handler handler = new Handler();

    public static final String PATCH_PATH = "/patch_cricladai";
    public static final String KEY_TINKER_MD5 = "tinker_md5";
    /**
     * 60 × 60 × 1000 = 3,600,000 ms, one hour between checks.
     */
    public static final int CHECK_INTERVAL_MS = 60 * 60 * 1000;

    public TinkerUpdater() {

    }

    public static class PatchUpdaterHolder {
        /**
         * Built once by the JVM when the holder class is first used.
         */
        public static TinkerUpdater INSTANCE = new TinkerUpdater();

        public static TinkerUpdater get() {
            return INSTANCE;
        }
    }

    public static TinkerUpdater getInstance() {
        return PatchUpdaterHolder.get();
    }

    /**
     * Clearing every callback first means a second call restarts the cycle instead of running two
     * loops, though it also drops any install step still queued on this handler. The first check
     * runs at once, and each run reposts the same runnable one interval later.
     */
    public void startPeriodicCheck() {
        Log.i(TAG, "startCheckUpdate , tinker_enable : true");

        // 每小时检查一次补丁更新
        handler.removeCallbacksAndMessages(null);
        handler.post(new Runnable() {
            @Override
            public void run() {
                checkTinkerUpdate();
                handler.postDelayed(this, CHECK_INTERVAL_MS);
            }
        });
    }

    /**
     * Returns an empty string when nothing is stored, so any non-null server MD5 differs from it.
     */
    public String getSavedMd5() {
        return (String) SharedPrefs.getValue(KEY_TINKER_MD5, "");
    }

    public void clearSavedMd5() {
        SharedPrefs.remove(KEY_TINKER_MD5);
    }

    private void checkTinkerUpdate() {
        Log.i(TAG, "checkUpdate");
        Log.i(TAG, "current tinkerId, md5 : 1.0.0, " + getSavedMd5());

        ApiRequests2.loadTinkerInfo(new ResponseObserver<JsonResult<TinkerInfo>>(false) {
            @Override
            public void onSuccess(JsonResult<TinkerInfo> result) {
                try {
                    // A missing reply or payload leaves everything untouched. Exceptions thrown
                    // while reading the payload are printed and dropped.
                    if (result == null || result.getData() == null) {
                        return;
                    }
                    Log.i(TAG, "newest tinkerId : " + result.getData().getTinkerId());
                    // The reply is acted on only when its patch id equals "1.0.0". Any other id,
                    // and any state other than 1 or 2, clears the saved MD5.
                    if ("1.0.0".equals(result.getData().getTinkerId())) {
                        Log.i(TAG, "newest tinker state, md5 : " + result.getData().getState() + ", " + result.getData().getMd5());

                        // State 1 downloads only when the URL starts with http, the MD5 is
                        // present, and it differs from the saved one. Example: saved "abc" and
                        // server "abc" skips the download, while server "def" starts it.
                        if (result.getData().getState() == 1) {
                            // 判断新补丁的md5值
                            if (isValidUrl(result.getData().getUrl()) && result.getData().getMd5() != null && !result.getData().getMd5().equals(getSavedMd5())) {
                                downloadPatch(result.getData().getUrl(), result.getData().getMd5());
                            }
                        }
                        // rollback
                        else if (result.getData().getState() == 2) {
                            // Cleans the patch only if Tinker reports one loaded, but clears the
                            // saved MD5 either way.
                            if (Tinker.with(CricBoss11ApplicationLike.getApplicationContext()).isTinkerLoaded()) {
                                Log.i(TAG, "tinker rollback");
                                Tinker.with(CricBoss11ApplicationLike.getApplicationContext()).cleanPatch();
                            }
                            clearSavedMd5();
                        }
                        else {
                            clearSavedMd5();
                        }
                    } else {
                        clearSavedMd5();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

    }

    private void downloadPatch(String url) {
        downloadPatch(url, null);
    }

    /**
     * Runs the download on a new thread and deletes any existing patch file first so the download
     * starts clean. The md5 argument is captured for the check made after completion.
     */
    private void downloadPatch(String url, final String md5) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final File patchFile = new File(CricBoss11ApplicationLike.getApplicationContext().getCacheDir(), PATCH_PATH);
                if (patchFile.exists()) {
                    patchFile.delete();
                }

                Log.i(TAG, "download:" + url);
                Log.i(TAG, "file:" + patchFile.getAbsolutePath());
                // Only completion is acted on; the progress, failure and start overrides just call
                // the base listener.
                Downloader.download(url, patchFile, new DownloadListener2() {
                    @Override
                    public void onProgress(int progress, long totalBytes) {
                        super.onProgress(progress, totalBytes);
                    }

                    @Override
                    public void onFailure() {
                        super.onFailure();
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Posted to the handler so the check and install run on its thread. On a
                        // checksum mismatch the file is deleted and nothing is installed.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    Log.i(TAG, "download success");
                                    if (!isMd5Match(patchFile, md5)) {
                                        Log.i(TAG, "patch md5 mismatch");
                                        patchFile.delete();
                                        return;
                                    }
                                    setPatchPermissions(patchFile.getAbsolutePath());
                                    TinkerInstaller.onReceiveUpgradePatch(CricBoss11ApplicationLike.getApplicationContext(), patchFile.getAbsolutePath());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                });
            }
        }).start();
    }

    /**
     * A null md5 is not written, leaving any saved value in place.
     */
    public void saveMd5(String md5) {
        if (md5 != null) {
            SharedPrefs.putValue(KEY_TINKER_MD5, md5);
        }
    }

    private boolean isValidUrl(String url) {
        return url != null && (url.startsWith("https") || url.startsWith("http"));
    }

    /**
     * The parent of the patch path is the cache directory itself, so 771 applies to it, and 600
     * leaves the patch readable and writable only by its owner. Example: ".../cache/p" gives
     * ".../cache".
     */
    private void setPatchPermissions(String path) {
        Log.i(TAG, path);
        AppUpdater.runAndWait("chmod 771 " + getParentPath(path));
        AppUpdater.runAndWait("chmod 600 " + path);
    }

    private String getParentPath(String path) {
        int index = path.lastIndexOf("/");
        return (index != -1) ? path.substring(0, index) : path;
    }

    /**
     * Streams the file through MD5 in 8192-byte chunks and writes each digest byte as two
     * lowercase hex digits, so 16 bytes make 32 characters. The result is compared
     * case-insensitively with the trimmed expected value. A null checksum, a null or missing file,
     * or any read error gives false, and the stream is closed in finally.
     */
    private static boolean isMd5Match(File file, String md5) {
        if (md5 == null || file == null || !file.exists()) {
            return false;
        }
        FileInputStream in = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                digest.update(buffer, 0, read);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString().equalsIgnoreCase(md5.trim());
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Reads tinkerInfo.txt from the external storage root, joins its lines without separators and
     * parses the text with Gson; the TypeToken keeps the generic JsonResult<TinkerInfo> type. Any
     * failure, including a missing file, returns null.
     */
    private JsonResult<TinkerInfo> readLocalTinkerInfo() {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(Environment.getExternalStorageDirectory() + "/tinkerInfo.txt")));
            StringBuilder builder = new StringBuilder();
            String line = null;
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }
            return new Gson().fromJson(builder.toString(), new TypeToken<JsonResult<TinkerInfo>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }
        return null;
    }
}
