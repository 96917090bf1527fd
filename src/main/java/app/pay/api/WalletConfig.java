/*
 * Gson model of the decrypted wallet configuration; the wallets list is read from the key all.
 */
package app.pay.api;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import app.payment.model.ErrorCodedItem;

public class WalletConfig {

    public void setStatus(int status) {

    }

    /**
     * Wallet 子节点名
     */
    @SerializedName(value = "all")
    public List<ErrorCodedItem> wallets;

    public List<ErrorCodedItem> getWallets() {
        return wallets;
    }
}
