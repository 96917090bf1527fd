/*
 * Receives a payment's final outcome, each call carrying the order id it belongs to.
 */
package app.pay.bridge;

import app.payment.model.PayError;

public interface PayResultListener {
    void onPaySuccess(String orderId);

    void onPayCancel(String orderId);

    void onPayPending(String orderId, String tType);

    void onPayError(String orderId, PayError error);
}
