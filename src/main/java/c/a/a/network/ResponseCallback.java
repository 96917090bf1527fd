package c.a.a.network;

/**
 * onFailure may receive a null exception and a null request.
 */
public interface ResponseCallback<T> {
    /**
     * 请求成功
     *
     * @param result 请求的结果
     * @param request 请求的对象
     * @param isCache 是否读的缓存
     */
    void onSuccess(T result, Object request, boolean isCache);

    /**
     * 请求失败
     *
     * @param exception 失败原因
     * @param request   请求的对象
     */
    void onFailure(Exception exception, Object request);
}
