/*
 * Reports the SDK's payment outcome for an order back to the payment server. requestSdkCallback
 * picks the test or production host and flattens the caller's data map into one JSON string next
 * to mid and order_id. The returned request asks the base class for encryption through
 * shouldEncrypt. parseJson relies on the base parser and copies the inherited status into the
 * result when it is 1.
 */
package app.pay.api;

import android.app.Activity;

import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

import c.a.a.network.NetworkRequest;
import c.a.a.network.RequestBuilder;
import c.a.a.network.ResponseCallback;

public class SdkCallbackRequest extends NetworkRequest<SdkCallbackResult> {

    public SdkCallbackRequest(Activity activity, RequestBuilder<SdkCallbackResult> builder, String key) {
        super(activity, builder, key);
    }

    public static SdkCallbackRequest requestSdkCallback(Activity context, String mid, String orderId, Map<String, String> data, boolean isTestEnv, ResponseCallback<SdkCallbackResult> callback) {
        RequestBuilder<SdkCallbackResult> builder = new RequestBuilder<>();
        String key;
        String baseUrl;
        if (isTestEnv) {
            baseUrl = "http://203.0.113.10:8001/api/pay/";
            key = "callback/sdk_callback";
            builder.setBaseUrl(baseUrl).setPath(key);
        } else {
            baseUrl = "https://pay.platform.example/api/pay/";
            key = "callback/sdk_callback";
            builder.setBaseUrl(baseUrl).setPath(key);
        }
        builder.setCallback(callback);
        TreeMap<String, String> params = new TreeMap<>();
        putCallbackParams(mid, orderId, data, params);
        builder.setParams(params);
        return new SdkCallbackRequest(context, builder, key);
    }

    /**
     * The data map is sent as a single JSON text value, so {k=v} becomes data={"k":"v"}. If
     * building that JSON throws, data is sent as an empty string and the call does not fail.
     */
    public static void putCallbackParams(String mid, String orderId,
                                          Map<String, String> data, TreeMap<String, String> treeMap) {
        treeMap.put("mid", mid);
        treeMap.put("order_id", orderId);
        String dataJson = "";
        try {
            JSONObject dataJsonObject = new JSONObject(data);
            dataJson = dataJsonObject.toString();
        }catch (Exception e) {
            // Falls back to an empty string
        }
        treeMap.put("data", dataJson);
    }

    @Override
    public SdkCallbackResult parseJson(String jsonString){
        try {
            SdkCallbackResult sdkCallbackResult = super.parseJson(jsonString);

            if (status == 1 && sdkCallbackResult != null) {
                sdkCallbackResult.setStatus(status);
            }

            return sdkCallbackResult;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public boolean shouldEncrypt() {
        return true;
    }
}
