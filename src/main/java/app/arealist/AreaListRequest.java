/*
 * Builds a GET request for the area list against a debug or release base URL, with partner and uid
 * parameters, and turns the reply JSON into an AreaListResponse. create assembles the
 * RequestBuilder and wraps it in this class; parseJson lets the parent parse and then copies the
 * inherited status onto the result.
 */
package app.arealist;

import android.app.Activity;

import c.a.a.network.NetworkRequest;
import c.a.a.network.RequestBuilder;
import c.a.a.network.ResponseCallback;

import java.util.TreeMap;

public class AreaListRequest extends NetworkRequest<AreaListResponse> {

    public AreaListRequest(Activity activity, RequestBuilder<AreaListResponse> requestBuilder, String path) {
        super(activity, requestBuilder, path);
    }

    public static AreaListRequest create(Activity activity, boolean debug, String partner, String uid, String key, ResponseCallback<AreaListResponse> callback) {
        String path = "api/general/area_list";
        RequestBuilder<AreaListResponse> requestBuilder = new RequestBuilder<>();
        // debug selects the test base URL; the same flag goes to setEncodeRequest below, so
        // request encoding is on only when debug is true.
        if (debug) {
            requestBuilder.setBaseUrl("http://test-api.example/").setPath(path);
        } else {
            requestBuilder.setBaseUrl("https://api.example/").setPath(path);
        }
        requestBuilder.setCallback(callback);
        // A TreeMap keeps keys in natural order, so partner comes before uid whatever order they
        // are put in.
        TreeMap<String, String> params = new TreeMap<>();
        putParams(partner, uid, key, params);
        requestBuilder.setParams(params);
        requestBuilder.setEncodeRequest(debug);
        requestBuilder.setMethod("GET");
        return new AreaListRequest(activity, requestBuilder, path);
    }

    //请求参数封装
    public static void putParams(String partnerId, String uid, String key, TreeMap<String, String> params) {
        params.put("uid", uid);
        params.put("partner", partnerId);
    }

    //解析ResponseJson
    @Override
    public AreaListResponse parseJson(String json) {
        AreaListResponse response = null;
        try {
            response = super.parseJson(json);
            // status is the parent's field, set during super.parseJson; it is copied only when it
            // equals 1, so other values leave the parsed status as is. Any exception is printed
            // and the value parsed so far, possibly null, is returned.
            if (status == 1 && response != null) {
                response.setStatus(status);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return response;
    }
}
