/*
 * Fetches an order from the server and checks every field the payment service needs. It fills
 * defaults for the subject and expiry, then hands the order to a lazily created service, which
 * receives the same listener through PayParams. After that, handleCashierResult starts payment and
 * reports the transaction. Order and setup failures reach the listener through onFailure, and this
 * class does no result-screen handling of its own.
 */
package pay.provider;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import c.a.a.network.ResponseCallback;
import app.pay.api.PayOrderInfo;
import app.pay.api.PayOrderRequestAlt;
import pay.callback.PayListener;
import pay.callback.PayParams;
import app.pay.service.PayermaxPayService;
import app.pay.util.PayReportUtil;

import com.lanreza.paysdk.pay.impl.pay.PayTask;
import com.lanreza.paysdk.pay.model.PayOrder;

import app.payment.model.PayError;

public class PayermaxPayProvider extends AbstractPayProvider {
    /**
     * Order passed to requestOrder; its user id is validated and its merchant id is attached to
     * the reply before hand-off.
     */
    public PayOrder payOrder;
    /**
     * Server reply, stored before validation and later used in the transaction report.
     */
    public PayOrderInfo orderResponse;
    public PayListener listener;

    public PayermaxPayProvider(Activity activity, PayListener listener, boolean sandbox) {
        super(activity, sandbox);
        this.listener = listener;
    }

    /**
     * 拉取订单。
     *
     * @param order 支付订单对象
     * @param task  支付任务对象
     */
    public void requestOrder(PayOrder order, @NonNull PayTask task) {
        // Stored before sending because the response callback validates against it; the caller's
        // object is tagged in place.
        this.payOrder = order;
        if (order != null) {
            order.setPayType("payermax");
        }

        PayReportUtil.ReportContext context = PayReportUtil.ReportContext.fromPayTask(task);
        PayOrderRequestAlt request = PayOrderRequestAlt.requestOrder(activity, payOrder, context, sandbox,
                new ResponseCallback<PayOrderInfo>() {
                    @Override
                    public void onSuccess(PayOrderInfo response, Object id, boolean cache) {
                        orderResponse = response;
                        PayermaxPayProvider.this.handleOrder(response, task);
                    }

                    @Override
                    public void onFailure(Exception e, Object id) {
                        PayermaxPayProvider.this.handleException(e);
                    }
                });
        request.send();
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

    public final void handleOrder(PayOrderInfo response, PayTask task) {
        // Returns early when checkOrderResponse has already reported the problem.
        if (checkOrderResponse(response)) {
            return;
        }

        ensurePayImpl();
        if (payImpl == null) {
            reportError(6,
                    "PayPayermaxOrder: the PayImpl obj is null.");
            return;
        }

        if (payOrder == null) {
            reportError(6,
                    "PayPayermaxOrder: the PayOrder obj is null.");
            return;
        }
        // The reply's extra field carries the order's merchant id into the service together with
        // the reply.
        response.setExtra(payOrder.getMerchantId());
        payImpl.setPayermaxOrder(response);

        // Once the service holds the order, the task is signalled through its onError hook.
        if (task != null) {
            task.onError();
        }
    }

    /**
     * Returns true after reporting the first problem found, and false when the reply is usable.
     * Checks run in a fixed order, so only the first failing field is reported: a reply with both
     * an empty token and an empty currency reports just the token. The last two steps never
     * reject; they fill defaults in place.
     */
    public final boolean checkOrderResponse(PayOrderInfo response) {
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

        // This user id comes from the local order; the reply's own user id is checked separately
        // further down.
        if (payOrder == null || TextUtils.isEmpty(payOrder.getUserId())) {
            reportError(6
                    , "PayPayermaxOrder the uid is empty.");
            return true;
        }

        if (TextUtils.isEmpty(response.getToken())) {
            reportError(6,
                    "PayPayermaxOrder the Token is empty.");
            return true;
        }

        if (TextUtils.isEmpty(response.getBizType())) {
            reportError(6,
                    "PayPayermaxOrder the BizType is empty.");
            return true;
        }

        if (TextUtils.isEmpty(response.getMerchantId())) {
            reportError(6,
                    "PayPayermaxOrder the MerchantId is empty.");
            return true;
        }

        if (TextUtils.isEmpty(response.getOrderId())) {
            reportError(6,
                    "PayPayermaxOrder the orderId is empty.");
            return true;
        }

        if (TextUtils.isEmpty(response.getTotalAmount())) {
            reportError(6,
                    "PayPayermaxOrder the TotalAmount is empty.");
            return true;
        }

        if (TextUtils.isEmpty(response.getCurrency())) {
            reportError(6,
                    "PayPayermaxOrder the Currency is empty.");
            return true;
        }

        if (TextUtils.isEmpty(response.getCountryCode())) {
            reportError(6,
                    "PayPayermaxOrder the CountryCode is empty.");
            return true;
        }

        if (TextUtils.isEmpty(response.getUserId())) {
            reportError(6,
                    "PayPayermaxOrder the UserId is empty.");
            return true;
        }

        // An empty subject is replaced by the total amount, e.g. a total of "100.00" also becomes
        // the subject "100.00".
        if (TextUtils.isEmpty(response.getSubject())) {
            response.setSubject(response.getTotalAmount());
        }

        // A zero or negative expiry becomes 1800; a positive value such as 600 is kept.
        if (response.getExpireTime() <= 0L) {
            response.setExpireTime(1800L);
        }

        return false;
    }

    /**
     * Creates the service once with the current sandbox flag and listener; later calls reuse it.
     */
    public final void ensurePayImpl() {
        if (payImpl == null) {
            PayParams params = new PayParams.Builder()
                    .setSandbox(sandbox)
                    .setListener(listener)
                    .build();
            payImpl = new PayermaxPayService();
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

    /**
     * Silently does nothing until handleOrder has created the service; then it starts payment and
     * reports the transaction with the stored order and reply.
     */
    public void handleCashierResult(PayTask.SimpleTask task) {
        if (payImpl == null) {
            return;
        }
        payImpl.startPayment(task);
        PayReportUtil.reportOrderTransaction(activity, sandbox, payOrder,
                orderResponse,
                PayReportUtil.ReportContext.fromPayTask(task));
    }

    public final void notifyServerError() {
        reportError(5,
                "PayPayermaxOrderImpl: server error. try it later.");
    }

    /**
     * With no listener the failure is dropped; otherwise it goes to onFailure.
     */
    public final void reportError(int errCode, String errMsg) {
        if (listener == null) {
            return;
        }

        listener.onFailure(new PayError(errCode, errMsg));
    }
}
