package com.alrara.mydream11.event;

/**
 * Moves the login screen forward to a page or back. data is the phone number for the code page
 * and type the login type it runs with.
 */
public class LoginFragmentChangeEvent {

    public boolean forward;

    public int position;

    public Object data;

    public int type;

    public LoginFragmentChangeEvent(boolean forward, int position) {
        this.forward = forward;
        this.position = position;
    }

}
