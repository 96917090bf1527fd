package app.pay.sdk.helper;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.permission.PermissionManager;
import app.requester.PermissionRequester;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions of the pay SDK screens: checks them, asks for them, and hands the answer
 * to the listeners registered with PermissionManager.
 */
public class PermissionHelper {

    public static boolean hasPermissions(Activity activity, String[] permissions) {
        if (activity == null) {
            return false;
        }
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Asks for the permissions; when the user has already refused once, the rationale is shown
     * first. The answer arrives in the activity's onRequestPermissionsResult under requestCode.
     */
    public static void requestPermissions(Activity activity, String rationale, int requestCode, String[] permissions) {
        if (activity == null) {
            return;
        }
        for (String permission : permissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                Toast.makeText(activity, rationale, Toast.LENGTH_LONG).show();
                break;
            }
        }
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    /**
     * Hands an answer to the listeners registered with PermissionManager: onGranted when every
     * permission was granted, otherwise onDenied with the refused ones.
     */
    public static void dispatchResult(int requestCode, String[] permissions, int[] grantResults) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
        boolean allGranted = denied.isEmpty() && grantResults.length > 0;
        for (Object listener : PermissionManager.getInstance().getListeners()) {
            PermissionRequester.PermissionListener l = (PermissionRequester.PermissionListener) listener;
            l.onRequestPermissionsResult(requestCode, permissions, grantResults);
            if (allGranted) {
                l.onGranted(requestCode, granted);
            } else {
                l.onDenied(requestCode, denied);
            }
        }
    }
}
