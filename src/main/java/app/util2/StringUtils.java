package app.util2;

import android.text.TextUtils;

import java.util.regex.Pattern;

public class StringUtils {
    /**
     * An Indian PAN: five letters, four digits and a letter, e.g. ABCDE1234F.
     */
    private static final Pattern PAN = Pattern.compile("[A-Z]{5}[0-9]{4}[A-Z]");

    /**
     * True for a non-empty string of the digits 0 to 9 only.
     */
    public static boolean isNumeric(String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c < '0' || c > '9') {
                return false;
            }
        }
        return true;
    }

    public static boolean isValidPan(String pan) {
        return pan != null && PAN.matcher(pan).matches();
    }
}
