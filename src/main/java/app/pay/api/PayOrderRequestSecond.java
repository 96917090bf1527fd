/*
 * Builds the order request through OrderParams.fillOrderParams against the debug or production
 * host and parses the reply with the base parser. parseJson marks the result successful when the
 * request's inherited status is 1, and it turns any exception into a null result.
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

/**
 * Same pay/order request as PayOrderRequest, but the reply is mapped to OrderPaytmResponse (Paytm
 * order PayParams).
 */
public class PayOrderRequestSecond extends NetworkRequest<OrderPaytmResponse> {
    public PayOrderRequestSecond(Activity activity,
            RequestBuilder<OrderPaytmResponse> builder, String requestPath) {
        super(activity, builder, requestPath);
    }


    @Override
    public OrderPaytmResponse parseJson(String responseStr) {
        try {
            OrderPaytmResponse orderResponse = super.parseJson(responseStr);
            // status is inherited from the base request; a null orderResponse is returned without
            // change.
            if (status == 1 && orderResponse != null) {
                orderResponse.setStatus(1);
            }
            return orderResponse;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static PayOrderRequestSecond requestOrder(Activity activity, PayOrder payOrder,
            PayReportUtil.ReportContext options, boolean isDebugMode, ResponseCallback<OrderPaytmResponse> callback) {
        RequestBuilder<OrderPaytmResponse> builder = new RequestBuilder<>();
        if (isDebugMode) {
            builder.setBaseUrl("http://203.0.113.10:8001/api/pay/").setPath("pay/order");
        } else {
            builder.setBaseUrl("https://pay.service.example/api/pay/").setPath("pay/order");
        }
        builder.setCallback(callback);
        TreeMap<String, String> params = new TreeMap<>();
        OrderParams.fillOrderParams(payOrder, options, params);
        builder.setParams(params);
        // The encode flag follows the debug flag, as in the other order requests.
        builder.setEncodeRequest(isDebugMode);
        return new PayOrderRequestSecond(activity, builder, "pay/order");
    }

    @Override
    public boolean shouldEncrypt() {
        return true;
    }
}
