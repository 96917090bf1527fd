/*
 * Launches a PayerMax checkout through a fresh SPPayService and relays its result callback to the
 * listener and to a server report. setPayermaxOrder must supply the order, and init the activity
 * and sandbox flag, before startPayment; init also switches the SDK build type. The outcome
 * arrives later in callback, which maps the SDK result code to a listener call and then forwards
 * the raw result through reportResult. The card, bank and UPI starts do nothing and never call
 * back their task.
 */
package app.pay.service;

import android.app.Activity;
import android.content.Intent;

import app.pay.sdk.common.Logger;
import c.a.a.network.ResponseCallback;
import app.pay.api.PayOrderInfo;
import app.pay.api.SdkCallbackRequest;
import app.pay.api.SdkCallbackResult;
import pay.callback.PayParams;
import app.pay.util.JsonUtils;

import com.lanreza.paysdk.pay.impl.pay.PayTask;
import com.talnero.paysdk.pay.entry.SPMerchantParam;
import com.talnero.paysdk.pay.entry.SPPayCallback;
import com.talnero.paysdk.pay.entry.SPPayService;

import java.util.HashMap;
import java.util.Map;

import app.payment.model.PayError;

public class PayermaxPayService extends AbstractPayService {
    public static final Logger.LogTag LOG = new Logger.LogTag("PayermaxServiceImpl");

    /**
     * Read at launch and again when reporting, so replacing it between the two sends the report
     * against the newer order's ids.
     */
    public PayOrderInfo order;

    public SPPayService payService;

    /**
     * Created with the instance and handed to every launch. It reads listener at callback time, so
     * a released service skips the listener, and with activity null it skips the report too.
     */
    public SPPayCallback callback = new SPPayCallback() {
        @Override
        public void onResult(int resultCode, String resultOrderId, String resultMessage, String paydata) {
            Logger.log(LOG, "pay callback: [code=" + resultCode + " orderId=" + resultOrderId + " message=" + resultMessage + " " + paydata);
            if (listener != null) {
                // 10000 is success, 10001 is pending with the SDK message and 10009 is cancel. Any
                // other code becomes a PayError carrying that code, for example 10002 yields
                // PayError(10002, message).
                if (resultCode == 10000) {
                    listener.onSuccess();
                } else if (resultCode == 10001) {
                    listener.onPending(resultMessage);
                } else if (resultCode == 10009) {
                    listener.onCancel();
                } else {
                    PayError error = new PayError(resultCode, resultMessage);
                    listener.onFailure(error);
                }
            }
            // Runs whether or not a listener is set.
            reportResult(resultCode, resultOrderId, resultMessage, paydata);
        }
    };

    @Override
    public void init(Activity activity, PayParams params) {
        super.init(activity, params);
        // Must follow super.init, which sets testMode from PayParams; null params leave it false
        // and select "Prod".
        SPPayService.setBuildType(testMode ? "Test" : "Prod");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * Copies the order's fields into the SDK builder and fixes showResult to "1". Any exception
     * from the getters or from build is caught by startPayment, which then fails the task.
     */
    public final SPMerchantParam buildMerchantParam(PayOrderInfo order) {
        SPMerchantParam.Builder builder = new SPMerchantParam.Builder()
                .setToken(order.getToken())
                .setBizType(order.getBizType())
                .setMerchantId(order.getMerchantId())
                .setOrderId(order.getOrderId())
                .setTotalAmount(order.getTotalAmount())
                .setCurrency(order.getCurrency())
                .setCountryCode(order.getCountryCode())
                .setUserId(order.getUserId())
                .setSubject(order.getSubject())
                .setCallbackUrl(order.getCallbackUrl())
                .setShowResult("1")
                .setExpireTime(order.getExpireTime());
        return builder.build();
    }

    @Override
    public void setPayermaxOrder(PayOrderInfo order) {
        this.order = order;
    }

    @Override
    public void startPayment(PayTask.SimpleTask task) {
        if (order == null) {
            reportError("PayermaxServiceImpl: mPaytmOrder error.", 6);
            failTask(task, "PayermaxServiceImpl: mPaytmOrder error.");
            return;
        }

        if (activity == null) {
            reportError("PayermaxServiceImpl: mActivity error.", 6);
            failTask(task, "PayermaxServiceImpl: mActivity error.");
            return;
        }

        SPMerchantParam param;
        try {
            param = buildMerchantParam(order);
        } catch (Exception e) {
            reportError("PayermaxServiceImpl: buildSPMerchantParam error." + e.getMessage(), 6);
            failTask(task, "PayermaxServiceImpl: buildSPMerchantParam error.");
            return;
        }
        // A new SPPayService per launch replaces the previous one in payService.
        payService = new SPPayService();
        payService.startPayActivity(activity, param, callback);
        // The task completes once the activity is started; the payment result comes later through
        // callback.
        completeTask(task);
    }

    @Override
    public void startCardPayment(PayTask.CardTask task) {
    }

    @Override
    public void startBankPayment(PayTask.OptionTask task) {
    }

    @Override
    public void startUpiPayment(PayTask.UpiTask task) {
    }

    public final void reportResult(int resultCode, String resultOrderId, String resultMessage, String paydata) {
        // Skipped after release or before an order is set, so such results are never reported.
        if (order == null || activity == null) {
            return;
        }
        Map<String, String> report = new HashMap<String, String>();
        report.put("code", String.valueOf(resultCode));
        report.put("message", resultMessage);
        report.put("orderId", resultOrderId);
        report.put("extra", paydata);

        // Sends the SDK code, message, order id and extra data, keyed to the order's extra and id.
        // A failed request is ignored, and a response is only logged.
        SdkCallbackRequest.requestSdkCallback(activity, order.getExtra(), order.getOrderId(), report, testMode, new ResponseCallback<SdkCallbackResult>() {
            @Override
            public void onSuccess(SdkCallbackResult t, Object token, boolean fromCache) {
                if (t != null) {
                    Logger.log(LOG, JsonUtils.toJson(t));
                }
            }

            @Override
            public void onFailure(Exception e, Object token) {
            }

        }).send();
    }

    public final void failTask(PayTask task, String message) {
        if (task != null) {
            task.onPending(message);
        }
    }

    public final void completeTask(PayTask task) {
        if (task != null) {
            task.onFailure();
        }
    }
}
