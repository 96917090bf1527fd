/*
 * Fetches the list of payment types for a merchant id. requestPayTypes chooses the test or
 * production payment host, fills the parameters through putPayTypeParams and hands the builder to
 * NetworkRequest. parseJson maps the response straight onto PayTypeResult with Gson.
 */
package app.pay.api;

import android.app.Activity;
import android.text.TextUtils;

import java.util.TreeMap;

import c.a.a.network.NetworkRequest;
import c.a.a.network.RequestBuilder;
import c.a.a.network.ResponseCallback;

public class PayTypeRequest extends NetworkRequest<PayTypeResult> {

    public PayTypeRequest(Activity activity, RequestBuilder<PayTypeResult> builder, String key) {
        super(activity, builder, key);
    }

    public static PayTypeRequest requestPayTypes(Activity context, String mid, String location, String channelId, boolean isTestEnv, ResponseCallback<PayTypeResult> callback) {
        RequestBuilder<PayTypeResult> builder = new RequestBuilder<>();
        String key;
        String baseUrl;
        if (isTestEnv) {
            baseUrl = "http://203.0.113.10:8001/api/pay/";
            key = "pay/get_pay_type";
            builder.setBaseUrl(baseUrl).setPath(key);
        } else {
            baseUrl = "https://pay.platform.example/api/pay/";
            key = "pay/get_pay_type";
            builder.setBaseUrl(baseUrl).setPath(key);
        }
        builder.setCallback(callback);
        TreeMap<String, String> params = new TreeMap<>();
        putPayTypeParams(mid, location, channelId, params);
        builder.setParams(params);
        return new PayTypeRequest(context, builder, key);
    }

    /**
     * mid is always added, even when it is null. channel_id and location are added only when
     * non-empty. For mid "M1", location "" and channel "web" the map is {channel_id=web, mid=M1},
     * kept in key order by the TreeMap.
     */
    public static void putPayTypeParams(String mid, String location, String channelId, TreeMap<String, String> treeMap) {
        treeMap.put("mid", mid);
        if(!TextUtils.isEmpty(channelId))
            treeMap.put("channel_id", channelId);
        if(!TextUtils.isEmpty(location))
            treeMap.put("location", location);
    }

    @Override
    public PayTypeResult parseJson(String jsonString){
        try {
            PayTypeResult payTypeResult = gson.fromJson(jsonString, getEntityClass());

            // status here is the inherited NetworkRequest field, not the value Gson read into the
            // result. It is written into the result only when it equals 1.
            if (status == 1 && payTypeResult != null) {
                payTypeResult.setStatus(status);
            }

            return payTypeResult;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
