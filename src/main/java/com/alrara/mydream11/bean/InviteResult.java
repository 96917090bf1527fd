/*
 * Reply to a claim attempt, where result 0 carries a bonus amount and result 1 carries none, per
 * the sketch above.
 */
package com.alrara.mydream11.bean;

/**
 * 可抢
 *
 * {
 *   "result": 0,
 *   "bonus": 12345   // 百分之一美元
 * }
 *
 * 已抢已用完
 *
 * {
 *   "result": 1
 * }
 */
public class InviteResult extends JsonResult<InviteResult> {
    /**
     * In hundredths of a dollar, so 12345 means 123.45.
     */
    public long bonus;// 百分之一美元
    public int result;

    public long getBonus() {
        return bonus;
    }

    public void setBonus(long bonus) {
        this.bonus = bonus;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }
}
