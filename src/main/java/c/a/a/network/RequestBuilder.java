/*
 * Mutable holder for one request's settings, filled through chained setters and read field by
 * field by NetworkRequest.
 */
package c.a.a.network;

import java.util.Map;

/**
 * 构造网络请求的基本数据对象
 */
public class RequestBuilder<T> {
    /**
     * NetworkRequest adds SDK or uid fields to this map in place, so it must be non-null and
     * mutable.
     */
    public Map<String, String> params;
    /**
     * baseUrl and path start empty, so the url baseUrl + path built in send never contains "null".
     */
    public String path = "";
    public String clientId;
    public ResponseCallback<T> callback;
    public String baseUrl = "";
    public boolean encodeRequest = false;
    /**
     * If left null, the request is sent as a POST; only "GET" puts the params in the url.
     */
    public String method;

    /**
     * 设置请求参数
     *
     * @param params 查询参数
     * @return 此对象，用于链式调用
     */
    public RequestBuilder<T> setParams(Map<String, String> params) {
        this.params = params;
        return this;
    }

    public RequestBuilder<T> setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }

    public RequestBuilder<T> setPath(String path) {
        this.path = path;
        return this;
    }

    public RequestBuilder<T> setClientId(String clientId) {
        this.clientId = clientId;
        return this;
    }

    public RequestBuilder setCallback(ResponseCallback<T> callback) {
        this.callback = callback;
        return this;
    }

    public RequestBuilder<T> setEncodeRequest(boolean encodeRequest) {
        this.encodeRequest = encodeRequest;
        return this;
    }

    public RequestBuilder<T> setMethod(String method) {
        this.method = method;
        return this;
    }
}
