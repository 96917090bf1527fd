package sdk.base.pay.manager.impl;

import com.talnero.paysdk.pay.entry.SPMerchantParam;
import com.talnero.paysdk.pay.entry.SPPayCallback;

/**
 * One cashier payment in progress: the merchant's parameters and the callback that gets its
 * outcome, registered with PayManager while the cashier screen is open.
 */
public class PayTask {
    private SPMerchantParam param;
    private SPPayCallback callback;

    public void setParam(SPMerchantParam param) {
        this.param = param;
    }

    public SPMerchantParam getParam() {
        return param;
    }

    public void setCallback(SPPayCallback callback) {
        this.callback = callback;
    }

    /**
     * Hands the outcome to the callback once; later calls are ignored.
     */
    public synchronized void finish(int resultCode, String message) {
        SPPayCallback cb = callback;
        callback = null;
        if (cb != null) {
            cb.onResult(resultCode, param != null ? param.getOrderId() : null, message,
                    param != null ? param.getExtra() : null);
        }
    }
}
