/*
 * Decides whether the configuration of a given type is due for refresh by comparing the elapsed
 * time since the last saved fetch with the type's interval in the ConfigBean. The interval is
 * given in seconds and converted to milliseconds. Update times are kept in shared preferences
 * under a key built from the build type and the type number, for example
 * "spCloudConfigUpdateTimeProd1".
 */
package shareit.pay.config;

import app.pay.sdk.common.Logger;
import app.util2.SharedPrefs;
import com.paysdk.pay.cloud.preload.model.ConfigBean;

public class UpdateConfigPolicy {
    public static String updateTimeKeyPrefix = "spCloudConfigUpdateTime";
    public ConfigBean configBean;

    public UpdateConfigPolicy(ConfigBean bean) {
        this.configBean = bean;
    }

    public static void saveUpdateTime(int type) {
        SharedPrefs.putLong(getUpdateTimeKey(type), System.currentTimeMillis());
    }

    public static String getUpdateTimeKey(int type) {
        return updateTimeKeyPrefix + SpConfigManager.getBuildType() + type;
    }

    /**
     * For example, an interval of 3600 seconds is 3,600,000 ms, and a save made 10 minutes ago is
     * only 600,000 ms old, so the result is false. With a null bean the interval is 0, so the
     * result is true unless the saved time lies in the future.
     */
    public boolean shouldUpdate(int type) {
        long startTime = SharedPrefs.getLong(getUpdateTimeKey(type));
        long currentTimeMillis = System.currentTimeMillis();
        StringBuilder builder = new StringBuilder().append("type=").append(type).append(" startTime=").append(startTime)
                .append(" currentTime=").append(currentTimeMillis).append(" updateInterval=");
        ConfigBean bean = this.configBean;
        builder.append(bean != null ? bean.getUpdateInterval(type) * 1000L : 0L);
        Logger.d("SPUpdateConfigPolicy", builder.toString());
        ConfigBean currentBean = this.configBean;
        return currentTimeMillis - startTime >= (currentBean != null ? currentBean.getUpdateInterval(type) * 1000L : 0L);
    }
}
