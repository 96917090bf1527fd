/*
 * Holds one prize row with a long value and a range from rankBegin to rankEnd; unlike PrizeBean,
 * it has no pct and keeps the amount as a whole number.
 */
package com.alrara.mydream11.bean;

public class PrizeBeanNew {

    public long value;

    public int rankBegin;

    public int rankEnd;

    public long getValue() {
        return value;
    }

    public void setValue(long value) {
        this.value = value;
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
