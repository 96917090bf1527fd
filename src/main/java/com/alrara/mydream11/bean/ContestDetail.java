/*
 * Carries one contest's detail as a result object: the contest itself plus two separate prize
 * lists, prizes and dprizes, each with its own getter and setter.
 */
package com.alrara.mydream11.bean;

import java.util.List;

/**
 * Extends JsonResult parameterised with its own type, like the other result classes here.
 */
public class ContestDetail extends JsonResult<ContestDetail> {

    public ContestBean contest;
    public List<PrizeBean> prizes;
    public List<PrizeBean> dprizes;

    public ContestBean getContest() {
        return contest;
    }

    public void setContest(ContestBean contest) {
        this.contest = contest;
    }

    public List<PrizeBean> getPrizes() {
        return prizes;
    }

    public void setPrizes(List<PrizeBean> prizes) {
        this.prizes = prizes;
    }

    public List<PrizeBean> getDprizes() {
        return dprizes;
    }

    public void setDprizes(List<PrizeBean> dPrizes) {
        this.dprizes = dPrizes;
    }

}
