package app.cashfree.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import app.cashfree.sdk.callback.CashfreeCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Local side of the Cashfree checkout: the UPI apps installed on the device, and whether Google
 * Pay is ready to pay.
 */
public class CashfreeSdk {
    public static final String GOOGLE_PAY_PACKAGE = "com.google.android.apps.nbu.paisa.user";

    private static final CashfreeSdk INSTANCE = new CashfreeSdk();

    public static CashfreeSdk getInstance() {
        return INSTANCE;
    }

    /**
     * Package names of the installed apps that can pay a UPI link (upi://pay), each once.
     */
    public String[] getInstalledApps(Context context) {
        List<String> packages = new ArrayList<>();
        if (context != null) {
            Intent upi = new Intent(Intent.ACTION_VIEW, Uri.parse("upi://pay"));
            List<ResolveInfo> apps = context.getPackageManager().queryIntentActivities(upi, 0);
            if (apps != null) {
                for (ResolveInfo info : apps) {
                    if (info.activityInfo != null && !packages.contains(info.activityInfo.packageName)) {
                        packages.add(info.activityInfo.packageName);
                    }
                }
            }
        }
        return packages.toArray(new String[0]);
    }

    /**
     * Answers onReady when Google Pay is installed and enabled, onNotReady when it is not, and
     * onError when the check fails.
     */
    public void startPayment(Context context, CashfreeCallback callback) {
        if (callback == null) {
            return;
        }
        if (context == null) {
            callback.onError();
            return;
        }
        try {
            boolean enabled = context.getPackageManager().getApplicationInfo(GOOGLE_PAY_PACKAGE, 0).enabled;
            if (enabled) {
                callback.onReady();
            } else {
                callback.onNotReady();
            }
        } catch (PackageManager.NameNotFoundException e) {
            callback.onNotReady();
        } catch (RuntimeException e) {
            callback.onError();
        }
    }
}
