/*
 * Result bean extending JsonResult that wraps one BalanceBean under the field name my_balance.
 */
package com.alrara.mydream11.bean;

public class BalanceInfo extends JsonResult<BalanceInfo> {

    public BalanceBean my_balance;

    public BalanceBean getMy_balance() {
        return my_balance;
    }

    public void setMy_balance(BalanceBean my_balance) {
        this.my_balance = my_balance;
    }

}
