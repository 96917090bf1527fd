/*
 * Gson model of the payment-type response: a list of type strings under data, and a status where
 * only 1 means success.
 */
package app.pay.api;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PayTypeResult {
    @SerializedName(value = "data")
    public List<String> data;

    public List<String> getData() {
        return data;
    }

    @SerializedName(value = "status")
    public int status;

    public boolean isSuccess() {
        return status == 1;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
