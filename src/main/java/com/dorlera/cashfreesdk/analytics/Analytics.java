package com.dorlera.cashfreesdk.analytics;

/**
 * The checkout's analytics events.
 */
public class Analytics {

    public enum Event {
        OTP_UI_SHOWN,
        OTP_RECEIVED,
        OTP_UI_SUBMITTED,
        OTP_UI_CANCELLED
    }
}
