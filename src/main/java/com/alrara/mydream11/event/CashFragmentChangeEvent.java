package com.alrara.mydream11.event;

/**
 * Moves the balance screen forward to a page or back. data carries the page argument: a Double
 * balance for add cash, a String e-mail for the statement page.
 */
public class CashFragmentChangeEvent {

    public boolean forward;

    public int position;

    public Object data;

    public CashFragmentChangeEvent(boolean forward, int position) {
        this.forward = forward;
        this.position = position;
    }

}
