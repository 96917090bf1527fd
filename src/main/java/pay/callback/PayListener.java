/*
 * Outcome callbacks a payment flow reports to: cancel, pending message, two error kinds, success.
 */
package pay.callback;

import app.payment.model.PayError;

public interface PayListener {
    void onCancel();
    void onPending(String msg);
    void onError(PayError error);
    void onFailure(PayError error);
    void onSuccess();
}
