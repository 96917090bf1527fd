package com.alrara.mydream11.bean;

/**
 * One team row of a contest leaderboard. rank is set again on the client when rows are ranked.
 */
public class LeaderBoard {

    public long userId;

    public long teamId;

    public String name;

    public double points;

    public int rank;

    public int state;

    public String result;

    public long getUserId() {
        return userId;
    }

    public long getTeamId() {
        return teamId;
    }

    public String getName() {
        return name;
    }

    public double getPoints() {
        return points;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getState() {
        return state;
    }

    public String getResult() {
        return result;
    }
}
