/*
 * Fetches the saved bank cards for a phone number and pay type. requestBankCards builds the
 * request, and putParams fills phone_number, pay_type and an optional mid. parseJson hands the
 * reply to parseBody, which chooses between plain Gson mapping and decrypting the "data" field.
 * Any parse error yields null rather than an exception.
 */
package app.pay.api;

import android.app.Activity;
import android.text.TextUtils;

import c.a.a.network.NetworkRequest;
import c.a.a.network.RequestBuilder;
import c.a.a.network.ResponseCallback;
import app.analytics.log.AesUtils;

import java.util.TreeMap;

import org.json.JSONObject;

public class BankCardListRequest extends NetworkRequest<BankCardListResponse> {
    public BankCardListRequest(Activity activity, RequestBuilder<BankCardListResponse> builder,
                               String requestPath) {
        super(activity, builder, requestPath);
    }

    @Override
    public BankCardListResponse parseJson(String json) {
        try {
            BankCardListResponse response = parseBody(json);
            // status here is the request's inherited field, not the response's; when it is 1 the
            // response is marked successful too.
            if (status == 1 && response != null) {
                response.setStatus(1);
            }
            return response;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public final BankCardListResponse parseBody(String body) {
        try {
            JSONObject outerJson = new JSONObject(body);
            int outerStatus = outerJson.getInt("status");
            BankCardListResponse response;
            // A non-success reply is mapped as it stands, so msg and status come straight from the
            // body.
            if (outerStatus != 1) {
                response = gson.fromJson(body, getEntityClass());
            } else {
                // shouldEncrypt returns true in this class, so this plain branch is reached only
                // when a subclass overrides it; it also returns before the setStatus call below.
                if (!shouldEncrypt()) {
                    return gson.fromJson(body, getEntityClass());
                } else {
                    String encryptedData = outerJson.getString("data");
                    String decrypted = AesUtils.decrypt(encryptedData);
                    // An empty decryption result gives a null response instead of an empty card
                    // list.
                    if (!TextUtils.isEmpty(decrypted)) {
                        // the decrypted card list is wrapped so it maps onto the "data" field
                        String wrapped = "{\"data\":" + decrypted + "}";
                        response = gson.fromJson(wrapped, getEntityClass());
                    } else {
                        response = null;
                    }
                }
            }
            // Copies the outer status onto the response, because the wrapped decrypted text
            // carries no status key.
            if (response != null) {
                response.setStatus(outerStatus);
            }
            return response;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static BankCardListRequest requestBankCards(Activity activity, String phoneNumber,
            String payType, String mid, boolean isDebugMode,
            ResponseCallback<BankCardListResponse> callback) {
        RequestBuilder<BankCardListResponse> builder = new RequestBuilder<>();
        if (isDebugMode) {
            builder.setBaseUrl("http://203.0.113.10:8001/api/pay/").setPath("pay/get_bank_card_list");
        } else {
            builder.setBaseUrl("https://pay.service.example/api/pay/").setPath("pay/get_bank_card_list");
        }
        builder.setCallback(callback);
        TreeMap<String, String> params = new TreeMap<>();
        putParams(phoneNumber, payType, mid, params);
        // The debug flag also drives the encode flag.
        builder.setEncodeRequest(isDebugMode);
        builder.setParams(params);
        return new BankCardListRequest(activity, builder, "pay/get_bank_card_list");
    }

    public static void putParams(String phoneNumber, String payType, String mid,
                                 TreeMap<String, String> params) {
        params.put("phone_number", phoneNumber);
        params.put("pay_type", payType);
        // mid is left out entirely, not sent empty, when it is null or "".
        if (!TextUtils.isEmpty(mid)) {
            params.put("mid", mid);
        }
    }

    @Override
    public boolean shouldEncrypt() {
        return true;
    }
}
