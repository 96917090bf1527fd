/*
 * One-shot listener for a single request code: a matching grant or denial runs its action and then
 * unregisters the handler from PermissionManager, while results for other codes are ignored.
 */
package app.permission;

import androidx.annotation.NonNull;

import app.requester.PermissionRequester;

import java.util.List;

public class PermissionResultHandler implements PermissionRequester.PermissionListener {

    public Runnable grantedAction;
    public Runnable deniedAction;
    public int requestCode;

    public PermissionResultHandler(int requestCode, Runnable grantedAction, Runnable deniedAction) {
        this.deniedAction = deniedAction;
        this.grantedAction = grantedAction;
        this.requestCode = requestCode;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

    }

    @Override
    public void onGranted(int requestCode, List<String> perList) {
        // Results for other codes belong to other handlers sharing the manager's list.
        if (requestCode != this.requestCode) {
            return;
        }
        // Both actions must be non-null; run on null throws before the handler is removed.
        grantedAction.run();
        //使用完以后就移除，保证只执行一次
        PermissionManager.getInstance().removeListener(this);
    }

    @Override
    public void onDenied(int requestCode, List<String> perList) {
        if (requestCode != this.requestCode) {
            return;
        }
        deniedAction.run();
        PermissionManager.getInstance().removeListener(this);
    }
}
