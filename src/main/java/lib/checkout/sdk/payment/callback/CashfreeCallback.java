package lib.checkout.sdk.payment.callback;

/**
 * Readiness answer as success or failure: ready is success, not ready and a failed check are
 * failure.
 */
public interface CashfreeCallback extends app.cashfree.sdk.callback.CashfreeCallback {
    void onSuccess();

    void onFailure();

    @Override
    default void onReady() {
        onSuccess();
    }

    @Override
    default void onNotReady() {
        onFailure();
    }

    @Override
    default void onError() {
        onFailure();
    }
}
