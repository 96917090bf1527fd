/*
 * Looks up a user's phone number through the lobby service with a GET request. requestPhone
 * selects the test or production host, builds signed parameters with putPhoneParams and returns
 * the request. parseJson reuses the base parser and copies the inherited status into PhoneResult
 * when that status is 1.
 */
package app.pay.api;

import android.app.Activity;

import java.util.TreeMap;

import app.util2.Md5Hash;
import c.a.a.network.NetworkRequest;
import c.a.a.network.RequestBuilder;
import c.a.a.network.ResponseCallback;

public class PhoneLookupRequest extends NetworkRequest<PhoneResult> {

    public PhoneLookupRequest(Activity activity, RequestBuilder<PhoneResult> builder, String key) {
        super(activity, builder, key);
    }

    public static PhoneLookupRequest requestPhone(Activity context, boolean isTestEnv, String pkg, String phone, String sk, ResponseCallback<PhoneResult> callback) {
        RequestBuilder<PhoneResult> builder = new RequestBuilder<>();
        String key;
        String baseUrl;
        if (isTestEnv) {
            baseUrl = "http://test-lobby.example/";
            key = "api/user/get_phone";
            builder.setBaseUrl(baseUrl).setPath(key);
        } else {
            baseUrl = "https://lobby.example/";
            key = "api/user/get_phone";
            builder.setBaseUrl(baseUrl).setPath(key);
        }
        builder.setCallback(callback);
        TreeMap<String, String> params = new TreeMap<>();
        putPhoneParams(params, pkg, phone, sk);
        builder.setParams(params);
        builder.setEncodeRequest(isTestEnv);
        builder.setMethod("GET");
        return new PhoneLookupRequest(context, builder, key);
    }

    /**
     * sign_zz is Md5Hash.hashHex of sk with the literal suffix sign_zzuid appended. phone and pkg
     * are not part of that hash. The phone argument is sent as uid and pkg is sent as partner.
     */
    public static void putPhoneParams(TreeMap<String, String> treeMap, String pkg, String phone, String sk) {
        String sizn_zz = Md5Hash.hashHex(sk + "sign_zzuid");
        treeMap.put("sign_zz", sizn_zz);
        treeMap.put("uid", phone);
        treeMap.put("partner", pkg);
    }

    @Override
    public PhoneResult parseJson(String jsonString){
        try {
            PhoneResult apiResponse = super.parseJson(jsonString);

            if (status == 1 && apiResponse != null) {
                apiResponse.setStatus(status);
            }

            return apiResponse;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
