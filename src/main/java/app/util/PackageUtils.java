/*
 * Checks whether a package is present on the device and caches this app's version code in a static
 * field.
 */
package app.util;

import android.content.Context;
import android.content.pm.PackageManager;

import app.util2.DeviceInfo;

public class PackageUtils {
    public static int versionCode;

    public static boolean isAppInstalled(Context context, String packageName) {
        if (packageName == null || "".equals(packageName)) {
            return false;
        }
        try {
            // An absent package makes getApplicationInfo throw NameNotFoundException, which
            // becomes false; GET_UNINSTALLED_PACKAGES also finds packages removed with their data
            // kept.
            context.getApplicationContext().getPackageManager().getApplicationInfo(packageName,
                    PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Current release version number.
     */
    public static int getVersionCode(Context context) {
        // Only a positive code is cached; zero or negative results are fetched again on each call
        // and returned as 0.
        if (versionCode > 0) {
            return versionCode;
        }
        versionCode = DeviceInfo.getVersionCode(context);
        return Math.max(versionCode, 0);
    }
}
