/*
 * Empty callback bodies, so a subclass overrides only the outcomes it needs.
 */
package pay.callback;

public abstract class PayListenerAdapter {
    public void onCancel() {
    }

    public void onPending(String msg) {
    }

    public void onError() {
    }

    public void onFailure() {
    }

    public void onSuccess() {
    }
}
