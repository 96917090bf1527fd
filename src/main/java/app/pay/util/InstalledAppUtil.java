/*
 * Returns the installed-app list reported by the Cashfree SDK for the application context, or null
 * when no context is given.
 */
package app.pay.util;

import android.content.Context;

import app.cashfree.sdk.CashfreeSdk;

/**
 * 本地安装app相关类
 */
public class InstalledAppUtil {
    public static String[] getInstalledApps(Context context) {
        if (context == null) {
            return null;
        }
        return CashfreeSdk.getInstance().getInstalledApps(context.getApplicationContext());
    }
}
