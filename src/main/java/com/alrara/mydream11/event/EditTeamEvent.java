/*
 * Holds a single team id to identify the team being edited.
 */
package com.alrara.mydream11.event;

public class EditTeamEvent {

    public long teamId;

    public EditTeamEvent(long teamId) {
        this.teamId = teamId;
    }


}
