/*
 * Carries the debug flag and the payment result listener into PayService. The Builder collects
 * both values through chained setters, and build copies them into a new PayConfig; a value left
 * unset comes out as false or null.
 */
package app.pay.bridge;

/**
 * 支付配置, 需要传递一些配置参数
 */
public class PayConfig {
    public boolean debugMode;
    public PayResultListener listener;

    public PayConfig() {

    }

    public boolean isDebugMode() {
        return debugMode;
    }

    public PayResultListener getListener() {
        return listener;
    }

    public static class Builder {
        public boolean debugMode;
        public PayResultListener listener;

        /**
         * Each build returns a fresh object, so one Builder can produce several configs.
         */
        public PayConfig build() {
            PayConfig payConfig = new PayConfig();
            payConfig.debugMode = this.debugMode;
            payConfig.listener = this.listener;
            return payConfig;
        }

        public Builder setDebugMode(boolean debugModeVal) {
            this.debugMode = debugModeVal;
            return this;
        }

        public Builder setListener(PayResultListener listenerVal) {
            this.listener = listenerVal;
            return this;
        }
    }

}
