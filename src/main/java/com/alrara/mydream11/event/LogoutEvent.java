package com.alrara.mydream11.event;

/**
 * Carries no data: the session has ended.
 */
public class LogoutEvent {

    public LogoutEvent() {
    }

}
