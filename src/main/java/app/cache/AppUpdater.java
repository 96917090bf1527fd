/*
 * Checks the server for a newer app version and, when one exists, shows an update dialog whose
 * update action downloads the APK on a background thread and then opens the system installer.
 * checkUpdate keeps the activity weakly and fetches version info, and showUpdateDialog builds or
 * reuses the dialog. startDownload hands the URL to a DownloadTask, whose DownloadCallback posts
 * progress, failure and completion work back through this object's handler. Those runnables read
 * the shared dialog, activityRef and handler fields.
 */
package app.cache;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.alrara.mydream11.bean.VersionInfo;

import api.profile.ApiRequests2;
import api.ResponseObserver;
import app.dialog.UploadApkDialog;
import app.util2.DeviceInfo;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * App 自动更新
 */

public class AppUpdater {
    public static final String TAG = "i";

    public VersionInfo versionInfo;
    public WeakReference<Activity> activityRef;
    public UploadApkDialog dialog;
    /**
     * The no-argument Handler posts to the Looper of the thread that first builds the singleton,
     * so download callbacks touch the dialog on that thread.
     */
    public Handler handler = new Handler();

    public static final String APK_PATH = "/app/CricBoss11.apk";

    public AppUpdater() {

    }

    // 通过静态内部类方式实现单例
    public static class SingletonHolder {
        /**
         * The JVM builds this once, when the holder class is first used.
         */
        public static AppUpdater INSTANCE = new AppUpdater();

        public static AppUpdater get() {
            return INSTANCE;
        }
    }

    public static AppUpdater getInstance() {
        return SingletonHolder.get();
    }

    private boolean isDialogShowing(){
        return dialog!=null&&dialog.isShowing();
    }

    void dismissDialog(){
        if(isDialogShowing()){
            dialog.dismiss();
        }
    }

    /**
     * Skipped while the dialog is open, so checks cannot stack. The installed code is read now and
     * compared when the asynchronous reply arrives. Example: installed 12 and server 13 shows the
     * dialog, while server 12 or a null reply changes nothing.
     */
    public void checkUpdate(Activity activity) {
        if (!isDialogShowing()) {
            activityRef = new WeakReference<>(activity);
            int currentVersion = DeviceInfo.getVersionCode(activity);

            ApiRequests2.loadVersionInfo(new ResponseObserver<VersionInfo>(false) {
                @Override
                public void onSuccess(VersionInfo info) {
                    if (info !=null&&currentVersion < info.getVersionCode()) {
                        versionInfo = info;
                        showUpdateDialog();
                    }
                }
            });
        }
    }

    /**
     * Returns silently when there is no version info, when the URL does not start with http, or
     * when no live activity remains to build a dialog. The flag passed to showList is true only
     * for version state 2.
     */
    private void showUpdateDialog() {
        if (versionInfo == null) {
            return;
        }
        if (!isValidUrl(versionInfo.getVersionUrl())) {
            return;
        }

        List<String> updateInfo = parseUpdateInfo(versionInfo.getUpdateInfo());
        if (getOrCreateDialog() == null)
            return;

        dialog.showList(versionInfo.getVersionState() == 2, updateInfo);
        dialog.setListener(new UploadApkDialog.UpdateListener() {
            @Override
            public void onUpdateNow() {
                startDownload();
            }
        });
    }

    /**
     * Reuses one dialog, which stays bound to its first activity until release sets it to null;
     * returns null if none exists and the activity is gone.
     */
    private UploadApkDialog getOrCreateDialog() {
        if (dialog == null && activityRef != null && activityRef.get() != null) {
            dialog = new UploadApkDialog(activityRef.get());
        }
        return dialog;
    }

    private void startDownload() {
        if (versionInfo == null) {
            return;
        }
        downloadInBackground(versionInfo.getVersionUrl());
    }

    /**
     * The pipe is escaped because split takes a regex. "Fix A|Fix B" yields two entries, and null
     * or empty input yields an empty list.
     */
    public static List<String>parseUpdateInfo(String updateInfo){
        List<String> updateList = new ArrayList<>();
        if(updateInfo!=null&&!"".equals(updateInfo)){
            updateList.addAll(Arrays.asList(updateInfo.split("\\|")));
        }
        return updateList;
    }

    private void downloadInBackground(String url) {
        if (activityRef != null && activityRef.get() != null) {
            new Thread(new DownloadTask(this, url)).start();
        }
    }

    private String getParentPath(String path){
        int index = path.lastIndexOf("/");
        return (index != -1) ? path.substring(0, index) : path;
    }
    /**
     * Mode 755 lets every user enter the folder and 644 lets every user read the APK; both run
     * before the installer is opened.
     */
    void setFilePermissions(String path) {
        Log.d("test",path);
        runAndWait("chmod 755 " + getParentPath(path));
        runAndWait("chmod 644 " + path);
    }

    /** Runs the command and waits for it to end; a failure is only printed. */
    static void runAndWait(String command) {
        // exec(String) splits the command on whitespace, so the path must contain none.
        try {
            Process process = java.lang.Runtime.getRuntime().exec(command);
            try {
                process.waitFor();
            } finally {
                process.destroy();
            }
        } catch (IOException | InterruptedException e) {
            e.printStackTrace();
        }
    }

    private boolean isValidUrl(String url) {
        return url != null && (url.startsWith("https") || url.startsWith("http"));
    }

    public void installApk(File apkFile) {
        try {
            if (activityRef != null && activityRef.get() != null) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // From Android N a file URI cannot be shared with another app, so a FileProvider
                // content URI is used instead. Its authority, the package name plus
                // ".fileProvider", must match a declared provider; otherwise the exception is
                // caught and printed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    //判断是否是AndroidN以及更高的版本
                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    Uri contentUri = FileProvider.getUriForFile(activityRef.get(),  activityRef.get().getPackageName()+".fileProvider" , apkFile);
                    intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
                } else {
                    intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
                }
                activityRef.get().startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps versionInfo, but the next checkUpdate builds a fresh dialog for its own activity.
     */
    public void release() {
        dismissDialog();
        dialog = null;

        if (activityRef != null) {
            activityRef.clear();
            activityRef = null;
        }
    }
}
