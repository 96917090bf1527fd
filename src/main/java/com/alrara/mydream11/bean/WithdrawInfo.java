package com.alrara.mydream11.bean;

/**
 * Reply of a withdrawal request: wdSn is the number of the withdrawal record.
 */
public class WithdrawInfo extends JsonResult<WithdrawInfo> {

    public String wdSn;

    public String getWdSn() {
        return wdSn;
    }
}
