/*
 * Gson model of the area list reply: a status code, where 1 counts as success, and a list of area
 * strings under the "list" key.
 */
package app.arealist;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AreaListResponse {

    @SerializedName("status")
    public int status;

    @SerializedName("list")
    public List<String> areaList;

    public List<String> getAreaList() {
        return areaList;
    }

    public boolean isSuccess() {
        return status == 1;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
