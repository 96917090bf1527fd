package com.talnero.paysdk.pay.entry;

/**
 * The outcome of one cashier payment: result code (10000 success, 10001 pending, 10009
 * cancelled, others failed), the merchant order id, a message and the merchant's extra data.
 */
public interface SPPayCallback {
    void onResult(int resultCode, String orderId, String message, String payData);
}
