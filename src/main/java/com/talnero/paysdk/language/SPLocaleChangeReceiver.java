/*
 * Logs each broadcast action it receives, and on a system locale change asks LocaleHelper to
 * update the locale for the given context.
 */
package com.talnero.paysdk.language;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.pay.sdk.common.Logger;
import sdk.base.pay.core.locale.LocaleHelper;

public class SPLocaleChangeReceiver extends BroadcastReceiver {

    public static String TAG = "SPLocaleChangeReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.log(TAG, "action=" + intent.getAction());
        if (intent.getAction().equals(Intent.ACTION_LOCALE_CHANGED)) {// 系统切换语言
            LocaleHelper.updateLocale(context);
        }
    }
}
