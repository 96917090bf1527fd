/*
 * Turns a PayParams object into a map of payment request keys and then into TransactionParams.
 * build copies each non-empty PayParams value into the params map under its key and always writes
 * the token. It then reads the order id, mid, token, amount and callback URL back out of the map.
 * The map lives on the instance, so entries from one build call remain for the next.
 */
package app.payment.model;

import android.text.TextUtils;

import app.pay.api.PayParams;
import app.payment.callback.TransactionParams;

import java.util.HashMap;

@SuppressWarnings({"WeakerAccess"}) public class PaymentParamBuilder {
  public static final String KEY_WEBSITE = "WEBSITE";
  public static final String KEY_INDUSTRY_TYPE_ID = "INDUSTRY_TYPE_ID";
  public static final String KEY_MID = "MID";
  public static final String KEY_ORDER_ID = "ORDER_ID";
  public static final String KEY_CALLBACK_URL = "CALLBACK_URL";
  public static final String KEY_CUST_ID = "CUST_ID";
  public static final String KEY_MOBILE_NO = "MOBILE_NO";
  public static final String KEY_CHANNEL_ID = "CHANNEL_ID";
  public static final String KEY_TXN_AMOUNT = "TXN_AMOUNT";
  public static final String KEY_TXN_TOKEN = "TXN_TOKEN";
  public static final String KEY_CHECKSUMHASH = "CHECKSUMHASH";
  // Public and kept across build calls; it also holds entries such as MOBILE_NO, CUST_ID and
  // CHECKSUMHASH that are not passed to the TransactionParams constructor.
  public HashMap<String, String> params;

  public PaymentParamBuilder() {
    this.params = new HashMap<>();
  }

  private void setChannelId(String channelId) {
    params.put(KEY_CHANNEL_ID, channelId);
  }

  private void setChecksumHash(String checksumHash) {
    params.put(KEY_CHECKSUMHASH, checksumHash);
  }

  private void setCustId(String custId) {
    params.put(KEY_CUST_ID, custId);
  }

  private void setIndustryTypeId(String industryTypeId) {
    params.put(KEY_INDUSTRY_TYPE_ID, industryTypeId);
  }

  private void setMid(String mid) {
    params.put(KEY_MID, mid);
  }

  private void setMobileNo(String mobileNo) {
    params.put(KEY_MOBILE_NO, mobileNo);
  }

  private void setOrderId(String orderId) {
    params.put(KEY_ORDER_ID, orderId);
  }

  private void setTxnToken(String txnToken) {
    params.put(KEY_TXN_TOKEN, txnToken);
  }

  private void setTxnAmount(String txnAmount) {
    params.put(KEY_TXN_AMOUNT, txnAmount);
  }

  private void setWebsite(String website) {
    params.put(KEY_WEBSITE, website);
  }

  private void setCallbackUrl(String callbackUrl) {
    params.put(KEY_CALLBACK_URL, callbackUrl);
  }

  public TransactionParams build(PayParams payParams) throws IllegalArgumentException {

    // TextUtils.isEmpty is true for both null and an empty string, so either one skips the put.
    // For example, a website of "" adds no WEBSITE entry, unless an earlier call on this instance
    // already added one.
    if (!TextUtils.isEmpty(payParams.getWebsite())) {
      setWebsite(payParams.getWebsite());
    }
    if (!TextUtils.isEmpty(payParams.getIndustryTypeId())) {
      setIndustryTypeId(payParams.getIndustryTypeId());
    }

    if (!TextUtils.isEmpty(payParams.getMid())) {
      setMid(payParams.getMid());
    }

    if (!TextUtils.isEmpty(payParams.getOrderId())) {
      setOrderId(payParams.getOrderId());
    }
    if (!TextUtils.isEmpty(payParams.getCustId())) {
      setCustId(payParams.getCustId());
    }
    if (!TextUtils.isEmpty(payParams.getChannelId())) {
      setChannelId(payParams.getChannelId());
    }
    if (!TextUtils.isEmpty(payParams.getMobileNo())) {
      setMobileNo(payParams.getMobileNo());
    }
    if (!TextUtils.isEmpty(payParams.getTxnAmount())) {
      setTxnAmount(payParams.getTxnAmount());
    }
    if (!TextUtils.isEmpty(payParams.getChecksumHash())) {
      setChecksumHash(payParams.getChecksumHash());
    }
    if (!TextUtils.isEmpty(payParams.getCallbackUrl())) {
      setCallbackUrl(payParams.getCallbackUrl());
    }
    // Written without the emptiness check, so a null or empty token is stored as it is.
    setTxnToken(payParams.getToken());

    // Keys that were never put read back as null, e.g. with no callback URL the fifth argument is
    // null.
    return new TransactionParams(params.get(KEY_ORDER_ID), params.get(KEY_MID), params.get(KEY_TXN_TOKEN),
        params.get(KEY_TXN_AMOUNT), params.get(KEY_CALLBACK_URL));
  }
}
