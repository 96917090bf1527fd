/*
 * Stand-in for the Cashfree SDK's payment screen (kept by the app under com.dorlera.cashfreesdk;
 * the SDK is not on Maven Central). It takes no payment: it returns at once with txStatus
 * CANCELLED for the order it was given, the way the SDK reports a payment the user left.
 */
package com.dorlera.cashfreesdk.ui.web_checkout;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dorlera.cashfreesdk.CFPaymentService;

import java.util.Map;

public class CFPaymentActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_OK, cancelledResult(getIntent()));
        finish();
    }

    /** The result data of a payment that was not made: order id, amount, CANCELLED and a message. */
    @SuppressWarnings("unchecked")
    public static Intent cancelledResult(Intent request) {
        Intent data = new Intent();
        Object params = request != null ? request.getSerializableExtra(CFPaymentService.EXTRA_PARAMS) : null;
        if (params instanceof Map) {
            Map<String, String> order = (Map<String, String>) params;
            data.putExtra("orderId", order.get("orderId"));
            data.putExtra("orderAmount", order.get("orderAmount"));
        }
        data.putExtra("txStatus", "CANCELLED");
        data.putExtra("txMsg", "Payment cancelled");
        return data;
    }
}
