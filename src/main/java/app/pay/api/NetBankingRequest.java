/*
 * Fetches the "netbanking" group from the same config path that AppConfigRequest uses, but as a
 * GET request. parseJson decrypts the "data" field, takes lazy_load.netbanking from the decrypted
 * JSON and maps it onto NetBankingConfig. A missing key or a failed decryption makes it return
 * null.
 */
package app.pay.api;

import android.app.Activity;

import c.a.a.network.NetworkRequest;
import c.a.a.network.RequestBuilder;
import c.a.a.network.ResponseCallback;
import app.analytics.log.AesUtils;

import java.util.TreeMap;

import org.json.JSONObject;

public class NetBankingRequest extends NetworkRequest<NetBankingConfig> {


    public NetBankingRequest(Activity activity, RequestBuilder<NetBankingConfig> builder,
                             String requestPath) {
        super(activity, builder, requestPath);
    }

    public static NetBankingRequest requestNetBanking(Activity activity, boolean isTestMode,
                                                      ResponseCallback<NetBankingConfig> callback) {
        RequestBuilder<NetBankingConfig> builder = new RequestBuilder<>();
        if (isTestMode) {
            builder.setBaseUrl("http://203.0.113.10:8009/api/appconfig/").setPath("config/get");
        } else {
            builder.setBaseUrl("https://api.service.example/api/appconfig/").setPath("config/get");
        }
        builder.setCallback(callback);
        TreeMap<String, String> params = new TreeMap<>();
        putParams(params);
        builder.setParams(params);
        builder.setEncodeRequest(isTestMode);
        // GET is set explicitly here; AppConfigRequest, which calls the same path, leaves the
        // builder's default method.
        builder.setMethod("GET");
        return new NetBankingRequest(activity, builder, "config/get");
    }

    @Override
    public NetBankingConfig parseJson(String responseStr) {
        try {
            JSONObject json = new JSONObject(responseStr);
            String data = json.getString("data");
            // Here status is a local read from the outer reply, unlike the inherited field checked
            // by the other parsers.
            int status = json.getInt("status");
            String result = AesUtils.decrypt(data);
            JSONObject jsonObject = new JSONObject(result);
            JSONObject jsonChild = jsonObject.getJSONObject("lazy_load");
            // For example, decrypted {"lazy_load":{"netbanking":{"popular":[...],"all":[...]}}}
            // yields a config with both lists filled.
            String all = jsonChild.getString("netbanking");
            NetBankingConfig bankingConfig = gson.fromJson(all, getEntityClass());
            bankingConfig.setStatus(status);
            if (status == 1 && bankingConfig != null) {
                bankingConfig.setStatus(1);
            }
            return bankingConfig;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void putParams(TreeMap<String, String> params) {
        // This is the same key AppConfigRequest sends, with netbanking as the value.
        params.put("group", "netbanking");
    }
}
