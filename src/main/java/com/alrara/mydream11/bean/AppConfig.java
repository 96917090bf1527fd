/*
 * Plain holder for app-wide settings: a customer service string, deposit and withdraw minimums and
 * maximums, caps on teams, match contests and bonus per bet, a private contest tax and a daily
 * withdraw limit. Amounts and the tax are doubles while the counts and limits are ints. Fields are
 * public and the accessors copy values straight through with no checks, so nothing here keeps a
 * minimum below its maximum or any value non-negative.
 */
package com.alrara.mydream11.bean;

public class AppConfig {

    public String customerService;
    public int maxBonusOneBet;
    public double maxDepositedNum;
    public int maxMatchContestNum;
    /**
     * Name kept as is; getMaxTeamNnum and setMaxTeamNnum follow its spelling.
     */
    public int maxTeamNnum;
    public double maxWithdrawNum;
    public double minDepositedNum;
    public double minWithdrawNum;
    public double privateContestTax;
    /**
     * An int, unlike the withdraw amounts above, which are doubles.
     */
    public int withdrawDayLimit;

    public String getCustomerService() {
        return customerService;
    }

    public int getMaxBonusOneBet() {
        return maxBonusOneBet;
    }

    public double getMaxDepositedNum() {
        return maxDepositedNum;
    }

    public int getMaxMatchContestNum() {
        return maxMatchContestNum;
    }

    public int getMaxTeamNnum() {
        return maxTeamNnum;
    }

    public double getMaxWithdrawNum() {
        return maxWithdrawNum;
    }

    public double getMinDepositedNum() {
        return minDepositedNum;
    }

    public double getMinWithdrawNum() {
        return minWithdrawNum;
    }

    public double getPrivateContestTax() {
        return privateContestTax;
    }

    public int getWithdrawDayLimit() {
        return withdrawDayLimit;
    }

    public void setCustomerService(String customerService) {
        this.customerService = customerService;
    }

    public void setMaxBonusOneBet(int maxBonusOneBet) {
        this.maxBonusOneBet = maxBonusOneBet;
    }

    public void setMaxDepositedNum(double maxDepositedNum) {
        this.maxDepositedNum = maxDepositedNum;
    }

    public void setMaxMatchContestNum(int maxMatchContestNum) {
        this.maxMatchContestNum = maxMatchContestNum;
    }

    public void setMaxTeamNnum(int maxTeamNnum) {
        this.maxTeamNnum = maxTeamNnum;
    }

    public void setMaxWithdrawNum(double maxWithdrawNum) {
        this.maxWithdrawNum = maxWithdrawNum;
    }

    public void setMinDepositedNum(double minDepositedNum) {
        this.minDepositedNum = minDepositedNum;
    }

    public void setMinWithdrawNum(double minWithdrawNum) {
        this.minWithdrawNum = minWithdrawNum;
    }

    public void setPrivateContestTax(double privateContestTax) {
        this.privateContestTax = privateContestTax;
    }

    public void setWithdrawDayLimit(int withdrawDayLimit) {
        this.withdrawDayLimit = withdrawDayLimit;
    }
}
