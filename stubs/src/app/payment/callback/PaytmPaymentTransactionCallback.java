/*
 * Stand-in for the Paytm all-in-one SDK's transaction callback (the app keeps that SDK under
 * app.payment.callback; the SDK is not on Maven Central): how a Paytm transaction ends.
 */
package app.payment.callback;

import android.os.Bundle;

public interface PaytmPaymentTransactionCallback {
    void onTransactionResponse(Bundle inResponse);

    void networkNotAvailable();

    void clientAuthenticationFailed(String inErrorMessage);

    void someUIErrorOccurred(String inErrorMessage);

    void onErrorLoadingWebPage(int iniErrorCode, String inErrorMessage, String inFailingUrl);

    void onBackPressedCancelTransaction();

    void onTransactionCancel(String inErrorMessage, Bundle inResponse);

    void onErrorProceed(String inErrorMessage);
}
