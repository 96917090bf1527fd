/*
 * Tracks one OrderSession per order id in a process-wide singleton and opens the SDK's payment,
 * login and PAN card screens. launchPay validates the order, lets PayOptionLogic choose a gateway
 * and then opens the matching payment activity. startSession records the PayService, order and
 * request code for that id. When a result arrives, the static onActivityResult removes the session
 * and checks it against the stored request code and the orderId in the result extras. It then maps
 * the result code to a PayResultListener call; the debug flag is pushed to each session's client
 * and passed to the SDK screens and report calls.
 */
package app.pay.bridge;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;

import pay.core.PayService;
import pay.core.util.CallbackRegistry;
import app.pay.sdk.common.Logger;
import pay.sdk.core.common.PayValidator;

import app.pay.option.PayOptionLogic;
import app.payment.model.PayError;

import com.lanreza.paysdk.login.WebLoginActivity;
import com.lanreza.paysdk.pancard.PanCardTipActivity;
import com.lanreza.paysdk.pay.model.PayOrder;
import com.lanreza.paysdk.pay.model.PaymentOption;
import com.lanreza.paysdk.pay.mvp.main.PayNativeActivity;
import com.lanreza.paysdk.pay.mvp.simple.SimplePayActivity;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

public class PayManager {
    public static final Logger.LogTag LOG_TAG = new Logger.LogTag("PayServiceNative");
    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    public static PayManager instance = new PayManager();
    /**
     * Keyed by order id; getSession, removeSession, getOrCreateSession and setDebugMode lock on
     * the manager while touching it.
     */
    public HashMap<String, OrderSession> sessions = new HashMap<>();
    public boolean debugMode;


    public static PayManager getInstance() {
        return instance;
    }

    public boolean isDebugMode() {
        return debugMode;
    }

    /**
     * 根据 orderId 获取支付客户端实例
     */
    public static PayService getPayClient(String orderId) {
        // Returns null both when the order has no session and when its session holds no client
        // yet.
        OrderSession session = getInstance().getSession(orderId);
        if (session != null) {
            return session.getPayClient();
        }
        return null;
    }



    public String getAmount(String orderId) {
        OrderSession session = getSession(orderId);
        if (session != null) {
            return session.getAmount();
        }
        return null;
    }

    public PayOrder getOrder(String orderId) {
        OrderSession session = getSession(orderId);
        if (session != null) {
            return session.getOrder();
        }
        return null;
    }


    public PaymentOption getPaymentOption(String orderId) {
        OrderSession session = getSession(orderId);
        if (session != null) {
            return session.getPaymentOption();
        }
        // Unlike the other lookups, a missing session yields PaymentOption.NULL rather than null,
        // so callers can compare against it without a null check.
        return PaymentOption.NULL;
    }

    public final synchronized OrderSession getSession(String orderId) {
        return sessions.get(orderId);
    }

    public synchronized void removeSession(String orderId) {
        sessions.remove(orderId);
    }

    public final void showErrorToast(String msg) {
        Logger.debug(LOG_TAG, "showErrorToast :" + msg);
        // Messages are always logged, but shown to the user only in debug mode and only after
        // PaySdk.init has stored the application.
        if (PaySdk.getApplication() != null && debugMode) {
            Toast.makeText(PaySdk.getApplication(), msg, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Example: after startSession("A1", client, order, 7), a call with requestCode 7, resultCode
     * 10002 and extras holding orderId A1 removes the session and calls onPaySuccess("A1").
     */
    public static void onActivityResult(String orderId, int requestCode, int resultCode, Intent data, PayResultListener listener) {
        Logger.info(LOG_TAG, "onActivityResult orderId:" + orderId + ", requestCode:" + requestCode + ", resultCode:" + resultCode);
        if (TextUtils.isEmpty(orderId)) {
            return;
        }
        OrderSession orderSession = instance.sessions.get(orderId);
        if (orderSession == null) {
            return;
        }
        // The session is removed as soon as it is found, before any check, so a result for a known
        // order ends that session even when it is then rejected and no listener is called.
        instance.removeSession(orderId);
        // -1 is also the session's unset default, so an unstarted session never matches; otherwise
        // both codes must be equal, and a listener and intent are required.
        int requestCode2 = orderSession.getRequestCode();
        //参数校验
        if (requestCode == -1 || requestCode2 != requestCode || listener == null || data == null) {
            return;
        }
        Bundle bundle = data.getExtras();
        if (bundle == null) {
            return;
        }
        String paySessionId = bundle.getString("orderId");
        // The orderId echoed in the extras must equal the one passed in; for example, a result
        // carrying A2 that arrives under A1 is dropped.
        if (TextUtils.isEmpty(paySessionId) || !paySessionId.equals(orderId)) {
            return;
        }
        // Only 10002, 10005, 10001 and 10004 get their own branches; any other resultCode, such as
        // 0, falls through to onPayCancel.
        switch (resultCode) {
            case 10002:
                listener.onPaySuccess(paySessionId);
                break;
            case 10005:
                listener.onPayCancel(paySessionId);
                break;
            case 10001:
                String errMsg = bundle.getString("errMsg");
                // getInt yields 0 when errCode is absent from the extras.
                int errCode = bundle.getInt("errCode");
                listener.onPayError(paySessionId, new PayError(errCode, errMsg));
                Logger.debug(LOG_TAG, "PayError:" + errMsg);
                break;
            case 10004:
                // The pending callback's second argument is read from the errMsg extra, not from a
                // separate key.
                String buStr = bundle.getString("errMsg");
                listener.onPayPending(paySessionId, buStr);
                break;
            default:
                listener.onPayCancel(paySessionId);
        }
    }

    /**
     * 发起支付: 校验订单后选择支付渠道并打开支付页面
     */
    public void startPayTransaction(Activity activity, PayOrder payOrder, String userSource, String orderId, int requestCode) {
        Logger.info(LOG_TAG, "startPayTransaction isDebug：" + debugMode);
        if (payOrder != null) {
            // describe is called only on a non-null order; a null order still goes on to
            // launchPay, where validation rejects it with a message.
            Logger.info(LOG_TAG, "payOrder:" + payOrder.describe());
        }
        launchPay(activity, payOrder, userSource, orderId, requestCode);
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }



    /**
     * 打开PanCard录入界面
     */
    public void openPanCardUploadUi(Activity activity, String orderId) {
        // This method and openVdmLoginUi open screens, so a call from any other thread throws
        // instead of being posted; a null activity is ignored without any message.
        if (!isMainThread()) {
            throw new RuntimeException("openPanCardUploadUi can only be called in the main thread");
        }
        if (activity != null) {
            PanCardTipActivity.start(activity, debugMode, orderId);
        }
    }

    /**
     * 打开登录界面
     */
    public void openVdmLoginUi(Activity activity, String orderId, String source) {
        if (!isMainThread()) {
            throw new RuntimeException("OpenVdmLoginUi can only be called in the main thread");
        }
        if (activity != null) {
            WebLoginActivity.startLogin(activity, debugMode, orderId, source);
        }
    }

    /**
     * 支付 Button 埋点上报
     */
    public void payBtnClickReport(Activity activity, String source, String userId, String orderId) {
        Logger.info(LOG_TAG, "payBtnClickReport");
        PayService.startSdkPay(activity, debugMode, source, userId, orderId);
    }

    /**
     * 支付成功下发埋点上报
     */
    public void paySucIssuedReport(Activity activity, String source, String userId, String orderId, String amount) {
        Logger.info(LOG_TAG, "paySucIssuedReport");
        PayService.startSdkPayWithId(activity, debugMode, source, userId, orderId, amount);
    }

    /**
     * 设置测试模式
     *
     * @param testMode 是否为测试模式
     */
    public void setDebugMode(boolean testMode) {
        // The manager flag is written first, so sessions started later pick it up in
        // OrderSession.start; existing sessions get it pushed to their client under the lock.
        this.debugMode = testMode;
        synchronized (this) {
            for (Map.Entry<String, OrderSession> sessionEntry : sessions.entrySet()) {
                sessionEntry.getValue().setDebugMode(testMode);
            }
        }
    }

    /**
     * 注册 PanCard 信息回调
     */
    public void registerPanCardCallback(PanCardCallback panCardCallback) {
        // Both registrations are kept by the shared CallbackRegistry, not by this manager or any
        // session.
        CallbackRegistry.getInstance().addPanCardCallback(panCardCallback);
    }

    /**
     * 注册此对象, 将接收登录结果信息
     */
    public void registerLoginListener(LoginListener vdmLoginListener) {
        CallbackRegistry.getInstance().addLoginListener(vdmLoginListener);
    }

    /**
     * Check and insert happen under one lock, so two threads asking for the same id get the same
     * session; the result is never null.
     */
    @NonNull
    public final synchronized OrderSession getOrCreateSession(String orderId) {
        OrderSession session = sessions.get(orderId);
        if (session == null) {
            session = new OrderSession(orderId);
            sessions.put(orderId, session);
        }
        return session;
    }

    /**
     * validateOrder returns true for a rejected order, so true means stop; the reason has already
     * gone through showErrorToast.
     */
    public final void launchPay(Activity activity, final PayOrder payOrder, final String userSource,
                           final String orderId, final int requestCode) {
        //基本字段校验
        if (validateOrder(payOrder, userSource)) {
            return;
        }

        //SDK参数校验
        String errorMsg = PayOptionLogic.checkSdkSupport();
        // A non-empty SDK support message is only reported; the launch still carries on.
        if (!TextUtils.isEmpty(errorMsg)) {
            showErrorToast(errorMsg);
        }
        // The callback may run after this method returns and holds the activity only softly; if it
        // has been cleared by then, nothing opens and an error is reported.
        final SoftReference<Activity> activityRef = new SoftReference<>(activity);
        final PayOptionLogic payOptionLogic = new PayOptionLogic(payOrder, new PayOptionLogic.PayOptionCallback() {
            @Override
            public void onPayTypeSelected(String payType) {
                Activity act = activityRef.get();
                if (act == null) {
                    showErrorToast("act is null");
                    return;
                }
                // The chosen type is written into the order before the order is handed to the
                // screen.
                payOrder.setPayType(payType);
                // paytm and payermax open SimplePayActivity; cashfree and any other value open
                // PayNativeActivity.
                switch (payType) {
                    case "paytm":
                        SimplePayActivity.start(act, payOrder, userSource, orderId, requestCode);
                        break;
                    case "payermax":
                        SimplePayActivity.start(act, payOrder, userSource, orderId, requestCode);
                        break;
                    case "cashfree":
                    default:
                        PayNativeActivity.start(act, payOrder, userSource, orderId, requestCode);
                        break;
                }
            }

            @Override
            public void onPayError(String errorMsg) {
                showErrorToast(errorMsg);
            }
        });
        // Gateway choice starts here; the callback above is what opens the payment screen.
        payOptionLogic.startPay(activity, debugMode);
    }


    /**
     * Reuses an existing session for the id; because OrderSession.start ignores calls once a
     * client is set, a second start for the same id keeps the first client, order and request
     * code.
     */
    public void startSession(String orderId, PayService payClient, PayOrder payOrder, int requestCode) {
        OrderSession session = getOrCreateSession(orderId);
        session.start(payClient, payOrder, requestCode);

    }

    public void setPaymentOption(String orderId, PaymentOption paymentOption) {
        OrderSession session = getSession(orderId);
        if (session != null) {
            session.setPaymentOption(paymentOption);
        }
    }

    /**
     * Checks run in order and stop at the first failure: order present, then merchant id, merchant
     * order id, user id and amount non-empty, then a valid user source and a country accepted by
     * PayOptionLogic.
     */
    public final boolean validateOrder(PayOrder order, String source) {
        if (order == null) {
            showErrorToast("the PayOrder obj is null.");
            return true;
        }

        if (TextUtils.isEmpty(order.getMerchantId())) {
            showErrorToast("The mid can not be empty.");
            return true;
        }

        if (TextUtils.isEmpty(order.getMerchantOrderId())) {
            showErrorToast("The m_order_id can not be empty.");
            return true;
        }

        if (TextUtils.isEmpty(order.getUserId())) {
            showErrorToast("The uid can not be empty.");
            return true;
        }

        if (TextUtils.isEmpty(order.getPayAmount())) {
            showErrorToast("The amount can not be empty.");
            return true;
        }

        if (!PayValidator.isValidUserSource(source)) {
            showErrorToast("The user source value is invalid");
            return true;
        }

         if (!PayOptionLogic.isInOrIdRegion(order.getCountry())) {
             showErrorToast("The country value is invalid");
             return true;
         }

        return false;
    }

    /**
     * Inner, non-static class, so start reads the enclosing manager's debugMode; per-order state
     * lives here until onActivityResult removes it.
     */
    public class OrderSession {
        public PayOrder order;
        public PayService payClient;
        /**
         * Stays -1 until start runs, and onActivityResult never matches -1.
         */
        public int requestCode = -1;
        public PaymentOption paymentOption = PaymentOption.NULL;
        /**
         * Copied from the order's pay amount when the session starts.
         */
        public String amount;

        /**
         * The order id is not stored; the session is reachable only through its key in the
         * manager's map.
         */
        public OrderSession(String orderId) {
        }

        public void setDebugMode(boolean testMode) {
            if (payClient != null) {
                payClient.setTestMode(testMode);
            }
        }

        public PayOrder getOrder() {
            return order;
        }

        public PayService getPayClient() {
            return payClient;
        }

        public PaymentOption getPaymentOption() {
            return paymentOption;
        }

        public int getRequestCode() {
            return requestCode;
        }

        public String getAmount() {
            return amount;
        }

        public void setPaymentOption(PaymentOption paymentOption) {
            this.paymentOption = paymentOption;
        }

        public void start(PayService payClient, PayOrder payOrder, int requestCode) {
            // Only the first start while no client is set takes effect; later calls leave the
            // session unchanged.
            if (this.payClient == null) {
                this.requestCode = requestCode;
                this.payClient = payClient;
                this.order = payOrder;
                this.amount = payOrder.getPayAmount();
                // Applies the manager's current debug flag to the new client, so a setDebugMode
                // call made before the session existed still reaches it.
                this.payClient.setTestMode(debugMode);
            }
        }
    }
}
