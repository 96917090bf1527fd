/*
 * Maps an order received through setOrderResponse onto the string parameter map the CashFree SDK
 * singleton expects, and launches one of its payment flows. Each start method first rejects a
 * missing order or activity with an error of type 6. It then builds the base map with
 * fillOrderParams, adds the fields of its payment kind and calls the SDK with the order token.
 * init must run before a start so that the activity, listener and sandbox flag are set, and
 * setOrderResponse must run before it so that orderResponse is present. The task is told only that
 * the launch was issued, not the payment outcome.
 */
package app.pay.service;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;

import app.pay.api.CardInfo;
import pay.callback.PayParams;
import app.pay.util.CardInputValidator;
import app.pay.util.InstalledAppUtil;
import app.pay.util.WebViewResumer;

import com.lanreza.paysdk.pay.impl.pay.PayTask;

import com.dorlera.cashfreesdk.CFPaymentService;

import java.util.HashMap;
import java.util.Map;

import module.pay.ui.R;

/**
 * Sends CashFree orders to the CFPaymentService SDK with the order fields from setOrderResponse. The mode
 * string is "TEST" in sandbox and "PROD" otherwise.
 */
public class CashFreePayService extends AbstractPayService {

    /**
     * Set only by setOrderResponse; every start method refuses to run while it is null.
     */
    public CardInfo orderResponse;
    /**
     * Defaults used when init gets no activity; otherwise init rewrites both colours from
     * resources.
     */
    public String buttonColor = "#C61D23";
    public String textColor = "#FFFFFF";

    /**
     * Configures the SDK singleton on each construction, before any payment call.
     */
    public CashFreePayService() {
        CFPaymentService.getCFPaymentServiceInstance().setOrientation(0);
        CFPaymentService.getCFPaymentServiceInstance().setConfirmOnExit(true);
    }

    @Override
    public void init(Activity activity, PayParams params) {
        super.init(activity, params);
        if (activity != null) {
            // toHexString keeps the alpha byte, so an opaque colour yields eight hex digits:
            // Color.WHITE (0xFFFFFFFF) becomes "#ffffffff". A colour whose top bits are zero gives
            // fewer digits.
            int color = activity.getResources().getColor(R.color.pay_colorPrimary);
            buttonColor = "#" + Integer.toHexString(color);
            textColor = "#" + Integer.toHexString(Color.WHITE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void setOrderResponse(CardInfo response) {
        orderResponse = response;
    }

    /**
     * Copies the seven order fields under the SDK's key names and skips any that are null or
     * empty, so absent values never reach the map as blanks. The token is not part of the map;
     * callers pass it to the SDK separately. orderResponse must be non-null, which each caller
     * checks first.
     */
    public final void fillOrderParams(Map<String, String> params) {
        if (!TextUtils.isEmpty(orderResponse.getAppId())) {
            params.put("appId", orderResponse.getAppId());
        }

        if (!TextUtils.isEmpty(orderResponse.getOrderId())) {
            params.put("orderId", orderResponse.getOrderId());
        }

        if (!TextUtils.isEmpty(orderResponse.getOrderAmount())) {
            params.put("orderAmount", orderResponse.getOrderAmount());
        }

        if (!TextUtils.isEmpty(orderResponse.getCustomerName())) {
            params.put("customerName", orderResponse.getCustomerName());
        }

        if (!TextUtils.isEmpty(orderResponse.getCustomerPhone())) {
            params.put("customerPhone", orderResponse.getCustomerPhone());
        }

        if (!TextUtils.isEmpty(orderResponse.getCustomerEmail())) {
            params.put("customerEmail", orderResponse.getCustomerEmail());
        }
        if (!TextUtils.isEmpty(orderResponse.getNotifyUrl())) {
            params.put("notifyUrl", orderResponse.getNotifyUrl());
        }
    }

    @Override
    public void startPayment(PayTask.SimpleTask task) {
        // Both checks report through the listener, also fail the task, and return before any SDK
        // call.
        if (orderResponse == null) {
            reportError("CashFreeServiceImpl. err orderResponse is null.", 6);
            failTask(task, "CashFreeServiceImpl. err orderResponse is null.");
            return;
        }

        if (activity == null) {
            reportError("CashFreeServiceImpl. err mActivity is null.", 6);
            failTask(task, "CashFreeServiceImpl. err mActivity is null.");
            return;
        }

        Map<String, String> params = new HashMap<String, String>();
        fillOrderParams(params);
        CFPaymentService.getCFPaymentServiceInstance().doPayment(activity, params, orderResponse.getToken(), testMode ? "TEST" : "PROD", buttonColor, textColor);
        // Only this generic path schedules the delayed WebView resume after launching.
        WebViewResumer.resumeWebViewsDelayed(activity);
        // The task completes as soon as the SDK call returns; the payment outcome is not reported
        // here.
        completeTask(task);
    }

    @Override
    public void startCardPayment(PayTask.CardTask task) {
        if (orderResponse == null) {
            reportError("CashFreeServiceImpl. err orderResponse is null.", 6);
            failTask(task, "CashFreeServiceImpl. err orderResponse is null.");
            return;
        }

        if (activity == null) {
            reportError("CashFreeServiceImpl. err mActivity is null.", 6);
            failTask(task, "CashFreeServiceImpl. err mActivity is null.");
            return;
        }

        Map<String, String> params = new HashMap<String, String>();
        fillOrderParams(params);

        // A task with a masked card takes the saved-card route and needs only card_id and
        // card_cvv. Otherwise all new-card fields must pass isCardInputValid.
        if (task.hasMaskedCard()) {
            if (!CardInputValidator.isCardCoreValid(task.orderNumber, task.maskedCard, task.bankName)) {
                reportError("CashFreeServiceImpl. err save card data error.", 6);
                failTask(task, "CashFreeServiceImpl. err save card data error.");
                return;
            }
            params.put("paymentOption", "savedCard");
            params.put("card_id", task.maskedCard);
            params.put("card_cvv", task.bankName);

        } else {
            if (!CardInputValidator.isCardInputValid(task.orderNumber, task.cardType, task.cardId, task.cardScheme, task.bankName)) {
                reportError("CashFreeServiceImpl. err add card data error.", 6);
                failTask(task, "CashFreeServiceImpl. err add card data error.");
                return;
            }

            params.put("paymentOption", "card");

            // New Card
            params.put("card_number", task.orderNumber);
            params.put("card_expiryMonth", task.cardId);
            params.put("card_expiryYear", task.cardScheme);
            params.put("card_holder", task.cardType);
            params.put("card_cvv", task.bankName);

            params.put("paymentModes", "card");

            // realPhone on the task adds card_save, which is sent only for new cards.
            if (task.realPhone) {
                params.put("card_save", "1");
            }
        }

        CFPaymentService.getCFPaymentServiceInstance().doPayment(activity, params, orderResponse.getToken(), testMode ? "TEST" : "PROD", buttonColor, textColor);
        completeTask(task);
    }

    @Override
    public void startBankPayment(PayTask.OptionTask task) {
        if (orderResponse == null) {
            reportError("CashFreeServiceImpl. err orderResponse is null.", 6);
            failTask(task, "CashFreeServiceImpl. err orderResponse is null");
            return;
        }

        if (activity == null) {
            reportError("CashFreeServiceImpl. err mActivity is null.", 6);
            failTask(task, "CashFreeServiceImpl. err mActivity is null.");
            return;
        }

        // These checks come after the order and activity checks, so a null task with a missing
        // order reports the order error first. failTask tolerates the null task.
        if (task == null || task.paymentOption == null || TextUtils.isEmpty(task.channelCode)) {
            reportError("CashFreeServiceImpl. err task info error.", 6);
            failTask(task, "CashFreeServiceImpl. err task info error.");
            return;
        }

        Map<String, String> params = new HashMap<String, String>();
        fillOrderParams(params);

        // NET_BANKING and WALLETS are the only handled options. Any other value makes no SDK call
        // but still completes the task.
        switch (task.paymentOption) {
            case NET_BANKING:
                params.put("paymentOption", "nb");
                params.put("paymentCode", task.channelCode);
                CFPaymentService.getCFPaymentServiceInstance().doPayment(activity, params, orderResponse.getToken(), testMode ? "TEST" : "PROD", buttonColor, textColor);
                break;
            case WALLETS:
                // Two wallet channel codes go to dedicated SDK methods that take no colours, and
                // their mode argument is the same TEST/PROD choice written with the condition
                // inverted. Other wallet codes use the generic flow with paymentOption "wallet".
                if ("-4000".equals(task.channelCode)) {
                    CFPaymentService.getCFPaymentServiceInstance().gPayPayment(activity, params, orderResponse.getToken(), !testMode ? "PROD" : "TEST");
                } else if ("4008".equals(task.channelCode)) {
                    CFPaymentService.getCFPaymentServiceInstance().amazonPayment(activity, params, orderResponse.getToken(), !testMode ? "PROD" : "TEST");
                } else {
                    params.put("paymentOption", "wallet");
                    params.put("paymentCode", task.channelCode);
                    CFPaymentService.getCFPaymentServiceInstance().doPayment(activity, params, orderResponse.getToken(), testMode ? "TEST" : "PROD", buttonColor, textColor);
                }
                break;
        }
        completeTask(task);
    }

    @Override
    public void startUpiPayment(PayTask.UpiTask task) {
        if (orderResponse == null) {
            reportError("CashFreeServiceImpl. err orderResponse is null.", 6);
            failTask(task, "CashFreeServiceImpl. err orderResponse is null.");
            return;
        }

        if (activity == null) {
            reportError("CashFreeServiceImpl. err mActivity is null.", 6);
            failTask(task, "CashFreeServiceImpl. err mActivity is null.");
            return;
        }

        Map<String, String> params = new HashMap<String, String>();
        fillOrderParams(params);
        params.put("paymentModes", "upi");

        // An empty orderNumber skips the installed-app check, and upiPayment is called with no app passed
        // to selectUpiClient. A named package must match an installed app exactly, or the payment fails.
        if (!TextUtils.isEmpty(task.orderNumber)) {
            boolean findInstalled = false;
            // The match is exact string equality against each entry from InstalledAppUtil, so any
            // difference in case or spacing fails the payment.
            String[] installedApps = InstalledAppUtil.getInstalledApps(activity);
            for (String app : installedApps) {
                if (TextUtils.equals(app, task.orderNumber)) {
                    findInstalled = true;
                    break;
                }
            }

            if (!findInstalled) {
                reportError("CashFreeServiceImpl. err can not find upi client.", 6);
                failTask(task, "CashFreeServiceImpl. err can not find upi client.");
                return;
            } else {
                CFPaymentService.getCFPaymentServiceInstance().selectUpiClient(task.orderNumber);
            }
        }
        CFPaymentService.getCFPaymentServiceInstance().upiPayment(activity, params, orderResponse.getToken(), testMode ? "TEST" : "PROD");
        completeTask(task);
    }

    /**
     * Shared by every start method for precondition failures. A null task is ignored; otherwise
     * the message goes to task.onPending.
     */
    public final void failTask(PayTask task, String message) {
        if (task != null) {
            task.onPending(message);
        }
    }

    /**
     * Called once the SDK launch has been issued. A null task is ignored; otherwise task.onFailure
     * is invoked.
     */
    public final void completeTask(PayTask task) {
        if (task != null) {
            task.onFailure();
        }
    }

}
