package com.talnero.paysdk.pay.entry;

import android.content.Context;

import java.util.HashMap;

/**
 * What the SDK asks of its host: the device id and location sent with payments, and the events
 * (stats) the SDK reports.
 */
public interface SPInitInterface {
    String getDeviceIdentification();

    String getLatitude();

    String getLongitude();

    void onEvent(Context context, String action, HashMap<String, String> param);
}
