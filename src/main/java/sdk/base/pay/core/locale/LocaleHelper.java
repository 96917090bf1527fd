package sdk.base.pay.core.locale;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * Keeps the SDK screens in the system language: after a system locale change the application's
 * resources are switched to it.
 */
public class LocaleHelper {

    public static void updateLocale(Context context) {
        if (context == null) {
            return;
        }
        Locale locale = Resources.getSystem().getConfiguration().locale;
        Locale.setDefault(locale);
        Resources resources = context.getApplicationContext().getResources();
        Configuration config = new Configuration(resources.getConfiguration());
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }
}
