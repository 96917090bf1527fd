/*
 * Holds the common envelope of an API reply: a bizCode, a message and a display message, and an
 * optional data object, all filled by parse from JSON.
 */
package app.net.api;

import android.text.TextUtils;

import app.pay.util.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiResponse {
    public String bizCode;
    public String message;
    public String displayMsg;
    public JSONObject data;

    public ApiResponse() {
    }

    public String getBizCode() {
        return this.bizCode;
    }

    public JSONObject getData() {
        return this.data;
    }

    public String getDisplayMsg() {
        return this.displayMsg;
    }

    public String getMessage() {
        return this.message;
    }

    public boolean hasData() {
        return this.data != null && !TextUtils.isEmpty(this.data.toString());
    }

    /**
     * Success means exactly bizCode 0000; an absent bizCode parses to an empty string and counts
     * as failure.
     */
    public boolean isSuccess() {
        return !TextUtils.isEmpty(this.bizCode) && this.bizCode.equals("0000");
    }

    @Override
    public String toString() {
        JsonUtils.JsonBuilder builder = new JsonUtils.JsonBuilder();
        builder.put("bizCode", this.bizCode).put("message", this.message).put("displayMsg", this.displayMsg);
        return builder.build();
    }

    /**
     * Missing string fields become empty strings rather than null, while a missing or non-object
     * data field stays null.
     */
    public void parse(JSONObject jResult) throws JSONException {
        this.bizCode = jResult.optString("bizCode");
        this.message = jResult.optString("message");
        this.displayMsg = jResult.optString("displayMsg");
        this.data = jResult.optJSONObject("data");
    }
}
