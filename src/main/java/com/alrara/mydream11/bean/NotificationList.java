/*
 * Carries a list of NotificationBean in the public field noti, alongside whatever JsonResult adds.
 */
package com.alrara.mydream11.bean;

import java.util.List;

public class NotificationList extends JsonResult<NotificationList> {

    public List<NotificationBean> noti;

    public List<NotificationBean> getNoti() {
        return noti;
    }

    public void setNoti(List<NotificationBean> noti) {
        this.noti = noti;
    }
}
