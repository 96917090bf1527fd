package app.pay.api;

import com.google.gson.annotations.SerializedName;

import app.payment.model.ItemSection;

import java.util.List;

/**
 * Pay-home config: sections mapped from the "all" key, plus a title that AppConfigRequest fills
 * with the raw text of that same key after mapping.
 */
public class PayHomeConfig {
    @SerializedName("all")
    public List<ItemSection> all;
    public String title;

    public List<ItemSection> getAll() {
        return all;
    }

    public String getTitle() {
        return title;
    }

    public void setStatus(int status) {
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
