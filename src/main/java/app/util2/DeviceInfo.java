/*
 * Static helpers that read device, locale, network and package facts from Android system services,
 * mostly through the application context or the activity that ActivityStack reports on top.
 * getDeviceId is the stateful path: it returns a hash cached in private preferences, or builds one
 * by trying getMacAddress, then getImei, then getAndroidId, then getUuid, and stores it. getUuid
 * keeps its own random value in SharedPrefs, and buildDeviceQuery sends that value as deviceId.
 * Version-name lookups share the static cachedVersionName, and the getGame methods delegate to the
 * plain app methods.
 */
package app.util2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;

import com.alrara.mydream11.CricBoss11ApplicationLike;

import app.cache.ActivityStack;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 * 设备信息
 */
public class DeviceInfo {

    /**
     * Reads ANDROID_ID from secure settings through the application context's content resolver, so
     * no activity is needed.
     */
    @SuppressLint("HardwareIds")
    public static String getAndroidId() {
        return Settings.Secure.getString(
                CricBoss11ApplicationLike.getApplicationContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

    public static String getCountry() {
        // Reads the locale country from the top activity's configuration, so an activity must be
        // on the stack; getCountry(Context) reads the same value from a given context instead.
        return ActivityStack.getInstance().getTopActivity().getResources().getConfiguration().locale.getCountry();
    }

    public static String getDeviceId() {
        // The result is persisted under "key_device_id" in the private "sp_device" file. Only the
        // first call derives it, and later calls return that stored hash even if the underlying
        // identifiers change.
        SharedPreferences sp = CricBoss11ApplicationLike.getApplicationContext().getSharedPreferences("sp_device", Context.MODE_PRIVATE);
        String deviceIdText = sp.getString("key_device_id", "");

        if (!TextUtils.isEmpty(deviceIdText)) {
            return deviceIdText;
        }

        // 依次尝试 mac、imei、androidId，都取不到时使用 uuid
        String device = null;
        try {
            device = DeviceInfo.getMacAddress();
            // A null result or the fixed address "02:00:00:00:00:00" moves on to the IMEI. An
            // empty string from getMacAddress passes this test, is kept, and is replaced by the
            // UUID at the empty check below.
            if (device != null && !"02:00:00:00:00:00".equals(device)) {
                Log.e("zsg", "mac: " + device);
            } else {
                // getImei returns null on SDK 23 and above, so on those devices this branch always
                // ends at getAndroidId.
                device = DeviceInfo.getImei();
                if (!TextUtils.isEmpty(device)) {
                    Log.e("zsg", "imei: " + device);
                } else {
                    device = DeviceInfo.getAndroidId();
                    Log.e("zsg", "androidId:" + device);
                }
            }
        } catch (Exception e) {
            // An exception partway through leaves device at its last assigned value, which may be
            // the rejected placeholder MAC; only a null or empty value is replaced below.
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(device)) {
            device = DeviceInfo.getUuid();
            Log.e("zsg", "uuid:" + device);
        }

        // Whichever source won, for example a MAC string or a UUID, only the Md5Hash.hashHex
        // output is returned and stored.
        device = Md5Hash.hashHex(device);
        sp.edit().putString("key_device_id", device).apply();
        return device;
    }

    public static String getDeviceName() {
        return android.os.Build.DEVICE;
    }

    public static String buildDeviceQuery() {
        StringBuilder query = new StringBuilder();
        // deviceId here is the random value from getUuid, not the hashed getDeviceId result. The
        // output reads like "deviceId=<uuid>&packageName=<fixed
        // name>&deviceType=android&deviceName=<Build.DEVICE>&sysVersion=<release>".
        query.append("deviceId=").append(getUuid());
        query.append("&packageName=").append("com.example.app");
        query.append("&deviceType=").append("android");
        query.append("&deviceName=").append(getDeviceName());
        query.append("&sysVersion=").append(DeviceInfo.getSystemVersion());
        return query.toString();
    }

    public static String getImei() {
        TelephonyManager tm = (TelephonyManager) CricBoss11ApplicationLike.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);

        // Below SDK 23 the telephony device id is read, and null is returned if the permission is
        // missing; from SDK 23 on it always returns null without querying TelephonyManager.
        if (Build.VERSION.SDK_INT < 23) {
            String imei = null;
            try {
                imei = tm.getDeviceId();
            } catch (SecurityException e) {
                return null;
            }
            return imei;
        } else {
            return null;
        }
    }

    public static String getLanguage() {
        // Has the same top-activity dependency as getCountry(); getLanguage(Context) avoids it.
        return ActivityStack.getInstance().getTopActivity().getResources().getConfiguration().locale.getLanguage();
    }

    public static String getMacAddress() {
        try {
            // Scans every network interface for one named wlan0, ignoring case. Returns null when
            // none matches or enumeration throws, and an empty string when wlan0 has no hardware
            // address.
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface intf : interfaces) {
                if (intf.getName().equalsIgnoreCase("wlan0")) {
                    byte[] mac = intf.getHardwareAddress();
                    if (mac == null) {
                        return "";
                    }

                    StringBuilder buf = new StringBuilder();
                    for (byte aMac : mac) {
                        // %02X prints each byte as two uppercase hex digits and treats negative
                        // bytes as unsigned, so bytes 0x1A and (byte) 0xAC give "1A:AC:" before
                        // the trailing colon is removed.
                        buf.append(String.format("%02X:", aMac));
                    }
                    // Guards the delete for a zero-length address, where the loop appends nothing.
                    if (buf.length() > 0) {
                        buf.deleteCharAt(buf.length() - 1);
                    }
                    return buf.toString();
                }
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return null;
    }

    public static String getSystemVersion() {
        return android.os.Build.VERSION.RELEASE;
    }

    public static PackageInfo getPackageInfo2() {
        Activity activity = ActivityStack.getInstance().getTopActivity();
        PackageInfo pi = null;

        try {
            PackageManager pm = activity.getPackageManager();
            pi = pm.getPackageInfo(activity.getPackageName(), 0);

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace(System.err);
        }
        // On lookup failure an empty PackageInfo is returned instead of null, so callers get
        // default fields such as a null versionName and versionCode 0.
        if (pi == null) {
            pi = new PackageInfo();
        }

        return pi;
    }

    public static String getScreenResolution() {
        DisplayMetrics dm = new DisplayMetrics();
        // Fills dm from the top activity's default display and formats it as width*height, e.g.
        // "1080*2340".
        ActivityStack.getInstance().getTopActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels + "*" + dm.heightPixels;
    }

    public static String getUuid() {
        // When nothing is stored, a random UUID is created and saved under "uuid", so later calls
        // return the same string until that preference is cleared.
        String uuid = (String) SharedPrefs.getValue("uuid", "");

        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            SharedPrefs.putValue("uuid", uuid);
        }

        return uuid;
    }

    public static int getVersionCode(Context mContext) {
        // 获取packagemanager的实例
        PackageManager packageManager = mContext.getPackageManager();
        PackageInfo packInfo = null;
        try {
            packInfo = packageManager.getPackageInfo(mContext.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // Returns 0 when the package cannot be found.
            return 0;
        }
        return packInfo.versionCode;
    }

    /**
     * Shared by every getVersionName call whatever Context is passed; once it is non-empty it is
     * not refreshed for the life of the process.
     */
    public static String cachedVersionName = "";

    public static String getVersionName(Context mContext) {
        if (!TextUtils.isEmpty(cachedVersionName)) {
            return cachedVersionName;
        }

        // 获取packagemanager的实例
        PackageManager packageManager = mContext.getPackageManager();
        PackageInfo packInfo = null;
        try {
            packInfo = packageManager.getPackageInfo(mContext.getPackageName(), PackageManager.GET_ACTIVITIES);
            // If the package has no versionName, the cache stays null, so the empty check above
            // lets the next call query again, and this call returns null.
            cachedVersionName = packInfo.versionName;
            return cachedVersionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * The Google advertising id. The app ships without the Play advertising-id library, so there
     * is no id to read and this is empty; callers leave the field out.
     */
    public static String getGaid() {
        return "";
    }

    /**
     * "WIFI", "MOBILE", another transport name, or "NONE" when offline or unknown.
     */
    @SuppressLint("MissingPermission")
    public static String getNetworkType(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // A missing service, no active network or a disconnected one all map to "NONE", as
            // does any exception.
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            if (info == null || !info.isConnected()) {
                return "NONE";
            }
            // Locale.US keeps the upper-casing independent of the device locale, so "wifi" always
            // becomes "WIFI".
            return info.getTypeName() == null ? "NONE" : info.getTypeName().toUpperCase(Locale.US);
        } catch (Exception e) {
            return "NONE";
        }
    }

    public static String getAppName(Context context) {
        try {
            ApplicationInfo ai = context.getApplicationInfo();
            // Returns the application label that PackageManager resolves, converted to text, or ""
            // if anything throws.
            return String.valueOf(context.getPackageManager().getApplicationLabel(ai));
        } catch (Exception e) {
            return "";
        }
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getCountry(Context context) {
        // Unlike getCountry(), reads the locale from the given context, so it works without an
        // activity on the stack.
        return context.getResources().getConfiguration().locale.getCountry();
    }

    public static String getLanguage(Context context) {
        return context.getResources().getConfiguration().locale.getLanguage();
    }

    /**
     * The "game" of the payment SDK is the app that hosts it, this app.
     */
    public static String getGameName(Context context) {
        return getAppName(context);
    }

    public static String getGamePackage(Context context) {
        return getPackageName(context);
    }

    /**
     * Returns 0 when the package lookup fails, through getVersionCode.
     */
    public static int getGameVersionCode(Context context) {
        return getVersionCode(context);
    }

    /**
     * Uses the same cachedVersionName as getVersionName.
     */
    public static String getGameVersionName(Context context) {
        return getVersionName(context);
    }

}
