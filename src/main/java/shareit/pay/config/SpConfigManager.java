/*
 * Keeps the gateway, cashier, statistics and config URL lists, each kept per build type name,
 * together with one selection index per kind. The build type is static and shared by every getter
 * and setter that does not take a type. The constructor fills built-in "Test" and "Prod" entries.
 * SpConfigHelper then overwrites the entries for the current build type with lists from the stored
 * configuration, and moves configUrlIndex while it tries config URLs. getUrlForBuildType picks the
 * entry at the kind's index, or the first entry when that index is out of range.
 */
package shareit.pay.config;

import android.text.TextUtils;
import android.util.Log;

import app.pay.sdk.common.Logger;
import com.paysdk.pay.cloud.preload.model.ConfigBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SpConfigManager {
    /**
     * Defaults to "Prod". Only "Test" and "Prod" have built-in lists, so any other name yields
     * empty URLs until lists are set for it.
     */
    public static String buildType = "Prod";
    /**
     * Volatile so that the double-checked locking in getInstance publishes only a fully
     * initialised manager.
     */
    public static volatile SpConfigManager instance;
    public int cashierUrlIndex = 0;
    public Map<String, List<String>> cashierUrls = new HashMap();
    /**
     * Holds the config URLs as set by initDefaults or setUrls. configUrls can instead be replaced
     * from the remote configuration, while the pool keeps these lists.
     */
    public Map<String, List<String>> configUrlPool = new HashMap();
    public int configUrlIndex = 0;
    public Map<String, List<String>> configUrls = new HashMap();
    public int gateWayIndex = 0;
    public Map<String, List<String>> gateWayUrls = new HashMap();
    public int statUrlIndex = 0;
    public Map<String, List<String>> statUrls = new HashMap();

    public SpConfigManager() {
        initDefaults();
    }

    public static String getBuildType() {
        return buildType;
    }

    public static SpConfigManager getInstance() {
        if (instance == null) {
            synchronized (SpConfigManager.class) {
                if (instance == null) {
                    instance = new SpConfigManager();
                }
            }
        }
        return instance;
    }

    /**
     * Null-safe and case-sensitive, so "prod" counts as not Prod.
     */
    public static boolean isProd() {
        String type = buildType;
        return type != null && type.equals("Prod");
    }

    /**
     * Changing the type also switches which map entries the single-argument getters and setters
     * use. It sets the Logger level to one value for "Prod" and another for every other name.
     * SpConfigHelper picks the new type up only on its next initConfig run.
     */
    public static void setBuildType(String type) {
        buildType = type;
        if (isProd()) {
            Logger.setLevel(5);
        } else {
            Logger.setLevel(2);
        }
    }

    public int getConfigUrlIndex() {
        return this.configUrlIndex;
    }

    /**
     * Returns null, not an empty list, when the current build type has no pool.
     */
    public List<String> getConfigUrlPool() {
        if (this.configUrlPool.containsKey(getBuildType())) {
            return this.configUrlPool.get(getBuildType());
        }
        return null;
    }

    /**
     * May return null for a build type with no entry; SpConfigHelper checks for that before using
     * the size.
     */
    public List<String> getConfigUrls() {
        return this.configUrls.get(buildType);
    }

    public void initConfig(long delay, int type) {
        SpConfigHelper.getInstance().initConfig(delay, type);
    }

    /**
     * Each map is filled only while it is empty, so calling this again never overwrites lists that
     * were set later.
     */
    public void initDefaults() {
        if (this.gateWayUrls.size() == 0) {
            ArrayList testUrls = new ArrayList();
            testUrls.add("https://pay-gate-uat.checkout-one.example/aggregate-pay-gate/");
            this.gateWayUrls.put("Test", testUrls);
            ArrayList prodUrls = new ArrayList();
            prodUrls.add("https://pay-gate.checkout-one.example/aggregate-pay-gate/");
            this.gateWayUrls.put("Prod", prodUrls);
        }
        if (this.cashierUrls.size() == 0) {
            ArrayList testUrls = new ArrayList();
            testUrls.add("https://cashier-uat.checkout-one.example/index.html#/");
            this.cashierUrls.put("Test", testUrls);
            ArrayList prodUrls = new ArrayList();
            prodUrls.add("https://cashier.checkout-one.example/index.html#/");
            this.cashierUrls.put("Prod", prodUrls);
        }
        if (this.statUrls.size() == 0) {
            ArrayList testUrls = new ArrayList();
            testUrls.add("https://pay-gate-uat.checkout-one.example/aggregate-pay-gate/");
            this.statUrls.put("Test", testUrls);
            ArrayList prodUrls = new ArrayList();
            prodUrls.add("https://report.checkout-one.example/aggregate-pay-gate/");
            this.statUrls.put("Prod", prodUrls);
        }
        if (this.configUrlPool.size() == 0) {
            ArrayList testUrls = new ArrayList();
            testUrls.add("https://pay-gate-uat.checkout-one.example/aggregate-pay-gate/");
            testUrls.add("https://pay-gate-uat.checkout-two.example/aggregate-pay-gate/");
            this.configUrlPool.put("Test", testUrls);
            ArrayList prodUrls = new ArrayList();
            prodUrls.add("https://pay-gate.checkout-one.example/aggregate-pay-gate/");
            prodUrls.add("https://pay-gate.checkout-two.example/aggregate-pay-gate/");
            this.configUrlPool.put("Prod", prodUrls);
        }
        if (this.configUrls.size() == 0) {
            // The lists are copied, so later changes to a configUrls list do not alter the pool
            // lists.
            this.configUrls.put("Test", new ArrayList(this.configUrlPool.get("Test")));
            this.configUrls.put("Prod", new ArrayList(this.configUrlPool.get("Prod")));
        }
    }

    /**
     * Defaults to true when no bean is available.
     */
    public boolean isConfigRequired() {
        ConfigBean configBean = SpConfigHelper.getInstance().getConfigBean();
        if (configBean != null) {
            return configBean.isConfigRequired();
        }
        return true;
    }

    public void setCashierUrls(List<String> list) {
        if (list != null && list.size() > 0) {
            this.cashierUrls.put(buildType, list);
        }
    }

    /**
     * An index that is negative, or not below the size of the current config URL list, is ignored
     * silently. The same happens when no list exists, and the old index is kept in both cases.
     */
    public void setConfigUrlIndex(int index) {
        if (this.configUrls.get(buildType) != null && index >= 0 && index < this.configUrls.get(buildType).size()) {
            this.configUrlIndex = index;
        }
    }

    /**
     * Null or empty lists are ignored, so an incomplete remote configuration cannot clear the
     * current URLs. The same holds for the other three list setters.
     */
    public void setConfigUrls(List<String> list) {
        if (list != null && list.size() > 0) {
            this.configUrls.put(buildType, list);
        }
    }

    public void setGateWayUrls(List<String> list) {
        if (list != null && list.size() > 0) {
            this.gateWayUrls.put(buildType, list);
        }
    }

    public void setStatUrls(List<String> list) {
        if (list != null && list.size() > 0) {
            this.statUrls.put(buildType, list);
        }
    }

    /**
     * Wraps a single URL in a list; an empty type or URL is ignored.
     */
    public void setUrl(String urlKey, String type, String url) {
        if (!TextUtils.isEmpty(type) && !TextUtils.isEmpty(url)) {
            ArrayList urls = new ArrayList();
            urls.add(url);
            setUrls(urlKey, type, urls);
        }
    }

    /**
     * Unlike the list setters, this writes to an explicit build type. A "configUrl" update sets
     * both configUrls and the pool to the same list. An unknown key is ignored.
     */
    public void setUrls(String urlKey, String type, List<String> list) {
        if (!TextUtils.isEmpty(type) && list != null && list.size() != 0) {
            if ("gateWay".equals(urlKey)) {
                this.gateWayUrls.put(type, list);
            } else if ("cashierUrl".equals(urlKey)) {
                this.cashierUrls.put(type, list);
            } else if ("statUrl".equals(urlKey)) {
                this.statUrls.put(type, list);
            } else if ("configUrl".equals(urlKey)) {
                this.configUrls.put(type, list);
                this.configUrlPool.put(type, list);
            }
        }
    }

    public String getUrl(String urlKey) {
        return getUrlForBuildType(urlKey, buildType);
    }

    /**
     * The same index serves every build type. For example, with configUrlIndex 1, a two-entry list
     * returns its second URL, while a one-entry list falls back to its first. An unknown key, or a
     * type with no entry, returns an empty string.
     */
    public String getUrlForBuildType(String urlKey, String type) {
        if (type == null) {
            Log.e("SPConfigManager", "The buildType is null. You must set the value of SPBuildType .");
            return "";
        }
        if ("gateWay".equals(urlKey)) {
            if (this.gateWayUrls.containsKey(type)) {
                List<String> urls = this.gateWayUrls.get(type);
                if (urls.size() <= 0) {
                    return "";
                }
                int index = this.gateWayIndex;
                if (index < 0 || index >= urls.size()) {
                    return urls.get(0);
                }
                return urls.get(this.gateWayIndex);
            }
        } else if ("cashierUrl".equals(urlKey)) {
            if (this.cashierUrls.containsKey(type)) {
                List<String> urls = this.cashierUrls.get(type);
                if (urls.size() <= 0) {
                    return "";
                }
                int index = this.cashierUrlIndex;
                if (index < 0 || index >= urls.size()) {
                    return urls.get(0);
                }
                return urls.get(this.cashierUrlIndex);
            }
        } else if ("statUrl".equals(urlKey)) {
            if (this.statUrls.containsKey(type)) {
                List<String> urls = this.statUrls.get(type);
                if (urls.size() <= 0) {
                    return "";
                }
                int index = this.statUrlIndex;
                if (index < 0 || index >= urls.size()) {
                    return urls.get(0);
                }
                return urls.get(this.statUrlIndex);
            }
        } else if ("configUrl".equals(urlKey) && this.configUrls.containsKey(type)) {
            List<String> urls = this.configUrls.get(type);
            if (urls.size() <= 0) {
                return "";
            }
            int index = this.configUrlIndex;
            if (index < 0 || index >= urls.size()) {
                return urls.get(0);
            }
            return urls.get(this.configUrlIndex);
        }
        return "";
    }
}
