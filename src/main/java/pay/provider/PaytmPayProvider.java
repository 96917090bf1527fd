/*
 * Follows the same order-then-pay flow as the other providers, for a third payment service.
 * requestOrder fetches the order, handleOrder validates it and hands it to a lazily created
 * service, and handleCashierResult starts payment and reports the transaction. Validation also
 * requires the customer id in the reply to match the order's user id exactly. The host must
 * forward activity results through onActivityResult, which passes them to the service once it
 * exists.
 */
package pay.provider;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import c.a.a.network.ResponseCallback;
import app.pay.api.OrderPaytmResponse;
import app.pay.api.PayOrderRequestSecond;
import pay.callback.PayListener;
import pay.callback.PayParams;
import app.pay.service.PaytmPayService;
import app.pay.util.PayReportUtil;

import com.lanreza.paysdk.pay.impl.pay.PayTask;
import com.lanreza.paysdk.pay.model.PayOrder;

import app.payment.model.PayError;

public class PaytmPayProvider extends AbstractPayProvider {
    public PayOrder payOrder;
    /**
     * Server reply, stored before validation and later used in the transaction report.
     */
    public OrderPaytmResponse orderResponse;
    public PayListener listener;

    public PaytmPayProvider(Activity activity, PayListener listener, boolean sandbox) {
        super(activity, sandbox);
        this.listener = listener;
    }

    /**
     * 拉取Paytm订单。
     *
     * @param order 支付订单对象
     * @param task  支付任务对象
     */
    public void requestOrder(PayOrder order, @NonNull PayTask task) {
        // Stored for checkOrderResponse, which compares its user id with the reply's; the caller's
        // object is tagged in place.
        this.payOrder = order;
        if (order != null) {
            order.setPayType("paytm");
        }

        PayReportUtil.ReportContext context = PayReportUtil.ReportContext.fromPayTask(task);
        PayOrderRequestSecond request = PayOrderRequestSecond.requestOrder(activity, payOrder, context, sandbox,
                new ResponseCallback<OrderPaytmResponse>() {
                    @Override
                    public void onSuccess(OrderPaytmResponse response, Object id, boolean cache) {
                        orderResponse = response;
                        PaytmPayProvider.this.handleOrder(response, task);
                    }

                    @Override
                    public void onFailure(Exception e, Object id) {
                        PaytmPayProvider.this.handleException(e);
                    }
                });
        request.send();
    }

    public final void handleOrder(OrderPaytmResponse response, PayTask task) {
        // Returns early when a problem has already been reported.
        if (checkOrderResponse(response)) {
            return;
        }

        ensurePayImpl();
        if (payImpl == null) {
            reportError(6,
                    "PayPaytmOrder: the PayImpl obj is null.");
            return;
        }

        if (payOrder == null) {
            reportError(6,
                    "PayPaytmOrder: the PayOrder obj is null.");
            return;
        }
        // The merchant id travels into the service on the reply's extra field.
        response.setExtra(payOrder.getMerchantId());
        payImpl.setPaytmOrder(response);

        // After the hand-off, the task is signalled through its onError hook.
        if (task != null) {
            task.onError();
        }
    }

    /**
     * A non-empty exception message is reported as code 5; otherwise the generic server-error text
     * is used.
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

    /**
     * Returns true after reporting the first failed check, and false when the reply is usable. An
     * empty customer id in the reply is reported as code 5, while the local user id checks use
     * code 6.
     */
    public final boolean checkOrderResponse(OrderPaytmResponse response) {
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

        if (TextUtils.isEmpty(response.getCustId())) {
            reportError(5,
                    "PayPaytmOrderImpl: The uid of the OrderPaytmResponse is empty.");
            return true;
        }

        if (payOrder == null || TextUtils.isEmpty(payOrder.getUserId())) {
            reportError(6,
                    "PayPaytmOrderImpl: the PayOrder obj uid is empty.");
            return true;
        }

        // Exact, case-sensitive comparison: a reply for "u42" against an order for "U42" fails
        // with code 6.
        if (!response.getCustId().equals(payOrder.getUserId())) {
            reportError(6,
                    "PayPaytmOrderImpl: The uid of the payOrder not equal response's uid.");
            return true;
        }
        return false;
    }

    /**
     * Built once with the current sandbox flag and listener, then reused.
     */
    public final void ensurePayImpl() {
        if (payImpl == null) {
            PayParams params = new PayParams.Builder()
                    .setSandbox(sandbox)
                    .setListener(listener)
                    .build();
            payImpl = new PaytmPayService();
            payImpl.init(activity, params);
        }
    }

    @Override
    public void release() {
        // Drops the activity, then releases the service if one exists.
        super.release();
        if (payImpl != null) {
            payImpl.release();
        }
    }

    public final void reportError(int errCode, String errMsg) {
        if (listener == null) {
            return;
        }

        listener.onFailure(new PayError(errCode, errMsg));
    }

    public final void notifyServerError() {
        reportError(5,
                "PayPaytmOrderImpl: server error. try it later.");
    }

    /**
     * Silently does nothing until handleOrder has created the service.
     */
    public void handleCashierResult(PayTask.SimpleTask task) {
        if (payImpl == null) {
            return;
        }
        payImpl.startPayment(task);
        PayReportUtil.reportOrderTransaction(activity, sandbox,
                payOrder, orderResponse,
                PayReportUtil.ReportContext.fromPayTask(task));
    }

    /**
     * Forwards every activity result without filtering by request code; results that arrive before
     * the service exists are dropped.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (payImpl != null) {
            payImpl.onActivityResult(requestCode, resultCode, data);
        }
    }
}
