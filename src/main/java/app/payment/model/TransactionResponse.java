/*
 * Gson-mapped transaction response holding the RESPCODE and RESPMSG values, with string constants
 * for statuses, response codes and a success message.
 */
package app.payment.model;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings({"WeakerAccess", "unused"})
public class TransactionResponse {
  // No field here holds a status; the codes and the message are strings, so compare them with
  // equals.
  public static final String STATUS_UNKNOWN = "UNKNOWN";
  public static final String STATUS_PENDING = "PENDING";
  public static final String STATUS_FAILURE = "TXN_FAILURE";
  public static final String CODE_SUCCESS = "01";
  public static final String CODE_400 = "400";
  public static final String CODE_402 = "402";
  public static final String MESSAGE_SUCCESS = "Txn Success";
  @SerializedName("RESPCODE") public String responseCode;
  @SerializedName("RESPMSG") public String responseMessage;

  public String getResponseCode() {
    return responseCode;
  }

  public String getResponseMessage() {
    return responseMessage;
  }

  public void setResponseCode(String responseCode) {
    this.responseCode = responseCode;
  }

  public void setResponseMessage(String responseMessage) {
    this.responseMessage = responseMessage;
  }
}
