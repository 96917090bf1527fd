package sdk.base.pay.util;

import java.math.BigDecimal;

/**
 * Checks of payment amounts.
 */
public class AmountUtils {

    /**
     * A valid amount is a positive decimal number, e.g. "10" or "10.50".
     */
    public static boolean isValidAmount(String amount) {
        if (amount == null || amount.trim().isEmpty()) {
            return false;
        }
        try {
            return new BigDecimal(amount.trim()).signum() > 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
