package com.alrara.mydream11.event;

/**
 * The number of contests the user joined in the current match.
 */
public class MyContestsChangeEvent {

    public int count;

    public MyContestsChangeEvent(int count) {
        this.count = count;
    }

}
