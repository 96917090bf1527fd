/*
 * Response header with a message, a numeric code and an expires string; isSuccess is true only
 * when code is 0.
 */
package com.alrara.mydream11.bean;

public class BaseRespModel {

    public String msg;
    public long code;
    public String expires;

    /**
     * Boxes the long field into a Long, so it never returns null.
     */
    public Long getCode() {
        return code;
    }

    public String getExpires() {
        return expires;
    }

    /**
     * The msg_result accessor pair reads and writes the field msg.
     */
    public String getMsg_result() {
        return msg;
    }

    public boolean isSuccess(){
        return code==0;
    }

    public void setCode(long code) {
        this.code = code;
    }

    public void setExpires(String expires) {
        this.expires = expires;
    }

    public void setMsg_result(String msg_result) {
        this.msg = msg_result;
    }
}
