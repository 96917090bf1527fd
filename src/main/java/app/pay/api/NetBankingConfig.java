package app.pay.api;

import com.google.gson.annotations.SerializedName;

import app.payment.model.CodedItem;

import java.util.List;

/**
 * Gson target for the netbanking config: a "popular" list and an "all" list of coded bank items,
 * read through the two getters.
 */
public class NetBankingConfig {
    @SerializedName("popular")
    public List<CodedItem> popular;
    @SerializedName("all")
    public List<CodedItem> all;

    public List<CodedItem> getAll() {
        return all;
    }

    public List<CodedItem> getPopular() {
        return popular;
    }

    public void setStatus(int status) {
    }
}
