/*
 * Holds title-bar settings for a web screen: titles, resource ids, url, html, an extra parameter
 * map and a back flag. It moves them between components as a Parcel or as JSON. For both formats,
 * the parameter map is turned into a JSON string by JsonUtils and read back through parseParams,
 * which also derives displayH5Title from the "isDisplayH5Title" entry. displayH5Title is never
 * written out itself. backEnabled travels in the Parcel but not in JSON, so a JSON round trip
 * resets it to false. The Parcel writer and the Parcel constructor must keep the same field order.
 */
package com.talnero.paysdk.web;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import app.pay.util.JsonUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Config for TitleBar
 */

public class TitleBarConfig implements Parcelable {
    public int leftResId;
    public int rightResId;
    public int titleResId;
    public String leftTitleStr;
    public String rightTitleStr;
    public String titleStr;
    public String url;
    public String html;
    /**
     * Derived value, changed only by applyDisplayH5Title when parameters are parsed.
     */
    public boolean displayH5Title = false;
    /**
     * Starts as an empty map. parseParams replaces it with whatever JsonUtils.jsonToMap returns,
     * which is why getParam checks for null.
     */
    public Map<String, Object> params = new HashMap<>();
    public boolean backEnabled = false;

    /**
     * Only an Integer value changes the flag: 1 gives true and any other Integer gives false. A
     * missing key or a non-Integer value leaves the flag as it was.
     */
    private void applyDisplayH5Title() {
        if (params.containsKey("isDisplayH5Title")) {
            Object o = params.get("isDisplayH5Title");
            if (o instanceof Integer) {
                int i = (Integer) o;
                if (i == 1) {
                    displayH5Title = true;
                } else {
                    displayH5Title = false;
                }
            }
        }
    }

    /**
     * Ignores a null or empty key. It does not update displayH5Title, even when the key is
     * "isDisplayH5Title".
     */
    public void putParam(String key, Object value) {
        if (!TextUtils.isEmpty(key)) {
            params.put(key, value);
        }
    }

    /**
     * Null or empty input leaves params and displayH5Title unchanged. Otherwise the map is
     * replaced, not merged, so entries added earlier with putParam are lost.
     */
    public void parseParams(String jsonStr) {
        if (!TextUtils.isEmpty(jsonStr)) {
            params = JsonUtils.jsonToMap(jsonStr);
            applyDisplayH5Title();
        }
    }

    /**
     * Returns null both for a missing key and for a key mapped to null.
     */
    public Object getParam(String key) {
        if (params != null && params.containsKey(key)) {
            return params.get(key);
        }
        return null;
    }

    public boolean getDisplayH5Title() {
        return displayH5Title;
    }

    public String getHtml() {
        return html;
    }

    public int getLeftResId() {
        return leftResId;
    }

    public String getLeftTitleStr() {
        return leftTitleStr;
    }

    public int getRightResId() {
        return rightResId;
    }

    public String getRightTitleStr() {
        return rightTitleStr;
    }

    public int getTitleResId() {
        return titleResId;
    }

    public String getTitleStr() {
        return titleStr;
    }

    public String getUrl() {
        return url;
    }

    public boolean getBackEnabled() {
        return backEnabled;
    }

    @Override
    public int describeContents() {
        // Zero because the Parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is titleStr, titleResId, leftTitleStr, rightTitleStr, leftResId, rightResId,
        // url, html, params JSON, backEnabled. TitleBarConfig(Parcel) reads in exactly this order.
        dest.writeString(this.titleStr);
        dest.writeInt(this.titleResId);
        dest.writeString(this.leftTitleStr);
        dest.writeString(this.rightTitleStr);
        dest.writeInt(this.leftResId);
        dest.writeInt(this.rightResId);
        dest.writeString(this.url);
        dest.writeString(this.html);
        dest.writeString(toParamsString());
        // Written as an int: 1 for true, 0 for false.
        dest.writeInt(this.backEnabled ? 1 : 0);
    }

    /**
     * Parcelable requires this static CREATOR to rebuild instances through the Parcel constructor.
     */
    public static final Creator<TitleBarConfig> CREATOR = new Creator<TitleBarConfig>() {
        @Override
        public TitleBarConfig createFromParcel(Parcel source) {
            return new TitleBarConfig(source);
        }

        @Override
        public TitleBarConfig[] newArray(int size) {
            return new TitleBarConfig[size];
        }
    };

    /**
     * Returns null for empty input or when the root JSON cannot be parsed. If a later getInt
     * fails, the config built so far comes back with only the earlier fields set.
     */
    public static TitleBarConfig fromJson(String jsonStr) {
        if (TextUtils.isEmpty(jsonStr)) {
            return null;
        }
        TitleBarConfig titleBarConfig = null;
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            titleBarConfig = new TitleBarConfig();
            // Only keys that are present are copied, and absent ones keep the defaults of null or
            // 0.
            if (jsonObject.has("titleStr")) {
                titleBarConfig.setTitleStr(jsonObject.getString("titleStr"));
            }
            if (jsonObject.has("titleResId")) {
                titleBarConfig.setTitleResId(jsonObject.getInt("titleResId"));
            }
            if (jsonObject.has("leftTitleStr")) {
                titleBarConfig.setLeftTitleStr(jsonObject.getString("leftTitleStr"));
            }
            if (jsonObject.has("rightTitleStr")) {
                titleBarConfig.setRightTitleStr(jsonObject.getString("rightTitleStr"));
            }
            if (jsonObject.has("leftResId")) {
                titleBarConfig.setLeftResId(jsonObject.getInt("leftResId"));
            }
            if (jsonObject.has("rightResId")) {
                titleBarConfig.setRightResId(jsonObject.getInt("rightResId"));
            }
            if (jsonObject.has("url")) {
                titleBarConfig.setUrl(jsonObject.getString("url"));
            }
            if (jsonObject.has("html")) {
                titleBarConfig.setHtml(jsonObject.getString("html"));
            }
            if (jsonObject.has("extra")) {
                // "extra" is read as a string of JSON, matching toJson, which writes the parameter
                // map as a string.
                titleBarConfig.parseParams(jsonObject.getString("extra"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return titleBarConfig;
    }

    /**
     * Reads fields in the same order writeToParcel wrote them. parseParams also restores
     * displayH5Title, and an empty params string keeps the default empty map.
     */
    public TitleBarConfig(Parcel source) {
        this.titleStr = source.readString();
        this.titleResId = source.readInt();
        this.leftTitleStr = source.readString();
        this.rightTitleStr = source.readString();
        this.leftResId = source.readInt();
        this.rightResId = source.readInt();
        this.url = source.readString();
        this.html = source.readString();
        parseParams(source.readString());
        // Only 1 gives true.
        this.backEnabled = source.readInt() == 1 ? true : false;
    }

    /**
     * The result depends entirely on JsonUtils.mapToJson, and the same string is used for the
     * Parcel and for the JSON "extra" field.
     */
    public String toParamsString() {
        return JsonUtils.mapToJson(params);
    }

    public TitleBarConfig() {
    }

    public void setHtml(String html) {
        this.html = html;
    }

    public void setLeftResId(int leftResId) {
        this.leftResId = leftResId;
    }

    public void setLeftTitleStr(String leftTitleStr) {
        this.leftTitleStr = leftTitleStr;
    }

    public void setRightResId(int rightResId) {
        this.rightResId = rightResId;
    }

    public void setRightTitleStr(String rightTitleStr) {
        this.rightTitleStr = rightTitleStr;
    }

    public void setTitleResId(int titleResId) {
        this.titleResId = titleResId;
    }

    public void setTitleStr(String titleStr) {
        this.titleStr = titleStr;
    }

    public void setUrl(String url) {
        this.url = url;
    }


    public void setBackEnabled(boolean enable) {
        this.backEnabled = enable;
    }

    /**
     * Returns "" for a null config. Empty strings and zero ids are left out, and fromJson turns
     * those back into the same defaults, so they survive a round trip. backEnabled is not written.
     */
    public static String toJson(TitleBarConfig config) {
        if (config == null) {
            return "";
        }
        JSONObject jsonObject = new JSONObject();
        try {
            if (!TextUtils.isEmpty(config.getTitleStr())) {
                jsonObject.put("titleStr", config.getTitleStr());
            }
            if (config.getTitleResId() != 0) {
                jsonObject.put("titleResId", config.getTitleResId());
            }
            if (!TextUtils.isEmpty(config.getLeftTitleStr())) {
                jsonObject.put("leftTitleStr", config.getLeftTitleStr());
            }
            if (!TextUtils.isEmpty(config.getRightTitleStr())) {
                jsonObject.put("rightTitleStr", config.getRightTitleStr());
            }
            if (config.getLeftResId() != 0) {
                jsonObject.put("leftResId", config.getLeftResId());
            }
            if (config.getRightResId() != 0) {
                jsonObject.put("rightResId", config.getRightResId());
            }
            if (!TextUtils.isEmpty(config.getUrl())) {
                jsonObject.put("url", config.getUrl());
            }
            if (!TextUtils.isEmpty(config.getHtml())) {
                jsonObject.put("html", config.getHtml());
            }
            // The parameter map is nested as a JSON string rather than as an object, which is what
            // fromJson expects.
            if (!TextUtils.isEmpty(config.toParamsString())) {
                jsonObject.put("extra", config.toParamsString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }
}
