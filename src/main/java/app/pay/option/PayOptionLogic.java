/*
 * Chooses a payment type for an order and reports either that type or an error through
 * PayOptionCallback. startPay checks the merchant id. It skips the server when the order already
 * names the type checked by isPaytm and that type is usable; otherwise it requests a list of types
 * behind a loading dialog. handleOrderResponse takes the first usable entry and stores it in
 * shared preferences, keyed by merchant, country and channel. Any failure or empty result goes to
 * fallbackPayType, which reuses the stored type or a default for the country. canUsePayType is the
 * gate for every choice: the type must pass isGatewayAvailable and be allowed in region "in" or
 * "id", and an empty country counts as "in".
 */
package app.pay.option;

import android.app.Activity;
import android.text.TextUtils;

import app.pay.api.PayTypeRequest;
import app.pay.api.PayTypeResult;
import app.dialog.LoadingDialog;
import c.a.a.network.ResponseCallback;
import app.pay.sdk.common.Logger;
import app.util2.SharedPrefs;

import com.lanreza.paysdk.pay.impl.pay.PayTask;
import com.lanreza.paysdk.pay.model.PayOrder;

import java.util.List;

import app.pay.bridge.PaySdk;

public class PayOptionLogic {
    public static final Logger.LogTag logTag = new Logger.LogTag("PayOptionLogic");

    public PayOrder payOrder;
    public PayOptionCallback callback;

    public PayOptionLogic(PayOrder payOrder, PayOptionCallback callback) {
        this.payOrder = payOrder;
        this.callback = callback;
    }

    public void startPay(Activity activity, boolean needCached) {
        if (payOrder == null) {
            notifyError("PayOptionLogic: mPayOrder null");
            return;
        }
        String mid = payOrder.getMerchantId();
        String country = payOrder.getCountry();
        String sysOption = payOrder.getPayType();
        // The default country is used only for the request and the short-cut check. Later steps
        // read the raw order country, and canUsePayType applies the same default, so the choice
        // comes out the same.
        String countryOption = TextUtils.isEmpty(country) ? defaultCountry() : country;
        String channel = payOrder.getChannelId();
        if (TextUtils.isEmpty(mid)) {
            notifyError("PayOptionLogic: mid null");
            return;
        }
        if (!TextUtils.isEmpty(sysOption)) {
            // The requested type is recorded on the order before any selection, whether or not it
            // ends up chosen.
            payOrder.putExtra("order_pay_type", sysOption);
        }
        // Only this one type can skip the server. Any other preset type still goes through the
        // request and may be replaced.
        if (isPaytm(sysOption)) {
            // if is paytm, do not need request too many;
            if (canUsePayType(countryOption, sysOption)) {
                notifySelected(sysOption);
                return;
            }
        }

        // request pay type
        LoadingDialog loadingDialog = new LoadingDialog(activity);
        loadingDialog.show();
        // Both callbacks dismiss the dialog after the result has been reported to the callback.
        PayTypeRequest.requestPayTypes(activity, mid, countryOption, channel, needCached,
                new ResponseCallback<PayTypeResult>() {
                    @Override
                    public void onSuccess(PayTypeResult result, Object o, boolean b) {
                        handleOrderResponse(result);
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onFailure(Exception e, Object o) {
                        fallbackPayType();
                        loadingDialog.dismiss();
                    }
                }).send();
    }

    public final void handleOrderResponse(PayTypeResult result) {
        if (result == null) {
            fallbackPayType();
            return;
        }

        // A server failure still falls back, so a type saved from an earlier order can be used.
        if (!result.isSuccess()) {
            // NOTICE! we get resp failure, but we still try to get last time pay option
            fallbackPayType();
            return;
        }

        final List<String> payOptions = result.getData();
        if (payOptions == null || payOptions.isEmpty()) {
            fallbackPayType();
            return;
        }

        // Entries are tried in server order and the first usable one wins. The history key uses
        // the raw country, so an empty country is stored under
        // "history_pay_type_<mid>__<channel>".
        for (String option : payOptions) {
            if (canUsePayType(payOrder.getCountry(), option)) {
                handlePayType(option);
                storePayType(payOrder.getMerchantId(), payOrder.getCountry(), payOrder.getChannelId(), option);
                return;
            }
        }
        fallbackPayType();
    }

    //处理paytype
    public final void handlePayType(String option) {
        Logger.info(logTag, "get pay option :" + option);
        notifySelected(option);
    }

    public final void fallbackPayType() {
        // try get last transaction pay option
        String lastPayType = resolvePayType(payOrder.getMerchantId(), payOrder.getCountry(), payOrder.getChannelId(), (PayTask) null);
        Logger.info(logTag, "handleFail get pay option :" + lastPayType);
        // This check repeats the one in resolvePayType to reject its default: for country "us" the
        // default "cashfree" fails the region test, so an error is reported.
        if (canUsePayType(payOrder.getCountry(), lastPayType)) {
            notifySelected(lastPayType);
        } else {
            notifyError("Did not find a suitable PayType");
        }
    }

    public void notifySelected(String payType) {
        if (callback != null) {
            callback.onPayTypeSelected(payType);
        }
    }

    public void notifyError(String error) {
        if (callback != null) {
            callback.onPayError(error);
        }
    }

    /**
     * Checks the required classes in a fixed order and returns the message for the first one that
     * cannot be loaded, or null when every one loads.
     */
    public static String checkSdkSupport() {
        try {
            Class.forName("com.dorlera.cashfreesdk.ui.web_checkout.CFPaymentActivity");
        } catch (ClassNotFoundException e) {
            return "not support Crashfree, please contact us";
        }

        try {
            Class.forName("com.dorlera.cashfreesdk.ui.gpay.GooglePayActivity");
        } catch (ClassNotFoundException e) {
            return "not support GooglePlay, please contact us";
        }

        try {
            Class.forName("app.payment.callback.TransactionManager");
        } catch (ClassNotFoundException e) {
            return "not support Paytm, please contact us";
        }

        try {
            Class.forName("com.lanreza.paysdk.pay.mvp.simple.SimplePayActivity");
        } catch (ClassNotFoundException e) {
            return "not support SimplePay, please contact us";
        }

        try {
            Class.forName("com.lanreza.paysdk.pay.mvp.main.PayNativeActivity");
        } catch (ClassNotFoundException e) {
            return "not support PayNative, please contact us";
        }

        return null;
    }

    public static boolean isNotIdRegion(String country) {
        // True for an empty country or any country other than "id".
        return TextUtils.isEmpty(country) || !"id".equals(country);
    }

    public static boolean isInOrIdRegion(String country) {
        return "in".equals(country) || "id".equals(country);
    }

    public static boolean isPaytm(String payType) {
        return "paytm".equals(payType);
    }

    public static boolean isGatewayAvailable(String payType) {
        // Only these three strings can pass. "payermax" must also have its service class loadable.
        if (!"paytm".equals(payType) && !"cashfree".equals(payType) && !"payermax".equals(payType)) {
            return false;
        }

        if ("payermax".equals(payType)) {
            try {
                Class.forName("com.talnero.paysdk.pay.entry.SPPayService");
            } catch (ClassNotFoundException e) {
                Logger.warn(logTag, "not support PAYERMAX");
                return false;
            }
        }

        return true;
    }

    // 默认国家为印度
    public static String defaultCountry() {
        return "in";
    }

    public static String readStoredPayType(String mid, String country, String channel) {
        // With no stored history this returns null, which canUsePayType rejects.
        return SharedPrefs.get(PaySdk.getApplication(), buildHistoryKey(mid, country, channel), null);
    }

    public static String resolvePayType(String mid, String country, String channel, PayTask task) {
        String storedPayType = readStoredPayType(mid, country, channel);
        if (canUsePayType(country, storedPayType)) {
            return storedPayType;
        }

        String targetCountry = TextUtils.isEmpty(country) ? defaultCountry() : country;
        String lastPayType;
        // Region "id" gets "payermax" only when its class loads and null otherwise. Every other
        // country gets "cashfree" whatever the task is.
        switch (targetCountry) {
            case "id":
                lastPayType = isGatewayAvailable("payermax") ? "payermax" : null;
                break;
            default:
                if (task != null && !(task instanceof PayTask.UpiTask) && !(task instanceof PayTask.CardTask)
                        && task instanceof PayTask.OptionTask) {
                    // the task type does not change the chosen pay type
                }
                lastPayType = "cashfree";
                break;
        }
        return lastPayType;
    }

    public static boolean canUsePayType(String country, String payType) {
        if (TextUtils.isEmpty(payType)) {
            return false;
        }

        if (!isGatewayAvailable(payType)) {
            return false;
        }

        if (TextUtils.isEmpty(country)) {
            country = defaultCountry();
        }

        // A country outside "in" and "id" rejects every type, so the switch below sees only those
        // two.
        if (!isInOrIdRegion(country)) {
            return false;
        }

        // "in" accepts the two types other than "payermax", and "id" accepts only "payermax".
        switch (country) {
            case "in":
                if (!"cashfree".equals(payType) && !"paytm".equals(payType)) {
                    return false;
                }
                break;
            case "id":
                if (!"payermax".equals(payType)) {
                    return false;
                }
                break;
        }

        return true;
    }

    public static void storePayType(String mid, String country, String channel, String payType) {
        // Overwrites any type stored earlier for the same merchant, country and channel.
        SharedPrefs.put(PaySdk.getApplication(), buildHistoryKey(mid, country, channel), payType);
    }

    public static String buildHistoryKey(String mid, String country, String channel) {
        // Nulls become empty strings so the key is always built; e.g. mid "m1", country null and
        // channel "c" give "history_pay_type_m1__c".
        if (mid == null) {
            mid = "";
        }
        if (country == null) {
            country = "";
        }
        if (channel == null) {
            channel = "";
        }
        return "history_pay_type_" + mid + "_" + country + "_" + channel;
    }

    public interface PayOptionCallback {
        void onPayTypeSelected(String type);

        void onPayError(String errDes);
    }

}
