/*
 * Carries an int type; TYPE_TOP_PRIZE, with value 0, is the only value defined here.
 */
package com.alrara.mydream11.event;

public class GotoContestEvent {

    public static final int TYPE_TOP_PRIZE = 0;

    public int type;

    public GotoContestEvent(int type) {
        this.type = type;
    }
}
