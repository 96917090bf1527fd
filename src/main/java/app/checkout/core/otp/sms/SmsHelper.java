package app.checkout.core.otp.sms;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Waits for the one-time-password SMS through the SMS user consent broadcast: when the SMS
 * arrives, the consent prompt is started for result 1021; extractOtp reads the code from the
 * answer.
 */
public class SmsHelper {
    public static final String ACTION_SMS_RETRIEVED = "com.google.android.gms.auth.api.phone.SMS_RETRIEVED";
    public static final String EXTRA_CONSENT_INTENT = "com.google.android.gms.auth.api.phone.EXTRA_CONSENT_INTENT";
    public static final String EXTRA_SMS_MESSAGE = "com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE";
    private static final String SMS_SEND_PERMISSION = "com.google.android.gms.auth.api.phone.permission.SEND";
    public static final int CONSENT_REQUEST_CODE = 1021;

    private BroadcastReceiver receiver;

    public void register(FragmentActivity activity) {
        if (activity == null || receiver != null) {
            return;
        }
        final Activity host = activity;
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Bundle extras = intent.getExtras();
                if (extras == null) {
                    return;
                }
                Object consent = extras.get(EXTRA_CONSENT_INTENT);
                if (consent instanceof Intent) {
                    try {
                        host.startActivityForResult((Intent) consent, CONSENT_REQUEST_CODE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        activity.registerReceiver(receiver, new IntentFilter(ACTION_SMS_RETRIEVED), SMS_SEND_PERMISSION, null);
    }

    public void unregister(FragmentActivity activity) {
        if (activity == null || receiver == null) {
            return;
        }
        try {
            activity.unregisterReceiver(receiver);
        } catch (IllegalArgumentException ignored) {
        }
        receiver = null;
    }

    /**
     * The code in the SMS text of the consent answer: the first run of `digits` digits (4 to 8),
     * or of 4 to 8 digits for any other value; "" when there is none.
     */
    public String extractOtp(int digits, Bundle extras) {
        if (extras == null) {
            return "";
        }
        String message = extras.getString(EXTRA_SMS_MESSAGE);
        if (message == null) {
            return "";
        }
        String regex = digits >= 4 && digits <= 8 ? "(?<!\\d)\\d{" + digits + "}(?!\\d)" : "(?<!\\d)\\d{4,8}(?!\\d)";
        Matcher matcher = Pattern.compile(regex).matcher(message);
        return matcher.find() ? matcher.group() : "";
    }
}
