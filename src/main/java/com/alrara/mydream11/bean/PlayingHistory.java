/*
 * Holds four int counters, seriesCnt, winCnt, contestCnt and matchCnt, on top of JsonResult; each
 * starts at 0 and changes only through its setter.
 */
package com.alrara.mydream11.bean;

public class PlayingHistory extends JsonResult<PlayingHistory> {

    public int seriesCnt;

    /**
     * No check ties winCnt to contestCnt or matchCnt, so any value that is set is kept as given.
     */
    public int winCnt;

    public int contestCnt;

    public int matchCnt;

    public int getSeriesCnt() {
        return seriesCnt;
    }

    public void setSeriesCnt(int seriesCnt) {
        this.seriesCnt = seriesCnt;
    }

    public int getWinCnt() {
        return winCnt;
    }

    public void setWinCnt(int winCnt) {
        this.winCnt = winCnt;
    }

    public int getContestCnt() {
        return contestCnt;
    }

    public void setContestCnt(int contestCnt) {
        this.contestCnt = contestCnt;
    }

    public int getMatchCnt() {
        return matchCnt;
    }

    public void setMatchCnt(int matchCnt) {
        this.matchCnt = matchCnt;
    }
}
