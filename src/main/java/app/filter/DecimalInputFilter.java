/*
 * Keeps an edit field to a decimal number with one '.' or ',' separator and at most
 * maxDecimalPlaces digits after it; null accepts an edit, an empty string drops it.
 */
package app.filter;

import android.text.InputFilter;
import android.text.Spanned;

public class DecimalInputFilter implements InputFilter {
    public final int maxDecimalPlaces;

    public DecimalInputFilter(int maxDecimalPlaces) {
        this.maxDecimalPlaces = maxDecimalPlaces;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        int depositPos = dest.length();

        int dotPos = -1;
        for (int i = 0; i < depositPos; i++) {
            char c = dest.charAt(i);
            if (c == '.' || c == ',') {
                dotPos = i;
                break;
            }
        }

        if (source.equals(".") && dstart == 0 && dend == 0) {
            return "";
        }

        // 已有小数点时，拒绝第二个小数点并限制小数位数
        if (dotPos >= 0) {
            if (!source.equals(".") && !source.equals(",")) {
                if (dend <= dotPos) {
                    return null;
                }
                // Counts the separator too: with 2 places, "1.2" gives 3 - 1 = 2 and accepts,
                // "1.23" gives 3 and refuses.
                if (depositPos - dotPos <= maxDecimalPlaces) {
                    return null;
                }
            }
            return "";
        }

        // A separator placed with more than maxDecimalPlaces characters after it would leave too
        // many decimals.
        if ((source.equals(".") || source.equals(",")) && depositPos - dend > maxDecimalPlaces) {
            return "";
        }

        return null;
    }
}
