package com.alrara.mydream11.event;

/**
 * Sent after a mobile number has been bound (bind true) or entered for binding (bind false).
 */
public class BindPhoneEvent {

    public String mobile;

    public boolean bind;

    public BindPhoneEvent(String mobile, boolean bind) {
        this.mobile = mobile;
        this.bind = bind;
    }

}
