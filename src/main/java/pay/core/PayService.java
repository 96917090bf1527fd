/*
 * A facade that owns one PayOrderHandler and forwards calls to it. Setup, listener, screen and
 * activity-result calls first check that they run on the main thread, and otherwise log an error
 * and return. The payment-entry methods, getPayTask and release forward without that check.
 * startPay here only attaches an order with its user source and token; the payment itself begins
 * with handlePayTask or one of the option flows.
 */
package pay.core;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.annotation.NonNull;

import app.pay.bridge.LoginListener;
import app.pay.bridge.PanCardCallback;
import app.pay.bridge.PayConfig;
import app.pay.sdk.common.Logger;

import com.lanreza.paysdk.pay.impl.pay.PayTask;
import com.lanreza.paysdk.pay.model.PayOrder;

/**
 * Pay门面服务
 */
public class PayService {
    /**
     * Tag for every main-thread error logged here.
     */
    public static final Logger.LogTag LOG_TAG = new Logger.LogTag("PayService");
    /**
     * Null after release, which turns every forwarding method into a no-op and makes getPayTask
     * return null.
     */
    public PayOrderHandler payHandler;

    public PayService(Activity activity, PayConfig config){
        payHandler = new PayOrderHandler(activity,config);
    }

    /**
     * Compares the calling thread with the thread of the main Looper.
     */
    public static boolean isMainThread() {
        return Thread.currentThread() == Looper.getMainLooper().getThread();
    }

    public void setTestMode(boolean testMode) {
        if (!isMainThread()) {
            Logger.error(LOG_TAG, "Err -> Method must be called in UI thread.");
            return;
        }
        if (payHandler != null) {
            payHandler.setTestMode(testMode);
        }
    }

    public void setPayType(String type) {
        if (!isMainThread()) {
            Logger.error(LOG_TAG, "Err -> Method must be called in UI thread.");
            return;
        }
        if (payHandler != null) {
            payHandler.setPayType(type);
        }
    }
    /**
     * 设置PayOrder对象
     * @param order
     * @param userSource
     * @param token
     */
    public void startPay(PayOrder order, String userSource, String token) {
        // Writes the user source and token onto the caller's order before handing it over, so they
        // land even when setOrder ignores the order during a payment. The token becomes extraInfo,
        // which the phone check needs to request a phone token.
        if (!isMainThread()) {
            Logger.error(LOG_TAG, "Err -> Method must be called in UI thread.");
            return;
        }
        if (payHandler != null) {
            order.setUserSource(userSource);
            order.setExtraInfo(token);
            payHandler.setOrder(order);
        }
    }

    public PayTask getPayTask(){
        if(payHandler != null){
            return payHandler.getPayTask();
        }
        return null;
    }

    /**
     * Must follow startPay, since the handler reads the order's pay type to choose the provider.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!isMainThread()) {
            Logger.error(LOG_TAG, "Err -> Method must be called in UI thread.");
            return;
        }
        if (payHandler != null) {
            payHandler.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Static, so no instance is needed; after the thread check it only reports through
     * PayOrderHandler.
     */
    public static void startSdkPay(Activity activity,boolean testMode,
                                   String merId, String orderId, String userSource) {

        if (!isMainThread()) {
            Logger.error(LOG_TAG, "Err -> Method must be called in UI thread.");
            return;
        }
        PayOrderHandler.startSdkPay(activity, testMode, merId, orderId,userSource);
    }

    public static void startSdkPayWithId(Activity activity,boolean testMode,
                                         String paymentNumber, String merId, String orderId,
                                         String userSource) {

        if (!isMainThread()) {
            Logger.error(LOG_TAG, "Err -> Method must be called in UI thread.");
            return;
        }
        PayOrderHandler.startSdkPayWithId(activity,testMode,paymentNumber,merId,
                orderId,userSource);
    }

    public void setPayListener(LoginListener listener){
        if (!isMainThread()) {
            Logger.error(LOG_TAG, "Err -> Method must be called in UI thread.");
            return;
        }
        if (payHandler != null) {
            payHandler.setPayListener(listener);
        }
    }

    public void setPanCardCallback(PanCardCallback listener){
        if (!isMainThread()) {
            Logger.error(LOG_TAG, "Err -> Method must be called in UI thread.");
            return;
        }
        if (payHandler != null) {
            payHandler.setPanCardCallback(listener);
        }
    }

    public void openPanCardTip(String orderId){
        if (!isMainThread()) {
            Logger.error(LOG_TAG, "Err -> Method must be called in UI thread.");
            return;
        }
        if (payHandler != null) {
            payHandler.openPanCardTip(orderId);
        }
    }

    public void openWebLogin(String merchantId, String merOrderId){
        if (!isMainThread()) {
            Logger.error(LOG_TAG, "Err -> Method must be called in UI thread.");
            return;
        }
        if (payHandler != null) {
            payHandler.openWebLogin(merchantId, merOrderId);
        }
    }

    /**
     * 释放
     */
    public void release(){
        // A second call finds payHandler null and does nothing.
        if (payHandler != null) {
            payHandler.release();
            payHandler = null;
        }
    }

    /**
     * 处理支付
     * @param task
     */
    public void handlePayTask( @NonNull PayTask task) {
        // Begins the payment for the order set through startPay; without an order the handler only
        // resets its state and notifies nobody.
        if (payHandler != null) {
                payHandler.startPay(task);
        }
    }

    /**
     * 支持upi支付
     * @param task
     */
    public void payUpi(PayTask.OptionTask task) {
        if (payHandler != null) {
            payHandler.payUpi(task);
        }
    }

    /**
     * 支持添加卡支付
     * @param task
     */
    public void payAddCard(PayTask.CardTask task) {
        if (payHandler != null) {
            payHandler.payAddCard(task);
        }
    }

    /**
     * 支持upi流程支付
     * @param task
     */
    public void payUpiFlow(PayTask.UpiTask task) {
        if (payHandler != null) {
            payHandler.payUpiFlow(task);
        }
    }

    /**
     * 简单支付,只支持Paytm和Payermax平台
     * @param task
     */
    public void paySimple(PayTask.SimpleTask task) {
        if (payHandler != null) {
            payHandler.paySimple(task);
        }
    }
}
