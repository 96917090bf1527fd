/*
 * Stand-in for the Cashfree SDK's Google Pay screen (kept by the app under
 * com.dorlera.cashfreesdk; the SDK is not on Maven Central). It takes no payment: like
 * CFPaymentActivity it returns at once with txStatus CANCELLED.
 */
package com.dorlera.cashfreesdk.ui.gpay;

import android.app.Activity;
import android.os.Bundle;

import com.dorlera.cashfreesdk.ui.web_checkout.CFPaymentActivity;

public class GooglePayActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_OK, CFPaymentActivity.cancelledResult(getIntent()));
        finish();
    }
}
