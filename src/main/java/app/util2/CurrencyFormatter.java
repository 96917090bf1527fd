/*
 * Turns numbers into display strings with two shared DecimalFormat patterns: whole numbers with
 * comma grouping, and decimals with grouping and at most three fraction digits. The
 * formatCroreLakh overloads add a "₹" sign and shorten amounts of ten million or more to crore,
 * and amounts of one hundred thousand or more to lakh. formatNumber, format and formatPlain are
 * aliases of formatDecimal, and formatMoney and formatAmount are aliases of the double
 * formatCroreLakh.
 */
package app.util2;

import java.text.DecimalFormat;

public class CurrencyFormatter {

    /**
     * Grouping is in threes, not the Indian 2-2-3 style, and separators follow the default locale.
     * DecimalFormat is not synchronized, so concurrent use of these shared instances needs outside
     * locking.
     */
    public static DecimalFormat integerFormat = new DecimalFormat("#,###");
    public static DecimalFormat decimalFormat = new DecimalFormat("#,###.###");

    public static String formatCroreLakh(int balanceInt) {
        String balanceStr;

        // Integer division truncates: 250,000,000 divided by 10,000,000 gives "₹25 Crore", and
        // 199,999 gives "₹1 Lakh". Values below 100,000, negatives included, print in full, such
        // as "₹-5,000".
        if (balanceInt >= 1_00_00_000) {
            balanceStr = "₹" + integerFormat.format(balanceInt / 1000 / 10000) + " Crore";
        } else if (balanceInt >= 1_00_000) {
            balanceStr = "₹" + integerFormat.format(balanceInt / 100000) + " Lakh";
        } else {
            balanceStr = "₹" + integerFormat.format(balanceInt);
        }
        return balanceStr;
    }

    public static String formatInteger(int value) {
        return integerFormat.format(value);
    }

    public static String formatDecimal(double value) {
        return decimalFormat.format(value);
    }

    public static String formatCroreLakh(double balanceDouble) {
        String balanceStr;
        // The literal is 10,000,000. Here the quotient keeps up to three decimals, so
        // 9,525,566,225.552 becomes "₹952.557 Crore", while 95,862.556 is below 100,000 and prints
        // in full as "₹95,862.556".
        if (balanceDouble >= 1_0_0_0_0_0_0_0) {
            balanceStr = "₹" + decimalFormat.format(balanceDouble / 1000 / 10000) + " Crore";
        } else if (balanceDouble >= 1_0_0_0_0_0) {
            balanceStr = "₹" + decimalFormat.format(balanceDouble / 100000) + " Lakh";
        } else {
            balanceStr = "₹" + decimalFormat.format(balanceDouble);
        }
        return balanceStr;
    }

    /**
     * Scores, points, credits, ranks and percentages: up to three decimals, no currency sign.
     */
    public static String formatNumber(double value) {
        return formatDecimal(value);
    }

    public static String formatNumber(int value) {
        return formatInteger(value);
    }

    public static String format(double value) {
        return formatDecimal(value);
    }

    public static String formatPlain(double value) {
        return formatDecimal(value);
    }

    /**
     * Money: "₹" with crore and lakh units, as formatCroreLakh.
     */
    public static String formatMoney(double amount) {
        return formatCroreLakh(amount);
    }

    public static String formatAmount(double amount) {
        return formatCroreLakh(amount);
    }

    /**
     * Prints sample outputs. For example, formatCroreLakh(1000 * 1000) gives "₹10 Lakh" and
     * formatCroreLakh(958) gives "₹958".
     */
    public static void main(String[] args) {
        System.out.println("1000 * 1000 * 1000 = " + formatCroreLakh(1000 * 1000 * 1000));
        System.out.println("1000 * 1000 = " + formatCroreLakh(1000 * 1000));
        System.out.println("1000 * 10 = " + formatCroreLakh(1000 * 10));
        System.out.println("958 = " + formatCroreLakh(958));

        System.out.println("1000 * 1000 * 1000 * 2 = " + formatInteger(1000 * 1000 * 1000 * 2));
        System.out.println("1000 * 1000 * 5 = " + formatInteger(1000 * 1000 * 5));
        System.out.println("1000 * 10 = " + formatInteger(1000 * 10));
        System.out.println("958 = " + formatInteger(958));

        System.out.println("2.0 * 1000 * 1000 * 1000 = " + formatCroreLakh(2.0 * 1000 * 1000 * 1000));
        System.out.println("9525566225.552 = " + formatCroreLakh(9525566225.552));
        System.out.println("95862.556 = " + formatCroreLakh(95862.556));
        System.out.println("95.888 = " + formatCroreLakh(95.888));

        System.out.println("1.0 * 1000 * 1000 * 1000 * 2 = " + formatDecimal(1.0 * 1000 * 1000 * 1000 * 2));
        System.out.println("1.0 * 1000 * 1000 * 5 = " + formatDecimal(1.0 * 1000 * 1000 * 5));
        System.out.println("1.0 * 1000 * 10 = " + formatDecimal(1.0 * 1000 * 10));
        System.out.println("1.0 * 958 = " + formatDecimal(1.0 * 958));
        System.out.println("1.0 * 958 = " + formatDecimal(9588656166661.5546546546546546546));
    }

}
