package sdk.base.pay.manager.impl;

import android.content.Context;

import com.talnero.paysdk.pay.entry.SPMerchantParam;

import java.util.HashMap;
import java.util.Map;

import sdk.base.pay.core.stats.StatsTracker;

/**
 * Stats of game payments.
 */
public class GameStats {

    public static void reportPayStart(Context context, SPMerchantParam param) {
        Map<String, String> extras = new HashMap<>();
        if (param != null) {
            extras.put("order_id", param.getOrderId());
            extras.put("merchant_id", param.getMerchantId());
            extras.put("biz_type", param.getBizType());
        }
        StatsTracker.getInstance().track(context, "game_paymentstart", "/Game/PayStart/0", extras);
    }
}
