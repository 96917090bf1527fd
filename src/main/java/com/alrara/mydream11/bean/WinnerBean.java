package com.alrara.mydream11.bean;

import java.util.List;

/**
 * One prize-breakup option of a private contest: winner is the number of winners, breakups the
 * prize per rank range and select marks the chosen option.
 */
public class WinnerBean {

    public int winner;

    public List<PrizeBean> breakups;

    public int select;

    public int getWinner() {
        return winner;
    }

    public List<PrizeBean> getBreakups() {
        return breakups;
    }

    public int getSelect() {
        return select;
    }

    public void setSelect(int select) {
        this.select = select;
    }
}
