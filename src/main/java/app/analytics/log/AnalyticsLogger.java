/*
 * Turns a behavior event into a flat list of strings, then a one-element JSON array, then request
 * parameters, and posts them with retries. sendEvent runs buildLogList, onBeforeSend, toJson,
 * buildRequestParams and sendRequest in that order. buildLogList fixes the layout that toJson
 * depends on: action, network type and a seconds timestamp at indexes 0 to 2, followed by
 * alternating keys and values. One shared instance is created lazily by getInstance, and sendEvent
 * is synchronized on it. Any exception in the chain is swallowed, so a broken event is dropped
 * without notice.
 */
package app.analytics.log;

import android.content.Context;
import android.text.TextUtils;

import app.pay.api.LogRequest;
import app.pay.api.LogResponse;
import c.a.a.network.ResponseCallback;
import app.util2.DeviceInfo;
import app.pay.sdk.common.Logger;

import app.pay.params.NamedValueList;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 收集日志逻辑，目前仅收集了行为事件日志
 */
public final class AnalyticsLogger {

    public static final Logger.LogTag logger = new Logger.LogTag("Analytics");
    public static AnalyticsLogger instance;

    public static AnalyticsLogger getInstance() {
        if (instance == null) {
            instance = new AnalyticsLogger();
        }
        return instance;
    }

    /**
     * needAes and tag are passed through untouched to LogRequest.requestLog.
     */
    public void logEvent(Context context, boolean needAes, String action, String tag, Object... keyValues) {
        sendEvent(context, needAes, action, tag, keyValues);
    }

    public final synchronized void sendEvent(Context context, boolean needAes, String action, String tag, Object... keyValues) {
        try {
            final ArrayList<String> logs = buildLogList(context, action, keyValues);
            onBeforeSend(logs);
            final String jsonStr = toJson(logs);
            // toJson gives null only when building the JSON throws, and then nothing is sent.
            if (jsonStr == null) {
                return;
            }
            final NamedValueList params = buildRequestParams(jsonStr);
            sendRequest(context, needAes, tag, params);
        } catch (Exception e) {
        }
    }


    /**
     * json数据为：<br>
     * [<br>
     * {<br>
     * "action_code":&lt;动作代码&gt; <br>
     * "network_type":&lt;网络类型&gt; <br>
     * "log_time":&lt;记录时间&gt; <br>
     * "log_content":<br>
     * {<br>
     * &lt;key_1&gt;:&lt;value_1&gt;<br>
     * &lt;key_2&gt;:&lt;value_2&gt;<br>
     * }<br>
     * }<br>
     * ]<br>
     */
    public final String toJson(ArrayList<String> logList) {
        try {
            final JSONArray jsonArray = new JSONArray();
            // 动作代码、网络类型、记录时间
            final JSONObject columnsObj = new JSONObject();
            columnsObj.put("action_code", logList.get(0));
            columnsObj.put("network_type", logList.get(1));
            columnsObj.put("log_time", logList.get(2));
            // 记录内容
            if (logList.size() > 3) {
                final JSONObject contentObj = new JSONObject();
                // Reads index i as a key and i + 1 as its value. JSONObject.put overwrites
                // duplicate keys, so a caller key such as "game_name" is replaced by the later
                // pair that addDeviceInfo appends.
                for (int i = 3; i < logList.size(); i += 2) {
                    contentObj.put(logList.get(i), logList.get(i + 1));
                }
                columnsObj.put("log_content", contentObj);
            }
            jsonArray.put(columnsObj);
            return jsonArray.toString();
        } catch (Exception e) {
            // ignore
        }
        return null;
    }

    /**
     * 发送前的处理钩子，目前为空实现
     */
    public final void onBeforeSend(ArrayList<String> rowList) {
    }

    public final NamedValueList buildRequestParams(String logData) {
        final NamedValueList params = new NamedValueList();
        //Request_time
        params.add2("request_time", String.valueOf(System.currentTimeMillis() / 1000L));
        //log_id
        params.add2("log_id", UuidUtils.newUuid());
        //log_data
        params.addDecoded("log_data", logData);
        return params;
    }

    public final void sendRequest(final Context context, final boolean needAes, final String tag, final NamedValueList params) {
        sendRequest(context, needAes, tag, params, 0);
    }

    private void sendRequest(final Context context, final boolean needAes, final String tag, final NamedValueList params, final int failures) {
        // A null context or null params drops the event without making a request.
        if (context == null || params == null) {
            return;
        }
        LogRequest.requestLog(context, params, tag, needAes, new ResponseCallback<LogResponse>() {
            @Override
            public void onSuccess(LogResponse response, Object arg, boolean isCached) {
                logResponse(response);
            }
            @Override
            public void onFailure(Exception e, Object arg) {
                // failures counts the attempts that have failed so far. After the first attempt
                // fails (0 + 1 < 3) a retry runs, and so does a second one (1 + 1 < 3). After a
                // third failure (2 + 1 is not < 3) it stops, so there are at most three attempts
                // and the event is then lost.
                if (failures + 1 < 3) {
                    sendRequest(context, needAes, tag, params, failures + 1);
                }
            }
        }).send();
    }

    //日志返回结果处理
    public final void logResponse(LogResponse response) {
        Logger.info(logger, "res ->" + response);
    }

    public final ArrayList<String> buildLogList(Context context, String action, Object[] keyValues) {
        final ArrayList<String> list = new ArrayList<String>();
        // Action Code
        list.add(action);
        // Network Type
        list.add(DeviceInfo.getNetworkType(context));
        // Log Time
        list.add(String.valueOf(System.currentTimeMillis() / 1000));
        // 键值对
        for (int i = 0; i < keyValues.length; i++) {
            // Each loop takes two entries. An odd-length keyValues makes the second read go out of
            // bounds, and a key that is not a String fails the cast; both exceptions are swallowed
            // in sendEvent, so no event is sent.
            final Object keyObj = keyValues[i];
            i++;
            Object valueObj = keyValues[i];
            // A null value is sent as the text "null"; any other non-String value is sent through
            // toString.
            if (valueObj == null) {
                valueObj = "null";
            }
            list.add((String) keyObj);
            if (valueObj instanceof String) {
                list.add((String) valueObj);
            } else {
                list.add(valueObj.toString());
            }
        }
        addDeviceInfo(context, list);
        return list;
    }

    public final void addDeviceInfo(Context context, ArrayList<String> list) {
        //PAY_SDK_VER_NAME
        list.add("pay_sdk_ver_name");
        // The SDK version name and code are constants, not read from the device.
        list.add("1.1.9");
        //PAY_SDK_VER_CODE
        list.add("pay_sdk_ver_code");
        list.add(String.valueOf(11));
        //GAME_NAME
        String gameName = DeviceInfo.getGameName(context);
        if (!TextUtils.isEmpty(gameName)) {
            list.add("game_name");
            list.add(gameName);
        }
        //GAME_PACKAGE
        String gamePackage = DeviceInfo.getGamePackage(context);
        if (!TextUtils.isEmpty(gamePackage)) {
            list.add("game_pkg");
            list.add(gamePackage);
        }
        //GAME_VER_NAME
        String gameVersionName = DeviceInfo.getGameVersionName(context);
        if (!TextUtils.isEmpty(gameVersionName)) {
            list.add("game_ver_name");
            list.add(gameVersionName);
        }
        //GAME_VER_CODE
        String gameVersionCode = String.valueOf(DeviceInfo.getGameVersionCode(context));
        if (!TextUtils.isEmpty(gameVersionCode)) {
            list.add("game_ver_code");
            list.add(gameVersionCode);
        }
        //GAID
        String gaidString = DeviceInfo.getGaid();
        if (!TextUtils.isEmpty(gaidString)) {
            list.add("gaid");
            list.add(gaidString);
        }
    }



}
