package com.paysdk.pay.cloud.preload.model;

import org.json.JSONObject;

/**
 * The request for the cloud config (app id and device id) and the reading of its answer:
 * {"code": ..., "msg": ..., "data": {config data}}.
 */
public class ConfigRequest {
    private String appId;
    private String deviceId;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("appId", appId == null ? "" : appId);
            json.put("deviceId", deviceId == null ? "" : deviceId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    public ConfigBean parseResponse(JSONObject response) {
        ConfigBean bean = new ConfigBean();
        if (response == null) {
            return bean;
        }
        bean.setCode(response.has("code") ? response.optString("code") : null);
        bean.setMessage(response.optString("msg"));
        bean.setData(response.optJSONObject("data"));
        return bean;
    }
}
