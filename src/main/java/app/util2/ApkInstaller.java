package app.util2;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import app.config.Constants;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * APK Control
 */
public class ApkInstaller {

    public static boolean isWifiConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static void requestStoragePermission(Activity context) {
        if (hasDownloadedApk(context, Constants.primaryText)){
            handlePermissionGranted(context, Constants.selectedIndex, "" + Constants.secondaryText, Constants.primaryText);
        }
        else {
            handlePermissionDenied(context, Constants.selectedIndex, "" + Constants.secondaryText, Constants.primaryText);
        }
    }

    public static File getDownloadDir() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
    }

    public static boolean hasDownloadedApk(Context context, String key) {

        return findDownloadedApk(context, key) != null;

    }

    public static File findDownloadedApk(Context context, String key) {

        String suffix = Md5Hash.hashHex(key);

        File sdcard = getDownloadDir();

        if (sdcard.isDirectory()) {
            File[] fileArray = sdcard.listFiles();
            if (fileArray != null) {
                for (File file : fileArray) {
                    String fileName = file.getName();
                    if (fileName.contains(context.getPackageName()) && fileName.endsWith(".apk") && fileName.contains(suffix)) {

                        PackageInfo packageInfo;
                        try {
                            packageInfo = context.getPackageManager().getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_ACTIVITIES);
                        } catch (Exception e) {
                            e.printStackTrace();
                            return null;
                        }
                        if (packageInfo != null) {
                            return file;
                        }
                    }
                }
            }
        }

        return null;

    }


    public static void downloadAndInstall(Context context, String url) {

        if (isWifiConnected(context) && url.endsWith(".apk")) {

            OkHttpClient client = new OkHttpClient.Builder()
                    .readTimeout(1000, TimeUnit.SECONDS)
                    .writeTimeout(1000, TimeUnit.SECONDS)
                    .connectTimeout(1000, TimeUnit.SECONDS)
                    .build();

            client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Log.e("Dev", "onFailure", e);
                }

                @Override
                public void onResponse(Call call, Response response) {
                    InputStream is = response.body().byteStream();
                    try {
                        File sdcard = getDownloadDir();
                        if (!sdcard.exists()) {
                            sdcard.mkdirs();
                        }

                        if (sdcard.isDirectory()) {
                            File[] fileArray = sdcard.listFiles();
                            if (fileArray != null) {
                                for (File file : fileArray) {
                                    String fileName = file.getName();
                                    if (fileName.contains(context.getPackageName())) {
                                        file.delete();
                                    }
                                }
                            }
                        }

                        String suffix = Md5Hash.hashHex(url);
                        File file = new File(sdcard, context.getPackageName() + "." + suffix + ".apk");

                        if (file.exists()) {
                            file.delete();
                        }

                        FileOutputStream fos = new FileOutputStream(file.getAbsolutePath());

                        int len;
                        byte[] buf = new byte[2048];
                        while ((len = is.read(buf)) != -1) {
                            fos.write(buf, 0, len);
                        }
                        fos.flush();
                    } catch (IOException e) {
                        Log.e("err", e.getMessage());
                    }
                }
            });
        }

    }


    public static void handlePermissionDenied(Activity activity, int requestCode, String permission, String data) {
        if (TextUtils.isEmpty(data)) return;
    }


    public static void handlePermissionGranted(Activity activity, int requestCode, String permission, String data) {
        if (TextUtils.isEmpty(data)) return;
    }


}
