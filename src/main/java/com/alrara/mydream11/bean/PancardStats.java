/*
 * Holds a pancardId string, a realname and an int status on top of JsonResult; the status codes
 * are not interpreted here, so callers decide what each value means.
 */
package com.alrara.mydream11.bean;

public class PancardStats extends JsonResult<PancardStats> {

    public String pancardId;

    public String realname;

    public int status;

    public String getPancardId() {
        return pancardId;
    }

    public void setPancardId(String pancardId) {
        this.pancardId = pancardId;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
