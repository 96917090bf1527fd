/*
 * Routes payment-app work by channel id. Only the cashfree channel reaches the Cashfree SDK,
 * either to start a payment or to search the installed apps for a package. Any other channel gets
 * an error callback or a false result.
 */
package app.pay.util;

import android.content.Context;
import android.text.TextUtils;

import app.cashfree.sdk.CashfreeSdk;
import app.cashfree.sdk.callback.CashfreeCallback;

/**
 * 本地支付渠道帮助类
 */
public class PaymentAppHelper {
    public static void notifyAppCallback(Context context, String channelId, CashfreeCallback cashfreeCallback) {
        if ("cashfree".equals(channelId)) {
            CashfreeSdk.getInstance().startPayment(context, cashfreeCallback);
        } else {
            if (cashfreeCallback != null) {
                cashfreeCallback.onError();
            }
        }
    }

    public static boolean isPhonePeInstalled(Context context, String channelId, boolean debugMode) {
        if ("cashfree".equals(channelId)) {
            String[] installedApps = InstalledAppUtil.getInstalledApps(context);
            String packageName = getPhonePePackage(debugMode);
            // Matches by exact package name with TextUtils.equals and stops at the first hit.
            for (String item : installedApps) {
                if (TextUtils.equals(packageName, item)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Debug mode checks for the pre-production build's package name instead of the release one.
     */
    public static String getPhonePePackage(boolean isDebug) {
        return isDebug ? "com.phonepe.app.preprod" : "com.phonepe.app";
    }
}
