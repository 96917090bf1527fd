package com.alrara.mydream11.event;

/**
 * Carries no data: the user has logged in.
 */
public class LoginEvent {

    public LoginEvent() {
    }

}
