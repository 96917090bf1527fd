/*
 * Deletes a saved bank card. requestDelBankCard chooses the host, collects the phone number, card
 * id, pay type and optional mid through putParams, and returns the request. parseJson relies on
 * the base parser, raises the result's status to 1 when the request's own status is 1, and returns
 * null on any exception.
 */
package app.pay.api;

import android.app.Activity;
import android.text.TextUtils;

import c.a.a.network.NetworkRequest;
import c.a.a.network.RequestBuilder;
import c.a.a.network.ResponseCallback;

import java.util.TreeMap;

public class DelBankCardRequest extends NetworkRequest<DelBankCardResponse> {

    public DelBankCardRequest(Activity activity, RequestBuilder<DelBankCardResponse> builder,
                              String requestPath) {
        super(activity, builder, requestPath);
    }

    public static DelBankCardRequest requestDelBankCard(Activity activity, String phoneNumber,
                                                        String cardId, String payMethod,
                                                        String mobileNumberOfCard, boolean isDebugMode,
                                                        ResponseCallback<DelBankCardResponse> callback) {
        RequestBuilder<DelBankCardResponse> builder = new RequestBuilder<>();
        if (isDebugMode) {
            builder.setBaseUrl("http://203.0.113.10:8001/api/pay/").setPath("pay/del_bank_card");
        } else {
            builder.setBaseUrl("https://pay.service.example/api/pay/").setPath("pay/del_bank_card");
        }
        builder.setCallback(callback);
        TreeMap<String, String> params = new TreeMap<>();
        // payMethod is passed as putParams' payType and mobileNumberOfCard as its mid, so the
        // card's mobile number is sent under the "mid" key.
        putParams(phoneNumber, cardId, payMethod, mobileNumberOfCard, params);
        builder.setEncodeRequest(isDebugMode);
        builder.setParams(params);
        return new DelBankCardRequest(activity, builder, "pay/del_bank_card");
    }

    @Override
    public DelBankCardResponse parseJson(String responseStr) {
        try {
            DelBankCardResponse response = super.parseJson(responseStr);
            // status is the request's inherited field; a null response is returned unchanged.
            if (status == 1 && response != null) {
                response.setStatus(1);
            }
            return response;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public boolean shouldEncrypt() {
        return true;
    }

    /**
     * Argument order matters: the fourth value is the optional one and is dropped when empty.
     */
    public static void putParams(String phoneNumber, String cardId, String payType,
                                 String mid, TreeMap<String, String> params) {
        params.put("phone_number", phoneNumber);
        params.put("card_id", cardId);
        params.put("pay_type", payType);
        if (!TextUtils.isEmpty(mid)) {
            params.put("mid", mid);
        }
    }
}
