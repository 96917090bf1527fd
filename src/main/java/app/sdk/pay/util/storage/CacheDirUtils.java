package app.sdk.pay.util.storage;

import android.content.Context;

import java.io.File;

/**
 * Folders in the app's cache: the external cache when it is there, else the internal one.
 */
public class CacheDirUtils {

    /**
     * The folder name under the cache folder, created when missing; null when it can not be made.
     */
    public static File getCacheDir(Context context, String name) {
        if (context == null) {
            return null;
        }
        File root = context.getExternalCacheDir();
        if (root == null) {
            root = context.getCacheDir();
        }
        File dir = new File(root, name);
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        return dir;
    }
}
