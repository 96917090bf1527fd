package com.alrara.mydream11.bean;

import java.util.List;

/**
 * The prize-breakup options for a private contest of contestSize teams and prizePool. The contest
 * name, entry fee and multi-entry flag are set on the client before the contest is created.
 */
public class WinnerList extends JsonResult<WinnerList> {

    public String contestName;

    public int contestSize;

    public int prizePool;

    public double entry;

    public boolean multi;

    public List<WinnerBean> items;

    public String getContestName() {
        return contestName;
    }

    public void setContestName(String contestName) {
        this.contestName = contestName;
    }

    public int getContestSize() {
        return contestSize;
    }

    public void setContestSize(int contestSize) {
        this.contestSize = contestSize;
    }

    public int getPrizePool() {
        return prizePool;
    }

    public void setPrizePool(int prizePool) {
        this.prizePool = prizePool;
    }

    public double getEntry() {
        return entry;
    }

    public void setEntry(double entry) {
        this.entry = entry;
    }

    public boolean isMulti() {
        return multi;
    }

    public void setMulti(boolean multi) {
        this.multi = multi;
    }

    public List<WinnerBean> getItems() {
        return items;
    }
}
