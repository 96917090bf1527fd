/*
 * Signals a forward or backward move to a coupons page position; NORMAL is 0 and INACTVE is 1.
 */
package com.alrara.mydream11.event;

public class CouponsFragmentChangeEvent {

    public boolean forward;
    public int position;

    public static final int NORMAL = 0;
    public static final int INACTVE = 1;

    public CouponsFragmentChangeEvent(boolean forward, int position) {
        this.forward = forward;
        this.position = position;
    }

}
