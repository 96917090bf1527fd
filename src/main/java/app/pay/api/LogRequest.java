/*
 * Sends one log record to the log service. requestLog picks the test or production log host, sets
 * the client id to logHub and copies three named values out of the NamedValueList into the
 * parameters. parseJson defers to the base parser and returns null on failure.
 */
package app.pay.api;

import android.content.Context;

import c.a.a.network.NetworkRequest;
import c.a.a.network.RequestBuilder;
import c.a.a.network.ResponseCallback;
import app.pay.params.NamedValueList;

import java.util.TreeMap;

public class LogRequest extends NetworkRequest<LogResponse> {


    public LogRequest(Context context, RequestBuilder<LogResponse> builder, String requestPath) {
        super(context, builder, requestPath);
    }

    @Override
    public LogResponse parseJson(String responseStr) {
        try {
            LogResponse response = super.parseJson(responseStr);
            if (status == 1 && response != null) {
                response.setStatus(1);
            }
            return response;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static LogRequest requestLog(Context context, NamedValueList data,
                                        String logHub, boolean isTestMode,
                                        ResponseCallback<LogResponse> callback) {
        RequestBuilder<LogResponse> builder = new RequestBuilder<>();
        if (isTestMode) {
            builder.setBaseUrl("http://log.test.logs.example").setPath("/log");
        } else {
            builder.setBaseUrl("https://log.logs.example").setPath("/log");
        }
        // logHub goes to the builder as its client id, not as a request parameter.
        builder.setClientId(logHub);
        builder.setCallback(callback);
        TreeMap<String, String> params = new TreeMap<>();
        putParams(data, params);
        builder.setParams(params);
        builder.setEncodeRequest(isTestMode);
        return new LogRequest(context, builder, "/log");
    }

    public static void putParams(NamedValueList data, TreeMap<String, String> params) {
        // Only these three keys are sent, and any other entries in data are ignored. A key missing
        // from data is still put, with whatever getValue returns for it.
        params.put("log_data", data.getValue("log_data"));
        params.put("log_id", data.getValue("log_id"));
        params.put("request_time", data.getValue("request_time"));
    }
}
