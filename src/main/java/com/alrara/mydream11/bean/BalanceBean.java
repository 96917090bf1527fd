/*
 * Three balance amounts, bonus, deposited and winnings, kept as doubles with plain accessors; the
 * class extends JsonResult typed with itself, and nothing here sums the three or checks their
 * signs.
 */
package com.alrara.mydream11.bean;

public class BalanceBean extends JsonResult<BalanceBean>{

    public double bonus;

    public double deposited;

    public double winnings;

    public double getBonus() {
        return bonus;
    }

    public double getDeposited() {
        return deposited;
    }

    public double getWinnings() {
        return winnings;
    }

    public void setBonus(double bonus) {
        this.bonus = bonus;
    }

    public void setDeposited(double deposited) {
        this.deposited = deposited;
    }

    public void setWinnings(double winnings) {
        this.winnings = winnings;
    }
}
