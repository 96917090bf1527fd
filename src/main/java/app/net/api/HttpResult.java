/*
 * Pairs an HTTP status code with a JSON body, which is set separately and stays null until setData
 * is called.
 */
package app.net.api;

import org.json.JSONObject;

public class HttpResult {
    public JSONObject data;
    public int httpStatus;

    public HttpResult(int httpStatus) {
        this.httpStatus = httpStatus;
    }

    public JSONObject getData() {
        return this.data;
    }

    public void setData(JSONObject data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "httpStatus=" + this.httpStatus + ", data=" + this.data;
    }
}
