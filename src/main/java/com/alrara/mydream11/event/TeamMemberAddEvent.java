/*
 * Carries a role string and the list item position of the member being added.
 */
package com.alrara.mydream11.event;

public class TeamMemberAddEvent {

    public String role;

    public int itemPosition;

    public TeamMemberAddEvent(String role, int itemPosition) {
        this.role = role;
        this.itemPosition = itemPosition;
    }
}
