/*
 * String constants naming payment request parameters. Every key here except IS_ENABLE_ASSIST has
 * an equal string constant in PaymentParamBuilder, which adds MOBILE_NO as well.
 */
package app.payment.callback;

public class PaymentKeys {

  public static final String KEY_WEBSITE = "WEBSITE";
  public static final String KEY_IS_ENABLE_ASSIST = "IS_ENABLE_ASSIST";
  public static final String KEY_INDUSTRY_TYPE_ID = "INDUSTRY_TYPE_ID";
  public static final String KEY_MID = "MID";
  public static final String KEY_ORDER_ID = "ORDER_ID";
  public static final String KEY_CALLBACK_URL = "CALLBACK_URL";
  public static final String KEY_CUST_ID = "CUST_ID";
  public static final String KEY_CHANNEL_ID = "CHANNEL_ID";
  public static final String KEY_TXN_AMOUNT = "TXN_AMOUNT";
  public static final String KEY_TXN_TOKEN = "TXN_TOKEN";
  public static final String KEY_CHECKSUMHASH = "CHECKSUMHASH";
}
