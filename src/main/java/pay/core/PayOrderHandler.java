/*
 * Drives one payment order from validation to a result, picking one of three payment providers by
 * the order's pay type. When the order's region needs a phone and none is set, it first fetches a
 * phone token. The entry methods check the shared order and may start an asynchronous token
 * request and return; afterToken then replays the same call from phoneCallback once the token
 * arrives. Providers answer through payCallback, which reports the outcome, returns state to -1
 * and notifies the listener. state guards startPay and setOrder: -1 is idle, and 1 means a payment
 * started by startPay is in flight.
 */
package pay.core;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.pay.bridge.LoginListener;
import app.pay.bridge.PanCardCallback;
import app.pay.bridge.PayConfig;
import app.pay.bridge.PayResultListener;
import app.payment.model.PayError;
import app.pay.option.PayOptionLogic;
import pay.callback.PayListener;
import pay.callback.TokenCallback;
import pay.provider.CashFreePayProvider;
import pay.provider.PayermaxPayProvider;
import pay.provider.PaytmPayProvider;
import pay.provider.TokenPayProvider;
import app.pay.util.PayReportUtil;
import pay.core.util.CallbackRegistry;
import pay.sdk.core.common.PayValidator;

import com.lanreza.paysdk.login.WebLoginActivity;
import com.lanreza.paysdk.pancard.PanCardTipActivity;
import com.lanreza.paysdk.pay.impl.pay.PayTask;
import com.lanreza.paysdk.pay.model.PayOrder;

/**
 * 支付订单业务处理
 */
public class PayOrderHandler {
    /**
     * Used for reports, provider construction and the login and PAN card screens; release sets it
     * to null, after which openWebLogin does nothing.
     */
    public Activity activity;
    //是否是测试环境,默认是生产环境
    public boolean testMode = false;
    //提供给外部调用的数据信息
    public PayResultListener listener;
    //PayOrder对象
    public PayOrder order;
    //当前状态
    public int state = -1;
    //当前正在处理的tack
    public PayTask payTask;

    /**
     * Each provider is created once in the constructor. The three payment providers answer through
     * payCallback, while phoneHandler answers through phoneCallback; all stay null when the
     * constructor got a null config.
     */
    public PaytmPayProvider paytmHandler;
    public CashFreePayProvider cashFreeHandler;
    public PayermaxPayProvider payermaxHandler;
    public TokenPayProvider phoneHandler;
    // The call to resume once a requested phone token arrives.
    private Runnable afterToken;

    /**
     * A null config returns at once, leaving activity, listener and every provider null.
     * payCallback and phoneCallback are field initializers, which Java runs before this body, so
     * they are already set when handed to the providers.
     */
    public PayOrderHandler(Activity activity, PayConfig config) {

        if (config == null) return;

        this.activity = activity;
        // testMode comes from the config's debug flag and is handed to every provider here;
        // setTestMode later changes it for all of them together.
        this.testMode = config.isDebugMode();
        this.listener = config.getListener();

        cashFreeHandler = new CashFreePayProvider(activity,payCallback, testMode);
        paytmHandler = new PaytmPayProvider(activity,payCallback,testMode);
        payermaxHandler = new PayermaxPayProvider(activity,payCallback,testMode);
        phoneHandler = new TokenPayProvider(activity,phoneCallback,testMode);
    }

    /**
     * 支付结果
     */
    public PayListener payCallback = new PayListener() {
        // Every result method keeps the same order: report with the current payTask as context,
        // reset state to -1, then notify the listener, which is skipped when either the listener
        // or the order is null.
        @Override
        public void onCancel() {
            // 3: 取消状态
            PayReportUtil.reportTransactionResult(activity,testMode,order,3,null,
                    PayReportUtil.ReportContext.fromPayTask(payTask));

            // Resetting before the listener call lets a listener that starts a new payment from
            // inside this callback pass the state guard in startPay.
            resetPayState();
            if (listener != null && order != null) {
                listener.onPayCancel(order.getMerchantOrderId());
            }
        }

        // Besides onPayError, the error text is also handed to the task's onPending.
        @Override
        public void onError(PayError error) {
            // 2: 失败状态
            PayReportUtil.reportTransactionResult(activity,testMode,order,2,error,
                    PayReportUtil.ReportContext.fromPayTask(payTask));
            resetPayState();
            if (listener != null && order != null) {
                listener.onPayError(order.getMerchantOrderId(), error);
            }
            if (payTask != null) {
                payTask.onPending(error.getMessage());
            }
        }

        @Override
        public void onSuccess() {
            // 1: 成功状态
            PayReportUtil.reportTransactionResult(activity,testMode,order,
                    1,null,PayReportUtil.ReportContext.fromPayTask(payTask));
            resetPayState();
            if (listener != null && order != null) {
                listener.onPaySuccess(order.getMerchantOrderId());
            }
        }

        // Differs from onError only in the report: it uses reportPayOrderFail, the same report
        // reportError sends, instead of a transaction result with status 2.
        @Override
        public void onFailure(PayError error) {
            PayReportUtil.reportPayOrderFail(activity,testMode,order,error,
                    PayReportUtil.ReportContext.fromPayTask(payTask));
            resetPayState();
            if (listener != null && order != null) {
                listener.onPayError(order.getMerchantOrderId(), error);
            }
            if (payTask != null) {
                payTask.onPending(error.getMessage());
            }
        }

        // The report wraps the message in a PayError with code 5, while the listener gets the
        // plain message; payTask.onPending is not called on this path.
        @Override
        public void onPending(String message) {

            // 4: 处理中状态
            PayReportUtil.reportTransactionResult(activity,testMode,order,4,
                    new PayError(5, message),
                    PayReportUtil.ReportContext.fromPayTask(payTask));

            resetPayState();
            if (listener != null && order != null) {
                listener.onPayPending(order.getMerchantOrderId(),message);
            }
        }
    };

    /**
     * Receives the answer to the token request started by 需要手机Phone. An empty or null token ends
     * the flow through reportError, and a non-empty one is stored as the order's vdm phone.
     */
    public TokenCallback phoneCallback = new TokenCallback() {
        @Override
        public void onToken(String token) {
            // afterToken is taken and cleared before anything runs, so a recorded call is replayed
            // at most once; a later token with nothing recorded falls back to payCashFree.
            Runnable next = afterToken;
            afterToken = null;
            if (TextUtils.isEmpty(token)) {
                reportError("PayOrderImpl: the phone number get err from server.");
            } else {
                if (order != null) {
                    order.setVdmPhoneNumber(token);
                    // realPhone is false only when the token equals this one fixed value, and true
                    // for any other token.
                    order.setRealPhone(!"7777777777".equals(token));
                }
                // Resumes the call that requested the token, or CashFree if none is recorded. The
                // phone check passes this time because the vdm phone is now set.
                if (next != null) {
                    next.run();
                } else {
                    payCashFree(payTask);
                }
            }
        }
    };

    /**
     * Does nothing without an order and, unlike setOrder, is not blocked during a payment;
     * validatePayType also uses it to replace an unusable pay type.
     */
    public void setPayType(String type) {
        if (order != null) {
            order.setPayType(type);
        }
    }

    /**
     * 设置当前处理的payTask
     *
     * @param payTask
     */
    public final void setPayTask(PayTask payTask) {
        this.payTask = payTask;
    }

    /**
     * Runs only from the idle state -1, so a call while state is 1 is ignored. Each check below
     * returns true to stop, and every stop except a started token request goes through
     * reportError.
     */
    public void startPay(@NonNull PayTask task) {
        //需要在初始状态才可以使用
        if (state != -1) {
            return;
        }
        //记录当对象
        setPayTask(task);
        // Recorded before any check so phoneCallback can replay this exact call with the same
        // task; whichever entry method runs next replaces it.
        afterToken = () -> startPay(task);
        //校验参数是否合法
        if (validateOrder()) {
            return;
        }
        //校验payType是否存在
        if (validatePayType(task)) {
            return;
        }
        //判断是否需要拿号码
        if (需要手机Phone()) {
            // An async token fetch also returns here. state stays -1 until phoneCallback resumes
            // this call.
            return;
        }
        // Set only after every check passes, so a failed or waiting start leaves the handler idle
        // and startPay can be called again.
        state = 1;

        // Reads the pay type after validatePayType, which may have replaced it; unknown types go
        // to CashFree just like "cashfree".
        switch (order.getPayType()) {
            case "cashfree":
                payCashFree(task);
                break;
            case "paytm":
                payPaytm(task);
                break;
            case "payermax": // payermax 支付
                payPayermax(task);
                break;
            default:
                payCashFree(task);
                break;
        }
    }

    /**
     * Hands the order and task to the Paytm provider, then reports the order; the outcome arrives
     * later through payCallback.
     */
    public final void payPaytm(@NonNull PayTask task) {
        if (isOrderMissing()) return;

        if (paytmHandler == null) {
            reportError("PayOrderImpl the mPayPaytmOrderImpl obj is null");
            return;
        }
        paytmHandler.requestOrder(order, task);
        PayReportUtil.reportPayOrder(activity,testMode,order,
                PayReportUtil.ReportContext.fromPayTask(task));
    }

    /**
     * Because reportError only notifies when an order exists, this case resets state and the
     * listener hears nothing.
     */
    public final boolean isOrderMissing() {
        if (order == null) {
            reportError("PayOrderImpl: the PayOrder obj is null.");
            return true;
        }
        return false;
    }

    /**
     * Same sequence as payPaytm, with the Payermax provider.
     */
    public final void payPayermax(@NonNull PayTask task) {

        if (isOrderMissing()) return;

        if (payermaxHandler == null) {
            reportError("PayOrderImpl the mPayPayermaxOrderImpl obj is null");
            return;
        }

        payermaxHandler.requestOrder(order, task);  // 这里传给  PayermaxPayProvider 开始
        PayReportUtil.reportPayOrder(activity,testMode,order,
                PayReportUtil.ReportContext.fromPayTask(task));
    }

    /**
     * 开启支付逻辑
     *
     * @param task
     */
    public final void payCashFree(@NonNull PayTask task) {

        //判断是否需要拿号码
        if (需要手机Phone()) {
            return;
        }

        // Unlike payPaytm and payPayermax, this method first repeats the phone check, because
        // phoneCallback calls it directly when nothing was recorded; that check also catches a
        // missing order through isOrderMissing.
        if (cashFreeHandler == null) {
            reportError("PayOrderImpl the mPayCashFreeOrderImpl obj is null");
            return;
        }

        cashFreeHandler.requestOrder(order, task);
        PayReportUtil.reportPayOrder(activity,testMode,order,
                PayReportUtil.ReportContext.fromPayTask(task));
    }

    /**
     * The providers are released but the fields keep their objects. CallbackRegistry is a shared
     * singleton, so clearing it drops every registered login and PAN card callback.
     */
    public void release() {
        if (cashFreeHandler != null) {
            cashFreeHandler.release();
        }
        if (paytmHandler != null) {
            paytmHandler.release();
        }
        if (phoneHandler != null) {
            phoneHandler.release();
        }
        if (payermaxHandler != null) {
            payermaxHandler.release();
        }
        CallbackRegistry.getInstance().clear();
        activity = null;
        resetPayState();
    }

    /**
     * Returns true when the caller must stop: no order, a required phone missing, no extra info to
     * ask with, or a token request just sent. It returns false when isNotIdRegion is false for the
     * country or either number is non-empty. For example, both numbers empty, a user source that
     * does not require a phone and non-empty extra info lead to requestToken and true.
     */
    public final boolean 需要手机Phone() {
        if (isOrderMissing()) return true;
        if (!PayOptionLogic.isNotIdRegion(order.getCountry())) {
            return false;
        }
        String phone = order.getPhoneNumber();
        String vdmPhone = order.getVdmPhoneNumber();
        if (TextUtils.isEmpty(phone) && TextUtils.isEmpty(vdmPhone)) {
            if (PayValidator.requiresPhone(order.getUserSource())) {
                reportError("PayOrderImpl: the phone number can not be empty.");
                return true;
            }
            // extraInfo holds the token PayService.startPay stores on the order; requestToken
            // sends it with the merchant and user ids.
            if (TextUtils.isEmpty(order.getExtraInfo())) {
                reportError("PayOrderImpl: if the userId from vdm, the token can not be empty.");
                return true;
            }
            if (phoneHandler != null) {
                phoneHandler.requestToken(order.getMerchantId(),
                        order.getUserId(), order.getExtraInfo());
            } else {
                reportError("PayOrderImpl: mOrderPhoneImpl can not be empty.");
            }
            // Still true after a request is sent, since the answer comes later through
            // phoneCallback.
            return true;
        }
        return false;
    }

    /**
     * Ignored while state is 1, so the order the providers are working on cannot be swapped
     * mid-payment.
     */
    public void setOrder(PayOrder order) {
        if (state != -1) {
            return;
        }
        this.order = order;
    }

    /**
     * Keeps the handler's flag and each provider's sandbox setting in step, skipping providers
     * that are null.
     */
    public void setTestMode(boolean testMode) {
        this.testMode = testMode;

        if (cashFreeHandler != null) {
            cashFreeHandler.setSandbox(testMode);
        }
        if (paytmHandler != null) {
            paytmHandler.setSandbox(testMode);
        }
        if (phoneHandler != null) {
            phoneHandler.setSandbox(testMode);
        }
        if (payermaxHandler != null) {
            payermaxHandler.setSandbox(testMode);
        }
    }

    /**
     * 重置状态
     */
    public final void resetPayState() {
        state = -1;
    }

    public PayTask getPayTask() {
        return payTask;
    }

    /**
     * Entry for the UPI option flow. It neither checks nor sets state and skips validateOrder,
     * running only the pay type and phone checks; only CashFree, chosen by "cashfree" or any
     * unknown type, handles it.
     */
    public void payUpi(PayTask.OptionTask task) {
        // Recorded so a token that arrives later replays this UPI call rather than the full
        // startPay flow.
        afterToken = () -> payUpi(task);
        if (order == null) {
            return;
        }
        //校验payType是否存在
        if (validatePayType(task)) {
            return;
        }
        //判断是否需要拿号码
        if (需要手机Phone()) {
            return;
        }
        switch (order.getPayType()) {
            case "cashfree":
                if (cashFreeHandler == null) {
                    reportError("PayOrderImpl the mPayCashFreeOrderImpl obj is null");
                    return;
                }
                payCashFreeUpi(task);
                break;
            case "paytm":
                reportError("PayOrderImpl the paytm not support upi");
                break;
            case "payermax":
                reportError("PayOrderImpl the Payermax not support upi");
                break;
            default:
                if (cashFreeHandler == null) {
                    reportError("PayOrderImpl the mPayCashFreeOrderImpl obj is null");
                    return;
                }
                payCashFreeUpi(task);
                break;
        }
    }

    public void openPanCardTip(String orderId) {
        PanCardTipActivity.start(activity,testMode, orderId);
    }

    /**
     * Same checks as payUpi; the card task goes straight to CashFree's handleCashierResult, while
     * Paytm and Payermax report that adding a card is unsupported.
     */
    public void payAddCard(PayTask.CardTask task) {
        afterToken = () -> payAddCard(task);

        if (order == null) {
            return;
        }
        //校验payType是否存在
        if (validatePayType(task)) {
            return;
        }
        //判断是否需要拿号码
        if (需要手机Phone()) {
            return;
        }
        switch (order.getPayType()) {
            case "cashfree":
                if (cashFreeHandler == null) {
                    reportError("PayOrderImpl the mPayCashFreeOrderImpl obj is null");
                    return;
                }
                cashFreeHandler.handleCashierResult(task);
                break;
            case "paytm":
                reportError("PayOrderImpl the paytm not support add card");
                break;
            case "payermax":
                reportError("PayOrderImpl the Payermax not support add card");
                break;
            default:
                if (cashFreeHandler == null) {
                    reportError("PayOrderImpl the mPayCashFreeOrderImpl obj is null");
                    return;
                }
                cashFreeHandler.handleCashierResult(task);
                break;
        }
    }

    /**
     * Same shape as payAddCard, routing the UPI flow task to CashFree's handleCashierResult.
     */
    public void payUpiFlow(PayTask.UpiTask task) {
        afterToken = () -> payUpiFlow(task);
        if (order == null) {
            return;
        }
        //校验payType是否存在
        if (validatePayType(task)) {
            return;
        }
        //判断是否需要拿号码
        if (需要手机Phone()) {
            return;
        }
        switch (order.getPayType()) {
            case "cashfree":
                if (cashFreeHandler == null) {
                    reportError("PayOrderImpl the mPayCashFreeOrderImpl obj is null");
                    return;
                }
                cashFreeHandler.handleCashierResult(task);
                break;
            case "paytm":
                reportError("PayOrderImpl the paytm not support upi");
                break;
            case "payermax":
                reportError("PayOrderImpl the Payermax not support upi");
                break;
            default:
                if (cashFreeHandler == null) {
                    reportError("PayOrderImpl the mPayCashFreeOrderImpl obj is null");
                    return;
                }
                cashFreeHandler.handleCashierResult(task);
                break;
        }
    }

    /**
     * The reverse of the other option flows: only Paytm and Payermax handle a simple task, and
     * "cashfree" or any unknown type reports that it is unsupported.
     */
    public void paySimple(PayTask.SimpleTask task) {
        afterToken = () -> paySimple(task);

        if (order == null) {
            return;
        }
        //校验payType是否存在
        if (validatePayType(task)) {
            return;
        }
        //判断是否需要拿号码
        if (需要手机Phone()) {
            return;
        }
        switch (order.getPayType()) {
            case "cashfree":
                reportError("PayOrderImpl the cashfree not support SimplePay");
                break;
            case "paytm":
                if (paytmHandler == null) {
                    reportError("PayOrderImpl the mPayPaytmOrderImpl obj is null");
                    return;
                }
                paytmHandler.handleCashierResult(task);
                break;
            case "payermax":
                if (payermaxHandler == null) {
                    reportError("PayOrderImpl the mPayPayermaxOrderImpl obj is null");
                    return;
                }
                payermaxHandler.handleCashierResult(task);
                break;
            default:
                reportError("PayOrderImpl the cashfree not support SimplePay");
                break;
        }
    }

    /**
     * Returns true when the order is rejected. It stops at the first failure, so each call reports
     * one error, checked in the order merchant id, merchant order id, user id, amount, user
     * source.
     */
    public final boolean validateOrder() {
        if (isOrderMissing()) return true;
        //商户号 不能为空
        if (TextUtils.isEmpty(order.getMerchantId())) {
            reportError("The mid can not be empty.");
            return true;
        }
        //订单号 不能为空
        if (TextUtils.isEmpty(order.getMerchantOrderId())) {
            reportError("The m_order_id can not be empty.");
            return true;
        }
        //用户id 不能为空
        if (TextUtils.isEmpty(order.getUserId())) {
            reportError("The uid can not be empty.");
            return true;
        }
        //支付金额 不能为空
        if (TextUtils.isEmpty(order.getPayAmount())) {
            reportError("The amount can not be empty.");
            return true;
        }
        //判断用户来源参数是否合法
        if (!PayValidator.isValidUserSource(order.getUserSource())) {
            reportError("The user source value is invalid");
            return true;
        }
        return false;
    }

    /**
     * payUpi calls this after its own checks; called directly, it still runs the phone check,
     * which also covers a missing order.
     */
    public final void payCashFreeUpi(PayTask.OptionTask task) {
        //判断是否需要拿号码
        if (需要手机Phone()) {
            return;
        }

        if (cashFreeHandler == null) {
            reportError("PayOrderImpl the mPayCashFreeOrderImpl obj is null");
            return;
        }
        cashFreeHandler.handleCashierResult(task);
    }

    /**
     * Sends the result to the provider matching the order's pay type, with unknown types going to
     * CashFree; it reads order directly, so setOrder must have run first.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        String payType = order.getPayType();
        if (TextUtils.isEmpty(payType)) {
            reportError("PayOrderImpl onActivityResult the payType error");
            return;
        }
        switch (payType) {
            case "cashfree":
                if (cashFreeHandler != null) {
                    cashFreeHandler.onActivityResult(requestCode, resultCode, data);
                }
                break;
            case "paytm":
                if (paytmHandler != null) {
                    paytmHandler.onActivityResult(requestCode, resultCode, data);
                }
                break;
            case "payermax":
                reportError("PayOrderImpl onActivityResult the Payermax not support upi");
                break;
            default:
                if (cashFreeHandler != null) {
                    cashFreeHandler.onActivityResult(requestCode, resultCode, data);
                }
                break;
        }
    }

    /**
     * 校验payType
     *
     * @param task
     * @return
     */
    public final boolean validatePayType(PayTask task){
        // Returns true when no usable pay type is found. A usable type is kept; otherwise
        // resolvePayType picks one from merchant, country, channel and task. For example, a type
        // rejected for the country whose resolved replacement passes canUsePayType is replaced on
        // the order, and the call returns false.
        if (isOrderMissing()) return true;
        //payType校验合法性
        String mid = null, country = null, channelId = null, payType = null;
        if (order != null) {
            mid = order.getMerchantId();
            country = order.getCountry();
            channelId = order.getChannelId();
            payType = order.getPayType();
        }
        if (!PayOptionLogic.canUsePayType(country, payType)) {
            String correctPayType = PayOptionLogic.resolvePayType(mid,
                    country, channelId, task);
            if (PayOptionLogic.canUsePayType(country, correctPayType)) {
                setPayType(correctPayType);
            } else {
                reportError("PayOrderImpl: the payType obj is error. :" + correctPayType);
                return true;
            }
        }
        return false;
    }
    /**
     * 回调错误
     */
    public final void reportError(String errMsg) {
        // Always returns the handler to idle, even when nothing can be reported. With listener and
        // order present it sends a fail report with a PayError of code 6, tells the listener and
        // passes the message to the task's onPending.
        resetPayState();
        if (listener != null && order != null) {
            PayError error = new PayError(6, errMsg);
            PayReportUtil.reportPayOrderFail(activity,testMode,order,error,
                    PayReportUtil.ReportContext.fromPayTask(payTask));
            listener.onPayError(order.getMerchantOrderId(), error);
            if(payTask != null) {
                payTask.onPending(errMsg);
            }
        }
    }

    /**
     * Starts no payment: with a valid user source it only sends a button click report.
     */
    public static void startSdkPay(Activity activity,boolean testMode,
                            String merchantId, String orderId, String userSource) {

        if (!PayValidator.isValidUserSource(userSource)) {
            return;
        }
        PayReportUtil.reportGameButtonClick(activity, testMode, merchantId, orderId,userSource);
    }

    /**
     * Like startSdkPay, but sends an issued report that also carries the payment number.
     */
    public static void startSdkPayWithId(Activity activity,boolean testMode, String paymentNumber,
                                         String merId, String orderId,String userSource) {

        if (!PayValidator.isValidUserSource(userSource)) {
            return;
        }
        PayReportUtil.reportGameSuccessIssued(activity, testMode, paymentNumber, merId,
                orderId,userSource);
    }

    /**
     * Registers a LoginListener in the shared CallbackRegistry; payment results still go to the
     * config's PayResultListener, and release clears this registration.
     */
    public void setPayListener(LoginListener listener){
        CallbackRegistry.getInstance().registerLoginListener(listener);
    }

    public void setPanCardCallback(PanCardCallback listener){
        CallbackRegistry.getInstance().registerPanCardCallback(listener);
    }

    /**
     * WebLoginActivity needs an activity, so after release this does nothing.
     */
    public void openWebLogin(String merchantId, String merOrderId) {
        if(activity == null) return;
        //启动login
        WebLoginActivity.startLogin(activity, testMode, merchantId, merOrderId);
    }
}
