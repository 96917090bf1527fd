package app.pay.api;

import com.google.gson.annotations.SerializedName;

/**
 * Order reply of pay/order for a Cashfree checkout, mapped by Gson: the Cashfree order token and
 * the order and customer fields passed on to the Cashfree SDK. Only status 1 counts as success.
 */
public class CardInfo {
    @SerializedName("status")
    public int status;
    @SerializedName("msg")
    public String msg;
    @SerializedName("appId")
    public String appId;
    @SerializedName("orderId")
    public String orderId;
    @SerializedName("orderAmount")
    public String orderAmount;
    @SerializedName("token")
    public String token;
    @SerializedName("notifyUrl")
    public String notifyUrl;
    @SerializedName("customerName")
    public String customerName;
    @SerializedName("customerEmail")
    public String customerEmail;
    @SerializedName("customerPhone")
    public String customerPhone;

    public String getAppId() {
        return appId;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public String getToken() {
        return token;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getCustomerEmail() {
        return customerEmail;
    }

    public String getCustomerPhone() {
        return customerPhone;
    }

    /**
     * The phone the order was made for: the customer's phone.
     */
    public String getPhoneNumber() {
        return customerPhone;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isSuccess() {
        return status == 1;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
