/*
 * Places an order at pay/order and maps the reply onto CardInfo. requestOrder picks the host and
 * lets OrderParams.fillOrderParams turn the PayOrder and report context into parameters. parseJson
 * defers to the base parser, raises the result's status to 1 when the request's own status is 1,
 * and returns null on any exception.
 */
package app.pay.api;

import android.app.Activity;

import c.a.a.network.NetworkRequest;
import c.a.a.network.RequestBuilder;
import c.a.a.network.ResponseCallback;
import app.pay.util.OrderParams;
import app.pay.util.PayReportUtil;

import com.lanreza.paysdk.pay.model.PayOrder;

import java.util.TreeMap;

public class PayOrderRequest extends NetworkRequest<CardInfo> {
    public PayOrderRequest(Activity activity,
            RequestBuilder<CardInfo> builder, String requestPath) {
        super(activity, builder, requestPath);
    }

    @Override
    public CardInfo parseJson(String responseStr) {
        try {
            CardInfo card = super.parseJson(responseStr);
            // The status tested here is the request's inherited field, not the card's.
            if (status == 1 && card != null) {
                card.setStatus(1);
            }
            return card;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static PayOrderRequest requestOrder(Activity activity, PayOrder payOrder,
            PayReportUtil.ReportContext options, boolean isDebugMode, ResponseCallback<CardInfo> callback) {
        RequestBuilder<CardInfo> builder = new RequestBuilder<>();
        if (isDebugMode) {
            builder.setBaseUrl("http://203.0.113.10:8001/api/pay/").setPath("pay/order");
        } else {
            builder.setBaseUrl("https://pay.service.example/api/pay/").setPath("pay/order");
        }
        builder.setCallback(callback);
        TreeMap<String, String> params = new TreeMap<>();
        OrderParams.fillOrderParams(payOrder, options, params);
        builder.setParams(params);
        builder.setEncodeRequest(isDebugMode);
        return new PayOrderRequest(activity, builder, "pay/order");
    }

    /**
     * Always true for this request; BankCardListRequest uses the same hook to choose its
     * decrypting path.
     */
    @Override
    public boolean shouldEncrypt() {
        return true;
    }
}
