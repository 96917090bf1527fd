package com.alrara.mydream11.event;

/**
 * Carries no data: the main screen received a new intent.
 */
public class MainNewIntentEvent {

    public MainNewIntentEvent() {
    }

}
