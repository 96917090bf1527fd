package sdk.base.pay.manager.impl;

import com.talnero.paysdk.pay.entry.SPInitInterface;

/**
 * Holds the host's SPInitInterface: the device and location answers and the receiver of the
 * SDK's stats events.
 */
public class SdkHelper {
    private static final SdkHelper INSTANCE = new SdkHelper();

    private volatile SPInitInterface initInterface;

    public static SdkHelper getInstance() {
        return INSTANCE;
    }

    public void setInitInterface(SPInitInterface initInterface) {
        this.initInterface = initInterface;
    }

    public SPInitInterface getInitInterface() {
        return initInterface;
    }

    /**
     * The receiver of the stats events: the host's SPInitInterface, or null.
     */
    public SPInitInterface getStatsCallback() {
        return initInterface;
    }
}
