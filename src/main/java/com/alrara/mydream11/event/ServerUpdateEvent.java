package com.alrara.mydream11.event;

/**
 * Carries no data: the server is being updated.
 */
public class ServerUpdateEvent {

    public ServerUpdateEvent() {
    }

}
