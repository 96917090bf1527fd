/*
 * Copies a PayOrder's fields into a caller-supplied sorted map of request parameters, changing the
 * map in place and returning nothing. Core order fields are always written, optional ones only
 * when non-empty, and pay-channel keys come from the report context when one is given. The
 * device's gaid is added last, after being logged. When either the order or the map is null,
 * nothing is written.
 */
package app.pay.util;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.util2.DeviceInfo;
import app.pay.sdk.common.Logger;
import app.pay.sdk.common.Logger.LogTag;

import com.lanreza.paysdk.pay.model.PayOrder;

import java.util.TreeMap;

public class OrderParams {
    public static final LogTag log = new LogTag("OrderUtil");

    /**
     * A null report context only skips the pay_channel keys, while the order fields are still
     * written; an existing key in the map is replaced by TreeMap.put.
     */
    public static void fillOrderParams(@Nullable final PayOrder order,
                                 @Nullable final PayReportUtil.ReportContext reportContext,
                                 @Nullable final TreeMap<String, String> orderParams) {
        if (order != null && orderParams != null) {
            // These eight keys are written even when a getter returns null, which leaves a null
            // value in the map since TreeMap accepts null values.
            orderParams.put("m_order_id", order.getMerchantOrderId());
            orderParams.put("uid", order.getUserId());
            // The amount is turned into text with String.valueOf, so it is sent in Java's default
            // number format.
            orderParams.put("pay_amount", String.valueOf(order.getPayAmount()));
            orderParams.put("client_type", order.getClientType());
            orderParams.put("callback_url", order.getCallbackUrl());
            orderParams.put("pay_type", order.getPayType());
            orderParams.put("mid", order.getMerchantId());
            orderParams.put("checksum", order.getChecksum());
            if (!TextUtils.isEmpty(order.getUnit())) {
                orderParams.put("unit", order.getUnit());
            }
            // At most one phone key is sent: phone_number wins, and vdm_phone_number is used only
            // when phone_number is empty.
            if (!TextUtils.isEmpty(order.getPhoneNumber())) {
                orderParams.put("phone_number", order.getPhoneNumber());
            } else if (!TextUtils.isEmpty(order.getVdmPhoneNumber())) {
                orderParams.put("vdm_phone_number", order.getVdmPhoneNumber());
            }
            if (!TextUtils.isEmpty(order.getChannelId())) {
                orderParams.put("channel_id", order.getChannelId());
            }
            if (!TextUtils.isEmpty(order.getOrderName())) {
                orderParams.put("order_name", order.getOrderName());
            }
            if (!TextUtils.isEmpty(order.getCountry())) {
                // The order's country is sent under the key "location".
                orderParams.put("location", order.getCountry());
            }
            if (reportContext != null) {
                orderParams.put("pay_channel", reportContext.getPayTypeName());
                // Net banking sends its instance as the detail, addCard and saveCard send no detail, and
                // every other pay type sends the order name.
                if (PayReportUtil.PayType.netBanking.getInstance().equals(reportContext.getPayTypeName())) {
                    orderParams.put("pay_channel_detail", reportContext.getInstance());
                } else if (!PayReportUtil.PayType.addCard.getInstance().equals(reportContext.getPayTypeName())
                        && !PayReportUtil.PayType.saveCard.getInstance().equals(reportContext.getPayTypeName())) {
                    orderParams.put("pay_channel_detail", reportContext.getOrderName());
                }
            }

            // The gaid is logged even when empty, but it is put into the map only when it is
            // non-empty.
            String gaid = DeviceInfo.getGaid();
            Logger.log(log, "gaid:" + gaid);
            if (!TextUtils.isEmpty(gaid)) {
                orderParams.put("gaid", gaid);
            }
        }
    }
}
