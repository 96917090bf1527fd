/*
 * Holds an error reply as a numeric error code, a symbolic code string and a message, as in the
 * sample above the fields.
 */
package com.alrara.mydream11.bean;

/**
 * A plain class that does not extend JsonResult.
 */
public class ErrorResult {
    /**
     * errorCode : 404
     * code : BAD_REQUEST
     * message : Match and Instance is required
     */

    public long errorCode;
    public String code;
    public String message;

    public long getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(long errorCode) {
        this.errorCode = errorCode;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
