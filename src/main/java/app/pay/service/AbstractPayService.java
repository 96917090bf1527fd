/*
 * Holds the activity, listener and sandbox flag shared by the provider services, gives no-op
 * defaults for the three order setters, and turns error messages into PayError callbacks.
 */
package app.pay.service;

import android.app.Activity;

import app.pay.api.CardInfo;
import app.pay.api.PayOrderInfo;
import app.pay.api.PaytmOrder;
import pay.callback.PayListener;
import pay.callback.PayParams;

import app.payment.model.PayError;

public abstract class AbstractPayService implements PayService {

    public Activity activity;
    public PayListener listener;
    public boolean testMode = false;

    @Override
    public void init(Activity activity, PayParams params) {
        this.activity = activity;
        // Null params leave testMode false and listener null, so reportError then does nothing.
        if (params != null) {
            testMode = params.isSandbox();
            listener = params.getListener();
        }
    }

    @Override
    public void setPaytmOrder(PaytmOrder order) {

    }

    @Override
    public void setPayermaxOrder(PayOrderInfo order) {

    }

    @Override
    public void setOrderResponse(CardInfo response) {

    }

    public void reportError(String msg, int type) {
        if (listener != null) {
            listener.onError(new PayError(type, msg));
        }
    }

    @Override
    public void release() {
        // After release, subclass starts fail their activity check and reportError stays silent.
        activity = null;
        listener = null;
    }
}
