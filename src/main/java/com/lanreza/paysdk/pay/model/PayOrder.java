/*
 * An order to be paid, which Gson reads from JSON through the snake-case names on the request
 * fields and which can be passed between Android components as a Parcelable. Besides its named
 * fields, it carries a map of extras set through putExtra, parceled by Java serialization. country
 * starts from PayOptionLogic's default when an instance is created, and setters, Gson or the
 * parcel may then overwrite it. describe renders most fields as one line of text.
 */
package com.lanreza.paysdk.pay.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.pay.option.PayOptionLogic;

import com.google.gson.annotations.SerializedName;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;

public class PayOrder implements Parcelable {
    @SerializedName("mid")
    public String merchantId;

    @SerializedName("m_order_id")
    public String merchantOrderId;

    @SerializedName("uid")
    public String userId;

    @SerializedName("pay_amount")
    public String payAmount;

    @SerializedName("unit")
    public String unit;

    @SerializedName("phone_number")
    public String phoneNumber;

    @SerializedName("callback_url")
    public String callbackUrl;

    @SerializedName("pay_type")
    public String payType;

    @SerializedName("channel_id")
    public String channelId;

    @SerializedName("order_name")
    public String orderName;

    @SerializedName("client_type")
    public String clientType;

    @SerializedName("checksum")
    public String checksum;

    /**
     * Evaluated for every new instance, including in the parcel constructor, where the value read
     * from the parcel replaces it. Gson uses the no-arg constructor, so JSON without a "country"
     * key keeps this default.
     */
    public String country = PayOptionLogic.defaultCountry();

    public String extraInfo;

    public String userSource;

    public String vdmPhoneNumber;

    public boolean realPhone;

    public static final Parcelable.Creator<PayOrder> CREATOR = new Parcelable.Creator<PayOrder>() {
        @Override
        public PayOrder createFromParcel(Parcel parcel) {
            return new PayOrder(parcel);
        }

        @Override
        public PayOrder[] newArray(int i) {
            return new PayOrder[i];
        }
    };

    /**
     * Compile-time constants are inlined into the code that uses them, so changing a value
     * requires recompiling those callers.
     */
    public static final class GatewayNames {
        public static final String PAYTM = "paytm";
        public static final String CASHFREE = "cashfree";
        public static final String PAYERMAX = "payermax";
    }

    public static final class CurrencyCodes {
        public static final String IDR = "IDR";
    }

    public static final class CountryCodes {
        public static final String INDIA = "in";
        public static final String INDONESIA = "id";
    }

    /**
     * Has no members, and with source retention the compiler discards it, so it has no effect at
     * runtime or through reflection.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface OrderSourceAnnotation {

    }

    public PayOrder() {

    }

    public String getCallbackUrl() {
        return callbackUrl;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getChecksum() {
        return checksum;
    }

    public String getClientType() {
        return clientType;
    }

    public String getCountry() {
        return country;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public String getOrderName() {
        return orderName;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public String getPayType() {
        return payType;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public String getUserId() {
        return userId;
    }

    public String getUnit() {
        return unit;
    }

    public String getUserSource() {
        return userSource;
    }

    public String getVdmPhoneNumber() {
        return vdmPhoneNumber;
    }

    public String getMerchantOrderId() {
        return merchantOrderId;
    }

    public boolean isRealPhone() {
        return realPhone;
    }

    /**
     * Covers every field except extraInfo and extras, and null values print as "null".
     */
    public String describe() {
        return "mid :" + merchantId + ", mOrderId :" + merchantOrderId + ", uid :" + userId + ", payAmount :" +
            payAmount + ", unit :" + unit + ", phoneNumber :" + phoneNumber + ", callbackUrl :" + callbackUrl
            + ", payType :" + payType + ", country :" + country + ", channelId :" + channelId
            + ", orderName :"
            + orderName + ", clientType :" + clientType + ", userSource :" + userSource +
            ", vdmPhoneNumber :" + vdmPhoneNumber + ", checksum :" + checksum + ", isRealPhone :" + realPhone;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must match PayOrder(Parcel) field for field. realPhone is written as 1 or 0.
     * extras goes through writeSerializable, which throws a RuntimeException if any value in the
     * map cannot be serialized.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(merchantId);
        parcel.writeString(merchantOrderId);
        parcel.writeString(userId);
        parcel.writeString(payAmount);
        parcel.writeString(unit);
        parcel.writeString(phoneNumber);
        parcel.writeString(callbackUrl);
        parcel.writeString(payType);
        parcel.writeString(channelId);
        parcel.writeString(orderName);
        parcel.writeString(checksum);
        parcel.writeString(clientType);
        parcel.writeString(userSource);
        parcel.writeString(extraInfo);
        parcel.writeString(vdmPhoneNumber);
        parcel.writeInt(realPhone ? 1 : 0);
        parcel.writeString(country);
        parcel.writeSerializable(this.extras);
    }

    /**
     * Field initializers run before this body, so country and extras get their defaults first and
     * are then replaced. An order parceled with null extras comes back with null extras.
     */
    public PayOrder(Parcel parcel) {
        merchantId = parcel.readString();
        merchantOrderId = parcel.readString();
        userId = parcel.readString();
        payAmount = parcel.readString();
        unit = parcel.readString();
        phoneNumber = parcel.readString();
        callbackUrl = parcel.readString();
        payType = parcel.readString();
        channelId = parcel.readString();
        orderName = parcel.readString();
        checksum = parcel.readString();
        clientType = parcel.readString();
        userSource = parcel.readString();
        extraInfo = parcel.readString();
        vdmPhoneNumber = parcel.readString();
        realPhone = parcel.readInt() == 1;
        country = parcel.readString();
        // The cast is unchecked: a non-HashMap value fails here with ClassCastException, but a map
        // with other key or value types passes and fails only later, when used.
        this.extras = (HashMap<String, Object>) parcel.readSerializable();
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setChecksum(String checksum) {
        this.checksum = checksum;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public void setOrderName(String orderName) {
        this.orderName = orderName;
    }

    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setUserSource(String userSource) {
        this.userSource = userSource;
    }

    public void setVdmPhoneNumber(String vdmPhoneNumber) {
        this.vdmPhoneNumber = vdmPhoneNumber;
    }

    public void setMerchantOrderId(String merchantOrderId) {
        this.merchantOrderId = merchantOrderId;
    }

    public void setRealPhone(boolean realPhone) {
        this.realPhone = realPhone;
    }


    /**
     * Public and reassignable, so it can be null. putExtra then drops the value and getExtra
     * returns null. Gson also reads and writes this field under the key "extras".
     */
    public HashMap<String, Object> extras = new HashMap<>();

    public void setCallbackUrl(String callbackUrl) {
        this.callbackUrl = callbackUrl;
    }

    public void putExtra(String key, Object object) {
        if (extras != null) {
            extras.put(key, object);
        }
    }

    /**
     * A missing key and a key stored with a null value both return null.
     */
    public Object getExtra(String key) {
        if (extras != null) {
            return extras.get(key);
        }
        return null;
    }
}
