package client.gateway.sdk.api.callback;

/**
 * Readiness answer where a failed check counts as not ready.
 */
public interface CashfreeCallback extends app.cashfree.sdk.callback.CashfreeCallback {
    @Override
    void onReady();

    @Override
    void onNotReady();

    @Override
    default void onError() {
        onNotReady();
    }
}
