package com.alrara.mydream11.event;

/**
 * Asks the contest lobby to show the tab at position.
 */
public class ContestsNormalFragmentChangeEvent {

    public int position;

    public ContestsNormalFragmentChangeEvent(int position) {
        this.position = position;
    }

}
