package org.network.core;

/**
 * Holds the process-wide network settings given at start-up.
 */
public class NetworkManager {
    public static NetworkManager instance = new NetworkManager();

    public NetworkConfig config;

    public static NetworkManager getInstance() {
        return instance;
    }

    public void init(NetworkConfig config) {
        this.config = config;
    }
}
