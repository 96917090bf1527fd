/*
 * One contest row: its id, type fields, name, entry, prize and first amounts, spot counts, minimum
 * users, win percent, flags and the teams entered. A nested Team type holds each team's user and
 * team ids, name, points, rank, win, result and state. Every accessor copies a field straight
 * through; nothing is computed or validated.
 */
package com.alrara.mydream11.bean;

import java.util.List;

public class ContestBean {

    public int getBonusPer() {
        return bonusPer;
    }

    public void setBonusPer(int bonusPer) {
        this.bonusPer = bonusPer;
    }

    public int bonusPer;

    /**
     * c, d and m are plain booleans; their getters use the is prefix, giving isC, isD and isM,
     * while the setters are setC, setD and setM.
     */
    public boolean isC() {
        return c;
    }

    public boolean isD() {
        return d;
    }

    public boolean isM() {
        return m;
    }

    /**
     * CheckContest also has canUseBonus and bonusPer; this class keeps its own copies.
     */
    public boolean canUseBonus;
    public long contestId;
    public int type;
    public String typeDes;
    public String typeName;
    public String name;
    public double entry;
    public double prize;
    public double first;
    public int spots;
    public int joinedTeamNum;
    /**
     * Stored as given, not derived: with spots 100 and joinedTeamNum 40 the object still holds
     * whatever leftSpots was set, not a computed 60.
     */
    public int leftSpots;
    public int minUser;
    public int winPercent;
    public int more;
    public double dPrize;
    public boolean c;
    public boolean d;
    public boolean m;
    /**
     * An int, unlike the boolean flags around it, so callers compare it with a number rather than
     * test it as true or false.
     */
    public int isMy;
    public boolean hasTitle;

    public void setCanUseBonus(boolean canUseBonus) {
        this.canUseBonus = canUseBonus;
    }

    public boolean isCanUseBonus() {
        return canUseBonus;
    }

    public boolean isHasTitle() {
        return hasTitle;
    }

    public void setHasTitle(boolean hasTitle) {
        this.hasTitle = hasTitle;
    }

    public int getIsMy() {
        return isMy;
    }

    public void setIsMy(int isMy) {
        this.isMy = isMy;
    }

    /**
     * Inside this class the name Team means the nested ContestBean.Team, which shadows any
     * top-level Team in the package.
     */
    public List<Team> getTeams() {
        return teams;
    }

    public void setTeams(List<Team> teams) {
        this.teams = teams;
    }

    public long getContestId() {
        return contestId;
    }

    public void setContestId(long contestId) {
        this.contestId = contestId;
    }


    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTypeDes() {
        return typeDes;
    }

    public void setTypeDes(String typeDes) {
        this.typeDes = typeDes;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getEntry() {
        return entry;
    }

    public void setEntry(double entry) {
        this.entry = entry;
    }

    public double getPrize() {
        return prize;
    }

    public void setPrize(double prize) {
        this.prize = prize;
    }

    public double getFirst() {
        return first;
    }

    public void setFirst(double first) {
        this.first = first;
    }

    public int getSpots() {
        return spots;
    }

    public void setSpots(int spots) {
        this.spots = spots;
    }

    public int getJoinedTeamNum() {
        return joinedTeamNum;
    }

    public void setJoinedTeamNum(int joinedTeamNum) {
        this.joinedTeamNum = joinedTeamNum;
    }

    public int getLeftSpots() {
        return leftSpots;
    }

    public void setLeftSpots(int leftSpots) {
        this.leftSpots = leftSpots;
    }

    public int getMinUser() {
        return minUser;
    }

    public void setMinUser(int minUser) {
        this.minUser = minUser;
    }

    public int getWinPercent() {
        return winPercent;
    }

    public void setWinPercent(int winPercent) {
        this.winPercent = winPercent;
    }

    public int getMore() {
        return more;
    }

    public void setMore(int more) {
        this.more = more;
    }

    /**
     * Accessor names keep the lower-case d of dPrize: getdPrize and setdPrize.
     */
    public double getdPrize() {
        return dPrize;
    }

    public void setdPrize(double dPrize) {
        this.dPrize = dPrize;
    }

    public void setC(boolean c) {
        this.c = c;
    }

    public void setD(boolean d) {
        this.d = d;
    }

    public void setM(boolean m) {
        this.m = m;
    }

    /**
     * Declared after its accessors, which Java allows; null until teams are set.
     */
    public List<Team> teams;


    /**
     * Static nested class, so a Team can be created and held without any ContestBean instance.
     */
    public static class Team {
        public long userId;
        public long teamId;
        public String teamName;
        public double points;
        public int rank;
        public double win;
        /**
         * result is free text and state an int code; neither is interpreted anywhere in this
         * class.
         */
        public String result;
        public int state;

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public long getUserId() {
            return userId;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }

        public long getTeamId() {
            return teamId;
        }

        public void setTeamId(long teamId) {
            this.teamId = teamId;
        }

        public String getTeamName() {
            return teamName;
        }

        public void setTeamName(String teamName) {
            this.teamName = teamName;
        }

        public double getPoints() {
            return points;
        }

        public void setPoints(double points) {
            this.points = points;
        }

        public int getRank() {
            return rank;
        }

        public void setRank(int rank) {
            this.rank = rank;
        }

        public double getWin() {
            return win;
        }

        public void setWin(double win) {
            this.win = win;
        }

        public String getResult() {
            return result;
        }

        public void setResult(String result) {
            this.result = result;
        }
    }
}
