/*
 * Opens a WhatsApp chat with one of the configured support numbers. openWhatsApp checks that the
 * WhatsApp package is installed, builds a send link carrying the number from getPhoneNumber and
 * starts a VIEW intent limited to that package. When the package is missing, it shows a snackbar
 * warning instead. getPhoneNumber splits the customer service setting on '|' and picks an entry by
 * index.
 */
package app.util2;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.cricpanga.cricket.R;

import app.config.AppSettings;

public class WhatsAppUtil {
    /**
     * Positions in the '|'-separated customer service number list; getPhoneNumber maps any other
     * index to the first entry.
     */
    public static final int SUPPORT_CONTACT_0 = 0;
    public static final int SUPPORT_CONTACT_1 = 1;
    public static final int SUPPORT_CONTACT_2 = 2;
    public static final int SUPPORT_CONTACT_3 = 3;
    public static final int SUPPORT_CONTACT_4 = 4;
    public static final int SUPPORT_CONTACT_5 = 5;

    public static void openWhatsApp(Activity activity, int supportContactIndex) {
        try {
            if (PackageChecker.isPackageInstalled(activity, "com.whatsapp")) {
                Uri uri = Uri.parse("https://api.whatsapp.com/send?phone=" + getPhoneNumber(supportContactIndex));
                Intent sendIntent = new Intent(Intent.ACTION_VIEW, uri);
                sendIntent.setPackage("com.whatsapp");
                activity.startActivity(sendIntent);
            } else {
                SnackbarUtils.showShortAlert(activity, activity.getString(R.string.warning_install_whatsapp));
            }
        } catch (Exception e) {
            // Any failure, such as no activity handling the intent, is printed and swallowed.
            e.printStackTrace();
        }
    }

    public static String getPhoneNumber(int supportContactIndex) {
        // String.split drops trailing empty strings, so a setting made only of separators yields
        // an empty array.
        String[] contactsList = AppSettings.getCustomerServiceNumber().split("\\|");
        // This unsplit setting is returned only when the split gives no entries; otherwise the
        // switch below replaces it.
        String supportContact = AppSettings.getCustomerServiceNumber();
        if (contactsList.length > 0) {
            // Each case takes its own entry when the list is long enough, otherwise the first.
            // With "A|B", index 1 gives "B" and index 3 falls back to "A".
            switch (supportContactIndex) {
                case SUPPORT_CONTACT_0:
                    if (contactsList.length > 0) {
                        supportContact = contactsList[0];
                    } else {
                        supportContact = contactsList[0];
                    }
                    break;
                case SUPPORT_CONTACT_1:
                    if (contactsList.length > 1) {
                        supportContact = contactsList[1];
                    } else {
                        supportContact = contactsList[0];
                    }
                    break;
                case SUPPORT_CONTACT_2:
                    if (contactsList.length > 2) {
                        supportContact = contactsList[2];
                    } else {
                        supportContact = contactsList[0];
                    }
                    break;
                case SUPPORT_CONTACT_3:
                    if (contactsList.length > 3) {
                        supportContact = contactsList[3];
                    } else {
                        supportContact = contactsList[0];
                    }
                    break;
                case SUPPORT_CONTACT_4:
                    if (contactsList.length > 4) {
                        supportContact = contactsList[4];
                    } else {
                        supportContact = contactsList[0];
                    }
                    break;
                case SUPPORT_CONTACT_5:
                    if (contactsList.length > 5) {
                        supportContact = contactsList[5];
                    } else {
                        supportContact = contactsList[0];
                    }
                    break;
                default:
                    supportContact = contactsList[0];
                    break;
            }
        }
        return supportContact;
    }
}
