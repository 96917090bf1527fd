package sdk.base.pay.core.stats;

import android.content.Context;
import android.util.Log;

import com.talnero.paysdk.pay.entry.SPInitInterface;

import java.util.HashMap;
import java.util.Map;

import sdk.base.pay.manager.impl.SdkHelper;

/**
 * Reports the SDK's stats events (event name, page path, extra fields) to the host's stats
 * receiver (SdkHelper.getStatsCallback) and to the log.
 */
public class StatsTracker {
    private static final String TAG = "SPStats";
    private static final StatsTracker INSTANCE = new StatsTracker();

    public static StatsTracker getInstance() {
        return INSTANCE;
    }

    public void track(Context context, String event, String path, Map<String, String> extras) {
        HashMap<String, String> params = new HashMap<>();
        if (extras != null) {
            params.putAll(extras);
        }
        params.put("path", path);
        Log.d(TAG, event + " " + params);
        SPInitInterface receiver = SdkHelper.getInstance().getStatsCallback();
        if (receiver != null) {
            try {
                receiver.onEvent(context, event, params);
            } catch (Exception ignored) {
            }
        }
    }
}
