/*
 * Holds one prize row: pct and award as doubles plus a rank range from rankBegin to rankEnd, with
 * no base class.
 */
package com.alrara.mydream11.bean;

public class PrizeBean {

    public double pct;

    public double award;

    /**
     * Nothing here checks that rankBegin is at most rankEnd, so callers must keep the range
     * ordered.
     */
    public int rankBegin;

    public int rankEnd;

    public double getPct() {
        return pct;
    }

    public void setPct(double pct) {
        this.pct = pct;
    }

    public double getAward() {
        return award;
    }

    public void setAward(double award) {
        this.award = award;
    }

    public int getRankBegin() {
        return rankBegin;
    }

    public void setRankBegin(int rankBegin) {
        this.rankBegin = rankBegin;
    }

    public int getRankEnd() {
        return rankEnd;
    }

    public void setRankEnd(int rankEnd) {
        this.rankEnd = rankEnd;
    }
}
