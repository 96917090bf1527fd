/*
 * Runs a native payment for one order. The intent's PayOrder is checked, a PayService is started
 * and registered with PayManager under the merchant order id, and the main native fragment is
 * shown. PayService reports back through the PayResultListener methods; each one swaps the frame
 * to a completion fragment with a matching status and stores a result for the caller. Results from
 * other screens are forwarded to the registered service. onDestroy releases that service, removes
 * the session and clears PayCache, with orderId as the key shared by all these steps.
 */
package com.lanreza.paysdk.pay.mvp.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import app.pay.ui.complete.PaymentCompleteFragment;
import app.pay.ui.complete.PaymentCompleteFragment.CompleteStatus;
import pay.core.PayService;
import app.pay.sdk.common.Logger;
import payment.sdk.core.pay.mvp.nativemain.NativeMainFragment;
import app.pay.util.PayCache;
import app.pay.util.PayReportUtil;
import host.gateway.api.GatewayConstants;
import app.pay.bridge.PayConfig;
import app.pay.bridge.PayManager;
import app.pay.bridge.PayResultListener;
import host.pay.api.R;
import app.payment.model.PayError;

import com.lanreza.paysdk.pay.model.PayOrder;
import com.lanreza.paysdk.pay.mvp.base.AbstractBasePayActivity;

public class PayNativeActivity extends AbstractBasePayActivity implements PayResultListener {

    public final Logger.LogTag logger2 = new Logger.LogTag("PayNativeActivity");

    public NativeMainFragment nativeFragment;
    public String orderId;
    /**
     * Completion fragment, created once in showStatus and reused for every later status change.
     */
    public PaymentCompleteFragment presenter;

    public PayOrder payOrder;

    @Override
    public String getOrderId() {
        return orderId;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.nemo_pay_act_pay_native;
    }

    public void initViews() {
        // The inherited resultSet flag is set before any check, so it is already true when a bad
        // intent makes the activity finish.
        resultSet = true;
        final Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        payOrder = intent.getParcelableExtra("payOrder");
        String userSource = intent.getStringExtra("userSource");
        String token = intent.getStringExtra("token");
        // The order needs a non-empty merchant order id and a non-empty userSource. The token may
        // be missing and is stored as the order's extra info either way.
        if (payOrder != null && !TextUtils.isEmpty(payOrder.getMerchantOrderId()) && !TextUtils.isEmpty(userSource)) {
            orderId = payOrder.getMerchantOrderId();
            payOrder.setUserSource(userSource);
            payOrder.setExtraInfo(token);
            // Defaults to -1 when the starter passed none; it is only handed on to PayManager's
            // session.
            int requestCode = intent.getIntExtra("requestCode", -1);
            startPayment(payOrder, requestCode);
        } else {
            Logger.error(logger2, "PayOrder and orderId, userSource can not null!");
            // finish does not stop onCreate, so the title, fragment and launch report calls after
            // initViews still run.
            finish();
        }

    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Android calls this after onCreate, so a saved orderId overrides the one read from the
        // intent in initViews.
        orderId = savedInstanceState.getString("orderId");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("orderId", orderId);
    }

    @Override
    public void onPayPending(String orderId, String message) {
        Logger.info(logger2, "PayStatus onTranPending: "+orderId+", "+message+", "+this);
        // A pending payment is shown with an error status.
        showStatus(CompleteStatus.FAILED_ERROR2);
        setFailedResult(orderId, message);
    }

    @Override
    public void onPaySuccess(String orderId) {
        Logger.info(logger2, "PayStatus onPaySuccess: "+orderId+", "+this);
        showStatus(CompleteStatus.SUCCESSFUL);
        setSuccessResult(orderId);
    }

    @Override
    public void onPayCancel(String orderId) {
        Logger.info(logger2, "PayStatus onBackPressedCancel: "+orderId+", "+this);
        showStatus(CompleteStatus.PENDING);
        setCancelledResult(orderId);
    }

    @Override
    public void onPayError(String orderId, PayError payError) {
        // payError must not be null, because its message is read for this log line.
        Logger.error(logger2, "PayStatus onPayError: "+orderId+", "+payError.getMessage()+", "+this);
        showStatus(CompleteStatus.FAILED_ERROR1);
        setErrorResult(orderId, payError);
        // The stack of this call is logged only in debug mode, to show which path reported the
        // error.
        if (Logger.isDebugEnabled()) {
            Logger.error(logger2, Log.getStackTraceString(new Throwable()));
        }
    }

    public final void showStatus(CompleteStatus status) {
        if (presenter == null) {
            presenter = PaymentCompleteFragment.newInstance(orderId);
        }
        // The title names the payment option that PayManager returns for orderId.
        setTitleText(getString(R.string.pay_complete_title, PayManager.getInstance().getPaymentOption(orderId).getName()));
        presenter.setState(status);
        // Replaces whatever the frame holds, such as the native fragment, with the completion
        // screen.
        replaceFragment(presenter, R.id.pan_native_frame);
    }

    public void setTitleNative() {
        setTitleRes(R.string.pay_native_title);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results of the native pay requests are ignored, the rest go to the pay service.
        if (requestCode != 10001 && requestCode != 10002 && requestCode != 10003 && requestCode != 10004
                || resultCode != Activity.RESULT_CANCELED) {
            // The service is always called with GatewayConstants.REQUEST_CODE, whatever code
            // arrived. For example, request 10002 with RESULT_OK is forwarded and 10003 with
            // RESULT_CANCELED is dropped. A code outside 10001 to 10004 that is not
            // GatewayConstants.REQUEST_CODE passes the outer check but not this one, so it reaches
            // nothing.
            if (requestCode == 10001 || requestCode == 10002 || requestCode == 10003 || requestCode == 10004
                    || requestCode == GatewayConstants.REQUEST_CODE) {
                PayService payService = PayManager.getPayClient(orderId);
                if(payService != null) {
                    payService.onActivityResult(GatewayConstants.REQUEST_CODE, resultCode, data);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The back report is sent only while the native fragment is on screen, not after a
        // completion status has replaced it.
        if (nativeFragment != null && nativeFragment.isVisible()) {
            PayReportUtil.reportNativeBack(this, payOrder);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        setTitleNative();
        showNativeFragment();
        PayReportUtil.reportNativeLaunch(this, payOrder);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without an orderId there is no session to release, but PayCache is cleared in every
        // case.
        if (!TextUtils.isEmpty(orderId)) {
            PayService payService = PayManager.getPayClient(orderId);
            if(payService != null) {
                payService.release();
                // The session is removed only when PayManager still had a client for orderId.
                PayManager.getInstance().removeSession(orderId);
            }
        }
        PayCache.clearAll();
    }

    public final void showNativeFragment() {
        // Nothing is shown when no order was read from the intent.
        if (payOrder == null) {
            return;
        }
        if (nativeFragment == null) {
            // Built once and reused if this runs again.
            nativeFragment = NativeMainFragment.newInstance(payOrder);
        }
        replaceFragment(nativeFragment, R.id.pan_native_frame);
    }

    public final void startPayment(PayOrder payOrder, int requestCode)  {
        // The listener is this activity, so the payment outcome arrives in the onPay methods
        // above.
        PayConfig.Builder builder = new PayConfig.Builder();
        builder.setDebugMode(PayManager.getInstance().isDebugMode());
        builder.setListener(this);
        PayConfig config = builder.build();
        PayService payService = new PayService(this, config);
        payService.startPay(payOrder, payOrder.getUserSource(), payOrder.getExtraInfo());
        // Registered under orderId after startPay, so getPayClient can find the service in
        // onActivityResult and onDestroy.
        PayManager.getInstance().startSession(orderId, payService, payOrder, requestCode);
    }

    /**
     * No argument is checked here; initViews validates the extras and finishes on bad ones.
     * requestCode is used both to start this activity and as an extra for the session.
     */
    public static void start(Activity activity, PayOrder payOrder, String userSource, String token, int requestCode) {
        final Intent intent = new Intent(activity, PayNativeActivity.class);
        intent.putExtra("payOrder", payOrder);
        intent.putExtra("userSource", userSource);
        intent.putExtra("token", token);
        intent.putExtra("requestCode", requestCode);
        activity.startActivityForResult(intent, requestCode);
    }
}
