/*
 * Keeps one shared list of permission listeners and opens the system settings page for this app.
 * getInstance returns the object built by the nested holder; PermissionResultHandler removes
 * itself from this list once it has run.
 */
package app.permission;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import app.requester.PermissionRequester;

import java.util.ArrayList;
import java.util.List;

public class PermissionManager {

    public List<PermissionRequester.PermissionListener> listeners = new ArrayList<>();

    public PermissionManager() {
    }

    public static PermissionManager getInstance() {
        return PermissionManager.InstanceHolder.getInstance();
    }

    public void clearListeners() {
        listeners.clear();
    }

    /**
     * toArray returns a new array, so a listener that removes itself while the array is walked
     * does not disturb that walk.
     */
    public Object[] getListeners() {
        return listeners.toArray();
    }

    public void addRequest(PermissionRequester.PermissionListener listener) {
        // Duplicates, by equals, are skipped so a listener is registered at most once.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(PermissionRequester.PermissionListener listener) {
        listeners.remove(listener);
    }

    public void openAppSettings(Activity activity) {
        if (activity == null) return;
        try {
            Intent localIntent = new Intent();
            localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Gingerbread and later open the app details screen for this package; Froyo and older
            // name the settings class directly and pass the package as an extra. The two branches
            // cover every SDK level, and a failure such as no matching activity is printed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                localIntent.setData(Uri.fromParts("package", getAppPackageName(activity), null));
            } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
                localIntent.setAction(Intent.ACTION_VIEW);
                localIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
                localIntent.putExtra("com.android.settings.ApplicationPkgName", getAppPackageName(activity));
            }
            activity.startActivity(localIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final String getAppPackageName(Activity activity) {
        String packageName = "";
        if (activity != null) {
            packageName = activity.getPackageName();
        }
        return packageName;
    }

    public static class InstanceHolder {
        /**
         * Created when the holder class is initialized, which happens on the first getInstance
         * call.
         */
        public static PermissionManager instance = new PermissionManager();

        public static PermissionManager getInstance() {
            return instance;
        }
    }

}
