package sdk.base.pay.util;

import android.content.Context;

import com.talnero.paysdk.pay.entry.SPMerchantParam;

import java.util.HashMap;
import java.util.Map;

import sdk.base.pay.core.stats.StatsTracker;

/**
 * Reports a rejected payment (e.g. invalid merchant parameters) as a stats event.
 */
public class ErrorReporter {

    public static void report(Context context, Map<String, String> errors, SPMerchantParam param) {
        Map<String, String> extras = new HashMap<>();
        if (errors != null) {
            extras.putAll(errors);
        }
        if (param != null) {
            extras.put("order_id", param.getOrderId());
            extras.put("merchant_id", param.getMerchantId());
        }
        StatsTracker.getInstance().track(context, "VE_Error", "/Cashier/Error/0", extras);
    }
}
