/*
 * Shared state for the payment providers: the host activity, the sandbox flag and a payment
 * service that subclasses create lazily. Release drops the activity reference.
 */
package pay.provider;

import android.app.Activity;

import app.pay.service.PayService;

public abstract class AbstractPayProvider implements Releasable {
    public PayService payImpl;
    public boolean sandbox;
    public Activity activity;

    public AbstractPayProvider(Activity activity, boolean sandbox) {
        this.sandbox = sandbox;
        this.activity = activity;
    }

    public void setSandbox(boolean sandbox) {
        this.sandbox = sandbox;
    }

    @Override
    public void release() {
        activity = null;
    }
}
