/*
 * Gson model of a payment order's parameters as the server returns them. Each field is bound to
 * the upper-case wire key in its annotation, and msg and status are bound as well. Callers read
 * the values through plain getters and check isSuccess before using them.
 */
package app.pay.api;

import com.google.gson.annotations.SerializedName;

public class PayParams {

    @SerializedName(value = "ORDER_ID")
    public String orderId;

    @SerializedName(value = "CUST_ID")
    public String custId;

    @SerializedName(value = "MOBILE_NO")
    public String mobileNo;

    @SerializedName(value = "TXN_AMOUNT")
    public String txnAmount;

    @SerializedName(value = "CHANNEL_ID")
    public String channelId;

    @SerializedName(value = "INDUSTRY_TYPE_ID")
    public String industryTypeId;

    @SerializedName(value = "WEBSITE")
    public String website;

    @SerializedName(value = "MID")
    public String mid;

    @SerializedName(value = "CHECKSUMHASH")
    public String checksumHash;

    @SerializedName(value = "CALLBACK_URL")
    public String callbackUrl;

    @SerializedName(value = "TOKEN")
    public String token;

    @SerializedName(value = "msg")
    public String msg;

    /**
     * status is a primitive, so an absent key leaves it at 0 instead of null.
     */
    @SerializedName(value = "status")
    public int status;

    // Not mapped from JSON
    public String extra;

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getChannelId() { return channelId; }

    public String getChecksumHash() { return checksumHash; }

    public String getIndustryTypeId() { return industryTypeId; }

    public String getMid() { return mid; }

    public String getMobileNo() { return mobileNo; }

    public String getMsg() { return msg; }

    public String getOrderId() { return orderId; }

    public String getTxnAmount() { return txnAmount; }

    public String getToken() { return token; }

    public String getCustId() { return custId; }

    public String getWebsite() { return website; }

    public String getExtra() { return extra; }

    /**
     * Only status 1 counts as success. A response without status therefore gives false.
     */
    public boolean isSuccess() {
        return status == 1;
    }

    public String getCallbackUrl() { return callbackUrl; }

    public void setStatus(int status) {
        this.status = status;
    }
}
