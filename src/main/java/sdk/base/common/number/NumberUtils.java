package sdk.base.common.number;

/**
 * Number parsing with a fallback.
 */
public class NumberUtils {

    public static long parseLong(String text, long defaultValue) {
        if (text == null) {
            return defaultValue;
        }
        try {
            return Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
