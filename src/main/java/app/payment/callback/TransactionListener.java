/*
 * Receives a transaction's result as a Bundle and status updates as text.
 */
package app.payment.callback;

import android.os.Bundle;

public interface TransactionListener {
  void onResult(Bundle data);

  void onStatus(String message);
}
