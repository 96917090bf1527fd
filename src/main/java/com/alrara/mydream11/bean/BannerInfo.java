/*
 * Result bean extending JsonResult that holds a list of InviteBannerBean items in a field named
 * activity; the list may be null.
 */
package com.alrara.mydream11.bean;

import java.util.List;

public class BannerInfo extends JsonResult<BannerInfo> {

    public List<InviteBannerBean> activity;

    public List<InviteBannerBean> getActivity() {
        return activity;
    }

    public void setActivity(List<InviteBannerBean> activity) {
        this.activity = activity;
    }
}
