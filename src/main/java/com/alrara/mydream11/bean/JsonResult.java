package com.alrara.mydream11.bean;

/**
 * The server's {code, msg, data} envelope when data is one object. Response beans extend it as
 * X extends JsonResult&lt;X&gt;, so Gson fills data with an X; ResponseObserver hands getData() on,
 * or the whole envelope when the class is JsonResult itself.
 */
public class JsonResult<T> extends BaseRespModel {

    public T data;

    public T getData() {
        return data;
    }
}
