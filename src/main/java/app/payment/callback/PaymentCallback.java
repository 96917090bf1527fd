/*
 * Callback contract for a payment flow, covering start and finish, success with a response Bundle,
 * errors with a code and method, failures, named events with data, redirects to a URL and plain
 * messages.
 */
package app.payment.callback;

import android.os.Bundle;

public interface PaymentCallback {
  void onStart();
  void onError(int errorCode, String method, String message);
  void onSuccess(Bundle response);
  void onFailure(String message);
  void onEvent(String event, Bundle data);
  void onFinish();
  void onRedirect(String url);
  void onMessage(String message);
}
