package com.alrara.mydream11.event;

/**
 * Carries no data: new notifications were stored.
 */
public class NotificationRefreshEvent {

    public NotificationRefreshEvent() {
    }

}
