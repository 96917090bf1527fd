/*
 * Settings handed to a payment service's init: the sandbox flag and the listener that receives
 * outcomes. The nested Builder collects both and copies them into a new instance on build. Values
 * whose setters were never called stay false and null.
 */
package pay.callback;

public class PayParams {
    public boolean sandbox;
    public PayListener listener;

    public boolean isSandbox() {
        return sandbox;
    }

    public PayListener getListener() {
        return listener;
    }

    public static class Builder {
        public boolean sandbox;
        public PayListener listener;

        public Builder setSandbox(boolean sandbox) {
            this.sandbox = sandbox;
            return this;
        }

        public Builder setListener(PayListener listener) {
            this.listener = listener;
            return this;
        }

        public PayParams build() {
            PayParams params = new PayParams();
            params.sandbox = this.sandbox;
            params.listener = this.listener;
            return params;
        }
    }
}
