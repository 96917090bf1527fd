package com.alrara.mydream11.event;

/**
 * Carries no data: a contest was created or joined, so the contest lists reload.
 */
public class CreateContestEvent {

    public CreateContestEvent() {
    }

}
