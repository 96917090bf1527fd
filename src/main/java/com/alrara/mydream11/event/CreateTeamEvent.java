/*
 * Carries a team id and a contest id, plus a flag saying whether the contest should be joined.
 */
package com.alrara.mydream11.event;

public class CreateTeamEvent {

    public long teamId;
    public long contestId;
    public boolean joinContest;

    public CreateTeamEvent(long teamId, long contestId, boolean joinContest) {
        this.teamId = teamId;
        this.contestId = contestId;
        this.joinContest = joinContest;
    }


}
