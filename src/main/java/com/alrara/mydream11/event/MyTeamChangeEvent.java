package com.alrara.mydream11.event;

/**
 * The number of teams the user has in the current match.
 */
public class MyTeamChangeEvent {

    public int count;

    public MyTeamChangeEvent(int count) {
        this.count = count;
    }

}
