/*
 * Gson target for the delete-card reply, holding only status and msg; isSuccess means status
 * equals 1.
 */
package app.pay.api;

import com.google.gson.annotations.SerializedName;

public class DelBankCardResponse {
    @SerializedName("status")
    public int status;
    @SerializedName("msg")
    public String msg;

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
