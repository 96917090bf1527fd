/*
 * Holds one notification record as plain mutable fields: an optional boxed database key, two ids,
 * text, a timestamp and its formatted date, a kind code and a display flag. Callers fill it
 * through the full constructor, or through the empty constructor plus setters. Every accessor only
 * reads or writes its own field, with no checks.
 */
package com.alrara.mydream11.bean;

public class NotificationBean {

    /**
     * Int codes named for notification kinds; the class never compares type against them, so any
     * matching is left to callers.
     */
    public static final int TYPE_NONE = 0;
    public static final int TYPE_GET_BONUS_BY_LEVELUP = 1;

    public static final int TYPE_GET_BONUS = 2;
    public static final int TYPE_RECHARGE = 3;
    public static final int TYPE_WITHDRAW_SUCCESS = 4;
    public static final int TYPE_PAN_SUCCESS = 5;
    public static final int TYPE_PAN_FAILD = 6;
    public static final int TYPE_MATCH = 7;
    public static final int TYPE_WITHDRAW_FAILD = 8;
    public static final int TYPE_QUIZ = 9;

    /**
     * Boxed Long, unlike the other ids, so it stays null until it is set, including after the
     * no-arg constructor.
     */
    public Long dbId;

    public long id;

    public long userId;

    public String content;

    public long time;

    public String dateStr;

    public int type;

    public boolean showTitle;

    /**
     * Parameters take type before dateStr, which is not field order, so positional calls must
     * follow this order.
     */
    public NotificationBean(Long dbId, long id, long userId, String content, long time,
            int type, String dateStr, boolean showTitle) {
        this.dbId = dbId;
        this.id = id;
        this.userId = userId;
        this.content = content;
        this.time = time;
        this.type = type;
        this.dateStr = dateStr;
        this.showTitle = showTitle;
    }

    public NotificationBean() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Long getDbId() {
        return dbId;
    }

    public void setDbId(Long dbId) {
        this.dbId = dbId;
    }

    public String getDateStr() {
        return dateStr;
    }

    public void setDateStr(String dateStr) {
        this.dateStr = dateStr;
    }

    public boolean getShowTitle() {
        return this.showTitle;
    }

    public void setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
    }

    /**
     * Returns the same field as getShowTitle, so the two getters never disagree.
     */
    public boolean isShowTitle()
    {
        return showTitle;
    }
}
