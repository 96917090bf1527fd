/*
 * Holds a boolean m, long matchId and contestId, a double entry and an int contestType on top of
 * JsonResult, with one plain accessor pair for each field.
 */
package com.alrara.mydream11.bean;

public class PrivateContest extends JsonResult<PrivateContest> {

    public boolean m;

    public long matchId;

    public long contestId;

    public double entry;

    /**
     * A bare int; this class defines no named values for it, so its meanings live with callers.
     */
    public int contestType;

    public boolean isM() {
        return m;
    }

    public void setM(boolean m) {
        this.m = m;
    }

    public long getMatchId() {
        return matchId;
    }

    public void setMatchId(long matchId) {
        this.matchId = matchId;
    }

    public long getContestId() {
        return contestId;
    }

    public void setContestId(long contestId) {
        this.contestId = contestId;
    }

    public double getEntry() {
        return entry;
    }

    public void setEntry(double entry) {
        this.entry = entry;
    }

    public int getContestType() {
        return contestType;
    }

    public void setContestType(int contestType) {
        this.contestType = contestType;
    }
}
