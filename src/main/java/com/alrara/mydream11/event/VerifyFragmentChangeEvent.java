package com.alrara.mydream11.event;

/**
 * Moves the verify-account screen forward to a page or back. data is the phone number for the
 * code page.
 */
public class VerifyFragmentChangeEvent {

    public boolean forward;

    public int position;

    public Object data;

    public VerifyFragmentChangeEvent(boolean forward, int position) {
        this.forward = forward;
        this.position = position;
    }

}
