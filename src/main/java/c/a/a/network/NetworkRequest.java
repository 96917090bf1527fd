/*
 * Builds, sends and decodes one form-encoded HTTP call with OkHttp, configured by a RequestBuilder
 * and answered through its ResponseCallback. send merges the caller's params with SDK, app and
 * device fields, optionally folds them into one AES-encrypted request_data field, passes them to
 * RequestUtils.signParams, and enqueues the call. The OkHttp thread then runs handleResponse,
 * which reads and decodes the body through parseResponse and parseJson. Each outcome reaches the
 * callback, when one is set, as a task posted through ThreadUtils. Subclasses pick the result type
 * by binding T and may turn on encryption through shouldEncrypt.
 */
package c.a.a.network;

import android.content.Context;
import android.os.Debug;
import android.os.Process;
import android.text.TextUtils;

import app.analytics.log.AesUtils;
import app.pay.util.RequestUtils;

import app.util2.DeviceInfo;
import app.pay.sdk.common.Logger;
import app.pay.sdk.common.ThreadUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 网络请求基本类。
 */
public class NetworkRequest<T> {

    /**
     * Static, so each constructor call replaces the tag that every instance and the posted tasks
     * log with.
     */
    public static Logger.LogTag logger;
    public final JsonParser jsonParser;
    public final Gson gson;
    public Context context;
    public RequestBuilder<T> request;
    public OkHttpClient httpClient;
    public ResponseCallback<T> callback;
    /**
     * Last status seen by parseJson. It is kept across calls, so a reply without status is judged
     * by the previous value, starting from 0.
     */
    public int status;

    public NetworkRequest(Context context, RequestBuilder<T> builder, String tag) {
        logger = new Logger.LogTag("http_" + tag);
        this.request = builder;
        gson = new Gson();
        jsonParser = new JsonParser();
        // The callback is read from the builder once here, so later setCallback calls on the
        // builder do not reach this request.
        callback = request.callback;

        // Only the application context is kept, so a request held by an async call does not hold
        // an Activity. A null context disables the app and device fields.
        this.context = (context == null ? null : context.getApplicationContext());
    }

    /**
     * 拼装请求参数
     *
     * @return map
     */
    public final Map<String, String> buildParams() {
        // signParams receives the already merged and possibly encrypted map. That same map is what
        // gets logged and sent.
        Map<String, String> params = buildRequestParams(this.request.params);
        params = RequestUtils.signParams(params, request.encodeRequest);
        Logger.info(logger, request.baseUrl + request.path);
        Logger.info(logger, "param ->" + Arrays.toString(params.entrySet().toArray()));
        return params;
    }


    /**
     * Writes SDK or uid fields into the caller's map itself, so params must be non-null and
     * mutable. Returns a fresh key-sorted TreeMap holding the device fields plus either the params
     * or their encrypted form.
     */
    public final TreeMap<String, String> buildRequestParams(Map<String, String> params) {
        TreeMap<String, String> requestParameters = new TreeMap<>();
        // Only a path equal to "/log" takes the other branch; a null request, empty path or any
        // other path counts as a normal call. Example: path "/log" with clientId "c1" adds uid=c1
        // and skips the pay_sdk_* and game_* fields.
        boolean notLogRequest = (this.request == null) || TextUtils.isEmpty(this.request.path)
                || !this.request.path.equals("/log");

        if (notLogRequest) {
            addGameParams(params);
        } else if (!TextUtils.isEmpty(request.clientId)) {
            params.put("uid", request.clientId);
        }

        // Device fields go straight into the outgoing map, so they stay readable even when the
        // params are encrypted.
        addDeviceParams(requestParameters);

        // is_encode=1 is added before encoding so it ends up inside request_data. If encoding
        // yields null or empty text, request_data is left out and only device fields are sent.
        if (shouldEncrypt()) {
            addEncodeFlag(params);
            if (!TextUtils.isEmpty(encodeRequestData(params))) {
                requestParameters.put("request_data", encodeRequestData(params));
            }
        } else {
            requestParameters.putAll(params);
        }
        return requestParameters;
    }

    /**
     * 添加游戏的参数
     *
     * @param params map参数
     */
    public final void addGameParams(Map<String, String> params) {
        // The three SDK fields are added even without a context; the game fields below need one.
        params.put("pay_sdk_anm", "pay_sdk");
        params.put("pay_sdk_ver_name", "1.1.9");
        params.put("pay_sdk_ver_code", String.valueOf(11));

        if (context == null) {
            return;
        }

        String gameApplicationName = DeviceInfo.getAppName(context);
        if (!TextUtils.isEmpty(gameApplicationName)) {
            params.put("game_name", gameApplicationName);
        }

        String packageName = DeviceInfo.getPackageName(context);
        if (!TextUtils.isEmpty(packageName)) {
            params.put("game_pkg", packageName);
        }

        String versionName = DeviceInfo.getVersionName(context);
        if (!TextUtils.isEmpty(versionName)) {
            params.put("game_ver_name", versionName);
        }

        // String.valueOf never gives an empty string, so game_ver_code is always added once a
        // context exists.
        String versionCode = String.valueOf(
                DeviceInfo.getVersionCode(context));
        if (!TextUtils.isEmpty(versionCode)) {
            params.put("game_ver_code", versionCode);
        }
    }

    public final void handleFailure(final IOException exception) {
        // With no callback the failure is dropped. The exception is null when send failed before
        // enqueueing.
        if (this.callback == null) {
            return;
        }

        ThreadUtils.post(new Runnable() {
            @Override
            public void run() {
                // The callback is re-read inside the task because the public field may change
                // between posting and running. An exception thrown by the callback is logged and
                // not rethrown.
                if (NetworkRequest.getCallback(NetworkRequest.this) == null) {
                    return;
                }
                try {
                    NetworkRequest.getCallback(NetworkRequest.this).onFailure(exception, NetworkRequest.this);
                } catch (Exception e) {
                    Logger.error(NetworkRequest.getLogger(), "network onFailure exception=" + e.getMessage());
                    e.printStackTrace();
                }
            }
        });
    }

    public final void handleResponse(final Response response) {
        // Runs on the OkHttp callback thread. The body is read and decoded here, and only the
        // callback call is posted.
        try {
            // isSuccessful means a 2xx code. Other codes report onFailure(null, null), with
            // neither exception nor request.
            if (response.isSuccessful()) {
                final T result = parseResponse(response);
                if (callback == null) {
                    return;
                }

                ThreadUtils.post(new Runnable() {
                    @Override
                    public void run() {
                        if (NetworkRequest.getCallback(NetworkRequest.this) == null) {
                            return;
                        }
                        try {
                            // isCache is true only for a reply served from OkHttp's cache. send
                            // sets FORCE_NETWORK, so for its calls this is expected to be false.
                            NetworkRequest.getCallback(NetworkRequest.this)
                                    .onSuccess(result, NetworkRequest.this, response.cacheResponse() != null);
                        } catch (Exception e) {
                            Logger.error(NetworkRequest.getLogger(), "network response exception=" + e.getMessage());
                            e.printStackTrace();
                        }
                    }
                });
            } else {
                // 请求失败
                ThreadUtils.post(new Runnable() {
                    @Override
                    public void run() {
                        if (NetworkRequest.getCallback(NetworkRequest.this) == null) {
                            return;
                        }

                        try {
                            NetworkRequest.getCallback(NetworkRequest.this).onFailure(null, null);
                        } catch (Exception e) {
                            Logger.error(NetworkRequest.getLogger(), "network response exception=" + e.getMessage());
                        }
                    }
                });
            }
        } catch (final Exception exception) {
            final Exception ex = exception;
            // Exceptions thrown by parseResponse end here and reach the callback as onFailure with
            // this request.
            Logger.error(logger, "network response exception=" + exception.getMessage());

            if (callback == null) {
                return;
            }
            ThreadUtils.post(new Runnable() {
                @Override
                public void run() {
                    if (NetworkRequest.getCallback(NetworkRequest.this) == null) {
                        return;
                    }
                    try {
                        NetworkRequest.getCallback(NetworkRequest.this).onFailure(ex, NetworkRequest.this);
                    } catch (Exception e) {
                        Logger.error(NetworkRequest.getLogger(), "network response exception=" + e.getMessage());
                    }
                }
            });
        } finally {
            // The body is closed on every path, including after bytes() has consumed it, which
            // releases the connection.
            if (response != null && response.body() != null) {
                response.body().close();
            }
        }
    }

    public static void addEncodeFlag(Map<String, String> params) {
        params.put("is_encode", "1");
    }

    public T parseJson(String data) {
        try {
            // Example: {"status":1,"data":{"id":5}} maps {"id":5} to the entity class, and
            // {"status":0,"msg":"x"} maps the whole document. {"status":1,"data":"abc"} gives null
            // unless shouldEncrypt is on and AesUtils.decrypt returns non-empty JSON.
            JsonElement jsonElement = jsonParser.parse(data);
            if (jsonElement.getAsJsonObject().has("status")) {
                status = jsonElement.getAsJsonObject().get("status").getAsInt();
                if (status != 1) {
                    // A status other than 1 maps the whole document, so the entity class must also
                    // fit error replies.
                    return gson.fromJson(data, getEntityClass());
                }
            }

            // 没有status字段时沿用上一次记录的状态
            if (status == 1) {
                // Without a data member the whole object, status included, is mapped.
                JsonElement item = jsonElement.getAsJsonObject().has("data") ? jsonElement.getAsJsonObject().get("data") :
                        jsonElement.getAsJsonObject();
                if (item == null || item.isJsonNull()) {
                    return null;
                }

                if (item.isJsonObject()) {
                    return gson.fromJson(item, getEntityClass());
                } else {
                    // Strings, numbers and arrays under data are used only as encrypted payloads;
                    // an array is decrypted from its JSON text.
                    if (shouldEncrypt()) {
                        String decrypted = AesUtils.decrypt(item.isJsonPrimitive() ? item.getAsString() : item.toString());
                        if (!TextUtils.isEmpty(decrypted)) {
                            return gson.fromJson(decrypted, getEntityClass());
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any failure, such as non-object JSON, a mismatched entity or a getEntityClass cast
            // error, ends as null, which handleResponse still passes to onSuccess.
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 构建请求信息
     *
     * @param params map参数
     */
    public final void addDeviceParams(Map<String, String> params) {
        // Without a context no device fields are added, and the request goes out with the params
        // alone.
        if (context == null) {
            return;
        }

        String osVer = String.valueOf(DeviceInfo.getOsVersion());
        if (!TextUtils.isEmpty(osVer)) {
            params.put("osver", osVer);
        }

        // These values are put even when null. send skips null values for POST; for GET they go to
        // RequestUtils.buildUrl as they are.
        params.put("planguage", DeviceInfo.getLanguage(context));
        params.put("network_type", DeviceInfo.getNetworkType(context));
        params.put("country", DeviceInfo.getCountry(context));
        params.put("mod", DeviceInfo.getModel());
        params.put("brd", DeviceInfo.getBrand());
        if (request != null && !TextUtils.isEmpty(request.clientId)) {
            params.put("clientid", request.clientId);
        }

        String gaid = DeviceInfo.getGaid();
        if (!TextUtils.isEmpty(gaid)) {
            params.put("gaid", gaid);
        }
    }

    /**
     * Subclasses return true to encrypt outgoing params into request_data and to decrypt
     * non-object data in replies.
     */
    public boolean shouldEncrypt() {
        return false;
    }

    public final T parseResponse(Response response) throws Exception {
        if (response == null || response.body() == null) {
            return null;
        }

        // bytes() reads the whole body into memory and consumes it, so it can be read only once
        // per response.
        byte[] bytes = response.body().bytes();
        if (bytes == null) {
            return null;
        }

        // Only Errors are caught here. Exceptions, such as from the charset lookup, propagate to
        // handleResponse and become onFailure.
        try {
            String content = new String(bytes, RequestUtils.getResponseCharset(response));
            Logger.debug(logger, content);
            return parseJson(content);
        } catch (Error e) {
            e.printStackTrace();
            return null;
        }
    }

    public Class<T> getEntityClass() {
        // Works only when the direct superclass binds T. For example, class FooRequest extends
        // NetworkRequest<Foo> gives Foo.class. On a plain NetworkRequest the generic superclass is
        // Object, so the cast throws.
        Type type = getClass().getGenericSuperclass();
        if (type != null) {
            return (Class<T>) ((ParameterizedType) type).getActualTypeArguments()[0];
        }
        return null;
    }

    public static ResponseCallback getCallback(NetworkRequest request) {
        // Static accessors let the anonymous tasks read the current callback and the shared
        // logger.
        return request.callback;
    }

    public static Logger.LogTag getLogger() {
        return logger;
    }

    /**
     * 发送请求
     */
    public void send() {
        // Outside debug mode, an attached debugger ends the whole app process before any request
        // is built.
        if (!Logger.isDebugMode() && Debug.isDebuggerConnected()) {
            Process.killProcess(Process.myPid());
        }

        try {
            Map<String, String> params = buildParams();

            Request.Builder builder = new Request.Builder();
            // For GET this url is replaced below by one that carries the params as query.
            builder.url(request.baseUrl + request.path);
            // The tag lets code holding the OkHttp Call get this NetworkRequest back from the
            // call's request.
            builder.tag(this);
            FormBody.Builder bodyBuilder = new FormBody.Builder();
            Iterator ite = params.entrySet().iterator();
            // Any method other than exactly "GET", including null, sends a form POST.
            if (!"GET".equals(request.method)) {
                while (ite.hasNext()) {
                    Map.Entry entry = (Map.Entry) ite.next();
                    // Entries with a null key or value are left out of the form body.
                    if (entry.getValue() != null && entry.getKey() != null) {
                        bodyBuilder.add((String) entry.getKey(), String.valueOf(entry.getValue()));
                    }
                }
                builder.post(bodyBuilder.build());
            } else {
                builder.url(RequestUtils.buildUrl(request.baseUrl, request.path, params));
            }
            // FORCE_NETWORK bypasses OkHttp's cache for this call.
            builder.cacheControl(CacheControl.FORCE_NETWORK);

            Request okRequest = builder.build();
            // One client per instance, built on the first send with system-default trust and
            // hostname checks and reused by later sends.
            if (httpClient == null) {
                httpClient = new OkHttpClient.Builder()
                        .sslSocketFactory(SslUtils.createSslSocketFactory())
                        .hostnameVerifier(SslUtils.createHostnameVerifier())
                        .build();
            }
            // enqueue returns at once, and results arrive on an OkHttp worker thread.
            httpClient.newCall(okRequest).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    NetworkRequest.dispatchFailure(NetworkRequest.this, e);
                }

                @Override
                public void onResponse(Call call, Response response) {
                    NetworkRequest.dispatchResponse(NetworkRequest.this, response);
                }
            });
        } catch (Exception e2) {
            // Any exception while building, including a RuntimeException from SslUtils, is
            // reported as a failure with a null exception.
            handleFailure((IOException) null);
        }
    }

    public static void dispatchFailure(final NetworkRequest request, final IOException e) {
        // Static bridges used by the anonymous OkHttp Callback.
        request.handleFailure(e);
    }

    public static void dispatchResponse(final NetworkRequest request, final Response response) {
        request.handleResponse(response);
    }

    public static String encodeRequestData(Map<String, String> parameter) {
        // Entries with an empty key or value are dropped before encryption, so {a=1, b=""}
        // encrypts {"a":"1"}. Any failure returns null, and buildRequestParams then omits
        // request_data.
        try {
            JSONObject object = new JSONObject();
            for (Map.Entry<String, String> entry : parameter.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                    object.put(key, (Object) value);
                }
            }
            return AesUtils.encrypt(object.toString());
        } catch (Exception e) {
            return null;
        }
    }
}
