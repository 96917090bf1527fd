package com.alrara.mydream11.bean;

/**
 * The newest hot patch: state 1 means apply the patch at url (checked against md5), 2 means roll
 * back.
 */
public class TinkerInfo {

    public String tinkerId;

    public int state;

    public String url;

    public String md5;

    public String getTinkerId() {
        return tinkerId;
    }

    public int getState() {
        return state;
    }

    public String getUrl() {
        return url;
    }

    public String getMd5() {
        return md5;
    }
}
