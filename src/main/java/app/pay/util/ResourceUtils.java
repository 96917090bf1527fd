package app.pay.util;

import android.content.ContentResolver;
import android.content.Context;

/**
 * App资源管理类
 */
public class ResourceUtils {

    public static String getResourceUri(Context context, int resId) {
        return buildResourceUri(context.getPackageName(), resId);
    }

    public static String buildResourceUri(String packageName, int resId) {
        return ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + packageName + "/" + resId;
    }
}
