package sdk.base.pay.core.stats;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds the extra fields of a stats event.
 */
public class StatsParamsBuilder {
    private final Map<String, String> params = new HashMap<>();

    public StatsParamsBuilder setOrderId(String orderId) {
        params.put("order_id", orderId == null ? "" : orderId);
        return this;
    }

    public StatsParamsBuilder setDuration(long duration) {
        params.put("duration", String.valueOf(duration));
        return this;
    }

    public Map<String, String> build() {
        return new HashMap<>(params);
    }
}
