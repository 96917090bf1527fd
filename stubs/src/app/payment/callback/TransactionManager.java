/*
 * Stand-in for the Paytm all-in-one SDK's TransactionManager (the app keeps that SDK under
 * app.payment.callback, where TransactionParams is its order; the SDK is not on Maven Central).
 * It takes no payment: startTransaction answers, on the main thread, that the transaction was
 * cancelled (onTransactionCancel with the order id), as the SDK does when the user leaves it.
 */
package app.payment.callback;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class TransactionManager {

    private final TransactionParams order;
    private final PaytmPaymentTransactionCallback callback;

    public TransactionManager(TransactionParams order, PaytmPaymentTransactionCallback callback) {
        this.order = order;
        this.callback = callback;
    }

    public void startTransaction(Activity activity, int requestCode) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback == null) {
                    return;
                }
                Bundle response = new Bundle();
                response.putString("ORDERID", order != null ? order.getOrderId() : null);
                response.putString("STATUS", "TXN_FAILURE");
                response.putString("RESPMSG", "Transaction cancelled");
                callback.onTransactionCancel("Transaction cancelled", response);
            }
        });
    }
}
