/*
 * Reports whether a package is installed by asking PackageManager for its info.
 */
package app.util2;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Helper class to check whether a package is installed
 */
public class PackageChecker {

    /**
     * check is app installed
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            PackageManager packageManager = context.getPackageManager();
            boolean isInstall = true;
            try {
                // The returned info is ignored; only whether this call throws
                // NameNotFoundException decides the result, and any other exception also yields
                // false.
                packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            } catch (PackageManager.NameNotFoundException e) {
                isInstall = false;
            }
            return isInstall;
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
    }

}
