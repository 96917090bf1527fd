/*
 * Runs a checkout through one payment service in stages. requestOrder fetches an order from the
 * server. On a valid reply, handleOrder lazily builds the service and hands it the order. One of
 * the handleCashierResult overloads then starts payment for the task type and reports the
 * transaction. The checkout screen's result comes back through onActivityResult, which first
 * forwards all returned extras to the server and then maps the txStatus extra onto the listener.
 * Order and setup failures reach listener.onFailure through reportError, while result-screen
 * problems reach listener.onError through notifyError.
 */
package pay.provider;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import app.pay.sdk.common.Logger;
import c.a.a.network.ResponseCallback;
import app.pay.api.CardInfo;
import app.pay.api.PayOrderRequest;
import app.pay.api.SdkCallbackRequest;
import app.pay.api.SdkCallbackResult;
import pay.callback.PayListener;
import pay.callback.PayParams;
import app.pay.service.CashFreePayService;
import app.pay.util.JsonUtils;
import app.pay.util.PayReportUtil;

import com.lanreza.paysdk.pay.impl.pay.PayTask;
import com.lanreza.paysdk.pay.model.PayOrder;

import com.dorlera.cashfreesdk.CFPaymentService;

import app.payment.model.PayError;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class CashFreePayProvider extends AbstractPayProvider {
    /**
     * Log tag shared by every log line this provider writes.
     */
    public static final Logger.LogTag TAG = new Logger.LogTag("PayCashFreeOrder");

    /**
     * Server reply for the order, read by sendPayRequest for its order id and by the transaction
     * reports; null until the order request succeeds.
     */
    public CardInfo orderResponse;
    /**
     * Order passed to requestOrder; its user id is validated and its merchant id is sent with the
     * server callback.
     */
    public PayOrder payOrder;
    public PayListener listener;

    public CashFreePayProvider(Activity activity, PayListener listener, boolean sandbox) {
        super(activity, sandbox);
        this.listener = listener;
    }

    /**
     * 拉取订单。
     *
     * @param order 支付订单对象
     * @param task  支付任务对象
     */
    public void requestOrder(PayOrder order, PayTask task) {
        // Stored before the request goes out because checkOrderResponse and sendPayRequest read
        // this field later; the caller's object is tagged in place, not copied.
        payOrder = order;
        if (payOrder != null) {
            payOrder.setPayType("cashfree");
        }

        PayReportUtil.ReportContext context = PayReportUtil.ReportContext.fromPayTask(task);
        // The callback runs later; on success the reply is stored in orderResponse before
        // validation, so even a rejected reply stays stored.
        PayOrderRequest request = PayOrderRequest.requestOrder(activity, payOrder, context, sandbox
                , new ResponseCallback<CardInfo>() {
                    @Override
                    public void onSuccess(CardInfo response, Object id, boolean cache) {
                        orderResponse = response;
                        handleOrder(response, task);
                    }

                    @Override
                    public void onFailure(Exception e, Object id) {
                        handleException(e);
                    }
                });
        request.send();
    }

    /**
     * A transport failure with a message is passed on as code 5 with that message; a null
     * exception or an empty message falls back to the generic server-error text, also code 5.
     */
    public final void handleException(Exception e) {
        if (e != null) {
            String msg = e.getMessage();
            if (!TextUtils.isEmpty(msg)) {
                reportError(5, msg);
                return;
            }
        }

        notifyServerError();
    }

    public final void handleOrder(CardInfo response, PayTask task) {
        // checkOrderResponse returns true only after it has already told the listener, so nothing
        // more is reported here.
        if (checkOrderResponse(response)) {
            return;
        }

        // The service is created once and then reused by the handleCashierResult overloads and by
        // release.
        ensurePayImpl();
        if (payImpl == null) {
            reportError(6,
                    "PayCashFreeOrder the PayImpl obj is null.");
            return;
        }
        payImpl.setOrderResponse(response);

        if (task != null) {
            // Once the service holds the order, the task is signalled through its onError hook.
            task.onError();
        }
    }

    /**
     * Returns true when the reply can't be used, having already reported why. Checks run in order:
     * a null reply, then an unsuccessful reply (its own message as code 5 if any, otherwise the
     * generic server error), then a missing order or an empty user id (code 6).
     */
    public final boolean checkOrderResponse(CardInfo response) {
        if (response == null) {
            notifyServerError();
            return true;
        }

        if (!response.isSuccess()) {
            String msg = response.getMsg();
            if (!TextUtils.isEmpty(msg)) {
                reportError(5, msg);
            } else {
                notifyServerError();
            }
            return true;
        }

        if (payOrder == null || TextUtils.isEmpty(payOrder.getUserId())) {
            reportError(6,
                    "PayCashFreeOrder the PayOrder obj uid is empty.");
            return true;
        }
        return false;
    }

    /**
     * Builds the service only when absent, with the sandbox flag and listener current at that
     * moment, so later changes to either don't reach an existing service.
     */
    public final void ensurePayImpl() {
        if (payImpl == null) {
            PayParams params = new PayParams.Builder()
                    .setSandbox(sandbox)
                    .setListener(listener)
                    .build();
            payImpl = new CashFreePayService();
            payImpl.init(activity, params);
        }
    }

    @Override
    public void release() {
        // Drops the activity reference first, then releases the service if one was created.
        super.release();
        if (payImpl != null) {
            payImpl.release();
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.log(TAG, "request code:" + requestCode + ", result code:" + resultCode
                + ", data:" + data);
        // Only results for request code 9919 are handled; any other code is ignored entirely,
        // including the server callback.
        if (requestCode == 9919) {
            // The server callback is attempted before the status is read, for every result with
            // this code, even when data is null; sendPayRequest itself skips when the reply,
            // activity or order is missing.
            sendPayRequest(data);

            if (data != null && data.getExtras() != null) {
                String status = data.getStringExtra("txStatus");

                // In sandbox mode every string extra is logged; non-string extras are skipped
                // because getString returns null for them.
                if (sandbox) {
                    Logger.log(TAG, "ReqCode : " + CFPaymentService.REQ_CODE);
                    Logger.log(TAG, "API Response : ");
                    if (data != null) {
                        Bundle bundle = data.getExtras();
                        if (bundle != null) {
                            Set<String> keys = bundle.keySet();
                            for (String key : keys) {
                                if (bundle.getString(key) != null) {
                                    Logger.log(TAG, "onActivityResult:" + key
                                            + " : " + bundle.getString(key));
                                }
                            }
                        }
                    }
                }

                // Status comparison ignores case, so "success" and "SUCCESS" both reach
                // notifySuccess; PENDING and FLAGGED share the pending path, and any other value,
                // including a missing txStatus, goes to onError as code 7.
                if ("SUCCESS".equalsIgnoreCase(status)) {
                    notifySuccess();
                } else if ("FAILED".equalsIgnoreCase(status)) {
                    handleFailedIntent(data);
                } else if ("CANCELLED".equalsIgnoreCase(status)) {
                    notifyCancel();
                } else if ("PENDING".equalsIgnoreCase(status)) {
                    handlePendingIntent(data);
                } else if ("FLAGGED".equalsIgnoreCase(status)) {
                    handlePendingIntent(data);
                } else {
                    notifyError(7,
                            "unknown err.");
                }
            } else {
                // Reached when data or its extras are null; also reported as code 7.
                notifyError(7,
                        "PayCashFreeOrder. onActivityResult data is null.");
            }
        }
    }

    /**
     * Copies every extra into a string map for the server; getString's default turns absent or
     * non-string values into empty strings. A successful reply is only logged and a failed request
     * is dropped, so this call never reaches the listener.
     */
    public final void sendPayRequest(Intent data) {
        if (orderResponse != null && activity != null && payOrder != null) {
            final Map<String, String> results = new HashMap<>();
            if (data != null) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    Set<String> keys = bundle.keySet();
                    if (keys != null) {
                        for (String key : keys) {
                            String value = bundle.getString(key, "");
                            results.put(key, value);
                        }
                    }
                }
            }

            SdkCallbackRequest request = SdkCallbackRequest.requestSdkCallback(activity,
                    payOrder.getMerchantId(), orderResponse.getOrderId(), results, sandbox,
                    new ResponseCallback<SdkCallbackResult>() {
                        @Override
                        public void onSuccess(SdkCallbackResult response, Object id, boolean cache) {
                            if (response != null) {
                                Logger.log(TAG, JsonUtils.toJson(response));
                            }
                        }

                        @Override
                        public void onFailure(Exception e, Object id) {
                        }
                    });
            request.send();
        }
    }

    /**
     * Requires handleOrder to have created the service; otherwise it fails with code 6 and no
     * transaction is reported.
     */
    public void handleCashierResult(PayTask.UpiTask response) {
        if (payImpl == null) {
            reportError(6,
                    "PayCashFreeOrder the PayImpl obj is null.");
            return;
        }
        payImpl.startUpiPayment(response);

        // The transaction report goes out right after payment starts, without waiting for its
        // outcome.
        PayReportUtil.reportOrderTransaction(activity, sandbox, payOrder,
                orderResponse,
                PayReportUtil.ReportContext.fromPayTask(response));
    }

    /**
     * Same flow as the overload above, for this task type.
     */
    public void handleCashierResult(PayTask.OptionTask result) {
        if (payImpl == null) {
            reportError(6,
                    "PayCashFreeOrder the PayImpl obj is null.");
            return;
        }
        payImpl.startBankPayment(result);
        PayReportUtil.reportOrderTransaction(activity, sandbox, payOrder,
                orderResponse,
                PayReportUtil.ReportContext.fromPayTask(result));
    }

    /**
     * Same flow again, for this task type.
     */
    public void handleCashierResult(PayTask.CardTask result) {
        if (payImpl == null) {
            reportError(6,
                    "PayCashFreeOrder the PayImpl obj is null.");
            return;
        }
        payImpl.startCardPayment(result);
        PayReportUtil.reportOrderTransaction(activity, sandbox, payOrder,
                orderResponse,
                PayReportUtil.ReportContext.fromPayTask(result));
    }

    /**
     * A failed result goes to onError with code 4 and the txMsg extra, or a default text when that
     * is empty; null data reports nothing, though onActivityResult only passes non-null data.
     */
    public final void handleFailedIntent(Intent data) {
        if (data != null) {
            String eMsg = data.getStringExtra("txMsg");
            if (TextUtils.isEmpty(eMsg)) {
                eMsg = "transaction fail.";
            }
            notifyError(4,
                    eMsg);
        }
    }

    /**
     * Expects non-null data, which onActivityResult supplies; an empty txMsg becomes a default
     * pending text, and nothing is sent without a listener.
     */
    public final void handlePendingIntent(Intent data) {
        if (listener != null) {
            String eMsg = data.getStringExtra("txMsg");
            if (TextUtils.isEmpty(eMsg)) {
                eMsg = "transaction pending.";
            }
            listener.onPending(eMsg);
        }
    }

    public final void notifyCancel() {
        if (listener != null) {
            listener.onCancel();
        }
    }

    public final void notifySuccess() {
        if (listener != null) {
            listener.onSuccess();
        }
    }

    /**
     * Generic code 5 report, used when neither the server reply nor the exception gives a message.
     */
    public final void notifyServerError() {
        reportError(5,
                "PayCashFreeOrder server error. try it later.");
    }

    /**
     * Goes to onError and is used for checkout-result problems, whereas reportError goes to
     * onFailure; with no listener the error is dropped.
     */
    public final void notifyError(int code, String msg) {
        if (listener != null) {
            listener.onError(new PayError(code, msg));
        }
    }

    /**
     * Every order and setup failure funnels here; with no listener the error is dropped.
     */
    public final void reportError(int code, String msg) {
        if (listener == null) {
            return;
        }

        listener.onFailure(new PayError(code, msg));
    }
}
