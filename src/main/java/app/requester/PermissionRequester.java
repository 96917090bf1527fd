package app.requester;

import androidx.core.app.ActivityCompat;

import java.util.List;

/**
 * Types of the runtime-permission flow. A listener is registered with PermissionManager before the
 * request and hears the raw result as well as the granted or denied permissions of its request
 * code.
 */
public class PermissionRequester {

    public interface PermissionListener extends ActivityCompat.OnRequestPermissionsResultCallback {
        void onGranted(int requestCode, List<String> permissions);

        void onDenied(int requestCode, List<String> permissions);
    }
}
