package app.util2;

import android.text.TextUtils;
import android.util.Patterns;

public class EmailUtils {

    /**
     * A non-empty address of the form name@domain.tld.
     */
    public static boolean isValidEmail(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches();
    }
}
