/*
 * Loads the cached cloud payment configuration from SpConfigStore into a ConfigBean and copies its
 * URL lists into SpConfigManager. initConfig can also refresh that configuration on a background
 * task. A refresh happens only when UpdateConfigPolicy says the interval for the given type has
 * passed. It then moves the config URL index held by SpConfigManager from one URL to the next
 * until a response carries a code or each URL has had one try. Any new data and the index that
 * answered are stored, and the configuration is loaded again. After a refresh, or a skipped one,
 * resource preloading starts if the configuration allows it.
 */
package shareit.pay.config;

import android.text.TextUtils;

import com.paysdk.base.request.RequestFactory;
import app.tinker.AppContextHolder;
import app.pay.sdk.common.Logger;
import com.paysdk.pay.cloud.net.ConfigService;
import app.net.api.HttpResult;
import app.preload.PreloadManager;
import com.paysdk.pay.cloud.preload.model.ConfigBean;
import com.paysdk.pay.cloud.preload.model.ConfigRequest;
import com.paysdk.pay.util.NetUtils;
import com.talnero.common.utils.TaskHelper;

import java.util.List;

public class SpConfigHelper {
    /**
     * Lazily created singleton. The field is volatile so that the double-checked locking in
     * getInstance never hands another thread a half-built object.
     */
    public static volatile SpConfigHelper instance;
    /**
     * Copied from SpConfigManager when the object is built, and copied again at the start of each
     * background refresh. prefixKey appends it, so a change of build type reaches the store keys
     * only after that refresh.
     */
    public String buildType = SpConfigManager.getBuildType();
    public ConfigBean configBean;
    public UpdateConfigPolicy updatePolicy;

    /**
     * loadConfig runs first, so configBean and updatePolicy are never null once the constructor
     * returns.
     */
    public SpConfigHelper() {
        loadConfig();
        PreloadManager.getInstance();
        StringBuilder builder = new StringBuilder().append("SPConfigHelper configBean ");
        builder.append(this.configBean != null ? this.configBean.toString() : "null");
        Logger.d("SPConfigHelper", builder.toString());
    }

    public static SpConfigHelper getInstance() {
        if (instance == null) {
            synchronized (SpConfigHelper.class) {
                if (instance == null) {
                    instance = new SpConfigHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Always replaces configBean and updatePolicy with new objects, even when nothing is stored.
     * The policy therefore always judges intervals against the bean that was just parsed.
     */
    private void loadConfig() {
        String configValue = SpConfigStore.getConfigValue(prefixKey("spCloudConfig"));
        this.configBean = new ConfigBean();
        this.configBean.parse(configValue);
        this.updatePolicy = new UpdateConfigPolicy(this.configBean);
        // getConfigInt falls back to 0 when the stored index is missing or is not a number.
        int configInt = SpConfigStore.getConfigInt(prefixKey("spCloudConfigUrlIndex"), 0);
        Logger.d("SPConfigHelper", "read configUrlIndex=" + configInt);
        // SpConfigManager's lists are replaced only when a stored configuration exists. Its
        // setters also ignore null or empty lists, so the built-in defaults survive a
        // configuration that lacks them.
        if (!TextUtils.isEmpty(configValue)) {
            this.configBean.setConfigUrlPool(SpConfigManager.getInstance().getConfigUrlPool());
            SpConfigManager.getInstance().setCashierUrls(this.configBean.getCashierUrls());
            SpConfigManager.getInstance().setGateWayUrls(this.configBean.getGateWayUrls());
            SpConfigManager.getInstance().setStatUrls(this.configBean.getStatUrls());
            SpConfigManager.getInstance().setConfigUrls(this.configBean.getConfigUrls());
        }
        // setConfigUrlIndex ignores an index outside the current config URL list, so a stale
        // stored index leaves the previous index in place.
        SpConfigManager.getInstance().setConfigUrlIndex(configInt);
    }

    /**
     * Preloading is driven by the current bean. Because loadConfig never leaves the bean null, the
     * null test only matters for a caller that runs before construction has finished.
     */
    private void startPreloadIfEnabled() {
        ConfigBean bean = this.configBean;
        if (bean == null || !bean.isPreloadEnabled()) {
            Logger.d("SPConfigHelper", "startPreload disable preload");
        } else {
            PreloadManager.getInstance().preloadResources(this.configBean);
        }
    }

    /**
     * Returns an empty string rather than null when there is no bean.
     */
    public String getConfigText() {
        ConfigBean bean = this.configBean;
        return bean != null ? bean.getConfigText() : "";
    }

    public ConfigBean getConfigBean() {
        return this.configBean;
    }

    /**
     * Schedules the refresh on TaskHelper after the given delay. The type selects both the update
     * interval and the update-time key that UpdateConfigPolicy reads and writes.
     */
    public void initConfig(long delay, final int type) {
        Logger.d("SPConfigHelper", "init config tid＝" + Thread.currentThread().getId() + " type=" + type);
        TaskHelper.submit(new TaskHelper.Task2() {

            // An exception that escapes run2 outside the inner try, for example from loadConfig or
            // shouldUpdate, ends up here and is dropped without any log.
            @Override
            public void onError(Exception exception) {
            }

            @Override
            public void run2() throws Exception {
                // Refreshes the build type and reloads before anything else, so prefixKey, the
                // policy and the URL lists all reflect the current build type and the latest
                // stored values.
                SpConfigHelper.this.buildType = SpConfigManager.getBuildType();
                SpConfigHelper.this.loadConfig();
                Logger.d("SPConfigHelper", "getConfig configBean " + (SpConfigHelper.this.configBean != null ? SpConfigHelper.this.configBean.toString() : "null"));
                // Without a network the task returns before the policy check, so preloading is not
                // started on this run.
                if (!NetUtils.isNetworkAvailable(AppContextHolder.get())) {
                    Logger.d("SPConfigHelper", "network is no available");
                    return;
                }
                boolean keepTrying = true;
                if (!SpConfigHelper.this.updatePolicy.shouldUpdate(type)) {
                    Logger.d("SPConfigHelper", "doesn't need config");
                    SpConfigHelper.this.startPreloadIfEnabled();
                    return;
                }
                Logger.d("SPConfigHelper", "start get config tid=" + Thread.currentThread().getId());
                // The shown code only changes this shared index;
                // SpConfigManager.getUrl("configUrl") is the method that reads it.
                int startIndex = SpConfigManager.getInstance().getConfigUrlIndex();
                List<String> configUrls = SpConfigManager.getInstance().getConfigUrls();
                // The index can point past the end when the URL list was replaced by a shorter
                // one. It is reset to 0 here so that the loop's stop test compares against a valid
                // start. When the list is null, the index is kept, moveToNextUrl returns it
                // unchanged, and the loop stops after one try.
                if (configUrls != null && startIndex > configUrls.size() - 1) {
                    startIndex = 0;
                    SpConfigManager.getInstance().setConfigUrlIndex(startIndex);
                }
                int configUrlIndex = startIndex;
                // Try the config urls in turn until one answers or the start index comes round again.
                while (keepTrying) {
                    try {
                        ConfigRequest request = new ConfigRequest();
                        RequestFactory factory = RequestFactory.create(AppContextHolder.get());
                        request.setDeviceId(factory.deviceId);
                        request.setAppId(factory.appId);
                        // A null result makes getData throw. The catch block then moves on to the
                        // next URL, just as it does for any other exception.
                        HttpResult result = ConfigService.getConfig(request);
                        ConfigBean bean = (ConfigBean) request.parseResponse(result.getData());
                        // An empty code is treated as a transport failure and the next URL is
                        // tried. Any non-empty code, whether success or business error, ends the
                        // loop and records the update time.
                        if (!TextUtils.isEmpty(bean.getCode())) {
                            if (bean.isSuccess()) {
                                if (bean.hasConfigData()) {
                                    // Saves the raw data together with the index that answered,
                                    // then reloads. This pushes the new URL lists into
                                    // SpConfigManager and rebuilds the policy with the new
                                    // intervals.
                                    SpConfigStore.putConfig(SpConfigHelper.this.prefixKey("spCloudConfig"), bean.getRawData().toString());
                                    SpConfigStore.putConfig(SpConfigHelper.this.prefixKey("spCloudConfigUrlIndex"), configUrlIndex + "");
                                    SpConfigHelper.this.loadConfig();
                                } else {
                                    SpConfigStore.getConfigValue(SpConfigHelper.this.prefixKey("spCloudConfig"));
                                    SpConfigStore.getConfigValue(SpConfigHelper.this.prefixKey("spCloudConfigUrlIndex"));
                                }
                                Logger.d("SPConfigHelper", "get config success: " + bean.toString());
                            } else {
                                Logger.d("SPConfigHelper", "get config biz error. " + bean.toString());
                            }
                            // This also runs on a business error, so the next refresh of this type
                            // waits a full interval.
                            UpdateConfigPolicy.saveUpdateTime(type);
                        } else {
                            // With two URLs and a start of 0, a failure at 0 moves to 1 and the
                            // loop continues. A failure at 1 moves back to 0, which equals the
                            // start, so the loop stops. Each URL is therefore tried at most once.
                            configUrlIndex = SpConfigHelper.this.moveToNextUrl(configUrlIndex);
                            Logger.d("SPConfigHelper", "get config failed. nextIndex: " + configUrlIndex + " msg: " + (result != null ? result.toString() : "unknown error"));
                            if (configUrlIndex != startIndex) {
                                continue;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        configUrlIndex = SpConfigHelper.this.moveToNextUrl(configUrlIndex);
                        Logger.d("SPConfigHelper", "get config failed for exception. nextIndex: " + configUrlIndex + " msg: " + e.getMessage());
                        if (configUrlIndex != startIndex) {
                            continue;
                        }
                    }
                    // Reached after any response with a code, or after the index has come back
                    // round to the start.
                    keepTrying = false;
                }
                Logger.d("SPConfigHelper", "getConfig finish");
                SpConfigHelper.this.startPreloadIfEnabled();
            }
        }, delay);
    }

    /**
     * Wraps to the next position and stores it in SpConfigManager. An index already past the end
     * becomes 0, and a null or empty list leaves the index unchanged. For example, with 3 URLs, 2
     * becomes 0 and 5 becomes 0.
     */
    private int moveToNextUrl(int index) {
        List<String> configUrls = SpConfigManager.getInstance().getConfigUrls();
        if (configUrls != null && configUrls.size() > 0) {
            index = index > configUrls.size() - 1 ? 0 : (index + 1) % configUrls.size();
        }
        SpConfigManager.getInstance().setConfigUrlIndex(index);
        return index;
    }

    /**
     * For example, "spCloudConfig" with build type "Prod" gives "spCloudConfigProd".
     */
    private String prefixKey(String key) {
        return key + this.buildType;
    }
}
