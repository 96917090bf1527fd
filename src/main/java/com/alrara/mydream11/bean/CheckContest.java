/*
 * Result bean for a contest check carrying balance and bonus amounts, the canUseBonus flag,
 * bonusPer, leftUseBonus, a start time with an offset, and a list of teams.
 */
package com.alrara.mydream11.bean;

import java.util.List;

public class CheckContest extends JsonResult<CheckContest> {

    public double balance;
    public double bonus;
    public boolean canUseBonus;
    public long startTime;
    public List<Team> teams;
    /**
     * Offset added to startTime by getStartTime; it is 0 unless set, and the getter then returns
     * startTime unchanged.
     */
    public long addTime;

    public long getAddTime() {
        return addTime;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public double getBalance() {
        return balance;
    }

    public double getBonus() {
        return bonus;
    }

    public boolean isCanUseBonus() {
        return canUseBonus;
    }

    /**
     * Returns startTime plus addTime, not the stored value: startTime 1000 and addTime 50 give
     * 1050, while setStartTime keeps the raw 1000.
     */
    public long getStartTime() {
        return startTime+addTime;
    }

    public List<Team> getTeams() {
        return teams;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public void setBonus(double bonus) {
        this.bonus = bonus;
    }

    public void setCanUseBonus(boolean canUseBonus) {
        this.canUseBonus = canUseBonus;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setTeams(List<Team> teams) {
        this.teams = teams;
    }

    public int bonusPer;
    public double leftUseBonus;

    public int getBonusPer() {
        return bonusPer;
    }

    public double getLeftUseBonus() {
        return leftUseBonus;
    }

    public void setBonusPer(int bonusPer) {
        this.bonusPer = bonusPer;
    }

    public void setLeftUseBonus(double leftUseBonus) {
        this.leftUseBonus = leftUseBonus;
    }


}
