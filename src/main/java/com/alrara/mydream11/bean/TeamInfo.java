package com.alrara.mydream11.bean;

/**
 * One real team (side) of a match.
 */
public class TeamInfo {

    public long id;

    public String name;

    public String icon;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }
}
