/*
 * Keeps a contest, the team ids chosen for it and a type code saying whether the action joins a
 * system contest, joins a private one or creates a private one.
 */
package com.alrara.mydream11.bean;

public class RechargeCachBean {

    public static final int TYPE_JOIN_SYSTEM_CONTEST = 0;//加入非私人
    public static final int TYPE_JOIN_PRIVATE_CONTEST = 1;//加入私人
    public static final int TYPE_CREATE_PRIVATE_CONTEST = 2;//创建私人

    public int type;//加入还是创建
    public ContestBean bean;
    /**
     * The array is stored by reference and starts null.
     */
    public long[] teamIds;

    public ContestBean getBean() {
        return bean;
    }

    public long[] getTeamIds() {
        return teamIds;
    }

    public int getType() {
        return type;
    }

    public void setBean(ContestBean bean) {
        this.bean = bean;
    }

    public void setTeamIds(long[] teamIds) {
        this.teamIds = teamIds;
    }

    public void setType(int type) {
        this.type = type;
    }
}
