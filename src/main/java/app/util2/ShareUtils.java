package app.util2;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

/**
 * Shares plain text through the system share sheet, or straight to one app.
 */
public class ShareUtils {

    /**
     * Opens the chooser titled title with the text to send.
     */
    public static void share(Activity activity, String title, String text) {
        if (activity == null) {
            return;
        }
        activity.startActivity(Intent.createChooser(textIntent(title, text), title));
    }

    /**
     * Sends the text to the app packageName; falls back to the chooser when that app cannot
     * take it.
     */
    public static void shareToPackage(Activity activity, String title, String text, String packageName) {
        if (activity == null) {
            return;
        }
        Intent intent = textIntent(title, text);
        intent.setPackage(packageName);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            share(activity, title, text);
        }
    }

    private static Intent textIntent(String title, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        return intent;
    }
}
