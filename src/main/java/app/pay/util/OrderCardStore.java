/*
 * Derives an id for a payment order from its phone numbers and records, per id, whether the user
 * chose to save a card.
 */
package app.pay.util;

import android.content.Context;
import android.text.TextUtils;

import com.lanreza.paysdk.pay.model.PayOrder;

import pay.sdk.core.common.PayValidator;
import app.util2.SharedPrefs;

public class OrderCardStore {

    public static String resolveOrderId(PayOrder order) {
        if (order == null) return null;
        String orderId = order.getPhoneNumber();
        // The second phone number is used only when the first is empty and PayValidator accepts
        // the user source. The one fixed number compared below counts as no id.
        if (TextUtils.isEmpty(orderId) && PayValidator.isValid(order.getUserSource())) {
            String phone = order.getVdmPhoneNumber();
            if ("7777777777".equals(phone)) {
                return null;
            }
            return phone;
        } else {
            return orderId;
        }
    }

    public static void saveCardSelection(Context context, PayOrder order, boolean saved) {
        if (order == null) return;
        String orderId = resolveOrderId(order);

        if (context != null && !TextUtils.isEmpty(orderId)) {
            if (order.isRealPhone()) {
                // Only real-phone orders are stored, under the key id plus _card, so id 123 is
                // stored as 123_card.
                SharedPrefs.put(context, orderId + "_card", saved);
            }
        }
    }
}
