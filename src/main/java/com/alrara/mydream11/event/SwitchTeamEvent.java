package com.alrara.mydream11.event;

/**
 * Carries no data: the joined teams of a contest were switched.
 */
public class SwitchTeamEvent {

    public SwitchTeamEvent() {
    }

}
