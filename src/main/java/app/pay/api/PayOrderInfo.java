package app.pay.api;

import com.google.gson.annotations.SerializedName;

/**
 * Gson target for an order reply from pay/order. It carries the order id, amount, currency,
 * country, merchant and user ids, token, callback URL, subject and expiry. isSuccess tests for
 * status 1, and expireTime, subject, extra and status can be changed after parsing through their
 * setters.
 */
public class PayOrderInfo {
    @SerializedName("status")
    public int status;
    @SerializedName("msg")
    public String msg;
    @SerializedName("countryCode")
    public String countryCode;
    @SerializedName("bizType")
    public String bizType;
    @SerializedName("currency")
    public String currency;
    @SerializedName("orderId")
    public String orderId;
    @SerializedName("totalAmount")
    public String totalAmount;
    @SerializedName("callbackUrl")
    public String callbackUrl;
    @SerializedName("subject")
    public String subject;
    @SerializedName("token")
    public String token;
    @SerializedName("merchantId")
    public String merchantId;
    @SerializedName("userId")
    public String userId;
    /**
     * Held as a long; when the key is absent the value stays 0.
     */
    @SerializedName("expireTime")
    public long expireTime;

    /**
     * This field has no SerializedName, so Gson matches it only by its field name.
     */
    public String extra;

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public String getCallbackUrl() {
        return callbackUrl;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getCurrency() {
        return currency;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public String getMsg() {
        return msg;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getSubject() {
        return subject;
    }

    public String getToken() {
        return token;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public String getUserId() {
        return userId;
    }

    public String getExtra() {
        return extra;
    }

    /**
     * Status 1 is the only success value; the 0 left by a missing key counts as failure.
     */
    public boolean isSuccess() {
        return status == 1;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getBizType() {
        return bizType;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
