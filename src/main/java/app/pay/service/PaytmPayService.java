/*
 * Runs a Paytm transaction and reports each outcome to the SDK callback endpoint for the current
 * order as a key-value map, as well as to the PayListener. setPaytmOrder builds the request that
 * startPayment needs, and init supplies the activity. Both result routes report through sendStatus
 * or sendTransactionData before notifying the listener. Error types used here are 1 for network, 2
 * for page or UI errors, 3 for authentication, 4 for transaction failures, 6 for missing state
 * before launch and 7 for unreadable results.
 */
package app.pay.service;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import app.pay.sdk.common.Logger;
import c.a.a.network.ResponseCallback;
import app.pay.api.PaytmOrder;
import app.pay.api.SdkCallbackRequest;
import app.pay.api.SdkCallbackResult;
import app.pay.util.JsonUtils;

import com.lanreza.paysdk.pay.impl.pay.PayTask;

import app.payment.callback.TransactionParams;
import app.payment.callback.PaytmPaymentTransactionCallback;
import app.payment.callback.TransactionManager;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import app.payment.model.PaymentParamBuilder;
import app.payment.model.TransactionResponse;

/**
 * Launches Paytm through TransactionManager with paytmRequest. Outcomes come through callback, and Intent results
 * go through onActivityResult.
 */
public class PaytmPayService extends AbstractPayService {

    public static final Logger.LogTag LOG = new Logger.LogTag("PaytmServiceImpl");

    /**
     * Built by setPaytmOrder; null when no order has been set or when its build threw.
     * startPayment refuses to run while it is null.
     */
    public TransactionParams paytmRequest;
    public PaytmOrder order;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // requestCode and resultCode are not consulted; only the Intent extras decide the outcome.
        String msg = null;
        String response = null;
        if (data != null) {
            msg = data.getStringExtra("nativeSdkForMerchantMessage");
            response = data.getStringExtra("response");
            Logger.log(LOG, "onActivityResult msg:" + msg + ", response:" + response);

            // A back-press cancel is reported as "Cancel" and ends here.
            if ("onBackPressedCancelTransaction".equals(msg)) {
                sendStatus("Cancel");
                if (listener != null) {
                    listener.onCancel();
                }
                return;
            }

            // Without a response string the method falls through to the UNKNOWN report with type 7
            // below.
            if (!TextUtils.isEmpty(response)) {
                TransactionResponse paytmResponse = null;
                try {
                    paytmResponse = JsonUtils.fromJson(response, TransactionResponse.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (paytmResponse == null) {
                    sendStatus("UNKNOWN");
                    reportError("PaytmServiceImpl: callback paytmResponse error", 7);
                    return;
                }

                String code = paytmResponse.getResponseCode();
                String status = paytmResponse.getResponseMessage();
                // "01" is success, "400" and "402" are pending, and any other code is a failure of
                // type 4. With no listener, the success and pending branches report only the
                // status.
                if ("01".equals(code)) {
                    sendStatus("Txn Success");
                    if (listener != null) {
                        listener.onSuccess();
                    }
                    return;
                } else if ("400".equals(code) || "402".equals(code)) {
                    sendStatus("PENDING");
                    if (listener != null) {
                        listener.onPending(status);
                    }
                    return;
                } else {
                    // For example, code "227" with message "Txn failed" reports "code:227,
                    // status:Txn failed" as type 4.
                    msg = "code:" + code + ", status:" + status;
                    sendStatus("TXN_FAILURE");
                    reportError(msg, 4);
                    return;
                }
            }
            sendStatus("UNKNOWN");
            reportError("PaytmServiceImpl: callback unknown error", 7);
        } else {
            sendStatus("UNKNOWN");
            reportError("PaytmServiceImpl: callback data error", 7);
        }
    }

    /**
     * Wraps a single status word under RESPMSG so it travels the same reporting path as a full
     * transaction Bundle.
     */
    public final void sendStatus(String status) {
        Bundle data = new Bundle();
        data.putString("RESPMSG", status);
        sendTransactionData(data);
    }

    public final void sendTransactionData(Bundle data) {
        // Nothing is reported before setPaytmOrder and init, or after release.
        if (order == null || activity == null) {
            return;
        }
        Map<String, String> report = new HashMap<String, String>();
        if (data != null) {
            Set<String> keys = data.keySet();
            if (keys != null) {
                for (String key : keys) {
                    // Every key becomes a string entry; getString with a default turns a missing
                    // or null value into an empty string.
                    report.put(key, data.getString(key, ""));
                }
            }
        }

        // The request is tagged with the order's extra and id plus testMode. Failures are dropped
        // and a response is only logged.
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

    @Override
    public void setPaytmOrder(PaytmOrder order) {
        this.order = order;
        // If the build throws IllegalArgumentException, order is still replaced and paytmRequest
        // is cleared.
        try {
            paytmRequest = new PaymentParamBuilder().build(order);
        } catch (IllegalArgumentException e) {
            paytmRequest = null;
            e.printStackTrace();
        }
    }

    @Override
    public void startPayment(PayTask.SimpleTask task) {
        if (paytmRequest == null) {
            reportError("PaytmServiceImpl: mPaytmOrder error.", 6);
            failTask(task, "PaytmServiceImpl: mPaytmOrder error.");
            return;
        }

        if (activity == null) {
            reportError("PaytmServiceImpl: mActivity error.", 6);
            failTask(task, "PaytmServiceImpl: mActivity error.");
            return;
        }

        // callback is a field initializer, so it exists by the time any instance method runs.
        // 10005 is the request code passed to startTransaction.
        new TransactionManager(paytmRequest, callback).startTransaction(activity, 10005);
        // The task completes right after the launch; the transaction result comes later.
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

    /**
     * Each handler reports a status or Bundle first and then tells the listener. Only
     * onBackPressedCancelTransaction uses onCancel; other errors go through reportError with their
     * own type.
     */
    public PaytmPaymentTransactionCallback callback = new PaytmPaymentTransactionCallback() {
        @Override
        public void onBackPressedCancelTransaction() {
            sendStatus("Cancel");

            onSessionEnd();

            if (listener != null) {
                listener.onCancel();
            }
        }

        @Override
        public void networkNotAvailable() {
            sendStatus("clientAuthenticationFailed");
            reportError("PaytmServiceImpl: network not available.", 1);
        }

        @Override
        public void clientAuthenticationFailed(String s) {
            sendStatus("clientAuthenticationFailed");
            reportError(s, 3);
            onSessionEnd();
        }

        @Override
        public void onErrorProceed(String s) {
            sendStatus("onErrorProceed");
            reportError(s, 4);
            onSessionEnd();
        }

        @Override
        public void onErrorLoadingWebPage(int inErrorCode, String inErrorMessage, String inFailingUrl) {
            sendStatus("onErrorLoadingWebPage");
            reportError(inErrorMessage, 2);
            onSessionEnd();
        }

        @Override
        public void onTransactionCancel(String s, Bundle b) {
            // The cancel Bundle itself is forwarded unchanged instead of a status word.
            onSessionEnd();

            sendTransactionData(b);
            reportError(s, 4);
        }

        @Override
        public void onTransactionResponse(Bundle bundle) {
            // The whole response Bundle is reported before its STATUS is read, so the report goes
            // out even when the bundle signals failure. A null bundle still sends an empty report
            // map.
            sendTransactionData(bundle);
            if (bundle != null) {
                if (bundle.getString("STATUS", "").equals("TXN_SUCCESS")) {
                    if (listener != null) {
                        listener.onSuccess();
                    }
                } else {
                    // A missing RESPMSG falls back to the default failure text.
                    String msg = bundle.getString("RESPMSG", "PaytmServiceImpl: pay fail.");
                    reportError(msg, 4);
                }
            } else {
                reportError("PaytmServiceImpl: network not available", 1);
            }
        }

        @Override
        public void someUIErrorOccurred(String s) {
            sendStatus("someUIErrorOccurred");
            reportError(s, 2);

            onSessionEnd();
        }
    };

    public final void onSessionEnd() {
    }

    /**
     * A null task is ignored; otherwise the precondition message is passed to task.onPending.
     */
    public final void failTask(PayTask task, String message) {
        if (task != null) {
            task.onPending(message);
        }
    }

    /**
     * Invoked after startTransaction returns; a null task is ignored.
     */
    public final void completeTask(PayTask task) {
        if (task != null) {
            task.onFailure();
        }
    }
}
