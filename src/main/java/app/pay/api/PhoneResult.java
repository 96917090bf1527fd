/*
 * Gson model of the phone lookup response: the phone number, a server message, and a status where
 * only 1 counts as success. setStatus lets the request overwrite the parsed status.
 */
package app.pay.api;

import com.google.gson.annotations.SerializedName;

public class PhoneResult {




    public void setStatus(int status) {
        this.status = status;
    }

    @SerializedName(value = "phone")
    public String phone;

    public String getPhone() {
        return phone;
    }

    @SerializedName(value = "status")
    public int status;

    public boolean isSuccess() {
        return status == 1;
    }

    @SerializedName(value = "msg")
    public String msg;

    public String getMsg() {
        return msg;
    }
}
