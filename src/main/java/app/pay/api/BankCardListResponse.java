/*
 * Gson target for the bank card list reply: status and msg come from the top level and the card
 * list from "data". isSuccess is true only for status 1.
 */
package app.pay.api;

import com.google.gson.annotations.SerializedName;
import com.lanreza.paysdk.pay.model.Card;

import java.util.List;

public class BankCardListResponse {
    @SerializedName("status")
    public int status;
    @SerializedName("msg")
    public String msg;
    @SerializedName("data")
    public List<Card> cards;

    public List<Card> getCards() {
        return cards;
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
