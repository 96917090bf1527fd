package com.alrara.mydream11.event;

/**
 * The result of a payment: state 0, 1, 2 or 3 as set by the balance screen.
 */
public class RechargeEvent {

    public int state;

    public RechargeEvent(int state) {
        this.state = state;
    }

}
