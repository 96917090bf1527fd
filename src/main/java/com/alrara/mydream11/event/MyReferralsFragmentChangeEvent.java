package com.alrara.mydream11.event;

/**
 * Moves the referrals screen forward to a page or back.
 */
public class MyReferralsFragmentChangeEvent {

    public boolean forward;

    public int position;

    public MyReferralsFragmentChangeEvent(boolean forward, int position) {
        this.forward = forward;
        this.position = position;
    }

}
