package com.paysdk.pay.cloud.preload.model;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The cashier SDK's cloud config: the answer code, and the config data (url pools of cashier,
 * gateway, stats and config hosts, update intervals, preload list, free config text). The data is
 * stored as it came (getRawData) and read back with parse.
 */
public class ConfigBean {

    /**
     * A web resource to download ahead of the cashier page, with the MD5 of its content.
     */
    public static class PreloadItem {
        private final String url;
        private final String md5;

        public PreloadItem(String url, String md5) {
            this.url = url;
            this.md5 = md5;
        }

        public String getUrl() {
            return url;
        }

        public String getMd5() {
            return md5;
        }
    }

    private String code;
    private String message;
    private JSONObject rawData;
    private List<String> cashierUrls = new ArrayList<>();
    private List<String> gateWayUrls = new ArrayList<>();
    private List<String> statUrls = new ArrayList<>();
    private List<String> configUrls = new ArrayList<>();
    private List<String> configUrlPool;
    private JSONObject updateIntervals;
    private long defaultUpdateInterval = 24 * 3600;
    private boolean configRequired = true;
    private boolean preloadEnabled;
    private List<PreloadItem> preloadItems = new ArrayList<>();
    private String configText = "";

    public void setCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Code "0" or "200" is success.
     */
    public boolean isSuccess() {
        return "0".equals(code) || "200".equals(code);
    }

    public boolean hasConfigData() {
        return rawData != null && rawData.length() > 0;
    }

    public JSONObject getRawData() {
        return rawData;
    }

    /**
     * Reads the config data (a JSON object as text); empty or broken text leaves the defaults.
     */
    public void parse(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        try {
            setData(new JSONObject(text));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setData(JSONObject data) {
        rawData = data;
        if (data == null) {
            return;
        }
        cashierUrls = readList(data.optJSONArray("cashierUrls"));
        gateWayUrls = readList(data.optJSONArray("gateWayUrls"));
        statUrls = readList(data.optJSONArray("statUrls"));
        configUrls = readList(data.optJSONArray("configUrls"));
        Object interval = data.opt("updateInterval");
        if (interval instanceof JSONObject) {
            updateIntervals = (JSONObject) interval;
        } else if (interval instanceof Number) {
            defaultUpdateInterval = ((Number) interval).longValue();
        }
        configRequired = data.optBoolean("configRequired", true);
        JSONObject preload = data.optJSONObject("preload");
        preloadItems = new ArrayList<>();
        if (preload != null) {
            preloadEnabled = preload.optBoolean("enable", false);
            JSONArray items = preload.optJSONArray("items");
            if (items != null) {
                for (int i = 0; i < items.length(); i++) {
                    JSONObject item = items.optJSONObject(i);
                    if (item != null) {
                        preloadItems.add(new PreloadItem(item.optString("url"), item.optString("md5")));
                    }
                }
            }
        }
        Object config = data.opt("config");
        configText = config == null ? "" : config.toString();
    }

    private static List<String> readList(JSONArray array) {
        List<String> list = new ArrayList<>();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                String value = array.optString(i);
                if (!TextUtils.isEmpty(value)) {
                    list.add(value);
                }
            }
        }
        return list;
    }

    public List<String> getCashierUrls() {
        return cashierUrls;
    }

    public List<String> getGateWayUrls() {
        return gateWayUrls;
    }

    public List<String> getStatUrls() {
        return statUrls;
    }

    /**
     * The config hosts: those of the data that are in the pool, or the whole pool when none is.
     */
    public List<String> getConfigUrls() {
        if (configUrlPool == null) {
            return configUrls;
        }
        List<String> allowed = new ArrayList<>();
        for (String url : configUrls) {
            if (configUrlPool.contains(url)) {
                allowed.add(url);
            }
        }
        return allowed.isEmpty() ? new ArrayList<>(configUrlPool) : allowed;
    }

    public void setConfigUrlPool(List<String> pool) {
        this.configUrlPool = pool;
    }

    /**
     * Seconds between two config updates of the given type.
     */
    public long getUpdateInterval(int type) {
        if (updateIntervals != null && updateIntervals.has(String.valueOf(type))) {
            return updateIntervals.optLong(String.valueOf(type), defaultUpdateInterval);
        }
        return defaultUpdateInterval;
    }

    public boolean isConfigRequired() {
        return configRequired;
    }

    public boolean isPreloadEnabled() {
        return preloadEnabled;
    }

    public List<PreloadItem> getPreloadItems() {
        return preloadItems;
    }

    public String getConfigText() {
        return configText;
    }

    @Override
    public String toString() {
        return "ConfigBean{code=" + code + ", message=" + message + ", data=" + rawData + "}";
    }
}
