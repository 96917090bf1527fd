/*
 * Runs a payment for one order behind a loading screen and returns the outcome to the caller.
 * onCreate checks the intent, then starts a PayService registered with PayManager under the
 * merchant order id. isStartPaying records that this happened and is saved with orderId, so a
 * recreated activity finishes instead of paying twice. PayService reports through the
 * PayResultListener methods, each of which stores a result and closes the screen. A result for
 * request code 10005 that carries data is handed to the registered service, and onDestroy releases
 * that service.
 */
package com.lanreza.paysdk.pay.mvp.simple;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import pay.core.PayService;
import app.pay.sdk.common.Logger;
import app.pay.bridge.PayConfig;
import app.pay.bridge.PayManager;
import app.pay.bridge.PayResultListener;
import host.pay.api.R;
import app.payment.model.PayError;

import com.lanreza.paysdk.pay.impl.pay.PayTask;
import com.lanreza.paysdk.pay.model.PayOrder;
import com.lanreza.paysdk.pay.mvp.base.AbstractBasePayActivity;

public class SimplePayActivity extends AbstractBasePayActivity implements PayResultListener {

    public final Logger.LogTag logger3 = new Logger.LogTag("SimplePayActivity");

    public PayOrder payOrder;
    public String orderId;
    /**
     * True once startPay has run. It is saved with the instance state and read back both in
     * parseIntent and in onRestoreInstanceState.
     */
    public boolean isStartPaying;
    /**
     * The caller's request code from the intent, -1 when absent, handed on to PayManager's
     * session.
     */
    public int requestCode;

    @Override
    public String getOrderId() {
        return orderId;
    }


    @Override
    public int getLayoutRes() {
        return R.layout.nemo_pay_loading;
    }

    public void initViews() {
        // On Lollipop and later the layout runs under a transparent status bar. KitKat gets the
        // translucent-status flag instead, and older versions keep the default window.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        Logger.info(logger3, "onRestoreInstanceState");
        orderId = savedInstanceState.getString("orderId");
        isStartPaying = savedInstanceState.getBoolean("isStartPaying");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Logger.info(logger3, "onSaveInstanceState");
        outState.putString("orderId", orderId);
        outState.putBoolean("isStartPaying", isStartPaying);
    }

    @Override
    public void onPayPending(String orderId, String message) {
        Logger.info(logger3, "PayStatus onTranPending: "+orderId+", "+message+", "+this);
        // A pending payment is returned as a failed result carrying the message, and the screen
        // then closes as with every other outcome.
        setFailedResult(orderId, message);
        finish();
    }

    @Override
    public void onPaySuccess(String orderId) {
        Logger.info(logger3, "PayStatus onPaySuccess: "+orderId+", "+this);
        setSuccessResult(orderId);
        finish();
    }

    @Override
    public void onPayCancel(String orderId) {
        Logger.info(logger3, "PayStatus onBackPressedCancel: "+orderId+", "+this);
        setCancelledResult(orderId);
        finish();
    }

    @Override
    public void onPayError(String orderId, PayError payError) {
        // payError must not be null, because its message is logged.
        Logger.error(logger3, "PayStatus onPayError: "+orderId+", "+payError.getMessage()+", "+this);
        setErrorResult(orderId, payError);
        if (Logger.isDebugEnabled()) {
            Logger.error(logger3, Log.getStackTraceString(new Throwable()));
        }
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 10005 with data is forwarded, and it keeps its own request code. Anything
        // else becomes error 7 and closes the screen. For example, request 10005 with null data
        // yields "onActivityResult pay fail, data error:" followed by the order's pay type, or
        // "null" when payOrder is null.
        if (requestCode == 10005 && data != null) {
            PayService payService = PayManager.getPayClient(orderId);
            if (payService != null) {
                payService.onActivityResult(requestCode, resultCode, data);
            } else {
                String error = "onActivityResult payService error";
                // No registered service for orderId is reported with the same error code 7 and
                // finishes the screen.
                onPayError(orderId, new PayError(7, error));
            }
        } else {
            String payType = payOrder != null ? payOrder.getPayType() : null;
            PayError payError = new PayError(7, "onActivityResult pay fail, data error:"+payType);
            onPayError(orderId, payError);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The window flags are applied before the base onCreate runs.
        initViews();
        super.onCreate(savedInstanceState);
        parseIntent(savedInstanceState);
        showLoading();
        Logger.info(logger3, "isStartPaying:"+isStartPaying);
        // After recreation, when payment had already begun, the screen finishes instead of
        // starting a second payment. If parseIntent rejected the intent, startPay returns at once
        // because payOrder is null.
        if (!isStartPaying) {
            startPay();
        } else {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the service for orderId but leaves PayManager's session in place.
        if (!TextUtils.isEmpty(orderId)) {
            PayService payService = PayManager.getPayClient(orderId);
            if(payService != null) {
                payService.release();
            }
        }
    }

    public final void startPay() {
        // A null order, as left by a rejected intent, starts nothing and leaves isStartPaying
        // false.
        if (payOrder == null) {
            return;
        }
        boolean isDebug = PayManager.getInstance().isDebugMode();
        PayConfig.Builder builder = new PayConfig.Builder();
        builder.setDebugMode(isDebug);
        builder.setListener(this);
        PayConfig config = builder.build();
        PayService payService = new PayService(this, config);
        // Debug mode also switches the service into test mode here.
        payService.setTestMode(isDebug);
        payService.startPay(payOrder, payOrder.getUserSource(), payOrder.getExtraInfo());
        PayManager.getInstance().startSession(orderId, payService, payOrder, requestCode);
        // Runs only after startSession, so a session for orderId is already registered.
        new PayTask.SimpleTask.SimpleTaskBuilder()
                .build()
                .retryPay(orderId);
        // Set last, so it stays false if any step above throws.
        isStartPaying = true;
    }

    public final void parseIntent(Bundle savedInstanceState) {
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
        if (payOrder != null && !TextUtils.isEmpty(payOrder.getMerchantOrderId()) && !TextUtils.isEmpty(userSource)) {
            orderId = payOrder.getMerchantOrderId();
            payOrder.setUserSource(userSource);
            payOrder.setExtraInfo(token);
            requestCode = intent.getIntExtra("requestCode", -1);
            // The flag is read here because onRestoreInstanceState runs only after onCreate, too
            // late for the isStartPaying check there.
            if (savedInstanceState != null) {
                isStartPaying = savedInstanceState.getBoolean("isStartPaying");
            }
        } else {
            Logger.error(logger3, "PayOrder and orderId, userSource can not null!");
            // Clearing the order makes startPay return early, because onCreate keeps running after
            // finish.
            payOrder = null;
            finish();
        }
    }

    /**
     * No argument is checked here; parseIntent rejects a missing order, an empty merchant order id
     * or an empty userSource.
     */
    public static void start(Activity activity, PayOrder payOrder, String userSource, String token, int requestCode) {
        final Intent intent = new Intent(activity, SimplePayActivity.class);
        intent.putExtra("payOrder", payOrder);
        intent.putExtra("userSource", userSource);
        intent.putExtra("token", token);
        intent.putExtra("requestCode", requestCode);
        activity.startActivityForResult(intent, requestCode);
    }
}
