/*
 * Stand-in for the Cashfree payment SDK's entry point CFPaymentService (the app keeps that SDK
 * under the root com.dorlera.cashfreesdk; the SDK is not on Maven Central). Each payment opens the
 * SDK's payment screen for a result with request code REQ_CODE. This stand-in takes no money: its
 * screens answer every payment as cancelled (see CFPaymentActivity).
 */
package com.dorlera.cashfreesdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dorlera.cashfreesdk.ui.gpay.GooglePayActivity;
import com.dorlera.cashfreesdk.ui.web_checkout.CFPaymentActivity;

import java.util.HashMap;
import java.util.Map;

public class CFPaymentService {

    /** The request code the payment screens are started with. */
    public static final int REQ_CODE = 9919;

    /** Intent extras the payment screens read. */
    public static final String EXTRA_PARAMS = "cf_params";
    public static final String EXTRA_TOKEN = "cf_token";
    public static final String EXTRA_STAGE = "cf_stage";
    public static final String EXTRA_METHOD = "cf_method";
    public static final String EXTRA_UPI_CLIENT = "cf_upi_client";

    private static CFPaymentService instance;

    private int orientation;
    private boolean confirmOnExit;
    private String upiClient;

    public static synchronized CFPaymentService getCFPaymentServiceInstance() {
        if (instance == null) {
            instance = new CFPaymentService();
        }
        return instance;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public void setConfirmOnExit(boolean confirmOnExit) {
        this.confirmOnExit = confirmOnExit;
    }

    /** The UPI app (package name) the next upiPayment goes to. */
    public void selectUpiClient(String upiClient) {
        this.upiClient = upiClient;
    }

    /** The web checkout (card, net banking, wallet) with the given colours. */
    public void doPayment(Context context, Map<String, String> params, String token, String stage,
                          String color1, String color2) {
        start(context, CFPaymentActivity.class, "checkout", params, token, stage);
    }

    public void gPayPayment(Context context, Map<String, String> params, String token, String stage) {
        start(context, GooglePayActivity.class, "gpay", params, token, stage);
    }

    public void amazonPayment(Context context, Map<String, String> params, String token, String stage) {
        start(context, CFPaymentActivity.class, "amazonpay", params, token, stage);
    }

    public void upiPayment(Context context, Map<String, String> params, String token, String stage) {
        start(context, CFPaymentActivity.class, "upi", params, token, stage);
    }

    private void start(Context context, Class<? extends Activity> screen, String method,
                       Map<String, String> params, String token, String stage) {
        Intent intent = new Intent(context, screen);
        intent.putExtra(EXTRA_PARAMS, new HashMap<String, String>(params));
        intent.putExtra(EXTRA_TOKEN, token);
        intent.putExtra(EXTRA_STAGE, stage);
        intent.putExtra(EXTRA_METHOD, method);
        if ("upi".equals(method) && upiClient != null) {
            intent.putExtra(EXTRA_UPI_CLIENT, upiClient);
        }
        intent.putExtra("orientation", orientation);
        intent.putExtra("confirmOnExit", confirmOnExit);
        ((Activity) context).startActivityForResult(intent, REQ_CODE);
    }
}
