/*
 * Builds and parses the request that fetches the wallet list from the app-config service.
 * requestAppConfig picks the test host over plain HTTP or the production host over HTTPS, adds the
 * fixed parameter group=wallets and wraps the builder in a request. parseJson later turns the
 * response text into a WalletConfig whose wallets come from an encrypted payload.
 */
package app.pay.api;

import android.app.Activity;

import java.util.TreeMap;

import org.json.JSONObject;

import app.analytics.log.AesUtils;
import c.a.a.network.NetworkRequest;
import c.a.a.network.RequestBuilder;
import c.a.a.network.ResponseCallback;

public class AppConfigRequest2 extends NetworkRequest<WalletConfig> {

    public AppConfigRequest2(Activity activity, RequestBuilder<WalletConfig> builder, String key) {
        super(activity, builder, key);
    }

    /**
     * The path config/get is also passed to the constructor as the request key. Both branches use
     * the same path and differ only in host.
     */
    public static AppConfigRequest2 requestAppConfig(Activity context, boolean isTestEnv, ResponseCallback<WalletConfig> callback) {
        RequestBuilder<WalletConfig> builder = new RequestBuilder<>();
        String key;
        String baseUrl;
        if (isTestEnv) {
            baseUrl = "http://203.0.113.10:8009/api/appconfig/";
            key = "config/get";
            builder.setBaseUrl(baseUrl).setPath(key);
        } else {
            baseUrl = "https://api.platform.example/api/appconfig/";
            key = "config/get";
            builder.setBaseUrl(baseUrl).setPath(key);
        }
        builder.setCallback(callback);
        TreeMap<String, String> params = new TreeMap<>();
        putConfigParams(params);
        builder.setParams(params);
        builder.setEncodeRequest(isTestEnv);
        return new AppConfigRequest2(context, builder, key);
    }

    public static void putConfigParams(TreeMap<String, String> treeMap) {
        treeMap.put("group", "wallets");
    }

    @Override
    public WalletConfig parseJson(String jsonString){
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            String dataValue = jsonObject.getString("data");
            int status = jsonObject.getInt("status");
            String decryptedData = AesUtils.decrypt(dataValue);
            JSONObject dataObj = new JSONObject(decryptedData);
            JSONObject lazyLoadObj = dataObj.getJSONObject("lazy_load");
            String walletsValue = lazyLoadObj.getString("wallets");
            WalletConfig walletConfig = gson.fromJson(walletsValue, getEntityClass());

            walletConfig.setStatus(status);

            if (status == 1 && walletConfig != null) {
                walletConfig.setStatus(status);
            }

            return walletConfig;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
