/*
 * Payment methods with the display names used to look them up by text, plus checks that group
 * them. get never returns a Java null; it falls back to NULL.
 */
package com.lanreza.paysdk.pay.model;

public enum PaymentOption {
    CARD("Card"),
    UPI("Upi"),
    NET_BANKING("Net Banking"),
    WALLETS("Wallets"),
    PAYTM("Paytm"),
    PHONE_PE("PhonePe"),
    SimplePay("SimplePay"),
    NULL("");
    public String name;

    PaymentOption(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * Matching is exact and case-sensitive, and calling equals on the constant's name makes a null
     * argument safe. For example, get("PhonePe") gives PHONE_PE, while get("phonepe") and
     * get(null) give NULL.
     */
    public static PaymentOption get(String name) {
        if (CARD.getName().equals(name)) {
            return CARD;
        }
        if (UPI.getName().equals(name)) {
            return UPI;
        }
        if (NET_BANKING.getName().equals(name)) {
            return NET_BANKING;
        }
        if (WALLETS.getName().equals(name)) {
            return WALLETS;
        }
        if (PAYTM.getName().equals(name)) {
            return PAYTM;
        }
        if (PHONE_PE.getName().equals(name)) {
            return PHONE_PE;
        }
        if (SimplePay.getName().equals(name)) {
            return SimplePay;
        }
        if (NULL.getName().equals(name)) {
            return NULL;
        }
        return NULL;
    }

    public static boolean isNetBanking(PaymentOption paymentOption) {
        return paymentOption == PaymentOption.NET_BANKING;
    }

    public static boolean isWallets(PaymentOption paymentOption) {
        // PAYTM and PHONE_PE also count as wallets, so OptionTask's channel-code overrides fall in
        // this group. A null argument returns false.
        return paymentOption == PaymentOption.WALLETS || paymentOption == PaymentOption.PAYTM || paymentOption == PaymentOption.PHONE_PE;
    }
}
