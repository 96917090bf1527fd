/*
 * Builds and parses the request that fetches the "pay_home" group of the app config.
 * requestAppConfig picks the test or production host, fills the parameters through putParams and
 * wraps everything in a new request. parseJson then unwraps the reply in stages: the outer status
 * and encrypted "data", the decrypted lazy_load object, and finally the pay_home entry mapped onto
 * PayHomeConfig.
 */
package app.pay.api;

import android.app.Activity;

import c.a.a.network.NetworkRequest;
import c.a.a.network.RequestBuilder;
import c.a.a.network.ResponseCallback;

import java.util.TreeMap;

import org.json.JSONObject;

import app.analytics.log.AesUtils;

public class AppConfigRequest extends NetworkRequest<PayHomeConfig> {

    public AppConfigRequest(Activity activity, RequestBuilder<PayHomeConfig> builder,
                            String requestPath) {
        super(activity, builder, requestPath);
    }

    public static AppConfigRequest requestAppConfig(Activity activity, boolean isTestMode,
                                                    ResponseCallback<PayHomeConfig> callback) {
        RequestBuilder<PayHomeConfig> builder = new RequestBuilder<>();
        if (isTestMode) {
            builder.setBaseUrl("http://203.0.113.10:8009/api/appconfig/").setPath("config/get");
        } else {
            builder.setBaseUrl("https://api.service.example/api/appconfig/").setPath("config/get");
        }
        builder.setCallback(callback);
        TreeMap<String, String> params = new TreeMap<>();
        putParams(params);
        builder.setParams(params);
        // The encode flag follows the test flag, so it is set only for test-mode requests.
        builder.setEncodeRequest(isTestMode);
        return new AppConfigRequest(activity, builder, "config/get");
    }

    @Override
    public PayHomeConfig parseJson(String responseStr) {
        try {
            // The outer reply must carry both "status" and "data"; a missing key or a failed
            // decryption throws, and the catch turns that into a null result.
            JSONObject json = new JSONObject(responseStr);
            String data = json.getString("data");
            int status = json.getInt("status");
            String result = AesUtils.decrypt(data);
            JSONObject jsonObject = new JSONObject(result);
            JSONObject jsonChild = jsonObject.getJSONObject("lazy_load");
            // The pay_home value is taken as text so that Gson can map it directly onto the entity
            // class.
            String all = jsonChild.getString("pay_home");
            PayHomeConfig payHomeConfig = gson.fromJson(all, getEntityClass());
            payHomeConfig.setStatus(status);
            if (status == 1 && payHomeConfig != null) {
                payHomeConfig.setStatus(1);
            }
            // The pay_home text is parsed a second time to store the raw text of its "all" value
            // as the title; for {"all":[{...}]} getAll holds the mapped list and the title holds
            // the string "[{...}]".
            JSONObject jsonChild2 = new JSONObject(all);
            payHomeConfig.setTitle(jsonChild2.getString("all"));
            return payHomeConfig;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Only the group selector is sent; the TreeMap keeps keys sorted if more are added.
     */
    public static void putParams(TreeMap<String, String> params) {
        params.put("group", "pay_home");
    }
}
