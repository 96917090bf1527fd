/*
 * Places an order at pay/order and maps the reply onto PayOrderInfo. requestOrder chooses the
 * debug or production host and fills the parameters from the PayOrder and report context through
 * OrderParams.fillOrderParams. parseJson uses the base parser, sets the result's status to 1 when
 * the request's inherited status is 1, and returns null if anything throws.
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

public class PayOrderRequestAlt extends NetworkRequest<PayOrderInfo> {
    public PayOrderRequestAlt(Activity activity,
            RequestBuilder<PayOrderInfo> builder, String requestPath) {
        super(activity, builder, requestPath);
    }


    @Override
    public PayOrderInfo parseJson(String responseStr) {
        try {
            PayOrderInfo orderInfo = super.parseJson(responseStr);
            // A null orderInfo is passed back as is; only a non-null one gets its status raised.
            if (status == 1 && orderInfo != null) {
                orderInfo.setStatus(1);
            }
            return orderInfo;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static PayOrderRequestAlt requestOrder(Activity activity, PayOrder payOrder,
            PayReportUtil.ReportContext options, boolean isDebugMode, ResponseCallback<PayOrderInfo> callback) {
        RequestBuilder<PayOrderInfo> builder = new RequestBuilder<>();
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
        return new PayOrderRequestAlt(activity, builder, "pay/order");
    }

    /**
     * Always true; the parameters and path match PayOrderRequest, and only the result type
     * differs.
     */
    @Override
    public boolean shouldEncrypt() {
        return true;
    }
}
