package app.cashfree.sdk.callback;

/**
 * Answer of a Cashfree readiness check: the payment app is ready, not ready, or the check failed.
 */
public interface CashfreeCallback {
    void onReady();

    void onNotReady();

    void onError();
}
