package org.network.core;

/**
 * Network settings handed to NetworkManager at start-up: the timeout in milliseconds and the debug
 * flag.
 */
public class NetworkConfig {
    public final long timeout;
    public final boolean debug;

    public NetworkConfig(Builder builder) {
        this.timeout = builder.timeout;
        this.debug = builder.debug;
    }

    public static class Builder {
        public long timeout;
        public boolean debug;

        public Builder setTimeout(long timeout) {
            this.timeout = timeout;
            return this;
        }

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public NetworkConfig build() {
            return new NetworkConfig(this);
        }
    }
}
