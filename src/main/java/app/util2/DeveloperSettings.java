/*
 * Opens the system developer options screen and reports whether USB debugging is on, printing and
 * swallowing any failure in both.
 */
package app.util2;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

public class DeveloperSettings {
    public static void openDeveloperSettings(Context context) {
        try {
            Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isAdbEnabled(Context context) {
        try {
            // A missing setting reads as 0, so only a positive value counts as enabled.
            return Settings.Global.getInt(context.getContentResolver(), Settings.Global.ADB_ENABLED, 0) > 0 ;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
