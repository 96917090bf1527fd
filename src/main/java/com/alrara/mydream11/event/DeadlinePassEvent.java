/*
 * An empty marker event with no fields; its type alone is the signal.
 */
package com.alrara.mydream11.event;

public class DeadlinePassEvent {

    public DeadlinePassEvent() {
    }

}
