package com.alrara.mydream11.event;

/**
 * Tells the home and my-matches pages which ball-type tab (cricket, football, basketball) is
 * selected.
 */
public class BallPositionChangeEvent {

    public int position;

    public BallPositionChangeEvent(int position) {
        this.position = position;
    }

}
