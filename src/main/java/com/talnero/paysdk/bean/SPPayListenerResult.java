/*
 * Holds the outcome of a payment that is reported back to the caller. It carries a status from a
 * fixed enum, a message, order identifiers, the raw response, a numeric error code and an extra
 * string. Instances come from createFail or createSuccess, or are filled through setters.
 * getMessage does not return the stored message as is: it passes it through convertToMessage,
 * which replaces it for a few known error codes. toString serializes every field to JSON and logs
 * the result.
 */
package com.talnero.paysdk.bean;

import android.text.TextUtils;

import app.pay.sdk.common.Logger;
import app.net.api.ApiResponse;
import app.pay.util.JsonUtils;

import java.io.Serializable;

public class SPPayListenerResult implements Serializable {

    public String message;
    public String orderId;
    public String payOrderId;
    public String tradeNo;
    public String payOrderCreateTime;

    /**
     * toString writes the ordinal, not the name, so SUCCESS is 0, PENDING is 1 and so on.
     * Reordering or inserting constants changes the serialized numbers.
     */
    public enum ResultStatus {
        SUCCESS,
        PENDING,
        FAILED,
        TRADE_ORDER_ERR,
        PAY_ORDER_ERR,
        CANCEL,
        RETRY_ERROR,
        ERR_EXIT,
        TRADE_RETRY,
        HAS_DEAL_ERR,
    }

    public ResultStatus status;
    public Object response;
    public int errorCode;
    public String extra;

    public SPPayListenerResult() {
    }

    /**
     * The error code is chosen in this order: the biz code of an ApiResponse, then a nonzero
     * errorCode argument, then 10003. For example, a null response with errorCode 0 gives 10003,
     * and getMessage then returns "Unknown error." in place of errMsg.
     */
    public static SPPayListenerResult createFail(SPPayListenerResult.ResultStatus status, String errMsg,
                                                 Object response, int errorCode) {
        SPPayListenerResult r = new SPPayListenerResult();
        r.setStatus(status);
        r.setMessage(errMsg);
        r.setResponse(response);

        if (response != null && response instanceof ApiResponse) {
            // When the response is an ApiResponse, its biz code is used even if a nonzero
            // errorCode argument was passed.
            r.setErrorCode(((ApiResponse) response).getBizCode());
        } else {
            if (errorCode != 0) {
                r.setErrorCode(errorCode);
            } else {
                r.setErrorCode(10003);
            }
        }
        return r;
    }

    /**
     * errorCode stays 0, so getMessage returns msg unchanged.
     */
    public static SPPayListenerResult createSuccess(String msg, Object response) {
        SPPayListenerResult r = new SPPayListenerResult();
        r.setStatus(ResultStatus.SUCCESS);
        r.setMessage(msg);
        r.setResponse(response);
        return r;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getExtra() {
        return extra;
    }

    /**
     * For codes 10003, 10005 and 10006 the stored message is replaced by a fixed text. Any other
     * code returns the field, which may be null.
     */
    public String getMessage() {
        return convertToMessage(errorCode, message);
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPayOrderCreateTime() {
        return payOrderCreateTime;
    }

    public String getPayOrderId() {
        return payOrderId;
    }

    public Object getResponse() {
        return response;
    }

    public ResultStatus getStatus() {
        return status;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    /**
     * An empty string leaves the current code unchanged. So does an unparseable one: "abc" keeps
     * whatever code was set before.
     */
    public void setErrorCode(String errorCode) {
        if (!TextUtils.isEmpty(errorCode)) {
            try {
                this.errorCode = Integer.parseInt(errorCode);
            } catch (Exception ignored) {
            }
        }
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPayOrderCreateTime(String payOrderCreateTime) {
        this.payOrderCreateTime = payOrderCreateTime;
    }

    public void setPayOrderId(String payOrderId) {
        this.payOrderId = payOrderId;
    }

    public void setResponse(Object response) {
        this.response = response;
    }

    public void setStatus(SPPayListenerResult.ResultStatus status) {
        this.status = status;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    @Override
    public String toString() {
        JsonUtils.JsonBuilder json = new JsonUtils.JsonBuilder();
        // A null status is written as 0, the same number SUCCESS serializes to.
        json.put("status", status != null ? status.ordinal() : 0);
        json.put("orderId", orderId);
        json.put("payOrderId", payOrderId);
        json.put("tradeNo", tradeNo);
        json.put("payOrderCreateTime", payOrderCreateTime);
        json.put("message", message);
        json.put("extra", extra);
        // The response is stored as its own toString text, or "" when null.
        json.put("response", response != null ? response.toString() : "");
        json.put("errorCode", errorCode);

        String result = json.build();
        // Every call to toString writes a log line.
        Logger.log("SPPayListener", ", toString: " + result);
        return result;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * The mapping depends only on the code. 10005 gives "Network error." whatever errorMessage is,
     * while 42 returns errorMessage untouched.
     */
    public static String convertToMessage(int errorCode, String errorMessage) {
        switch (errorCode) {
            case 10003:
                return "Unknown error.";
            case 10005:
            case 10006:
                return "Network error.";
            default:
                return errorMessage;
        }
    }
}
