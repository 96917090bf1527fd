package app.checkout.core.otp.sms;

import androidx.fragment.app.FragmentActivity;

import java.lang.reflect.Method;

/**
 * Starts listening for the one-time-password SMS: asks Google Play services (when the device has
 * them) to start the SMS user consent, and registers for its broadcast.
 */
public class SmsRetriever extends SmsHelper {

    public void start(FragmentActivity activity) {
        if (activity == null) {
            return;
        }
        register(activity);
        try {
            Class<?> retriever = Class.forName("com.google.android.gms.auth.api.phone.SmsRetriever");
            Object client = retriever.getMethod("getClient", android.app.Activity.class).invoke(null, activity);
            Method startConsent = client.getClass().getMethod("startSmsUserConsent", String.class);
            startConsent.invoke(client, (Object) null);
        } catch (Exception ignored) {
            // No Play services: only the broadcast registration stays.
        }
    }
}
