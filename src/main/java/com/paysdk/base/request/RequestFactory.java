package com.paysdk.base.request;

import android.content.Context;

import app.util2.DeviceInfo;

/**
 * The identity sent with the SDK's requests: the app id (the host's package name) and the
 * device id.
 */
public class RequestFactory {
    public final String appId;
    public final String deviceId;

    private RequestFactory(String appId, String deviceId) {
        this.appId = appId;
        this.deviceId = deviceId;
    }

    public static RequestFactory create(Context context) {
        String appId = context != null ? context.getPackageName() : "";
        return new RequestFactory(appId, DeviceInfo.getDeviceId());
    }
}
