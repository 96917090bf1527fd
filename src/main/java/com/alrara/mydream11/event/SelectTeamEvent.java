/*
 * Pairs an array of team ids with a contest id; the constructor keeps a reference to the caller's
 * array rather than a copy.
 */
package com.alrara.mydream11.event;

public class SelectTeamEvent {

    public long[] teamIds;

    public long contestId;

    public SelectTeamEvent(long[] teamIds, long contestId) {
        this.teamIds = teamIds;
        this.contestId = contestId;
    }
}
